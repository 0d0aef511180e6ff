package com.norsarix.home;

import static com.norsarix.home.Browse.click;
import static com.norsarix.home.Browse.press;
import static com.norsarix.home.Browse.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import com.fenlarex.xcjd.Screen;
import com.norsarix.home.view.activity.ThirdPartyWebActivity;
import com.norsarix.home.view.activity.WebActivity;
import com.norsarix.login.view.VerifyLoginActivity;
import com.norsarix.shop.view.activity.ChoosePayActivity;
import com.norsarix.shop.view.activity.PaySuccessActivity;
import com.yzq.zxinglibrary.android.CaptureActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A third-party H5 service opened with my token, and plain web pages. */
@RunWith(RobolectricTestRunner.class)
public class WebJobsTest {
    private Screen screen;

    @After
    public void close() {
        if (screen != null) {
            screen.close();
        }
    }

    /** A third-party service on the home page needs signing in, then opens with my token and the mall's shop; the page can ring a number and hand its order to the cash desk. */
    @Test
    public void opensAThirdPartyServiceWithMyToken() throws Exception {
        screen = Browse.home();
        Activity main = screen.activity;
        press(screen, "生活缴费");
        assertEquals(VerifyLoginActivity.class, screen.activity.getClass());
        Browse.signIn(screen, main);
        press(screen, "生活缴费");
        assertEquals(ThirdPartyWebActivity.class, screen.activity.getClass());
        WebView page = view(screen, "third_party_webView");
        String url = shadowOf(page).getLastLoadedUrl();
        assertTrue(url, url.startsWith("https://h5.partner.example/life/#/index?merchantId=2001&orderSource="));
        assertTrue(url, url.contains("&token=third-") && url.endsWith("&openStatus=0"));

        Object bridge = shadowOf(page).getJavascriptInterface("android");
        bridge.getClass().getMethod("openTel", String.class).invoke(bridge, "0791-8888");
        Intent dial = shadowOf(screen.activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals(Uri.parse("tel:07918888"), dial.getData());

        Activity service = screen.activity;
        bridge.getClass().getMethod("h5OpenCashDesk", String.class).invoke(bridge,
                "https://h5.partner.example/life/#/pay?linkSassH5CashDeskOrderNumber=L1001&orderType=3&merchantID=2001");
        screen.settle();
        assertTrue(service.isFinishing());
        assertEquals(ChoosePayActivity.class, screen.activity.getClass());
        assertEquals("L1001", screen.activity.getIntent().getStringExtra("orderNo"));
    }

    /** A guest's recharge: the login it asks for, then back on Home the same tap lets the signed-in user through. */
    @Test
    public void rechargeAfterTheLoginItAskedFor() {
        screen = Browse.home();
        Taps.row(screen, "话费充值");
        Activity login = screen.activity;
        assertEquals(VerifyLoginActivity.class, login.getClass());
        Taps.login(screen, login, "13900139000");
        // Back from the login screen: the main screen restarts
        login.finish();
        screen.resumeUnder();
        Taps.row(screen, "话费充值");
        assertEquals(ThirdPartyWebActivity.class, screen.activity.getClass());
    }

    /** A picture link opens its page in the app's browser; the page's "close" call closes it. */
    @Test
    public void opensAPlainWebPage() throws Exception {
        screen = Browse.home();
        click(screen, ((android.view.ViewGroup) view(screen, "home_all_view")).getChildAt(9));
        assertEquals(WebActivity.class, screen.activity.getClass());
        WebView page = view(screen, "webView");
        assertEquals("https://h5.shop.example/help", shadowOf(page).getLastLoadedUrl());
        Object bridge = shadowOf(page).getJavascriptInterface("androidBridge");
        bridge.getClass().getMethod("close", String.class).invoke(bridge, "{}");
        assertTrue(screen.activity.isFinishing());
    }

    /** A navigation inside the page, as the WebView reports it. */
    private static android.webkit.WebResourceRequest request(String url) {
        return new android.webkit.WebResourceRequest() {
            public Uri getUrl() {
                return Uri.parse(url);
            }

            public boolean isForMainFrame() {
                return true;
            }

            public boolean isRedirect() {
                return false;
            }

            public boolean hasGesture() {
                return false;
            }

            public String getMethod() {
                return "GET";
            }

            public java.util.Map<String, String> getRequestHeaders() {
                return java.util.Collections.emptyMap();
            }
        };
    }

    /** H5 payment: a scanned pay link opens the pay page, which first asks for the location; when the page goes to the gateway's return address the app shows the payment result. */
    @Test
    public void paysInAWebPage() {
        screen = Browse.home();
        Browse.scan(screen, "https://h5.shop.example/pay?merchantId=2001");
        assertEquals(WebActivity.class, screen.activity.getClass());
        Activity pay = screen.activity;
        pay.onWindowFocusChanged(true);
        org.robolectric.shadows.ShadowActivity.PermissionsRequest asked = shadowOf(pay).getLastRequestedPermission();
        assertTrue(java.util.Arrays.asList(asked.requestedPermissions).contains(android.Manifest.permission.ACCESS_FINE_LOCATION));
        pay.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[asked.requestedPermissions.length]);
        screen.settle();
        WebView page = view(screen, "webView");
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, request("https://gateway.example/payment/return/url?status=1")));
        screen.settle();
        assertTrue(pay.isFinishing());
        assertEquals(PaySuccessActivity.class, screen.activity.getClass());
    }
}
