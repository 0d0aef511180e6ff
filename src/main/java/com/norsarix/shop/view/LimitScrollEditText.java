package com.norsarix.shop.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norsarix.shop.R;

/**
 * 限制字数、可滚动的多行输入框，右下角显示“已输入/上限”。
 */
public class LimitScrollEditText extends LinearLayout {

    private final EditText editText;
    private final TextView countText;
    private int maxLength = 100;

    public LimitScrollEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.LimitScrollEditText);
        String hint = ta.getString(R.styleable.LimitScrollEditText_hint);
        maxLength = ta.getInt(R.styleable.LimitScrollEditText_maxLength, maxLength);
        ta.recycle();

        editText = new EditText(context);
        editText.setGravity(Gravity.TOP | Gravity.START);
        editText.setMinLines(4);
        editText.setVerticalScrollBarEnabled(true);
        editText.setHint(hint);
        addView(editText, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        countText = new TextView(context);
        countText.setTextColor(Color.GRAY);
        countText.setGravity(Gravity.END);
        addView(countText, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                showCount();
            }
        });
        setMaxLength(maxLength);
    }

    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        showCount();
    }

    public void setContent(String content) {
        editText.setText(content);
        editText.setSelection(editText.getText().length());
    }

    /**
     * 背景同时作用于内部输入框，setBackground(null) 去掉输入框的下划线
     */
    @Override
    public void setBackground(Drawable background) {
        super.setBackground(background);
        if (editText != null) {
            editText.setBackground(background);
        }
    }

    public String getText() {
        return editText.getText().toString();
    }

    private void showCount() {
        countText.setText(editText.getText().length() + "/" + maxLength);
    }
}
