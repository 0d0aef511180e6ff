/*
 * Regroups the field's characters into blocks of four separated by single spaces, for example
 * "123456789" becomes "1234 5678 9". Typed text that fails the RegularUtils check is dropped, and
 * a toast is posted. Otherwise the edit is applied to a copy of the text, spaces are stripped, the
 * text is regrouped, and the result is posted back with setText and a new cursor position.
 * mOldValue lets that posted write pass back through filter unchanged, and atomicFlag keeps a
 * second write from being posted while one is pending.
 */
package com.fenretix.sdk.wepay.widget;

import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.fenretix.sdk.wepay.R;
import com.fenretix.sdk.wepay.utlis.RegularUtils;
import com.fenretix.utils.extentions.AndroidX;

import java.util.concurrent.atomic.AtomicBoolean;

public class FormatNumberByFourDigits implements InputFilter {

    private static final String WHITE_SPACE = " ";
    /**
     * True while no posted write is pending. The runnable sets it back after setText.
     */
    private final AtomicBoolean atomicFlag = new AtomicBoolean(true);
    private final TextView mTextView;
    private String mOldValue;

    public FormatNumberByFourDigits(TextView textView) {
        this.mTextView = textView;
    }

    /**
     * Returns 1 when the character just before startPosition + length in the formatted value is a
     * space, otherwise 0. The caller uses this to move the cursor past a space that formatting put
     * in front of it. An out-of-range substring is caught and gives 0.
     */
    private int getInsertInsertCursor(String value, int startPosition, int length) {
        if ((length = startPosition + length) > 0) {
            try {
                String replace = value.substring(length - 1, length);
                if (WHITE_SPACE.equals(replace)) {
                    return 1;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return 0;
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
        if (!TextUtils.isEmpty(source) && !RegularUtils.matchDigitalWithSpaces(source.toString())) {
            mTextView.post(() -> {
                AndroidX.showToast(mTextView.getContext(), R.string.wbx_sdk_text_only_support_input_digital_hint);
            });
            // An empty return drops the typed characters. The posted toast tells the user why.
            return "";
        }

        SpannableStringBuilder stringBuilder = new SpannableStringBuilder(dest);
        if (dstart == dend) {
            stringBuilder = stringBuilder.insert(dstart, source, start, end);
        } else {
            stringBuilder = stringBuilder.replace(dstart, dend, source, start, end);
        }
        // 去掉空字符串，如果与原有值相同，则无需格式化
        if (!TextUtils.isEmpty(mOldValue) && this.mOldValue.equals(stringBuilder.toString())) {
            // The re-entry from the posted setText is accepted as is here.
            return null;
        }
        // 获取修改后的内容
        char[] source_c = stringBuilder.toString().replaceAll("[ ]", "").toCharArray();
        StringBuilder sb = new StringBuilder();
        // 开始格式化处理
        for (int i = 0; i < source_c.length; i++) {
            // Adds a space before indexes 4, 8, 12 and so on of the space-free text.
            if (i > 0 && i % 4 == 0) {
                sb.append(WHITE_SPACE);
            }
            sb.append(source_c[i]);
        }
        String compareSb = sb.toString();
        if (!compareSb.equals(this.mOldValue)) {
            if (atomicFlag.get()) {
                atomicFlag.set(false);
                String value = sb.toString();
                this.mOldValue = value;
                this.mTextView.post(() -> {
                    mTextView.setText(value);
                    if (mTextView instanceof EditText) {
                        // Example: the field holds "1234" and "5" is typed at 4. The value becomes
                        // "1234 5", index 4 is a space, and the cursor goes to min(6, 4 + 1 + 1) =
                        // 6. For deletions and replacements the cursor goes to dstart, capped at
                        // the value's length.
                        int selection = Math.min(value.length(), (dstart == dend ? (dstart + end + getInsertInsertCursor(value, dstart, end)) : dstart));
                        ((EditText) mTextView).setSelection(selection);
                    }
                    atomicFlag.set(true);
                });
            }
        }

        return null;
    }
}
