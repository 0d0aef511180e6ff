package com.norsarix.login.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norsarix.login.R;

/**
 * 验证码输入框：一排格子显示已输入的数字，输入满 code_number 位时回调 OnInputListener。
 */
public class GjySerialnumberLayoutNormal extends RelativeLayout {

    private final TextView[] codeViews;
    private final EditText editText;
    private OnInputListener onInputListener;

    public GjySerialnumberLayoutNormal(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.Verificationcode);
        int number = ta.getInt(R.styleable.Verificationcode_code_number, 6);
        int textColor = ta.getColor(R.styleable.Verificationcode_code_text_color, Color.BLACK);
        float textSize = ta.getDimension(R.styleable.Verificationcode_code_text_size, 0);
        ta.recycle();

        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.verification_code, this, true);
        LinearLayout content = findViewById(R.id.ll_code_content);
        codeViews = new TextView[number];
        for (int i = 0; i < number; i++) {
            inflater.inflate(R.layout.verifation_code_item, content, true);
            TextView tv = (TextView) content.getChildAt(i).findViewById(R.id.tv_code);
            tv.setTextColor(textColor);
            if (textSize > 0) {
                tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            }
            codeViews[i] = tv;
        }

        // 透明的输入框盖在格子上，接收键盘输入
        editText = new EditText(context);
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(number)});
        editText.setBackground(null);
        editText.setTextColor(Color.TRANSPARENT);
        editText.setCursorVisible(false);
        addView(editText, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                showCode(s.toString());
            }
        });
        showCode("");
    }

    private void showCode(String code) {
        for (int i = 0; i < codeViews.length; i++) {
            codeViews[i].setText(i < code.length() ? String.valueOf(code.charAt(i)) : "");
            if (i < code.length()) {
                codeViews[i].setBackgroundResource(R.drawable.bg_text_complete);
            } else if (i == code.length()) {
                codeViews[i].setBackgroundResource(R.drawable.bg_text_focus);
            } else {
                codeViews[i].setBackgroundResource(R.drawable.bg_text_normal);
            }
        }
        if (code.length() == codeViews.length && onInputListener != null) {
            onInputListener.onSuccess(code);
        }
    }

    public void setOnInputListener(OnInputListener onInputListener) {
        this.onInputListener = onInputListener;
    }

    public interface OnInputListener {
        void onSuccess(String code);
    }
}
