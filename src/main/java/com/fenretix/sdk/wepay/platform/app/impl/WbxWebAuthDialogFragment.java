/*
 * Shows a dialog that cannot be cancelled and that loads a URI passed in the arguments into a
 * WebView, with an optional title, a checkbox hint and up to two buttons. The button labels and
 * callbacks are set through chained setters before the view is built. onViewCreated reads the
 * arguments and the labels, hides a button and the divider when its label is empty, and sets up a
 * WebView client that cancels on SSL errors and keeps each navigation inside the same view. Clicks
 * are wired only between onResume and onPause, and the back key is swallowed between onStart and
 * onStop, so neither back nor an outside tap closes the dialog.
 */
package com.fenretix.sdk.wepay.platform.app.impl;

import android.content.DialogInterface;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.fenretix.dns.web.DnsWebViewClient;
import com.fenretix.sdk.wepay.R;
import com.fenretix.sdk.wepay.platform.app.WbxBasePercentageDialogFragment;
import com.fenretix.sdk.wepay.utlis.PLogUtil;
import com.fenretix.utils.extentions.ObjectX;
import com.fenretix.utils.extentions.ViewX;
import com.fenretix.utils.function.Consumer;
import com.fenretix.utils.function.Consumer1;

/**
 * 网页认证弹窗
 */
public class WbxWebAuthDialogFragment extends WbxBasePercentageDialogFragment implements ViewX.OnClickRestrictedListener, DialogInterface.OnKeyListener {

  /**
   * Argument keys: getInstance writes all three and the getters read them back, so these values
   * live in the fragment's arguments Bundle.
   */
  public static final String KEY_URI = "KEY_URI";
  public static final String KEY_TITLE = "KEY_TITLE";
  public static final String KEY_CHECKBOX_HINT = "KEY_CHECKBOX_HINT";

  public String getCheckboxHint() {
    // Returns null when no hint was stored, and a null hint leaves the checkbox text empty.
    return ObjectX.safeRun(getArguments(), bundle -> bundle.getString(KEY_CHECKBOX_HINT), null);
  }

  public String getTitle() {
    return ObjectX.safeRun(getArguments(), bundle -> bundle.getString(KEY_TITLE), null);
  }

  public Uri getUri() {
    return ObjectX.safeRun(getArguments(), bundle -> (Uri) bundle.getParcelable(KEY_URI));
  }

  /**
   * The result is typed as DialogFragment, so callers must cast to WbxWebAuthDialogFragment to
   * reach setCancelListener and setSubmitListener. Those setters must run before the view is
   * created, because onViewCreated reads the labels only once.
   */
  public static DialogFragment getInstance(String title, Uri uri, String checkboxHint) {

    DialogFragment dialogFragment = new WbxWebAuthDialogFragment();
    Bundle bundle = new Bundle();
    bundle.putString(KEY_TITLE, title);
    bundle.putParcelable(KEY_URI, uri);
    bundle.putString(KEY_CHECKBOX_HINT, checkboxHint);
    dialogFragment.setArguments(bundle);


    return dialogFragment;
  }


