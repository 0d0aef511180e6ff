/*
 * Regroups phone-number style input as three characters, a space, then blocks of four, for example
 * "13812345678" becomes "138 1234 5678". Typed text that fails the RegularUtils check is dropped
 * and a toast is posted. A valid edit is applied to a copy, spaces are stripped, the text is
 * regrouped, and the result is posted back with setText and a cursor position. mOldValue lets that
 * write pass back through filter, and atomicFlag stops a second write from being posted while one
 * is pending.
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

public class FormatNumberByPhoneNumber implements InputFilter {

    private static final String WHITE_SPACE = " ";
    /**
     * True while no posted write is pending. The runnable sets it back after setText.
     */
    private final AtomicBoolean atomicFlag = new AtomicBoolean(true);
    private final TextView mTextView;
    private String mOldValue;

    public FormatNumberByPhoneNumber(TextView textView) {
        this.mTextView = textView;
    }

    /**
     * Returns 1 when the formatted value has a space just before startPosition + length, so the
     * cursor can step past it. An out-of-range substring is caught and gives 0.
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

        if (!TextUtils.isEmpty(source) && !RegularUtils.matchDigitalWithMaskWithSpaces(source.toString())) {
            mTextView.post(() -> {
                AndroidX.showToast(mTextView.getContext(), R.string.wbx_sdk_text_only_support_input_digital_hint);
            });
            // An empty return drops the typed characters. The posted toast explains the rejection.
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
            // The re-entry from the posted setText is accepted unchanged.
            return null;
        }
        // 获取修改后的内容
        char[] source_c = stringBuilder.toString().replaceAll("[ ]", "").toCharArray();
        StringBuilder sb = new StringBuilder();
        // 开始格式化处理
        for (int i = 0; i < source_c.length; i++) {
            // The i < 4 bound means this adds a space before index 3 only.
            if (i > 0 && i < 4 && i % 3 == 0) {
                sb.append(WHITE_SPACE);
            }
            // Adds spaces before indexes 7, 11, 15 and so on, so the blocks after the first three
            // characters hold four each.
            if (i > 4 && i % 4 == 3) {
                sb.append(WHITE_SPACE);
            }
            sb.append(source_c[i]);
        }
        String compareSb = sb.toString();
        // 格式化后与当前内容相同（例如只删除了分隔空格），则保留原内容
        if (compareSb.equals(dest.toString())) {
            // Returning the replaced span puts back what the edit removed. Deleting a lone
            // separator space therefore restores it, and inserting only a space at a cursor
            // inserts nothing.
            return dest.subSequence(dstart, dend);
        }
        if (!compareSb.equals(this.mOldValue)) {
            if (atomicFlag.get()) {
                atomicFlag.set(false);
                String value = sb.toString();
                this.mOldValue = value;
                this.mTextView.post(() -> {
                    mTextView.setText(value);
                    if (mTextView instanceof EditText) {
                        // Inserts put the cursor after the typed text, plus one if a space now
                        // precedes it. Deletions and replacements put it at dstart, capped at the
                        // value's length.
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
