/*
 * Shows a web page in a full-screen WebView and turns certain navigations into an activity result
 * for the caller. toHere puts the title, URL and optional extras into the launch intent, and
 * saveInstancePool maps those intent extras to the keys of the @SaveInstance fields. onInitView
 * hands the WebView to the injected WebViewDelegate. onInitViewData then installs a client that
 * shows loading state, replaces failed main-frame loads with a bundled empty page, and finishes
 * with RESULT_OK when a URL matches the bind-card jump page or the one-step callback URL. Pressing
 * back returns result code 0 with whichever beans are held.
 */
package com.fenretix.sdk.wepay.features;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Pair;
import android.webkit.PermissionRequest;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import com.fenretix.dns.web.DnsWebViewClient;
import com.fenretix.sdk.wepay.R;
import com.fenretix.sdk.wepay.domain.bean.BindCardBean;
import com.fenretix.sdk.wepay.domain.bean.OneStepBindBankCardResultBean;
import com.fenretix.sdk.wepay.platform.app.WbxBizBaseAppCompatActivity;
import com.fenretix.sdk.wepay.platform.app.delegate.InjectDelegate;
import com.fenretix.sdk.wepay.platform.app.delegate.WbxBundleActivityDelegateImpl;
import com.fenretix.sdk.wepay.platform.app.delegate.WbxFailureHandlerActivityDelegateImpl;
import com.fenretix.sdk.wepay.platform.app.delegate.WbxMixinActivityDelegate;
import com.fenretix.sdk.wepay.platform.app.delegate.WbxNotifyActivityDelegateImpl;
import com.fenretix.sdk.wepay.platform.app.delegate.WbxSupportBarActivityDelegateImpl;
import com.fenretix.sdk.wepay.platform.bundle.SaveInstance;
import com.fenretix.sdk.wepay.utlis.PLogUtil;
import com.fenretix.utils.extentions.MapX;
import com.fenretix.utils.function.Supplier;

import java.util.Map;
import java.util.regex.Pattern;

@WbxMixinActivityDelegate({
        WbxFailureHandlerActivityDelegateImpl.class,
        WbxBundleActivityDelegateImpl.class,
        WbxSupportBarActivityDelegateImpl.class,
        WebViewDelegateImpl.class,
        WbxNotifyActivityDelegateImpl.class,
})
public class WbxWebActivity extends WbxBizBaseAppCompatActivity {

    // Filled under the key "URL", the same extra that toHere writes and that saveInstancePool
    // reads back from the intent.
    @SaveInstance("URL")
    private String mUrl;

    @SaveInstance("TITLE")
    private String mTitleContent;

    // The key is the bean's full class name, the same name used as the extra key in
    // saveInstancePool, onBackPressed and the RESULT_OK intent.
    @SaveInstance("com.fenretix.sdk.wepay.domain.bean.BindCardBean")
    private BindCardBean mBindCardBean;

    // Keyed by full class name like the bind-card bean; its callback URL decides when the page is
    // treated as complete.
    @SaveInstance("com.fenretix.sdk.wepay.domain.bean.OneStepBindBankCardResultBean")
    private OneStepBindBankCardResultBean mOneStepBindBankCardResultBean;

    @InjectDelegate(WebViewDelegateImpl.class)
    private WebViewDelegate webViewDelegate;

    // A null requestCode starts the activity without expecting a result. The caller's extras are
    // merged after TITLE and URL, so an extra with either of those keys replaces the value passed
    // as an argument.
    public static void toHere(Activity activity, String title, String url, Integer requestCode, Intent extra) {
        final Intent putExtra = new Intent(activity, WbxWebActivity.class)
                .putExtra("TITLE", title)
                .putExtra("URL", url)
                .putExtras(extra == null ? new Intent() : extra);
        if (null != requestCode) activity.startActivityForResult(putExtra, requestCode);
        else activity.startActivity(putExtra);
    }

    @Override
    public int getLayoutResourcesId() {
        return R.layout.wbx_sdk_activity_h5;
    }

