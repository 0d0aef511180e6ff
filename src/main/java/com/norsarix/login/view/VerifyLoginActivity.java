/*
 * Phone-plus-SMS-code login screen, reachable through the ARouter path
 * "/Login/VerifyLoginActivity". Tapping the code button asks the presenter to send a type-5 code
 * and starts a one-second countdown; refreshSendCode stores the returned smsId. The login button
 * checks the phone number, the agreement radio button and that smsId is set before calling
 * requestLogin with type 3. On code 200, refresh starts the SDKs, requests the user center and
 * routes according to the go_to_order and from_shop extras; refreshUserCenter then broadcasts a
 * cart refresh and finishes. smsId, acquireCount and timer are shared between the click listeners,
 * the countdown task and the presenter callbacks.
 */
package com.norsarix.login.view;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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
import com.norsarix.mvp.bean.SendMessageCodeEntity;
import com.norsarix.mvp.view.BaseMvpActivity;
import com.norsarix.utils.SaaSUtils;
import com.norsarix.utils.SharedPreferencesUtils;
import com.norsarix.utils.ToastUtils;
import com.norsarix.utils.VerifyRegisterAgrementView;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.commonsdk.UMConfigure;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Pattern;

@Route(path = "/Login/VerifyLoginActivity")
public class VerifyLoginActivity extends BaseMvpActivity<LoginPresenter> implements LoginContract.LoginIView {

    private EditText editUsername;

    private EditText editPassword;

    private TextView mallName;

    private View weixinLoginBtn;

    private View usernameLoginBtn;

    private RadioButton verifyRadioBtn;

    /**
     * Tap counter for the agreement radio button once clickRadio has installed its listener: an
     * odd value means checked, an even value means unchecked.
     */
    private int count = 0;

    private TextView tvLoginPasswordJump;

    private TextView requestNumBtn;

    /**
     * Routing extras read in initView; they decide where refresh goes after a successful login and
     * are forwarded to NumIdActivity.
     */
    private boolean goToOrder = false;

    private int arguments = 0;

    private boolean fromShop;

    /**
     * Timer of the most recently started countdown; failSendCode cancels it.
     */
    private Timer timer;

    /**
     * Seconds left on the countdown; reset to 60 only on the "again send" path.
     */
    private int acquireCount = 60;

    /**
     * Empty until refreshSendCode stores a value; the login button refuses to log in while it is
     * empty.
     */
    private String smsId = "";

    private boolean back = false;

    private TextView tvAuthorization;

    private LoginPresenter mLoginPresenter;

    private View loginBack;

    private IWXAPI iwxapi = null;

