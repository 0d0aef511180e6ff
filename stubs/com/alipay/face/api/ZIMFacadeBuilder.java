// Stand-in for Alibaba Cloud face verification's ZIMFacadeBuilder (not served): makes the ZIMFacade stand-in.
package com.alipay.face.api;

import android.content.Context;

public class ZIMFacadeBuilder {

    public static ZIMFacade create(Context context) {
        return new ZIMFacade();
    }
}
