/*
 * Hosts the add-bank-card screen, which mixes in two delegates (one for entering a card number,
 * one for adding a card without one) that share the injected presenter. Initialisation gives that
 * presenter to both delegates and then titles the screen from the evoke data's check-password
 * type. Back navigation also depends on that type. The forget-payment-password flow steps straight
 * back to the previous business, while any other flow first asks the user to confirm giving up.
 * Error-tip callbacks from the view interface are forwarded to the card-number delegate.
 */
package com.fenretix.sdk.wepay.features.bank;

import android.os.Bundle;

import com.fenretix.sdk.wepay.R;
import com.fenretix.sdk.wepay.kernel.biz.bo.CheckPasswordType;
import com.fenretix.sdk.wepay.platform.app.WbxBizBaseAppCompatActivity;
import com.fenretix.sdk.wepay.platform.app.delegate.InjectDelegate;
import com.fenretix.sdk.wepay.platform.app.delegate.WbxMixinActivityDelegate;
import com.fenretix.sdk.wepay.platform.mvp.annotations.InjectPresenter;
import com.fenretix.sdk.wepay.platform.mvp.annotations.MixinPresenter;
import com.fenretix.sdk.wepay.widget.Alert2ChooseDialog;

@WbxMixinActivityDelegate(append = true, value = {
        AddBankCardNeedBankNumberDelegateImpl.class,
        AddBankCardNoneCardNumberDelegateImpl.class,
})
@MixinPresenter(AddBankCardPresenterImpl.class)
public class AddBankCardActivity extends
        WbxBizBaseAppCompatActivity
        implements AddBankCardView {

    @InjectDelegate(AddBankCardNeedBankNumberDelegateImpl.class)
    private AddBankCardNeedBankNumberDelegate mAddBankCardNeedBankNumberDelegate;

    @InjectDelegate(AddBankCardNoneCardNumberDelegateImpl.class)
    private AddBankCardNoneCardNumberDelegate mAddBankCardNoneCardNumberDelegate;

    @InjectPresenter
    private AddBankCardPresenter mAddBankCardPresenter;

    @Override
    public int getLayoutResourcesId() {
        return R.layout.wbx_sdk_activity_add_bank;
    }

    @Override
    public void onInitViewData(Bundle savedInstanceState) {
        // The presenter is handed over before super.onInitViewData, so both delegates already hold
        // it while the base initialisation runs.
        mAddBankCardNeedBankNumberDelegate.setPresenter(mAddBankCardPresenter);
        mAddBankCardNoneCardNumberDelegate.setPresenter(mAddBankCardPresenter);
        super.onInitViewData(savedInstanceState);
        // The forget-payment-password flow gets the fixed add-bank-card label. Every other flow
        // shows the label of the evoke code that opened this screen.
        String pageLabel = (
                getWbxBundle().getEvoke().getCheckPwdType() ==
                        CheckPasswordType.FORGET_PAYMENT_PASSWORD
        ) ? getString(R.string.wbx_sdk_page_label_for_add_bank_card) :
                getWbxBundle().getEvokeCode().getLabel();
        getWbxSupportBar().getLabelTextView().setText(pageLabel);
    }

    @Override
    public void onBackPressed() {
        if (getWbxBundle().getEvoke().getCheckPwdType() !=
                CheckPasswordType.FORGET_PAYMENT_PASSWORD) {
            Alert2ChooseDialog alert2ChooseDialog = new Alert2ChooseDialog();
            alert2ChooseDialog.showMessage(this,
                    getString(R.string.wbx_sdk_biz_give_up_bind_card_hint),
                    getString(R.string.wbx_sdk_no),
                    getString(R.string.wbx_sdk_yes)
            );
            // The screen closes only on confirm. The controller then calls
            // removeLeftLinkedQueueWithBusiness with this screen's evoke code and moves on to the
            // next business.
            alert2ChooseDialog.setOnConfirmClickListener(dialog -> {
                AddBankCardActivity.super.onBackPressed();
                getWbxController()
                        .removeLeftLinkedQueueWithBusiness(getWbxBundle().getEvokeCode())
                        .nextBusiness();
            });
        } else {
            // No confirmation in this flow: the screen closes and the controller returns to the
            // previous business.
            AddBankCardActivity.super.onBackPressed();
            getWbxController().prevBusiness();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    // Both error tips go to the card-number delegate only. The no-card-number delegate takes no
    // part in them.
    @Override
    public void onEffectErrorTipAddBankCardNumber() {
        mAddBankCardNeedBankNumberDelegate.onEffectErrorTipAddBankCardNumber();
    }

    @Override
    public void onEffectErrorTipAddBankPhoneNumber() {
        mAddBankCardNeedBankNumberDelegate.onEffectErrorTipAddBankPhoneNumber();
    }

}
