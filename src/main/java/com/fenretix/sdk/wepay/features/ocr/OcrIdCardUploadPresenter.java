/*
 * Contract the upload screen uses to hand each card side's image path and OCR result to the
 * presenter, to read them back for state saving, and to start the upload request.
 */
package com.fenretix.sdk.wepay.features.ocr;

import com.fenretix.sdk.wepay.domain.bean.OcrResultBean;
import com.fenretix.sdk.wepay.platform.mvp.annotations.PresenterAPI;

@PresenterAPI
public interface OcrIdCardUploadPresenter {
    String getNationalEmblemImageFilePath();

    OcrResultBean getNationalEmblemOcrResultBean();

    String getPortraitImageFilePath();

    OcrResultBean getPortraitOcrResultBean();

    void onHttpOcrIdCardUpload();

    void setNationalEmblemImageFilePath(String nationalEmblemImageFilePath);

    void setNationalEmblemOcrResultBean(OcrResultBean nationalEmblemOcrResultBean);

    void setPortraitImageFilePath(String portraitImageFilePath);

    void setPortraitOcrResultBean(OcrResultBean portraitOcrResultBean);
}
