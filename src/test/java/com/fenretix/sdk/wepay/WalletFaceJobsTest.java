package com.fenretix.sdk.wepay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenlarex.standin.StandInServer;
import com.fenlarex.standin.WalletEndpoints;
import com.fenretix.sdk.wepay.interfaces.AuthType;
import com.fenretix.sdk.wepay.interfaces.WalletPay;
import com.fenretix.sensebelt.EhkBaltIdsApiActivity;
import com.fenretix.zxing.wrapper.encode.CodeCreator2;
import com.google.gson.JsonObject;
import com.sensetime.belt.Frame;
import com.sensetime.belt.VideoFormat;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.time.Duration;

/** The holder's identity: ID-card photos, the face liveness check, face pay and password-free paycode. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WalletFaceJobsTest {
    static final String PORTRAIT = "name=王小福\nsex=男\nnation=汉\nbirthday=1990-01-01\naddress=北京市东城区东华门街道1号\nidCardNumber=110101199001011234";
    static final String EMBLEM = "issue=北京市公安局东城分局\nperiod=2020.01.01-2040.01.01";

    /** A photo of a card side (null: a photo of nothing); the stand-in OCR reads the side's printed fields from the QR code it carries. */
    static File photo(String fields) throws Exception {
        File file = File.createTempFile("idcard", ".jpg", RuntimeEnvironment.getApplication().getCacheDir());
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap picture = fields != null ? CodeCreator2.createQRCode(fields, 600) : Bitmap.createBitmap(600, 400, Bitmap.Config.ARGB_8888);
            picture.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        return file;
    }

    /** Taps a side's frame, chooses the album and picks the photo there, as the system's picker answers. */
    static WalletFlow fromAlbum(WalletFlow flow, int frame, File photo) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // a person's pace: a frame ignores a second tap within 450 ms
        flow.screen.activity.findViewById(frame).performClick();
        flow.settle().tap("从相册选择");
        Activity picker = flow.screen.activity;
        ShadowActivity.IntentForResult pick = shadowOf(picker).getNextStartedActivityForResult();
        shadowOf(picker).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        return flow.settle();
    }

    /** A new wallet whose holder has not yet given ID-card photos, opened up to the upload screen. */
    static String openWithoutIdCardPhotos(WalletFlow flow) {
        String walletId = WalletFlow.newWallet();
        synchronized (StandInServer.class) {
            wallet(walletId).addProperty("idCardPic", false);
        }
        WalletPay.evoke(WalletFlow.MERCHANT, walletId, "secret-" + walletId, AuthType.AUTO_CHECK_CER, flow);
        flow.see("我已阅读并同意").tap("我已阅读并同意").type(WalletFlow.PASSWORD).type(WalletFlow.PASSWORD);
        flow.see("上传身份证");
        return walletId;
    }

    /** The text of the SDK's last toast (its own toast view). */
    static String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_text)).getText().toString();
    }

    static JsonObject wallet(String walletId) {
        return WalletEndpoints.state().getAsJsonObject("wallets").getAsJsonObject(walletId);
    }

    @Test
    public void uploadsBothSidesOfTheIdCardFromTheAlbum() throws Exception {
        WalletFlow flow = new WalletFlow();
        String walletId = openWithoutIdCardPhotos(flow);
        fromAlbum(flow, R.id.webox_sdk_rl_portrait_face, photo(PORTRAIT));
        fromAlbum(flow, R.id.webox_sdk_rl_national_emblem, photo(EMBLEM)).tap("下一步");

        assertEquals("AUTO_CHECK_CER SUCCESS", flow.result());
        assertEquals(true, wallet(walletId).get("idCardPic").getAsBoolean());
        assertEquals("2020.01.01-2040.01.01", wallet(walletId).get("idCardValidity").getAsString());
    }

    /** The camera hands the face engine a frame of the holder's face, as its analyzer does. */
    static WalletFlow face(WalletFlow flow) throws Exception {
        for (int i = 0; i < 20 && !(flow.screen.activity instanceof EhkBaltIdsApiActivity); i++) {
            flow.settle();
        }
        byte[] nv21 = new byte[640 * 480 * 3 / 2];
        Method input = Class.forName("com.fenretix.sensebelt.EhkBaltIdsApi").getMethod("onInputFrame", byte[].class, Frame.class);
        input.setAccessible(true);
        input.invoke(((EhkBaltIdsApiActivity) flow.screen.activity).api, nv21, new Frame.Builder(VideoFormat.NV21, nv21, 640, 480).build());
        return flow.settle();
    }

    private WalletFlow flow;

    /** The screens end as the system ends finished ones: the face engine is released for the next test. */
    @After
    public void close() {
        if (flow != null) {
            flow.screen.close();
        }
    }

    @Test
    public void checksTheHoldersFaceIsLive() throws Exception {
        WalletFlow flow = this.flow = new WalletFlow();
        String walletId = flow.openWallet();
        WalletPay.evoke(WalletFlow.MERCHANT, walletId, "", AuthType.AUTH_PERSON, flow);
        flow.see("下一步").tap("下一步");
        face(flow);

        assertEquals("AUTH_PERSON SUCCESS", flow.result());
        assertEquals(true, wallet(walletId).get("portrait").getAsBoolean());
    }

    @Test
    public void enablesPasswordFreePaycodeAfterAFaceCheck() throws Exception {
        WalletFlow flow = this.flow = new WalletFlow();
        String walletId = flow.openWallet();
        WalletPaycodeJobsTest.paycode(flow, walletId).see("免密支付").tap("开通");
        face(flow);

        assertEquals("免密支付开通成功", toast());
        assertEquals(true, wallet(walletId).get("freePassword").getAsBoolean());
    }

    @Test
    public void refusesAnUnreadablePhotoAndTheIdCardOfAnotherPerson() throws Exception {
        WalletFlow flow = new WalletFlow();
        String walletId = openWithoutIdCardPhotos(flow);
        fromAlbum(flow, R.id.webox_sdk_rl_portrait_face, photo(null));
        assertEquals("识别失败，请重新拍摄", toast());
        flow.tap("取消").see("上传身份证");
        assertFalse(((ImageView) flow.screen.activity.findViewById(R.id.webox_sdk_upload_id_card_portrait_img)).getDrawable() instanceof BitmapDrawable);

        fromAlbum(flow, R.id.webox_sdk_rl_portrait_face, photo(PORTRAIT.replace("110101199001011234", "110101198502023456")));
        fromAlbum(flow, R.id.webox_sdk_rl_national_emblem, photo(EMBLEM)).tap("下一步");
        for (int i = 0; i < 20 && !"身份证号与钱包实名信息不符".equals(toast()); i++) {
            flow.settle();
        }
        assertEquals("身份证号与钱包实名信息不符", toast());
        assertEquals(false, wallet(walletId).get("idCardPic").getAsBoolean());
    }
}
