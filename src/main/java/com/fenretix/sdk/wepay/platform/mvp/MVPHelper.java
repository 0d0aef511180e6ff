package com.fenretix.sdk.wepay.platform.mvp;

import android.os.Bundle;

import com.fenretix.sdk.wepay.platform.mvp.annotations.InjectPresenter;
import com.fenretix.sdk.wepay.platform.mvp.annotations.MixinPresenter;
import com.fenretix.sdk.wepay.utlis.PLogUtil;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Creates the presenters a view lists in @MixinPresenter (its class and superclasses), fills the
 * @InjectPresenter fields of the view and of the presenters with the presenter of the field's
 * type, and passes the view's lifecycle on to them.
 */
public class MVPHelper {

    private final List<BasePresenter> presenters = new ArrayList<>();

    public MVPHelper() {
    }

    public void attach(Object view) {
        presenters.clear();
        for (Class<?> c = view.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            MixinPresenter mixin = c.getAnnotation(MixinPresenter.class);
            if (mixin == null) continue;
            for (Class<? extends BasePresenter> presenterClass : mixin.value()) {
                if (getPresenterAPI(presenterClass) != null) continue;
                try {
                    BasePresenter presenter = presenterClass.getDeclaredConstructor().newInstance();
                    presenter.attach(view);
                    presenters.add(presenter);
                } catch (Exception e) {
                    PLogUtil.e("Cannot instance presenter class " + presenterClass, e);
                }
            }
        }
        inject(view);
        for (BasePresenter presenter : presenters) {
            inject(presenter);
        }
    }

    public void onCreate(Bundle savedInstanceState) {
        for (BasePresenter presenter : new ArrayList<>(presenters)) {
            presenter.onCreate(savedInstanceState);
        }
    }

    public void detach() {
        for (BasePresenter presenter : new ArrayList<>(presenters)) {
            presenter.onDestroy();
            presenter.detach();
        }
        presenters.clear();
    }

    /**
     * The first presenter that is an instance of presenterApiClass, or null.
     */
    @SuppressWarnings("unchecked")
    public <T> T getPresenterAPI(Class<T> presenterApiClass) {
        for (BasePresenter presenter : presenters) {
            if (presenterApiClass.isInstance(presenter)) return (T) presenter;
        }
        return null;
    }

    private void inject(Object target) {
        for (Class<?> c = target.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (field.getAnnotation(InjectPresenter.class) == null) continue;
                // another presenter than the target itself (a presenter API may extend the one it injects)
                Object presenter = null;
                for (BasePresenter p : presenters) {
                    if (presenter == null && p != target && field.getType().isInstance(p)) presenter = p;
                }
                if (presenter == null) continue;
                try {
                    field.setAccessible(true);
                    field.set(target, presenter);
                } catch (IllegalAccessException e) {
                    PLogUtil.e("Cannot inject presenter " + field, e);
                }
            }
        }
    }
}
