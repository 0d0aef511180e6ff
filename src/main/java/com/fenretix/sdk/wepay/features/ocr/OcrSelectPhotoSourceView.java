package com.fenretix.sdk.wepay.features.ocr;

import com.fenretix.sdk.wepay.platform.mvp.annotations.ViewAPI;

/**
 * View for choosing the source of an OCR photo
 */
@ViewAPI
public interface OcrSelectPhotoSourceView extends OcrBasicView {

    /**
     * Show bottom sheet.
     *
     * @param isShow the is show
     */
    void showBottomSheet(boolean isShow);
}
