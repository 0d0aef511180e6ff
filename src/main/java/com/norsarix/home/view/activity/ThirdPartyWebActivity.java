/*
 * Shows a routed third-party web page in a WebView and lets that page call back into native
 * screens. initView reads the route extras and configures the WebView, and initData asks the
 * presenter for a third-party token. refreshThirdToken then builds the page URL from the extras
 * and the stored token and loads it, while failThirdToken closes the screen. The page calls native
 * code through the JS object registered as "android", which can open the payment chooser, card
 * recharge or the dialer. URLs containing "oil" also trigger a location permission request with a
 * hint popup, and back navigation walks the WebView history before leaving.
 */
package com.norsarix.home.view.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.norsarix.home.R;
import com.norsarix.home.contract.ThirdTokenContract;
import com.norsarix.home.model.ThirdTokenModel;
import com.norsarix.home.presenter.ThirdTokenPresenter;
import com.norsarix.mvp.api.ApiAppId;
import com.norsarix.mvp.bean.BaseEntity;
import com.norsarix.mvp.view.BaseMvpActivity;
import com.norsarix.utils.SaaSUtils;
import com.norsarix.utils.SharedPreferencesUtils;
import com.norsarix.utils.StatusBarUtils;
import com.norsarix.utils.ToastUtils;
import com.qw.soul.permission.SoulPermission;
import com.qw.soul.permission.bean.Permission;
import com.qw.soul.permission.bean.Permissions;
import com.qw.soul.permission.callbcak.CheckRequestPermissionsListener;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/web/ThirdPartyWebActivity")
public class ThirdPartyWebActivity extends BaseMvpActivity<ThirdTokenPresenter> implements ThirdTokenContract.ThirdTokenView {

    /**
     * Route extras filled by the generated injector. ordNo and userCardId default to empty
     * strings, and refreshThirdToken checks for that to pick its URL shape.
     */
    @Autowired
    String url;
    @Autowired
    String shopId;
    @Autowired
    String ordNo = "";
    @Autowired
    String userCardId = "";

