/*
 * Lets the user submit a new guarantor id and phone number for a merchant, together with the
 * appId, merchantId, shopType and username injected from the launching intent. The submit button
 * works only while the id field has text. A tap also needs a phone number before
 * ChangeGuarantorPresenter sends the request. The reply arrives in ChangeGuarantorSuccess or
 * ChangeGuarantorFail.
 */
package com.norsarix.mine.view.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.norsarix.mine.R;
import com.norsarix.mine.contract.ChangeGuarantorContract;
import com.norsarix.mine.model.ChangeGuarantorModel;
import com.norsarix.mine.presenter.ChangeGuarantorPresenter;
import com.norsarix.mvp.bean.BaseEntity;
import com.norsarix.mvp.bean.UpdateGuaranteeEntity;
import com.norsarix.mvp.view.BaseMvpActivity;
import com.norsarix.utils.StatusBarUtils;

@Route(path = "/mine/ChangeGuarantorActivity")
public class ChangeGuarantorActivity extends BaseMvpActivity<ChangeGuarantorPresenter> implements ChangeGuarantorContract.ChangeGuarantorView {
    private LinearLayout changeGuarantorBack;
    private EditText changeGuarantorEtId;
    private EditText changeGuarantorEtPhone;
    private Button changeGuarantorBtn;
    /**
     * Left package-private so the injector in this package can assign them. They stay null or 0
     * until inject runs in initView.
     */
    String appId;
    String merchantId;
    int shopType;
    String userId;
    String username;
    String mobile;

    ChangeGuarantorPresenter changeGuarantorPresenter;
    @Override
    protected void initData() {
        changeGuarantorPresenter = new ChangeGuarantorPresenter(new ChangeGuarantorModel(), this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_guarantor;
    }

    @Override
    protected void initView() {
        StatusBarUtils.setStatusBarMode(this, true, com.norsarix.home.R.color.uc_item_selected);
        // Must run before any submit, because the request reads the injected fields.
        ARouter.getInstance().inject(this);
        changeGuarantorBack = findViewById(R.id.change_guarantor_back);
        changeGuarantorEtId = findViewById(R.id.change_guarantor_et_id);
        changeGuarantorEtPhone = findViewById(R.id.change_guarantor_et_phone);
        changeGuarantorBtn = findViewById(R.id.change_guarantor_btn);
        changeGuarantorBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        changeGuarantorEtId.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each non-empty edit sets full opacity and installs a fresh click listener.
                // Clearing the field dims the button to 0.45 and removes the listener, so taps do
                // nothing.
                if (s != null && s.length() > 0) {
                    changeGuarantorBtn.setAlpha(1f);
                    changeGuarantorBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The phone number is checked only for being non-empty. The id is
                            // taken from the watcher's Editable and the username from the intent.
                            if (changeGuarantorEtPhone.getText().toString() == null || changeGuarantorEtPhone.getText().length() <= 0) {
                                return;
                            }
                           changeGuarantorPresenter.ChangeGuarantorPresenter(appId,merchantId,shopType,s.toString(),username,changeGuarantorEtPhone.getText().toString());
                        }
                    });
                } else {
                    changeGuarantorBtn.setAlpha(0.45f);
                    changeGuarantorBtn.setOnClickListener(null);
                }
            }
        });
    }

    @Override
    public void ChangeGuarantorSuccess(BaseEntity bean) {
        // The screen closes on success only; a refusal shows the server's message.
        UpdateGuaranteeEntity updateGuaranteeEntity = (UpdateGuaranteeEntity) bean;
        if (updateGuaranteeEntity.getCode() != 200) {
            Toast.makeText(this, updateGuaranteeEntity.getMessage(), Toast.LENGTH_SHORT).show();
            return;
        }
        finish();
    }

    @Override
    public void ChangeGuarantorFail(Throwable e, String erease, String msg2) {
        // A failed request only toasts the exception message, with "" turning a null message into
        // "null". The screen stays open.
        Toast.makeText(this, "" + e.getMessage(), Toast.LENGTH_SHORT).show();
    }
}
