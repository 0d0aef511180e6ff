/*
 * Declares callbacks that mirror the androidx Fragment lifecycle. Each callback receives the
 * Fragment as its first argument, so an implementation can act on whichever fragment calls it.
 * onCreateView alone returns a value, a nullable View, and the others return nothing.
 */
package com.fenretix.sdk.wepay.platform.app.delegate;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

public interface WbxFragmentLifecycleDelegate {

    void onActivityCreated(@NonNull Fragment fragment, @Nullable Bundle savedInstanceState);

    void onAttach(@NonNull Fragment fragment, Context context);

    void onCreate(@NonNull Fragment fragment, @Nullable Bundle savedInstanceState);

    @Nullable
    View onCreateView(@NonNull Fragment fragment, LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState);

    void onDestroy(@NonNull Fragment fragment);

    void onDestroyView(@NonNull Fragment fragment);

    void onDetach(@NonNull Fragment fragment);

    void onPause(@NonNull Fragment fragment);

    void onResume(@NonNull Fragment fragment);

    void onStart(@NonNull Fragment fragment);

    void onStop(@NonNull Fragment fragment);

    void onViewCreated(@NonNull Fragment fragment, @NonNull View view, @Nullable Bundle savedInstanceState);
}
