/*
 * Full-screen landscape page that shows a paycode as grouped text and as a barcode image. The code
 * comes from saved state or the CODE intent extra, is saved back under CODE, and can be replaced
 * through setCode from any thread. The bitmap is drawn on one worker handler, awaited on another
 * and set on the UI thread. Clicks on the close and tip views are handled only while the page is
 * resumed.
 */
package com.fenretix.sdk.wepay.features.paycode;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.fenretix.sdk.wepay.R;
import com.fenretix.sdk.wepay.kernel.installer.WbxContext;
import com.fenretix.utils.extentions.AndroidX;
import com.fenretix.utils.extentions.ObjectX;
import com.fenretix.utils.extentions.ViewX;
import com.fenretix.zxing.wrapper.encode.CodeCreator2;

import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

/**
 * 横向条码码页面
 */

public class PayBarcodeLandActivity extends FragmentActivity implements ViewX.OnClickRestrictedListener {

    public View closeView;
    public View tipView;
    public ImageView barcodeImage;
    public TextView barcodeText;
    public Button tipButton;
    /**
     * Code rendered by showBarcode; null or empty renders nothing.
     */
    public String barcodeCode;

    public static final int FLAG_NONE = 0;

    /**
     * Can be called off the UI thread, since the redraw is posted to it.
     */
    public void setCode(final String code) {
        this.barcodeCode = code;

        runOnUiThread(() -> showBarcode());
    }

    public final void showBarcode() {
        if (TextUtils.isEmpty(barcodeCode)) {
            return;
        }
        // Example: 1234567890123456789 (19 chars) becomes 1234, 5678, 9012 and 3456, each followed
        // by three tabs, then 789. 123456 gives 1234 plus three tabs, then 56, because the loop
        // stops once fewer than four characters remain.
        StringBuilder sb = new StringBuilder();
        // Split the first 16 characters into groups of four, then append the rest
        int i = 0, count = 0;
        while (i < 4) {
            int end = count + 4;
            if (end > barcodeCode.length()) {
                break;
            }
            sb.append(barcodeCode.substring(count, end)).append("\t").append("\t").append("\t");
            i++;
            count = end;
        }
        if (barcodeCode.length() > count) {
            sb.append(barcodeCode.substring(count));
        }
        barcodeText.setText(sb);

        // The 388 × 109 dp barcode is encoded on the EhkTaskHandler thread. The loader thread
        // waits for it up to 3 seconds with null as the fallback, so a slow encode leaves the
        // image empty. Only the final image set runs on the UI thread.
        FutureTask<Bitmap> bitmapFutureTask = new FutureTask<>(() -> CodeCreator2.createBarCode(barcodeCode, (int) AndroidX.dp2px(388), (int) AndroidX.dp2px(109)));
        WbxContext.getInstance().getEhkTaskHandler().post(bitmapFutureTask);
        WbxContext.getInstance().getEhkTaskLoaderHandler().post(() -> {
            Bitmap bitmap = ObjectX.<Bitmap>get(bitmapFutureTask, null, 3, TimeUnit.SECONDS);
            runOnUiThread(() -> barcodeImage.setImageBitmap(bitmap));
        });
    }

    @Override
    public void finish() {
        // Swaps the closing transition for a fade-out.
        super.finish();
        overridePendingTransition(0, R.anim.wbx_sdk_anim_fade_out);
    }

    @Override
    public void onClickRestricted(View v) {
        // The tip button hides the tip overlay; the close view behaves like back.
        if (tipButton == v) {
            ViewX.gone(tipView);
        } else if (closeView == v) {
            onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 在setContentView()之前调用
        overridePendingTransition(R.anim.wbx_sdk_anim_fade_in, R.anim.wbx_sdk_anim_fade_out);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.wbx_sdk_activity_pay_barcode_land);
        // Saved state comes before the intent, so a code set through setCode survives recreation.
        barcodeCode = null != savedInstanceState ? savedInstanceState.getString("CODE") : getIntent().getStringExtra("CODE");

        closeView = findViewById(R.id.rl_close);

        barcodeImage = (ImageView) findViewById(R.id.barcode_img);
        tipView = findViewById(R.id.tip_rl);

        barcodeText = (TextView) findViewById(R.id.barcode_tv);

        tipButton = (Button) findViewById(R.id.tip_btn);

        showBarcode();
    }

    @Override
    public void onPause() {
        super.onPause();
        ViewX.setOnClickRestrictedListener(null, closeView, tipButton);
    }

    @Override
    public void onResume() {
        super.onResume();
        ViewX.setOnClickRestrictedListener(this, closeView, tipButton);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putString("CODE", barcodeCode);
        super.onSaveInstanceState(outState);
    }
}
