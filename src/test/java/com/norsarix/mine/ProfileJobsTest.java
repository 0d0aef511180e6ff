package com.norsarix.mine;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;

import com.fenlarex.standin.StandInServer;
import com.fenlarex.xcjd.MainActivity;
import com.fenlarex.xcjd.Screen;
import com.fenlarex.xcjd.StartActivity;
import com.google.gson.JsonObject;
import com.norsarix.mine.view.activity.BindingPhoneFirstActivity;
import com.norsarix.mine.view.activity.LogoutActivity;
import com.norsarix.mine.view.activity.PersonalDataActivity;
import com.norsarix.utils.SharedPreferencesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

/** The profile screen (avatar, sex), nickname, personal note, bound phone and account cancellation. */
@RunWith(RobolectricTestRunner.class)
public class ProfileJobsTest {

    /** From the Mine tab's header to the profile screen. */
    private static Screen profile(JsonObject user) {
        Screen screen = Mine.click(Mine.loggedIn(user), R.id.mine_to_login);
        assertTrue(screen.activity instanceof PersonalDataActivity);
        return screen;
    }

    @Test
    public void avatarAndSex() throws Exception {
        JsonObject u = Mine.newUser("{sex: 1}");
        Screen screen = profile(u);
        assertEquals("男", Mine.text(screen, R.id.sex_value));

        Mine.tapItem(screen, "性别");
        Mine.tapItem(screen, "女");
        screen.tap("确定");
        assertEquals("修改成功", Mine.toast());
        assertEquals("女", Mine.text(screen, R.id.sex_value));
        assertEquals(2, u.get("sex").getAsInt());

        Mine.tapItem(screen, "头像");
        File head = photo("head.jpg");
        pick(screen.activity, new Intent().setData(Uri.fromFile(head)));
        screen.settle();
        String headPic = u.get("headPic").getAsString();
        assertTrue(headPic, headPic.matches("http://127\\.0\\.0\\.1:\\d+/mall-standin/user/\\d+\\.jpg"));
        assertEquals(2, u.get("sex").getAsInt());

        // On the app's next start the Mine tab is handed the uploaded avatar's address, and it serves the photo.
        screen = Screen.start(StartActivity.class, new Intent());
        for (int i = 0; i < 60 && !(screen.activity instanceof MainActivity); i++) {
            Thread.sleep(100);
            screen.settle();
        }
        screen.tap("我的");
        assertEquals(headPic, SharedPreferencesUtils.sharedPreferencesGetString("head_image", ""));
        HttpURLConnection avatar = (HttpURLConnection) new URL(headPic).openConnection();
        assertEquals("image/jpeg", avatar.getContentType());
        assertArrayEquals(Files.readAllBytes(head.toPath()), avatar.getInputStream().readAllBytes());
    }

    /** With the sex set, changing only the avatar, or confirming the sex sheet as it opened, keeps the sex. */
    @Test
    public void theSexStaysWhenOnlyTheAvatarChanges() throws Exception {
        JsonObject u = Mine.newUser("{sex: 1}");
        Screen screen = profile(u);
        Mine.tapItem(screen, "头像");
        pick(screen.activity, new Intent().setData(Uri.fromFile(photo("head.jpg"))));
        screen.settle();
        assertEquals("修改成功", Mine.toast());
        assertEquals("男", Mine.text(screen, R.id.sex_value));

        Mine.tapItem(screen, "性别");
        screen.tap("确定");
        assertEquals(1, u.get("sex").getAsInt());
        assertEquals("男", Mine.text(screen, R.id.sex_value));
    }

    /** A row tapped in the sex sheet and then cancelled is neither shown nor saved with a later avatar change. */
    @Test
    public void aCancelledSexChoiceIsNotSavedWithTheAvatar() throws Exception {
        JsonObject u = Mine.newUser("{sex: 1}");
        Screen screen = profile(u);
        Mine.tapItem(screen, "性别");
        Mine.tapItem(screen, "女");
        screen.tap("取消");
        Mine.tapItem(screen, "头像");
        pick(screen.activity, new Intent().setData(Uri.fromFile(photo("head.jpg"))));
        screen.settle();
        assertEquals("修改成功", Mine.toast());
        assertEquals(1, u.get("sex").getAsInt());
        assertEquals("男", Mine.text(screen, R.id.sex_value));
    }