    private WebView thirdPartyWebView;
    private RelativeLayout thirdPartyWebViewBack;
    private TextView thirdPartyWebViewTitle;
    private PopupWindow popupWindow;
    /**
     * Same object as mPresenter, kept with its concrete type so requestThirdToken can be called on
     * it.
     */
    ThirdTokenPresenter thirdTokenPresenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_third_party_web;
    }

    @Override
    protected void initData() {

        // The app id is parsed to long and passed as both arguments. refreshThirdToken and
        // failThirdToken are this view's side of the request.
        mPresenter = thirdTokenPresenter = new ThirdTokenPresenter(new ThirdTokenModel(), this);
        thirdTokenPresenter.requestThirdToken(Long.parseLong(ApiAppId.AppId), Long.parseLong(ApiAppId.AppId));

    }

    /**
     * Reads the token from shared preferences under "thirdToken", empty if missing, and loads the
     * page. It uses the WebView and the injected extras, so initView must have run first.
     */
    @Override
    public void refreshThirdToken(BaseEntity entity) {
        String appName = SaaSUtils.getAppName(getApplicationContext());
        String thirdToken = SharedPreferencesUtils.sharedPreferencesGetString("thirdToken", "");
        Log.i("TOJS", "ordNo: " + ordNo);
        if (ordNo.isEmpty()) {
            if (userCardId.isEmpty()) {
                thirdPartyWebView.loadUrl(url + "?merchantId=" + shopId + "&orderSource=" + appName + "&token=" + thirdToken + "&openStatus=" + SaaSUtils.OPEN_STATUS);
                // The logged URL leaves out the token parameter.
                Log.i("TOJS", url + "?merchantId=" + shopId + "&orderSource=" + appName + "&openStatus=" + SaaSUtils.OPEN_STATUS);
            } else {
                thirdPartyWebView.loadUrl(url + "?merchantId=" + shopId + "&token=" + thirdToken + "&userCardId=" + userCardId);
                Log.i("TOJS", url + "?merchantId=" + shopId + "&userCardId=" + userCardId);
            }
        } else {

            thirdPartyWebView.loadUrl(url + "?" + "merchantId=" + shopId + "&" + "linkSassAppCashDeskResultOrderNumber=" + ordNo + "&" + "token=" + thirdToken + "&" + "orderSource=" +appName);
            Log.i("TOJS", url + "?" + "merchantId=" + shopId + "&" + "linkSassAppCashDeskResultOrderNumber=" + ordNo + "&" + "orderSource=" +appName);
        }

        // Only URLs containing "oil" ask for location access, which pairs with the geolocation
        // handling in MyWebChromeClient.
        if (url.contains("oil")) {
            setPermission();
        }
        thirdPartyWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                Log.i("onPageStarted", "onPageStarted: " + url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // Replaces the failed page with a short inline HTML message, using no base URL and
                // no history URL.
                view.loadDataWithBaseURL(null, "<span>页面加载失败,请确认网络是否连接</span>", "text/html", "utf-8", null);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error)
            {
                // Any certificate error aborts the load instead of proceeding.
                handler.cancel();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The header shows the title of the page that just finished loading.
                thirdPartyWebViewTitle.setText(thirdPartyWebView.getTitle());

                if (!thirdPartyWebView.getSettings().getLoadsImagesAutomatically()) {
                    thirdPartyWebView.getSettings().setLoadsImagesAutomatically(true);
                }

            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                Log.e("vup url",request.getUrl().toString());
                // Links starting with "weixin" go to the system through jumpAlipays, and returning
                // true stops the WebView from loading them. Every other URL returns false and
                // loads in place.
                if (request.getUrl().toString().startsWith("weixin")){
                    jumpAlipays(request.getUrl().toString());
                    return true;
                }


                return false;
            }
        });

    }


    /**
     * Opens the URL with an ACTION_VIEW intent in a new task. If no app handles it or the start
     * fails, the exception is printed and the page stays as it is.
     */
    private void jumpAlipays(String url){
        try {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            Uri content_url = Uri.parse(url);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setData(content_url);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Without a token the page is never loaded, so the screen closes.
     */
    @Override
    public void failThirdToken(Throwable t) {
        finish();
    }


    @Override
    protected void initView() {
        StatusBarUtils.setImmersiveStatusBar(this, true);
        // Injection must happen before refreshThirdToken reads url, shopId, ordNo and userCardId.
        ARouter.getInstance().inject(this);
        thirdPartyWebView = (WebView) findViewById(R.id.third_party_webView);
        thirdPartyWebViewBack = (RelativeLayout) findViewById(R.id.third_party_webView_back);
        thirdPartyWebViewTitle = (TextView) findViewById(R.id.third_party_webView_title);


        // Starts from an empty cache and history, so back cannot reach an older page.
        thirdPartyWebView.clearCache(true);
        thirdPartyWebView.clearHistory();
        thirdPartyWebView.requestFocus();

        // Mixed-content mode exists from API 21 on, and with this setting http resources inside
        // https pages are blocked.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            thirdPartyWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        WebSettings webSettings = thirdPartyWebView.getSettings();
        webSettings.setSupportZoom(false);
        webSettings.setDisplayZoomControls(false);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDefaultTextEncodingName("UTF-8");


        // Page scripts reach the JS methods as window.android, for example
        // android.h5OpenCashDesk(...).
        thirdPartyWebView.addJavascriptInterface(new JS(this), "android");
        // 不使用缓存
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webSettings.setAllowContentAccess(true);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);// 启动数据库
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true); // 自适应屏幕
        webSettings.setAppCacheEnabled(false);
        // --启动数据库
        webSettings.setDatabaseEnabled(true);   //开启 database storage API 功能
        // Geolocation data goes to the app-private "database" directory. The database and DOM
        // storage flags are each set twice with the same value.
        String cacheDirPath = this.getApplicationContext().getDir("database", Context.MODE_PRIVATE).getPath();
        webSettings.setGeolocationEnabled(true);    // 启用地理定位
        webSettings.setGeolocationDatabasePath(cacheDirPath); // 设置定位的数据库路径
        webSettings.setDomStorageEnabled(true); // 开启 DOM storage API 功能

        thirdPartyWebViewBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The header back button matches the hardware back key: it steps back in web
                // history, or closes the screen when there is none.
                if (thirdPartyWebView.canGoBack()) {
                    thirdPartyWebView.goBack();
                } else {
                    finish();
                }
            }
        });

        thirdPartyWebView.setWebChromeClient(new MyWebChromeClient());
    }

    /**
     * Runs only while fine location is not granted. It shows the hint popup, then requests coarse
     * and fine location together. Both outcomes dismiss the popup, and a denial also shows a
     * toast.
     */
    private void setPermission() {
        if (ContextCompat.checkSelfPermission(ThirdPartyWebActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            showPopupWindow();
            // 获取定位权限
            SoulPermission.getInstance().checkAndRequestPermissions(
                    Permissions.build(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
                    , new CheckRequestPermissionsListener() {
                        @Override
                        public void onAllPermissionOk(Permission[] allPermissions) {
                            dismissPopupWindow();
                        }

                        @Override
                        public void onPermissionDenied(Permission[] refusedPermissions) {
                            dismissPopupWindow();
                            ToastUtils.makeToast(ThirdPartyWebActivity.this, "获取定位权限失败，如需使用此服务，请去设置中打开定位权限");
                        }
                    });
        }
    }

    /**
     * 显示弹出框
     */
    private void showPopupWindow() {
        popupWindow = new PopupWindow(getApplicationContext());
        View contentView = LayoutInflater.from(ThirdPartyWebActivity.this).inflate(com.norsarix.utils.R.layout.location_permission_popupview, null);
        popupWindow.setContentView(contentView);
        popupWindow.setBackgroundDrawable(null);
        // Placed with Gravity.CENTER_HORIZONTAL and a y offset of -850 pixels, with no background
        // drawable.
        popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER_HORIZONTAL, 0, -850);
    }

    /**
     * 关闭弹出框
     */
    private void dismissPopupWindow() {
        // The popup exists only after showPopupWindow has run, so this checks for null first.
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    public class JS {

        private Context mContext;
        public String linkSassH5CashDeskOrderNumber;
        public String orderType;
        public String merchantID;
        public String cardId;

        public JS(Context context) {
            mContext = context;
        }

        @JavascriptInterface
        public void h5OpenCashDesk(String data) {
            Log.i("TOJS", "h5OpenCashDesk: " + data);

            List<String> list = new ArrayList<>();
            List<String> listValue = new ArrayList<>();
            String[] split1 = data.split("[?]");
            if (split1.length < 2) {
                return;
            }
            String data1 = split1[1];

            if (data1 != null) {
                String[] split = data1.split("&");
                for (int i = 0; i < split.length; i++) {
                    // Each pair is split on '='. Entries like "a" or "a=" have fewer than two
                    // parts and are skipped. For "a=b=c" only "b" is kept, and values are not
                    // URL-decoded.
                    String[] split2 = split[i].split("=");
                    if (split2.length < 2) {
                        continue;
                    }

                    list.add(split2[0]);
                    listValue.add(split2[1]);
                }

            }
            // Keys match exactly and case-sensitively, and a repeated key keeps its last value.
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).equals("linkSassH5CashDeskOrderNumber")) {
                    linkSassH5CashDeskOrderNumber = listValue.get(i);
                }
                if (list.get(i).equals("orderType")) {
                    orderType = listValue.get(i);
                }
                if (list.get(i).equals("merchantID")) {
                    merchantID = listValue.get(i);
                }
                if (list.get(i).equals("cardId")) {
                    cardId = listValue.get(i);
                }
            }


            // Opens the payment chooser with the base URL, the order number, orderType parsed as
            // int and the merchant ID. The card id is the activity's userCardId when set, or else
            // the page's cardId. The web screen then closes.
            ARouter.getInstance().build("/ChoosePay/ChoosePayActivity")
                    .withString("url", split1[0])
                    .withString("orderNo", linkSassH5CashDeskOrderNumber)
                    .withInt("orderType", Integer.parseInt(orderType))
                    .withString("merchantID", merchantID)
                    .withString("userCardId", userCardId.isEmpty() ? cardId : userCardId)
                    .navigation();
            finish();

        }

        @JavascriptInterface
        public void h5OpenCardRecharge(String data) {
            Log.i("TOJS", "h5OpenCardRecharge: " + data);
            // Opens the recharge screen; data is only logged.
            ARouter.getInstance().build("/mine/DigitalCardRechargeActivity").navigation();

        }

        @JavascriptInterface
        public void openTel(String phone) {
            Log.i("TOJS", "phone: " + phone);
            if (phone != null && !phone.isEmpty()) {
                // Dashes are removed before dialing, so "400-123-4567" becomes tel:4001234567.
                // ACTION_DIAL opens the dialer without placing the call.
                Intent dialIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone.replaceAll("-", "")));
                startActivity(dialIntent);
            }
        }

    }


    /**
     * Empty override: no focus handling runs here and the superclass version is not called.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
    }

    /**
     * 处理返回
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key steps through web history first; when there is none, the default handling
        // runs.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (thirdPartyWebView.canGoBack()) {
                    thirdPartyWebView.goBack();
                    return true;
                }
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    private class MyWebChromeClient extends WebChromeClient {
        //accept permission only for the host of the loaded page
        @Override
        public void onGeolocationPermissionsShowPrompt(String origin,
                                                       GeolocationPermissions.Callback callback) {
            String host = Uri.parse(url).getHost();
            boolean allow = host != null && host.equals(Uri.parse(origin).getHost());
            callback.invoke(origin, allow, false);
            super.onGeolocationPermissionsShowPrompt(origin, callback);
        }
    }

    /**
     * Activity销毁回调
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The WebView is released only if initView assigned it.
        if (thirdPartyWebView != null) {
            thirdPartyWebView.destroy();
        }
    }
}
