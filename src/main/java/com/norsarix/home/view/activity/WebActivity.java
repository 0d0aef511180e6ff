/*
 * Hosts a ProgressWebView reached through the /web/WebActivity route, with its url, title and
 * payment details injected from intent extras in onCreate. When payFlag is false the page loads at
 * once. When it is true, loading waits for a location fix: the first window focus, and later
 * restarts, check location permission and start an AMapLocationClient. The listener loads the
 * page, with the coordinates in the user agent, after the first successful fix. The name extra
 * sets the title and picks which WebViewClient handles navigation, and pages can close the screen
 * through the androidBridge JavaScript object.
 */
package com.norsarix.home.view.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.norsarix.home.R;
import com.norsarix.utils.CustomDialogUtils;
import com.norsarix.utils.ProgressWebView;
import com.norsarix.utils.ToastUtils;

@Route(path = "/web/WebActivity")
public class WebActivity extends AppCompatActivity {
    /**
     * These package-access fields are assigned directly by WebActivity$$ARouter$$Autowired, which
     * sits in the same package.
     */
    String url;
    /**
     * Selects the location-first load path; false loads url straight away.
     */
    boolean payFlag = false;
    String name;
    String orderNo;
    String payAmount;
    private ProgressWebView webView;
    private TextView webviewName;
    /**
     * Makes the focus-triggered permission check run only once per instance.
     */
    private boolean first = true;
    /**
     * Set when an alipays: link is handed off, so onRestart does not start location again on
     * return.
     */
    private boolean alipay = false;
    private static final int REQUEST_LOCATION_PERMISSION = 1;
    PopupWindow popupWindow;
    private CustomDialogUtils dialog;

