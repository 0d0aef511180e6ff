/*
 * A host activity with no content layout that runs one OCR capture. toHere checks permissions and
 * starts it with a capture flag. onCreate restores the flag and passes it to the presenter. On
 * first creation it launches the camera screen with a listener. The listener keeps a reference to
 * that screen, stores the compressed image bytes, and starts the upload when the user completes.
 * Presenter calls to the view methods are forwarded to the camera screen while it is alive.
 * Whatever result comes back is copied to this activity's caller before it finishes.
 */
package com.fenretix.sdk.wepay.features.ocr;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.util.Pair;
import android.view.WindowInsets;
import android.view.WindowManager;

import com.fenretix.ocr.camera.EhkOcrCameraAbstractActivity;
import com.fenretix.permissions.PermissionSettings;
import com.fenretix.permissions.PermissionUtils;
import com.fenretix.sdk.wepay.platform.app.WbxBizBaseAppCompatActivity;
import com.fenretix.sdk.wepay.platform.app.delegate.InjectDelegate;
import com.fenretix.sdk.wepay.platform.app.delegate.WbxBizActivityDelegate;
import com.fenretix.sdk.wepay.platform.app.delegate.WbxBizActivityDelegateImpl;
import com.fenretix.sdk.wepay.platform.app.delegate.WbxBundleActivityDelegate;
import com.fenretix.sdk.wepay.platform.app.delegate.WbxBundleActivityDelegateImpl;
import com.fenretix.sdk.wepay.platform.bundle.SaveInstance;
import com.fenretix.sdk.wepay.platform.mvp.annotations.InjectPresenter;
import com.fenretix.sdk.wepay.platform.mvp.annotations.MixinPresenter;
import com.fenretix.sdk.wepay.utlis.PLogUtil;
import com.fenretix.utils.extentions.MapX;
import com.fenretix.utils.function.Supplier;

import java.util.Collection;
import java.util.Map;

@MixinPresenter({
        OcrCameraPresenterImpl.class,
        OcrBasicPresenterImpl.class,

})
public class OcrCameraActivity extends WbxBizBaseAppCompatActivity implements OcrCameraView {
    @InjectPresenter
    private OcrCameraPresenter mCameraPresenter;

    // Set when the camera screen reports creation and cleared only when that same instance reports
    // destruction; every forward checks it for null and finishing.
    public EhkOcrCameraAbstractActivity cameraActivity;

    // Requests the read-media-images permissions plus CAMERA, and starts this activity only after
    // the check passes, using the flag as the request code.
    public static void toHere(final Activity activity, int takeFlag) {
        Collection<String> permissionList = PermissionUtils.getReadMediaImagesPermissionList();
        permissionList.add(Manifest.permission.CAMERA);
        PermissionSettings.INSTANCE
                .checkPermission(activity, permissionList, () ->
                        activity.startActivityForResult(new Intent(activity, OcrCameraActivity.class)
                                .putExtra(OcrBasicView.OCRKeys.KEY_TAKE_FLAG, takeFlag), takeFlag));
    }

    @InjectDelegate(WbxBundleActivityDelegateImpl.class)
    private WbxBundleActivityDelegate mWbxBundleActivityDelegate;
    @InjectDelegate(WbxBizActivityDelegateImpl.class)
    private WbxBizActivityDelegate mWbxBizActivityDelegate;


    // Restored from saved state under KEY_TAKE_FLAG; on first creation its value comes from the
    // supplier in saveInstancePool.
    @SaveInstance(OcrBasicView.OCRKeys.KEY_TAKE_FLAG)
    private int mTakeFlag;


    @Override
    public int getLayoutResourcesId() {
        return 0;
    }

    @Override
    public Map<String, Supplier<?>> saveInstancePool() {
        // Reads the flag from the launching intent and defaults to -1 when the extra is absent.
        return MapX.toMap(
                new Pair<String, Supplier<?>>(OcrBasicView.OCRKeys.KEY_TAKE_FLAG, () -> getIntent().getIntExtra(OcrBasicView.OCRKeys.KEY_TAKE_FLAG, -1))
        );
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        mWbxBizActivityDelegate.allowNullCallback();
        mWbxBundleActivityDelegate.allowNullEvoke();
        super.onCreate(savedInstanceState);
        // On API 30 and above the status bar is hidden through the insets controller; older
        // versions use the fullscreen window flag instead.
        if (Build.VERSION.SDK_INT >= 30) {
            getWindow().getDecorView().getWindowInsetsController().hide(WindowInsets.Type.statusBars());
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        final int takeFlag = mTakeFlag;
        // -1 means no flag was supplied, so the caller gets RESULT_CANCELED and the camera is
        // never opened.
        if (takeFlag == -1) {
            PLogUtil.e("Camera page needs to be set 'TaskKeys.KEY_TAKE_FLAG'");
            setResult(Activity.RESULT_CANCELED);
            finish();
            return;
        }
        // Must run before any upload, because the presenter derives the request type and the save
        // filename from this flag.
        mCameraPresenter.setTakeFlag(takeFlag);
        // On recreation the camera page is already open and its result still returns here.
        if (savedInstanceState != null) {
            return;
        }


        // The listener is stored statically in the camera screen class, and the flag again serves
        // as the request code.
        OcrCameraDelegateActivity.toHere(this, mTakeFlag, new OcrCameraDelegateResultListener() {
            @Override
            public void onPageCreated(EhkOcrCameraAbstractActivity activity) {
                cameraActivity = activity;
            }

            @Override
            public void onPageDestroy(EhkOcrCameraAbstractActivity activity) {
                if (activity == cameraActivity) {
                    cameraActivity = null;
                }
            }

            @Override
            public void onClickCompletedBtn() {
                // Only a successful upload closes the camera screen; on failure it stays open so
                // another photo can be taken.
                mCameraPresenter.onHttpUploadOcrFileWithSaveFile(isSuccess -> {
                    if (isSuccess) {
                        if (cameraActivity != null && !cameraActivity.isFinishing())
                            cameraActivity.finish();
                    }
                });

            }

            @Override
            public void onPostCompress(byte[] reallySendCompressBitmapBytes, final Bitmap reallySendCompressBitmap) {
                // Only the byte array is kept for upload; the bitmap is ignored.
                mCameraPresenter.setCompressBitmapBytes(reallySendCompressBitmapBytes);
            }
        });
    }

    @Override
    public void setDisableForCameraPreview() {
        if (cameraActivity != null && !cameraActivity.isFinishing())
            cameraActivity.setDisableForCameraPreview();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result from the launched screen is passed on unchanged, whatever the request code,
        // and this activity then closes.
        setResult(resultCode,data);
        finish();
    }

    @Override
    public void setEnableForCameraPreview() {
        if (cameraActivity != null && !cameraActivity.isFinishing())
            cameraActivity.setEnableForCameraPreview();
    }


    @Override
    public void setDisplayRootLayout() {
        if (cameraActivity != null && !cameraActivity.isFinishing())
            cameraActivity.setDisplayRootLayout();
    }

    @Override
    public void setDisplayNextLayout() {
        if (cameraActivity != null && !cameraActivity.isFinishing())
            cameraActivity.setDisplayNextLayout();
    }
}
