/*
 * Resolves the provider registered under /app/IRouterImpl through ARouter, casts it to IRouter,
 * and returns that provider's configured server string.
 */
package com.norsarix.mvp.api;

import com.alibaba.android.arouter.launcher.ARouter;

public class RouterServer {

    public static String getServer() {
        /**
         * 1, 根据路径发现路由
         */
        IRouter iRouter = (IRouter) ARouter.getInstance().build("/app/IRouterImpl").navigation();

        /**
         * 2，返回接口
         */

        return iRouter.getConfigServer();
    }

}
