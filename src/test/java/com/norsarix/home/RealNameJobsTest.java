package com.norsarix.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.fenlarex.standin.StandInServer;
import com.fenlarex.xcjd.Screen;
import com.fenlarex.xcjd.StartActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.norsarix.home.view.activity.MainAuthenticationActivity;
import com.norsarix.home.view.activity.RealNameAuthenticationActivity;
import com.norsarix.home.view.activity.RealNameFinishActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


/** Authentication status, real-name verification and its result (我的, settings, 身份认证). */
@RunWith(RobolectricTestRunner.class)
public class RealNameJobsTest {
    private Screen screen;
    private Activity settings;

    @After
    public void close() {
        if (screen != null) {
            screen.close();
        }
    }

    /** The app's start, 我的, settings, 身份认证, signing in as the given user, 身份认证 again. */
    private Screen authentication(String phone) {
        screen = Screen.start(StartActivity.class, new Intent()).tap("同意并继续").tap("我的");
        Taps.id(screen, com.norsarix.mine.R.id.to_settings);
        settings = screen.activity;
        Taps.row(screen, "身份认证");
        Taps.login(screen, settings, phone);
        Taps.row(screen, "身份认证");
        assertTrue(screen.dump(), screen.activity instanceof MainAuthenticationActivity);
        return screen;
    }

    private static JsonObject user(long id) {
        for (JsonElement e : StandInServer.state().getAsJsonArray("users")) {
            if (e.getAsJsonObject().get("id").getAsLong() == id) {
                return e.getAsJsonObject();
            }
        }
        throw new AssertionError("no user " + id);
    }

    @Test
    public void authenticationStatus() {
        authentication("13900139000");
        assertEquals("已认证", text(R.id.real_name_text));
        assertEquals("未认证", text(R.id.digit_text));
        // the digital store page is a Flutter page: no engine runs here, the screen stays
        Taps.row(screen, "数字认证");
        assertTrue(screen.activity instanceof MainAuthenticationActivity);
    }

    @Test
    public void realNameVerification() {
        authentication("13800138000");
        user(10001).addProperty("realNameStatus", 0);
        screen.activity.finish();
        screen.activity = settings;
        Taps.row(screen, "身份认证");
        Taps.row(screen, "实名认证");
        assertTrue(screen.activity instanceof RealNameAuthenticationActivity);
        screen.tap("下一步");
        assertEquals("请输入姓名", Taps.toast());
        Taps.type(screen, R.id.automation_name_text, "李小诺");
        Taps.type(screen, R.id.id_card_edit, "44030119900101");
        screen.tap("下一步");
        assertEquals("请输入正确的姓名和身份证号", Taps.toast());
        Taps.type(screen, R.id.id_card_edit, "440301199001011234");
        screen.tap("下一步");
        // the face check is a camera: its stand-in reports it interrupted
        assertEquals("验证中断", Taps.toast());
        assertEquals(1, user(10001).get("realNameStatus").getAsInt());
        assertEquals("李小诺", user(10001).get("realName").getAsString());
    }

    /** Leaving the verification screen while the real-name request is still running: its late answer starts no face check. */
    @Test
    public void realNameAnswerAfterLeavingIsDropped() throws InterruptedException {
        authentication("13800138000");
        user(10001).addProperty("realNameStatus", 0);
        screen.activity.finish();
        screen.activity = settings;
        Taps.row(screen, "身份认证");
        Taps.row(screen, "实名认证");
        assertTrue(screen.activity instanceof RealNameAuthenticationActivity);
        Taps.type(screen, R.id.automation_name_text, "李小诺");
        Taps.type(screen, R.id.id_card_edit, "440301199001011234");
        Screen.beforeTheAnswer("POST", "/user/v1/authen/realNameAuth", () -> screen.tap("下一步"), screen::close);
        screen.settle();
        assertNotEquals("验证中断", Taps.toast());
    }

    @Test
    public void realNameResult() {
        authentication("13900139000");
        Taps.row(screen, "实名认证");
        assertTrue(screen.activity instanceof RealNameFinishActivity);
        assertNotNull(screen.find("实名认证已成功"));
        assertNotNull(screen.find("真实姓名：*小福"));
        assertNotNull(screen.find("身份证号：110***********1234"));
    }

    /** Signs in from the tea's details, back to the main screen, then 我的 (which reads the real-name state). */
    private Screen signedInMain(int realNameStatus) {
        screen = Screen.start(StartActivity.class, new Intent()).tap("同意并继续");
        Activity main = screen.activity;
        Taps.row(screen, "高山乌龙茶 250g");
        Activity details = screen.activity;
        Taps.row(screen, "收藏");
        Taps.login(screen, details);
        details.finish();
        screen.activity = main;
        user(10001).addProperty("realNameStatus", realNameStatus);
        return screen.tap("我的").tap("首页");
    }

    @Test
    public void realNamePromptBeforeRecharge() {
        signedInMain(0);
        Taps.row(screen, "话费充值");
        Taps.id(screen, R.id.car_dialog_delete_button);
        assertTrue(screen.dump(), screen.activity instanceof RealNameAuthenticationActivity);
    }

    @Test
    public void rechargePromptWhileInReviewLeadsToTheStatus() {
        signedInMain(1);
        Taps.row(screen, "话费充值");
        Taps.id(screen, R.id.car_dialog_delete_button);
        assertTrue(screen.dump(), screen.activity instanceof MainAuthenticationActivity);
        assertEquals("认证中", text(R.id.real_name_text));
    }

    @Test
    public void rechargeOpensWithoutPromptOnceVerified() {
        signedInMain(2);
        Taps.row(screen, "话费充值");
        assertTrue(screen.dump(), screen.activity instanceof com.norsarix.home.view.activity.ThirdPartyWebActivity);
    }

    private String text(int id) {
        return ((android.widget.TextView) screen.activity.findViewById(id)).getText().toString();
    }
}
