/*
 * Builds a password entry screen from an inflated layout: title, message and error labels, a
 * cell-style password field and a custom number keyboard, with an optional extra layout inflated
 * into a ViewStub. The view registers itself as the keyboard's listener. Each key change masks,
 * deletes or clears characters in the editable the keyboard supplies, and once six entries have
 * gathered, it joins them and hands the result to OnGeneratePasswordCallback. Setters pass text to
 * the labels and pass settings such as the wallet id and input permission straight on to the
 * keyboard.
 */
package com.fenretix.sdk.wepay.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenretix.sdk.wepay.R;
import com.fenretix.sdk.wepay.kernel.api.ServiceManager;
import com.fenretix.utils.extentions.ObjectX;
import com.fenretix.utils.extentions.StringX;
import com.fenretix.utils.function.Supplier;

import java.util.LinkedList;

@SuppressWarnings({"WeakerAccess"})
public class FenretixPasswordInputView extends RelativeLayout implements WbxNumberKeyboard.OnPasswordKeyChangeListener {

  private WbxNumberKeyboard keyboard;
  private TextView titleLabel;
  private TextView msgLabel;
  private TextView errLabel;
  private EhkPasswordEditText mPasswordET;
  private OnGeneratePasswordCallback mOnGeneratePasswordCallback;

  public FenretixPasswordInputView(Context context) {
    this(context, null);
  }

  public FenretixPasswordInputView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public FenretixPasswordInputView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);

    View rootLayout = LayoutInflater.from(context)
        .inflate(R.layout.wbx_sdk_layout_password_input, this, true);
    if (rootLayout == null) {
      setVisibility(GONE);
      return;
    }

    msgLabel = rootLayout.findViewById(R.id.layout_password_label_message);

    TypedArray typedArray =
        context.getTheme().obtainStyledAttributes(attrs, R.styleable.FenretixPasswordInputView, 0, 0);
    try {
      // 0 when the attribute is absent, in which case the stub stays uninflated.
      int inflatedId = typedArray
          .getResourceId(R.styleable.FenretixPasswordInputView_wbx_inflatedId, 0);
      if (inflatedId != 0) {
        ViewStub viewStub = rootLayout.findViewById(R.id.viewStub);
        viewStub.setLayoutResource(inflatedId);
        viewStub.inflate();
      }
    } finally {
      typedArray.recycle();
    }

    titleLabel = rootLayout.findViewById(R.id.layout_password_label_title);
    keyboard = rootLayout.findViewById(R.id.layout_password_keyboard);
    errLabel = rootLayout.findViewById(R.id.layout_password_label_error);
    mPasswordET = rootLayout.findViewById(R.id.layout_password_input_password);
    LinearLayout linconst_input = rootLayout.findViewById(R.id.ll_layout_password_input_password);
    // Posted so it runs after layout, when getMeasuredHeight has a value; the field's top margin
    // becomes 15% of this view's height, e.g. 800 px gives 120.
    linconst_input.post(() -> {
      MarginLayoutParams params = (MarginLayoutParams) linconst_input.getLayoutParams();
      params.topMargin = (int) (getMeasuredHeight() * 0.15);
      linconst_input.setLayoutParams(params);
    });
    keyboard.setOnKeyChangeListener(this);
    if (!keyboard.isShowKeyboard()) {
      keyboard.showKeyboard();
    }
    // The flag value depends only on the business API's random-keyboard setting.
    keyboard.setKeyboardFlag(ServiceManager.getBizApi().isRandomKeyboard() ? 3 : 2);


  }

  public void disposePasswordKeyboardCache() {
    keyboard.disposePasswordKeyboardCache();
  }

  public String getMessageText() {
    return ObjectX.safeRun(msgLabel.getText(), CharSequence::toString, StringX.empty());
  }

  public String getPassword() {
    return ObjectX.safeRun(mPasswordET.getText(), Editable::toString, StringX.empty());
  }

  @Deprecated
  public boolean isEasyPassword() {
    return keyboard.isEasyPassword();
  }

  // Forwards to the callback only when one is set; otherwise the attempt is ignored.
  @Override
  public void onInputForbiddenAttempt() {
    if (mOnGeneratePasswordCallback != null) {
      mOnGeneratePasswordCallback.onInputForbiddenAttempt();
    }
  }

  @Override
  public void onKeyChange(Editable realText, CharSequence inputText, CharSequence showText,
      LinkedList<String> viceText) {

    // Three cases: nothing shown and no entries clears the editable; nothing shown with entries
    // left deletes its last character; a shown key with at most six entries appends a mask star.
    if (TextUtils.isEmpty(showText) && viceText.isEmpty()) {

      realText.clear();

    } else if (TextUtils.isEmpty(showText) && !viceText.isEmpty()) {
      int length = realText.length();
      realText.delete(length - 1, length);
    } else if (!TextUtils.isEmpty(showText) && viceText.size() < 6 + 1) {
      realText.append("*");
      // At exactly six entries, and only if a callback is set, the queue is drained in order and
      // joined with semicolons, e.g. entries a to f give "a;b;c;d;e;f"; polling leaves viceText
      // empty.
      if (viceText.size() == 6) {

        if (mOnGeneratePasswordCallback != null) {
          StringBuilder builder = new StringBuilder();
          while (viceText.peek() != null) {
            builder.append(viceText.poll());
            if (viceText.size() != 0) {
              builder.append(";");
            }
          }
          mOnGeneratePasswordCallback.onGenerate(FenretixPasswordInputView.this, builder.toString());
        }
      }
    }
  }

  public void setAllowInput(Supplier<Boolean> allowInput) {
    keyboard.setAllowInput(allowInput);
  }

  public void setErrorText(String errorText) {
    errLabel.setText(errorText);
  }

  public void setMessageText(String messageText) {
    msgLabel.setText(messageText);
  }

  public void setOnGeneratePasswordCallback(
      OnGeneratePasswordCallback onGeneratePasswordCallback) {
    mOnGeneratePasswordCallback = onGeneratePasswordCallback;
  }

  public void setPassword(String password) {
    // The field is cleared first, so an empty password just leaves it empty.
    ObjectX.safeRun(mPasswordET.getText(), Editable::clear);
    if (password.isEmpty()) {
      return;
    }
    ObjectX.safeRun(mPasswordET.getText(), editable -> {
      editable.append(password);
    });
  }

  public void setTitleText(String titleText) {
    titleLabel.setText(titleText);
  }

  public void setWalletId(String walletId) {
    keyboard.setSecret(walletId);
  }

  public interface OnGeneratePasswordCallback {

    void onGenerate(View view, String processResult);

    void onInputForbiddenAttempt();
  }


}
