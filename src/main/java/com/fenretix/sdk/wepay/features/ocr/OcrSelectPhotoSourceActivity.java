/*
 * Shows a dialog-style screen where the user takes an OCR photo with the camera or picks one from
 * the gallery. The take flag arrives as an intent extra, is restored through saveInstancePool and
 * @SaveInstance, and is stored in the injected presenter in onCreate. The camera route and
 * onActivityResult both read the flag back from the presenter. A camera result under that code is
 * returned as this screen's own result, while a gallery pick goes to the presenter for upload,
 * which hides this screen through showBottomSheet while it works.
 */
package com.fenretix.sdk.wepay.features.ocr;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.Button;

import com.fenretix.permissions.PermissionSettings;
import com.fenretix.permissions.PermissionUtils;
import com.fenretix.pictureselector.PictureBean;
import com.fenretix.pictureselector.PictureSelectType;
import com.fenretix.pictureselector.PictureSelector;
import com.fenretix.sdk.wepay.R;
import com.fenretix.sdk.wepay.platform.app.Navigation;
import com.fenretix.sdk.wepay.platform.app.WbxBizDialogBaseAppCompatActivity;
import com.fenretix.sdk.wepay.platform.app.delegate.InjectDelegate;
import com.fenretix.sdk.wepay.platform.app.delegate.WbxBizActivityDelegate;
import com.fenretix.sdk.wepay.platform.app.delegate.WbxBizActivityDelegateImpl;
import com.fenretix.sdk.wepay.platform.app.delegate.WbxBundleActivityDelegate;
import com.fenretix.sdk.wepay.platform.app.delegate.WbxBundleActivityDelegateImpl;
import com.fenretix.sdk.wepay.platform.bundle.SaveInstance;
import com.fenretix.sdk.wepay.platform.mvp.annotations.InjectPresenter;
import com.fenretix.sdk.wepay.platform.mvp.annotations.MixinPresenter;
import com.fenretix.sdk.wepay.utlis.PLogUtil;
import com.fenretix.utils.extentions.AndroidX;
import com.fenretix.utils.extentions.MapX;
import com.fenretix.utils.extentions.ViewX;
import com.fenretix.utils.function.Supplier;

import java.util.Map;

/**
 * Dialog activity for choosing the source of an OCR photo (camera or gallery).
 */
