/*
 * Sends a base64 image to the OCR identify endpoint and turns the response into an activity
 * result. The request type comes from the stored capture flag. The response branch is chosen from
 * the status, the flag and which recognized field is filled in. On a match, the image path, the
 * recognized value, the response bean and the flag go into an Intent. The host activity then
 * returns RESULT_OK, finishes, and the callback gets true. Every other outcome shows a toast or
 * hands off to failure handling, and the callback gets false. The flag is shared state and must be
 * set before uploading.
 */
package com.fenretix.sdk.wepay.features.ocr;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcelable;
import android.text.TextUtils;

import com.fenretix.sdk.wepay.R;
import com.fenretix.sdk.wepay.domain.bean.NetworkApiStatus;
import com.fenretix.sdk.wepay.domain.req.OcrIdentifyReq;
import com.fenretix.sdk.wepay.features.AbstractWbxMixinDelegatePresenter;
import com.fenretix.sdk.wepay.kernel.biz.KeyStorage;
import com.fenretix.utils.extentions.AndroidX;
import com.fenretix.utils.extentions.ObjectX;
import com.fenretix.utils.function.Consumer;

import java.io.File;

public class OcrBasicPresenterImpl extends AbstractWbxMixinDelegatePresenter<OcrBasicView> implements OcrBasicPresenter {
    /**
     * Capture flag, one of the OCRFlags values 1 to 4; it picks both the request type and the
     * response branch.
     */
    public int takeFlag;

    @Override
    public int getTakeFlag() {
        return takeFlag;
    }

    @Override
    public void setTakeFlag(int takeFlag) {
        this.takeFlag = takeFlag;
    }


    @Override
    public void onHttpUploadOcrFile(String imageBase64, File proofImageFile, Consumer<Boolean> callback) {
        // Loading is hidden again only at the start of the response lambda; the failure lambda
        // only calls handleFailure.
        handlerLoading(true);
        // For example, flag 2 gives "IDCARD", flag 3 gives "BANKCARD", and an unknown flag sends
        // an empty type.
        final String type = OcrBasicView.flagToType(takeFlag);
        getWePayApi().ocrIdentify(
                new OcrIdentifyReq(imageBase64, KeyStorage.getRandomRequestId(), OcrBasicView.IMAGE_SUFFIX, type),
                bean -> {
            handlerLoading(false);
            Activity activity;
            Intent intent;
            // The portrait side needs a SUCCESS status and a non-empty ID number; an empty number
            // falls through to the generic failure branch.
            if (bean.getOrderStatus() == NetworkApiStatus.SUCCESS && !TextUtils.isEmpty(bean.getIdCardNumber()) && takeFlag == OcrBasicView.OCRFlags.PORTRAIT_FACE_ID_CARD_FLAG) {
                activity = (Activity) getContext();
                intent = new Intent()
                        .putExtra(OcrBasicView.OCRKeys.KEY_PORTRAIT_FACE_ID_CARD_IMAGE_PATH, proofImageFile.getPath())
                        .putExtra(OcrBasicView.OCRKeys.KEY_ID_CARD_NUMBER, bean.getIdCardNumber())
                        .putExtra(OcrBasicView.OCRKeys.KEY_ORC_RESULT_BEAN_FOR_PORTRAIT_FACE_ID_CARD, (Parcelable) bean)
                        .putExtra(OcrBasicView.OCRKeys.KEY_TAKE_FLAG, takeFlag);
            } else if (bean.getOrderStatus() == NetworkApiStatus.SUCCESS && !TextUtils.isEmpty(bean.getPeriod()) && takeFlag == OcrBasicView.OCRFlags.NATIONAL_EMBLEM_ID_CARD_FLAG) {
                activity = (Activity) getContext();
                intent = new Intent()
                        .putExtra(OcrBasicView.OCRKeys.KEY_NATIONAL_EMBLEM_ID_CARD_IMAGE_PATH, proofImageFile.getPath())
                        .putExtra(OcrBasicView.OCRKeys.KEY_ID_CARD_PERIOD, bean.getPeriod())
                        .putExtra(OcrBasicView.OCRKeys.KEY_ORC_RESULT_BEAN_FOR_NATIONAL_EMBLEM_ID_CARD, (Parcelable) bean)
                        .putExtra(OcrBasicView.OCRKeys.KEY_TAKE_FLAG, takeFlag);
            } else if (bean.getOrderStatus() == NetworkApiStatus.SUCCESS && TextUtils.isEmpty(bean.getPeriod()) && takeFlag == OcrBasicView.OCRFlags.NATIONAL_EMBLEM_ID_CARD_FLAG) {
                // A successful emblem-side response with no period gets its own hint instead of
                // the generic one; the activity stays open so the user can retake.
                AndroidX.showToast(getContext(), R.string.wbx_sdk_the_expiration_date_cannot_be_recognized_please_take_another_photo_hint);
                ObjectX.safeRun(callback, consumer -> consumer.accept(false));
                return;
            } else if (bean.getOrderStatus() == NetworkApiStatus.SUCCESS && !TextUtils.isEmpty(bean.getIdCardNumber()) && takeFlag == OcrBasicView.OCRFlags.BANK_CARD_NUMBER_FLAG) {
                activity = (Activity) getContext();
                intent = new Intent()
                        .putExtra(OcrBasicView.OCRKeys.KEY_BANK_CARD_NUMBER_IMAGE_PATH, proofImageFile.getPath())
                        .putExtra(OcrBasicView.OCRKeys.KEY_BANK_CARD_NUMBER, bean.getIdCardNumber())
                        .putExtra(OcrBasicView.OCRKeys.KEY_ORC_RESULT_BEAN_FOR_BANK_CARD_NUMBER, (Parcelable) bean)
                        .putExtra(OcrBasicView.OCRKeys.KEY_TAKE_FLAG, takeFlag);
            } else {
                // Reached by any non-SUCCESS status, by flag 4 (no branch handles it), or by a
                // matching flag whose required field is empty.
                AndroidX.showToast(getContext(), R.string.wbx_sdk_ocr_recognition_failed_please_take_another_photo_hint);
                ObjectX.safeRun(callback, consumer -> consumer.accept(false));
                return;
            }

            // getContext() must be an Activity here; it is finished before the callback receives
            // true.
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
            ObjectX.safeRun(callback, consumer -> consumer.accept(true));
        }, failure -> {
            // On a request failure the callback gets false before handleFailure runs.
            ObjectX.safeRun(callback, consumer -> consumer.accept(false));
            handleFailure(failure);
        });
    }


}
