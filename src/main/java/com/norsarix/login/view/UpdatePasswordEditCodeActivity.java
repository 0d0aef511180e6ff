/*
 * Second step of the password reset: shows which phone the code was sent to, collects the code
 * typed into a GjySerialnumberLayoutNormal, offers a resend, and forwards phone, SMS id and code
 * to SetLoginPasswordActivity. The input listener stores each completed code in codeNormal, and
 * the next button reads that field only when tapped. One presenter is created up front and shared
 * with the resend listener. Among the presenter callbacks, only a failed send produces visible
 * feedback.
 */
package com.norsarix.login.view;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.norsarix.login.R;
import com.norsarix.login.contract.ForgetPasswordContract;
import com.norsarix.login.model.ForgetPasswordModel;
import com.norsarix.login.presenter.ForgetPasswordPresenter;
import com.norsarix.mvp.api.ApiAppId;
import com.norsarix.mvp.bean.BaseEntity;
import com.norsarix.mvp.view.BaseMvpActivity;

public class UpdatePasswordEditCodeActivity extends BaseMvpActivity<ForgetPasswordPresenter> implements ForgetPasswordContract.ForgetPasswordIView {

    /**
     * Last code reported by onSuccess; it stays null until the input layout reports one, and that
     * null is what gets forwarded if the next button is tapped earlier.
     */
    private String codeNormal;
    private TextView codeSend;
    private TextView loginBtn;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_update_password_edit_code;
    }

    @Override
    protected void initView() {
        // Created once so the resend listener can capture and reuse it.
        ForgetPasswordPresenter forgetPasswordPresenter =new ForgetPasswordPresenter(new ForgetPasswordModel(),this);
        SharedPreferences sp = getSharedPreferences("data", MODE_PRIVATE);
        String gray = sp.getString("grayMode", "0");
        String color = sp.getString("topicColor", "#002FA7");


        Intent intent =getIntent();
        String smsPhone=intent.getStringExtra("phone");
        // The SMS id from the previous screen is forwarded unchanged; refreshSendCode does
        // nothing, so a resend here does not replace it.
        String smsId=intent.getStringExtra("smsId");

        codeSend= findViewById(R.id.code_send_text);
        loginBtn=findViewById(R.id.to_set_login_ac_btn);
        TextView againSend=findViewById(R.id.again_send);

        GjySerialnumberLayoutNormal pwdNormal = findViewById(R.id.verification_code);
        pwdNormal.setOnInputListener(new GjySerialnumberLayoutNormal.OnInputListener() {
            @Override
            public void onSuccess(String code) {
                codeNormal = code;
            }
        });

        // code_send_phone is a format string, and the phone number is its argument.
        codeSend.setText(getResources().getString(R.string.code_send_phone,smsPhone));


        GradientDrawable gradientDrawable = (GradientDrawable) getDrawable(R.drawable.corner_btn_view);
//设置 Shape 的颜色
        gradientDrawable.setColor(Color.parseColor(color));
        loginBtn.setBackground(gradientDrawable);

        againSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ApiAppId.AppId must be numeric, because Long.parseLong throws
                // NumberFormatException otherwise; type 6 is passed here, where the login screen
                // passes 5.
                forgetPasswordPresenter.requestSendMessageCode(Long.parseLong(ApiAppId.AppId),smsPhone,6);
            }
        });


          loginBtn.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                  // No check is made on the code before moving on; the next screen sends whatever
                  // codeNormal holds at this moment.
                  Intent intentPassword=new Intent(UpdatePasswordEditCodeActivity.this,SetLoginPasswordActivity.class);
                  intentPassword.putExtra("phone",smsPhone);
                  intentPassword.putExtra("smsId",smsId);
                  intentPassword.putExtra("smsCode",codeNormal);
                  startActivity(intentPassword);
              }
          });

        // Grayscale only changes how the window is drawn, so applying it after the listeners are
        // set has the same effect as applying it earlier.
        if (!gray.equals("0")) {
            Paint paint = new Paint();
            ColorMatrix cm = new ColorMatrix();
            cm.setSaturation(0); //设置饱和度
            paint.setColorFilter(new ColorMatrixColorFilter(cm));
            getWindow().getDecorView().setLayerType(View.LAYER_TYPE_HARDWARE, paint);
        }
        // Replaces the window background with the bkcolor drawable.
        getWindow().setBackgroundDrawable(this.getResources().getDrawable(R.drawable.bkcolor));

        findViewById(R.id.update_password_edit_code_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }


    @Override
    public void refresh(BaseEntity entity) {

    }

    @Override
    public void fail(Throwable e) {

    }

    @Override
    public void refreshSendCode(BaseEntity entity) {

    }

    @Override
    public void failSendCode(Throwable e) {
        // Only send failures give feedback; results delivered to the other callbacks are ignored.
        Toast.makeText(this, "验证码发送失败", Toast.LENGTH_SHORT).show();
    }
}
