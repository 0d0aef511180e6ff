// Part of the stand-in server (see StandInServer): the list of endpoint groups, one per part of the app.
package com.fenlarex.standin;

final class Endpoints {
    private Endpoints() {
    }

    static void registerAll() {
        StartEndpoints.register();
        LoginEndpoints.register();
        HomeEndpoints.register();
        GoodsEndpoints.register();
        ShopEndpoints.register();
        CartEndpoints.register();
        OrderEndpoints.register();
        PayEndpoints.register();
        MineEndpoints.register();
        GuaranteeEndpoints.register();
        OmyoEndpoints.register();
        MessageEndpoints.register();
        WalletEndpoints.register();
    }
}
