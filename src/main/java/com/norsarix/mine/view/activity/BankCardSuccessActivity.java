/*
 * Shows the card-bound success screen. order picks the button label, and orderType picks whether
 * the button and the success icon use the SaaSUtils main colour or the saved topic colour. Both
 * the button and the back view simply trigger a back press.
 */
package com.norsarix.mine.view.activity;

import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.LightingColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.norsarix.mine.R;
import com.norsarix.utils.SaaSUtils;
import com.norsarix.utils.SharedPreferencesUtils;

@Route(path = "/mine/BankCardSuccessActivity")
public class BankCardSuccessActivity extends AppCompatActivity {

    private String mTopicColor;
    @Autowired
    boolean order = false;
    @Autowired
    int orderType = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before order and orderType are read below; otherwise their defaults of false
        // and 2 would always apply.
        ARouter.getInstance().inject(this);
        getWindow().setBackgroundDrawable(getResources().getDrawable(R.drawable.bkcolor));
        getWindow().setStatusBarColor(getResources().getColor(R.color.uc_status_bar_normal));

        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        setContentView(R.layout.activity_bank_card_success);
        // Uses "#002FA7" when no topic colour has been saved.
        mTopicColor = SharedPreferencesUtils.sharedPreferencesGetString("topicColor", "#002FA7");
        TextView backOrder = findViewById(R.id.bank_success_back_order);
        // Only orderType 1 refills the button shape with the SaaSUtils main colour. Any other
        // value keeps the drawable's own fill.
        if (orderType == 1) {
            GradientDrawable myGrad = (GradientDrawable) getDrawable(com.norsarix.home.R.drawable.button_dp20_border_bg);
            myGrad.setColor(Color.parseColor(SaaSUtils.UNI07_MAIN_COLOR));
            backOrder.setBackground(myGrad);
        }

        if (order) {
            backOrder.setText("返回下单");
        } else {
            backOrder.setText("返回");
        }

        backOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                onBackPressed();
            }
        });
        findViewById(R.id.bank_card_success_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        ImageView successImg = findViewById(R.id.bank_success_img);
        Resources resources = getResources();
        // The cast requires a bitmap resource. LightingColorFilter leaves alpha alone and maps
        // each colour channel to src*c/255 + c, capped at 255. For a channel value c of 0xA7
        // (167), a white pixel gives 334, capped to 255, and a black pixel gives 167.
        BitmapDrawable drawable = (BitmapDrawable) resources.getDrawable(com.norsarix.widget.R.mipmap.bank_card_success);
        if (orderType == 1) {
            drawable.setColorFilter(new LightingColorFilter(Color.parseColor(SaaSUtils.UNI07_MAIN_COLOR), Color.parseColor(SaaSUtils.UNI07_MAIN_COLOR)));
        } else {
            drawable.setColorFilter(new LightingColorFilter(Color.parseColor(mTopicColor), Color.parseColor(mTopicColor)));
        }
        successImg.setImageDrawable(drawable);
    }


}
