/*
 * Lets a user set a first password by checking two matching password entries, a phone number and
 * an SMS code, then handing them to ForgetPasswordPresenter. The code button asks the presenter to
 * send an SMS and starts a one-second Timer countdown that rewrites the button label. That label
 * text also decides whether another send is allowed. The presenter calls back into
 * refreshSendCode, which stores smsId for the later submit, and into refresh, which closes the
 * screen on code 200. The timer is cancelled when a send fails, before each restart and in
 * onDestroy.
 */
package com.norsarix.mine.view.activity;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.norsarix.login.contract.ForgetPasswordContract;
import com.norsarix.login.model.ForgetPasswordModel;
import com.norsarix.login.presenter.ForgetPasswordPresenter;
import com.norsarix.mine.R;
import com.norsarix.mvp.api.ApiAppId;
import com.norsarix.mvp.bean.BaseEntity;
import com.norsarix.mvp.bean.ForgetPasswordEntity;
import com.norsarix.mvp.bean.SendMessageCodeEntity;
import com.norsarix.mvp.view.BaseMvpActivity;
import com.norsarix.utils.DisplayUtils;
import com.norsarix.utils.SharedPreferencesUtils;
import com.norsarix.utils.ToastUtils;

import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Pattern;

public class FirstSetPasswordActivity extends BaseMvpActivity<ForgetPasswordPresenter> implements ForgetPasswordContract.ForgetPasswordIView{
    private EditText edit1,edit2,edit3,edit4;
    private TextView submit,getCode;
    private ForgetPasswordPresenter forgetPasswordPresenter;
    private String mTopicColor;
    private ImageView show,show2;
    /**
     * Click counters for the two eye icons; an odd value shows the matching field in plain text
     * and an even value masks it.
     */
    private int count = 0,count1 = 0;
    /**
     * Id from the send-code response; submit passes whatever value this holds at the moment of the
     * click.
     */
    private String smsId = "";
    /**
     * Seconds left in the resend countdown; each tick shows the value and then decrements it, so a
     * full run leaves it at -1 until a resend sets it back to 60.
     */
    private int acquireCount = 60;
    /**
     * Only one countdown timer is kept; acquireNum cancels the old one before replacing it.
     */
    private Timer timer;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_first_set_password;
    }

    @Override
    protected void initView() {
        getWindow().setBackgroundDrawable(getResources().getDrawable(R.drawable.bkcolor));
        getWindow().setStatusBarColor(getResources().getColor(R.color.uc_status_bar_normal));
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        // Topic color from shared preferences, falling back to "#002FA7"; it tints the code
        // button's border and text and fills the submit button.
        mTopicColor = SharedPreferencesUtils.sharedPreferencesGetString("topicColor","#002FA7");
        forgetPasswordPresenter = new ForgetPasswordPresenter(new ForgetPasswordModel(),this);
        // Views must be bound before the drawables below are applied to getCode and submit.
        initFindId();
        GradientDrawable gd = (GradientDrawable) getResources().getDrawable(R.drawable.corner_view_dp8_blue);
        // The 1 dp border width is converted to pixels for this screen's density.
        gd.setStroke(DisplayUtils.dp2px(this,1),Color.parseColor(mTopicColor));
        getCode.setBackground(gd);
        getCode.setTextColor(Color.parseColor(mTopicColor));
        GradientDrawable gd2 = (GradientDrawable) getResources().getDrawable(com.norsarix.home.R.drawable.button_dp20_border_bg);
        gd2.setColor(Color.parseColor(mTopicColor));
        submit.setBackground(gd2);
        // Compiled once and reused by every submit click. It needs eleven digits: a three-digit
        // prefix from the listed ranges, then exactly eight digits. matches() requires the whole
        // field to fit, so spaces or extra characters fail.
        Pattern p = Pattern.compile("(13[0-9]|14[579]|15[0-3,5-9]|16[6]|17[0135678]|18[0-9]|19[89])\\d{8}");
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in a fixed order and stop at the first failure, each with its own
                // toast: password empty, confirmation empty, the two entries differ, phone fails
                // the pattern, code empty. The request is sent only when every check passes.
                if (edit1.getText().toString().equals("")){
                    Toast.makeText(FirstSetPasswordActivity.this,"请输入密码", Toast.LENGTH_SHORT).show();
                }else if (edit2.getText().toString().equals("")){
                    Toast.makeText(FirstSetPasswordActivity.this,"请输入确认密码", Toast.LENGTH_SHORT).show();
                }else if (!edit1.getText().toString().equals(edit2.getText().toString())){
                    Toast.makeText(FirstSetPasswordActivity.this,"两次输入密码不一致", Toast.LENGTH_SHORT).show();
                }else if (!p.matcher(edit3.getText().toString()).matches()){
                    Toast.makeText(FirstSetPasswordActivity.this,"手机号码格式错误", Toast.LENGTH_SHORT).show();
                }else if (TextUtils.isEmpty(edit4.getText().toString())){
                    Toast.makeText(FirstSetPasswordActivity.this,"验证码为空", Toast.LENGTH_SHORT).show();
                }else {
                    // Arguments go in the order phone, password, smsId, typed code; smsId comes
                    // from the last successful send-code response.
                    forgetPasswordPresenter.requestForgetPassword(edit3.getText().toString(), edit1.getText().toString(), smsId, edit4.getText().toString());
                }
            }
        });
        getCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only emptiness is checked before sending; the phone pattern is applied on
                // submit.
                if (TextUtils.isEmpty(edit3.getText().toString())) {
                    ToastUtils.makeToast(FirstSetPasswordActivity.this, "请输入手机号码");
                }else {
                    // The label chooses the action. The initial acquire text and the resend text
                    // both start a send. A countdown label, a number followed by units, matches
                    // neither, so taps during the countdown do nothing.
                    if (getCode.getText().equals(getResources().getString(com.norsarix.login.R.string.acquire_verification_code))) {
                        forgetPasswordPresenter.requestSendMessageCode(Long.parseLong(ApiAppId.AppId), edit3.getText().toString(), 6);
                        // The first send relies on acquireCount still holding its initial 60.
                        acquireNum();
                    } else if (getCode.getText().equals(getResources().getString(com.norsarix.login.R.string.again_send))) {
                        forgetPasswordPresenter.requestSendMessageCode(Long.parseLong(ApiAppId.AppId), edit3.getText().toString(), 6);
                        // The reset is needed because a finished countdown leaves acquireCount at
                        // -1.
                        acquireCount = 60;
                        acquireNum();
                    }
                }
            }
        });
        findViewById(R.id.first_set_password_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        show.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                count++;
                // Example: the first tap makes count 1 (odd) and reveals the text with the reveal
                // icon; the second makes it 2 and masks it again.
                if (count % 2 != 0){
                    edit1.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    show.setImageResource(com.norsarix.widget.R.mipmap.reveal);
                }else {
                    edit1.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    show.setImageResource(com.norsarix.widget.R.mipmap.conceal);
                }
            }
        });
        show2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                count1++;
                // Same parity toggle as above, for the confirmation field, using its own counter.
                if (count1 % 2 != 0){
                    edit2.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    show2.setImageResource(com.norsarix.widget.R.mipmap.reveal);
                }else {
                    edit2.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    show2.setImageResource(com.norsarix.widget.R.mipmap.conceal);
                }
            }
        });
    }

    private void initFindId() {
        edit1 = findViewById(R.id.first_set_password);
        edit2 = findViewById(R.id.first_set_password_verify);
        edit3 = findViewById(R.id.first_set_phone);
        edit4 = findViewById(R.id.first_set_verify_code);
        submit = findViewById(R.id.submit_first_set_password);
        show = findViewById(R.id.first_set_password_show);
        show2 = findViewById(R.id.first_set_password_show2);
        getCode = findViewById(R.id.set_pass_get_code);
    }

    @Override
    public void refresh(BaseEntity entity) {
        // The cast assumes the presenter passes a ForgetPasswordEntity to this callback.
        ForgetPasswordEntity myEntity = (ForgetPasswordEntity) entity;
        // Code 200 counts as success and closes the screen; any other code shows the server
        // message and keeps the form open.
        if (myEntity.getCode() == 200){
            ToastUtils.makeToast(FirstSetPasswordActivity.this, "设置成功");
            finish();
        }else {
            ToastUtils.makeToast(FirstSetPasswordActivity.this, "" + myEntity.getMessage());
        }
    }

    @Override
    public void fail(Throwable e) {
        // Concatenating with "" turns a null message into the text null instead of throwing.
        ToastUtils.makeToast(FirstSetPasswordActivity.this, "" + e.getMessage());
    }

    @Override
    public void refreshSendCode(BaseEntity entity) {
        SendMessageCodeEntity sendMessageCodeEntity = (SendMessageCodeEntity) entity;
        // Kept for the next submit; a later send replaces it.
        smsId = sendMessageCodeEntity.getData();
    }

    @Override
    public void failSendCode(Throwable e) {
        // Stops the countdown so the next tick cannot overwrite the label change below.
        if (timer != null) {
            timer.cancel();
        }
        // The resend text re-enables the code button, because its click handler accepts that
        // label.
        getCode.setText(getResources().getString(com.norsarix.login.R.string.again_send));
        ToastUtils.makeToast(FirstSetPasswordActivity.this, "" + e.getMessage());

    }

    private void acquireNum() {
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                // A TimerTask runs on the Timer's background thread, so the label update is posted
                // to the UI thread.
                runOnUiThread(new java.lang.Runnable() {
                    @Override
                    public void run() {
                        getCode.setText(acquireCount + getResources().getString(com.norsarix.login.R.string.count_down_units));
                        // At 0 the label first shows the count, then switches to the resend text
                        // and the task is cancelled; the decrement below still runs once more.
                        // Trace from 60: the tick at 0 s shows 60, at 59 s shows 1, and at 60 s
                        // shows 0 and then the resend text, leaving acquireCount at -1.
                        if (acquireCount == 0){
                            getCode.setText(getResources().getString(com.norsarix.login.R.string.again_send));
                            // This resolves to the enclosing TimerTask's cancel, which stops
                            // further runs of this task.
                            cancel();
                        }
                        acquireCount--;
                    }
                });
            }
        };
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        // No initial delay, then one tick every 1000 ms.
        timer.schedule(task,0,1000);
    }

    @Override
    protected void onDestroy() {
        // Cancelling here stops ticks from posting label updates once the activity is destroyed.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }
}
