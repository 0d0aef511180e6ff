// Stand-in for FlutterBoost (not served): Flutter pages need the Flutter engine, which this host does not run, so
// opening one does nothing.
package com.idlefish.flutterboost;

public class FlutterBoost {

    private static final FlutterBoost INSTANCE = new FlutterBoost();

    public static FlutterBoost instance() {
        return INSTANCE;
    }

    public void open(FlutterBoostRouteOptions options) {
    }
}
