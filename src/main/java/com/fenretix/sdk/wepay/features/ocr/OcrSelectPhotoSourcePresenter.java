package com.fenretix.sdk.wepay.features.ocr;

import android.net.Uri;

import com.fenretix.sdk.wepay.platform.mvp.annotations.PresenterAPI;

/**
 * Presenter for choosing the source of an OCR photo
 */
@PresenterAPI
public interface OcrSelectPhotoSourcePresenter extends OcrBasicPresenter {

    /**
     * Upload files to the OCR service
     *
     * @param imageUri the image uri
     */
    void onHttpUploadOcrFile(Uri imageUri);

    /**
     * Upload files to the OCR service
     *
     * @param path the path
     */
    void onHttpUploadOcrFile(String path);
}
