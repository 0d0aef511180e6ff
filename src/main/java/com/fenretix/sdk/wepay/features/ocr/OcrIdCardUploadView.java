/*
 * Callbacks from the presenter to the upload screen: show a decoded bitmap for side type 1 or 2,
 * and flash a side's error border.
 */
package com.fenretix.sdk.wepay.features.ocr;

import android.graphics.Bitmap;

import com.fenretix.sdk.wepay.features.AbstractWbxMixinDelegateViewApi;
import com.fenretix.sdk.wepay.platform.mvp.annotations.ViewAPI;

@ViewAPI
public interface OcrIdCardUploadView extends AbstractWbxMixinDelegateViewApi {
    void onDisplayOcrBitmap(Bitmap bitmap, int type);

    void onEffectErrorTipNationalEmblemOcr();

    void onEffectErrorTipPortraitOrc();
}
