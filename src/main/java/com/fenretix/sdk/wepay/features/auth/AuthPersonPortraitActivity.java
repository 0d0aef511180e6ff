/*
 * Runs the face-portrait step of person authentication. A tap on submit first checks the camera
 * permission, then asks the presenter for a live-auth access token, then opens the face live-auth
 * bottom sheet. That sheet reports back through the IWbxLiveAuthCallbacks methods here. A
 * live-auth success goes to the presenter for the server check, and the outcome is shown once the
 * live-auth screen is closed. The belt listener keeps the submit button hidden behind a progress
 * bar while the belt status is neither IDLE nor RELEASE_COMPLETE, and shows the button again when
 * release completes.
 */
package com.fenretix.sdk.wepay.features.auth;

import android.Manifest;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.ContentLoadingProgressBar;

import com.fenretix.permissions.PermissionSettings;
import com.fenretix.sdk.wepay.R;
import com.fenretix.sdk.wepay.features.sensetime.IWbxLiveAuth;
import com.fenretix.sdk.wepay.features.sensetime.IWbxLiveAuthCallbacks;
import com.fenretix.sdk.wepay.features.sensetime.WbxFaceLiveAuthBottomSheetActivity;
import com.fenretix.sdk.wepay.interfaces.Status;
import com.fenretix.sdk.wepay.kernel.biz.EvokeCode;
import com.fenretix.sdk.wepay.platform.app.WbxBizBaseAppCompatActivity;
import com.fenretix.sdk.wepay.platform.mvp.annotations.InjectPresenter;
import com.fenretix.sdk.wepay.platform.mvp.annotations.MixinPresenter;
import com.fenretix.sensebelt.EhkBeltIdsApi;
import com.fenretix.sensebelt.EhkBeltIdsUsageStatus;
import com.fenretix.sensebelt.EhkBeltIdsUsageStatusListener;
import com.fenretix.utils.extentions.ObjectX;
import com.fenretix.utils.extentions.ViewX;
import com.fenretix.utils.function.Blocker;
import com.fenretix.utils.function.Consumer;

