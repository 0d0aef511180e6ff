package com.norsarix.login.view;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.norsarix.login.R;
import com.norsarix.login.contract.ForgetPasswordContract;
import com.norsarix.login.model.ForgetPasswordModel;
import com.norsarix.login.presenter.ForgetPasswordPresenter;
import com.norsarix.mvp.api.ApiAppId;
import com.norsarix.mvp.bean.BaseEntity;
import com.norsarix.mvp.bean.SendMessageCodeEntity;
import com.norsarix.mvp.view.BaseMvpActivity;
import com.norsarix.utils.SharedPreferencesUtils;
import com.norsarix.utils.VerifyRegisterAgrementView;

import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Pattern;

/**
 * 注册第一步：手机号 + 短信验证码，然后带 userName、phoneCode、smsId 进入 VerifyRegisterActivity。
 */
@Route(path = "/Login/PreconditionRegisterActivity")
public class PreconditionRegisterActivity extends BaseMvpActivity<ForgetPasswordPresenter> implements ForgetPasswordContract.ForgetPasswordIView {

    private EditText editPhoneRegister;
    private EditText editVerificationCodeRegister;
    private TextView acquireRegisterNumBtn;
    private RadioButton verifyRegisterRadioBtn;
    private Button registerNextBtn;
    private ForgetPasswordPresenter forgetPasswordPresenter;
    private int count = 0;
    private int acquireCount = 60;
    private String smsId = "";
    private Timer timer;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_precondition;
    }

    @Override
    protected void initView() {
        SharedPreferences sp = getSharedPreferences("data", MODE_PRIVATE);
        String gray = sp.getString("grayMode", "0");
        String color = sp.getString("topicColor", "#002FA7");
        if (!gray.equals("0")) {
            Paint paint = new Paint();
            ColorMatrix cm = new ColorMatrix();
            cm.setSaturation(0); //设置饱和度
            paint.setColorFilter(new ColorMatrixColorFilter(cm));
            getWindow().getDecorView().setLayerType(View.LAYER_TYPE_HARDWARE, paint);
        }
        forgetPasswordPresenter = new ForgetPasswordPresenter(new ForgetPasswordModel(), this);

        editPhoneRegister = findViewById(R.id.edit_phone_register);
        editVerificationCodeRegister = findViewById(R.id.edit_verification_code_register);
        acquireRegisterNumBtn = findViewById(R.id.acquire_register_num_btn);
        verifyRegisterRadioBtn = findViewById(R.id.verify_register_radio_btn);
        registerNextBtn = findViewById(R.id.register_next_btn);
        TextView mallName = findViewById(R.id.precondition_mall_name);
        mallName.setText(SharedPreferencesUtils.sharedPreferencesGetString("mallName", ""));

        GradientDrawable gradientDrawable = (GradientDrawable) getDrawable(R.drawable.corner_btn_view);
        gradientDrawable.setColor(Color.parseColor(color));
        registerNextBtn.setBackground(gradientDrawable);
        acquireRegisterNumBtn.setTextColor(Color.parseColor(color));
        new VerifyRegisterAgrementView(this, (TextView) findViewById(R.id.tv_register_authorization), color).useAgrement();

        findViewById(R.id.precondition_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        verifyRegisterRadioBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                count++;
                verifyRegisterRadioBtn.setChecked(count % 2 != 0);
            }
        });
        acquireRegisterNumBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(editPhoneRegister.getText().toString())) {
                    Toast.makeText(PreconditionRegisterActivity.this, getResources().getString(R.string.login_phone_num_please), Toast.LENGTH_SHORT).show();
                    return;
                }
                // 与验证码登录相同：按钮文字即状态，倒计时中点击无效
                if (acquireRegisterNumBtn.getText().equals(getResources().getString(R.string.acquire_verification_code))
                        || acquireRegisterNumBtn.getText().equals(getResources().getString(R.string.again_send))) {
                    forgetPasswordPresenter.requestSendMessageCode(Long.parseLong(ApiAppId.AppId), editPhoneRegister.getText().toString(), 5);
                    acquireCount = 60;
                    acquireNum();
                }
            }
        });
        registerNextBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phone = editPhoneRegister.getText().toString();
                String code = editVerificationCodeRegister.getText().toString().trim();
                if (phone.equals("")) {
                    Toast.makeText(PreconditionRegisterActivity.this, getResources().getString(R.string.login_phone_num_please), Toast.LENGTH_SHORT).show();
                } else if (!verifyRegisterRadioBtn.isChecked()) {
                    Toast.makeText(PreconditionRegisterActivity.this, getResources().getString(R.string.login_suggest), Toast.LENGTH_SHORT).show();
                } else if (phone.length() != 11 || !Pattern.compile("[0-9]*").matcher(phone).matches()) {
                    Toast.makeText(PreconditionRegisterActivity.this, getResources().getString(R.string.login_phone_format_error_suggest), Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(smsId)) {
                    Toast.makeText(PreconditionRegisterActivity.this, "请先获取验证码", Toast.LENGTH_SHORT).show();
                } else if (code.equals("")) {
                    Toast.makeText(PreconditionRegisterActivity.this, getResources().getString(R.string.input_code_please), Toast.LENGTH_SHORT).show();
                } else {
                    Intent intent = new Intent(PreconditionRegisterActivity.this, VerifyRegisterActivity.class);
                    intent.putExtra("userName", phone);
                    intent.putExtra("phoneCode", code);
                    intent.putExtra("smsId", smsId);
                    startActivity(intent);
                    finish();
                }
            }
        });
    }

    private void acquireNum() {
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (acquireCount <= 0) {
                            acquireRegisterNumBtn.setText(getResources().getString(R.string.again_send));
                            timer.cancel();
                            return;
                        }
                        acquireRegisterNumBtn.setText(acquireCount + getResources().getString(R.string.count_down_units));
                        acquireCount--;
                    }
                });
            }
        }, 0, 1000);
    }

    @Override
    public void refreshSendCode(BaseEntity entity) {
        SendMessageCodeEntity messageCodeEntity = (SendMessageCodeEntity) entity;
        if (messageCodeEntity.getCode() == 200) {
            smsId = messageCodeEntity.getData();
        } else {
            Toast.makeText(this, "" + messageCodeEntity.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void failSendCode(Throwable t) {
        if (timer != null) {
            timer.cancel();
        }
        acquireRegisterNumBtn.setText(getResources().getString(R.string.again_send));
        Toast.makeText(this, "验证码发送失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void refresh(BaseEntity t) {

    }

    @Override
    public void fail(Throwable t) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
        }
    }
}