    //声明AMapLocationClient类对象
    public AMapLocationClient mLocationClient = null;
    //声明定位回调监听器
    AMapLocationListener mLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            if (amapLocation != null) {
                Log.e("sdafdgsdfdf", "1");
                // Error code 0 means success: updates are stopped so the page is loaded only once,
                // then it is loaded.
                if (amapLocation.getErrorCode() == 0) {
                    //定位成功回调信息，设置相关消息

                    mLocationClient.stopLocation();
                    webView.loadUrl("https://" + url.substring(9));
                    webView.getSettings().setUserAgentString("LinkGo_App&lon=" + amapLocation.getLongitude() + "&lat=" + amapLocation.getLatitude());
                } else {
                    //定位失败
                    ToastUtils.makeToast(WebActivity.this, "定位获取失败，请前往设置中打开定位权限");
                    // On failure no page is loaded; only the plain user agent is set.
                    webView.getSettings().setUserAgentString("LinkGo_App");
                }
            } else {
                Log.e("AmapError", "null");
            }

        }
    };

    //声明AMapLocationClientOption对象
    public AMapLocationClientOption mLocationOption = getDefaultOption();


    @SuppressLint("JavascriptInterface")
    @SuppressWarnings("deprecation")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        getWindow().setBackgroundDrawable(getResources().getDrawable(R.drawable.bkcolor));
        getWindow().setStatusBarColor(Color.parseColor("#FFFFFF"));
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        initView();
        // Must run after initView and before payFlag and url are read below; ARouter fills the
        // fields through WebActivity$$ARouter$$Autowired.
        ARouter.getInstance().inject(this);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setLoadWithOverviewMode(true);
        webView.getSettings().setJavaScriptEnabled(true);
        settings.setBuiltInZoomControls(true);
        settings.setSupportZoom(true);
        settings.setDomStorageEnabled(true);

        findViewById(R.id.webview_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // HTTP subresources are blocked on HTTPS pages.
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        // In pay mode the load is deferred to the location listener.
        if (!payFlag) {
            webView.loadUrl(url);
        }
        // Page scripts can call androidBridge.close(...) to finish this screen.
        webView.addJavascriptInterface(new AndroidBridge(this), "androidBridge");
        // Without a name, no WebViewClient is set here, so none of the URL handling below applies.
        if (name == null || TextUtils.isEmpty(name)) {
            return;
        } else {
            // The literal "name" counts as no title, leaving the layout's own text.
            if (!TextUtils.equals(name, "name")) {
                webviewName.setText("" + name);
            }
            // Every name except 查看担保合同 gets the payment-aware client; that one gets the
            // external-scheme client.
            if (!name.equals("查看担保合同")) {
                webView.setWebViewClient(new WebViewClient() {

                    @Override
                    public void onPageStarted(WebView view, String url, Bitmap favicon) {
                        Log.e("start url", url);
                        super.onPageStarted(view, url, favicon);
                    }

                    @Override
                    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                        // Certificate errors always cancel the load rather than proceed.
                        handler.cancel();
                    }

                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                        Log.e("vup url", request.getUrl().toString());

                        // Reaching the payment return address ends the web flow: open the pay
                        // success screen with the injected orderNo and payAmount, then close this
                        // one.
                        if (request.getUrl().toString().contains("https://gateway.example/payment/return/url")) {
                            ARouter.getInstance().build("/PaySuccess/PaySuccessActivity").withString("orderNo", orderNo).withString("payAmount", payAmount).navigation();
                            finish();
                            return true;
                        } else if (request.getUrl().toString().startsWith("alipays:")) {
                            alipay = true;
                            jumpAlipays(request.getUrl().toString());
                            return true;
                        }
                        return false;
                    }

                });
            } else {
                webView.setWebViewClient(new WebViewClient() {
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                        if (url == null)
                            return false;

                        try {
                            // Non-http(s) schemes go to whatever app handles them; if none does,
                            // startActivity throws and the catch still swallows the navigation.
                            if (!url.startsWith("http://") && !url.startsWith("https://")) {
                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                                startActivity(intent);
                                return true;
                            }
                        } catch (Exception e) { //防止crash (如果手机上没有安装处理某个scheme开头的url的APP, 会导致crash)
                            return true;
                        }
                        // http(s) links load in this same view.
                        webView.loadUrl(url);
                        return true;
                    }

                });
            }
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            //按返回键操作并且能回退网页
            case KeyEvent.KEYCODE_BACK:
                // Back steps through web history first, and the default key handling runs only
                // when there is none. The on-screen back view calls onBackPressed directly and
                // skips this step.
                if (webView.canGoBack()) {
                    //后退
                    webView.goBack();
                    return false;
                } else {
                    return super.onKeyDown(keyCode, event);
                }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Cache (disk files included), history and form data are cleared before the view is
        // destroyed, then the location client is released and nulled.
        if (webView != null) {
            webView.clearCache(true);
            webView.clearHistory();
            webView.clearFormData();
            webView.destroy();
        }
        if (null != mLocationClient) {
            mLocationClient.onDestroy();
            mLocationClient = null;
        }

    }

    private void initView() {
        webviewName = findViewById(R.id.webview_name);
        webView = findViewById(R.id.webView);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Only pay mode needs location, and first limits this path to the first focus gain;
        // onRestart covers later returns.
        if (payFlag) {
            if (first) {
                first = false;
                //请求定位权限
                verifyStoragePermissions(this);
            }
        }
    }

    /**
     * Checks only fine location permission. Without it, shows the explanation popup once and
     * requests fine location, coarse location and phone state; with it, replaces any existing
     * client with a new one and starts locating.
     */
    public void verifyStoragePermissions(Activity activity) {
        int start = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION);
        if (start != PackageManager.PERMISSION_GRANTED) {
            //没有权限，向用户请求权限
            if (popupWindow == null) {
                showPopupWindow();
            }
            ActivityCompat.requestPermissions(
                    this,
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_PHONE_STATE},
                    REQUEST_LOCATION_PERMISSION);
        } else {
            //有权限
            //初始化定位
            if (null != mLocationClient) {
                // The old client is destroyed first, so repeated calls from onRestart leave one
                // running client.
                mLocationClient.onDestroy();
            }
            mLocationClient = new AMapLocationClient(getApplicationContext());
            //设置定位回调监听
            mLocationClient.setLocationListener(mLocationListener);
            //设置定位参数
            mLocationClient.setLocationOption(mLocationOption);
            // 启动定位
            mLocationClient.startLocation();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case REQUEST_LOCATION_PERMISSION:
                // Only the first result, fine location, decides the outcome.
                if ((grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                    //有权限，初始化定位
                    mLocationClient = new AMapLocationClient(getApplicationContext());
                    //设置定位回调监听
                    mLocationClient.setLocationListener(mLocationListener);
                    //设置定位参数
                    mLocationClient.setLocationOption(mLocationOption);
                    // 启动定位
                    mLocationClient.startLocation();
                } else {
                    // The settings dialog is built once and reused on later denials.
                    if (dialog == null) {
                        //去设置
                        showSettingDialog();
                    } else {
                        dialog.show();
                    }
                }
                break;
            default:
                break;
        }
        // The popup is dismissed after any permission result.
        dismissPopupWindow();
    }

    private void showPopupWindow() {
        popupWindow = new PopupWindow(this);
        View view = LayoutInflater.from(this).inflate(com.norsarix.utils.R.layout.location_permission_popupview, null);
        popupWindow.setContentView(view);
        popupWindow.setBackgroundDrawable(null);
        popupWindow.setOutsideTouchable(true);
        // Shown over the decor view with an x offset of 0 and a y offset of -850 pixels.
        popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER_HORIZONTAL, 0, -850);
    }

    private void dismissPopupWindow() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    /**
     * Continuous high-accuracy updates every 200000 ms (200 s) with a 30000 ms (30 s) request
     * timeout; the listener stops the client after its first success, so one fix is used.
     * setLocationProtocol is a static call, so the HTTP choice is not tied to this option object.
     */
    private AMapLocationClientOption getDefaultOption() {
        AMapLocationClientOption mOption = new AMapLocationClientOption();
        mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);//可选，设置定位模式，可选的模式有高精度、仅设备、仅网络
        mOption.setGpsFirst(false);//可选，设置是否gps优先，只在高精度模式下有效
        mOption.setHttpTimeOut(30000);//可选，设置网络请求超时时间
        mOption.setInterval(200000);//可选，设置定位间隔
        mOption.setNeedAddress(true);//可选，设置是否返回逆地理地址信息
        mOption.setOnceLocation(false);//可选，设置是否单次定位
        mOption.setOnceLocationLatest(false);//可选，设置是否等待wifi刷新
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);//可选， 设置网络请求的协议。可选HTTP或者HTTPS
        mOption.setSensorEnable(false);//可选，设置是否使用传感器
        mOption.setWifiScan(true); //可选，设置是否开启wifi扫描
        mOption.setLocationCacheEnable(true); //可选，设置是否使用缓存定位
        return mOption;
    }

    private void showSettingDialog() {
        // Yes opens this app's system details page so location can be granted there; No closes the
        // dialog and finishes the screen.
        dialog = new CustomDialogUtils(this);
        dialog.setTitle("定位获取失败，请前往设置中打开定位权限");
        dialog.setYesOnclickListener("去设置", new CustomDialogUtils.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                dialog.dismiss();
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package", getPackageName(), null);
                intent.setData(uri);
                startActivity(intent);
            }
        });
        dialog.setNoOnclickListener("以后再说", new CustomDialogUtils.onNoOnclickListener() {
            @Override
            public void onNoClick() {
                dialog.dismiss();
                finish();
            }
        });
        dialog.show();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (payFlag) {
            // Skipped after an alipays: hand-off so returning from the external app does not
            // restart location and reload the page.
            if (!alipay) {
                //请求定位权限
                verifyStoragePermissions(this);
            }
        }
    }


    public class AndroidBridge {
        private Context mContext;

        public AndroidBridge(Context mContext) {
            this.mContext = mContext;
        }

        /**
         * The params argument is ignored; any call finishes the activity.
         */
        @JavascriptInterface
        public void close(String params) {
            //js调用关闭页面方法
            finish();
        }
    }

    /**
     * Opens the given URI in a new task; failures such as no app handling the scheme are caught
     * and logged, leaving the page as it was.
     */
    private void jumpAlipays(String failUrl) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            Uri contentUrl = Uri.parse(failUrl);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setData(contentUrl);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
