/*
 * Formats typed input as a month from 01 to 12, a slash, and up to two more digits. Each edit is
 * rebuilt into the full resulting text, spaces are removed, and the result must fit one of four
 * allowed shapes or the typed characters are dropped. An accepted value is posted back to the
 * TextView with setText rather than returned, so the slash can be added after the month. The
 * posted write re-enters filter and is recognised through mOldValue, while atomicFlag blocks a new
 * post while one is pending.
 */
package com.fenretix.sdk.wepay.widget;

import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.regex.Pattern;

public class FormatDateByCreditCard implements InputFilter {

    /**
     * True while no posted write is pending. It is cleared before posting and set back inside the
     * runnable after setText.
     */
    private final AtomicBoolean atomicFlag = new AtomicBoolean(true);
    private final TextView mTextView;
    /**
     * Last value posted to the view. It is reset to null when the field becomes empty.
     */
    private String mOldValue;

    public FormatDateByCreditCard(TextView textView) {
        this.mTextView = textView;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        if (null == this.mTextView) {
            return null;
        }

        if (TextUtils.isEmpty(source) && TextUtils.isEmpty(dest)) {
            this.mOldValue = null;
            return null;
        }

        // Builds the text as it will read after this edit, whether the edit inserts at the cursor
        // or replaces a selection.
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder(dest);
        if (dstart == dend) {
            stringBuilder = stringBuilder.insert(dstart, source, start, end);
        } else {
            stringBuilder = stringBuilder.replace(dstart, dend, source, start, end);
        }
        // 去掉空字符串，如果与原有值相同，则无需格式化
        if (!TextUtils.isEmpty(mOldValue) && this.mOldValue.equals(stringBuilder.toString())) {
            // The re-entry caused by the posted setText lands here and is accepted unchanged.
            return null;
        }
        String string = stringBuilder.toString().replaceAll("[ ]", "");

        char lf = '/';

        StringBuilder sb = new StringBuilder();

        if (string.length() == 1 && Pattern.matches("[0-9]", string)) {
            sb.append(string);
        } else if ((string.length() == 2 && Pattern.matches("0[1-9]|1[0-2]", string))) {
            sb.append(string);
            // Example: with "1" in the field, typing "2" gives "12", which matches, so "12/" is
            // posted with the cursor at 3.
            sb.append(lf);
        } else if ((string.length() == 4 && Pattern.matches("(0[1-9]|1[0-2])/[0-9]", string))) {
            sb.append(string);
        } else if ((string.length() == 5 && Pattern.matches("(0[1-9]|1[0-2])/[0-9]{2}", string))) {
            sb.append(string);
        } else {
            // An empty return drops only the typed characters, so the field keeps its previous
            // text.
            return "";
        }

        if (!TextUtils.isEmpty(sb) && !sb.toString().equals(this.mOldValue)) {
            if (atomicFlag.get()) {
                atomicFlag.set(false);
                String value = sb.toString();
                this.mOldValue = value;
                this.mTextView.post(() -> {
                    mTextView.setText(value);
                    if (mTextView instanceof EditText) {
                        ((EditText) mTextView).setSelection(value.length());
                    }
                    atomicFlag.set(true);
                });
            }
        }
        // Null keeps the raw edit. The posted setText, if any, then replaces the whole text.
        return null;
    }
}