  /**
   * Called from onViewCreated before any URL is loaded, so these settings apply from the first
   * page on.
   */
  private void setWebSettings(WebView webView) {
    webView.requestFocus();
    WebSettings webViewSettings = webView.getSettings();
    // 开启JavaScript
    webViewSettings.setJavaScriptEnabled(true);
    webViewSettings.setUseWideViewPort(true);//设置此属性，可任意比例缩放
    webViewSettings.setLoadWithOverviewMode(true);// 设置webview推荐使用的窗口

    // Serves a cached copy whenever one exists, even a stale one, and goes to the network only on
    // a cache miss.
    webViewSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);// 设置 缓存模式
    webViewSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);// 设置此属性，页面的大小随着webview大小变化
    webViewSettings.setSupportMultipleWindows(false);
    webViewSettings.setDomStorageEnabled(true);
    webViewSettings.setJavaScriptCanOpenWindowsAutomatically(true);
    // An HTTPS page may not pull in HTTP subresources; they are blocked rather than loaded.
    webViewSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
    // Lets this WebView accept cookies set by other domains.
    CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);


  }

  /**
   * Labels and callbacks are kept in fields rather than in the arguments Bundle, so they exist
   * only on the instance the setters were called on.
   */
  public String cancel;
  private Consumer1<DialogFragment, Boolean> cancelConsumer;
  public String submit;
  private Consumer1<DialogFragment, Boolean> submitConsumer;

  @Override
  public void onClickRestricted(View viewVale) {

    // Both buttons pass this fragment and the current checkbox state to their callback; the
    // fragment does not dismiss itself here, so closing is up to the callback.
    if (mCancelBtn == viewVale) {
      Consumer1<DialogFragment, Boolean> cancelConsumer = this.cancelConsumer;
      ObjectX.safeRun(cancelConsumer, (Consumer<Consumer1<DialogFragment, Boolean>>) dialogFragmentBooleanConsumer1 -> {
        dialogFragmentBooleanConsumer1.accept(this, this.mCheckbox.isChecked());
      });
    } else if (mSubmitBtn == viewVale) {
      Consumer1<DialogFragment, Boolean> cancelConsumer = this.submitConsumer;
      ObjectX.safeRun(cancelConsumer, (Consumer<Consumer1<DialogFragment, Boolean>>) dialogFragmentBooleanConsumer1 -> {
        dialogFragmentBooleanConsumer1.accept(this, this.mCheckbox.isChecked());
      });
    } else if (mCheckbox == viewVale) {
      // CheckedTextView does not toggle itself on click, so the state is flipped by hand.
      mCheckbox.setChecked(!mCheckbox.isChecked());
    }

  }

  /**
   * 设置取消监听
   */
  public WbxWebAuthDialogFragment setCancelListener(String cancel, Consumer1<DialogFragment, Boolean> cancelConsumer) {
    this.cancel = cancel;
    this.cancelConsumer = cancelConsumer;
    return this;
  }

  /**
   * 设置提交监听
   */
  public WbxWebAuthDialogFragment setSubmitListener(String submit, Consumer1<DialogFragment, Boolean> submitConsumer) {
    this.submit = submit;
    this.submitConsumer = submitConsumer;
    return this;
  }

  /**
   * 取消
   */
  public Button mCancelBtn;
  /**
   * 提交
   */
  public Button mSubmitBtn;
  /**
   * 限制区域横线
   */
  public View mLimitLine;

  /**
   * 选择框
   */
  public CheckedTextView mCheckbox;


  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.wbx_sdk_dialog_web_auth, container, false);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Together with onKey consuming the back key, these stop the dialog from being dismissed by
    // back or by a tap outside it.
    getDialog().setCancelable(false);
    getDialog().setCanceledOnTouchOutside(false);

    TextView titleTv = view.findViewById(R.id.title_tv);
    String title = getTitle();
    titleTv.setText(title);
    // The title view is shown only when a non-empty title argument was passed.
    ViewX.visibleOrGone(titleTv, !TextUtils.isEmpty(title));

    mLimitLine = view.findViewById(R.id.limit_line);

    mCheckbox = view.findViewById(R.id.checkbox);
    mCheckbox.setText(getCheckboxHint());

    // 取消区域
    mCancelBtn = view.findViewById(R.id.cancel_btn);
    // 提交区域
    mSubmitBtn = view.findViewById(R.id.submit_btn);
    mSubmitBtn.setText(submit);
    // 没有提交文字时 提交区域 不显示 且 区域划分的线不显示
    if (TextUtils.isEmpty(submit)) {
      ViewX.gone(mSubmitBtn, mLimitLine);
    }
    // 取消区域
    mCancelBtn.setText(cancel);
    // An empty label on either button also hides the shared divider, so a lone remaining button
    // has no line beside it.
    if (TextUtils.isEmpty(cancel)) {
      ViewX.gone(mCancelBtn, mLimitLine);
    }

    WebView webView = view.findViewById(R.id.webview);
    setWebSettings(webView);
    // 添加JS交互
    webView.setWebChromeClient(new WebChromeClient());
    // The host predicate accepts any host containing either of two fixed domain fragments.
    webView.setWebViewClient(new DnsWebViewClient(uri -> uri.getHost().contains(".5upay.com") || uri.getHost().contains(".fenretix.com")) {

      @Override
      public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        PLogUtil.e(error.toString());
        // 证书校验失败时不继续加载
        handler.cancel();
      }

      // Every navigation, whatever its host, is loaded in this same WebView; returning true tells
      // WebView the URL has been handled here.
      @Override
      public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        view.loadUrl(request.getUrl().toString());
        return true;
      }

      // String-based overload for platforms that still call it, kept in step with the
      // request-based one.
      @Override
      public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
      }

      @Override
      public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // Once loading ends, replaces the text with the page's own title when the page has one.
        String title = view.getTitle();
        if (!TextUtils.isEmpty(title)) {
          titleTv.setText(title);
        }
      }
    });


    // With no URI argument the WebView stays blank while the buttons still work.
    Uri uri = getUri();
    if (uri != null) {
      webView.loadUrl(uri.toString());
    }
  }


  @Override
  public void onPause() {
    super.onPause();
    // Cleared here and set again in onResume, so clicks are wired only while the fragment is
    // resumed.
    ViewX.setOnClickRestrictedListener(null,
        mCancelBtn,
        mSubmitBtn,
        mCheckbox);
  }


  @Override
  public void onResume() {
    super.onResume();
    ViewX.setOnClickRestrictedListener(this,
        mCancelBtn,
        mSubmitBtn,
        mCheckbox);
  }

  @Override
  public void onStart() {
    super.onStart();
    // Attached here and removed in onStop, so the key listener is present only while the fragment
    // is started.
    getDialog().setOnKeyListener(this);
  }

  @Override
  public void onStop() {
    super.onStop();
    getDialog().setOnKeyListener(null);
  }

  @Override
  public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
    // Returns true for both the down and the up event of back, consuming it; every other key is
    // left unhandled.
    return keyCode == KeyEvent.KEYCODE_BACK; // 屏蔽返回按钮的监听
  }

}
