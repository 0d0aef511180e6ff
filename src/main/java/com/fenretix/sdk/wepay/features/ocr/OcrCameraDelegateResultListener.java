package com.fenretix.sdk.wepay.features.ocr;

import android.graphics.Bitmap;

import com.fenretix.ocr.camera.EhkOcrCameraAbstractActivity;

/**
 * Callbacks from the camera screen to its host, covering page creation and destruction, compressed
 * image bytes and bitmap being ready, and the completion button being clicked.
 */
interface OcrCameraDelegateResultListener {

    void onPageCreated(EhkOcrCameraAbstractActivity activity);

    void onPageDestroy(EhkOcrCameraAbstractActivity activity);

    void onClickCompletedBtn();

    void onPostCompress(final byte[] reallySendCompressBitmapBytes, final Bitmap reallySendCompressBitmap);
}
