/*
 * Runs a live face check and, once it passes, switches on either face payment or password-free
 * payment for the activity that launched it, then reports the outcome as this activity's result. A
 * caller uses toHere with a parent request code, which both identifies the result and picks the
 * feature to enable. After the bottom sheet has been laid out, startLiveAuth fetches an access
 * token and opens the liveness sheet with request code 100. onActivityResult then either calls
 * openPayFeature, shows the retry sheet with a reason, or finishes with RESULT_FAILURE. The
 * business type and parent request code live in intent extras and are carried across recreation
 * through the saved instance state.
 */
package com.fenretix.sdk.wepay.features.settings;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.fenretix.sdk.wepay.R;
import com.fenretix.sdk.wepay.domain.bean.NetworkApiStatus;
import com.fenretix.sdk.wepay.domain.req.DazzlingColorLiveAuthReq;
import com.fenretix.sdk.wepay.domain.req.FaceSwitchReq;
import com.fenretix.sdk.wepay.features.sensetime.WbxFaceAuthResultAnimationDelegate;
import com.fenretix.sdk.wepay.features.sensetime.WbxFaceAuthResultAnimationDelegateImpl;
import com.fenretix.sdk.wepay.features.sensetime.WbxFaceLiveAuthBottomSheetActivity;
import com.fenretix.sdk.wepay.kernel.biz.EvokeCode;
import com.fenretix.sdk.wepay.network.WePayApi;
import com.fenretix.sdk.wepay.platform.app.WbxBizDialogBaseAppCompatActivity;
import com.fenretix.sdk.wepay.platform.app.delegate.InjectDelegate;
import com.fenretix.sdk.wepay.platform.app.delegate.WbxFailureHandlerActivityDelegate;
import com.fenretix.sdk.wepay.platform.app.delegate.WbxFailureHandlerActivityDelegateImpl;
import com.fenretix.sdk.wepay.platform.app.delegate.WbxInvisibleActivityDelegateImpl;
import com.fenretix.sdk.wepay.platform.app.delegate.WbxMixinActivityDelegate;
import com.fenretix.sdk.wepay.platform.exception.Failure;
import com.fenretix.sdk.wepay.utlis.ShadowColor;
import com.fenretix.utils.extentions.AndroidX;
import com.fenretix.utils.extentions.ViewX;
import com.fenretix.utils.function.Consumer;
import com.fenretix.utils.property.Lazy;

import java.lang.ref.Reference;
import java.lang.ref.SoftReference;

@WbxMixinActivityDelegate(
        value = {
                WbxFailureHandlerActivityDelegateImpl.class
                , WbxInvisibleActivityDelegateImpl.class
                , WbxFaceAuthResultAnimationDelegateImpl.class
        }
)
public class FacePayEnableProxyActivity extends WbxBizDialogBaseAppCompatActivity implements ViewX.OnClickRestrictedListener {
    // Set to true only when the liveness sheet came back with RESULT_CANCELED.
    public static final String KEY_CANCEL_FLAG = "CANCEL_FLAG";
    // True when the liveness step was abandoned; false when enabling failed or the parent request
    // code was not recognised.
    public static final String KEY_FAILURE_KEEP = "FAILURE_KEEP";
    // Distinct from Android's RESULT_OK (-1) and RESULT_CANCELED (0), so callers can tell a
    // failure apart from a plain cancel.
    public static final int RESULT_FAILURE = -4;

    // openPayFeature compares the stored parent request code with these two values; any other code
    // finishes with RESULT_FAILURE.
    public static final int REQUEST_CODE_FACE_PAY = 2727;
    public static final int REQUEST_CODE_FREE_PASSWORD_PAY = 2728;

    @InjectDelegate(WbxFailureHandlerActivityDelegateImpl.class)
    private WbxFailureHandlerActivityDelegate mWbxFailureHandlerActivityDelegate;

    @InjectDelegate(WbxFaceAuthResultAnimationDelegateImpl.class)
    private WbxFaceAuthResultAnimationDelegate mWbxFaceAuthResultAnimationDelegate;

    public View bottomSheetContainer;
    public ImageButton closeButton;
    public TextView tipText;
    public Button retryButton;

    public static void toHere(Activity activity, EvokeCode evokeCode, int requestCode) {
        // The enum constant's name is used as the business type string.
        toHere(activity, evokeCode.name(), requestCode, null);
    }

    public static void toHere(Activity activity, String businessType, int requestCode) {
        toHere(activity, businessType, requestCode, null);
    }

    public static void toHere(Activity activity, String businessType, int requestCode, Intent params) {
        final Intent intent = new Intent(activity, FacePayEnableProxyActivity.class);
        // If an instance is already on top, a relaunch reaches onNewIntent, which restarts live
        // auth, instead of creating a second instance.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("KEY_BUSINESS_TYPE", businessType);
        intent.putExtra("KEY_PARENT_REQUEST_CODE", requestCode);
        // These extras are merged after the two keys above, so a params entry with the same key
        // overwrites them.
        if (params != null) {
            intent.putExtras(params);
        }
        activity.startActivityForResult(intent, requestCode);
    }