    @Override
    public void onBackPressed() {
        // Result code 0 is RESULT_CANCELED; both beans are attached whether or not they are null,
        // so the caller must check each one.
        setResult(0, new Intent().putExtra(OneStepBindBankCardResultBean.class.getName(), (Parcelable) mOneStepBindBankCardResultBean).putExtra(BindCardBean.class.getName(), (Parcelable) mBindCardBean));
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the bundle delegate already has it when the base class runs
        // its creation steps.
        getWbxBundle().allowNullEvoke();
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onInitView() {
        super.onInitView();
        // Must run before onInitViewData, because the delegate ignores setWebViewClient and
        // loadUrl while it holds no WebView.
        webViewDelegate.setWebView(findViewById(R.id.wv));
    }

    @Override
    public void onInitViewData(Bundle savedInstanceState) {
        super.onInitViewData(savedInstanceState);
        // The title from the intent may be empty; in that case onPageFinished can fill it from the
        // page's own title.
        getWbxSupportBar().getLabelTextView().setText(mTitleContent);
        final DnsWebViewClient unsafeWebViewClient
                = new DnsWebViewClient(uri -> uri.getHost().contains(".5upay.com") || uri.getHost().contains(".fenretix.com")) {
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                if (request.isForMainFrame() && !shouldOverrideUrlLoading(view, request)) getWebViewDelegate(WbxWebActivity.this).loadUrl("file:///android_asset/webox_empty.html");
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Turned on here and off in onPageFinished, so the indicator follows each page
                // load.
                getWbxFailureHandler().handlerLoading(true);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                getWbxFailureHandler().handlerLoading(false);
                final String title = view.getTitle();
                // The page title is copied only when the label is still empty and the title
                // contains at least one character in U+4E00–U+9FA5. For example, a title of
                // "Loading" leaves the label empty, while a title written in Chinese characters is
                // shown.
                if (getWbxSupportBar() != null && getWbxSupportBar().getLabelTextView() != null && TextUtils.isEmpty(getWbxSupportBar().getLabelTextView().getText()) && !TextUtils.isEmpty(title) && Pattern.compile("[\\u4e00-\\u9fa5]").matcher(title).find()) getWbxSupportBar().getLabelTextView().setText(title);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Both overloads go through the same proxy; the supplier asks DnsWebViewClient for
                // its own decision only when no result URL matched.
                return proxyShouldOverrideUrlLoading(view, Uri.parse(url), () -> super.shouldOverrideUrlLoading(view, url));
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return proxyShouldOverrideUrlLoading(view, request.getUrl(), () -> super.shouldOverrideUrlLoading(view, request));
            }

            public boolean proxyShouldOverrideUrlLoading(WebView view, Uri uri, Supplier<Boolean> f) {
                if (null != getBindCardBean(WbxWebActivity.this) && uri.getPath().contains("/jumpPage.jsp")) {
                    view.setBackgroundColor(0);
                    setResult(Activity.RESULT_OK, new Intent().putExtra(BindCardBean.class.getName(), (Parcelable) getBindCardBean(WbxWebActivity.this)));
                    finish();
                    return false;
                } else if (null != getOneStepBindBankCardResultBean(WbxWebActivity.this) && !TextUtils.isEmpty(getOneStepBindBankCardResultBean(WbxWebActivity.this).getCallbackUrl()) && uri.toString().contains(getOneStepBindBankCardResultBean(WbxWebActivity.this).getCallbackUrl())) {
                    view.setBackgroundColor(0);
                    setResult(Activity.RESULT_OK, new Intent().putExtra(OneStepBindBankCardResultBean.class.getName(), (Parcelable) getOneStepBindBankCardResultBean(WbxWebActivity.this)));
                    finish();
                    return false;
                }

                return f.get();
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Every SSL error is logged and the load is cancelled; the handler is never told
                // to proceed.
                PLogUtil.e(error.toString());
                handler.cancel();
            }
        };

        webViewDelegate.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onPermissionRequest(PermissionRequest request) {
                // Only https origins whose host passes isOwnOrigin get the requested resources;
                // every other request is denied.
                if (isOwnOrigin(request.getOrigin())) request.grant(request.getResources());
                else request.deny();
            }
        });
        // The client is set before loadUrl so the first page already goes through it.
        webViewDelegate.setWebViewClient(unsafeWebViewClient);
        webViewDelegate.loadUrl(mUrl);
    }

    private static boolean isOwnOrigin(Uri origin) {
        if (null == origin || !"https".equalsIgnoreCase(origin.getScheme())) return false;
        final String host = origin.getHost();
        return null != host && (host.endsWith(".5upay.com") || host.endsWith(".fenretix.com"));
    }

    // Static accessors let the anonymous client read the activity's fields through
    // WbxWebActivity.this.
    public static OneStepBindBankCardResultBean getOneStepBindBankCardResultBean(WbxWebActivity activity) {
        return activity.mOneStepBindBankCardResultBean;
    }

    public static BindCardBean getBindCardBean(WbxWebActivity activity) {
        return activity.mBindCardBean;
    }

    public static WebViewDelegate getWebViewDelegate(WbxWebActivity activity) {
        return activity.webViewDelegate;
    }

    @Override
    public Map<String, Supplier<?>> saveInstancePool() {
        // Each key must equal a @SaveInstance value above. Each supplier reads its intent extra
        // only when it is called.
        return MapX.toMap(new Pair[]{
                new Pair("TITLE", (Supplier<Object>) () -> getIntent().getStringExtra("TITLE")),
                new Pair("URL", (Supplier<Object>) () -> getIntent().getStringExtra("URL")),
                new Pair(OneStepBindBankCardResultBean.class.getName(), (Supplier<Object>) () -> getIntent().getParcelableExtra(OneStepBindBankCardResultBean.class.getName())),
                new Pair(BindCardBean.class.getName(), (Supplier<Object>) () -> getIntent().getParcelableExtra(BindCardBean.class.getName()))
        });
    }
}
