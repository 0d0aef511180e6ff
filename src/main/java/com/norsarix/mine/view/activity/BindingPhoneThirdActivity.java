/*
 * Final step of phone rebinding: the user types a new number, requests an SMS code for it through
 * UpdatePhonePresenter, and submits that code with a password. The submit also carries the
 * old-number code and smsId brought over from BindingPhoneSecondActivity. Sending uses the same
 * label-gated 60-second countdown as the previous screen, and refreshSendCode fills smsId. refresh
 * handles the update reply: code 200 opens the main screen through ARouter and finishes, and any
 * other code toasts the server's message.
 */
package com.norsarix.mine.view.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.norsarix.mine.R;
import com.norsarix.mine.contract.UpdatePhoneContract;
import com.norsarix.mine.model.UpdatePhoneModel;
import com.norsarix.mine.presenter.UpdatePhonePresenter;
import com.norsarix.mvp.api.ApiAppId;
import com.norsarix.mvp.bean.BaseEntity;
import com.norsarix.mvp.bean.GoodsAddCollectEntity;
import com.norsarix.mvp.bean.SendMessageCodeEntity;
import com.norsarix.mvp.view.BaseMvpActivity;
import com.norsarix.utils.DisplayUtils;
import com.norsarix.utils.SharedPreferencesUtils;
import com.norsarix.utils.ToastUtils;

import java.util.Timer;
import java.util.TimerTask;

public class BindingPhoneThirdActivity extends BaseMvpActivity<UpdatePhonePresenter> implements UpdatePhoneContract.UpdatePhoneIView {