    private Button loginBtn;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_verify_login;
    }

    @Override
    protected void initView() {
        SharedPreferences sp = getSharedPreferences("data", MODE_PRIVATE);
        String gray = sp.getString("grayMode", "0");
        String color = sp.getString("topicColor", "#002FA7");

        // One presenter serves the code, login and user-center requests, so all their answers come
        // back to this activity.
        mLoginPresenter = new LoginPresenter(new LoginModel(), this);

        Intent intent = getIntent();
        // Without an Intent, the fields keep their defaults: false, 0, false, false.
        if (intent != null) {
            goToOrder = intent.getBooleanExtra("go_to_order", false);
            arguments = intent.getIntExtra("arguments", 0);
            fromShop = intent.getBooleanExtra("from_shop", false);
            back = intent.getBooleanExtra("back", false);
        }

        if (!gray.equals("0")) {
            Paint paint = new Paint();
            ColorMatrix cm = new ColorMatrix();
            cm.setSaturation(0); //设置饱和度
            paint.setColorFilter(new ColorMatrixColorFilter(cm));
            getWindow().getDecorView().setLayerType(View.LAYER_TYPE_HARDWARE, paint);
        }

        new ArrayList<>();
        init();
        // Shows the stored mall name, or nothing when none is saved.
        String merchantName = SharedPreferencesUtils.sharedPreferencesGetString("mallName", "");
        mallName.setText(merchantName);

        GradientDrawable gradientDrawable = (GradientDrawable) getDrawable(R.drawable.corner_btn_view);
//设置 Shape 的颜色
        gradientDrawable.setColor(Color.parseColor(color));
        loginBtn.setBackground(gradientDrawable);
        requestNumBtn.setTextColor(Color.parseColor(color));
        // Styles the agreement text in tvAuthorization with the theme colour.
        VerifyRegisterAgrementView verifyRegisterAgrementView = new VerifyRegisterAgrementView(this, tvAuthorization, color);
        verifyRegisterAgrementView.useAgrement();
        // 将该app注册到微信
        iwxapi = WXAPIFactory.createWXAPI(this, SaaSUtils.WX_APP_ID, true);
        iwxapi.registerApp(SaaSUtils.WX_APP_ID);
        // 收到微信刷新广播时重新注册
        registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                iwxapi.registerApp(SaaSUtils.WX_APP_ID);
            }
        }, new IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));

        // Must follow init, because the listeners use the view fields that init assigns.
        onClick();
    }

    private void onClick() {
        // The first tap only calls clickRadio, which replaces this listener; from the next tap on,
        // the parity of count sets the checked state.
        verifyRadioBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickRadio();
            }
        });

        loginBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        requestNumBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(editUsername.getText().toString())) {
                    ToastUtils.makeToast(VerifyLoginActivity.this, "请输入手机号码");
                    return;
                }
                // The button's own text holds the state. The acquire label sends a code and starts
                // counting from the current acquireCount. The again_send label resets acquireCount
                // to 60 first. During the countdown the text matches neither label, so taps are
                // ignored.
                if (requestNumBtn.getText().equals(getResources().getString(R.string.acquire_verification_code))) {
                    mLoginPresenter.requestSendMessageCode(Long.parseLong(ApiAppId.AppId),
                            editUsername.getText().toString(), 5);
                    acquireNum();
                } else if (requestNumBtn.getText().equals(getResources().getString(R.string.again_send))) {
                    mLoginPresenter.requestSendMessageCode(Long.parseLong(ApiAppId.AppId),
                            editUsername.getText().toString(), 5);
                    acquireCount = 60;
                    acquireNum();
                }
            }
        });

        loginBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String username = editUsername.getText().toString();
                String password = editPassword.getText().toString();
                // With matches() the whole string must be digits, so "1380013800a" fails here even
                // though it has 11 characters.
                Pattern pattern = Pattern.compile("[0-9]*"); //正则表达式
                // Checks run in this order and stop at the first failure: empty phone, agreement
                // unchecked, length not 11, non-digits, no smsId yet.
                if (username.equals("")) {
                    Toast.makeText(VerifyLoginActivity.this, getResources().getString(R.string.login_phone_num_please), Toast.LENGTH_SHORT).show();
                } else if (!verifyRadioBtn.isChecked()) {
                    Toast.makeText(VerifyLoginActivity.this, getResources().getString(R.string.login_suggest), Toast.LENGTH_SHORT).show();
                } else if (username.length() != 11) {
                    Toast.makeText(VerifyLoginActivity.this, getResources().getString(R.string.login_phone_format_error_suggest), Toast.LENGTH_SHORT).show();
                } else if (!pattern.matcher(username).matches()) {
                    Toast.makeText(VerifyLoginActivity.this, getResources().getString(R.string.login_phone_format_error_suggest), Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(smsId)) {
                    Toast.makeText(VerifyLoginActivity.this, "请先获取验证码", Toast.LENGTH_SHORT).show();
                } else {
                    // The second field's text goes in as the password argument, together with type
                    // 3 and the smsId from the last successful send.
                    mLoginPresenter.requestLogin(VerifyLoginActivity.this, username, password, 3, smsId);
                }

            }
        });

        tvLoginPasswordJump.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the register flow and closes this screen.
                ARouter.getInstance().build("/Login/PreconditionRegisterActivity").navigation();
                finish();
            }
        });

        usernameLoginBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Forwards the routing extras so the other login screen can route the same way
                // after it succeeds.
                Intent intent = new Intent(VerifyLoginActivity.this, NumIdActivity.class);
                intent.putExtra("go_to_order", goToOrder);
                intent.putExtra("arguments", arguments);
                intent.putExtra("from_shop", fromShop);
                startActivity(intent);
            }
        });
    }


    @Override
    public void refresh(BaseEntity entity) {
        // The cast assumes the presenter always delivers a LoginEntity here.
        LoginEntity loginEntity = (LoginEntity) entity;
        if (loginEntity.getCode() == 200) {
            Toast.makeText(this, getResources().getString(R.string.login_success), Toast.LENGTH_SHORT).show();
            // After success: initialise the app data, start analytics, turn on push, then request
            // the user center. Its answer arrives in refreshUserCenter, which broadcasts and
            // finishes.
            SaaSUtils.initData(this);
            UMConfigure.init(this, "YOUR_UMENG_APPKEY", "umeng_vup", UMConfigure.DEVICE_TYPE_PHONE, "");
            JPushUPSManager.turnOnPush(getApplicationContext(), new UPSTurnCallBack() {
                @Override
                public void onResult(TokenResult tokenResult) {
                    Log.e("TokenResult Code", tokenResult.getReturnCode() + "");
                }
            });
            mLoginPresenter.requestUserCenter(ApiAppId.AppId);
            // goToOrder takes precedence over fromShop. This branch does not call finish itself
            // and relies on refreshUserCenter to close the screen.
            if (goToOrder) {
                // 进入订单列表
                ComponentName componentName = new ComponentName(this, "com.norsarix.mine.view.activity.UserOrderActivity");
                Intent intent = new Intent();
                intent.setComponent(componentName);
                intent.setAction(Intent.ACTION_VIEW);
                intent.putExtra("arguments",arguments);
                startActivity(intent);
            } else if(fromShop){
                // 如果是购物车带过来的登录
                ARouter.getInstance().build("/app/MainActivity").navigation();
                // A local broadcast on the cart action; its "data" extra ("refresh_shop" here,
                // "refresh" in refreshUserCenter) tells receivers which case applies.
                Intent intentBroad = new Intent("android.intent.action.CART_BROADCAST");
                intentBroad.putExtra("data", "refresh_shop");
                LocalBroadcastManager.getInstance(this).sendBroadcast(intentBroad);
                finish();
            } else {
                finish();
            }
        } else {
            // Any code other than 200 shows the server message and leaves the form open.
            Toast.makeText(this, loginEntity.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void fail(Throwable e) {
        Toast.makeText(this, "登陆失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void refreshUserTool(BaseEntity entity) {

    }

    @Override
    public void refreshUserCenter(BaseEntity entity) {
        // Runs once the user-center request succeeds: it tells cart listeners to refresh and
        // closes the screen.
        Intent intent = new Intent("android.intent.action.CART_BROADCAST");
        intent.putExtra("data", "refresh");
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        finish();
    }

    @Override
    public void failUserTool(Throwable e) {

    }

    @Override
    public void refreshUsersig(BaseEntity entity) {

    }

    @Override
    public void failUserSig(Throwable e) {

    }

    @Override
    public void refreshSendCode(BaseEntity entity) {
        //验证码
        smsId = ((SendMessageCodeEntity) entity).getData();
    }

    @Override
    public void failSendCode(Throwable e) {
        // The guard covers a failure arriving when no countdown has been started. Cancelling stops
        // further ticks, and the again_send text sends the next tap down the reset-to-60 path.
        if (timer != null) {
            timer.cancel();
        }
        requestNumBtn.setText(getResources().getString(R.string.again_send));
        Toast.makeText(this, "验证码发送失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void refreshState(BaseEntity entity) {

    }

    @Override
    public void failState(Throwable e) {

    }

    @Override
    public void refreshWalletToken(BaseEntity entity) {

    }

    @Override
    public void failWalletToken(Throwable e) {

    }

    @Override
    public void refreshWalletDetail(BaseEntity entity) {

    }

    @Override
    public void failWalletDetail(Throwable e) {

    }

    private void init() {
        tvAuthorization = findViewById(R.id.tv_login_authorization);
        verifyRadioBtn = findViewById(R.id.verify_login_radio_btn);
        editUsername = findViewById(R.id.edit_username);
        editPassword = findViewById(R.id.edit_password);
        loginBack = findViewById(R.id.verify_login_back);
        loginBtn = findViewById(R.id.login_btn);
        tvLoginPasswordJump = findViewById(R.id.tv_login_password_jump);
        requestNumBtn = findViewById(R.id.request_num_btn);
        weixinLoginBtn = findViewById(R.id.login_weixin_login_btn);
        usernameLoginBtn = findViewById(R.id.login_username_login_btn);
        mallName = findViewById(R.id.verify_login_mall_name);
    }

    /**
     * Installs a listener that replaces the one set in onClick; every later tap increments count
     * and sets the checked state from its parity.
     */
    private void clickRadio() {
        verifyRadioBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                count++;
                if ((count % 2) != 0) {
                    verifyRadioBtn.setChecked(true);
                } else {
                    verifyRadioBtn.setChecked(false);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Each call creates a new Timer. The task runs on the timer thread and posts each update to
     * the UI thread through runOnUiThread.
     */
    private void acquireNum() {
        final TimerTask task = new TimerTask() {
            @Override
            public void run() { //定义需要定期执行的代码(在子线程中,要显示小作用,应该在主线程中操作)
                runOnUiThread(new Runnable() {//运行在主线程
                    @Override
                    public void run() {
                        // Trace: when acquireCount is 60, the text becomes "60" plus the units
                        // string and the count drops to 59. At 0 the text switches to again_send
                        // and the task is cancelled, after which the count drops to -1.
                        requestNumBtn.setText(acquireCount + getResources().getString(R.string.count_down_units));
                        if (acquireCount == 0) {
                            requestNumBtn.setText(getResources().getString(R.string.again_send));
                            // Inside the Runnable, cancel() resolves to the enclosing TimerTask's
                            // cancel, so it stops this task's future runs.
                            cancel();
                        }
                        acquireCount--;
                    }
                });
            }
        };
        timer = new Timer();
        // The first tick runs immediately and then repeats every 1000 ms.
        timer.schedule(task, 0, 1000); // 0s后执行task,经过1s再次执行
    }
}
