/*
 * Runs a full-screen camera screen that shows a live preview behind a crop frame, grabs one
 * preview frame when the shutter is tapped, and crops, rotates and compresses it on background
 * threads before showing it for confirmation. onCreate checks the window mode, the take flag and
 * the permissions, inflates the layout, and then posts the placeholder sizing that positions the
 * crop frame. In takePhoto, the task thread decodes and rotates the frame while the loader thread
 * waits for that result, crops and compresses it, and posts back to the UI thread. Subclass hooks
 * get the result there. ViewSwitcher child 0 holds the capture controls and child 1 the result
 * controls, and setDisplayNextLayout and setDisplayRootLayout flip between them. Subclasses supply
 * the loading window, the compression target and what happens on completion.
 */
package com.fenretix.ocr.camera;

import android.Manifest;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.hardware.Camera;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Process;
import android.util.Log;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewSwitcher;

import androidx.annotation.CallSuper;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.fenretix.ocr.utils.ImageUtils;
import com.fenretix.permissions.PermissionSettings;
import com.fenretix.permissions.PermissionUtils;
import com.fenretix.sdk.wepay.R;
import com.fenretix.utils.extentions.AndroidX;
import com.fenretix.utils.extentions.ObjectX;
import com.fenretix.utils.extentions.ViewX;
import com.fenretix.utils.function.Supplier;
import com.fenretix.utils.property.Lazy;
import com.fenretix.utils.staruct.RectRatio;
import com.fenretix.utils.staruct.Size;

import java.util.Collection;
import java.util.Locale;
import java.util.concurrent.FutureTask;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Receives view clicks through onClickRestricted. The listener is only attached between onResume
 * and onPause.
 */
