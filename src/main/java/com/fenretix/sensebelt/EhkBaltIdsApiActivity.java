/*
 * Base activity for a face check run through BeltIdsApi on a dedicated worker thread. When
 * attached to a window, it starts that thread and posts initialization with two string extras from
 * the intent and the shared callback. Frames given to the api object are input on the worker, and
 * accepted frames go on to processFrame. Results arrive through callback, which sets identifyDone
 * and forwards success, failure and progress to the abstract hooks on the main thread. The
 * lifecycle methods raise screen brightness while the activity is resumed, start and stop the
 * analyzer, keep the two extras across recreation, and release the API and end the thread when the
 * activity goes away.
 */
package com.fenretix.sensebelt;

import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Process;
import android.util.Log;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.view.PreviewView;

import com.fenretix.sdk.wepay.R;
import com.sensetime.belt.BeltIdsApi;
import com.sensetime.belt.Frame;
import com.sensetime.belt.LabelId;
import com.sensetime.belt.Message;

public abstract class EhkBaltIdsApiActivity extends EhkBaltIdsPreviewActivity {

    /**
     * Static, so it is shared by all instances; it guards the writes of identifyDone from the SDK
     * callback and from failAnalysis.
     */
    public final static Object lock = new Object();

    /**
     * Once true, api.isFinishing reports true and every later frame is dropped; nothing here
     * resets it.
     */
    public volatile boolean           identifyDone;
    public          float             originalBrightness;
    public final    HandlerThread     analyzeThread;
    public          Handler           workHandler;
    public          EhkBeltIdsAnalyzer analyzer;

    public EhkBaltIdsApiActivity() {
        super();
        this.identifyDone = false;
        this.originalBrightness = 1F;
        // The thread name is made unique per instance from the hash code, and the thread runs at
        // urgent-display priority because each frame's input call runs on it.
        this.analyzeThread = new HandlerThread(new StringBuilder().append(":com.fenretix.sensebelt.EhkBaltIdsApiActivity.THREAD_").append(this.hashCode()).toString(), Process.THREAD_PRIORITY_URGENT_DISPLAY);
    }

    public abstract String getFirstExtraKey();

    public abstract String getSecondExtraKey();

    public abstract EhkBaltIdsOverlayView getOverlayView();

    public abstract void processFrame(byte[] dataSource);

    public abstract void onIdentifyError(int errorCode);

    public abstract void onBaltIdsIdentifySuccess();

    public abstract void onBaltIdsIdentifyFailure(int result, String resultName, String resultMessage, String extraReason);

    public abstract void showUpdate(int code, Message message, int messageRes);

    public String getBeltIdsApiVersion() {
        return BeltIdsApi.getVersion();
    }

    @NonNull
    @Override
    public ImageAnalysis.Analyzer createAnalyzer(@NonNull PreviewView previewHolder) {
        // The analyzer is built around the api object and kept here for startAnalyze and
        // stopAnalyze.
        this.analyzer = new EhkBeltIdsAnalyzer(this.api, previewHolder, this.getOverlayView());
        return this.analyzer;
    }

