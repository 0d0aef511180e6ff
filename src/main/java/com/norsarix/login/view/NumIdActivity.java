package com.norsarix.login.view;

import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import cn.jpush.android.ups.JPushUPSManager;
import cn.jpush.android.ups.TokenResult;
import cn.jpush.android.ups.UPSTurnCallBack;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.norsarix.login.R;
import com.norsarix.login.contract.LoginContract;
import com.norsarix.login.model.LoginModel;
import com.norsarix.login.presenter.LoginPresenter;
import com.norsarix.mvp.api.ApiAppId;
import com.norsarix.mvp.bean.BaseEntity;
import com.norsarix.mvp.bean.LoginEntity;
import com.norsarix.mvp.view.BaseMvpActivity;
import com.norsarix.utils.SaaSUtils;
import com.norsarix.utils.VerifyRegisterAgrementView;

/**
 * 账号密码登录. Takes go_to_order, arguments and from_shop as VerifyLoginActivity does and leads to
 * the same places after a successful login.
 */
@Route(path = "/NumId/NumIdActivity")
public class NumIdActivity extends BaseMvpActivity<LoginPresenter> implements LoginContract.LoginIView {

    /**
     * 账号密码登录的loginMode（验证码登录为3）
     */
    private static final int LOGIN_MODE_PASSWORD = 1;

    private EditText numIdPhoneEt;
    private EditText numIdPwdEt;
    private ImageView passwordVisible;
    private RadioButton agrementRadio;
    private TextView agrementTv;
    private Button numIdBtn;
    private LoginPresenter mLoginPresenter;
    private boolean goToOrder = false;
    private int arguments = 0;
    private boolean fromShop = false;
    //协议单选与密码可视化各自的点击计数
    private int count = 0;
    private int visibleCount = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_num_id;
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
        mLoginPresenter = new LoginPresenter(new LoginModel(), this);

        Intent intent = getIntent();
        if (intent != null) {
            goToOrder = intent.getBooleanExtra("go_to_order", false);
            arguments = intent.getIntExtra("arguments", 0);
            fromShop = intent.getBooleanExtra("from_shop", false);
        }

        numIdPhoneEt = findViewById(R.id.numId_phone_et);
        numIdPwdEt = findViewById(R.id.numId_pwd_et);
        passwordVisible = findViewById(R.id.num_id_password_visible);
        agrementRadio = findViewById(R.id.numId_agrement_radio);
        agrementTv = findViewById(R.id.numId_agrementview_tv);
        numIdBtn = findViewById(R.id.numId_btn);

        GradientDrawable gradientDrawable = (GradientDrawable) getDrawable(R.drawable.corner_btn_view);
        gradientDrawable.setColor(Color.parseColor(color));
        numIdBtn.setBackground(gradientDrawable);
        new VerifyRegisterAgrementView(this, agrementTv, color).useAgrement();

        agrementRadio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                count++;
                agrementRadio.setChecked(count % 2 != 0);
            }
        });
        passwordVisible.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                visibleCount++;
                if (visibleCount % 2 != 0) {
                    numIdPwdEt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    passwordVisible.setImageResource(R.mipmap.password_open);
                } else {
                    numIdPwdEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    passwordVisible.setImageResource(R.mipmap.password_close);
                }
            }
        });
        findViewById(R.id.numId_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        //忘记密码
        findViewById(R.id.forget_password_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(NumIdActivity.this, VerifyPhoneSafetyActivity.class));
            }
        });
        //注册
        findViewById(R.id.num_no_user_text).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/Login/PreconditionRegisterActivity").navigation();
                finish();
            }
        });
        //验证码登录
        findViewById(R.id.num_id_verify_login_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intentVerify = new Intent(NumIdActivity.this, VerifyLoginActivity.class);
                intentVerify.putExtra("go_to_order", goToOrder);
                intentVerify.putExtra("arguments", arguments);
                intentVerify.putExtra("from_shop", fromShop);
                startActivity(intentVerify);
                finish();
            }
        });

        numIdBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String username = numIdPhoneEt.getText().toString().trim();
                String password = numIdPwdEt.getText().toString();
                if (username.equals("")) {
                    Toast.makeText(NumIdActivity.this, getResources().getString(R.string.login_username_null_suggest), Toast.LENGTH_SHORT).show();
                } else if (!agrementRadio.isChecked()) {
                    Toast.makeText(NumIdActivity.this, getResources().getString(R.string.login_suggest), Toast.LENGTH_SHORT).show();
                } else if (password.equals("")) {
                    Toast.makeText(NumIdActivity.this, getResources().getString(R.string.login_password_please), Toast.LENGTH_SHORT).show();
                } else {
                    mLoginPresenter.requestLogin(NumIdActivity.this, username, password, LOGIN_MODE_PASSWORD, "");
                }
            }
        });
    }

    @Override
    public void refresh(BaseEntity entity) {
        LoginEntity loginEntity = (LoginEntity) entity;
        if (loginEntity.getCode() == 200) {
            Toast.makeText(this, getResources().getString(R.string.login_success), Toast.LENGTH_SHORT).show();
            SaaSUtils.initData(this);
            JPushUPSManager.turnOnPush(getApplicationContext(), new UPSTurnCallBack() {
                @Override
                public void onResult(TokenResult tokenResult) {
                    Log.e("TokenResult Code", tokenResult.getReturnCode() + "");
                }
            });
            mLoginPresenter.requestUserCenter(ApiAppId.AppId);
            if (goToOrder) {
                // 进入订单列表
                ComponentName componentName = new ComponentName(this, "com.norsarix.mine.view.activity.UserOrderActivity");
                Intent intent = new Intent();
                intent.setComponent(componentName);
                intent.setAction(Intent.ACTION_VIEW);
                intent.putExtra("arguments", arguments);
                startActivity(intent);
            } else if (fromShop) {
                // 购物车带过来的登录
                ARouter.getInstance().build("/app/MainActivity").navigation();
                Intent intentBroad = new Intent("android.intent.action.CART_BROADCAST");
                intentBroad.putExtra("data", "refresh_shop");
                LocalBroadcastManager.getInstance(this).sendBroadcast(intentBroad);
                finish();
            } else {
                finish();
            }
        } else {
            Toast.makeText(this, loginEntity.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void fail(Throwable e) {
        Toast.makeText(this, getResources().getString(R.string.login_password_fail), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void refreshUserCenter(BaseEntity entity) {
        Intent intent = new Intent("android.intent.action.CART_BROADCAST");
        intent.putExtra("data", "refresh");
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        finish();
    }

    @Override
    public void failState(Throwable t) {

    }

    @Override
    public void failUserTool(Throwable t) {

    }

    @Override
    public void failWalletToken(Throwable t) {

    }

    @Override
    public void failWalletDetail(Throwable t) {

    }

    @Override
    public void failUserSig(Throwable t) {

    }

    @Override
    public void failSendCode(Throwable t) {

    }

    @Override
    public void refreshState(BaseEntity t) {

    }

    @Override
    public void refreshUserTool(BaseEntity t) {

    }

    @Override
    public void refreshWalletToken(BaseEntity t) {

    }

    @Override
    public void refreshWalletDetail(BaseEntity t) {

    }

    @Override
    public void refreshUsersig(BaseEntity t) {

    }

    @Override
    public void refreshSendCode(BaseEntity t) {

    }
}