    private TextView nowBinding;
    private EditText bindingThirdCode;
    private EditText thirdLoginPassword;
    private TextView getCode;
    private EditText newPhoneNum;
    /**
     * Id of the code sent to the new number. Submitting is refused while it is still empty.
     */
    private String smsId="";
    private String topicColor;
    private int acquireCount = 60;
    private Timer timer;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_binding_phone_third;
    }

    @Override
    protected void initView() {
        getWindow().setBackgroundDrawable(getResources().getDrawable(R.drawable.bkcolor));
        getWindow().setStatusBarColor(getResources().getColor(R.color.uc_status_bar_normal));
        View decorView = getWindow().getDecorView();
        int option = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        decorView.setSystemUiVisibility(option);

        nowBinding = (TextView) findViewById(R.id.now_binding);
        bindingThirdCode = (EditText) findViewById(R.id.binding_third_code);
        thirdLoginPassword = (EditText) findViewById(R.id.third_login_password);
        getCode = (TextView) findViewById(R.id.get_code);
        findViewById(R.id.binding_phone_third_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        newPhoneNum = (EditText) findViewById(R.id.new_phone_num);

        // Kept in a local variable that both click listeners capture, not in a field.
        UpdatePhonePresenter updatePhonePresenter = new UpdatePhonePresenter(new UpdatePhoneModel(),this);

        Intent intent = getIntent();
        // Code and smsId for the old number from the previous screen. Either is null if the
        // activity is opened without those extras.
        String phoneCode2 = intent.getStringExtra("phoneCode2");
        String smsId2 = intent.getStringExtra("smsId2");

        topicColor = SharedPreferencesUtils.sharedPreferencesGetString("topicColor", "#002FA7");
        GradientDrawable gradientDrawable2 = (GradientDrawable) getResources().getDrawable(R.drawable.corner_view_dp8_blue);
        gradientDrawable2.setStroke(DisplayUtils.dp2px(this, 1), Color.parseColor(topicColor));
        getCode.setBackground(gradientDrawable2);
        getCode.setTextColor(Color.parseColor(topicColor));
        GradientDrawable gradientDrawable3 = (GradientDrawable) getResources().getDrawable(com.norsarix.home.R.drawable.button_dp20_border_bg);
        gradientDrawable3.setColor(Color.parseColor(topicColor));
        nowBinding.setBackground(gradientDrawable3);

        getCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // No send is attempted without a new number. The number's format is not checked
                // here.
                if (TextUtils.isEmpty(newPhoneNum.getText().toString())){
                    ToastUtils.makeToast(BindingPhoneThirdActivity.this, "请先输入新手机号");
                }else {
                    if (getCode.getText().equals(getResources().getString(com.norsarix.login.R.string.acquire_verification_code))){
                        // Type 11 requests a code for the new number, where the previous screen
                        // used 5 for the old one. The countdown starts without waiting for the
                        // reply.
                        updatePhonePresenter.requestSendMessageCode(Long.parseLong(ApiAppId.AppId), newPhoneNum.getText().toString(), 11);
                        acquireNum();
                    }else if (getCode.getText().equals(getResources().getString(com.norsarix.login.R.string.again_send))){
                        updatePhonePresenter.requestSendMessageCode(Long.parseLong(ApiAppId.AppId), newPhoneNum.getText().toString(), 11);
                        acquireCount = 60;
                        acquireNum();
                    }
                }

            }
        });

        nowBinding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (TextUtils.isEmpty(newPhoneNum.getText().toString())){
                    Toast.makeText(BindingPhoneThirdActivity.this, "请先输入新手机号", Toast.LENGTH_SHORT).show();
                }else if (TextUtils.isEmpty(phoneCode2) || TextUtils.isEmpty(smsId) || TextUtils.isEmpty(bindingThirdCode.getText().toString())){
                    Toast.makeText(BindingPhoneThirdActivity.this, "请先获取验证码", Toast.LENGTH_SHORT).show();
                }else {
                    if (!TextUtils.isEmpty(phoneCode2)) {
                        // Argument order: the app id twice, then the new code with its smsId, the
                        // new number, the old code with its smsId, and the password.
                        updatePhonePresenter.requestUpdatePhone(Long.parseLong(ApiAppId.AppId), Long.parseLong(ApiAppId.AppId), bindingThirdCode.getText().toString(), smsId, newPhoneNum.getText().toString(), phoneCode2, smsId2, thirdLoginPassword.getText().toString());
                    }
                }
            }
        });
    }

    @Override
    public void refreshSendCode(BaseEntity bean) {
        SendMessageCodeEntity mSendMessageCodeEntity = (SendMessageCodeEntity) bean;
        smsId = mSendMessageCodeEntity.getData();
    }

    private void acquireNum() {
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Same schedule as the previous screen. The first tick shows 60, and the
                        // sixty-first shows 0, then replaces it with the resend text and cancels
                        // the TimerTask.
                        getCode.setText(acquireCount + getResources().getString(com.norsarix.login.R.string.count_down_units));
                        if (acquireCount == 0) {
                            getCode.setText(getResources().getString(com.norsarix.login.R.string.again_send));
                            cancel();
                        }
                        acquireCount--;
                    }
                });
            }
        };
        // Cancelling the previous timer keeps two countdowns from running together after a resend.
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        timer.schedule(timerTask, 0, 1000);
    }

    @Override
    public void refresh(BaseEntity bean) {
        // The update reply is read as GoodsAddCollectEntity for its code and message.
        GoodsAddCollectEntity goodsAddCollectEntity = (GoodsAddCollectEntity) bean;
        if (goodsAddCollectEntity.getCode()==200){
            Toast.makeText(BindingPhoneThirdActivity.this, "修改成功", Toast.LENGTH_SHORT).show();
            ARouter.getInstance().build("/app/MainActivity").navigation();
            finish();
        }else {
            // Concatenating with "" turns a null message into the text "null" instead of passing
            // null to the toast.
            Toast.makeText(BindingPhoneThirdActivity.this, ""+goodsAddCollectEntity.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
    @Override
    public void failSendCode(Throwable e) {
        // A failed send stops the countdown, restores the resend text so the user can retry, and
        // toasts the exception message.
        if (timer != null) {
            timer.cancel();
        }
        getCode.setText(getResources().getString(com.norsarix.login.R.string.again_send));
        Toast.makeText(BindingPhoneThirdActivity.this, ""+e.getMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onDestroy() {
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void fail(Throwable e) {
        // A failed update only shows a toast. The screen stays open with its fields as typed.
        Toast.makeText(BindingPhoneThirdActivity.this, ""+e.getMessage(), Toast.LENGTH_SHORT).show();
    }
}
