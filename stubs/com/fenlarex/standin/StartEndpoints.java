// Part of the stand-in server (see StandInServer): the start configuration and the main screen's tabs.
package com.fenlarex.standin;

import com.google.gson.JsonObject;

final class StartEndpoints {
    private StartEndpoints() {
    }

    static void register() {
        StandInServer.on("GET", "/ahp/v1/app/config", r -> byApp("config", r.q("appId")));
        StandInServer.on("GET", "/ahp/v2/navigation", r -> byApp("navigation", r.q("id")));
    }

    /** The entry of the given app in a section of the state keyed by app id. */
    static Object byApp(String section, String appId) {
        JsonObject byApp = StandInServer.state().getAsJsonObject(section);
        if (appId == null || !byApp.has(appId)) {
            throw new StandInServer.Fail(404, "unknown app " + appId);
        }
        return byApp.get(appId);
    }
}
