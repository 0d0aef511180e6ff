package com.norsarix.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Switch;

import com.fenlarex.standin.StandInServer;
import com.fenlarex.xcjd.Screen;
import com.norsarix.mine.view.activity.MySettingsActivity;
import com.norsarix.mine.view.activity.UserAddressSettingsActivity;
import com.norsarix.mine.view.activity.UserFeedBackActivity;
import com.norsarix.mvp.api.ApiAppId;
import com.norsarix.utils.SharedPreferencesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** The settings screen's cache, recommendation switch, appId switch, address entry and feedback. */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest {

    private static Screen settings() {
        Screen screen = Mine.click(Mine.loggedIn(Mine.newUser("{}")), R.id.to_settings);
        assertTrue(screen.activity instanceof MySettingsActivity);
        return screen;
    }

    @Test
    public void cacheSizeAndClearCache() throws IOException {
        Screen screen = Mine.loggedIn(Mine.newUser("{}"));
        try (FileOutputStream out = new FileOutputStream(new File(screen.activity.getCacheDir(), "pictures.bin"))) {
            out.write(new byte[3 * 1024 * 1024]); // megabytes: the pictures the Mine tab cached add kilobytes
        }
        Mine.click(screen, R.id.to_settings);
        String size = Mine.text(screen, R.id.cache_value);
        assertTrue(size, size.matches("3\\.\\d\\dM"));
        Mine.tapItem(screen, "清除缓存");
        assertEquals("0K", Mine.text(screen, R.id.cache_value));
    }

    @Test
    public void personalisedRecommendationSwitch() {
        Screen screen = settings();
        Switch recommend = screen.activity.findViewById(R.id.push_message_switch);
        assertTrue(recommend.isChecked());
        press(recommend);
        assertNotNull(screen.settle().find("确定关闭个性化内容推荐？"));
        screen.tap("确认关闭");
        assertFalse(recommend.isChecked());
        assertFalse(SharedPreferencesUtils.sharedPreferencesGetBoolean("OPEN_RECOMMEND", true));
        assertEquals("已关闭接收", Mine.toast());

        press(recommend);
        assertTrue(SharedPreferencesUtils.sharedPreferencesGetBoolean("OPEN_RECOMMEND", false));
        assertEquals("成功开启接收", Mine.toast());
    }

    @Test
    public void appIdSwitchShownWhenTheServerAllowsIt() {
        Screen screen = settings();
        try {
            Mine.type(screen, R.id.app_id_insert, "1045");
            screen.tap("刷新");
            assertEquals("appId设置成功", Mine.toast());
            assertEquals("1045", ApiAppId.AppId);
            assertEquals("1045", SharedPreferencesUtils.sharedPreferencesGetString("app_id", ""));
        } finally {
            ApiAppId.AppId = "1044";
        }
    }

    @Test
    public void hiddenByTheServerConfigTheAppIdAndInviterRowsAreGone() {
        com.google.gson.JsonObject config = StandInServer.state().getAsJsonObject("config").getAsJsonObject("1044");
        config.addProperty("hidden", 1);
        try {
            Screen screen = settings();
            assertEquals(View.INVISIBLE, screen.activity.findViewById(R.id.appid_set).getVisibility());
            assertEquals(View.GONE, screen.activity.findViewById(R.id.to_essence_id).getVisibility());
        } finally {
            config.addProperty("hidden", 0);
        }
    }

    @Test
    public void addressManagementFromSettings() {
        Screen screen = Mine.tapItem(settings(), "地址设置");
        assertTrue(screen.activity instanceof UserAddressSettingsActivity);
        Intent addresses = Mine.started(Mine.row(screen, "收货地址"));
        assertEquals("com.norsarix.shop.view.activity.AddressManagementActivity", addresses.getComponent().getClassName());
        assertTrue(addresses.getBooleanExtra("from_setting", false));
    }

    @Test
    public void feedback() {
        Screen screen = Mine.tapItem(settings(), "意见反馈");
        assertTrue(screen.activity instanceof UserFeedBackActivity);
        Mine.type(screen, R.id.user_feed_back_et, "很好用");
        assertEquals("3/200", Mine.text(screen, R.id.user_feed_back_word_num));
        screen.tap("保存");
        assertEquals("反馈成功", Mine.toast());
        assertTrue(screen.activity.isFinishing());
    }

    @Test
    public void loggingOutInSettingsReturnsTheMineTabToItsLoggedOutLook() {
        Screen screen = Mine.loggedIn(Mine.newUser("{nickName: '要走了'}"));
        Activity main = screen.activity;
        Mine.click(screen, R.id.to_settings);
        Intent opened = screen.activity.getIntent();
        screen.tap("退出登录");
        assertTrue(screen.activity.isFinishing());
        shadowOf(main).receiveResult(opened, Activity.RESULT_OK, shadowOf(screen.activity).getResultIntent());
        screen.activity = main;
        assertEquals("登录", Mine.text(screen.settle(), R.id.mine_to_login));
        assertEquals(View.VISIBLE, main.findViewById(R.id.mine_remind).getVisibility());
        assertEquals("", SharedPreferencesUtils.sharedPreferencesGetString("userToken", "x"));
    }

    private static void press(View view) {
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0);
        view.dispatchTouchEvent(down);
        down.recycle();
    }
}
