/*
 * Shows an agreement page in a dialog-style activity and, when the bean requires it, allows
 * confirming only after the text has been read to the end. The AgreementBean comes from the
 * KEY_BEAN intent extra. onInitView binds the views and hands the WebView to the delegate;
 * onInitViewData then sets the hint and button look, installs the web client and a JavaScript
 * bridge named "android", and loads the agreement URL. When a top-level page finishes and the
 * agreement is not yet confirmed, the bottom bar is animated in. pendingReadWhole becomes true
 * when the user scrolls near the end or when the page reports a height that fits the dialog.
 * Confirm clicks go to the presenter; closing either returns RESULT_CANCELED or reports a failed
 * callback.
 */
package com.fenretix.sdk.wepay.features.agreement;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.PermissionRequest;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;

import com.fenretix.dns.web.DnsWebViewClient;
import com.fenretix.sdk.wepay.R;
import com.fenretix.sdk.wepay.domain.bean.AgreementBean;
import com.fenretix.sdk.wepay.features.WebViewDelegate;
import com.fenretix.sdk.wepay.features.WebViewDelegateImpl;
import com.fenretix.sdk.wepay.interfaces.Status;
import com.fenretix.sdk.wepay.platform.app.WbxBizDialogBaseAppCompatActivity;
import com.fenretix.sdk.wepay.platform.app.delegate.InjectDelegate;
import com.fenretix.sdk.wepay.platform.app.delegate.WbxMixinActivityDelegate;
import com.fenretix.sdk.wepay.platform.bundle.SaveInstance;
import com.fenretix.sdk.wepay.platform.mvp.annotations.InjectPresenter;
import com.fenretix.sdk.wepay.platform.mvp.annotations.MixinPresenter;
import com.fenretix.sdk.wepay.utlis.DebugLogUtils;
import com.fenretix.utils.extentions.AndroidX;
import com.fenretix.utils.extentions.MapX;
import com.fenretix.utils.extentions.ObjectX;
import com.fenretix.utils.extentions.ViewX;
import com.fenretix.utils.function.Supplier;

import java.util.Locale;
import java.util.Map;

