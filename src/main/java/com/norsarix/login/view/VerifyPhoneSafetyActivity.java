/*
 * Collects and checks a phone number on a screen whose agreement radio must be ticked, then asks
 * LoginPresenter to send an SMS code to that number. initView reads gray mode and theme color from
 * the "data" preferences, looks up the views, and wires the agreement text, back button, region
 * spinner and submit button. The submit handler stores the accepted number in sentPhone just
 * before the request. When the presenter reports success, refreshSendCode reads sentPhone back and
 * forwards it with the returned smsId to UpdatePasswordEditCodeActivity, while failSendCode only
 * shows a toast.
 */
package com.norsarix.login.view;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.norsarix.login.R;
import com.norsarix.login.contract.LoginContract;
import com.norsarix.login.model.LoginModel;
import com.norsarix.login.presenter.LoginPresenter;
import com.norsarix.mvp.api.ApiAppId;
import com.norsarix.mvp.bean.BaseEntity;
import com.norsarix.mvp.bean.SendMessageCodeEntity;
import com.norsarix.mvp.view.BaseMvpActivity;
import com.norsarix.utils.VerifyRegisterAgrementView;

import java.util.regex.Pattern;

public class VerifyPhoneSafetyActivity extends BaseMvpActivity<LoginPresenter> implements LoginContract.LoginIView {
    private TextView verifyPhoneSafetyText;
    private Spinner spinnerText;
    private RadioButton verifyPhoneSafetyRadiu;
    private Button toSetLoginPasswordBtn;
    /**
     * Click counter for the agreement radio button; it only grows, and its parity (odd ticked,
     * even unticked) is the real state passed to setChecked.
     */
    private int count = 0;
    private EditText verifyPhoneSafetyEdit;
    private View verifyPhoneSafetyBack;
    private LoginPresenter mLoginPresenter;
    /**
     * Phone number that passed every check, set just before the send request; null until the first
     * valid submit.
     */
    private String sentPhone;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_verify_phone_safety;
    }

    @Override
    protected void initView() {
        // Both settings come from the private "data" preferences file; grayMode defaults to "0"
        // (off) and topicColor to a hex string that Color.parseColor accepts.
        SharedPreferences sharedPreferences = getSharedPreferences("data", MODE_PRIVATE);
        String grayMode = sharedPreferences.getString("grayMode", "0");
        String topicColor = sharedPreferences.getString("topicColor", "#002FA7");
        // Built before any listener is wired, so the submit handler can always reach it.
        mLoginPresenter = new LoginPresenter(new LoginModel(), this);
        // Any stored value other than "0" turns gray mode on: a zero-saturation color matrix on
        // the decor view's hardware layer renders the whole window in grayscale.
        if (!grayMode.equals("0")) {
            Paint paint = new Paint();
            ColorMatrix cm = new ColorMatrix();
            cm.setSaturation(0);
            paint.setColorFilter(new ColorMatrixColorFilter(cm));
            getWindow().getDecorView().setLayerType(View.LAYER_TYPE_HARDWARE, paint);

        }
        getWindow().setBackgroundDrawable(getResources().getDrawable(R.drawable.bkcolor));
        // Views must be looked up here before any setup below touches them, or those fields are
        // still null.
        initFindId();



        clickRadio();//radioButton的点击事件

        // Tints the rounded button background with the theme color; a malformed stored color makes
        // parseColor throw IllegalArgumentException.
        GradientDrawable drawable = (GradientDrawable) getDrawable(R.drawable.corner_btn_view);
        drawable.setColor(Color.parseColor(topicColor));
        toSetLoginPasswordBtn.setBackground(drawable);


        //点击协议监听事件
        new VerifyRegisterAgrementView(this,verifyPhoneSafetyText,topicColor).useAgrement();


        //点击返回
        verifyPhoneSafetyBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        spinnerText.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int pos, long id) {

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Entries come from the spinner_phone string array; the adapter's getView reads this same
        // array by position.
        final String[] stringArray = getResources().getStringArray(R.array.spinner_phone);
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(this, R.layout.spinner_down_item, getResources().getStringArray(R.array.spinner_phone)) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Reuses the recycled row when one is given and inflates spinner_down_item only
                // otherwise; the text is then forced to black whatever the layout says.
                if (convertView == null) {
                    convertView = LayoutInflater.from(VerifyPhoneSafetyActivity.this).inflate(R.layout.spinner_down_item, parent, false);
                }
                final TextView textView = (TextView) convertView.findViewById(R.id.text_item);
                textView.setText(stringArray[position]);
                textView.setTextColor(Color.BLACK);
                return convertView;
            }
        };
        // The open dropdown uses the same row layout but goes through ArrayAdapter's own dropdown
        // view, not the getView override above.
        arrayAdapter.setDropDownViewResource(R.layout.spinner_down_item);
        spinnerText.setAdapter(arrayAdapter);
        spinnerText.setVisibility(View.VISIBLE);
        // Starts on the first entry of spinner_phone.
        spinnerText.setSelection(0, true);


        toSetLoginPasswordBtn.setOnClickListener(new View.OnClickListener() {//跳转至设置密码界面
            @Override
            public void onClick(View v) {
                // Checks run in a fixed order and stop at the first failure: empty field,
                // agreement not ticked, length not 11, then any non-digit. For example "138001380"
                // fails on length, while "1380013800a" has 11 characters and fails only the digit
                // pattern.
                final Pattern pattern = Pattern.compile("[0-9]*");
                if (verifyPhoneSafetyEdit.getText().toString().equals("")) {
                    Toast.makeText(VerifyPhoneSafetyActivity.this, getResources().getString(R.string.login_phone_num_please), Toast.LENGTH_SHORT).show();
                } else if (!verifyPhoneSafetyRadiu.isChecked()) {
                    Toast.makeText(VerifyPhoneSafetyActivity.this, getResources().getString(R.string.login_suggest), Toast.LENGTH_SHORT).show();
                } else if (verifyPhoneSafetyEdit.getText().toString().length() != 11) {
                    Toast.makeText(VerifyPhoneSafetyActivity.this, getResources().getString(R.string.login_phone_format_error_suggest), Toast.LENGTH_SHORT).show();
                } else if (!pattern.matcher(verifyPhoneSafetyEdit.getText().toString()).matches()) {
                    Toast.makeText(VerifyPhoneSafetyActivity.this, "手机号格式错误", Toast.LENGTH_SHORT).show();
                } else {
                    sentPhone = verifyPhoneSafetyEdit.getText().toString();
                    // The app id string is parsed to a long here, so a non-numeric value throws
                    // NumberFormatException; the result arrives later through refreshSendCode or
                    // failSendCode.
                    mLoginPresenter.requestSendMessageCode(Long.parseLong(ApiAppId.AppId), sentPhone, 6);
                }
            }
        });
    }

    private void initFindId() {
        verifyPhoneSafetyText = (TextView) findViewById(R.id.verify_phone_safety_text);//点击协议监听事件
        spinnerText = (Spinner) findViewById(R.id.spinner_text);//国家途径下拉框
        verifyPhoneSafetyRadiu = (RadioButton) findViewById(R.id.verify_phone_safety_radiu);//radioButton
        toSetLoginPasswordBtn = (Button) findViewById(R.id.to_set_login_password_btn);//跳转至设置密码界面
        verifyPhoneSafetyEdit = (EditText) findViewById(R.id.verify_phone_safety_edit);//手机号键入
        verifyPhoneSafetyBack = findViewById(R.id.verify_phone_safety_back);//返回
    }

    /**
     * Toggles the agreement radio from the click count: the first click makes it 1 and ticks it,
     * the second makes it 2 and unticks it, the third ticks it again. A plain RadioButton cannot
     * be unticked by clicking, so the state is set explicitly.
     */
    private void clickRadio() {
        verifyPhoneSafetyRadiu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                count++;
                if (count % 2 != 0) {
                    verifyPhoneSafetyRadiu.setChecked(true);
                } else {
                    verifyPhoneSafetyRadiu.setChecked(false);
                }
            }
        });
    }

    @Override
    public void refreshSendCode(BaseEntity indexEntity) {
        // The presenter must deliver a SendMessageCodeEntity here or the cast throws. Any code
        // other than 200 is silently ignored. The phone is the one captured when the request was
        // sent, not the field's text when the response arrives.
        SendMessageCodeEntity messageCodeEntity = (SendMessageCodeEntity) indexEntity;
        if (messageCodeEntity.getCode()==200) {
            // This activity is not finished, so going back from the code screen returns here.
            Intent intentUpdatePassword = new Intent(VerifyPhoneSafetyActivity.this, UpdatePasswordEditCodeActivity.class);
            intentUpdatePassword.putExtra("phone", sentPhone);
            // smsId is the data field of the send response and travels with the phone to the
            // code-entry screen.
            intentUpdatePassword.putExtra("smsId", messageCodeEntity.getData());
            startActivity(intentUpdatePassword);
        }
    }

    @Override
    public void refresh(BaseEntity indexEntity) {

    }

    @Override
    public void fail(Throwable throwable) {

    }

    @Override
    public void refreshUserTool(BaseEntity indexEntity) {

    }

    @Override
    public void failUserTool(Throwable throwable) {

    }

    @Override
    public void refreshState(BaseEntity indexEntity) {

    }

    @Override
    public void failState(Throwable throwable) {

    }

    /**
     * Only shows a toast; sentPhone keeps the last submitted number, and the user may press the
     * button again.
     */
    @Override
    public void failSendCode(Throwable throwable) {
        Toast.makeText(this, "验证码发送失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void refreshUsersig(BaseEntity indexEntity) {

    }

    @Override
    public void failUserSig(Throwable throwable) {

    }

    @Override
    public void refreshUserCenter(BaseEntity indexEntity) {

    }

    @Override
    public void refreshWalletDetail(BaseEntity indexEntity) {

    }

    @Override
    public void failWalletDetail(Throwable throwable) {

    }

    @Override
    public void refreshWalletToken(BaseEntity indexEntity) {

    }

    @Override
    public void failWalletToken(Throwable throwable) {

    }

}
