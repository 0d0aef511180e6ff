/*
 * Base Fragment with the same wiring as the dialog base: MVP presenters bound to the view and a
 * pool of named values kept across recreation. Presenters attach in onAttach, are created in
 * onViewCreated and detach in onDestroyView. The pool is fed in onCreate, saved before super,
 * restored in onViewStateRestored and disposed when the view is destroyed.
 */
package com.fenretix.sdk.wepay.platform.app;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.fenretix.sdk.wepay.platform.bundle.BundleSaveInstance;
import com.fenretix.sdk.wepay.platform.mvp.MVPHelper;
import com.fenretix.utils.function.Supplier;

import java.util.HashMap;
import java.util.Map;

public abstract class WbxBaseFragment extends Fragment {
    private final BundleSaveInstance bundleSaveInstance;
    private final MVPHelper mvpHelper;

    public WbxBaseFragment() {
        this.bundleSaveInstance = new BundleSaveInstance(this);
        this.mvpHelper = new MVPHelper();
    }

    /**
     * Named suppliers of values to keep across recreation. The default empty map keeps nothing,
     * and it is read once, in onCreate.
     */
    public Map<String, Supplier<?>> saveInstancePool() {
        return new HashMap<>();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mvpHelper.attach(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bundleSaveInstance.onCreate(savedInstanceState, saveInstancePool());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        bundleSaveInstance.dispose();
        mvpHelper.detach();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        bundleSaveInstance.onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Called once per view creation with that creation's Bundle, which is null on a fresh
        // start.
        mvpHelper.onCreate(savedInstanceState);
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // The Bundle may be null and is handed to the pool as it is.
        bundleSaveInstance.onRestoreInstanceState(savedInstanceState);
    }
}