@WbxMixinActivityDelegate(append = true, value = WebViewDelegateImpl.class)
@MixinPresenter(AgreementPresenter.class)
public class AgreementActivity extends WbxBizDialogBaseAppCompatActivity
        implements AgreementApi, ViewX.OnClickRestrictedListener {

    /**
     * Receives confirmation, the two hint animations and the pause and resume events.
     */
    @InjectPresenter
    private AgreementPresenterApi agreementPresenter;

    /**
     * 协议详情.
     */
    @SaveInstance("KEY_BEAN")
    private AgreementBean agreement;

    /**
     * 是否允许确认协议.
     */
    public boolean pendingReadWhole;
    /**
     * 是否点击了弹窗外部区域.
     */
    public boolean closeClicked;

    public AppCompatButton confirmButton;
    public NestedScrollView scrollView;
    public AppCompatImageButton closeButton;
    public LinearLayoutCompat bottomLayout;
    public AppCompatTextView agreementHint;
    public View bottomSpace;
    public AppCompatTextView centerHint;
    public ViewGroup parentLayout;
    public WebView webView;

    @InjectDelegate(WebViewDelegateImpl.class)
    private WebViewDelegate mWebViewDelegate;

    @Override
    public void onInitViewData(Bundle savedInstanceState) {
        super.onInitViewData(savedInstanceState);
        final String tips = agreement.getTips();
        // True means confirming is allowed at once. When the bean requires reading the whole text,
        // it starts false and flips only through the scroll listener or AndroidJs.onWindowHeight.
        // The grey background marks the button as not yet usable.
        pendingReadWhole = !agreement.isReadTheWhole();
        confirmButton.setBackgroundResource(pendingReadWhole
                ? R.drawable.wbx_sdk_selector_agreement
                : R.drawable.wbx_sdk_bg_b3b3b3_r5);
        ViewX.visibleOrGone(agreementHint, !TextUtils.isEmpty(tips));
        agreementHint.setText(tips);

        // Without tips, the bottom bar's background is cleared so only the button shows.
        if (TextUtils.isEmpty(tips))
            bottomLayout.setBackgroundResource(0);

        ObjectX.safeRun(getSupportActionBar(), b -> b.setDisplayHomeAsUpEnabled(false));

        final DnsWebViewClient unsafeWebViewClient
                = new DnsWebViewClient(uri -> uri.getHost().contains(".5upay.com")
                || uri.getHost().contains(".fenretix.com")) {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Every SSL error cancels the load.
                ObjectX.safeRun(handler, SslErrorHandler::cancel);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Posted to the view's thread, and skipped when no failure handler is present.
                view.post(() -> {
                    if (null != getWbxFailureHandler()) getWbxFailureHandler().handlerLoading(true);
                });
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                // An empty URL returns before the loading indicator is cleared or the layout is
                // changed.
                if (TextUtils.isEmpty(url)) return;

                // Removes the listener from any earlier page and scrolls back to the top, so
                // leftover scrolling cannot set the flag for the new page.
                scrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) null);
                scrollView.scrollTo(0, 0);

                view.post(() -> {
                    if (null != getWbxFailureHandler()) getWbxFailureHandler().handlerLoading(false);
                });

                // History means a linked page is open, so the bar is hidden and the spacer
                // collapsed to 0, giving the content the full height.
                if (view.canGoBack()) {
                    ViewX.gone(bottomLayout);
                    final ViewGroup.LayoutParams spaceLayoutParams = bottomSpace.getLayoutParams();
                    spaceLayoutParams.height = 0;
                    bottomSpace.setLayoutParams(spaceLayoutParams);
                } else {
                    // The bar is visible only while the agreement is unconfirmed.
                    ViewX.visibleOrGone(bottomLayout, !getAgreement(AgreementActivity.this).isConfirm());

                    if (!getAgreement(AgreementActivity.this).isConfirm()) {
                        final int measuredHeight = bottomLayout.getMeasuredHeight();
                        final ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) bottomLayout.getLayoutParams();
                        final ViewGroup.LayoutParams layoutParams = bottomSpace.getLayoutParams();
                        // Spacer height is the bar's measured height plus its bottom margin, for
                        // example 120 + 24 = 144 px. The bar is moved down by that amount, and the
                        // presenter's animation brings it back into view.
                        layoutParams.height = measuredHeight + marginLayoutParams.bottomMargin;
                        bottomSpace.setLayoutParams(layoutParams);
                        bottomLayout.setTranslationY(layoutParams.height);

                        getAgreementPresenter(AgreementActivity.this).showBottomConfirmAnimation(bottomLayout);

                        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
                            @Override
                            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int prevScrollX, int prevScrollY) {
                                final View childView = v.getChildAt(0);
                                // Fires once the viewport bottom comes within a fifth of the
                                // spacer height of the content's end. With a child of 3000, a
                                // spacer of 144 (144/5 = 28), scrollY 2000 and a height of 980,
                                // the check is 2972 <= 2980, which passes.
                                if (childView.getHeight() - layoutParams.height / 5 <= v.getScrollY() + v.getHeight()) {
                                    setPendingReadWhole(AgreementActivity.this, true);
                                    confirmButton.setBackgroundResource(R.drawable.wbx_sdk_selector_agreement);
                                }
                            }
                        });

                        DebugLogUtils.d("WEBOX-WEBVIEW", "Begin evaluate javascript method.", null);
                        // Calls the bridge registered under "android", so the page's scroll height
                        // reaches AndroidJs.onWindowHeight.
                        view.post(() -> view.evaluateJavascript("javascript:window.android.onWindowHeight(document.body.scrollHeight)", null));
                    }
                }
            }

        };
        // Uses the same permission rule as isOwnOrigin: only https origins on the listed host
        // suffixes are granted.
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onPermissionRequest(PermissionRequest request) {
                if (isOwnOrigin(request.getOrigin())) request.grant(request.getResources());
                else request.deny();
            }
        });
        mWebViewDelegate.setWebViewClient(unsafeWebViewClient);

        // Registered before loadUrl so the first page already sees window.android.
        webView.addJavascriptInterface(new AndroidJs(), "android");
        mWebViewDelegate.loadUrl(agreement.getUrl());
    }

    /**
     * Null origin, non-https scheme or null host gives false; the host must end with one of the
     * dotted suffixes.
     */
    private static boolean isOwnOrigin(Uri origin) {
        if (null == origin || !"https".equalsIgnoreCase(origin.getScheme())) return false;
        final String host = origin.getHost();
        return null != host && (host.endsWith(".5upay.com") || host.endsWith(".fenretix.com"));
    }

    public static AgreementBean getAgreement(AgreementActivity activity) {
        return activity.agreement;
    }

    public static AgreementPresenterApi getAgreementPresenter(AgreementActivity activity) {
        return activity.agreementPresenter;
    }

    /**
     * Returns the value it assigned.
     */
    public static boolean setPendingReadWhole(AgreementActivity activity, boolean pending) {
        return activity.pendingReadWhole = pending;
    }

    @Override
    public void finish() {
        super.finish();
        // The fade-out-down exit animation pairs with the fade-in-up animation set in onCreate.
        overridePendingTransition(0, R.anim.wbx_sdk_anim_fade_out_down);
    }

    @Override
    public int getLayoutResourcesId() {
        return R.layout.wbx_sdk_activity_agreement;
    }

    @Override
    public Map<String, Supplier<?>> saveInstancePool() {
        // Supplies the agreement bean for the "KEY_BEAN" field from the intent extra of the same
        // name.
        return MapX.toMap(new Pair[]{
                new Pair("KEY_BEAN", (Supplier<Object>) () -> getIntent().getParcelableExtra("KEY_BEAN"))
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the biz delegate already has it while the base class
        // creates the activity.
        getWbxBizActivityDelegate().allowNullCallback();
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.wbx_sdk_anim_fade_in_up, 0);
    }

    @Override
    public void onInitView() {
        super.onInitView();
        closeButton = findViewById(R.id.btn_close);
        scrollView = findViewById(R.id.scrollView);
        confirmButton = findViewById(R.id.btn_confirm);
        bottomLayout = findViewById(R.id.bottom_layout);
        agreementHint = findViewById(R.id.tv_agreementHint);
        bottomSpace = findViewById(R.id.bottom_space);
        centerHint = findViewById(R.id.tv_centerHint);
        // Taps on this container count as taps outside the dialog and close it.
        parentLayout = (ViewGroup) findViewById(R.id.parent).getParent();
        webView = findViewById(R.id.webView);
        // Must run before onInitViewData, because the delegate ignores setWebViewClient and
        // loadUrl while it holds no WebView.
        mWebViewDelegate.setWebView(webView);
    }

    @Override
    public void onBackPressed() {
        // Goes back through web history first, unless the outside area was tapped. Otherwise a
        // non-auth flow returns RESULT_CANCELED with the bean. An auth flow reports Status.FAIL
        // with the cancel message and disposes the business controller after the activity closes.
        if (!closeClicked && webView.canGoBack()) webView.goBack();
        else {
            final boolean isAuthItem = getWbxBundle().isAuthItem();
            if (!isAuthItem)
                setResult(Activity.RESULT_CANCELED, new Intent().putExtra("KEY_BEAN", agreement));
            super.onBackPressed();

            if (isAuthItem) {
                getWbxBizActivityDelegate().onCallback(Status.FAIL, getString(R.string.wbx_sdk_biz_user_canceled_agreement_hint));
                getWbxController().disposeBusinessController();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        agreementPresenter.onActivityPause();
        // Listeners are removed on pause and restored on resume, so clicks are handled only while
        // the activity is resumed.
        ViewX.setOnClickRestrictedListener(null, confirmButton, closeButton, parentLayout);
    }

    @Override
    public void onResume() {
        super.onResume();
        ViewX.setOnClickRestrictedListener(this, confirmButton, closeButton, parentLayout);
        agreementPresenter.onActivityResume();
    }

    @Override
    public void onClickRestricted(View view) {
        // The close button and the outside area both end in onBackPressed; an outside tap first
        // sets closeClicked so web history is skipped.
        if (view == closeButton || view == parentLayout) {

            if (view == parentLayout) closeClicked = true;

            onBackPressed();
        } else if (view == confirmButton) {
            // When confirming is allowed, the presenter gets a copy built with "confirm" set to
            // true; otherwise the centre hint is animated.
            if (pendingReadWhole) agreementPresenter.agreementConfirm(
                    agreement.copy(MapX.toMap(new Pair[]{
                            new Pair("confirm", Boolean.TRUE)
                    }))
            );
            else agreementPresenter.showCenterHintAnimation(centerHint);
        }
    }

    /**
     * Reached from page JavaScript on a thread other than the main thread, so the view work is
     * posted to the main looper.
     */
    public class AndroidJs {
        @JavascriptInterface
        public void onWindowHeight(int contentHeight) {
            new Handler(Looper.getMainLooper())
                    .post(() -> {
                        // The available height is the container's measured height minus 80 dp.
                        final int measuredHeight =
                                parentLayout.getMeasuredHeight() - (int) AndroidX.dp2px(80F);

                        DebugLogUtils.d("WEBOX-WEBVIEW", String.format(Locale.CHINA, "onPageFinished >>> ContentHeight = %d, MeasuredHeight = %d", contentHeight, measuredHeight), null);

                        // Reads as (content <= available and content > 0) or content == 0, so a
                        // zero height also allows confirming. For example, content 900 with 1500
                        // available passes; content 2400 does not, and the scroll listener decides
                        // instead.
                        if (contentHeight <= measuredHeight && contentHeight > 0 || contentHeight == 0) {
                            setPendingReadWhole(AgreementActivity.this, true);
                            confirmButton.setBackgroundResource(R.drawable.wbx_sdk_selector_agreement);
                        }
                    });
        }
    }
}