@MixinPresenter(AuthPersonPortraitPresenterImpl.class)
public class AuthPersonPortraitActivity extends WbxBizBaseAppCompatActivity implements AuthPersonPortraitView,
        ViewX.OnClickRestrictedListener, IWbxLiveAuthCallbacks, EhkBeltIdsUsageStatusListener {

    @InjectPresenter
    private AuthPersonPortraitPresenter mPresenter;

    /**
     * Live-auth screen handle set in onWbxLiveAttach; finish() uses it to close that screen along
     * with this activity.
     */
    public IWbxLiveAuth wbxLiveAuth;
    public TextView stateTextView;
    public TextView errorTextView;
    public TextView submitButton;
    public ContentLoadingProgressBar loadingProgressBar;

    @Override
    public void finish() {
        // Passes the attached live-auth handle to IWbxLiveAuth::finish through ObjectX.safeRun
        // before this activity finishes, so both screens close together.
        ObjectX.safeRun(wbxLiveAuth, (Consumer<IWbxLiveAuth>) IWbxLiveAuth::finish);
        super.finish();
    }

    @Override
    public int getLayoutResourcesId() {
        return R.layout.wbx_sdk_activity_auth_portrait_face;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // 单独只请求身份认证是,返回直接失败退出，不在跳转他页面
        if (getWbxBundle().isAuthItem() || getWbxBundle().getOriginEvokeCode() == EvokeCode.AUTH_PERSON) {
            getWbxBizActivityDelegate().onCallback(Status.FAIL, getString(R.string.wbx_sdk_biz_user_canceled_authentication_hint));
            getWbxController().disposeBusinessController();
        } else {
            // In a chained flow, back returns to the previous business step instead of ending the
            // whole flow with a failure callback.
            getWbxController().prevBusiness();
        }
    }

    @Override
    public void onBeltIdsStartInitialize(EhkBeltIdsUsageStatus ehkBeltIdsUsageStatus) {

    }

    @Override
    public void onBeltIdsStartRelease(EhkBeltIdsUsageStatus ehkBeltIdsUsageStatus) {
        // Status changes are ignored once this activity is finishing, so the views of a closing
        // screen are not touched.
        if (isFinishing()) {
            return;
        }
        if (ehkBeltIdsUsageStatus == EhkBeltIdsUsageStatus.RELEASE_COMPLETE) {
            // Posted to the UI thread because the views below may only be changed there.
            runOnUiThread(() -> {
                // The state text is hidden only if the progress bar was showing, which means it
                // still holds the initializing hint set in onInitViewData; any other hint is left
                // in place.
                if (ViewX.isVisible(loadingProgressBar)) {
                    ViewX.visibleOrInvisible(stateTextView, false);
                }
                ViewX.visibleOrInvisible(submitButton, true);
                ViewX.visibleOrInvisible(loadingProgressBar, false);
            });
        }
    }

    @Override
    public void onClickRestricted(View view) {
        // Clicks are ignored while the support bar does not allow business access.
        if (!getWbxSupportBar().isAllowBizAccessing()) {
            return;
        }
        setStateHint(getString(R.string.wbx_sdk_txt_checking));
        // Chain: camera permission granted, then the presenter fetches a token, then the bottom
        // sheet opens with that token and this activity as its callbacks. The presenter calls the
        // token consumer only on a SUCCESS response, so no sheet opens after an error.
        PermissionSettings.INSTANCE.checkPermission(this, Manifest.permission.CAMERA, () ->
                mPresenter.fetchDazzlingColorLiveAuthToken((accessToken) ->
                        WbxFaceLiveAuthBottomSheetActivity.toHere(AuthPersonPortraitActivity.this, accessToken,
                                null, this, true, false)));
    }

    @Override
    public void onInitView() {
        super.onInitView();
        errorTextView = findViewById(R.id.errorTv);
        stateTextView = findViewById(R.id.stateTv);
        submitButton = findViewById(R.id.submitBtn);
        loadingProgressBar = findViewById(R.id.loadingProgressBar);
    }

    @Override
    public void onInitViewData(Bundle savedInstanceState) {
        super.onInitViewData(savedInstanceState);
        // Registered before the status is read below, so a release that completes afterwards still
        // reaches onBeltIdsStartRelease.
        EhkBeltIdsApi.S.registerListener(this);
        loadingProgressBar.getIndeterminateDrawable().setColorFilter(ContextCompat.getColor(this,
                R.color.wbx_sdk_ea6222), PorterDuff.Mode.MULTIPLY);
        getWbxSupportBar().getLabelTextView().setText(R.string.wbx_sdk_person_auth);
        getWbxBizActivityDelegate().setButtonWidgetDecorationByEnable(submitButton, true);
        // While the belt is neither idle nor fully released, the submit button is replaced by the
        // progress bar and an initializing hint; onBeltIdsStartRelease reverses this on
        // RELEASE_COMPLETE.
        if (EhkBeltIdsApi.S.getUsageStatus() != EhkBeltIdsUsageStatus.IDLE) {
            if (EhkBeltIdsApi.S.getUsageStatus() != EhkBeltIdsUsageStatus.RELEASE_COMPLETE) {
                stateTextView.setText(R.string.wbx_sdk_portrait_capture_init);
                ViewX.visibleOrInvisible(stateTextView, true);
                ViewX.visibleOrInvisible(submitButton, false);
                ViewX.visibleOrInvisible(loadingProgressBar, true);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Click handling is attached only while resumed; onResume sets it again.
        ViewX.setOnClickRestrictedListener(null, submitButton);
    }

    @Override
    public void onResume() {
        super.onResume();
        ViewX.setOnClickRestrictedListener(this, submitButton);
    }

    /**
     * The listener is unregistered when stopping while finishing, and in any case at destroy,
     * matching the single registration in onInitViewData. A plain stop keeps it so status updates
     * are still received.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (isFinishing()) {
            EhkBeltIdsApi.S.unregisterListener(this);
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering here as well covers a destroy that was not preceded by a finishing stop.
        EhkBeltIdsApi.S.unregisterListener(this);
        super.onDestroy();
    }

    @Override
    public void onWbxLiveAttach(IWbxLiveAuth wbxLiveAuth) {
        // Kept so that finish() can close the live-auth screen together with this activity.
        this.wbxLiveAuth = wbxLiveAuth;
    }

    @Override
    public void onWbxLiveAuthFailure(IWbxLiveAuth wbxLiveAuth, int errorType, String errorCode,
                                     String errorDefaultMessage, String errorCodeMessage) {
        // Failure UI: the state text is hidden, the error text shows the code message when there
        // is one and the default message otherwise, and the button is relabeled for another
        // attempt.
        Blocker blocker = () -> {
            ViewX.visibleOrInvisible(stateTextView, false);
            ViewX.visibleOrInvisible(errorTextView, !TextUtils.isEmpty(errorCodeMessage));
            errorTextView.setText(TextUtils.isEmpty(errorCodeMessage) ? errorDefaultMessage : errorCodeMessage);
            submitButton.setText(R.string.wbx_sdk_txt_detect_again);
        };
        // Analysis is stopped before the live-auth screen is closed or the failure is shown.
        if (wbxLiveAuth != null) {
            wbxLiveAuth.stopAnalyze();
        }
        // If the live-auth screen is still open, the blocker is passed to its finish call;
        // otherwise it runs at once.
        if (wbxLiveAuth != null && !wbxLiveAuth.isFinishing()) {
            wbxLiveAuth.finish(blocker);
        } else {
            blocker.block();
        }
    }

    @Override
    public void onWbxLiveAuthSuccess(IWbxLiveAuth wbxLiveAuth) {
        // Analysis is paused while the server checks the person, and started again when the
        // presenter answers.
        if (wbxLiveAuth != null) {
            wbxLiveAuth.stopAnalyze();
        }
        // The presenter calls back with true only in a flow started for person authentication;
        // other flows move to the next business step without calling back. Both failure paths call
        // back with false and a message.
        mPresenter.onHttpAuthPerson((success, errorMessage) -> {
            if (wbxLiveAuth != null) {
                wbxLiveAuth.startAnalyze();
            }
            Blocker blocker = () -> {
                // Success reports SUCCESS to the caller, disposes the business controller and
                // closes this activity, and through finish() the live-auth screen as well.
                if (success) {
                    ViewX.visibleOrInvisible(stateTextView, true);
                    ViewX.visibleOrInvisible(errorTextView, false);
                    stateTextView.setText(R.string.wbx_sdk_person_auth_success);
                    ViewX.visibleOrInvisible(submitButton, false);
                    getWbxBizActivityDelegate().onCallback(Status.SUCCESS, null);
                    getWbxController().disposeBusinessController();
                    finish();
                } else {
                    ViewX.visibleOrInvisible(stateTextView, false);
                    ViewX.visibleOrInvisible(errorTextView, true);
                    errorTextView.setText(errorMessage);
                    submitButton.setText(R.string.wbx_sdk_txt_detect_again);
                }
            };
            // Same close-then-update pattern as the failure path above.
            if (wbxLiveAuth != null && !wbxLiveAuth.isFinishing()) {
                wbxLiveAuth.finish(blocker);
            } else {
                blocker.block();
            }
        });
    }

    @Override
    public void setStateHint(String hint) {
        // Called by the presenter during the server check and by the click handler before the
        // permission check.
        stateTextView.setText(hint);
    }
}
