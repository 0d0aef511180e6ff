package com.norsarix.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Title, message and up to two buttons. A button shows only once its listener is set; a button
 * tap calls the listener, which decides whether to dismiss.
 */
public class DialogUtils extends Dialog {

    private final TextView titleTv;
    private final TextView messageTv;
    private final Button yesBtn;
    private final Button noBtn;
    private onYesOnclickListener yesOnclickListener;
    private onNoOnclickListener noOnclickListener;

    public DialogUtils(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        int pad = DisplayUtils.dp2px(context, 16);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        root.setBackgroundColor(Color.WHITE);

        titleTv = new TextView(context);
        titleTv.setTextSize(17);
        titleTv.setTextColor(Color.BLACK);
        titleTv.setGravity(Gravity.CENTER);
        titleTv.setVisibility(View.GONE);
        root.addView(titleTv);

        messageTv = new TextView(context);
        messageTv.setTextSize(14);
        messageTv.setGravity(Gravity.CENTER);
        messageTv.setPadding(0, pad / 2, 0, pad / 2);
        messageTv.setVisibility(View.GONE);
        root.addView(messageTv);

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        noBtn = new Button(context);
        noBtn.setVisibility(View.GONE);
        yesBtn = new Button(context);
        yesBtn.setVisibility(View.GONE);
        buttons.addView(noBtn, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(yesBtn, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(buttons);

        yesBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (yesOnclickListener != null) {
                    yesOnclickListener.onYesClick();
                }
            }
        });
        noBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (noOnclickListener != null) {
                    noOnclickListener.onNoClick();
                }
            }
        });
        setContentView(root);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public void setTitle(String title) {
        titleTv.setText(title);
        titleTv.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
    }

    public void setMessage(String message) {
        messageTv.setText(message);
        messageTv.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
    }

    public void setYesOnclickListener(String str, onYesOnclickListener onYesOnclickListener) {
        yesBtn.setText(str);
        yesBtn.setVisibility(View.VISIBLE);
        this.yesOnclickListener = onYesOnclickListener;
    }

    public void setNoOnclickListener(String str, onNoOnclickListener onNoOnclickListener) {
        noBtn.setText(str);
        noBtn.setVisibility(View.VISIBLE);
        this.noOnclickListener = onNoOnclickListener;
    }

    public interface onYesOnclickListener {
        void onYesClick();
    }

    public interface onNoOnclickListener {
        void onNoClick();
    }
}
