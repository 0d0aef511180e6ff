/*
 * Presenter contract that holds an integer capture flag and uploads an OCR image, reporting
 * success or failure through a Boolean callback.
 */
package com.fenretix.sdk.wepay.features.ocr;

import com.fenretix.sdk.wepay.platform.mvp.annotations.PresenterAPI;
import com.fenretix.utils.function.Consumer;

import java.io.File;

@PresenterAPI
public interface OcrBasicPresenter {

    int getTakeFlag();

    void setTakeFlag(int takeFlag);

    void onHttpUploadOcrFile(String imageBase64, File proofImageFile, Consumer<Boolean> callback);
}
