package com.fenlarex.xcjd.router;

import android.content.Context;

import com.norsarix.mvp.api.IRouter;

/**
 * 架构组件的服务器配置
 */
public class IRouterImpl implements IRouter {
    /**
     * Returns a fixed gateway base address; nothing is read from configuration or context.
     */
    @Override
    public String getConfigServer() {
        return "https://gateway.norsarix.com";
    }

    @Override
    public void init(Context context) {
    }
}
