/*
 * Second step of phone rebinding: it shows the number passed in as the "phone" extra, sends an SMS
 * code to it through LoginPresenter, and hands the typed code and the server's smsId on to
 * BindingPhoneThirdActivity. The code button's label also acts as its state. A tap sends only when
 * the label reads the acquire or resend text, and the one-second countdown in acquireNum rewrites
 * the label in between. refreshSendCode stores smsId, failSendCode stops the countdown, and
 * onDestroy cancels any timer still running.
 */
package com.norsarix.mine.view.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.norsarix.login.contract.LoginContract;
import com.norsarix.login.model.LoginModel;
import com.norsarix.login.presenter.LoginPresenter;
import com.norsarix.mine.R;
import com.norsarix.mvp.api.ApiAppId;
import com.norsarix.mvp.bean.BaseEntity;
import com.norsarix.mvp.bean.SendMessageCodeEntity;
import com.norsarix.mvp.view.BaseMvpActivity;
import com.norsarix.utils.DisplayUtils;
import com.norsarix.utils.SharedPreferencesUtils;

import java.util.Timer;
import java.util.TimerTask;

public class BindingPhoneSecondActivity extends BaseMvpActivity<LoginPresenter> implements LoginContract.LoginIView {

    private View back;
    private String topicColor;
    private TextView phoneFormer,secondGetCode;
    private String phone;
    private TextView toThird;
    private EditText phoneCode2;
    /**
     * Server id of the last sent code. It stays empty until refreshSendCode runs, so moving on
     * before that reply arrives forwards an empty smsId2.
     */
    private String smsId="";
    private LoginPresenter mLoginPresenter;
    /**
     * Seconds left before a resend is allowed. It starts at 60, so the first send needs no reset,
     * while a resend sets it back to 60 before starting a new timer.
     */
    private int acquireCount = 60;
    private Timer timer;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_binding_phone_second;
    }

    @Override
    protected void initView() {
        getWindow().setBackgroundDrawable(getResources().getDrawable(R.drawable.bkcolor));
        getWindow().setStatusBarColor(getResources().getColor(R.color.uc_status_bar_normal));
        View decorView = getWindow().getDecorView();
        int option = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        decorView.setSystemUiVisibility(option);

        Intent intent = getIntent();
        phone = intent.getStringExtra("phone");

        back = findViewById(R.id.binding_phone_second_back);
        phoneFormer = (TextView) findViewById(R.id.phone_former);
        toThird = (TextView) findViewById(R.id.to_binding_phone_third);
        phoneCode2 = (EditText) findViewById(R.id.phone_code2);
        phoneFormer.setText(phone);
        secondGetCode = (TextView) findViewById(R.id.second_get_code);
        // Theme colour from shared preferences, defaulting to #002FA7. It tints the code button's
        // text and border and fills the next-step button.
        topicColor = SharedPreferencesUtils.sharedPreferencesGetString("topicColor", "#002FA7");
        mLoginPresenter = new LoginPresenter(new LoginModel(),this);

        secondGetCode.setTextColor(Color.parseColor(topicColor));
        GradientDrawable gradientDrawable1 = (GradientDrawable) getResources().getDrawable(com.norsarix.home.R.drawable.button_dp20_border_bg);
        gradientDrawable1.setColor(Color.parseColor(topicColor));
        toThird.setBackground(gradientDrawable1);
        GradientDrawable gradientDrawable2 = (GradientDrawable) getResources().getDrawable(R.drawable.corner_view_dp8_blue);
        gradientDrawable2.setStroke(DisplayUtils.dp2px(this, 1),Color.parseColor(topicColor));
        secondGetCode.setBackground(gradientDrawable2);

        secondGetCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The two string resources gate the tap. While the label shows a countdown such as
                // 42 plus the units text, neither branch matches and the tap is ignored.
                if (secondGetCode.getText().equals(getResources().getString(com.norsarix.login.R.string.acquire_verification_code))){
                    // Requests a code for the current number with type 5 and the app id parsed as
                    // a long. The countdown starts at once, without waiting for the reply.
                    mLoginPresenter.requestSendMessageCode(Long.parseLong(ApiAppId.AppId), phone, 5);
                    acquireNum();
                }else if (secondGetCode.getText().equals(getResources().getString(com.norsarix.login.R.string.again_send))){
                    mLoginPresenter.requestSendMessageCode(Long.parseLong(ApiAppId.AppId), phone, 5);
                    acquireCount = 60;
                    acquireNum();
                }
            }
        });

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

       toThird.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View view) {
               String phoneCode = phoneCode2.getText().toString();
               // An empty code field blocks the step without a message. The code is not checked
               // here; it is only handed on with smsId for the third screen to submit.
               if (!TextUtils.isEmpty(phoneCode)) {
                   Intent intent1 = new Intent(BindingPhoneSecondActivity.this, BindingPhoneThirdActivity.class);
                   intent1.putExtra("phoneCode2",phoneCode);
                   intent1.putExtra("smsId2",smsId);
                   startActivity(intent1);
               }

           }
       });
    }

    /**
     * Ticks immediately and then every 1000 ms. Each tick updates the label through runOnUiThread
     * because Timer runs its tasks on a background thread.
     */
    private void acquireNum() {
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // With acquireCount at 60, the first tick shows 60 and leaves 59. The
                        // sixty-first tick, about 60 s later, shows 0, swaps in the resend text
                        // and cancels the task, leaving the count at -1 until a resend resets it.
                        secondGetCode.setText(acquireCount + getResources().getString(com.norsarix.login.R.string.count_down_units));

                        if (acquireCount == 0) {
                            secondGetCode.setText(getResources().getString(com.norsarix.login.R.string.again_send));
                            // Cancels the enclosing TimerTask, not the Timer. The Timer is
                            // cancelled on the next acquireNum call or in onDestroy.
                            cancel();
                        }
                        acquireCount--;
                    }
                });
            }
        };
        // Cancelling the old timer first keeps two tasks from decrementing the same count at once.
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        timer.schedule(timerTask, 0, 1000);
    }

    @Override
    public void refreshSendCode(BaseEntity bean) {
        SendMessageCodeEntity mSendMessageCodeEntity = (SendMessageCodeEntity) bean;
        smsId = mSendMessageCodeEntity.getData();
    }

    @Override
    public void failSendCode(Throwable e) {
        // Clearing the timer and showing the resend text lets the user retry at once after a
        // failed send.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        secondGetCode.setText(getResources().getString(com.norsarix.login.R.string.again_send));
    }

    @Override
    protected void onDestroy() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        super.onDestroy();
    }

    @Override
    public void refresh(BaseEntity bean) {

    }

    @Override
    public void fail(Throwable e) {

    }

    @Override
    public void refreshState(BaseEntity bean) {

    }

    @Override
    public void failState(Throwable e) {

    }

    @Override
    public void refreshUserTool(BaseEntity bean) {

    }

    @Override
    public void failUserTool(Throwable e) {

    }

    @Override
    public void refreshWalletToken(BaseEntity bean) {

    }

    @Override
    public void failWalletToken(Throwable e) {

    }

    @Override
    public void refreshWalletDetail(BaseEntity bean) {

    }

    @Override
    public void failWalletDetail(Throwable e) {

    }

    @Override
    public void refreshUserCenter(BaseEntity bean) {

    }

    @Override
    public void refreshUsersig(BaseEntity bean) {

    }

    @Override
    public void failUserSig(Throwable e) {

    }
}
