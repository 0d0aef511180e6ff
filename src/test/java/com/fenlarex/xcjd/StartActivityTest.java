package com.fenlarex.xcjd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import com.fenlarex.standin.StandInServer;
import com.google.gson.JsonObject;
import com.norsarix.utils.SaaSUtils;
import com.norsarix.utils.SharedPreferencesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

    private static final String AGREE = "同意并继续";

    @Test
    public void consentAgreedOpensMainAndIsNotAskedAgain() {
        Screen screen = Screen.start(StartActivity.class, new Intent());
        assertNotNull(screen.find(AGREE));
        // Back does not dismiss the consent dialog.
        ShadowDialog.getLatestDialog().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        screen.tap(AGREE);
        assertTrue(screen.activity instanceof MainActivity);
        assertFalse(SharedPreferencesUtils.sharedPreferencesGetBoolean("FIRST_START_LINK", true));

        Screen again = Screen.start(StartActivity.class, new Intent());
        assertNull(again.find(AGREE));
        again.close();
    }

    @Test
    public void consentDeclinedFinishes() {
        Screen screen = Screen.start(StartActivity.class, new Intent());
        screen.tap("不同意");
        assertTrue(screen.activity.isFinishing());
        assertTrue(SharedPreferencesUtils.sharedPreferencesGetBoolean("FIRST_START_LINK", true));
    }

    @Test
    public void countdownReachesMainScreen() throws InterruptedException {
        StandInServer.start();
        SharedPreferencesUtils.init(org.robolectric.RuntimeEnvironment.getApplication());
        SharedPreferencesUtils.sharedPreferencesPutBoolean("FIRST_START_LINK", false);
        Screen screen = Screen.start(StartActivity.class, new Intent());
        assertNull(screen.find(AGREE));
        for (int i = 0; i < 60 && !(screen.activity instanceof MainActivity); i++) {
            Thread.sleep(100);
            screen.settle();
        }
        assertTrue(screen.activity instanceof MainActivity);
    }

    @Test
    public void serverConfigurationIsApplied() {
        StandInServer.start();
        JsonObject config = StandInServer.state().getAsJsonObject("config").getAsJsonObject("1044");
        config.addProperty("grayMode", "1");
        config.addProperty("hidden", 1);
        try {
            Screen screen = Screen.start(StartActivity.class, new Intent());
            assertEquals("Norsarix Mall", SharedPreferencesUtils.sharedPreferencesGetString("mallName", ""));
            assertEquals("880001", SharedPreferencesUtils.sharedPreferencesGetString("numericId", ""));
            assertEquals(4, SaaSUtils.HIDDEN);
            assertEquals(View.LAYER_TYPE_HARDWARE, screen.activity.getWindow().getDecorView().getLayerType());
        } finally {
            config.addProperty("grayMode", "0");
            config.addProperty("hidden", 0);
        }
    }
}
