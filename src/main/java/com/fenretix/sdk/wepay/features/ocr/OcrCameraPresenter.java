/*
 * Extends the basic OCR presenter with storage for compressed image bytes and an upload that first
 * prepares a saved file.
 */
package com.fenretix.sdk.wepay.features.ocr;

import com.fenretix.sdk.wepay.platform.mvp.annotations.PresenterAPI;
import com.fenretix.utils.function.Consumer;

@PresenterAPI
public interface OcrCameraPresenter extends OcrBasicPresenter {
    void setCompressBitmapBytes(byte[] compressBitmapBytes);

    void onHttpUploadOcrFileWithSaveFile(Consumer<Boolean> callback);
}
