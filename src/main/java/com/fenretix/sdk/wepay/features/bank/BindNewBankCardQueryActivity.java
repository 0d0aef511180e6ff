/*
 * Shows the result of a new bank card binding query and decides where the business flow goes next.
 * The presenter starts the query when it is created and reports NONE, SUCCESS, FAILED or TIMEOUT
 * through onBindNewBankCardQuery, which changes the loading view's label and the finish button's
 * text. The finish button and the system back key both lead to onBackPressed, which reads the
 * presenter's last status. While the status is still NONE it only asks the user to confirm
 * leaving. On SUCCESS it moves the controller's business queue forward, and otherwise it returns
 * to the previous business.
 */
package com.fenretix.sdk.wepay.features.bank;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.ActionBar;
import androidx.core.content.ContextCompat;

import com.fenretix.sdk.wepay.R;
import com.fenretix.sdk.wepay.WbxSdkConstants;
import com.fenretix.sdk.wepay.kernel.biz.EvokeCode;
import com.fenretix.sdk.wepay.kernel.biz.bo.CheckPasswordType;
import com.fenretix.sdk.wepay.kernel.installer.WbxContext;
import com.fenretix.sdk.wepay.platform.app.WbxBizBaseAppCompatActivity;
import com.fenretix.sdk.wepay.platform.app.delegate.WbxControllerActivityDelegate;
import com.fenretix.sdk.wepay.platform.bundle.SaveInstance;
import com.fenretix.sdk.wepay.platform.mvp.annotations.InjectPresenter;
import com.fenretix.sdk.wepay.platform.mvp.annotations.MixinPresenter;
import com.fenretix.sdk.wepay.widget.Alert2ChooseDialog;
import com.fenretix.sdk.wepay.widget.ContentLoadingProgressView;
import com.fenretix.utils.extentions.MapX;
import com.fenretix.utils.extentions.ViewX;
import com.fenretix.utils.function.Supplier;

import java.util.Arrays;
import java.util.Map;

@MixinPresenter(BindNewBankCardQueryPresenterImpl.class)
public class BindNewBankCardQueryActivity extends WbxBizBaseAppCompatActivity implements BindNewBankCardQueryView, ViewX.OnClickRestrictedListener {

    /**
     * 状态管理
     */
    @SaveInstance("KEY_FROM_EVOKE_CODE")
    public EvokeCode fromEvokeCode;

    /**
     * Its getStatus() is the only source of the state that onBackPressed branches on.
     */
    @InjectPresenter
    public BindNewBankCardQueryPresenter mBindNewBankCardQueryPresenter;

    /**
     * Shows the spinner while a query runs and the success or failure label once it ends.
     */
    public ContentLoadingProgressView loadingView;
    /**
     * Stays hidden until a final status arrives; tapping it runs onBackPressed, so its label names
     * what leaving will do.
     */
    public Button finishButton;

    /**
     * Cancel action of the leave-confirmation dialog: it closes this screen and returns the
     * controller to fromEvokeCode, or to ADD_BANK_CARD when that is null; the button name is
     * ignored.
     */
    private void goBackToPrevBusiness(String buttonName) {
        super.onBackPressed();
        getWbxController().prevBusiness(fromEvokeCode == null ? EvokeCode.ADD_BANK_CARD : fromEvokeCode);
    }

    @Override
    public void onBackPressed() {
        // The status is NONE from the moment a query starts until a result arrives, so this branch
        // covers leaving in the middle of a query.
        Status status = mBindNewBankCardQueryPresenter.getStatus();
        if (status == Status.NONE) {
            // Asks whether to rebind a new card or keep querying; only the negative choice gets a
            // handler here, wired to goBackToPrevBusiness.
            getWbxFailureHandler().postShowAlertDialog(
                    getString(R.string.wbx_sdk_tip_query_bank_card_info),
                    getString(R.string.wbx_sdk_rebind_new_bank_card),
                    getString(R.string.wbx_sdk_continue_query),
                    alertDialog -> {
                        // The grey cancel colour and the handler are set only when the dialog
                        // shown is the two-choice variant.
                        if (alertDialog instanceof Alert2ChooseDialog) {
                            alertDialog.setNegativeTextColor(ContextCompat.getColor(this, R.color.wbx_sdk_b3b3b3));
                            alertDialog.setOnCancleClickListener(this::goBackToPrevBusiness);
                        }
                    });
        } else {
            // The status is captured before super.onBackPressed(), so the branch below uses the
            // value that was current when back was pressed.
            boolean isSuccess = status == Status.SUCCESS;
            super.onBackPressed();
            if (isSuccess) {
                // Removes this bind-card business from the controller's queue and keeps the
                // returned delegate for the steps that follow.
                WbxControllerActivityDelegate controllerDelegate = getWbxController().removeLeftLinkedQueueWithBusiness(getWbxBundle().getEvokeCode());
                // In the forgotten-password flow, setting a new pay password and the evoke result
                // are queued next; the check code is ACCESS_SAFETY when the flow came from there,
                // and CHECK_PASSWORD otherwise.
                if (getWbxBundle().getEvoke().getCheckPwdType() == CheckPasswordType.FORGET_PAYMENT_PASSWORD) {
                    EvokeCode checEvokeCode;
                    if (getWbxBundle().getOriginEvokeCode() != EvokeCode.ACCESS_SAFETY) {
                        checEvokeCode = EvokeCode.CHECK_PASSWORD;
                    } else {
                        checEvokeCode = EvokeCode.ACCESS_SAFETY;
                    }
                    controllerDelegate.pushBusiness(Arrays.asList(EvokeCode.SETUP_PAY_PASSWORD, EvokeCode.ACCESS_EVOKE_RESULT), getWbxBundle().getEvoke(), checEvokeCode);
                } else if (getWbxBundle().getOriginEvokeCode() == EvokeCode.ACCESS_SAFETY) {
                    //完全清除校验密码栈
                    controllerDelegate.removeLeftLinkedQueueWithBusiness(EvokeCode.CHECK_PASSWORD);
                }
                // Sets the shared WbxContext reselect-bind-card flag before advancing to the next
                // business.
                WbxContext.getInstance().setReselectBindCard(true);
                controllerDelegate.nextBusiness();
            } else {
                // On FAILED or TIMEOUT, goes back to the business that opened this screen, with
                // ADD_BANK_CARD as the default.
                getWbxController().prevBusiness(fromEvokeCode == null ? EvokeCode.ADD_BANK_CARD : fromEvokeCode);
            }
        }
    }

