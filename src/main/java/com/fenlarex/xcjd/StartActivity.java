/*
 * Runs the splash screen. On first launch a consent dialog decides entry; on later launches a
 * three-second countdown routes to /app/MainActivity through ARouter. In both cases initView
 * stores the app id, copies it into ApiAppId and asks StartPreserter for startup data.
 * onStartSuccess then loads the splash image, may turn the window grayscale and saves the returned
 * branding values. The countdown Timer is shared by isCountDown and onDestroy, which cancels it.
 */
package com.fenlarex.xcjd;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.norsarix.mvp.api.ApiAppId;
import com.norsarix.mvp.bean.StartEntity;
import com.norsarix.mvp.view.BaseMvpActivity;
import com.norsarix.utils.FirstDialogUtils;
import com.norsarix.utils.GlideLoadUtils;
import com.norsarix.utils.SaaSUtils;
import com.norsarix.utils.SharedPreferencesUtils;
import com.norsarix.utils.StatusBarUtils;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.fenlarex.xcjd.contract.StartContract;
import com.fenlarex.xcjd.model.StartModel;
import com.fenlarex.xcjd.presenter.StartPreserter;

import java.util.Timer;
import java.util.TimerTask;

public class StartActivity extends BaseMvpActivity<StartPreserter> implements StartContract.StartView {

