/*
 * Shared OCR constants and helpers. Capture flags map to the request type sent to the server and
 * to the filename used when saving the captured image. OCRKeys names the intent extras and
 * saved-state keys, and OCRFlags holds the flag values, which also serve as request codes when
 * launching the camera screens.
 */
package com.fenretix.sdk.wepay.features.ocr;

import com.fenretix.sdk.wepay.features.AbstractWbxMixinDelegateViewApi;
import com.fenretix.sdk.wepay.platform.mvp.annotations.ViewAPI;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@ViewAPI
public interface OcrBasicView extends AbstractWbxMixinDelegateViewApi {

    /**
     * Suffix passed to every OCR identify request.
     */
    String IMAGE_SUFFIX = "jpg";

    String PORTRAIT_FACE_ID_CARD_IMAGE_FILENAME = "portrait_face_id_card_image.jpg";
    String NATIONAL_EMBLEM_ID_CARD_IMAGE_FILENAME = "national_emblem_id_card_image.jpg";
    String BANK_CARD_NUMBER_IMAGE_FILENAME = "bank_card_number_image.jpg";
    String BANK_CARD_SIGN_IMAGE_FILENAME = "bank_card_sign_image.jpg";

    float GOLDEN = 0.618f;


    float BASIC_CENTER_RECT = 0.7f;

    /**
     * Flags 1 and 2 map to "IDCARD", flags 3 and 4 map to "BANKCARD", and any other value maps to
     * an empty string.
     */
    static String flagToType(int takeFlag) {
        switch (takeFlag) {
            case OCRFlags.PORTRAIT_FACE_ID_CARD_FLAG:
            case OCRFlags.NATIONAL_EMBLEM_ID_CARD_FLAG:
                return "IDCARD";
            case OCRFlags.BANK_CARD_SIGN_FLAG:
            case OCRFlags.BANK_CARD_NUMBER_FLAG:
                return "BANKCARD";
            default:
                return "";
        }

    }

    /**
     * Returns an empty string for unknown flags; the camera presenter treats an empty name as a
     * save failure and stops.
     */
    static String getFilenameByFlag(int takeFlag) {
        switch (takeFlag) {
            case OCRFlags.PORTRAIT_FACE_ID_CARD_FLAG:
                return OcrBasicView.PORTRAIT_FACE_ID_CARD_IMAGE_FILENAME;
            case OCRFlags.NATIONAL_EMBLEM_ID_CARD_FLAG:
                return OcrBasicView.NATIONAL_EMBLEM_ID_CARD_IMAGE_FILENAME;
            case OCRFlags.BANK_CARD_SIGN_FLAG:
                return OcrBasicView.BANK_CARD_SIGN_IMAGE_FILENAME;
            case OCRFlags.BANK_CARD_NUMBER_FLAG:
                return OcrBasicView.BANK_CARD_NUMBER_IMAGE_FILENAME;
            default:
                return "";
        }
    }

    /**
     * OCR页面参数
     */
    @Retention(RetentionPolicy.SOURCE)
    @Target({ElementType.PARAMETER})
    @interface OCRKeys {

        // Used both as the intent extra carrying the flag and as the saved-instance key that
        // restores it.
        String KEY_TAKE_FLAG = "TAKE_FLAG";
        String KEY_ORC_RESULT_BEAN_FOR_PORTRAIT_FACE_ID_CARD = "KEY_ORC_RESULT_BEAN_FOR_PORTRAIT_FACE_ID_CARD";
        String KEY_ORC_RESULT_BEAN_FOR_NATIONAL_EMBLEM_ID_CARD = "KEY_ORC_RESULT_BEAN_FOR_NATIONAL_EMBLEM_ID_CARD";
        String KEY_ORC_RESULT_BEAN_FOR_BANK_CARD_NUMBER = "KEY_ORC_RESULT_BEAN_FOR_BANK_CARD_NUMBER";
        String KEY_ORC_RESULT_BEAN_FOR_BANK_CARD_SIGN = "KEY_ORC_RESULT_BEAN_FOR_BANK_CARD_SIGN";
        String KEY_PORTRAIT_FACE_ID_CARD_IMAGE_PATH = "PORTRAIT_FACE_ID_CARD_IMAGE_PATH";
        String KEY_NATIONAL_EMBLEM_ID_CARD_IMAGE_PATH = "NATIONAL_EMBLEM_ID_CARD_IMAGE_PATH";
        String KEY_BANK_CARD_NUMBER_IMAGE_PATH = "KEY_BANK_CARD_NUMBER_IMAGE_PATH";
        String KEY_ID_CARD_PERIOD = "ID_CARD_PERIOD";
        String KEY_ID_CARD_NUMBER = "ID_CARD_NUMBER";
        String KEY_BANK_CARD_NUMBER= "BANK_CARD_NUMBER";

    }

    @Retention(RetentionPolicy.SOURCE)
    @Target({ElementType.PARAMETER})
    @interface OCRFlags {
        // These values are also the request codes given to startActivityForResult, so each capture
        // type has a distinct code.
        int PORTRAIT_FACE_ID_CARD_FLAG = 1;
        int NATIONAL_EMBLEM_ID_CARD_FLAG = 2;
        int BANK_CARD_NUMBER_FLAG = 3;
        int BANK_CARD_SIGN_FLAG = 4;
    }
}
