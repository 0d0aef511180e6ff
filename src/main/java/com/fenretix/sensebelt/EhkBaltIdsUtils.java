/*
 * Chooses the string resource for an on-screen tip from an error code and a message. With code 0
 * the tip follows the message's action type, but action type 0 gets its tip only when the color is
 * zero or more. Six nonzero codes get specific error tips, and everything else gets the generic
 * error.
 */
package com.fenretix.sensebelt;

import com.fenretix.sdk.wepay.R;
import com.sensetime.belt.Message;

public class EhkBaltIdsUtils {
    public static int toTip(int errorCode, Message message) {
        // The message is read only when errorCode is 0, because && stops at the first false test;
        // for other codes it may be null.
        if (errorCode == 0 && message.getActionType() == 0
                && message.getColor() >= 0) {
            return R.string.ehk_sensebelt_beltids_action_type_0;
        }
        // Reached with code 0 and action type 0 only when the color is negative; for example,
        // color -1 gives the generic error tip.
        if (errorCode == 0 && message.getActionType() == 0) {
            return R.string.ehk_sensebelt_beltids_error;
        }
        if (errorCode == 0 && message.getActionType() == 1) {
            return R.string.ehk_sensebelt_beltids_action_type_1;
        }
        if (errorCode == 0 && message.getActionType() == 2) {
            return R.string.ehk_sensebelt_beltids_action_type_2;
        }
        if (errorCode == 0 && message.getActionType() == 3) {
            return R.string.ehk_sensebelt_beltids_action_type_3;
        }
        if (errorCode == 0 && message.getActionType() == 4) {
            return R.string.ehk_sensebelt_beltids_action_type_4;
        }
        // These are raw literals, not ErrorCode constants, so each value must be kept equal to the
        // code it is meant to catch.
        if (errorCode == -131077) {
            return R.string.ehk_sensebelt_beltids_error_multiple_faces;
        }
        if (errorCode == -131078) {
            return R.string.ehk_sensebelt_beltids_error_face_not_in_roi;
        }
        if (errorCode == -131079) {
            return R.string.ehk_sensebelt_beltids_error_face_too_small;
        }
        if (errorCode == -131080) {
            return R.string.ehk_sensebelt_beltids_error_face_low_quality;
        }
        if (errorCode == -131081) {
            return R.string.ehk_sensebelt_beltids_error_face_occlusion;
        }
        if (errorCode == -131082) {
            return R.string.ehk_sensebelt_beltids_error_face_not_forward;
        }
        // Also catches code 0 with an action type outside 0 to 4; for example, action type 5 lands
        // here.
        return R.string.ehk_sensebelt_beltids_error;
    }
}
