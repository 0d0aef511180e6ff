/*
 * Contract for sliding a face-verification bottom sheet in and out, querying its position, and
 * requesting the permissions verification needs.
 */
package com.fenretix.sdk.wepay.features.sensetime;

import android.view.View;

import com.fenretix.utils.function.Blocker;

public interface WbxFaceAuthResultAnimationDelegate {

    void attachContainer(View container);

    void checkFaceVerifyPermission(Blocker callBack);

    void hideFaceVerifyBottomSheet(Blocker callBack);

    boolean isHideBottomSheet();

    boolean isShowBottomSheet();

    void showFaceVerifyBottomSheet(Blocker callBack);

}
