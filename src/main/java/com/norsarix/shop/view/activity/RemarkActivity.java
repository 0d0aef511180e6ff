/*
 * Lets the user edit a remark of up to 50 characters, pre-filling the editor from the "remark"
 * extra of the launching intent. The confirm button and system back both write the outcome under
 * "remarkBack" into that same intent and return it as the result. The placeholder text stands for
 * an empty remark in both directions. The top-bar back view closes without setting any result.
 */
package com.norsarix.shop.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.norsarix.shop.R;
import com.norsarix.shop.view.LimitScrollEditText;
import com.norsarix.utils.StatusBarUtils;

public class RemarkActivity extends AppCompatActivity {

    private LimitScrollEditText limitEditText;
    private RelativeLayout remarkBack;
    /**
     * Holds the launching intent, which is reused as the result, so the caller gets its original
     * extras back plus "remarkBack"; it is assigned in onCreate before any handler reads it.
     */
    Intent intent;
    private Button remarkAdd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_remark);
        StatusBarUtils.setImmersiveStatusBar(this, true);
        // Must run before the listeners below are attached, because the view fields are null until
        // then.
        initView();
        remarkBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing without setResult gives the caller RESULT_CANCELED and no data intent,
                // so no "remarkBack" arrives, unlike with system back.
                RemarkActivity.this.finish();
            }
        });


        limitEditText.setMaxLength(50);//可输入的最大字数
        limitEditText.setBackground(null);//去掉edittext背景

        intent = getIntent();
        String remark = intent.getStringExtra("remark");
        if (!TextUtils.isEmpty(remark)){
            // An incoming placeholder opens an empty editor. A null or empty remark leaves the
            // editor's layout default untouched.
            if (remark.equals("给商家留言")){
                limitEditText.setContent("");
            }else {
                limitEditText.setContent(remark);
            }
        }
        remarkAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Blank or whitespace-only input is sent back as the placeholder, so "   " becomes
                // the placeholder rather than an empty string.
                if (TextUtils.isEmpty(limitEditText.getText().trim()) || limitEditText.getText().trim() == null){
                    intent.putExtra("remarkBack","给商家留言");
                }else {
                    intent.putExtra("remarkBack",limitEditText.getText().trim());
                }
                // The result is RESULT_CANCELED, so callers must read the extra rather than test
                // for RESULT_OK.
                setResult(RESULT_CANCELED,intent);
                finish();

            }
        });

    }

    @Override
    public void onBackPressed() {

        // System back discards edits and returns the remark passed in, or the placeholder if none;
        // the result must be set before super finishes the activity.
        String remark = intent.getStringExtra("remark");
        intent.putExtra("remarkBack",TextUtils.isEmpty(remark) ? "给商家留言" : remark);
        setResult(RESULT_CANCELED,intent);
        super.onBackPressed();

    }

    private void initView() {

        limitEditText = (LimitScrollEditText) findViewById(R.id.limitEditText);
        remarkAdd = (Button) findViewById(R.id.remark_add);
        remarkBack = (RelativeLayout) findViewById(R.id.remark_back);

    }
}
