/*
 * Collects a new login password after SMS verification and submits it together with the phone, SMS
 * id and SMS code handed over as Intent extras by the previous screen. initView applies the
 * optional grayscale mode and theme colour, binds the views through init, then wires the
 * visibility toggle, the submit button and the back button. Each submit builds a
 * ForgetPasswordPresenter bound to this activity, and the answer comes back through refresh or
 * fail. On code 200 the screen routes to "/NumId/NumIdActivity" and closes itself; any other code
 * only shows a toast.
 */
package com.norsarix.login.view;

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
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.norsarix.login.R;
import com.norsarix.login.contract.ForgetPasswordContract;
import com.norsarix.login.model.ForgetPasswordModel;
import com.norsarix.login.presenter.ForgetPasswordPresenter;
import com.norsarix.mvp.bean.BaseEntity;
import com.norsarix.mvp.bean.ForgetPasswordEntity;
import com.norsarix.mvp.view.BaseMvpActivity;

public class SetLoginPasswordActivity extends BaseMvpActivity<ForgetPasswordPresenter> implements ForgetPasswordContract.ForgetPasswordIView {

    private EditText setLoginPasswordEdit;
    private ImageView passwordVisible;

    /**
     * Tap counter for the eye icon: an odd value means the password is shown in plain text, an
     * even value means it is masked. Starting at 0 makes the first tap reveal it.
     */
    private int count=0;
    private Button finishToNumidBtn;
    private View setLoginPasswordBack;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_set_login_password;
    }

    @Override
    protected void initView() {
        // Any stored grayMode other than the default "0" turns grayscale on.
        SharedPreferences sp = getSharedPreferences("data", MODE_PRIVATE);
        String gray = sp.getString("grayMode", "0");
        // topicColor must be a string Color.parseColor accepts, such as the default "#002FA7";
        // otherwise parsing it below throws IllegalArgumentException.
        String color = sp.getString("topicColor", "#002FA7");

        if (!gray.equals("0")) {
            Paint paint = new Paint();
            ColorMatrix cm = new ColorMatrix();
            cm.setSaturation(0); //设置饱和度
            paint.setColorFilter(new ColorMatrixColorFilter(cm));
            // A saturation-0 colour matrix set as the paint of a hardware layer on the decor view
            // desaturates everything drawn in the window.
            getWindow().getDecorView().setLayerType(View.LAYER_TYPE_HARDWARE, paint);
        }

        // Must run before the code below, because it assigns finishToNumidBtn and the other view
        // fields used there.
        init();

        // The cast holds only while corner_btn_view inflates to a GradientDrawable; otherwise it
        // throws ClassCastException.
        GradientDrawable gradientDrawable = (GradientDrawable) getDrawable(R.drawable.corner_btn_view);
//设置 Shape 的颜色
        gradientDrawable.setColor(Color.parseColor(color));
        finishToNumidBtn.setBackground(gradientDrawable);

        Intent intent =getIntent();
        // The extras are read once and captured by the submit listener; a missing extra arrives
        // there as null.
        String smsPhone=intent.getStringExtra("phone");
        String smsId=intent.getStringExtra("smsId");
        String smsCode=intent.getStringExtra("smsCode");

        passwordVisible.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trace: tap 1 makes count 1 (odd), so the text is shown with the open icon; tap 2
                // makes count 2 (even), so it is masked again.
                count++;
                if ((count % 2) != 0) {
                    setLoginPasswordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    passwordVisible.setImageResource(R.mipmap.password_open);

                } else {
                    setLoginPasswordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    passwordVisible.setImageResource(R.mipmap.password_close);
                }
            }
        });

        finishToNumidBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A fresh presenter is created on every tap, with this activity as its view, so
                // its answer lands in refresh or fail.
                ForgetPasswordPresenter forgetPasswordPresenter =new ForgetPasswordPresenter(new ForgetPasswordModel(),SetLoginPasswordActivity.this);
                // Argument order is phone, new password text, SMS id, SMS code.
                forgetPasswordPresenter.requestForgetPassword(smsPhone,setLoginPasswordEdit.getText().toString(),smsId,smsCode);
            }
        });

        setLoginPasswordBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    private void init(){
        passwordVisible  = findViewById(R.id.password_visible);
        setLoginPasswordEdit  = findViewById(R.id.set_login_password_edit);
        finishToNumidBtn  = findViewById(R.id.finish_to_numid_btn);
        setLoginPasswordBack= findViewById(R.id.set_login_password_back);
    }

    @Override
    public void fail(Throwable e) {
        // A failed request is only logged; the user gets no message.
        Log.e("vup","set Login Password Error");
    }

    @Override
    public void failSendCode(Throwable e) {

    }

    @Override
    public void refreshSendCode(BaseEntity entity) {

    }

    @Override
    public void refresh(BaseEntity entity) {
        // The cast assumes the presenter always delivers a ForgetPasswordEntity here.
        ForgetPasswordEntity forgetPasswordEntity = (ForgetPasswordEntity) entity;
        Log.e("vup",forgetPasswordEntity.getMessage()+forgetPasswordEntity.getCode());
        // Success shows the server message only when one is present, then navigates and finishes,
        // so Back does not return to this form.
        if(forgetPasswordEntity.getCode()==200){
            if(forgetPasswordEntity.getMessage()!=null){
                Toast.makeText(this,""+forgetPasswordEntity.getMessage(),Toast.LENGTH_SHORT).show();
            }
            ARouter.getInstance().build("/NumId/NumIdActivity").navigation();
            finish();
        }else if(forgetPasswordEntity.getCode()==11016){
            Toast.makeText(this,""+forgetPasswordEntity.getMessage(),Toast.LENGTH_SHORT).show();
        }else {
            // Any other code shows the server message followed by "--" and the password hint.
            Toast.makeText(this,forgetPasswordEntity.getMessage()+"--"+getResources().getString(R.string.suggest_set_login_password),Toast.LENGTH_SHORT).show();
        }

    }
}
