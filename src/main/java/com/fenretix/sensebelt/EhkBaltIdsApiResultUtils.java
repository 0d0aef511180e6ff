/*
 * Translates integer result codes from the ErrorCode constants into two forms: a constant-style
 * name, or a string resource with user-facing text. A third method loads that text from a
 * Resources object. The two lookups are chains of equality tests over the same thirty-five
 * constants in the same order, so a code that one of them recognises is recognised by the other.
 * Each lookup ends in a fallback instead of throwing. The class keeps no state, so its methods
 * need no call order.
 */
package com.fenretix.sensebelt;

import android.content.res.Resources;

import com.fenretix.sdk.wepay.R;
import com.sensetime.belt.ErrorCode;

/**
 * Has no fields, and every member is static, so no instance is needed.
 */
public class EhkBaltIdsApiResultUtils {
    /**
     * Returns the name of the matching ErrorCode constant as a hand-written literal. The text is
     * therefore fixed in this file and does not follow a rename of the constant.
     */
    public static String codeToResultName(int code) {
        // Tests run from top to bottom and the first equal constant wins. If two constants ever
        // shared a value, the earlier name here would hide the later one, so keep this order the
        // same as in codeToResultStrRes.
        if (code == ErrorCode.HANDLE) {
            return "HANDLE";
        }
        if (code == ErrorCode.OK) {
            return "OK";
        }
        if (code == ErrorCode.INVALID_ARGUMENT) {
            return "INVALID_ARGUMENT";
        }
        if (code == ErrorCode.UNSAFE_ENVIRONMENT) {
            return "UNSAFE_ENVIRONMENT";
        }
        if (code == ErrorCode.CONNECTION_AUTH_INVALID) {
            return "CONNECTION_AUTH_INVALID";
        }
        if (code == ErrorCode.CONNECTION_FAIL) {
            return "CONNECTION_FAIL";
        }
        if (code == ErrorCode.DETECT_EXCEPTION) {
            return "DETECT_EXCEPTION";
        }
        if (code == ErrorCode.DETECT_TIMEOUT) {
            return "DETECT_TIMEOUT";
        }
        if (code == ErrorCode.DETECT_UNSUPPORTED) {
            return "DETECT_UNSUPPORTED";
        }
        if (code == ErrorCode.NO_FACE) {
            return "NO_FACE";
        }
        if (code == ErrorCode.MULTIPLE_FACES) {
            return "MULTIPLE_FACES";
        }
        if (code == ErrorCode.FACE_NOT_IN_ROI) {
            return "FACE_NOT_IN_ROI";
        }
        if (code == ErrorCode.FACE_TOO_SMALL) {
            return "FACE_TOO_SMALL";
        }
        if (code == ErrorCode.FACE_LOW_QUALITY) {
            return "FACE_LOW_QUALITY";
        }
        if (code == ErrorCode.FACE_OCCLUSION) {
            return "FACE_OCCLUSION";
        }
        if (code == ErrorCode.FACE_NOT_FORWARD) {
            return "FACE_NOT_FORWARD";
        }
        if (code == ErrorCode.NO_ID_CARD) {
            return "NO_ID_CARD";
        }
        if (code == ErrorCode.MULTIPLE_ID_CARDS) {
            return "MULTIPLE_ID_CARDS";
        }
        if (code == ErrorCode.ID_CARD_NOT_IN_ROI) {
            return "ID_CARD_NOT_IN_ROI";
        }
        if (code == ErrorCode.ID_CARD_TOO_SMALL) {
            return "ID_CARD_TOO_SMALL";
        }
        if (code == ErrorCode.ID_CARD_NOT_ALIGNED) {
            return "ID_CARD_NOT_ALIGNED";
        }
        if (code == ErrorCode.ID_CARD_NOT_REQUIRED_SIDE) {
            return "ID_CARD_NOT_REQUIRED_SIDE";
        }
        if (code == ErrorCode.ID_CARD_NOT_ORIGINAL) {
            return "ID_CARD_NOT_ORIGINAL";
        }
        if (code == ErrorCode.ID_CARD_OCCLUSION) {
            return "ID_CARD_OCCLUSION";
        }
        if (code == ErrorCode.ID_CARD_BRIGHT) {
            return "ID_CARD_BRIGHT";
        }
        if (code == ErrorCode.ID_CARD_DARK) {
            return "ID_CARD_DARK";
        }
        if (code == ErrorCode.ID_CARD_BLUR) {
            return "ID_CARD_BLUR";
        }
        if (code == ErrorCode.ID_CARD_CROPPED) {
            return "ID_CARD_CROPPED";
        }
        if (code == ErrorCode.ID_CARD_FIELD_INVALID) {
            return "ID_CARD_FIELD_INVALID";
        }
        if (code == ErrorCode.ID_CARD_TURN_SIDE) {
            return "ID_CARD_TURN_SIDE";
        }
        if (code == ErrorCode.NO_BANK_CARD_DETECTED) {
            return "NO_BANK_CARD_DETECTED";
        }
        if (code == ErrorCode.MULTIPLE_BANK_CARDS) {
            return "MULTIPLE_BANK_CARDS";
        }
        if (code == ErrorCode.BANK_CARD_NOT_IN_ROI) {
            return "BANK_CARD_NOT_IN_ROI";
        }
        if (code == ErrorCode.BANK_CARD_TOO_SMALL) {
            return "BANK_CARD_TOO_SMALL";
        }
        if (code == ErrorCode.BANK_CARD_FIELD_INVALID) {
            return "BANK_CARD_FIELD_INVALID";
        }
        // Any code not matched above ends here instead of throwing, including a value added to
        // ErrorCode without a branch, so callers always get a non-null string.
        return "UNKNOWN_ERROR";
    }

