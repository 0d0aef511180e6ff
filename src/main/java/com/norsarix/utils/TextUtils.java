package com.norsarix.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

public class TextUtils {

    /**
     * Puts the text on the clipboard.
     */
    public static void copy(Context context, String text) {
        ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboardManager.setPrimaryClip(ClipData.newPlainText(null, text));
    }

    /**
     * True when the text holds a character other than letters, digits, Chinese characters,
     * spaces and the address marks - # ( ) , . and their full-width forms.
     */
    public static boolean isSpecialCharacters(String text) {
        return !text.matches("[\\p{L}\\p{N}\\s\\-#()（）,，.。]*");
    }
}