    private static final String APP_ID = "YOUR_WECHAT_APP_ID";
    private IWXAPI api;
    private boolean firstOpen = true;
    /**
     * Seconds left on the countdown. The task shows 3, 2, 1 and 0 one second apart, and navigates
     * on the tick that shows 0, about three seconds after it starts.
     */
    private int count = 3;
    private TextView countDownText;
    private ImageView startImg;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_start;
    }

    private Timer timer;
    private TimerTask countDownTask = new TimerTask() {
        @Override
        public void run() {
            // Copy count before posting, because this timer thread decrements it right after and
            // the UI runnable may run later. Without the copy the label could show the next value.
            final int shown = count;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    countDownText.setText(shown + getResources().getString(R.string.count_down_units));
                }
            });
            // Navigation runs on the timer thread. onDestroy, reached after finish, cancels the
            // timer so no further ticks follow.
            if (count == 0) {
                ARouter.getInstance()
                        .build("/app/MainActivity")
                        .navigation();
                StartActivity.this.finish();
            }
            count--;
        }
    };

    private void isCountDown() {
        timer = new Timer();
        // A zero delay shows the first value at once, then one tick follows every 1000 ms.
        timer.schedule(countDownTask, 0, 1000);
    }

    private void init() {
        countDownText = findViewById(R.id.count_down_text);
        startImg = findViewById(R.id.start_img);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops pending ticks, so the task cannot route to the main screen after the
        // activity is gone. The timer stays null when the countdown never started, as on first
        // launch.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    protected void initView() {
        getIntent().getStringExtra("flag");
        // The id is written before the reads below copy it into ApiAppId. Their "1000" default
        // applies only when no stored value is found.
        SharedPreferencesUtils.sharedPreferencesPutString("app_id", "1044");
        init();
        StatusBarUtils.setTranslucentStatusNoGray(StartActivity.this);
        // The default is true, so a fresh install with no stored flag shows the consent dialog.
        firstOpen = SharedPreferencesUtils.sharedPreferencesGetBoolean("FIRST_START_LINK", true);
        if (firstOpen) {
            final FirstDialogUtils myDialog = new FirstDialogUtils(StartActivity.this);
            myDialog.setTitle(getResources().getString(R.string.first_open_dialog_title));
            myDialog.setYesOnclickListener("同意并继续", new FirstDialogUtils.onYesOnclickListener() {
                @Override
                public void onYesClick() {
                    // Clearing the flag sends later launches to the countdown branch. WeChat
                    // registration happens only after consent.
                    SharedPreferencesUtils.sharedPreferencesPutBoolean("FIRST_START_LINK", false);
                    myDialog.dismiss();
                    regToWx();
                    ARouter.getInstance()
                            .build("/app/MainActivity")
                            .navigation();
                    StartActivity.this.finish();
                }
            });
            myDialog.setNoOnclickListener("不同意", new FirstDialogUtils.onNoOnclickListener() {
                @Override
                public void onNoClick() {
                    StartActivity.this.finish();
                }
            });
            // Consumes the first Back press so the dialog cannot be closed without a choice.
            // Repeated presses and other keys return false and are handled normally.
            myDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                        return true;
                    } else {
                        return false;
                    }
                }
            });
            myDialog.show();
        } else {
            isCountDown();
        }

        // This request runs in both branches, so startup data loads while the dialog or the
        // countdown is showing.
        ApiAppId.AppId = SharedPreferencesUtils.sharedPreferencesGetString("app_id", "1000");
        ApiAppId.navigationId = SharedPreferencesUtils.sharedPreferencesGetString("app_id", "1000");
        StartPreserter preserter = new StartPreserter(new StartModel(), this);
        preserter.StartContractPresenter(ApiAppId.AppId);
    }

    @Override
    public void onStartSuccess(StartEntity startEntity) {
        // With no data nothing is applied; the image, gray mode and stored values all keep their
        // current state.
        if (startEntity.getData() == null) {
            return;
        }
        if (startEntity.getData().getImg() != null) {
            // A failed image load is ignored so the remaining settings are still applied.
            try {
                GlideLoadUtils.loadImageFitcenter(StartActivity.this, startEntity.getData().getImg(), startImg);
            } catch (Exception e) {
            }
        }
        // Render the whole window in grayscale unless gray mode is "0"
        if (!startEntity.getData().getGrayMode().equals("0")) {
            Paint paint = new Paint();
            ColorMatrix colorMatrix = new ColorMatrix();
            colorMatrix.setSaturation(0);
            ColorMatrixColorFilter colorMatrixColorFilter = new ColorMatrixColorFilter(colorMatrix);
            paint.setColorFilter(colorMatrixColorFilter);
            // A hardware layer drawn with a zero-saturation filter desaturates everything the
            // decor view draws, including every child view.
            getWindow().getDecorView().setLayerType(View.LAYER_TYPE_HARDWARE, paint);
        }

        SharedPreferencesUtils.sharedPreferencesPutString("mallName", startEntity.getData().getName());
        SharedPreferencesUtils.sharedPreferencesPutString("topicColor", startEntity.getData().getTopicColor());
        SharedPreferencesUtils.sharedPreferencesPutString("grayMode", startEntity.getData().getGrayMode());
        // numericId is stored only when present, so an earlier stored value is kept otherwise.
        if (startEntity.getData().getNumericId() != null) {
            SharedPreferencesUtils.sharedPreferencesPutString("numericId", startEntity.getData().getNumericId());
        }
        // A value of 0 sets the shared SaaSUtils.HIDDEN to VISIBLE. Any other value, such as 1,
        // sets INVISIBLE.
        if (startEntity.getData().getHidden() == 0) {
            SaaSUtils.HIDDEN = View.VISIBLE;
        } else {
            SaaSUtils.HIDDEN = View.INVISIBLE;
        }
    }

    @Override
    public void onStartFail(Throwable t, String errorCode, String errorMsg) {
        // Appending "" turns a null message into the text "null", so makeText always gets a
        // string.
        Toast.makeText(StartActivity.this, t.getMessage() + "", Toast.LENGTH_SHORT).show();
    }

    private void regToWx() {
        // Creates and registers the WeChat API with APP_ID. The receiver registers it again
        // whenever WeChat broadcasts its refresh action.
        api = WXAPIFactory.createWXAPI(this, APP_ID, true);
        api.registerApp(APP_ID);

        registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                api.registerApp(APP_ID);
            }
        }, new IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));
    }
}
