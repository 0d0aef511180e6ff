/*
 * Gates entry to the licence page behind a four-digit code. randomNumbers draws a new code into
 * stringBuilder and shows it on the random button, and the confirm button compares the typed text
 * against it. On a match, the routed merchantId is forwarded to /License/LicenseActivity and this
 * page finishes; otherwise a toast reports the wrong code.
 */
package com.norsarix.home.view.activity;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.norsarix.home.R;
import com.norsarix.utils.SharedPreferencesUtils;
import com.norsarix.utils.StatusBarUtils;

import java.util.Random;

/**
 * 资料验证页面
 */
@Route(path = "/Documents/DocumentsActivity")
public class DocumentsActivity extends AppCompatActivity {

    private EditText documentsEt;
    private Button documentsRandomBtn;
    private Button documentsSureBtn;
    private RelativeLayout documentsBack;
    /**
     * Holds the current code. Each randomNumbers call replaces it, so an earlier code no longer
     * matches.
     */
    StringBuilder stringBuilder;
    private String mTopicColor;
    String merchantId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_documents);
        initView();
    }

    private void initView() {
        StatusBarUtils.setImmersiveStatusBar(this, true);
        ARouter.getInstance().inject(this);
        documentsEt = (EditText) findViewById(R.id.documents_et);
        documentsRandomBtn = (Button) findViewById(R.id.documents_random_btn);
        documentsSureBtn = (Button) findViewById(R.id.documents_sure_btn);
        documentsBack = (RelativeLayout) findViewById(R.id.documents_back);

        // Theme colour string with a fixed hex default. Color.parseColor throws if the stored
        // value is malformed.
        mTopicColor = SharedPreferencesUtils.sharedPreferencesGetString("topicColor", "#002FA7");

        // The cast requires button_20dp_bg to inflate as a GradientDrawable.
        GradientDrawable mSureBt = (GradientDrawable) getDrawable(R.drawable.button_20dp_bg);
        mSureBt.setColor(Color.parseColor(mTopicColor));
        documentsSureBtn.setBackground(mSureBt);


        // A first code is drawn before the listeners are set, so the confirm check always has a
        // value to compare against.
        randomNumbers();

        documentsRandomBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                randomNumbers();
            }
        });

        documentsSureBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The text must equal the code exactly and be four characters long. For example,
                // code 0427 accepts only "0427", because digits are appended as characters and the
                // leading zero is kept.
                if (documentsEt.getText().toString().equals(stringBuilder.toString()) && documentsEt.getText().length() == 4) {
                    // merchantId is passed on unchanged; the licence page parses it as a long.
                    ARouter.getInstance().build("/License/LicenseActivity").withString("merchantId", merchantId).navigation();
                    finish();
                } else {
                    Toast.makeText(DocumentsActivity.this, "验证码输入错误", Toast.LENGTH_SHORT).show();
                }
            }
        });

        documentsBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }


    private void randomNumbers() {
        stringBuilder = new StringBuilder();
        Random r = new Random();
        for (int i = 0; i < 4; i++) {
            // nextInt(10) yields 0 to 9, so each position is one decimal digit and there are
            // 10,000 possible codes.
            int n = r.nextInt(10);
            stringBuilder.append(n);
        }
        documentsRandomBtn.setText(stringBuilder);
    }
}
