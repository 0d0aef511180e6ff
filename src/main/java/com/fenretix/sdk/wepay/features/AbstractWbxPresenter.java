/*
 * Base presenter that holds the typed view and a lazily built WePayApi, and routes network
 * requests through req5UPay. onCreate sets a soft self-reference and viewApi, and onDestroy
 * disposes both the API and its lazy holder.
 */
package com.fenretix.sdk.wepay.features;

import android.os.Bundle;

import com.fenretix.sdk.wepay.network.WePayApi;
import com.fenretix.sdk.wepay.platform.mvp.BasePresenter;
import com.fenretix.utils.extentions.ObjectX;
import com.fenretix.utils.function.Blocker;
import com.fenretix.utils.function.Consumer;
import com.fenretix.utils.property.Lazy;

import java.lang.ref.Reference;
import java.lang.ref.SoftReference;

public class AbstractWbxPresenter<T extends AbstractWbxViewApi> extends BasePresenter {

    public T viewApi;

    public Reference<? extends BasePresenter> presenterRef;
    /**
     * Built on first get, reading presenterRef at that moment, so a first get before onCreate
     * passes null.
     */
    public final Lazy<WePayApi> wePayApiLazy = new Lazy<>(() -> new WePayApi(presenterRef));

    public WePayApi getWePayApi() {
        return wePayApiLazy.get();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        this.presenterRef = new SoftReference<>(this);
        super.onCreate(savedInstanceState);

        // Unchecked cast: the view handed to the base presenter must actually be a T, or a later
        // use of viewApi fails.
        this.viewApi = (T) super.getViewAPI();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.wePayApiLazy.get().dispose();
        this.wePayApiLazy.dispose();
    }

    public void req5UPay(Consumer<WePayApi> req, Blocker invalidBlocker) {
        ObjectX.safeRun(req, consumer -> {
            // Once onDestroy has disposed the holder, requests go to invalidBlocker instead. The
            // single-argument overload passes null for it.
            if (!wePayApiLazy.isDispose()) {
                consumer.accept(wePayApiLazy.get());
            } else {
                ObjectX.safeRun(invalidBlocker, Blocker::block);
            }
        });
    }

    public void req5UPay(Consumer<WePayApi> req) {
        req5UPay(req, null);
    }
}
