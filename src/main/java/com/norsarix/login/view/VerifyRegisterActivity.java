/*
 * Final registration step: the user enters a password twice, ticks the agreement and submits it
 * with an invite id that is pre-filled from stored preferences and can be edited. userName,
 * phoneCode and smsId arrive as Intent extras from the previous screen and go unchanged to
 * RegisterPresenter.requestRegister. Two eye icons toggle masking of each password field
 * independently, each driven by its own click counter. The presenter answers through refresh,
 * which on code 200 opens NumIdActivity and closes this screen, and otherwise shows the server
 * message.
 */
package com.norsarix.login.view;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.norsarix.login.R;
import com.norsarix.login.contract.RegisterContract;
import com.norsarix.login.model.RegisterModel;
import com.norsarix.login.presenter.RegisterPresenter;
import com.norsarix.mvp.bean.BaseEntity;
import com.norsarix.mvp.bean.RegisterEntity;
import com.norsarix.mvp.view.BaseMvpActivity;
import com.norsarix.utils.SharedPreferencesUtils;
import com.norsarix.utils.ToastUtils;
import com.norsarix.utils.VerifyRegisterAgrementView;

import java.util.regex.Pattern;

public class VerifyRegisterActivity extends BaseMvpActivity<RegisterPresenter> implements RegisterContract.RegisterIView {
    private ImageView verifyRegisterVisible;
    private TextView tvAuthorizationRegister;
    private EditText editVerificationCodeRegisterPre;
    private RadioButton verifyRegisterRadiu;
    private EditText confirmPassword;
    private Button registerPreBtn;
    /**
     * Click counter for the agreement radio; its parity, not the button's own state, decides
     * whether it is ticked.
     */
    int count = 0;
    //密码与确认密码可视化各自的点击计数
    private int passwordVisibleCount = 0;
    private int confirmVisibleCount = 0;
    /**
     * Both are copied from the launching Intent in initView and sent with the register request
     * exactly as received.
     */
    private String phoneCode;
    private String smsId;
    private RegisterPresenter registerPresenter;
    private View verifyRegisterBackBtn;
    private EditText inviteId;
    private ImageView verifyRegisterConfirmVisible;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_verify_register;
    }

    @Override
    protected void initView() {
        SharedPreferences sharedPreferences = getSharedPreferences("data", MODE_PRIVATE);
        String grayMode = sharedPreferences.getString("grayMode", "0");
        String topicColor = sharedPreferences.getString("topicColor", "#002FA7");
        // Any stored value other than "0" renders the whole window in grayscale through a
        // zero-saturation paint on the decor view's hardware layer.
        if (!grayMode.equals("0")) {
            Paint paint = new Paint();
            ColorMatrix cm = new ColorMatrix();
            cm.setSaturation(0);
            paint.setColorFilter(new ColorMatrixColorFilter(cm));
            getWindow().getDecorView().setLayerType(View.LAYER_TYPE_HARDWARE, paint);

        }
        // init must run before clickRadio and every line below, since they all use the view fields
        // it fills.
        init();
        clickRadio();
        // Pre-fills the invite field with the stored numericId, or leaves it empty when none is
        // stored.
        inviteId.setText(SharedPreferencesUtils.sharedPreferencesGetString("numericId",""));
        GradientDrawable drawable = (GradientDrawable) getDrawable(R.drawable.corner_btn_view);
        drawable.setColor(Color.parseColor(topicColor));
        registerPreBtn.setBackground(drawable);

        //点击协议监听事件
        new VerifyRegisterAgrementView(this,tvAuthorizationRegister,topicColor).useAgrement();
        // Requires the launching Intent to carry extras; getExtras returns null otherwise and the
        // next line throws NullPointerException.
        Bundle bundle = getIntent().getExtras();
        String userName = bundle.getString("userName");
        phoneCode = bundle.getString("phoneCode");
        smsId = bundle.getString("smsId");
        // Created before the submit listener is set, so a click always finds it.
        registerPresenter = new RegisterPresenter(new RegisterModel(), this);
        Pattern.compile("[0-9]*");
        registerPreBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // editVerificationCodeRegisterPre holds the new password. Checks stop at the first
                // failure: empty password, agreement unticked, empty confirmation, then any
                // difference; the comparison is exact, so "abc1" and "abc1 " do not match.
                if (editVerificationCodeRegisterPre.getText().toString().equals("")) {
                    Toast.makeText(VerifyRegisterActivity.this, "请输入密码", Toast.LENGTH_SHORT).show();
                } else if (!verifyRegisterRadiu.isChecked()) {
                    Toast.makeText(VerifyRegisterActivity.this, getResources().getString(R.string.login_suggest), Toast.LENGTH_SHORT).show();
                } else if (confirmPassword.getText().toString().equals("")) {
                    Toast.makeText(VerifyRegisterActivity.this, "请输入确认密码", Toast.LENGTH_SHORT).show();
                } else if (!editVerificationCodeRegisterPre.getText().toString().equals(confirmPassword.getText().toString())) {
                    Toast.makeText(VerifyRegisterActivity.this, "两次输入密码不一致", Toast.LENGTH_SHORT).show();
                } else {
                    // The invite text is sent even when empty; phoneCode and smsId are the values
                    // handed over by the previous screen.
                    registerPresenter.requestRegister(userName, editVerificationCodeRegisterPre.getText().toString(), 3, inviteId.getText().toString(), phoneCode, smsId);
                }
            }
        });

        //点击返回
        verifyRegisterBackBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        verifyRegisterVisible.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Odd counts show the password as plain text with the open-eye icon and even
                // counts mask it again, so the first tap reveals and the second hides.
                passwordVisibleCount++;
                if (passwordVisibleCount % 2 != 0) {
                    editVerificationCodeRegisterPre.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    verifyRegisterVisible.setImageResource(R.mipmap.password_open);
                } else {
                    editVerificationCodeRegisterPre.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    verifyRegisterVisible.setImageResource(R.mipmap.password_close);
                }
            }
        });
        verifyRegisterConfirmVisible.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Counted separately from the password field, so each field's visibility toggles
                // on its own.
                confirmVisibleCount++;
                if (confirmVisibleCount % 2 != 0) {
                    confirmPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    verifyRegisterConfirmVisible.setImageResource(R.mipmap.password_open);
                } else {
                    confirmPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    verifyRegisterConfirmVisible.setImageResource(R.mipmap.password_close);
                }
            }
        });


    }

    @Override
    public void refresh(BaseEntity indexEntity) {
        // The presenter must deliver a RegisterEntity here or the cast throws ClassCastException.
        RegisterEntity registerEntity = (RegisterEntity) indexEntity;
        if (registerEntity.getCode() == 200) {
            Toast.makeText(VerifyRegisterActivity.this, "注册成功", Toast.LENGTH_SHORT).show();
            Intent intent = new Intent(VerifyRegisterActivity.this, NumIdActivity.class);
            startActivity(intent);
            // finish removes the form from the back stack, so pressing back in NumIdActivity does
            // not return to it.
            finish();
        }else if (registerEntity.getCode() == 11003){
            Toast.makeText(this, "" + registerEntity.getMessage(), Toast.LENGTH_SHORT).show();
        }else {
            ToastUtils.makeToast(VerifyRegisterActivity.this, "" + registerEntity.getMessage());
        }
    }

    @Override
    public void fail(Throwable throwable) {

    }

    private void init() {


        tvAuthorizationRegister = (TextView) findViewById(R.id.tv_authorization_register);
        editVerificationCodeRegisterPre = (EditText) findViewById(R.id.edit_verification_code_register_pre);
        registerPreBtn = (Button) findViewById(R.id.register_pre_btn);
        confirmPassword = (EditText) findViewById(R.id.confirm_password);
        verifyRegisterRadiu = (RadioButton) findViewById(R.id.verify_register_radiu);
        verifyRegisterBackBtn = findViewById(R.id.verify_register_back_btn);
        verifyRegisterVisible = (ImageView) findViewById(R.id.verify_register_visible);//密码可视化

        verifyRegisterConfirmVisible = (ImageView) findViewById(R.id.verify_register_confirm_visible);//确认密码可视化
        inviteId = (EditText) findViewById(R.id.invite_id);
    }

    private void clickRadio() {
        verifyRegisterRadiu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first click sets count to 1 and ticks the radio, the second sets 2 and
                // unticks it; setChecked overrides the RadioButton's own click behavior, which
                // would otherwise never untick it.
                count++;
                if (count % 2 != 0) {
                    verifyRegisterRadiu.setChecked(true);
                } else {
                    verifyRegisterRadiu.setChecked(false);
                }
            }
        });
    }

}
