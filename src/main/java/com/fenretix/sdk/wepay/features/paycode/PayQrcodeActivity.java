/*
 * A full-screen activity that renders the string extra "CODE" as a square QR image. generateQrCode
 * sizes the image to 80% of the screen width, builds the bitmap on the task handler and waits for
 * it on the loader handler. It then posts the bitmap to the UI thread, or shows a toast and closes
 * if generation fails or takes longer than 3 seconds. setCode swaps in a new string and redraws.
 * Tapping the close view or pressing back closes the screen with a fade.
 */
package com.fenretix.sdk.wepay.features.paycode;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.fenretix.sdk.wepay.R;
import com.fenretix.sdk.wepay.kernel.installer.WbxContext;
import com.fenretix.utils.extentions.AndroidX;
import com.fenretix.utils.extentions.ViewX;
import com.fenretix.zxing.wrapper.encode.CodeCreator2;

import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

public class PayQrcodeActivity extends FragmentActivity
        implements ViewX.OnClickRestrictedListener {

    public static final int DEFAULT_FLAG;

    static {
        DEFAULT_FLAG = 0;
    }

    public String code;
    public ImageView qrcodeImage;
    public View closeView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        overridePendingTransition(R.anim.wbx_sdk_anim_fade_in, R.anim.wbx_sdk_anim_fade_out);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.wbx_sdk_activity_pay_qrcode);

        // Saved state wins over the intent, so a recreated activity keeps a code set later through
        // setCode.
        this.code = savedInstanceState != null ? savedInstanceState.getString("CODE") : getIntent().getStringExtra("CODE");

        qrcodeImage = findViewById(R.id.qrcode_img);
        closeView = findViewById(R.id.rl_close);

        generateQrCode();
    }

    public final void generateQrCode() {
        // With no code the image keeps its layout state and nothing is generated.
        if (TextUtils.isEmpty(code)) {
            return;
        }

        final ViewGroup.LayoutParams params = qrcodeImage.getLayoutParams();
        // On a 1080px-wide screen this gives an 864 × 864 px image, and the bitmap is generated at
        // the same size.
        final int width = (int) (getResources().getDisplayMetrics().widthPixels * 0.8f);
        params.width = width;
        params.height = width;

        qrcodeImage.setLayoutParams(params);

        FutureTask<Bitmap> task = new FutureTask<>(() -> CodeCreator2.createQRCode(code, width));

        // Generation runs on one handler and the timed wait on another, so neither blocks the UI
        // thread.
        WbxContext.getInstance().getEhkTaskHandler().post(task);

        WbxContext.getInstance().getEhkTaskLoaderHandler().post(() -> {
            try {
                // A wait longer than 3 seconds throws TimeoutException and takes the failure path
                // below.
                Bitmap bitmap = task.get(3, TimeUnit.SECONDS);
                // A null bitmap leaves the image unchanged and shows no error.
                if (bitmap != null) {
                    runOnUiThread(() -> {
                        qrcodeImage.setImageBitmap(bitmap);
                        ViewX.visible(qrcodeImage);
                    });
                }

            } catch (Exception e) {
                e.printStackTrace();
                AndroidX.showToast(this, "二维码生成失败", Toast.LENGTH_SHORT);

                // cancel(true) interrupts generation if it is still running after a timeout.
                task.cancel(true);
                runOnUiThread(this::onBackPressed);
            }
        });
    }

    public void setCode(String code) {
        this.code = code;

        // Posted to the UI thread because generateQrCode changes layout params and may be called
        // from any thread.
        runOnUiThread(this::generateQrCode);
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, R.anim.wbx_sdk_anim_fade_out);
    }

    @Override
    public void onClickRestricted(View v) {
        onBackPressed();
    }

    @Override
    public void onPause() {
        super.onPause();
        ViewX.setOnClickRestrictedListener(null, closeView);
    }

    @Override
    public void onResume() {
        super.onResume();
        ViewX.setOnClickRestrictedListener(this, closeView);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saves the current code, including one set through setCode, so onCreate can restore it.
        outState.putString("CODE", this.code);
        super.onSaveInstanceState(outState);
    }
}
