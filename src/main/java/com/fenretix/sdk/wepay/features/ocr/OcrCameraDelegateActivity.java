/*
 * A camera screen that forwards its lifecycle and capture events to a statically held listener. It
 * also shows and hides a loading tip on request and asks for compressed output of about 100 KB.
 */
package com.fenretix.sdk.wepay.features.ocr;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.fenretix.ocr.camera.EhkOcrCameraAbstractActivity;
import com.fenretix.sdk.wepay.widget.LoadingTip;

public class OcrCameraDelegateActivity extends EhkOcrCameraAbstractActivity {
    /**
     * Replaced on each toHere call before the screen starts; every callback checks it for null.
     */
    public static transient volatile OcrCameraDelegateResultListener resultListener;

    public static void toHere(Activity activity, int takeFlag, OcrCameraDelegateResultListener resultListener) {
        // Asks for sensor portrait orientation and passes the capture flag, which is also used as
        // the request code.
        Intent intent = new Intent(activity, OcrCameraDelegateActivity.class)
                .putExtra("SCREEN_ORIENTATION_SENSOR_PORTRAIT", true)
                .putExtra(OcrBasicView.OCRKeys.KEY_TAKE_FLAG, takeFlag);
        OcrCameraDelegateActivity.resultListener = resultListener;
        activity.startActivityForResult(intent, takeFlag);

    }

    @Override
    public long getExceptCompressBytesLength() {
        // 1024 * 100 = 102,400 bytes as the expected compressed size.
        return 1024 * 100;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (resultListener != null)
            resultListener.onPageCreated(this);
    }

    @Override
    public void onOpenLoadingWindow() {
        LoadingTip.getInstance().show(this);
    }

    @Override
    public void onCloseLoadingWindow() {
        LoadingTip.getInstance().hide(this);
    }

    @Override
    public void onPostCompress(byte[] reallySendCompressBitmapBytes, final Bitmap reallySendCompressBitmap) {
        if (resultListener != null)
            resultListener.onPostCompress(reallySendCompressBitmapBytes, reallySendCompressBitmap);
    }

    @Override
    public void onClickCompletedBtn() {
        if (resultListener != null)
            resultListener.onClickCompletedBtn();
    }
}
