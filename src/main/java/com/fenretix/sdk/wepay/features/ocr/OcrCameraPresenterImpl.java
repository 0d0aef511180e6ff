/*
 * Camera-side presenter. It delegates the flag and the raw upload to an injected basic OCR
 * presenter and keeps the latest compressed image bytes. The save-and-upload path checks the
 * context, the bytes and the filename, then shows loading. It runs a task on one handler that
 * saves a JPEG (ID card flags only) and base64-encodes the bytes. A second handler waits for that
 * task and then uploads. The caller's callback gets the outcome after loading is hidden and the
 * camera preview is re-enabled on its first layout.
 */
package com.fenretix.sdk.wepay.features.ocr;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.fenretix.ocr.utils.ImageUtils;
import com.fenretix.sdk.wepay.WbxSdkConstants;
import com.fenretix.sdk.wepay.features.AbstractWbxMixinDelegatePresenter;
import com.fenretix.sdk.wepay.kernel.installer.WbxContext;
import com.fenretix.sdk.wepay.platform.mvp.annotations.InjectPresenter;
import com.fenretix.sdk.wepay.utlis.ImageUtil;
import com.fenretix.sdk.wepay.widget.LoadingTip;
import com.fenretix.utils.extentions.AndroidX;
import com.fenretix.utils.extentions.ObjectX;
import com.fenretix.utils.function.Consumer;

import java.io.File;
import java.util.concurrent.FutureTask;

public class OcrCameraPresenterImpl extends AbstractWbxMixinDelegatePresenter<OcrCameraView> implements OcrCameraPresenter {
    @InjectPresenter
    private OcrBasicPresenter mOrcPresenter;

    /**
     * Set from the camera screen's compress callback; it must be filled before
     * onHttpUploadOcrFileWithSaveFile is called.
     */
    public byte[] compressBitmapBytes;


    @Override
    public int getTakeFlag() {
        return mOrcPresenter.getTakeFlag();
    }

    @Override
    public void onHttpUploadOcrFile(String imageBase64, File proofImageFile, Consumer<Boolean> callback) {
        mOrcPresenter.onHttpUploadOcrFile(imageBase64, proofImageFile, callback);
    }

    @Override
    public void setCompressBitmapBytes(byte[] compressBitmapBytes) {
        this.compressBitmapBytes = compressBitmapBytes;
    }

    @Override
    public void onHttpUploadOcrFileWithSaveFile(Consumer<Boolean> callback) {
        final Context context = getContext();
        // A null context or a finishing activity reports false at once, without any toast or
        // loading.
        if (context==null){
            ObjectX.safeRun(callback, c -> c.accept(false));
            return ;
        }
        if ((context instanceof Activity) && ((Activity) context).isFinishing()) {
            ObjectX.safeRun(callback, c -> c.accept(false));
            return ;
        }

        // Missing bytes or an unknown flag only show a toast and return; the callback is not
        // called in these two cases.
        if (compressBitmapBytes == null || compressBitmapBytes.length == 0) {
            AndroidX.showToast(context, "保存图片失败:CompressBitmapBytes");
            return;
        }
        final String filename = OcrBasicView.getFilenameByFlag(getTakeFlag());
        if (TextUtils.isEmpty(filename)) {
            AndroidX.showToast(context, "保存图片失败:TakeFlag");
            return;
        }
        // Shown here and hidden on both the upload-completion path and the exception path.
        LoadingTip.getInstance().show();
        // For example, flag 1 saves to portrait_face_id_card_image.jpg inside the image data
        // directory.
        final File saveFile = new File(
                WbxSdkConstants.FileConfig.getImageDataFile(context),
                filename
        );

        FutureTask<String> futureTask = new FutureTask<String>(() -> {
            // Only the two ID card sides write the file; for bank card flags, the path passed on
            // may refer to a file that was never written.
            if (getTakeFlag() == OcrBasicView.OCRFlags.PORTRAIT_FACE_ID_CARD_FLAG || getTakeFlag() == OcrBasicView.OCRFlags.NATIONAL_EMBLEM_ID_CARD_FLAG)
                ImageUtils.save(BitmapFactory.decodeByteArray(compressBitmapBytes, 0, compressBitmapBytes.length), saveFile, Bitmap.CompressFormat.JPEG);
            // The upload uses the compressed bytes directly, not the saved file.
            return ImageUtil.imageToBase64(compressBitmapBytes);
        });
        // The task runs on one handler while the other blocks in get() until it finishes; an
        // exception inside the task is rethrown there and caught below.
        WbxContext.getInstance().getEhkTaskHandler().post(futureTask);
        WbxContext.getInstance().getEhkTaskLoaderHandler().post(() -> {
            try {
                final String base64 = futureTask.get();
                // The upload outcome is forwarded to the caller once the preview is restored.
                OcrCameraPresenterImpl.this.onHttpUploadOcrFile(base64, saveFile, opt -> {
                    LoadingTip.getInstance().hide();
                    viewApi.setEnableForCameraPreview();
                    viewApi.setDisplayRootLayout();
                    ObjectX.safeRun(callback, c -> c.accept(opt));
                });
            } catch (Exception e) {
                // If saving or encoding fails, loading is hidden, the preview re-enabled and the
                // callback is called with false.
                futureTask.cancel(true);
                LoadingTip.getInstance().hide();
                e.printStackTrace();
                // The view updates and the false callback are moved to the UI thread, because this
                // handler may run elsewhere.
                AndroidX.runOnUiThread(() -> {
                    viewApi.setEnableForCameraPreview();
                    viewApi.setDisplayRootLayout();
                    ObjectX.safeRun(callback, c -> c.accept(false));
                });
            }
        });
    }

    @Override
    public void setTakeFlag(int takeFlag) {
        mOrcPresenter.setTakeFlag(takeFlag);
    }
}