@MixinPresenter({OcrSelectPhotoSourcePresenterImpl.class, OcrBasicPresenterImpl.class})
public class OcrSelectPhotoSourceActivity extends WbxBizDialogBaseAppCompatActivity
        implements OcrSelectPhotoSourceView, ViewX.OnClickRestrictedListener {

    // Request code for the gallery picker. onActivityResult tests the take flag first, so a take
    // flag of 21 would be handled as a camera result.
    private static final int ALBUM_REQUEST_CODE = 21;

    /**
     * Route mine.
     *
     * @param activity the activity
     */
    public static void toHere(Activity activity, int takeFlag) {
        // The take flag is sent both as the TAKE_FLAG extra and as the request code, so the caller
        // gets this screen's result under the same code it passed in.
        activity.startActivityForResult(new Intent(activity, OcrSelectPhotoSourceActivity.class).putExtra("TAKE_FLAG", takeFlag), takeFlag);
    }

    public Button useCameraButton;
    public Button selectPhotoButton;
    public Button cancelButton;

    @InjectPresenter
    private OcrSelectPhotoSourcePresenter mORCSourcePresenterApi;
    @InjectDelegate(WbxBundleActivityDelegateImpl.class)
    private WbxBundleActivityDelegate mWbxBundleActivityDelegate;
    @InjectDelegate(WbxBizActivityDelegateImpl.class)
    private WbxBizActivityDelegate mWbxBizActivityDelegate;
    @SaveInstance("TAKE_FLAG")
    private int mTakeFlag;

    @Override
    public void finish() {
        // The exit animation is set right after finish so the dialog fades out downward; onCreate
        // sets the matching fade-in.
        super.finish();
        /* avoid flick*/
        overridePendingTransition(0, R.anim.wbx_sdk_anim_fade_out_down);
    }

    @Override
    public int getLayoutResourcesId() {
        return R.layout.wbx_sdk_activity_auth_image_source;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result from the camera screen, which was started with the take flag as its request
        // code, is passed straight back to the caller, and this screen closes.
        if (requestCode == mORCSourcePresenterApi.getTakeFlag()) {
            setResult(resultCode, data);
            finish();
            return;
        }

        if (requestCode == ALBUM_REQUEST_CODE && data != null) {
            /* Get the gallery content*/
            PictureBean bean = data.getParcelableExtra("picture_result");
            // A null bean and a bean with an empty path give different toasts; the path goes to
            // the presenter for upload only when resId stays 0.
            int resId = bean == null ? R.string.wbx_sdk_unable_fetch_gallery_content :
                    TextUtils.isEmpty(bean.getPath()) ? R.string.wbx_sdk_unable_fetch_gallery_content_path : 0;
            if (resId != 0) {
                AndroidX.showToast(this, resId);
                return;
            }
            /* Process gallery content*/
            mORCSourcePresenterApi.onHttpUploadOcrFile(bean.getPath());
        }
    }


    @Override
    public void onBackPressed() {
        /* When you exit, it will be abnormal logic*/
        setResult(RESULT_CANCELED);
        // The canceled result is set before super, which finishes the activity; the cancel button
        // also comes here, so both routes report RESULT_CANCELED.
        super.onBackPressed();
    }

    @Override
    public void onClickRestricted(View v) {
        if (v == useCameraButton) {
            Navigation.toOcrCameraActivityForResult(this, mORCSourcePresenterApi.getTakeFlag());
            return;
        }

        /* Open Gallery*/
        if (v == selectPhotoButton) {
            // The picker size comes from the screen: on a 1080-pixel-wide display this is 864, and
            // the second size passed below is 864 * 0.618, truncated to 533. The picker opens only
            // in the callback given to checkPermission.
            int screenWidth = (int) (getResources().getDisplayMetrics().widthPixels * 0.8);
            /* Check permissions*/
            PermissionSettings.INSTANCE.checkPermission(this, PermissionUtils.getReadMediaImagesPermissionList(), () -> /* Open the gallery*/
                    PictureSelector.create(OcrSelectPhotoSourceActivity.this, ALBUM_REQUEST_CODE).selectPicture(PictureSelectType.PHOTO, true, screenWidth, (int) (screenWidth * 0.618), 0, 0));
            return;
        }
        /* cancel*/
        if (v == cancelButton) {
            onBackPressed();
            return;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        /* avoid flick*/
        overridePendingTransition(R.anim.wbx_sdk_anim_fade_in_up, 0);
        /* dialog type*/
        mWbxBizActivityDelegate.allowNullCallback();
        mWbxBundleActivityDelegate.allowNullEvoke();
        super.onCreate(savedInstanceState);
        /* Check routing*/
        if (mTakeFlag == -1) {
            // mTakeFlag is -1 when the intent has no TAKE_FLAG extra, because the supplier in
            // saveInstancePool falls back to -1; the screen then closes as canceled.
            PLogUtil.e("Camera page needs to be set 'TaskKeys.KEY_TAKE_FLAG'");
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        /* Set the check mark*/
        mORCSourcePresenterApi.setTakeFlag(mTakeFlag);
    }

    @Override
    public void onInitView() {
        super.onInitView();
        useCameraButton = findViewById(R.id.use_camera);
        selectPhotoButton = findViewById(R.id.select_photo);
        cancelButton = findViewById(R.id.cancel);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Listeners are cleared on pause and set again in onResume, so clicks are handled only
        // while the screen is in the foreground.
        ViewX.setOnClickRestrictedListener(null, useCameraButton, selectPhotoButton, cancelButton);
    }

    @Override
    public void onResume() {
        super.onResume();
        /* Add click-dependent processing*/
        ViewX.setOnClickRestrictedListener(this, useCameraButton, selectPhotoButton, cancelButton);
    }

    @Override
    public Map<String, Supplier<?>> saveInstancePool() {
        /* Fill in dynamic Bundle-Args*/
        return MapX.toMap(new Pair<String, Supplier<?>>("TAKE_FLAG", () -> getIntent().getIntExtra("TAKE_FLAG", -1)));
    }

    @Override
    public void showBottomSheet(boolean value) {
        View cameraLayout = findViewById(android.R.id.content);
        // Hides or shows the whole content view; the presenter uses this to hide the dialog during
        // an upload and bring it back after a failure.
        ViewX.visibleOrInvisible(cameraLayout, value);
    }
}