    @Override
    public int getLayoutResourcesId() {
        return R.layout.wbx_sdk_activity_bind_bank_card;
    }

    /**
     * 注入绑卡结果
     *
     * @param status  请求状态
     * @param message 备注
     */
    @Override
    public void onBindNewBankCardQuery(Status status, String message) {
        // Posted to the UI thread because the presenter calls this from its network response
        // callbacks.
        runOnUiThread(() -> {
            if (status == Status.SUCCESS) {
                // Uses the label the presenter wrote into the evoke data on success, which is the
                // added-card hint plus bank name and card type; falls back to a generic success
                // text when that label is empty.
                String cashCounterResultLabel = getWbxBundle().getEvoke().getCashCounterResultLabel();
                loadingView.setTextLabel(ContentLoadingProgressView.Status.SUCCESS, (
                        TextUtils.isEmpty(cashCounterResultLabel) ? getString(R.string.wbx_sdk_successful_operation_hint) : cashCounterResultLabel));
                //下一步：取决于getCheckPwdType
                if (getWbxBundle().getEvoke().getCheckPwdType() == CheckPasswordType.FORGET_PAYMENT_PASSWORD) {
                    // In the forgotten-password flow the button reads next, which matches the
                    // extra password-setup step that onBackPressed queues.
                    finishButton.setText(R.string.wbx_sdk_next);
                } else {
                    finishButton.setText(R.string.wbx_sdk_submit_finish);
                }
                //最后一步隐藏返回按钮
                ActionBar actionBar = getSupportActionBar();
                if (actionBar != null) actionBar.setDisplayHomeAsUpEnabled(false);
            } else if (status == Status.FAILED) {
                loadingView.setTextLabel(ContentLoadingProgressView.Status.FAILED, (
                        TextUtils.isEmpty(message) ? getString(R.string.wbx_sdk_bind_card_failed1) : message));
                finishButton.setText(R.string.wbx_sdk_rebind_new_bank_card);
            } else if (status == Status.TIMEOUT) {
                loadingView.setTextLabel(ContentLoadingProgressView.Status.FAILED, getString(R.string.wbx_sdk_bind_new_bank_card_timeout));
                finishButton.setText(R.string.wbx_sdk_rebind_new_bank_card);
            } else {
                // NONE: shows the spinner and keeps the button invisible so it cannot be pressed
                // during the query.
                loadingView.setStatus(ContentLoadingProgressView.Status.LOADING);
                ViewX.invisible(finishButton);
            }
            //非查询中显示按钮
            if (status != Status.NONE) {
                ViewX.visible(finishButton);
                // Closes the leave-confirmation dialog if a result arrives while it is open.
                getWbxFailureHandler().dismissAlertDialog();
            }
        });
    }

    @Override
    public void onClickRestricted(View v) {
        // The finish button and the back key share one path, so what the button does depends on
        // the current status.
        onBackPressed();
    }

    @Override
    public void onInitView() {
        super.onInitView();

        loadingView = findViewById(R.id.webox_sdk_contentLoadingProgressView);
        finishButton = findViewById(R.id.wbx_btn_finish);
        ViewX.invisible(finishButton);
        // Only in the test environment, a long press on the finish button starts the query again.
        if (WbxSdkConstants.INSTANCE.isTestEnvironment()) {
            finishButton.setOnLongClickListener(v -> {
                mBindNewBankCardQueryPresenter.onHttpFetchBindCardResult();
                return true;
            });
        }
    }

    @Override
    public void onInitViewData(Bundle savedInstanceState) {
        super.onInitViewData(savedInstanceState);

        // The title reads add-bank-card only when the evoke's check type is BIND_BANK_CARD, which
        // the card list screen sets.
        if (CheckPasswordType.BIND_BANK_CARD == getWbxBundle().getEvoke().getCheckPwdType()) {
            getWbxSupportBar().getLabelTextView().setText(R.string.wbx_sdk_add_bank_card1);
        }
        getWbxBizActivityDelegate().setButtonWidgetDecorationByEnable(finishButton, true);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The click listener is removed while paused and added again in onResume, so taps are
        // handled only while this activity is in the foreground.
        ViewX.setOnClickRestrictedListener(null, finishButton);
    }

    @Override
    public void onResume() {
        super.onResume();
        ViewX.setOnClickRestrictedListener(this, finishButton);
    }

    @Override
    public Map<String, Supplier<?>> saveInstancePool() {
        // Pairs the @SaveInstance key of fromEvokeCode with a supplier that reads the parcelable
        // extra of the same name from the launching intent.
        return MapX.toMap(new Pair[]{new Pair("KEY_FROM_EVOKE_CODE",
                (Supplier<Object>) () -> getIntent().getParcelableExtra("KEY_FROM_EVOKE_CODE"))});
    }
}
