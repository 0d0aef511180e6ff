package com.fenlarex.xcjd;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * Starts the app from the command line with the stand-in server:
 * mvn -q test-compile exec:java [-Dtaps="text1,text2"] [-Dscreenshot=screen.png]
 */
public final class Launch {
    public static void main(String[] args) {
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        Result result = new JUnitCore().run(LaunchScreen.class);
        for (Failure f : result.getFailures()) {
            System.err.println(f.getTrace());
        }
        // Robolectric's main thread and ARouter's pool threads are not daemons.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
