package com.fenretix.volley.toolbox;

import com.fenretix.volley.Network;

public class BasicNetwork extends com.android.volley.toolbox.BasicNetwork implements Network {
    public BasicNetwork(HurlStack stack, ByteArrayPool pool) {
        super(stack, pool);
    }
}
