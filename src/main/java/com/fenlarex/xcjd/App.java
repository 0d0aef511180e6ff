package com.fenlarex.xcjd;

import android.app.Application;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.launcher.ARouter;
import com.liulishuo.filedownloader.FileDownloader;
import com.norsarix.shop.view.fragment.ShopFragment;
import com.norsarix.utils.SaaSUtils;
import com.norsarix.utils.SharedPreferencesUtils;

import java.lang.reflect.Method;

/**
 * The process start: preferences and the stored login, the route tables and ARouter, the downloader.
 */
public class App extends Application {
    /** AROUTER_MODULE_NAME of the app's @Route classes, plus arouter-api's own. */
    static final String[] AROUTER_MODULES = {"arouterapi", "app"};

    @Override
    public void onCreate() {
        super.onCreate();
        SharedPreferencesUtils.init(this);
        SaaSUtils.initData(this);
        registerRoutes();
        ARouter.init(this);
        // a fragment route: arouter-compiler 1.5.2 knows only support-library fragments, so it is added here
        ARouter.getInstance().addRouteGroup(atlas -> atlas.put("/shop/ShopFragment",
                RouteMeta.build(RouteType.FRAGMENT, ShopFragment.class, "/shop/ShopFragment", "shop", null, -1, Integer.MIN_VALUE)));
        FileDownloader.setup(this);
    }

    /**
     * What the arouter-register Gradle plugin injects into LogisticsCenter.loadRouterMap(): each
     * generated ARouter$$Root/Providers/Interceptors class is registered before ARouter.init.
     */
    static void registerRoutes() {
        try {
            Method register = LogisticsCenter.class.getDeclaredMethod("register", String.class);
            register.setAccessible(true);
            for (String module : AROUTER_MODULES) {
                for (String kind : new String[] {"Root", "Providers", "Interceptors"}) {
                    String name = "com.alibaba.android.arouter.routes.ARouter$$" + kind + "$$" + module;
                    try {
                        Class.forName(name);
                    } catch (ClassNotFoundException absent) {
                        continue;
                    }
                    register.invoke(null, name);
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("ARouter route registration failed", e);
        }
    }
}