public abstract class EhkOcrCameraAbstractActivity extends AppCompatActivity
        implements ViewX.OnClickRestrictedListener {

    /**
     * Thread for decoding and rotating the raw preview frame. The hashCode in its name tells apart
     * the threads of different instances.
     */
    private final HandlerThread mTaskThread = new HandlerThread(
            String.format(Locale.CHINA, ":EHK_OCR_CAMERA_TASK_HANDLER_%d", hashCode()),
            Process.THREAD_PRIORITY_BACKGROUND);

    /**
     * Thread that waits for the decode task's result and then crops and compresses it.
     */
    private final HandlerThread mLoaderThread = new HandlerThread(
            String.format(Locale.CHINA, ":EHK_OCR_CAMERA_LOADER_HANDLER_%d", hashCode()),
            Process.THREAD_PRIORITY_BACKGROUND);

    /**
     * The thread starts only on the first get(), so a screen that never takes a photo never starts
     * it. onStop only quits the looper when isDispose() reports false.
     */
    private final Lazy<Handler> mTaskHandlerLazy = new Lazy<>(() -> {
        mTaskThread.start();
        return new Handler(mTaskThread.getLooper());
    });

    private final Lazy<Handler> mLoaderHandlerLazy = new Lazy<>(() -> {
        mLoaderThread.start();
        return new Handler(mLoaderThread.getLooper());
    });

    private View mRootLayout;
    private View mLeftPlaceholder;
    private View mRightPlaceholder;
    private View mTopPlaceholder;
    private View mBottomPlaceholder;
    private View mCameraCropRect;
    private ImageView mCameraCropRectImg;
    private ImageView mBackBtn;
    private TextView mCameraCropHintTv;
    private ImageView mNationalEmblemImg;
    private ImageView mPortraitFaceImg;
    private ImageView mBankImg;
    private CameraPreview mCameraPreview;
    private ViewSwitcher mCameraOptionVs;
    private ImageView mCameraFlashBtn;
    private ImageView mCameraTakeBtn;
    private ImageView mCameraCloseBtn;
    private TextView mCameraResultCancelBtn;
    private TextView mCameraResultFinishBtn;
    /**
     * Last flash mode code, written by lightTypeToImageRes and by takePhoto. lightTypeToImageRes
     * maps 1 to the auto icon, 2 to the on icon and any other value to the off icon.
     */
    private int mFlashType;
    /**
     * Take flag: 1 to 4 choose which tip image and hint are shown, and any other value cancels the
     * screen in onCreate.
     */
    private int mTakeFlag;
    /**
     * Created only in sensor-portrait mode, inside setContentView.
     */
    private OrientationEventListener mOrientationEventListener;
    /**
     * Chooses the requested orientation, the placeholder layout, the photo rotation and whether
     * the crop is turned a further 270°.
     */
    private boolean mUseSensorPortrait;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Window features must be requested before any content is added, so this precedes
        // super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        // A saved bundle takes precedence over the intent, so a recreated screen keeps the mode it
        // started with.
        mUseSensorPortrait = savedInstanceState != null ?
                savedInstanceState.getBoolean("SCREEN_ORIENTATION_SENSOR_PORTRAIT", defaultUseSensorPortrait()) :
                getIntent().getBooleanExtra("SCREEN_ORIENTATION_SENSOR_PORTRAIT", defaultUseSensorPortrait());
        setRequestedOrientation(mUseSensorPortrait ?
                ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT :
                ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        // On Android R and above the status bar is hidden through the insets controller. Older
        // versions use the fullscreen window flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            getWindow().getDecorView().getWindowInsetsController().hide(WindowInsets.Type.statusBars());
        } else {
            //noinspection deprecation
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        // Check special window mod
        if (!checkSpecialWindowMod(() -> Build.VERSION.SDK_INT >= Build.VERSION_CODES.N &&
                (isInMultiWindowMode() || isInPictureInPictureMode()))) {
            // checkSpecialWindowMod has already cancelled and finished the screen when it returns
            // false.
            return;
        }
        // Get intent parameters
        mTakeFlag = ObjectX.safeRun(savedInstanceState,
                bundle -> bundle.getInt("TAKE_FLAG"),
                getIntent().getIntExtra("TAKE_FLAG", -1));
        // Without saved state, a missing intent extra gives -1. A saved bundle lacking the key
        // gives 0, which passes this check and is then rejected by the switch default.
        if (mTakeFlag == -1) {
            Log.e(tag(), "Camera page needs to be set '@EhkOcrConstants.OCRKeys.KEY_TAKE_FLAG'",
                    new IllegalArgumentException());
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        // Earlier steps may have called finish(). Stop here before checking permissions and
        // inflating the layout.
        if (isFinishing())
            return;
        // Can't use camera
        Collection<String> requestPermissions = PermissionUtils.getReadMediaImagesPermissionList();
        // The collection returned by getReadMediaImagesPermissionList must accept additions,
        // otherwise this call throws.
        requestPermissions.add(Manifest.permission.CAMERA);
        // There is no return after finish() here. The isFinishing check below stops the rest of
        // onCreate.
        if (!PermissionSettings.INSTANCE.checkPermission(this, requestPermissions)) {
            Toast.makeText(this, R.string.ehk_ocr_text_unable_use_ocr_camera_need_permissions, Toast.LENGTH_SHORT).show();
            setResult(RESULT_CANCELED);
            finish();
        }
        if (isFinishing())
            return;
        // The overridden setContentView binds every view field and may start the orientation
        // listener, so it must run before any view is touched.
        setContentView(R.layout.ehk_ocr_activity_camera);
        // The preview stays disabled while the tip views are set up and is re-enabled only if the
        // flag turns out to be valid.
        setDisableForCameraPreview();
        // Set take flag
        switch (mTakeFlag) {
            // Flags 1 and 2 each show one identity tip image with the identity hint. Flag 3 shows
            // the bank tip with the bank hint, and flag 4 shows no tip image but keeps the bank
            // hint.
            case 1 -> {
                ViewX.visible(mPortraitFaceImg);
                ViewX.gone(mNationalEmblemImg, mBankImg);
                mCameraCropHintTv.setText(R.string.ehk_ocr_identity_card_tip);
            }
            case 2 -> {
                ViewX.visible(mNationalEmblemImg);
                ViewX.gone(mPortraitFaceImg, mBankImg);
                mCameraCropHintTv.setText(R.string.ehk_ocr_identity_card_tip);
            }
            case 3 -> {
                ViewX.visible(mBankImg);
                ViewX.gone(mPortraitFaceImg, mNationalEmblemImg);
                mCameraCropHintTv.setText(R.string.ehk_ocr_bank_card_tip);
            }
            case 4 -> {
                ViewX.gone(mPortraitFaceImg, mNationalEmblemImg, mBankImg);
                mCameraCropHintTv.setText(R.string.ehk_ocr_bank_card_tip);
            }
            default -> {
                // Error, need to exit
                Log.e(tag(), "Please use the right TakeFlags, takeFlag = " + mTakeFlag);
                // Any other flag, including the 0 from a saved bundle without the key, cancels the
                // screen.
                setResult(RESULT_CANCELED);
                finish();
                return;
            }
        }
        if (isFinishing())
            return;
        setEnableForCameraPreview();
        // Queued on the decor view so the sizing reads measured widths and heights after layout,
        // not zeros.
        getWindow().getDecorView().post(this::calculatePlaceholderSize);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The preview restarts only while the capture controls (child 0) are showing. If a
        // captured result is displayed, the preview stays stopped.
        if (mCameraOptionVs.getDisplayedChild() == 0) {
            setEnableForCameraPreview();
        }
    }

    @Override
    public void onMultiWindowModeChanged(boolean isInMultiWindowMode, Configuration newConfig) {
        super.onMultiWindowModeChanged(isInMultiWindowMode, newConfig);
        // Entering multi-window mode ends the screen. Leaving it returns true and does nothing.
        checkSpecialWindowMod(() -> isInMultiWindowMode);
    }

    @Override
    public void onPictureInPictureModeChanged(boolean isInPictureInPictureMode, Configuration newConfig) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig);
        checkSpecialWindowMod(() -> isInPictureInPictureMode);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Preview has been released when the application is in the background
        if (mCameraPreview.isSurfaceDestroyed()) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        // Clicks are handled only while the screen is resumed. onPause detaches the same views by
        // passing null.
        ViewX.setOnClickRestrictedListener(this,
                mCameraPreview,
                mBackBtn,
                mCameraFlashBtn,
                mCameraTakeBtn,
                mCameraCloseBtn,
                mCameraResultCancelBtn,
                mCameraResultFinishBtn);
    }

    @Override
    public void onPause() {
        super.onPause();
        ViewX.setOnClickRestrictedListener(null,
                mCameraPreview,
                mBackBtn,
                mCameraFlashBtn,
                mCameraTakeBtn,
                mCameraCloseBtn,
                mCameraResultCancelBtn,
                mCameraResultFinishBtn);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Every stop halts the preview. Threads, listener and preview resources are released only
        // when finishing, so a screen returning from the background can restart its preview in
        // onStart.
        setDisableForCameraPreview();
        if (isFinishing()) {
            if (mOrientationEventListener != null)
                mOrientationEventListener.disable();
            try {
                // Pending decode or crop jobs are removed before the looper quits. quitSafely
                // still lets already-due messages run.
                if (!mTaskHandlerLazy.isDispose()) {
                    mTaskHandlerLazy.get().removeCallbacksAndMessages(null);
                    mTaskHandlerLazy.get().getLooper().quitSafely();
                }
            } catch (Exception e) {
                Log.w(tag(), "Close Looper exception", e);
            } finally {
                // The finally block quits the thread even when reaching the handler throws.
                mTaskThread.quitSafely();
            }
            try {
                if (!mLoaderHandlerLazy.isDispose()) {
                    mLoaderHandlerLazy.get().removeCallbacksAndMessages(null);
                    mLoaderHandlerLazy.get().getLooper().quitSafely();
                }
            } catch (Exception e) {
                Log.w(tag(), "Close Looper exception", e);
            } finally {
                mLoaderThread.quitSafely();
            }
            setDisableForCameraPreview();
            // The preview is released last, after it has been disabled.
            ObjectX.safeRun(mCameraPreview, CameraPreview::release);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A screen recreated by a configuration change is destroyed without finishing, so onStop
        // released nothing. These calls are harmless a second time and on a thread never started.
        if (mOrientationEventListener != null)
            mOrientationEventListener.disable();
        mTaskThread.quitSafely();
        mLoaderThread.quitSafely();
    }

    @CallSuper
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // Saved so that both onCreate and onRestoreInstanceState rebuild the same flag and
        // orientation mode.
        outState.putInt("TAKE_FLAG", mTakeFlag);
        outState.putBoolean("SCREEN_ORIENTATION_SENSOR_PORTRAIT", mUseSensorPortrait);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onRestoreInstanceState(@androidx.annotation.NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Runs after onCreate and reads the same values from the same bundle, so the fields end up
        // unchanged.
        mTakeFlag = savedInstanceState.getInt("TAKE_FLAG");
        mUseSensorPortrait = savedInstanceState.getBoolean("SCREEN_ORIENTATION_SENSOR_PORTRAIT",
                defaultUseSensorPortrait());
    }

    @Override
    public void setContentView(int layoutResID) {
        // The decor background is set before inflation so areas not covered by the layout show
        // this colour.
        getWindow().getDecorView().setBackgroundColor(ContextCompat.getColor(this, R.color.ehk_ocr_color_000000));
        super.setContentView(layoutResID);
        mRootLayout = findViewById(R.id.ehk_orc_root_layout);
        mLeftPlaceholder = findViewById(R.id.ehk_orc_left_placeholder);
        mRightPlaceholder = findViewById(R.id.ehk_orc_right_placeholder);
        mTopPlaceholder = findViewById(R.id.ehk_orc_top_placeholder);
        mBottomPlaceholder = findViewById(R.id.ehk_orc_bottom_placeholder);
        mCameraCropRect = findViewById(R.id.ehk_orc_camera_crop_rect);
        mCameraCropRectImg = findViewById(R.id.ehk_orc_camera_crop_rect_img);
        mBackBtn = findViewById(R.id.ehk_orc_back_btn);
        mCameraCropHintTv = findViewById(R.id.ehk_orc_camera_crop_hint_tv);
        mNationalEmblemImg = findViewById(R.id.ehk_orc_national_emblem_img);
        mPortraitFaceImg = findViewById(R.id.ehk_orc_portrait_face_img);
        mBankImg = findViewById(R.id.ehk_orc_bank_img);
        mCameraPreview = findViewById(R.id.ehk_orc_camera_preview);
        mCameraOptionVs = findViewById(R.id.ehk_orc_camera_option_vs);
        mCameraFlashBtn = findViewById(R.id.ehk_orc_camera_flash_btn);
        mCameraTakeBtn = findViewById(R.id.ehk_orc_camera_take_btn);
        mCameraCloseBtn = findViewById(R.id.ehk_orc_camera_close_btn);
        mCameraResultCancelBtn = findViewById(R.id.ehk_orc_camera_result_cancel_btn);
        mCameraResultFinishBtn = findViewById(R.id.ehk_orc_camera_result_finish_btn);
        // The preview learns the orientation mode before any preview is started.
        mCameraPreview.setUseSensorPortrait(mUseSensorPortrait);
        if (mUseSensorPortrait) {
            // Rotates the whole root layout: a device angle strictly between 80 and 100 sets 180°,
            // and one strictly between 260 and 280 sets 0°. Other angles keep the current
            // rotation. takePhoto later adds 90 to this rotation, giving 90 or 270.
            mOrientationEventListener = new OrientationEventListener(this, SensorManager.SENSOR_DELAY_UI) {
                @Override
                public void onOrientationChanged(int orientation) {
                    if (mRootLayout != null) {
                        if (80 < orientation && orientation < 100) {
                            mRootLayout.setRotation(180);
                        } else if (260 < orientation && orientation < 280) {
                            mRootLayout.setRotation(0);
                        }
                    }
                }
            };
            // Without an orientation sensor the listener stays disabled and the root rotation
            // stays 0.
            if (mOrientationEventListener.canDetectOrientation())
                mOrientationEventListener.enable();
        }
    }

    @Override
    public void onBackPressed() {
        // Back is treated the same as the close button: cancel and finish.
        setResult(RESULT_CANCELED);
        finish();
    }

    @Override
    public void onClickRestricted(View v) {
        // Tap-to-focus only happens while the preview surface still exists.
        if (v == mCameraPreview && !mCameraPreview.isSurfaceDestroyed()) {
            mCameraPreview.focus();
        } else if (v == mBackBtn || v == mCameraCloseBtn) {
            setResult(RESULT_CANCELED);
            finish();
        } else if (v == mCameraFlashBtn) {
            // switchFlashLight2 returns the new mode code. lightTypeToImageRes stores it in
            // mFlashType and picks the matching icon.
            if (AndroidX.hasFlash(this)) {
                int openFlag = mCameraPreview.switchFlashLight2();
                mCameraFlashBtn.setImageResource(lightTypeToImageRes(openFlag));
            } else {
                Toast.makeText(this, R.string.ehk_ocr_no_flash, Toast.LENGTH_SHORT).show();
            }
        } else if (v == mCameraTakeBtn) {
            // The preview is disabled before capture, so another shutter tap cannot start a second
            // capture.
            setDisableForCameraPreview();
            // The crop frame as fractions of the preview. Left and right are divided by the
            // preview width, top by its height, and the frame's bottom edge by the preview's
            // bottom edge. Example: preview 1080×2000 at the top, left strip 162, frame 756 wide,
            // top strip 300, frame bottom 1523. That gives 0.15, 0.15, 0.85 and 0.7615.
            float left = mLeftPlaceholder.getMeasuredWidth();
            float top = mTopPlaceholder.getMeasuredHeight();
            float right = left + mCameraCropRect.getMeasuredWidth();
            float bottom = mCameraCropRect.getBottom();
            float width = mCameraPreview.getMeasuredWidth();
            float height = mCameraPreview.getMeasuredHeight();
            float previewBottom = mCameraPreview.getBottom();
            int rotationFlag = mCameraPreview.getCameraRotationDegrees();
            // Portrait mode uses the root rotation plus 90 (90 or 270). Landscape uses the
            // camera's own rotation in degrees.
            takePhoto(mUseSensorPortrait ?
                            ((int) (mRootLayout.getRotation() + 90)) :
                            rotationFlag,
                    new RectRatio(left / width, top / height, right / width, bottom / previewBottom));
        } else if (v == mCameraResultCancelBtn) {
            // Discarding a result restarts the preview and returns to the capture controls.
            setEnableForCameraPreview();
            setDisplayRootLayout();
        } else if (v == mCameraResultFinishBtn) {
            // What the confirm button does is left to the subclass.
            onClickCompletedBtn();
        }
    }

    /**
     * Default use sensor portrait
     *
     * @return 是否使用感应竖屏
     */
    public boolean defaultUseSensorPortrait() {
        // Only a fallback: an intent extra or saved value for the same key overrides it.
        return true;
    }

    /**
     * On open loading window
     * <p>
     * 启动加载窗
     */
    public abstract void onOpenLoadingWindow();

    /**
     * Close loading window
     * <p>
     * 关闭加载窗
     */
    public abstract void onCloseLoadingWindow();

    /**
     * On post compress
     * <p>
     * 压缩拍照结果成功后的回调接口
     *
     * @param compressBitmapBytes  拍照结果的压缩后的数据
     * @param originalTakeCropBitmap 拍照裁剪原图
     */
    public abstract void onPostCompress(byte[] compressBitmapBytes, @Nullable Bitmap originalTakeCropBitmap);

    /**
     * Get except compress bytes length
     * <p>
     * 获取预计压缩结果的数据大小
     *
     * @return except compress bytes length
     */
    public abstract long getExceptCompressBytesLength();

    /**
     * On click completed btn
     * <p>
     * 点击完成按钮回调函数
     */
    public abstract void onClickCompletedBtn();

    /**
     * Set the tips of the emblem
     *
     * @param resId 图标资源id
     */
    @SuppressWarnings({"unused"})
    public void setNationalEmblemTipDrawable(@DrawableRes int resId) {
        // Valid only after setContentView has bound the views. Before that the field is null and
        // this throws.
        mNationalEmblemImg.setImageResource(resId);
    }

    /**
     * Set the tips of the emblem
     *
     * @param drawable 图标
     */
    @SuppressWarnings({"unused"})
    public void setNationalEmblemTipDrawable(Drawable drawable) {
        mNationalEmblemImg.setImageDrawable(drawable);
    }

    /**
     * Set the tips of the portrait face
     *
     * @param resId 图标资源id
     */
    @SuppressWarnings({"unused"})
    public void setPortraitFaceTipDrawable(@DrawableRes int resId) {
        mPortraitFaceImg.setImageResource(resId);
    }

    /**
     * Set the tips of the portrait face
     *
     * @param drawable 图标
     */
    @SuppressWarnings({"unused"})
    public void setPortraitFaceTipDrawable(Drawable drawable) {
        mPortraitFaceImg.setImageDrawable(drawable);
    }

    /**
     * Set the tips of the bank
     *
     * @param resId 图标资源id
     */
    @SuppressWarnings({"unused"})
    public void setBankTipDrawable(@DrawableRes int resId) {
        mBankImg.setImageResource(resId);
    }

    /**
     * Set the tips of the bank
     *
     * @param drawable 图标
     */
    @SuppressWarnings({"unused"})
    public void setBankTipDrawable(Drawable drawable) {
        mBankImg.setImageDrawable(drawable);
    }

    /**
     * Log tag
     *
     * @return 日志标记
     */
    public String tag() {
        // Every log call in this class uses this tag, so subclasses can override it.
        return "EhkOcrCameraAbstractActivity";
    }

    /**
     * Get take flag
     *
     * @return TakeFlag
     */
    @SuppressWarnings({"unused"})
    public int getTakeFlag() {
        return mTakeFlag;
    }

    /**
     * Get flash type
     *
     * @return 闪光灯开关类型
     */
    @SuppressWarnings({"unused"})
    public int getFlashType() {
        return mFlashType;
    }

    /**
     * The null check covers onStop running after onCreate returned before inflating the layout.
     * The steps are: disable input, remove the callback, then stop.
     */
    public void setDisableForCameraPreview() {
        if (mCameraPreview == null)
            return;
        mCameraPreview.setEnabled(false);
        mCameraPreview.removeCallback();
        mCameraPreview.onStop();
    }

    /**
     * The reverse order of setDisableForCameraPreview: enable input, re-add the callback, restart,
     * then start the preview.
     */
    public void setEnableForCameraPreview() {
        if (mCameraPreview == null)
            return;
        mCameraPreview.setEnabled(true);
        mCameraPreview.addCallback();
        mCameraPreview.onRestart();
        mCameraPreview.startPreview();
    }

    /**
     * Captures the next preview frame instead of a full photo. The frame is rotated by the given
     * degrees, and bookRect holds fractions of the rotated frame.
     */
    public void takePhoto(final int rotation, final RectRatio bookRect) {
        // With no open camera the screen cannot capture, so it cancels with a hint to reopen.
        if (CameraUtils.getCamera() == null) {
            Toast.makeText(this, R.string.ehk_ocr_text_reopen_camera_hint, Toast.LENGTH_LONG).show();
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        // The loading window opens before the frame arrives. Both the success path and the failure
        // path close it on the UI thread.
        onOpenLoadingWindow();
        CameraUtils.getCamera().setOneShotPreviewCallback((data, camera) -> {
            Camera.Parameters parameters = camera.getParameters();
            // Take flag 2: turn the flash off
            if (mTakeFlag == 2) {
                mFlashType = 1;
                parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                camera.setParameters(parameters);
            }
            // Clearing the one-shot callback and stopping the preview freezes the camera after
            // this single frame.
            CameraUtils.getCamera().setOneShotPreviewCallback(null);
            // The preview size is needed to decode the raw frame, so it is read here alongside the
            // frame data.
            Camera.Size previewSize = camera.getParameters().getPreviewSize();
            camera.stopPreview();
            // Decode and rotate run on the task thread. The loader thread blocks on get(), so
            // cropping always sees the finished rotated bitmap.
            FutureTask<Bitmap> originBitmapTask = new FutureTask<>(() -> ImageUtils.rotateBitmap(ImageUtils.getBitmapFromByte(data, previewSize.width, previewSize.height), rotation));
            // Open task load origin take photo data
            mTaskHandlerLazy.get().post(originBitmapTask);
            // Open loader process task,
            mLoaderHandlerLazy.get().post(() -> {
                try {
                    Bitmap originBitmap = originBitmapTask.get();
                    // The fractions are scaled to the rotated bitmap. With a 1000×2000 bitmap and
                    // a rect of 0.25, 0.25, 0.75, 0.75, the crop starts at x=250, y=500 and is 500
                    // wide and 1000 tall.
                    int x = (int) (originBitmap.getWidth() * bookRect.getLeft()),
                            y = (int) (originBitmap.getHeight() * bookRect.getTop()),
                            width = (int) (originBitmap.getWidth() * (bookRect.getRight() - bookRect.getLeft())),
                            height = (int) (originBitmap.getHeight() * (bookRect.getBottom() - bookRect.getTop()));
                    // The AtomicReference is a holder the UI-thread lambda can read after the
                    // bitmap is replaced by its rotated copy.
                    AtomicReference<Bitmap> atomicBitmap = new AtomicReference<>(Bitmap.createBitmap(originBitmap,
                            x,
                            y,
                            width,
                            height));
                    Bitmap bitmap = atomicBitmap.get();
                    // The drawable wraps the crop before the portrait rotation. The on-screen
                    // result shows it as cropped, while compression and onPostCompress get the
                    // rotated copy.
                    BitmapDrawable bitmapDrawable = new BitmapDrawable(getResources(), bitmap);
                    if (mUseSensorPortrait) {
                        Matrix matrix = new Matrix();
                        // A 270° turn swaps width and height, so the 500×1000 crop becomes
                        // 1000×500.
                        matrix.setRotate(270);
                        atomicBitmap.set(Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, false));
                    }
                    // The subclass's expected size is raised to at least 102400 bytes before
                    // compressing.
                    byte[] resultBytes = EhkOcrImageUtil.compressByQuality(atomicBitmap.get(),
                            Math.max(getExceptCompressBytesLength(), 102400L));
                    // UI changes happen on the main thread. The result is shown and delivered only
                    // if the screen is not finishing, but the loading window is closed either way.
                    runOnUiThread(() -> {
                        onCloseLoadingWindow();
                        if (!isFinishing()) {
                            mCameraCropRectImg.setImageDrawable(bitmapDrawable);
                            setDisplayNextLayout();
                            onPostCompress(resultBytes, atomicBitmap.get());
                        }
                    });
                } catch (Exception e) {
                    // Any failure while decoding, cropping or compressing cancels the decode task,
                    // shows a retry hint and restarts the preview.
                    originBitmapTask.cancel(true);
                    Toast.makeText(this, getString(R.string.ehk_ocr_text_try_again_take_photo_hint), Toast.LENGTH_LONG).show();
                    Log.e(tag(), "", e);
                    runOnUiThread(() -> {
                        onCloseLoadingWindow();
                        if (!isFinishing()) {
                            setEnableForCameraPreview();
                        }
                    });
                }
            });
        });
    }

    /**
     * Returns to capture mode only when the result controls are showing, so repeated calls do
     * nothing. It also restores the flash icon from mFlashType and makes the placeholders
     * half-transparent again.
     */
    public void setDisplayRootLayout() {
        if (mCameraOptionVs.getDisplayedChild() != 0) {
            mCameraOptionVs.showPrevious();
            ViewX.visible(mCameraCropRect, mCameraCropHintTv);
            ViewX.invisible(mCameraCropRectImg);
            mCameraFlashBtn.setImageResource(lightTypeToImageRes(mFlashType));
            mLeftPlaceholder.setAlpha(0.5f);
            mRightPlaceholder.setAlpha(0.5f);
            mTopPlaceholder.setAlpha(0.5f);
            mBottomPlaceholder.setAlpha(0.5f);
        }
    }

    /**
     * The supplier is evaluated once. When it returns true the screen is cancelled and finished,
     * and false is returned so the caller stops.
     */
    private boolean checkSpecialWindowMod(Supplier<Boolean> apply) {
        if (apply.get()) {
            Toast.makeText(this, R.string.ehk_ocr_only_supports_full_screen, Toast.LENGTH_LONG).show();
            setResult(RESULT_CANCELED);
            finish();
            return false;
        }
        return true;
    }

    /**
     * Besides choosing the icon, this records the mode in mFlashType. 1 maps to auto, 2 to on, and
     * any other value to off.
     */
    private int lightTypeToImageRes(int openFlag) {
        mFlashType = openFlag;
        return switch (openFlag) {
            case 1 -> R.drawable.ehk_ocr_icon_camera_flash_auto;
            case 2 -> R.drawable.ehk_ocr_icon_camera_flash_on;
            default -> R.drawable.ehk_ocr_icon_camera_flash_off;
        };
    }

    private void calculatePlaceholderSize() {
        if (mUseSensorPortrait) {
            calculatePlaceholderSizeByPortrait();
        } else {
            calculatePlaceholderSizeByLandscape();
        }
    }

    /**
     * The crop area is the root minus the option panel's width. Height is 70% of the area and
     * width is that height divided by 0.618. If the width does not fit, width becomes 70% of the
     * area and height is width times 0.618. Example: root 2000×1000 with a 200-wide panel gives an
     * area of 1800×1000, height 700 and width 1132, which fits.
     */
    private void calculatePlaceholderSizeByLandscape() {
        Size mScreenSize = new Size(mRootLayout.getMeasuredWidth(), mRootLayout.getMeasuredHeight());
        int paddingRight = mCameraOptionVs.getMeasuredWidth();
        final Size mCropSize = new Size(mScreenSize.getWidth() - paddingRight, mScreenSize.getHeight());
        int minHeight = (int) (mCropSize.getHeight() * 0.7f);
        int minWidth = (int) (minHeight / 0.618f);
        if (mCropSize.getWidth() < minWidth) {
            int newWidth = (int) (mCropSize.getWidth() * 0.7f);
            minHeight = (int) (newWidth * 0.618f);
            minWidth = newWidth;
        }
        // The portrait face tip is scaled to half the crop height. For height 700 and a drawable
        // 175 tall, the scale is 350/175 = 2. Its end margin is 6.18% of the crop width.
        if (mTakeFlag == 1) {
            float scale = mPortraitFaceImg.getDrawable().getIntrinsicHeight();
            scale = (minHeight >> 1) / scale;
            AndroidX.setScale(mPortraitFaceImg, scale);
            ViewGroup.MarginLayoutParams mMargin = (ViewGroup.MarginLayoutParams) mPortraitFaceImg.getLayoutParams();
            mMargin.setMarginEnd((int) (minWidth * 0.061799996f));
            mPortraitFaceImg.setLayoutParams(mMargin);
        } else if (mTakeFlag == 2) {
            float imageHeight = mNationalEmblemImg.getDrawable().getIntrinsicHeight();
            float targetHeight = minHeight / 3f;
            float scale = targetHeight / imageHeight;
            AndroidX.setScale(mNationalEmblemImg, scale);
            ViewGroup.MarginLayoutParams mMargin = (ViewGroup.MarginLayoutParams) mNationalEmblemImg.getLayoutParams();
            float newImageHeight = imageHeight * scale;
            mMargin.setMargins((int) (minWidth * 0.061799996f), (int) (newImageHeight - (newImageHeight * 0.618f)), 0, 0);
            mPortraitFaceImg.setLayoutParams(mMargin);
        }
        // The leftover space is halved for each opposite pair of placeholders, and an odd pixel is
        // dropped. In the landscape example: (1800 − 1132) >> 1 = 334 per side and (1000 − 700) >>
        // 1 = 150 for top and bottom.
        int leftAndRightWidth = (mCropSize.getWidth() - minWidth) >> 1;
        int topAndBottomHeight = (mCropSize.getHeight() - minHeight) >> 1;
        AndroidX.setWidthWithHeight(mLeftPlaceholder, leftAndRightWidth, mLeftPlaceholder.getMeasuredHeight());
        AndroidX.setWidthWithHeight(mRightPlaceholder, leftAndRightWidth, mLeftPlaceholder.getMeasuredHeight());
        AndroidX.setWidthWithHeight(mTopPlaceholder, mTopPlaceholder.getMeasuredWidth(), topAndBottomHeight);
        AndroidX.setWidthWithHeight(mBottomPlaceholder, mTopPlaceholder.getMeasuredWidth(), topAndBottomHeight);
    }

    /**
     * The crop area is the root minus the option panel's height. Width is 70% of the area and
     * height is width divided by 0.618, with no fallback. Example: root 1080×2200 with a 400-tall
     * panel gives an area of 1080×1800, width 756 and height 1223.
     */
    private void calculatePlaceholderSizeByPortrait() {
        Size mScreenSize = new Size(mRootLayout.getMeasuredWidth(), mRootLayout.getMeasuredHeight());
        int paddingBottom = mCameraOptionVs.getMeasuredHeight();
        final Size mCropSize = new Size(mScreenSize.getWidth(), mScreenSize.getHeight() - paddingBottom);
        int minWidth = (int) (mCropSize.getWidth() * 0.7f);
        int minHeight = (int) (minWidth / 0.618f);
        Size targetCropSize = new Size(minWidth, minHeight);
        // The portrait face tip is scaled to half the crop width. Its bottom margin is 6.18% of
        // the crop height.
        if (mTakeFlag == 1) {
            float srcWidth = mPortraitFaceImg.getDrawable().getIntrinsicWidth();
            int targetWidth = targetCropSize.getWidth() >> 1;
            float scale = targetWidth / srcWidth;
            AndroidX.setScale(mPortraitFaceImg, scale);
            ViewGroup.MarginLayoutParams mMargin = (ViewGroup.MarginLayoutParams) mPortraitFaceImg.getLayoutParams();
            mMargin.bottomMargin = (int) (targetCropSize.getHeight() * 0.061799996f);
            mPortraitFaceImg.setLayoutParams(mMargin);
        } else if (mTakeFlag == 2) {
            int imageWidth = mNationalEmblemImg.getDrawable().getIntrinsicWidth();
            float targetWidth = targetCropSize.getWidth() / 3f;
            float scale = targetWidth / imageWidth;
            AndroidX.setScale(mNationalEmblemImg, scale);
            ViewGroup.MarginLayoutParams mMargin = (ViewGroup.MarginLayoutParams) mNationalEmblemImg.getLayoutParams();
            float newImageWidth = imageWidth * scale;
            mMargin.setMargins(0, (int) (targetCropSize.getWidth() * 0.061799996f), (int) (newImageWidth - (newImageWidth * 0.618f)), 0);
            mPortraitFaceImg.setLayoutParams(mMargin);
        }
        // With the portrait example, each side strip is (1080 − 756) >> 1 = 162 and top and bottom
        // are (1800 − 1223) >> 1 = 288.
        int leftAndRightWidth = (mCropSize.getWidth() - minWidth) >> 1;
        int topAndBottomHeight = (mCropSize.getHeight() - minHeight) >> 1;
        AndroidX.setWidthWithHeight(mLeftPlaceholder, leftAndRightWidth, mLeftPlaceholder.getMeasuredHeight());
        AndroidX.setWidthWithHeight(mRightPlaceholder, leftAndRightWidth, mLeftPlaceholder.getMeasuredHeight());
        AndroidX.setWidthWithHeight(mTopPlaceholder, mTopPlaceholder.getMeasuredWidth(), topAndBottomHeight);
        AndroidX.setWidthWithHeight(mBottomPlaceholder, mTopPlaceholder.getMeasuredWidth(), topAndBottomHeight);
        // Aims to centre the hint over the left strip. A 162 strip and a 40-wide hint give a
        // leftMargin of 81 − 20 = 61.
        ViewGroup.MarginLayoutParams mMargin = (ViewGroup.MarginLayoutParams) mCameraCropHintTv.getLayoutParams();
        mMargin.leftMargin = leftAndRightWidth / 2 - mCameraCropHintTv.getMeasuredWidth() / 2;
    }

    /**
     * Switches to result mode only from the capture controls. Opaque placeholders hide the live
     * preview around the frame, and the captured image replaces the crop frame and hint.
     */
    public void setDisplayNextLayout() {
        if (mCameraOptionVs.getDisplayedChild() == 0) {
            mCameraOptionVs.showNext();
            ViewX.invisible(mCameraCropRect, mCameraCropHintTv);
            ViewX.visible(mCameraCropRectImg);
            mLeftPlaceholder.setAlpha(1f);
            mRightPlaceholder.setAlpha(1f);
            mTopPlaceholder.setAlpha(1f);
            mBottomPlaceholder.setAlpha(1f);
        }
    }

}
