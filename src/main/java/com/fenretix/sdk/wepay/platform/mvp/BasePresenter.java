package com.fenretix.sdk.wepay.platform.mvp;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

/**
 * A presenter mixed into a view (activity or fragment) by MVPHelper through @MixinPresenter.
 */
public class BasePresenter {

    private Object viewAPI;

    final void attach(Object view) {
        this.viewAPI = view;
    }

    final void detach() {
        this.viewAPI = null;
    }

    /**
     * The view this presenter serves, as the type the caller expects; null after it was
     * destroyed.
     */
    @SuppressWarnings("unchecked")
    public <V> V getViewAPI() {
        return (V) viewAPI;
    }

    /**
     * The view's context: the activity itself, or the activity of a fragment.
     */
    public Context getContext() {
        if (viewAPI instanceof Context) return (Context) viewAPI;
        if (viewAPI instanceof Fragment) return ((Fragment) viewAPI).getContext();
        if (viewAPI instanceof android.app.Fragment) return ((android.app.Fragment) viewAPI).getActivity();
        return null;
    }

    public Context getApplicationContext() {
        Context context = getContext();
        return context != null ? context.getApplicationContext() : null;
    }

    /**
     * True when the view is gone or its activity is finishing.
     */
    public boolean isFinishing() {
        Context context = getContext();
        return !(context instanceof Activity) || ((Activity) context).isFinishing();
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onDestroy() {
    }
}
