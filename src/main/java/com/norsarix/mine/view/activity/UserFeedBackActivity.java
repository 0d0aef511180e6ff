/*
 * A feedback form with a text box, a live character counter, a back button and a submit button.
 * onCreate binds the views through initView, then attaches the listeners. Each edit refreshes the
 * counter from the text length. Submitting shows a success toast and closes the page.
 */
package com.norsarix.mine.view.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.norsarix.mine.R;
import com.norsarix.utils.StatusBarUtils;

@Route(path = "/mine/UserFeedBackActivity")
public class UserFeedBackActivity extends AppCompatActivity {

    private ImageView backImg;
    private EditText userFeedBackEt;
    private TextView userFeedBackWordNum;
    private TextView userFeedBackSave;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_feed_back);
        // Must run before the listeners below, because until then every view field is null.
        initView();

        backImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        userFeedBackEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Counts characters, not words: typing "abc" shows 3 through the word_num format
                // string. Until the first edit, the counter shows whatever the layout sets.
                int lenth=s.length();
                userFeedBackWordNum.setText(getResources().getString(R.string.word_num,lenth));
            }
        });


        userFeedBackSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The toast ("feedback successful") and finish() are the only actions taken on
                // submit.
                Toast.makeText(UserFeedBackActivity.this,"反馈成功",Toast.LENGTH_SHORT).show();
                finish();
            }
        });
    }

    private void initView(){

        StatusBarUtils.setStatusBarMode(UserFeedBackActivity.this, true, com.norsarix.home.R.color.uc_item_selected);
        // Runs ARouter injection for this route. This class declares no injected fields.
        ARouter.getInstance().inject(this);

        backImg=findViewById(R.id.back_img);
        userFeedBackEt=findViewById(R.id.user_feed_back_et);
        userFeedBackWordNum=findViewById(R.id.user_feed_back_word_num);
        userFeedBackSave=findViewById(R.id.user_feed_back_save);
    }
}
