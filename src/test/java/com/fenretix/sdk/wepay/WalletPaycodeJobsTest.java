package com.fenretix.sdk.wepay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.fenlarex.standin.WalletEndpoints;
import com.fenretix.sdk.wepay.features.funds.FundsConfirmationActivity;
import com.fenretix.sdk.wepay.interfaces.AuthType;
import com.fenretix.sdk.wepay.interfaces.WalletPay;
import com.fenretix.sdk.wepay.kernel.biz.paycode.PaycodeSQLit;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

/** The wallet's own payment code (ACCESS_OWN_PAYCODE). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WalletPaycodeJobsTest {

    /** Opens the paycode screen of the wallet and switches the paycode on with the pay password. */
    static WalletFlow paycode(WalletFlow flow, String walletId) {
        WalletPay.evoke(WalletFlow.MERCHANT, walletId, "", AuthType.ACCESS_OWN_PAYCODE, flow);
        flow.see("开通付款码");
        ((CheckBox) flow.screen.activity.findViewById(R.id.checkbox)).setChecked(true);
        return flow.tap("开通付款码").type(WalletFlow.PASSWORD);
    }

    /** What a merchant's scanner reads off the code image. */
    static String scan(WalletFlow flow, int imageId) throws Exception {
        for (int i = 0; i < 20 && !(((ImageView) flow.screen.activity.findViewById(imageId)).getDrawable() instanceof BitmapDrawable); i++) {
            Thread.sleep(50);
            flow.settle();
        }
        Bitmap bitmap = ((BitmapDrawable) ((ImageView) flow.screen.activity.findViewById(imageId)).getDrawable()).getBitmap();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels))), Map.of(DecodeHintType.PURE_BARCODE, true)).getText();
    }

    @Test
    public void showsTheCodeWithTheChosenCardAndOpensTheCashierForAScannedOrder() throws Exception {
        WalletFlow flow = new WalletFlow();
        String walletId = flow.openWallet();
        WalletCardJobsTest.card(walletId, "6217000000000016");
        WalletCardJobsTest.card(walletId, "6217000000000026");
        paycode(flow, walletId);
        assertEquals("ACCESS_OWN_PAYCODE SUCCESS", flow.result());

        flow.see("免密支付").tap("暂不开通");
        flow.see("中国建设银行储蓄卡(0016)").tap("中国建设银行储蓄卡(0016)").tap("中国建设银行储蓄卡(0026)");
        flow.tap("确定").see("中国建设银行储蓄卡(0026)");
        String code = scan(flow, R.id.barcode_img);
        assertEquals(code, scan(flow, R.id.qrcode_img));
        assertEquals(20, code.length()); // the 18 digits of the server's code and two naming the paying card

        WalletEndpoints.scanPaycode(code, "12.50");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        flow.see("¥ 12.50").see("中国建设银行储蓄卡(0026)"); // the cashier takes over here
        assertTrue(flow.screen.activity instanceof FundsConfirmationActivity);

        android.app.Activity cashier = flow.screen.activity;
        cashier.findViewById(R.id.closeBtn).performClick();
        flow.settle().tap(cashier.getString(R.string.wbx_sdk_waive));
        assertTrue(cashier.isFinishing());
        flow.screen.close(); // the system stops and destroys the finished cashier
        assertTrue(cashier.isDestroyed());
    }

    @Test
    public void opensOnlyWithTheAgreementAndThePayPasswordAndPausesFromTheMoreMenu() {
        WalletFlow flow = new WalletFlow();
        String walletId = flow.openWallet();
        WalletPay.evoke(WalletFlow.MERCHANT, walletId, "", AuthType.ACCESS_OWN_PAYCODE, flow);
        flow.see("开通付款码").tap("开通付款码").see("开通付款码");
        ((CheckBox) flow.screen.activity.findViewById(R.id.checkbox)).setChecked(true);
        flow.tap("开通付款码").type("111111").see("支付密码错误，还可输入4次");
        assertFalse(WalletFaceJobsTest.wallet(walletId).get("paycode").getAsBoolean());

        flow.tap("重试").type(WalletFlow.PASSWORD).see("免密支付").tap("暂不开通");
        assertTrue(WalletFaceJobsTest.wallet(walletId).get("paycode").getAsBoolean());
        flow.screen.activity.findViewById(R.id.btn_more).performClick();
        flow.settle().tap("暂停使用付款码").see("确认暂停使用付款功能?").tap("确定");

        flow.see("开通付款码");
        assertFalse(WalletFaceJobsTest.wallet(walletId).get("paycode").getAsBoolean());
    }

    @Test
    public void showsTheNextCodeWhenTheShownOnesTimeIsUp() throws Exception {
        WalletFlow flow = new WalletFlow();
        String walletId = flow.openWallet();
        paycode(flow, walletId).see("免密支付").tap("暂不开通");
        String first = scan(flow, R.id.barcode_img);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        String next = first;
        for (int i = 0; i < 20 && next.equals(first); i++) {
            flow.settle();
            next = scan(flow, R.id.barcode_img);
        }
        assertNotEquals(first, next);
        assertTrue(WalletEndpoints.state().getAsJsonObject("paycodes").has(next));
    }

    @Test
    public void oneWalletsCodeStoreClosingLeavesAnotherWalletsQueuedWorkToRun() throws Exception {
        new WalletFlow();
        PaycodeSQLit closing = PaycodeSQLit.getInstance(WalletFlow.newWallet()), other = PaycodeSQLit.getInstance(WalletFlow.newWallet());
        CountDownLatch started = new CountDownLatch(1), release = new CountDownLatch(1);
        closing.workHandler.post(new FutureTask<>(() -> { // keeps the shared work thread busy
            started.countDown();
            return release.await(5, TimeUnit.SECONDS);
        }));
        started.await(5, TimeUnit.SECONDS);
        Future<Long> count = other.paycodeCountByDisplay();
        closing.dispose();
        release.countDown();
        assertEquals(Long.valueOf(0), count.get(5, TimeUnit.SECONDS));
    }
}
