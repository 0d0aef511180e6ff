package com.fenretix.sdk.wepay.platform.function;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * TextWatcher with empty bodies; override what you need.
 */
public abstract class TextWatcherAdapter implements TextWatcher {
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