    /**
     * Returns an R.string id, not text; the caller resolves it through Resources, as the
     * two-argument overload does. The match is on the ErrorCode constant, not on the numeric
     * suffix in the resource name, so a resource's name alone does not prove which code reaches
     * it.
     */
    public static int codeToResultStrRes(int code) {
        // These branches mirror codeToResultName one for one. A new code needs a branch in both
        // methods plus a string resource; otherwise one method recognises the code and the other
        // falls back, and the name and the text disagree.
        if (code == ErrorCode.HANDLE) {
            return R.string.ehk_baltIds_result_reason_code_minus_1;
        }
        if (code == ErrorCode.OK) {
            return R.string.ehk_baltIds_result_reason_code_0;
        }
        if (code == ErrorCode.INVALID_ARGUMENT) {
            return R.string.ehk_baltIds_result_reason_code_minus_2;
        }
        if (code == ErrorCode.UNSAFE_ENVIRONMENT) {
            return R.string.ehk_baltIds_result_reason_code_minus_3;
        }
        if (code == ErrorCode.CONNECTION_AUTH_INVALID) {
            return R.string.ehk_baltIds_result_reason_code_minus_65538;
        }
        if (code == ErrorCode.CONNECTION_FAIL) {
            return R.string.ehk_baltIds_result_reason_code_minus_65537;
        }
        if (code == ErrorCode.DETECT_EXCEPTION) {
            return R.string.ehk_baltIds_result_reason_code_minus_131073;
        }
        if (code == ErrorCode.DETECT_TIMEOUT) {
            return R.string.ehk_baltIds_result_reason_code_minus_131074;
        }
        if (code == ErrorCode.DETECT_UNSUPPORTED) {
            return R.string.ehk_baltIds_result_reason_code_minus_131075;
        }
        if (code == ErrorCode.NO_FACE) {
            return R.string.ehk_baltIds_result_reason_code_minus_131076;
        }
        if (code == ErrorCode.MULTIPLE_FACES) {
            return R.string.ehk_baltIds_result_reason_code_minus_131077;
        }
        if (code == ErrorCode.FACE_NOT_IN_ROI) {
            return R.string.ehk_baltIds_result_reason_code_minus_131078;
        }
        if (code == ErrorCode.FACE_TOO_SMALL) {
            return R.string.ehk_baltIds_result_reason_code_minus_131079;
        }
        if (code == ErrorCode.FACE_LOW_QUALITY) {
            return R.string.ehk_baltIds_result_reason_code_minus_131080;
        }
        if (code == ErrorCode.FACE_OCCLUSION) {
            return R.string.ehk_baltIds_result_reason_code_minus_131081;
        }
        if (code == ErrorCode.FACE_NOT_FORWARD) {
            return R.string.ehk_baltIds_result_reason_code_minus_131082;
        }
        if (code == ErrorCode.NO_ID_CARD) {
            return R.string.ehk_baltIds_result_reason_code_minus_131083;
        }
        if (code == ErrorCode.MULTIPLE_ID_CARDS) {
            return R.string.ehk_baltIds_result_reason_code_minus_131084;
        }
        if (code == ErrorCode.ID_CARD_NOT_IN_ROI) {
            return R.string.ehk_baltIds_result_reason_code_minus_131085;
        }
        if (code == ErrorCode.ID_CARD_TOO_SMALL) {
            return R.string.ehk_baltIds_result_reason_code_minus_131086;
        }
        if (code == ErrorCode.ID_CARD_NOT_ALIGNED) {
            return R.string.ehk_baltIds_result_reason_code_minus_131087;
        }
        if (code == ErrorCode.ID_CARD_NOT_REQUIRED_SIDE) {
            return R.string.ehk_baltIds_result_reason_code_minus_131088;
        }
        if (code == ErrorCode.ID_CARD_NOT_ORIGINAL) {
            return R.string.ehk_baltIds_result_reason_code_minus_131089;
        }
        if (code == ErrorCode.ID_CARD_OCCLUSION) {
            return R.string.ehk_baltIds_result_reason_code_minus_131090;
        }
        if (code == ErrorCode.ID_CARD_BRIGHT) {
            return R.string.ehk_baltIds_result_reason_code_minus_131091;
        }
        if (code == ErrorCode.ID_CARD_DARK) {
            return R.string.ehk_baltIds_result_reason_code_minus_131092;
        }
        if (code == ErrorCode.ID_CARD_BLUR) {
            return R.string.ehk_baltIds_result_reason_code_minus_131093;
        }
        if (code == ErrorCode.ID_CARD_CROPPED) {
            return R.string.ehk_baltIds_result_reason_code_minus_131094;
        }
        if (code == ErrorCode.ID_CARD_FIELD_INVALID) {
            return R.string.ehk_baltIds_result_reason_code_minus_131095;
        }
        if (code == ErrorCode.ID_CARD_TURN_SIDE) {
            return R.string.ehk_baltIds_result_reason_code_minus_131096;
        }
        if (code == ErrorCode.NO_BANK_CARD_DETECTED) {
            return R.string.ehk_baltIds_result_reason_code_minus_131097;
        }
        if (code == ErrorCode.MULTIPLE_BANK_CARDS) {
            return R.string.ehk_baltIds_result_reason_code_minus_131098;
        }
        if (code == ErrorCode.BANK_CARD_NOT_IN_ROI) {
            return R.string.ehk_baltIds_result_reason_code_minus_131099;
        }
        if (code == ErrorCode.BANK_CARD_TOO_SMALL) {
            return R.string.ehk_baltIds_result_reason_code_minus_131100;
        }
        if (code == ErrorCode.BANK_CARD_FIELD_INVALID) {
            return R.string.ehk_baltIds_result_reason_code_minus_131101;
        }
        // Unmatched codes get the default reason text, so every call returns a real resource id
        // and the overload below can load it without a missing-resource failure.
        return R.string.ehk_baltIds_result_reason_code_default;
    }

    /**
     * Despite the StrRes name, this overload returns the loaded text, not an id. It gets the id
     * from the int overload and reads it from the given Resources, so the wording follows that
     * object's configuration.
     */
    public static String codeToResultStrRes(Resources resources, int code) {
        // A null resources argument fails here with a NullPointerException before any text is
        // read.
        return resources.getString(codeToResultStrRes(code));
    }
}
