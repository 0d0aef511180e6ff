/*
 * Regroups identity-number style input of up to 18 characters, which must be digits with at most
 * one trailing X or x. A space goes after the sixth and after the fourteenth character, for
 * example "123456789012345678" becomes "123456 78901234 5678". Typed text that fails the
 * RegularUtils check is dropped and a toast is posted. A valid edit is applied to a copy of the
 * text, checked, regrouped, and posted back with setText. mOldValue recognises that write when it
 * re-enters filter, and atomicFlag allows only one pending write.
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
import java.util.regex.Pattern;

public class FormatNumberByIdentificationNumber implements InputFilter {

    private static final String WHITE_SPACE = " ";
    /**
     * True while no posted write is pending. The runnable sets it back after setText.
     */
    private final AtomicBoolean atomicFlag = new AtomicBoolean(true);
    private final TextView mTextView;
    private String mOldValue;

    public FormatNumberByIdentificationNumber(TextView textView) {
        this.mTextView = textView;
    }

    /**
     * Returns 1 when the formatted value has a space just before startPosition + length, so the
     * cursor can skip over it. Out-of-range positions are caught and give 0.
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
        if (!TextUtils.isEmpty(source) && !RegularUtils.matchChinaIdNumberWithSpaces(source.toString())) {
            mTextView.post(() -> {
                AndroidX.showToast(mTextView.getContext(), R.string.wbx_sdk_text_id_number_error_hint);
            });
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
        String string = stringBuilder.toString().replaceAll("[ ]", "");
        // 如果输入的长度超过18位，则判断输入的是否为删除键，如果为删除键，则不采取拦截，否则，返回空字符串
        if (string.length() > 18 && !TextUtils.isEmpty(source)) {
            // An insert that would take the text past 18 characters is dropped. A deletion has an
            // empty source and is let through, so an over-long value can still be shortened.
            return "";
        }
        String regex = "[0-9]*[Xx]?";
        if (!Pattern.matches(regex, string)) {
            // Rejects anything other than digits followed by at most one X or x at the end. An X
            // in the middle therefore drops the whole edit.
            return "";
        }
        char[] chars = string.toCharArray();
        StringBuilder sb = new StringBuilder();
        // 开始格式化处理
        for (int i = 0; i < chars.length; i++) {
            // The i < 7 bound means this adds a space before index 6 only.
            if (i > 0 && i < 7 && i % 6 == 0) {
                sb.append(WHITE_SPACE);
            }
            // Within 18 characters this adds a space before index 14 only. Index 7 is excluded by
            // i > 7.
            if (i > 7 && i % 7 == 0) {
                sb.append(WHITE_SPACE);
            }
            sb.append(chars[i]);
        }
        String compareSb = sb.toString();
        // Also posts when the formatted text equals mOldValue but differs from the raw edit. For
        // example, if only a separator space was deleted, the spaced text is written back.
        if (!compareSb.equals(this.mOldValue) || !compareSb.equals(stringBuilder.toString())) {
            if (atomicFlag.get()) {
                atomicFlag.set(false);
                String value = sb.toString();
                this.mOldValue = value;
                this.mTextView.post(() -> {
                    mTextView.setText(value);
                    if (mTextView instanceof EditText) {
                        // Inserts put the cursor after the typed text, plus one if a space now
                        // sits just before it. Deletions and replacements put it at dstart, capped
                        // at the value's length.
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