    @Override
    public void onAttachedToWindow() {
        // If the activity is finishing or has no overlay, the thread is never started and
        // workHandler stays null, so onInputFrame drops every frame.
        if (this.isFinishing()) return;
        if (this.getOverlayView() == null) return;
        Handler handler = new Handler(Looper.getMainLooper());
        this.analyzeThread.start();
        this.workHandler = new Handler(this.analyzeThread.getLooper());
        // Initialization runs on the worker, and the same checks repeat there because the state
        // can change before the task runs.
        this.workHandler.post(() -> {
            if (this.isFinishing()) return;
            if (this.getOverlayView() == null) return;
            final int ret = EhkBeltIdsApi.S.initialize(LabelId.FACE, this.getIntent().getStringExtra(this.getFirstExtraKey()), this.getIntent().getStringExtra(this.getSecondExtraKey()), this.callback);
            // A non-zero result goes to onIdentifyError on the worker thread, not the main thread.
            if (ret != 0) {
                this.onIdentifyError(ret);
            }
        });
        super.onAttachedToWindow();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Puts the saved extras back into the intent, so initialization in onAttachedToWindow
        // after recreation reads the same values as at first launch.
        if (savedInstanceState != null) {
            this.getIntent().putExtra(this.getFirstExtraKey(), savedInstanceState.getString(this.getFirstExtraKey()));
            this.getIntent().putExtra(this.getSecondExtraKey(), savedInstanceState.getString(this.getSecondExtraKey()));
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        WindowManager.LayoutParams params = this.getWindow().getAttributes();
        params.screenBrightness = this.originalBrightness;
        this.getWindow().setAttributes(params);
        // When finishing, release is queued on the worker, and the quitSafely call in onStop still
        // lets that queued task run before the looper ends.
        if (this.isFinishing() && this.workHandler != null) {
            this.workHandler.post(EhkBeltIdsApi.S::release);
        }
        this.stopAnalyze();
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        this.getIntent().putExtra(this.getFirstExtraKey(), savedInstanceState.getString(this.getFirstExtraKey()));
        this.getIntent().putExtra(this.getSecondExtraKey(), savedInstanceState.getString(this.getSecondExtraKey()));
    }

    @Override
    public void onResume() {
        super.onResume();
        WindowManager.LayoutParams params = this.getWindow().getAttributes();
        // The current value is kept so that onPause can restore it; 1F is full brightness.
        this.originalBrightness = params.screenBrightness;
        params.screenBrightness = 1F;
        this.getWindow().setAttributes(params);
        this.startAnalyze();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putString(this.getFirstExtraKey(), this.getIntent().getStringExtra(this.getFirstExtraKey()));
        outState.putString(this.getSecondExtraKey(), this.getIntent().getStringExtra(this.getSecondExtraKey()));
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStop() {
        super.onStop();
        if (this.isFinishing()) {
            this.analyzeThread.quitSafely();
        }
    }

    @Override
    public void onDestroy() {
        // A destroy without finishing still releases the API and ends the thread; release is
        // posted before quitSafely, so it runs first.
        if (!this.isFinishing()) {
            if (this.workHandler != null) this.workHandler.post(EhkBeltIdsApi.S::release);
            this.analyzeThread.quitSafely();
        }
        super.onDestroy();
    }

    public void startAnalyze() {
        if (this.analyzer == null) return;
        this.analyzer.startAnalyze();
    }

    public void stopAnalyze() {
        if (this.analyzer == null) return;
        this.analyzer.stopAnalyze();
    }

    public final BeltIdsApi.Callback callback = new BeltIdsApi.Callback() {

        @Override
        public void onComplete(int result, @Nullable String resultMessage) {
            Log.d("EHK-BALTIDS", "onBaltIdsComplete: {code:" + result + " message:" + resultMessage + "}");
            // Setting identifyDone before delivering the result makes api.isFinishing true, so
            // queued and later frames are skipped.
            synchronized (EhkBaltIdsApiActivity.lock) {
                EhkBaltIdsApiActivity.this.identifyDone = true;
            }
            // Result 0 means success. Any other code goes to the failure hook with a name and a
            // string-resource reason derived from it, plus the SDK's message.
            if (result == 0) {
                runOnUiThread(() -> onBaltIdsIdentifySuccess());
            }
            else {
                runOnUiThread(() -> onBaltIdsIdentifyFailure(result, EhkBaltIdsApiResultUtils.codeToResultName(result), resultMessage, EhkBaltIdsApiResultUtils.codeToResultStrRes(EhkBaltIdsApiActivity.this.getResources(), result)));
            }
        }

        @Override
        public void onUpdate(int status, @Nullable Message message) {
            Log.d("EHK-BALTIDS", "onBaltIdsUpdate: {message:" + message + "}");
            if (EhkBaltIdsApiActivity.this.isFinishing()) return;
            final EhkBaltIdsOverlayView overlay = EhkBaltIdsApiActivity.this.getOverlayView();
            if (overlay == null) return;
            // Only a status-0 update with action type 0 and a non-negative color changes the mask.
            // OR-ing in 0xFF000000 makes the color fully opaque, so 0x3366CC becomes 0xFF3366CC.
            if (status == 0 && message.getActionType() == 0 && message.getColor() >= 0) {
                final int color = message.getColor() | 0xFF000000;
                runOnUiThread(() -> EhkBaltIdsApiActivity.this.getOverlayView().setMaskColor(color));
            }
            // Every update that passes the checks above reaches showUpdate, with a tip resource
            // chosen by EhkBaltIdsUtils.toTip.
            runOnUiThread(() -> showUpdate(status, message, EhkBaltIdsUtils.toTip(status, message)));
        }
    };

    public final EhkBaltIdsApi api = new EhkBaltIdsApi() {

        // Counts consecutive input results that are neither 0 nor -1; it is changed only inside
        // the posted task and in failAnalysis.
        public int retryCount;

        @Override
        public boolean isFinishing() {
            // True once the activity is finishing or a result has been reached, whichever comes
            // first.
            return EhkBaltIdsApiActivity.this.isFinishing() || EhkBaltIdsApiActivity.this.identifyDone;
        }

        @Override
        public void onInputFrame(byte[] dataSource, Frame frame) {
            // Checked before posting so that no work is queued needlessly, and checked again
            // inside the task because the state may change while it waits.
            if (this.isFinishing()) return;
            EhkBaltIdsOverlayView overlay = EhkBaltIdsApiActivity.this.getOverlayView();
            if (overlay == null) return;
            Handler handler = EhkBaltIdsApiActivity.this.workHandler;
            if (handler == null) return;
            handler.post(() -> {
                if (this.isFinishing()) return;
                final EhkBaltIdsOverlayView overlayView = EhkBaltIdsApiActivity.this.getOverlayView();
                if (overlayView == null) return;
                // -1 aborts at once; other non-zero results are tolerated for up to 50 frames in a row
                final int ret = EhkBeltIdsApi.S.input(frame);
                if (-1 == ret) {
                    failAnalysis(ret);
                    return;
                }
                else if (ret != 0) {
                    // The post-increment compares the old count, so the first 51 such results in a
                    // row only count up, and the 52nd calls failAnalysis.
                    if (this.retryCount++ > 50) {
                        failAnalysis(ret);
                    }
                    return;
                }
                // A successful input resets the streak, and only then are the raw bytes handed to
                // processFrame on the worker thread.
                this.retryCount = 0;
                processFrame(dataSource);
            });
        }

        // This stops the analyzer and sets identifyDone, so frames already queued are dropped. The
        // failure is delivered on the UI thread with the portrait-capture reason.
        public final void failAnalysis(int result) {
            synchronized (EhkBaltIdsApiActivity.lock) {
                EhkBaltIdsApiActivity.this.identifyDone = true;
            }
            this.retryCount = 0;
            EhkBaltIdsApiActivity.this.stopAnalyze();
            runOnUiThread(() -> onBaltIdsIdentifyFailure(result, EhkBaltIdsApiResultUtils.codeToResultName(result), EhkBaltIdsApiResultUtils.codeToResultStrRes(EhkBaltIdsApiActivity.this.getResources(), result), getString(R.string.ehk_baltIds_result_reason_code_portrait_capture_failed)));
        }
    };

}