    public final void openPayFeature() {
        // A WbxResultError keeps the user on the retry sheet and shows its cause; any other
        // failure goes to the failure handler and ends the activity with FAILURE_KEEP false.
        Consumer<Failure> onFailCallback = failure -> {
            if (failure instanceof Failure.WbxResultError) {
                getWbxFailureHandler().handlerLoading(false);
                tipText.setText(failure.getCause());
                showVerifyBottomSheet();
            } else {
                getWbxFailureHandler().handleFailure(failure);
                setResult(RESULT_FAILURE, getIntent().putExtra(KEY_FAILURE_KEEP, false));
                finish();
            }
        };
        // Integer.MIN_VALUE matches neither request code, so a missing extra ends in the final
        // else branch.
        int requestCode = getIntent().getIntExtra("KEY_PARENT_REQUEST_CODE", Integer.MIN_VALUE);
        if (requestCode == REQUEST_CODE_FACE_PAY) {
            getWbxFailureHandler().handlerLoading(true);
            wePayApi.get().faceScanConfigOpen(new FaceSwitchReq(""), bean -> {
                getWbxFailureHandler().handlerLoading(false);
                if (bean.getStatus() == NetworkApiStatus.SUCCESS) {
                    AndroidX.showToast(FacePayEnableProxyActivity.this, "开启成功", Toast.LENGTH_SHORT);
                    setResult(RESULT_OK, getIntent());
                    finish();
                } else {
                    // A non-success status shows the server's cause on the sheet, where the retry
                    // button restarts live auth from the beginning.
                    tipText.setText(bean.getCause());
                    mWbxFaceAuthResultAnimationDelegate.showFaceVerifyBottomSheet(null);
                }
            }, onFailCallback);
        } else if (requestCode == REQUEST_CODE_FREE_PASSWORD_PAY) {
            getWbxFailureHandler().handlerLoading(true);
            wePayApi.get().paycodeFreePasswordPayOpen(new FaceSwitchReq(""), bean -> {
                getWbxFailureHandler().handlerLoading(false);
                // Password-free payment needs both a SUCCESS status and isWithoutCodeStatus; a
                // success without that flag is handled like a refusal.
                if (bean.getStatus() == NetworkApiStatus.SUCCESS && bean.isWithoutCodeStatus()) {
                    AndroidX.showToast(FacePayEnableProxyActivity.this, "开启成功", Toast.LENGTH_SHORT);
                    setResult(RESULT_OK, getIntent());
                    finish();
                } else {
                    tipText.setText(bean.getCause());
                    mWbxFaceAuthResultAnimationDelegate.showFaceVerifyBottomSheet(null);
                }
            }, onFailCallback);
        } else {
            setResult(RESULT_FAILURE, getIntent().putExtra(KEY_FAILURE_KEEP, false));
            finish();
        }
    }

    // The API is built on its first get(), which reads activityRef at that moment; activityRef is
    // assigned at the start of onCreate, before any caller here can run.
    public final Lazy<WePayApi> wePayApi = new Lazy<>(() -> new WePayApi(this.activityRef));

    public final void startLiveAuth() {
        getWbxFailureHandler().handlerLoading(true);
        wePayApi.get().dazzlingColorLiveAuth(new DazzlingColorLiveAuthReq(null, getIntent().getStringExtra("KEY_BUSINESS_TYPE")), bean -> {
            getWbxFailureHandler().handlerLoading(false);
            if (bean.getStatus() == NetworkApiStatus.SUCCESS) {
                // The sheet height is the display height minus the status bar and the app bar
                // dimension. For example, 2400 - 80 - 168 gives 2152 px, truncated to int.
                final int dynamicAnsweringSheetHeight = (int) (AndroidX.getDisplaySize(this).getHeight()
                        - AndroidX.getStatusBarHeight(this)
                        - getResources().getDimension(R.dimen.wbx_dimen_app_bar_height));
                // Request code 100 is the value onActivityResult checks for.
                WbxFaceLiveAuthBottomSheetActivity.toHereForResult(this, bean.getAccessToken(), dynamicAnsweringSheetHeight, 100, false, true);
            } else {
                tipText.setText(bean.getCause());
                showVerifyBottomSheet();
            }
        }, failure -> {
            getWbxFailureHandler().handlerLoading(false);
            tipText.setText(R.string.wbx_sdk_network_abnormal);
            showVerifyBottomSheet();
        });
    }

    public final void showVerifyBottomSheet() {
        mWbxFaceAuthResultAnimationDelegate.showFaceVerifyBottomSheet(null);
    }

    @Override
    public void finish() {
        // super.finish is passed as the callback, so the activity closes only after the hide
        // animation ends; any setResult made just before still applies.
        mWbxFaceAuthResultAnimationDelegate.hideFaceVerifyBottomSheet(FacePayEnableProxyActivity.super::finish);
    }