    /** The picked avatar goes up without holding the screen: the pick is handled before the store answers. */
    @Test
    public void theAvatarUploadDoesNotHoldTheScreen() throws Exception {
        JsonObject u = Mine.newUser("{}");
        Screen screen = profile(u);
        Mine.tapItem(screen, "头像");
        String put = "/mall-standin/{folder}/{name}";
        CountDownLatch release = new CountDownLatch(1);
        AtomicBoolean answered = new AtomicBoolean();
        StandInServer.Handler[] store = new StandInServer.Handler[1];
        store[0] = StandInServer.on("PUT", put, r -> {
            try {
                release.await(5, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            answered.set(true);
            return store[0].handle(r);
        });
        try {
            pick(screen.activity, new Intent().setData(Uri.fromFile(photo("head.jpg"))));
            assertFalse(answered.get());
            release.countDown();
            screen.settle();
        } finally {
            StandInServer.on("PUT", put, store[0]);
        }
        assertTrue(u.get("headPic").getAsString().contains("/mall-standin/user/"));
    }

    /** An avatar picked when the upload credentials could not be had leaves the avatar as it was. */
    @Test
    public void anAvatarPickedWithoutUploadCredentialsChangesNothing() throws Exception {
        JsonObject u = Mine.newUser("{}");
        String before = String.valueOf(u.get("headPic"));
        Screen[] opened = new Screen[1];
        Screen.whileFailing("GET", "/message/v1/oss/signature/sts", () -> opened[0] = profile(u));
        Screen screen = opened[0];
        Mine.tapItem(screen, "头像");
        pick(screen.activity, new Intent().setData(Uri.fromFile(photo("head.jpg"))));
        screen.settle();
        assertEquals(before, String.valueOf(u.get("headPic")));
        assertTrue(screen.activity instanceof PersonalDataActivity);
    }

    /** An avatar whose upload the object store's callback answers with an empty body leaves the avatar as it was. */
    @Test
    public void anAvatarWhoseUploadAnswersNothingChangesNothing() throws Exception {
        JsonObject u = Mine.newUser("{}");
        String before = String.valueOf(u.get("headPic"));
        Screen screen = profile(u);
        Mine.tapItem(screen, "头像");
        String put = "/mall-standin/{folder}/{name}";
        StandInServer.Handler store = StandInServer.on("PUT", put, r -> new StandInServer.Bytes("application/json", new byte[0]));
        try {
            pick(screen.activity, new Intent().setData(Uri.fromFile(photo("head.jpg"))));
            screen.settle();
        } finally {
            StandInServer.on("PUT", put, store);
        }
        assertEquals(before, String.valueOf(u.get("headPic")));
        assertTrue(screen.activity instanceof PersonalDataActivity);
    }

    @Test
    public void changeNicknameShowsOnTheMineTab() {
        JsonObject u = Mine.newUser("{nickName: '旧名字'}");
        Screen screen = Mine.loggedIn(u);
        Activity main = screen.activity;
        Mine.click(screen, R.id.mine_to_login);
        assertEquals("旧名字", Mine.text(screen, R.id.nickname_value));
        Mine.tapItem(screen, "昵称");
        Mine.type(screen, R.id.edie_nickname, "新名字");
        screen.tap("保存");
        assertEquals("昵称修改成功", Mine.toast());
        assertEquals("新名字", u.get("nickName").getAsString());
        assertTrue(screen.activity.isFinishing());
        screen.activity = main;
        assertEquals("新名字", Mine.text(screen, R.id.mine_to_login));
    }

    @Test
    public void editPersonalNote() {
        JsonObject u = Mine.newUser("{}");
        Screen screen = profile(u);
        Mine.tapItem(screen, "个人简介");
        Mine.type(screen, R.id.edie_personal_note, "喜欢喝茶");
        assertEquals("4/200", Mine.text(screen, R.id.word_num));
        screen.tap("保存");
        assertEquals("喜欢喝茶", u.get("personalNote").getAsString());
        assertTrue(screen.activity.isFinishing());
    }

    /** Profile, bound phone, the code to the current phone; on the third step. */
    private static Screen thirdStep(JsonObject u) {
        String oldPhone = u.get("phone").getAsString();
        Screen screen = profile(u);
        Mine.tapItem(screen, "绑定手机");
        assertTrue(screen.activity instanceof BindingPhoneFirstActivity);
        assertNotNull(screen.find(oldPhone));
        screen.tap("下一步").tap("获取验证码");
        Mine.type(screen, R.id.phone_code2, Mine.lastCode(oldPhone));
        return screen.tap("下一步");
    }

    @Test
    public void changeBoundPhoneInThreeSteps() {
        JsonObject u = Mine.newUser("{}");
        String newPhone = "136" + u.get("phone").getAsString().substring(3);
        Screen screen = thirdStep(u);
        Mine.type(screen, R.id.new_phone_num, newPhone);
        screen.tap("获取验证码");
        Mine.type(screen, R.id.binding_third_code, Mine.lastCode(newPhone));
        Mine.type(screen, R.id.third_login_password, "abc123");
        screen.tap("立即绑定");
        assertEquals("修改成功", Mine.toast());
        assertEquals(newPhone, u.get("phone").getAsString());
        assertTrue(screen.activity instanceof MainActivity);
    }

    @Test
    public void aWrongCodeForTheNewPhoneKeepsTheBoundPhone() {
        JsonObject u = Mine.newUser("{}");
        String oldPhone = u.get("phone").getAsString();
        String newPhone = "135" + oldPhone.substring(3);
        Screen screen = thirdStep(u);
        Mine.type(screen, R.id.new_phone_num, newPhone);
        screen.tap("获取验证码");
        Mine.type(screen, R.id.binding_third_code, Mine.lastCode(newPhone).equals("123456") ? "654321" : "123456");
        Mine.type(screen, R.id.third_login_password, "abc123");
        screen.tap("立即绑定");
        assertEquals("验证码错误", Mine.toast());
        assertEquals(oldPhone, u.get("phone").getAsString());
        assertTrue(screen.activity instanceof com.norsarix.mine.view.activity.BindingPhoneThirdActivity);
    }

    @Test
    public void cancelMyAccountWithIdPhotos() throws Exception {
        JsonObject u = Mine.newUser("{}");
        Screen screen = Mine.tapItem(profile(u), "注销账号");
        assertTrue(screen.activity instanceof LogoutActivity);
        Mine.click(screen, R.id.pros_img).tap("从相册选择");
        // the photo uploads off the UI thread: while the store holds it, the form answers that the front is still missing
        File front = photo("front.jpg");
        Screen.beforeTheAnswer("PUT", "/mall-standin/{folder}/{name}", () -> pick(screen.activity, album(front)), () -> {
            screen.tap("提交");
            assertEquals("请添加身份证正面图片", Mine.toast());
        });
        screen.settle();
        Mine.click(screen, R.id.cons_img).tap("从相册选择");
        pick(screen.activity, album(photo("back.jpg")));
        screen.settle();
        Mine.type(screen, R.id.edit_personal_logout, "不再使用");
        screen.tap("提交");
        assertEquals("提交成功", Mine.toast());
        assertEquals(1, u.get("logoffStatus").getAsInt());
        JsonObject logoff = u.getAsJsonObject("logoff");
        assertEquals("不再使用", logoff.get("reason").getAsString());
        assertTrue(logoff.get("img1").getAsString().contains("/mall-standin/user/"));
        assertTrue(logoff.get("img2").getAsString().contains("/mall-standin/user/"));
    }

    /** A picker that answers one photo as the intent's data, without a clip, still has it uploaded. */
    @Test
    public void aPhotoPickedWithoutAClipIsUploaded() throws IOException {
        JsonObject u = Mine.newUser("{}");
        Screen screen = Mine.tapItem(profile(u), "注销账号");
        Mine.click(screen, R.id.pros_img).tap("从相册选择");
        pick(screen.activity, new Intent().setData(Uri.fromFile(photo("front.jpg"))));
        Mine.click(screen, R.id.cons_img).tap("从相册选择");
        pick(screen.activity, new Intent().setData(Uri.fromFile(photo("back.jpg"))));
        screen.settle();
        Mine.type(screen, R.id.edit_personal_logout, "不再使用");
        screen.tap("提交");
        assertEquals("提交成功", Mine.toast());
        assertTrue(u.getAsJsonObject("logoff").get("img1").getAsString().contains("/mall-standin/user/"));
    }

    /** 53: leaving the cancellation form while it is being sent: its late answer shows no success on the closed screen. */
    @Test
    public void cancellationAnswerAfterLeavingIsDropped() throws Exception {
        Screen screen = Mine.tapItem(profile(Mine.newUser("{}")), "注销账号");
        Mine.click(screen, R.id.pros_img).tap("从相册选择");
        pick(screen.activity, album(photo("front.jpg")));
        Mine.click(screen, R.id.cons_img).tap("从相册选择");
        pick(screen.activity, album(photo("back.jpg")));
        screen.settle();
        Mine.type(screen, R.id.edit_personal_logout, "不再使用");
        Screen.beforeTheAnswer("POST", "/user/v1/login/off", () -> screen.tap("提交"), screen::close);
        screen.settle();
        assertNotEquals("提交成功", Mine.toast());
    }

    /** A photo on the device. */
    static File photo(String name) throws IOException {
        File f = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(new byte[] {(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xE0, 0, 16, 'J', 'F', 'I', 'F'});
        }
        return f;
    }

    static Intent album(File photo) {
        Intent data = new Intent();
        data.setClipData(ClipData.newRawUri("", Uri.fromFile(photo)));
        return data;
    }

    /** The picture picker the activity opened answers with the chosen picture. */
    static void pick(Activity activity, Intent data) {
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, request.intent.getAction());
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, data);
    }
}
