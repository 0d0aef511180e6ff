/*
 * Turns a chosen image into a Base64 string off the main thread and hands it to the injected base
 * OCR presenter for upload; that presenter also holds the take flag. The work runs in two steps.
 * First, a FutureTask on one WbxContext handler compresses and encodes the file. Then a job on a
 * second handler waits for that task and reacts to its result. The keep-source flag set by the Uri
 * overload is read and cleared at the start of each upload, so it applies to one upload only.
 */
package com.fenretix.sdk.wepay.features.ocr;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Pair;

import com.fenretix.sdk.wepay.R;
import com.fenretix.sdk.wepay.features.AbstractWbxMixinDelegatePresenter;
import com.fenretix.sdk.wepay.kernel.installer.WbxContext;
import com.fenretix.sdk.wepay.platform.mvp.annotations.InjectPresenter;
import com.fenretix.sdk.wepay.utlis.FileUtils;
import com.fenretix.sdk.wepay.utlis.ImageUtil;
import com.fenretix.sdk.wepay.utlis.RealPathFromUriUtils;
import com.fenretix.utils.extentions.AndroidX;
import com.fenretix.utils.function.Consumer;
import com.fenretix.utils.property.Lazy;

import java.io.File;
import java.util.concurrent.FutureTask;

/**
 * Presenter implementation for choosing the source of an OCR photo
 */
public class OcrSelectPhotoSourcePresenterImpl extends AbstractWbxMixinDelegatePresenter<OcrSelectPhotoSourceView> implements OcrSelectPhotoSourcePresenter {
    /**
     * Created on first use. onDestroy clears its callbacks only if it was created, so no Handler
     * is made just to be disposed.
     */
    public final Lazy<Handler> mainHandler = new Lazy<>(() -> new Handler(Looper.getMainLooper()));
    @InjectPresenter
    private OcrBasicPresenter mOrcPresenterApi;
    /** True while a gallery image, which must not be deleted, is being handed to the upload. */
    private boolean mKeepSourceFile;

    @Override
    public int getTakeFlag() {
        return mOrcPresenterApi.getTakeFlag();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        /* dispose*/
        if (mainHandler.isInitialized()) {
            mainHandler.get().removeCallbacksAndMessages(null);
        }
        mainHandler.dispose();
    }

    @Override
    public void onHttpUploadOcrFile(Uri imageUri) {
        String realImagePath = RealPathFromUriUtils.getRealPathFromUri(getContext(), imageUri);
        // A Uri that cannot be resolved to a file path stops here with a toast, and no upload
        // starts.
        if (TextUtils.isEmpty(realImagePath)) {
            AndroidX.showToast(getContext(), R.string.wbx_sdk_unable_fetch_gallery_content_uri_to_path);
            return;
        }

        /* Processing of Recognition Logic*/
        mKeepSourceFile = true;
        onHttpUploadOcrFile(realImagePath);
    }

    @Override
    public void onHttpUploadOcrFile(String realImagePath) {
        final boolean keepSourceFile = mKeepSourceFile;
        // Copied to a local and reset at once, so a later call made directly through the path
        // overload starts with the flag false.
        mKeepSourceFile = false;
        /* Close the dialog for verifying the source of the image*/
        viewApi.showBottomSheet(false);
        /* Show Progress Loading*/
        handlerLoading(true);
        /* Convert a file into a Base64 encoded string*/
        FutureTask<Pair<String, String>> task = new FutureTask<>(() ->
                new Pair<>(realImagePath, ImageUtil.imageToBase64(ImageUtil.compressImage(realImagePath))));
        WbxContext.getInstance().getEhkTaskHandler().post(task);
        /* Convert file to base64 callback*/
        WbxContext.getInstance().getEhkTaskLoaderHandler().post(() -> {
            try {
                // Blocks this handler until the encoding task finishes; a failure inside the task
                // surfaces as an exception and takes the catch branch.
                Pair<String, String> imageToBase64 = task.get();
                // With no Base64 result, loading is closed and the dialog is shown again so the
                // user can pick another source.
                if (imageToBase64.second == null) {
                    task.cancel(true);
                    handlerLoading(false);
                    AndroidX.showToast(getContext(), R.string.wbx_sdk_unable_image_to_base64);
                    viewApi.showBottomSheet(true);
                    return;
                }

                /* Processing of Recognition Logic*/
                onHttpUploadOcrFile(imageToBase64.second, new File(imageToBase64.first), status -> {
                    // On a failed upload the dialog returns, and the file is deleted unless the
                    // upload began from a gallery Uri.
                    if (!status) {
                        /* Upload failed*/
                        viewApi.showBottomSheet(true);
                        /*delete fail file*/
                        if (!keepSourceFile) {
                            FileUtils.delete(imageToBase64.first);
                        }
                    }
                });
            } catch (Exception e) {
                task.cancel(true);
                e.printStackTrace();
                handlerLoading(false);
                viewApi.showBottomSheet(true);
            }
        });
    }

    @Override
    public void onHttpUploadOcrFile(String mOcrBase64Code, File mOcrFilePath, Consumer<Boolean> status) {
        mOrcPresenterApi.onHttpUploadOcrFile(mOcrBase64Code, mOcrFilePath, status);
    }

    @Override
    public void setTakeFlag(int takeFlag) {
        mOrcPresenterApi.setTakeFlag(takeFlag);
    }
}
