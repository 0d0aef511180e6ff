package com.fenretix.sensebelt;

import android.content.res.Resources;

import com.fenretix.sdk.wepay.R;

/**
 * Maps result codes to constant names. Codes sit in bands: -1 to -3 and 0, two codes near -65536,
 * and a run from -131073 down to -131101. Any other code, positive ones included, gives
 * UNKNOWN_ERROR.
 */
public class EhkBaltIdsApiResultUtils {
    /**
     * The checks compare for equality only, so their order does not matter. A new code must be
     * added here and in codeToResultStrRes(int), or the two will disagree about it.
     */
    public static String codeToResultName(int code) {
        if (code == -1) {
            return "HANDLE";
        }
        if (code == 0) {
            return "OK";
        }
        if (code == -2) {
            return "INVALID_ARGUMENT";
        }
        if (code == -3) {
            return "UNSAFE_ENVIRONMENT";
        }
        // The connection band has two codes: -65537 is CONNECTION_FAIL and -65538 is
        // CONNECTION_AUTH_INVALID.
        if (code == -65538) {
            return "CONNECTION_AUTH_INVALID";
        }
        if (code == -65537) {
            return "CONNECTION_FAIL";
        }
        // The detection band runs in steps of one from -131073 to -131101. Face codes end at
        // -131082, ID card codes run from -131083 to -131096, and bank card codes follow.
        if (code == -131073) {
            return "DETECT_EXCEPTION";
        }
        if (code == -131074) {
            return "DETECT_TIMEOUT";
        }
        if (code == -131075) {
            return "DETECT_UNSUPPORTED";
        }
        if (code == -131076) {
            return "NO_FACE";
        }
        if (code == -131077) {
            return "MULTIPLE_FACES";
        }
        if (code == -131078) {
            return "FACE_NOT_IN_ROI";
        }
        if (code == -131079) {
            return "FACE_TOO_SMALL";
        }
        if (code == -131080) {
            return "FACE_LOW_QUALITY";
        }
        if (code == -131081) {
            return "FACE_OCCLUSION";
        }
        if (code == -131082) {
            return "FACE_NOT_FORWARD";
        }
        if (code == -131083) {
            return "NO_ID_CARD";
        }
        if (code == -131084) {
            return "MULTIPLE_ID_CARDS";
        }
        if (code == -131085) {
            return "ID_CARD_NOT_IN_ROI";
        }
        if (code == -131086) {
            return "ID_CARD_TOO_SMALL";
        }
        if (code == -131087) {
            return "ID_CARD_NOT_ALIGNED";
        }
        if (code == -131088) {
            return "ID_CARD_NOT_REQUIRED_SIDE";
        }
        if (code == -131089) {
            return "ID_CARD_NOT_ORIGINAL";
        }
        if (code == -131090) {
            return "ID_CARD_OCCLUSION";
        }
        if (code == -131091) {
            return "ID_CARD_BRIGHT";
        }
        if (code == -131092) {
            return "ID_CARD_DARK";
        }
        if (code == -131093) {
            return "ID_CARD_BLUR";
        }
        if (code == -131094) {
            return "ID_CARD_CROPPED";
        }
        if (code == -131095) {
            return "ID_CARD_FIELD_INVALID";
        }
        if (code == -131096) {
            return "ID_CARD_TURN_SIDE";
        }
        if (code == -131097) {
            return "NO_BANK_CARD_DETECTED";
        }
        if (code == -131098) {
            return "MULTIPLE_BANK_CARDS";
        }
        if (code == -131099) {
            return "BANK_CARD_NOT_IN_ROI";
        }
        if (code == -131100) {
            return "BANK_CARD_TOO_SMALL";
        }
        if (code == -131101) {
            return "BANK_CARD_FIELD_INVALID";
        }
        return "UNKNOWN_ERROR";
    }