    @Override
    public Intent getIntent() {
        // Never returns null. When there is no intent, a fresh one is made on each call and is not
        // kept, so extras written to it are lost.
        return super.getIntent() != null ? super.getIntent() : new Intent();
    }

    @Override
    public int getLayoutResourcesId() {
        return R.layout.wbx_sdk_activity_face_auth_result_bottom_sheet;
    }

    @Override
    public boolean handleBackPressed() {
        // When the base class does not consume the back press, the activity closes through the
        // animated finish.
        if (super.handleBackPressed()) return true;
        finish();
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Success continues to enabling the feature. Another non-cancel code shows the returned
        // reason. RESULT_CANCELED reaches the last branch, so CANCEL_FLAG is true there.
        if (100 == requestCode && resultCode == RESULT_OK) {
            openPayFeature();
        } else if (100 == requestCode && resultCode != RESULT_CANCELED) {
            // With no data the reason is null, and the tip text shows empty.
            String reason = data != null ? data.getStringExtra("KEY_REASON") : null;
            tipText.setText(reason);
            showVerifyBottomSheet();
        } else if (100 == requestCode) {
            // While the retry sheet is showing, a cancelled liveness run leaves the activity open
            // so the user can retry or close.
            if (!mWbxFaceAuthResultAnimationDelegate.isShowBottomSheet()) {
                setResult(RESULT_FAILURE, getIntent().putExtra(KEY_FAILURE_KEEP, true)
                        .putExtra(KEY_CANCEL_FLAG, resultCode == RESULT_CANCELED));
                finish();
            }
        }
    }

    @Override
    public void onClickRestricted(View v) {
        // Compared by identity against the views found in onInitView.
        if (closeButton == v) {
            finish();
        } else if (retryButton == v) {
            startLiveAuth();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate, so the reference exists before the lazy WePayApi can be
        // created.
        activityRef = new SoftReference<>(this);
        getWbxInvisibleActivityDelegate().setShadowColorBeginCreated(ShadowColor.P0);
        super.onCreate(savedInstanceState);
        // Copies the saved keys back into the intent. getInt here defaults to 0 when the key is
        // absent, unlike onRestoreInstanceState, which defaults to Integer.MIN_VALUE.
        if (savedInstanceState != null) {
            getIntent().putExtra("KEY_BUSINESS_TYPE", savedInstanceState.getString("KEY_BUSINESS_TYPE"));
            getIntent().putExtra("KEY_PARENT_REQUEST_CODE", savedInstanceState.getInt("KEY_PARENT_REQUEST_CODE"));
        }
    }

    @Override
    public void onInitView() {
        super.onInitView();
        findViewById(R.id.wbx_sdk_face_auth_result_container);
        bottomSheetContainer = findViewById(R.id.wbx_faceAuthResultBottomSheetContainer);
        mWbxFaceAuthResultAnimationDelegate.attachContainer(bottomSheetContainer);

        closeButton = findViewById(R.id.wbx_sdk_face_auth_icon_payment_mode_close_btn);
        tipText = findViewById(R.id.wbx_sdk_face_auth_result_tip_tv);
        retryButton = findViewById(R.id.wbx_sdk_face_auth_retry_submit_btn);
        // Posting waits for layout, so the measured height is real. Shifting the sheet down by its
        // own height, for example 600 px, keeps it off-screen while it becomes visible; live auth
        // then starts.
        bottomSheetContainer.post(() -> {
            bottomSheetContainer.setTranslationY(bottomSheetContainer.getMeasuredHeight());
            bottomSheetContainer.setVisibility(View.VISIBLE);
            startLiveAuth();
        });
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A relaunch of the single-top instance starts a fresh live auth.
        startLiveAuth();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Click handling is detached while paused and attached again in onResume, so taps are
        // handled only in the foreground.
        ViewX.setOnClickRestrictedListener(null, closeButton, retryButton);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        getIntent().putExtra("KEY_BUSINESS_TYPE", savedInstanceState.getString("KEY_BUSINESS_TYPE"));
        getIntent().putExtra("KEY_PARENT_REQUEST_CODE", savedInstanceState.getInt("KEY_PARENT_REQUEST_CODE", Integer.MIN_VALUE));
    }

    @Override
    public void onResume() {
        super.onResume();
        ViewX.setOnClickRestrictedListener(this, closeButton, retryButton);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Both keys are written before super runs, and Integer.MIN_VALUE keeps an absent request
        // code from matching either known code after restore.
        outState.putString("KEY_BUSINESS_TYPE",
                getIntent().getStringExtra("KEY_BUSINESS_TYPE"));
        outState.putInt("KEY_PARENT_REQUEST_CODE", getIntent().getIntExtra("KEY_PARENT_REQUEST_CODE", Integer.MIN_VALUE));
        super.onSaveInstanceState(outState);
    }

    // A soft reference to this activity, handed to WePayApi so the API does not hold the activity
    // strongly.
    public Reference<Activity> activityRef;
}
