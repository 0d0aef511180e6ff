/*
 * Shows the wallet security settings screen: rows that start other business flows, and two
 * switches, face scan and free password. The switch state lives in the evoke data's walletSafe
 * bean. refreshSecuritySwitches reads it into the Delegates fields, whose observers push it onto
 * the switches, and saveWalletSafeSwitch writes changes back. Turning a switch on asks for camera
 * and media permissions, then starts FacePayEnableProxyActivity, and the switch only turns on when
 * onActivityResult reports success. Turning a switch off goes through the presenter's HTTP close
 * call, which answers through the SecuritySettingsView methods.
 */
package com.fenretix.sdk.wepay.features.settings;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.fenretix.permissions.PermissionSettings;
import com.fenretix.permissions.PermissionUtils;
import com.fenretix.sdk.wepay.R;
import com.fenretix.sdk.wepay.WbxSdkConstants;
import com.fenretix.sdk.wepay.domain.bean.WalletSafetyBean;
import com.fenretix.sdk.wepay.interfaces.Status;
import com.fenretix.sdk.wepay.interfaces.WalletPay;
import com.fenretix.sdk.wepay.kernel.biz.EvokeCode;
import com.fenretix.sdk.wepay.kernel.biz.bo.CertStatus;
import com.fenretix.sdk.wepay.kernel.biz.bo.CheckPasswordType;
import com.fenretix.sdk.wepay.kernel.biz.bo.EvokeData;
import com.fenretix.sdk.wepay.kernel.biz.bo.EvokePlusData;
import com.fenretix.sdk.wepay.platform.app.WbxBizBaseAppCompatActivity;
import com.fenretix.sdk.wepay.platform.mvp.annotations.InjectPresenter;
import com.fenretix.sdk.wepay.platform.mvp.annotations.MixinPresenter;
import com.fenretix.sdk.wepay.widget.LoadingTip;
import com.fenretix.sensebelt.EhkBeltIdsApi;
import com.fenretix.sensebelt.EhkBeltIdsUsageStatus;
import com.fenretix.sensebelt.EhkBeltIdsUsageStatusListener;
import com.fenretix.utils.extentions.AndroidX;
import com.fenretix.utils.extentions.MapX;
import com.fenretix.utils.extentions.ViewX;
import com.fenretix.utils.function.Blocker;
import com.fenretix.utils.property.Delegates;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;

/**
 * Acts as the view for SecuritySettingsPresenterImpl and as the listener for row clicks, switch
 * changes and EhkBeltIdsApi.S usage status.
 */
