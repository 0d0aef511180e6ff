package com.fenlarex.xcjd.router;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.norsarix.mvp.api.IRouter;

/**
 * 架构组件的服务器配置
 */
@Route(path = "/app/IRouterImpl")
public class IRouterImpl implements IRouter {
    /**
     * Returns the gateway base address; the system property xcjd.gateway (runs and tests) points it elsewhere.
     */
    @Override
    public String getConfigServer() {
        return System.getProperty("xcjd.gateway", "https://gateway.norsarix.com");
    }

    @Override
    public void init(Context context) {
    }
}