    /**
     * Returns a string resource id for the same codes that codeToResultName knows. Any other code
     * gets the default resource rather than 0, so the result can always be passed to getString.
     */
    public static int codeToResultStrRes(int code) {
        if (code == -1) {
            return R.string.ehk_baltIds_result_reason_code_minus_1;
        }
        if (code == 0) {
            return R.string.ehk_baltIds_result_reason_code_0;
        }
        if (code == -2) {
            return R.string.ehk_baltIds_result_reason_code_minus_2;
        }
        if (code == -3) {
            return R.string.ehk_baltIds_result_reason_code_minus_3;
        }
        if (code == -65538) {
            return R.string.ehk_baltIds_result_reason_code_minus_65538;
        }
        if (code == -65537) {
            return R.string.ehk_baltIds_result_reason_code_minus_65537;
        }
        if (code == -131073) {
            return R.string.ehk_baltIds_result_reason_code_minus_131073;
        }
        if (code == -131074) {
            return R.string.ehk_baltIds_result_reason_code_minus_131074;
        }
        if (code == -131075) {
            return R.string.ehk_baltIds_result_reason_code_minus_131075;
        }
        if (code == -131076) {
            return R.string.ehk_baltIds_result_reason_code_minus_131076;
        }
        if (code == -131077) {
            return R.string.ehk_baltIds_result_reason_code_minus_131077;
        }
        if (code == -131078) {
            return R.string.ehk_baltIds_result_reason_code_minus_131078;
        }
        if (code == -131079) {
            return R.string.ehk_baltIds_result_reason_code_minus_131079;
        }
        if (code == -131080) {
            return R.string.ehk_baltIds_result_reason_code_minus_131080;
        }
        if (code == -131081) {
            return R.string.ehk_baltIds_result_reason_code_minus_131081;
        }
        if (code == -131082) {
            return R.string.ehk_baltIds_result_reason_code_minus_131082;
        }
        if (code == -131083) {
            return R.string.ehk_baltIds_result_reason_code_minus_131083;
        }
        if (code == -131084) {
            return R.string.ehk_baltIds_result_reason_code_minus_131084;
        }
        if (code == -131085) {
            return R.string.ehk_baltIds_result_reason_code_minus_131085;
        }
        if (code == -131086) {
            return R.string.ehk_baltIds_result_reason_code_minus_131086;
        }
        if (code == -131087) {
            return R.string.ehk_baltIds_result_reason_code_minus_131087;
        }
        if (code == -131088) {
            return R.string.ehk_baltIds_result_reason_code_minus_131088;
        }
        if (code == -131089) {
            return R.string.ehk_baltIds_result_reason_code_minus_131089;
        }
        if (code == -131090) {
            return R.string.ehk_baltIds_result_reason_code_minus_131090;
        }
        if (code == -131091) {
            return R.string.ehk_baltIds_result_reason_code_minus_131091;
        }
        if (code == -131092) {
            return R.string.ehk_baltIds_result_reason_code_minus_131092;
        }
        if (code == -131093) {
            return R.string.ehk_baltIds_result_reason_code_minus_131093;
        }
        if (code == -131094) {
            return R.string.ehk_baltIds_result_reason_code_minus_131094;
        }
        if (code == -131095) {
            return R.string.ehk_baltIds_result_reason_code_minus_131095;
        }
        if (code == -131096) {
            return R.string.ehk_baltIds_result_reason_code_minus_131096;
        }
        if (code == -131097) {
            return R.string.ehk_baltIds_result_reason_code_minus_131097;
        }
        if (code == -131098) {
            return R.string.ehk_baltIds_result_reason_code_minus_131098;
        }
        if (code == -131099) {
            return R.string.ehk_baltIds_result_reason_code_minus_131099;
        }
        if (code == -131100) {
            return R.string.ehk_baltIds_result_reason_code_minus_131100;
        }
        if (code == -131101) {
            return R.string.ehk_baltIds_result_reason_code_minus_131101;
        }
        return R.string.ehk_baltIds_result_reason_code_default;
    }

    /**
     * Resolves the id through the given Resources, so the text follows the current locale and
     * configuration.
     */
    public static String codeToResultStrRes(Resources resources, int code) {
        return resources.getString(codeToResultStrRes(code));
    }
}