@MixinPresenter(SecuritySettingsPresenterImpl.class)
public class SecuritySettingsActivity extends WbxBizBaseAppCompatActivity implements
        SecuritySettingsView,
        ViewX.OnClickRestrictedListener,
        CompoundButton.OnCheckedChangeListener,
        EhkBeltIdsUsageStatusListener {

    /**
     * View references are bound in onInitView and are null before it; the listeners set in
     * onResume and the observers below rely on them being bound.
     */
    public RelativeLayout userInfoLayout;

    public ViewGroup personAuthLayout;

    public RelativeLayout modifyPasswordLayout;

    public RelativeLayout findPasswordLayout;

    public RelativeLayout certificateLayout;

    public TextView personAuthStatusLabel;

    public ImageView personAuthArrowImage;

    public Switch faceScanSwitch;

    public RelativeLayout faceScanLayout;

    public RelativeLayout freePasswordLayout;

    public Switch freePasswordSwitch;

    /**
     * Filled by the presenter injection with the mixin named on the class; HTTP and auth queries
     * go through it.
     */
    @InjectPresenter
    private SecuritySettingsPresenter mSecuritySettingsPresenter;

    // Number of cancelled face verifications since the face SDK was last released
    public final Delegates<Integer> cancelCount = new Delegates<>(0, (oldValue, newValue) -> {
    });

    /**
     * Stored face scan state; every set calls setChecked with the new value, so the switch is
     * driven only through this field and faceScanSwitch must already be bound.
     */
    public final Delegates<Boolean> faceScanEnabled = new Delegates<>(false, (Boolean oldValue, Boolean newValue) -> faceScanSwitch.setChecked(newValue));

    // False while an enable flow for face scan is in progress
    public final Delegates<Boolean> faceScanReady = new Delegates<>(true);

    /**
     * Stored free password state, mirrored onto freePasswordSwitch by the observer in the same way
     * as faceScanEnabled.
     */
    public final Delegates<Boolean> freePasswordEnabled = new Delegates<>(false, (Boolean oldValue, Boolean newValue) -> freePasswordSwitch.setChecked(newValue));

    // False while an enable flow for free password is in progress
    public final Delegates<Boolean> freePasswordReady = new Delegates<>(true);

    /**
     * failureKeep true only ends the pending flow and leaves the switch and the saved walletSafe
     * value as they were; false turns it off, saves it and shows a toast.
     */
    @Override
    public void disableFreePassword(boolean failureKeep) {
        freePasswordReady.set(true);

        if (!failureKeep) {
            freePasswordEnabled.set(false);
            saveWalletSafeSwitch("switchFreePassword", false);
            AndroidX.showToast(this, R.string.wbx_sdk_title_tip_close_success, 1);
        }
    }

    /**
     * Same rule as disableFreePassword, applied to the face scan switch and the "switchFaceScan"
     * key.
     */
    @Override
    public void disableScanFace(boolean failureKeep) {
        faceScanReady.set(true);

        if (!failureKeep) {
            faceScanEnabled.set(false);
            saveWalletSafeSwitch("switchFaceScan", false);
            AndroidX.showToast(this, R.string.wbx_sdk_title_tip_close_success, 1);
        }
    }

    /**
     * Reached on a successful proxy result; clears the pending flag, turns the switch on and saves
     * the key so a later refreshSecuritySwitches keeps it on.
     */
    @Override
    public void enableFreePassword() {
        freePasswordReady.set(true);
        freePasswordEnabled.set(true);
        saveWalletSafeSwitch("switchFreePassword", true);
        AndroidX.showToast(this, R.string.wbx_sdk_title_tip_open_success, 1);
    }

    @Override
    public void enableScanFace() {
        faceScanReady.set(true);
        faceScanEnabled.set(true);
        saveWalletSafeSwitch("switchFaceScan", true);
        AndroidX.showToast(this, R.string.wbx_sdk_title_tip_open_success, 1);
    }

    /**
     * Finishes an enable flow started in onCheckedChanged. The first chain picks success or
     * failure for each request code. The second block clears the ready flag for any result of that
     * request code, including codes that match no branch, such as RESULT_CANCELED.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == FacePayEnableProxyActivity.REQUEST_CODE_FACE_PAY && Activity.RESULT_OK == resultCode) {

            enableScanFace();

        } else if (requestCode == FacePayEnableProxyActivity.REQUEST_CODE_FACE_PAY && FacePayEnableProxyActivity.RESULT_FAILURE == resultCode) {

            // A missing intent or a missing extra counts as neither a cancel nor a keep.
            if (data != null && data.getBooleanExtra("CANCEL_FLAG", false)) {
                cancelCount.set(cancelCount.get() + 1);
            }

            // For example, a cancel with FAILURE_KEEP true adds one to cancelCount and leaves the
            // switch untouched.
            disableScanFace(data != null && data.getBooleanExtra("FAILURE_KEEP", false));

        } else if (requestCode == FacePayEnableProxyActivity.REQUEST_CODE_FREE_PASSWORD_PAY && Activity.RESULT_OK == resultCode) {

            enableFreePassword();

        } else if (requestCode == FacePayEnableProxyActivity.REQUEST_CODE_FREE_PASSWORD_PAY && FacePayEnableProxyActivity.RESULT_FAILURE == resultCode) {

            if (data != null && data.getBooleanExtra("CANCEL_FLAG", false)) {
                cancelCount.set(cancelCount.get() + 1);
            }

            disableFreePassword(data != null && data.getBooleanExtra("FAILURE_KEEP", false));
        }

        if (requestCode == FacePayEnableProxyActivity.REQUEST_CODE_FACE_PAY) {
            faceScanReady.set(true);

        } else if (requestCode == FacePayEnableProxyActivity.REQUEST_CODE_FREE_PASSWORD_PAY) {
            freePasswordReady.set(true);
        }
    }

    /**
     * Ends the business chain and reports a user cancel to the caller once the activity has
     * handled back.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        getWbxController().disposeBusinessController();
        getWbxBizActivityDelegate().onCallback(Status.CANCEL, getString(R.string.wbx_sdk_biz_callback_result_user_cancelled));
    }

    @Override
    public void onBeltIdsStartInitialize(EhkBeltIdsUsageStatus currentState) {

    }

    /**
     * Ignored while finishing. Once the release completes, the cancel counter restarts, which
     * lifts the block in onCheckedChanged.
     */
    @Override
    public void onBeltIdsStartRelease(EhkBeltIdsUsageStatus currentState) {
        if (isFinishing()) {
            return;
        }

        if (currentState == EhkBeltIdsUsageStatus.RELEASE_COMPLETE) {
            cancelCount.set(0);
        }
    }

    /**
     * Only user presses are handled. setChecked calls made by the Delegates observers leave
     * isPressed false and return here, so they do not start new flows.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (buttonView == null || !buttonView.isPressed()) {
            return;
        }

        // Refuse toggling after repeated cancels while the face SDK is still busy
        if (cancelCount.get() > 1
                && EhkBeltIdsApi.S.getUsageStatus() != EhkBeltIdsUsageStatus.IDLE
                && EhkBeltIdsApi.S.getUsageStatus() != EhkBeltIdsUsageStatus.RELEASE_COMPLETE) {
            AndroidX.showToast(this, R.string.wbx_sdk_operations_frequent, 1);

            if (faceScanSwitch == buttonView) {
                onRollbackScanFacePayState();
            }

            if (freePasswordSwitch == buttonView) {
                onRollbackFreePasswordState();
            }
            return;
        }

        if (faceScanSwitch == buttonView) {

            // A flow for this switch is still waiting for its result, so the new toggle is undone.
            if (!faceScanReady.get()) {
                onRollbackScanFacePayState();
                return;
            }

            // Enabling: the switch is rolled back to off right away and turns on only when
            // onActivityResult calls enableScanFace. Example: off, user taps, ready becomes false,
            // the permission prompt opens and the switch shows off again; RESULT_OK then sets
            // ready and enabled to true.
            if (isChecked && !faceScanEnabled.get()) {

                faceScanReady.set(false);

                requestCameraPermission(() -> FacePayEnableProxyActivity.toHere(SecuritySettingsActivity.this, EvokeCode.ACCESS_SAFETY, FacePayEnableProxyActivity.REQUEST_CODE_FACE_PAY));

                onRollbackScanFacePayState();

            } else if (!isChecked && faceScanEnabled.get()) {

                // Disabling needs no permission; the presenter answers with
                // setScanFacePayState(false) or with a rollback.
                mSecuritySettingsPresenter.onHttpCloseScanFacePay();
            }

        } else if (freePasswordSwitch == buttonView) {

            if (!freePasswordReady.get()) {
                onRollbackFreePasswordState();
                return;
            }

            if (isChecked && !freePasswordEnabled.get()) {

                freePasswordReady.set(false);

                // Same flow as face scan, but the proxy is started with the "OPEN_WITHOUTCODE"
                // code and the free password request code.
                requestCameraPermission(() -> FacePayEnableProxyActivity.toHere(SecuritySettingsActivity.this, "OPEN_WITHOUTCODE", FacePayEnableProxyActivity.REQUEST_CODE_FREE_PASSWORD_PAY));

                onRollbackFreePasswordState();

            } else if (!isChecked && freePasswordEnabled.get()) {

                mSecuritySettingsPresenter.onHttpPaycodeFreePasswordPayClose();
            }
        }
    }

    @Override
    public void onClickRestricted(View view) {
        // Clicks are ignored while the support bar does not allow business access.
        if (!getWbxSupportBar().isAllowBizAccessing()) {
            return;
        }

        // Each branch turns loading on, then pushes one or more EvokeCode steps onto the
        // controller with the current evoke data and starts the first step.
        if (view == userInfoLayout) {

            getWbxFailureHandler().handlerLoading(true);
            getWbxController().pushBusiness(EvokeCode.USER_INFO, getWbxBundle().getEvoke()).nextBusiness();

        } else if (view == personAuthLayout) {

            // isEnableFaceAuth stays false until a person-auth query succeeds, so until then this
            // row only shows the toast.
            if (!mSecuritySettingsPresenter.isEnableFaceAuth()) {
                AndroidX.showToast(this, R.string.wbx_sdk_portrait_auth_passed, 1);

            } else {

                getWbxFailureHandler().handlerLoading(true);
                getWbxController().pushBusiness(EvokeCode.AUTH_PERSON, getWbxBundle().getEvoke()).nextBusiness();
            }

        } else if (view == modifyPasswordLayout) {

            getWbxFailureHandler().handlerLoading(true);
            // The copy adds checkPwdType to the evoke data, so the pushed steps know they are
            // changing, not recovering, the password.
            EvokeData data = getWbxBundle().getEvoke().copy(MapX.toMap(new Pair<>("checkPwdType", CheckPasswordType.MODIFY_PAYMENT_PASSWORD)));
            List<EvokeCode> codes = Arrays.asList(EvokeCode.CHECK_PASSWORD, EvokeCode.SETUP_PAY_PASSWORD, EvokeCode.ACCESS_EVOKE_RESULT);
            getWbxController().pushBusiness(codes, data).nextBusiness();

        } else if (view == findPasswordLayout) {

            getWbxFailureHandler().handlerLoading(true);
            EvokeData data = getWbxBundle().getEvoke().copy(MapX.toMap(new Pair<>("checkPwdType", CheckPasswordType.FORGET_PAYMENT_PASSWORD)));
            // Recovery runs six steps in this order and passes FORGET_PAYMENT_PASSWORD as
            // checkPwdType.
            List<EvokeCode> codes = Arrays.asList(EvokeCode.FIND_PAY_PASSWORD, EvokeCode.ADD_BANK_CARD, EvokeCode.CHECK_SMS, EvokeCode.BIND_BANK_CARD_QUERY, EvokeCode.SETUP_PAY_PASSWORD, EvokeCode.ACCESS_EVOKE_RESULT);
            getWbxController().pushBusiness(codes, data).nextBusiness();

        } else if (view == certificateLayout) {

            getWbxFailureHandler().handlerLoading(true);
            EvokeData data = getWbxBundle().getEvoke().copy(MapX.toMap(new Pair<>("certStatus", CertStatus.UPDATE)));
            List<EvokeCode> codes = Arrays.asList(EvokeCode.VERIFY_CERT, EvokeCode.AUTH_USER);
            getWbxController().pushBusiness(codes, data).nextBusiness();
        }
    }

    @Override
    public void onInitView() {
        super.onInitView();

        userInfoLayout = findViewById(R.id.rl_user_info);
        personAuthLayout = findViewById(R.id.personAuthLL);
        modifyPasswordLayout = findViewById(R.id.rl_modify);
        findPasswordLayout = findViewById(R.id.rl_find);
        certificateLayout = findViewById(R.id.rl_certificate);
        personAuthStatusLabel = findViewById(R.id.personAuthStatusLabel);
        personAuthArrowImage = findViewById(R.id.personAuthLeftArrowImg);
        faceScanSwitch = findViewById(R.id.switch_face);
        faceScanLayout = findViewById(R.id.rl_face_switch);
        freePasswordLayout = findViewById(R.id.rl_free_pwd_pay_switch);
        freePasswordSwitch = findViewById(R.id.free_pwd_pay_switch);
    }

    @Override
    public void onInitViewData(Bundle savedInstanceState) {
        super.onInitViewData(savedInstanceState);

        getWbxSupportBar().getLabelTextView().setText(R.string.wbx_sdk_title_security_settings);

        // Fills the switches from the walletSafe bean before any user input can reach them.
        refreshSecuritySwitches();

        // Unregistered in onStop when finishing and again in onDestroy.
        EhkBeltIdsApi.S.registerListener(this);

        // Tells the caller the screen opened successfully.
        AndroidX.runOnUiThread(() -> getWbxBizActivityDelegate().onCallback(Status.SUCCESS, ""), true);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Runs when the activity comes back to the front after a pushed business. The shared
        // loading tip is hidden, and the switches and person-auth row are reloaded because those
        // flows may have changed the evoke data.
        LoadingTip.getInstance().hide(this);

        refreshSecuritySwitches();

        mSecuritySettingsPresenter.onHttpQueryPersonAuthStatus();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Detaching here keeps switch changes and clicks from starting flows while the screen is
        // not in the foreground; onResume attaches them again.
        faceScanSwitch.setOnCheckedChangeListener(null);
        freePasswordSwitch.setOnCheckedChangeListener(null);
        ViewX.setOnClickRestrictedListener(null, userInfoLayout, personAuthLayout, modifyPasswordLayout, findPasswordLayout, certificateLayout);
    }

    @Override
    public void onResume() {
        super.onResume();
        faceScanSwitch.setOnCheckedChangeListener(this);
        freePasswordSwitch.setOnCheckedChangeListener(this);
        ViewX.setOnClickRestrictedListener(this, userInfoLayout, personAuthLayout, modifyPasswordLayout, findPasswordLayout, certificateLayout);
    }

    /**
     * Sets the flag to its own stored value so the observer calls setChecked with it again,
     * undoing a toggle the user made on the switch.
     */
    @Override
    public void onRollbackFreePasswordState() {
        freePasswordEnabled.set(freePasswordEnabled.get());
    }

    @Override
    public void onRollbackScanFacePayState() {
        faceScanEnabled.set(faceScanEnabled.get());
    }

    /**
     * Posted to the UI thread because the presenter may call this from a network callback.
     */
    @Override
    public void onShowPersonAuthLayout(boolean show) {
        AndroidX.runOnUiThread(() -> ViewX.visibleOrGone(personAuthLayout, show));
    }

    @Override
    public void onStart() {
        super.onStart();

        // Refreshed on every start, so the person-auth label and faceAuthEnabled follow changes
        // made in other flows.
        mSecuritySettingsPresenter.onHttpQueryPersonAuthStatus();
    }

    @Override
    public void onStop() {
        super.onStop();

        // Unregisters early when finishing; onDestroy covers the other exits.
        if (isFinishing()) {
            EhkBeltIdsApi.S.unregisterListener(this);
        }
    }

    @Override
    public void onDestroy() {
        EhkBeltIdsApi.S.unregisterListener(this);
        super.onDestroy();
    }

    /**
     * Called by the presenter after a close request succeeds. The value is saved first, then
     * shown.
     */
    @Override
    public void setFreePasswordState(boolean enable) {
        saveWalletSafeSwitch("switchFreePassword", enable);
        freePasswordEnabled.set(enable);
    }

    /**
     * Posted to the UI thread; the arrow is shown only when face auth can still be started from
     * this row.
     */
    @Override
    public void setPersonAuthStatus(String label, boolean enable) {
        AndroidX.runOnUiThread(() -> {
            personAuthStatusLabel.setText(label);
            ViewX.visibleOrGone(personAuthArrowImage, enable);
        });
    }

    @Override
    public void setScanFacePayState(boolean enable) {
        saveWalletSafeSwitch("switchFaceScan", enable);
        faceScanEnabled.set(enable);
    }

    /**
     * Reads visibility and on/off state from the walletSafe bean. A row hidden by enableFaceScan
     * or enableFreePassword still has its stored switch value applied.
     */
    public final void refreshSecuritySwitches() {
        AndroidX.runOnUiThread(() -> {
            final WalletSafetyBean safetyBean = getWbxBundle().getEvoke().getPlus().getWalletSafe();
            ViewX.visibleOrGone(faceScanLayout, safetyBean.enableFaceScan());
            faceScanEnabled.set(safetyBean.switchFaceScan());
            ViewX.visibleOrGone(freePasswordLayout, safetyBean.enableFreePassword());
            freePasswordEnabled.set(safetyBean.switchFreePassword());
        });
    }

    /**
     * Runs approval once all requested permissions are granted. Both ready flags are reset on the
     * other paths because this method is shared by both switches and does not know which one
     * started it.
     */
    public final void requestCameraPermission(Blocker approval) {
        Collection<String> permissions = PermissionUtils.getReadMediaImagesPermissionList();
        // Adds CAMERA to the collection returned by PermissionUtils, so that collection must
        // accept add.
        permissions.add(Manifest.permission.CAMERA);

        PermissionSettings.INSTANCE.requestPermission(this, permissions, () -> {

            getWbxFailureHandler().handlerLoading(false);

            approval.block();

        }, permissionDeniedPartial -> {

            getWbxFailureHandler().handlerLoading(true);

            // After a partial denial, a hint dialog is shown; confirming it asks for the
            // permissions again with the same approval.
            PermissionSettings.INSTANCE.showAlertDialog(this, WbxSdkConstants.WbxCustomPermission.toHintMessage(permissionDeniedPartial, group -> WalletPay.getCustomPermission().getDeniedHint(group)), () -> {

                // The retry starts before the ready flags are set back to true, so both switches
                // accept toggles again while the new prompt is open.
                requestCameraPermission(approval);

                getWbxFailureHandler().handlerLoading(false);

                faceScanReady.set(true);

                freePasswordReady.set(true);
            });

        }, permissionGrantedAll -> {

            getWbxFailureHandler().handlerLoading(false);

            // On this path, goGrant is shown with the hint and approval never runs, so only the
            // reset ready flags end the flow.
            PermissionSettings.INSTANCE.goGrant(this, WbxSdkConstants.WbxCustomPermission.toHintMessage(permissionGrantedAll, group -> WalletPay.getCustomPermission().getDeniedHint(group)));

            faceScanReady.set(true);

            freePasswordReady.set(true);
        });
    }

    /**
     * Writes one walletSafe flag without changing anything else in the evoke data. The key must
     * name a WalletSafetyBean property that copy accepts, such as "switchFaceScan" or
     * "switchFreePassword", for refreshSecuritySwitches to read it back.
     */
    public final void saveWalletSafeSwitch(String key, boolean value) {
        final EvokeData evoke = getWbxBundle().getEvoke();
        final EvokePlusData plus = evoke.getPlus();
        // Builds the result from the inside out: walletSafe with the key overridden, then plus
        // with the new walletSafe, then evoke with the new plus.
        WalletSafetyBean walletSafe = plus.getWalletSafe().copy(MapX.toMap(new Pair<>(key, value)));
        EvokePlusData newPlus = plus.copy(MapX.toMap(new Pair<>("walletSafe", walletSafe)));
        EvokeData newEvoke = evoke.copy(MapX.toMap(new Pair<>("plus", newPlus)));

        // Stores the new evoke so later getEvoke calls, such as in refreshSecuritySwitches, see
        // the change.
        getWbxBundle().updateBranchEvokeData(newEvoke);
    }

    @Override
    public int getLayoutResourcesId() {
        return R.layout.wbx_sdk_activity_webox_setting;
    }
}
