/*
 * Runs a face-liveness check inside a bottom sheet that slides up over a shaded window, with a
 * front-camera preview and a tips line, and hands the outcome either to a static callbacks object
 * or back to the caller as an activity result. The two static launchers pack a token, sheet
 * height, device number and shadow and cancel switches into the intent; the sheet layout and the
 * animations read these extras back through getIntent, and saved state is copied into the same
 * extras. Frame bytes from processFrame are decoded into a still image when analysis stops.
 * Closing paths go through finish(Blocker), which plays the slide-down animation, runs the blocker
 * and only then finishes.
 */
package com.fenretix.sdk.wepay.features.sensetime;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Px;
import androidx.annotation.UiThread;
import androidx.camera.core.CameraSelector;
import androidx.camera.view.PreviewView;
import androidx.core.content.ContextCompat;

import com.fenretix.sdk.wepay.R;
import com.fenretix.sdk.wepay.kernel.biz.KeyStorage;
import com.fenretix.sdk.wepay.utlis.DebugLogUtils;
import com.fenretix.sdk.wepay.widget.LoadingTip;
import com.fenretix.sensebelt.EhkBaltIdsOverlayView;
import com.fenretix.utils.extentions.AndroidX;
import com.fenretix.utils.extentions.ObjectX;
import com.fenretix.utils.extentions.ViewX;
import com.fenretix.utils.function.Blocker;
import com.fenretix.utils.property.Lazy;
import com.google.android.material.animation.ArgbEvaluatorCompat;
import com.google.android.material.textview.MaterialTextView;
import com.sensetime.belt.Message;

import java.util.Locale;

public class WbxFaceLiveAuthBottomSheetActivity extends WbxBaltIdsActivity implements ViewX.OnClickRestrictedListener, IWbxLiveAuth {

    /**
     * Static, so it is shared by every instance; toHere sets it before launching, and finish,
     * finish(Blocker) and onStop while finishing clear it. When null, outcomes are returned
     * through setResult instead.
     */
    public static IWbxLiveAuthCallbacks liveAuthCallbacks;

    public ViewGroup backButtonContainer;
    public ViewGroup bottomSheetContainer;
    public ImageView lastFrameImageView;
    public MaterialTextView tipsText;
    public ImageButton backButton;
    public EhkBaltIdsOverlayView overlayView;
    public PreviewView previewView;
    public AnimatorSet animatorSet;
    public Bitmap lastFrame;
    public View decorView;
    /**
     * Parsed ARGB colour used as the shaded end of the background fade in both slide animations.
     */
    public final int shadowColor = Color.parseColor("#C0000000");
    /**
     * Resolved on first use because getResources is not usable before the activity is attached.
     */
    public final Lazy<Integer> animationDuration = new Lazy<>(()->getResources().getInteger(android.R.integer.config_shortAnimTime));

    /**
     * Direction of the last started slide animation; each slide method returns early when asked
     * for the direction already set, so repeated calls do not restart it.
     */
    public MyAnim currentAnim = MyAnim.NONE;
    /**
     * Latest frame handed to processFrame; stopAnalyze decodes it into the still image.
     */
    public byte[] frameBytes;
    /**
     * Set once the first animated finish starts, so later calls to finish(Blocker) are ignored.
     */
    public boolean exiting = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate, so the callbacks object is told about this activity before
        // any view or camera setup.
        onAttach();
        super.onCreate(savedInstanceState);
        int windowHeight = getWindowHeight();
        // Saved values are written back into the intent extras because every later read, including
        // in the animations and back handling, goes through getIntent.
        if (savedInstanceState != null) {
            getIntent().putExtra("KEY_HEIGHT", savedInstanceState.getInt("KEY_HEIGHT", windowHeight));
            getIntent().putExtra("KEY_SHOW_SHADOW", savedInstanceState.getBoolean("KEY_SHOW_SHADOW", true));
            getIntent().putExtra("KEY_ALLOW_USER_CANCEL", savedInstanceState.getBoolean("KEY_ALLOW_USER_CANCEL", true));
        }

        setContentView(R.layout.wbx_sdk_activity_dazzling_color_live_auth);
        decorView = getWindow().getDecorView();
        overlayView = findViewById(R.id.wbx_overlayView);
        previewView = findViewById(R.id.wbx_previewView);
        backButtonContainer = findViewById(R.id.wbx_backBtnContainer);
        bottomSheetContainer = findViewById(R.id.wbx_bottomSheetContainer);
        lastFrameImageView = findViewById(R.id.wbx_lastFrameImgView);
        backButton = findViewById(R.id.wbx_backBtn);
        ViewX.visibleOrInvisible(backButton, getIntent().getBooleanExtra("KEY_ALLOW_USER_CANCEL", true));
        tipsText = findViewById(R.id.wbx_tips);

        // A missing height extra falls back to the full window height; for example a 2000 px
        // window and a 1200 px request gives a 1200 px sheet, while 2400 px or no extra gives a
        // full-height sheet.
        int expectedHeight = getIntent().getIntExtra("KEY_HEIGHT", windowHeight);
        // Stored as true whenever the requested height is at least the window height; showUpdate
        // and the status-bar flags below read this extra.
        getIntent().putExtra("KEY_HALF_SCREEN", expectedHeight >= windowHeight);

        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.BOTTOM);
        if (expectedHeight >= windowHeight) {
            // Full-height sheet: pads the back button below the status bar, since the window is
            // drawn edge to edge.
            backButtonContainer.setPadding(0, AndroidX.getStatusBarHeight(this), 0, 0);
        } else {
            lp.height = expectedHeight;
            // Posted so the overlay has been laid out before it gets 20 dp for its first two radii
            // and 0 for the other two.
            overlayView.post(() -> overlayView.setRadii(AndroidX.dp2px(20), AndroidX.dp2px(20),0,0));
        }
        bottomSheetContainer.setLayoutParams(lp);
        // Starts pushed down by its own height and invisible; the posted slide-in animation makes
        // it visible on start and moves it to 0 once layout has run.
        bottomSheetContainer.setTranslationY(expectedHeight);
        bottomSheetContainer.setVisibility(View.INVISIBLE);
        bottomSheetContainer.post(()->onWbxLiveAuthAnimationSlideInUp(null));
        // Back is ignored when user cancel is off; otherwise RESULT_CANCELED is set first, and
        // finish(null) sets no other result, so the caller sees a cancel after the slide-down.
        getOnBackPressedDispatcher().addCallback(this,new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                if (getIntent().getBooleanExtra("KEY_ALLOW_USER_CANCEL", true)) {
                    setResult(RESULT_CANCELED);
                    finish(null);
                }
            }
        });

        Window window = this.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        // Lays content behind a transparent status bar; the light-status-bar flag is added only on
        // API 23 and above and only when the half-screen extra is true.
        int flag = window.getDecorView().getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && getIntent().getBooleanExtra("KEY_HALF_SCREEN", false)) {
            flag |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        window.getDecorView().setSystemUiVisibility(flag);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    @Override
    public void startAnalyze() {
        super.startAnalyze();
        // Drops the still image shown after the last stop so the live preview is not covered.
        if (this.lastFrame != null) {
            this.lastFrame.recycle();
            this.lastFrame = null;
            lastFrameImageView.setImageResource(0);
        }
        ViewX.invisible(lastFrameImageView);
    }

    @Override
    public void stopAnalyze() {
        super.stopAnalyze();
        // A finishing activity skips decoding, so no bitmap is made that would never be shown.
        if (this.isFinishing()) {
            return;
        }
        if (this.lastFrame != null) {
            this.lastFrame.recycle();
            this.lastFrame = null;
            lastFrameImageView.setImageResource(0);
        }
        byte[] bytes = this.frameBytes;
        // A null or empty frame leaves the still image hidden; a decode failure is only printed
        // and also leaves lastFrame null.
        if (bytes != null && bytes.length != 0) {
            try {
                lastFrame = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                runOnUiThread(() -> ViewX.visible(lastFrameImageView));
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The bitmap is only shown when the image view is already visible at this point.
            if (lastFrame != null && ViewX.isVisible(lastFrameImageView)) {
                this.runOnUiThread(() -> lastFrameImageView.setImageBitmap(lastFrame));
            }
        }
    }

    /**
     * Launches without a request code; outcomes go to the given callbacks, which are stored in the
     * shared static field before the activity starts.
     */
    public static void toHere(Activity activity, String token, Integer height, IWbxLiveAuthCallbacks callbacks, boolean showShadow, boolean allowUserCancel) {
        Intent intent = new Intent(activity, WbxFaceLiveAuthBottomSheetActivity.class);
        intent.putExtra("KEY_TOKEN", token);
        intent.putExtra("KEY_HEIGHT", height);
        intent.putExtra("KEY_UUID", KeyStorage.getInstance().getDeviceNumber());
        intent.putExtra("KEY_SHOW_SHADOW", showShadow);
        intent.putExtra("KEY_ALLOW_USER_CANCEL", allowUserCancel);
        liveAuthCallbacks = callbacks;
        activity.startActivity(intent);
    }

    /**
     * Launches for a result and leaves the static callbacks untouched, so outcomes come back
     * through setResult with this request code.
     */
    public static void toHereForResult(Activity activity, String token, Integer height, int requestCode, boolean showShadow, boolean allowUserCancel) {
        Intent intent = new Intent(activity, WbxFaceLiveAuthBottomSheetActivity.class);
        intent.putExtra("KEY_TOKEN", token);
        intent.putExtra("KEY_HEIGHT", height);
        intent.putExtra("KEY_UUID", KeyStorage.getInstance().getDeviceNumber());
        intent.putExtra("KEY_SHOW_SHADOW", showShadow);
        intent.putExtra("KEY_ALLOW_USER_CANCEL", allowUserCancel);
        activity.startActivityForResult(intent, requestCode);
    }

    public final ObjectAnimator createBackgroundAnimator(@NonNull int[] colors) {
        // With the shadow turned off, the given colours are replaced by a single transparent
        // value.
        if (!getIntent().getBooleanExtra("KEY_SHOW_SHADOW", true)) {
            colors = new int[]{Color.TRANSPARENT};
        }
        ObjectAnimator animator = ObjectAnimator.ofInt(decorView, "backgroundColor", colors);
        // Int animation of a colour needs the ARGB evaluator so each channel is blended instead of
        // the packed int.
        animator.setEvaluator(ArgbEvaluatorCompat.getInstance());
        return animator;
    }

    @NonNull
    @Override
    public CameraSelector getCameraSelector() {
        return CameraSelector.DEFAULT_FRONT_CAMERA;
    }

    @Override
    public void onIdentifyError(int code) {
        // Code -65537 picks one failure message and any other code picks the second; the activity
        // then closes through the plain finish without the slide animation.
        Toast.makeText(getApplicationContext(), code == -65537 ? R.string.wbx_sdk_txt_portrait_service_connect_failed : R.string.wbx_sdk_txt_start_portrait_service_failed, Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    public void showUpdate(final int code, final Message message, final int textId) {
        runOnUiThread(()->{
            // Only an action type of 0 with a non-negative colour tints the UI; anything else
            // resets to the dark tips colour and the grey close icon.
            if (code == 0 && message.getActionType() == 0 && message.getColor() >= 0) {
                // Forces the alpha byte to fully opaque before the channels are read.
                int color = message.getColor() | 0xff000000;
                int r = Color.red(color);
                int g = Color.green(color);
                int b = Color.blue(color);
                // Weighted lightness in 0..1; white 255,255,255 gives 1.0, so dark tips and the
                // grey icon, while pure red 255,0,0 gives 0.299, so white tips and the white icon.
                double rLightness = (r * 0.299 + g * 0.587 + b * 0.114) / 255.0;
                final int tipsColor;
                if (rLightness > 0.5) {
                    tipsColor = ContextCompat.getColor(WbxFaceLiveAuthBottomSheetActivity.this, R.color.wbx_sdk_black_3);
                } else {
                    tipsColor = Color.WHITE;
                }
                tipsText.setTextColor(tipsColor);
                final int backColor;
                if (rLightness > 0.5) {
                    backColor = R.drawable.wbx_sdk_icon_round_close_0xd6d6d6;
                } else {
                    backColor = R.drawable.wbx_sdk_icon_round_close_0xffffff;
                }
                backButton.setImageResource(backColor);
                // Status-bar icons follow the flash colour only when the half-screen extra is set;
                // on API levels below 23 the flags are written back unchanged.
                if (getIntent().getBooleanExtra("KEY_HALF_SCREEN", false)) {
                    int flag = getWindow().getDecorView().getSystemUiVisibility();
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (rLightness > 0.5) {
                            flag |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                        } else {
                            flag &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                        }
                    }
                    getWindow().getDecorView().setSystemUiVisibility(flag);
                }
            } else {
                backButton.setImageResource(R.drawable.wbx_sdk_icon_round_close_0xd6d6d6);
                tipsText.setTextColor(ContextCompat.getColor(WbxFaceLiveAuthBottomSheetActivity.this, R.color.wbx_sdk_black_3));
            }
            tipsText.setText(textId);
        });
    }

    @Override
    public void processFrame(byte[] data) {
        // Null frames are ignored so the last good frame is kept for stopAnalyze.
        if (data == null) {
            return;
        }
        this.frameBytes = data;
    }

    @NonNull
    @Override
    public PreviewView getPreviewView() {
        return previewView;
    }

    @NonNull
    @Override
    public EhkBaltIdsOverlayView getOverlayView() {
        return this.overlayView;
    }

    @Override
    public void finish() {
        // Also reached at the end of the animated finish through super.finish, so the static
        // callbacks never outlive the activity.
        liveAuthCallbacks = null;
        super.finish();
    }

    @Override
    public void finish(Blocker blocker) {
        // A second call while the slide-down is playing does nothing, including not running its
        // blocker.
        if (exiting) {
            return;
        }
        liveAuthCallbacks = null;
        if (!isFinishing()) {
            exiting = true;
            // The blocker runs after the sheet has slid out and before the activity finishes, so a
            // result set inside it is in place when finish delivers it.
            runOnUiThread(() -> onWbxLiveAuthAnimationSlideOutDown(() -> {
                ObjectX.safeRun(blocker, Blocker::block);
                if (!isFinishing()) {
                    super.finish();
                }
            }));
        } else {
            // Already finishing: no animation, the blocker runs at once.
            ObjectX.safeRun(blocker, Blocker::block);
        }
    }

    @NonNull
    @Override
    public Intent getIntent() {
        Intent intent = super.getIntent();
        // Never returns null, so the extra reads and writes elsewhere need no null check.
        return intent != null ? intent : new Intent();
    }

    @Px
    public int getWindowHeight() {
        return AndroidX.getScreenSize(this).getHeight();
    }

    @UiThread
    public void onAttach() {
        IWbxLiveAuthCallbacks callbacks = liveAuthCallbacks;
        if (callbacks != null) {
            callbacks.onWbxLiveAttach(this);
        }
    }

    @Override
    public void onBaltIdsIdentifyFailure(int code, String type, String message, String session) {
        // Logged at warning level, then the loading tip stays up until onStop hides it on finish.
        DebugLogUtils.w("WEBOX_FACE_LIVE", String.format(Locale.CHINA, "onBaltIdsIdentifyFailure: code = %d, codeName = %s, message = %s, reason = %s", code, type, message, session), null);
        LoadingTip.getInstance().show(this);
        IWbxLiveAuthCallbacks callbacks = liveAuthCallbacks;
        // With callbacks present they decide what happens next and this activity does not finish
        // itself; otherwise it slides out and returns RESULT_FIRST_USER with code, name, message
        // and reason extras.
        if (callbacks != null) {
            callbacks.onWbxLiveAuthFailure(this, code, type, message, session);
        } else {
            finish(() -> setResult(Activity.RESULT_FIRST_USER, new Intent().putExtra("KEY_CODE", code)
                    .putExtra("KEY_CODE_NAME", type)
                    .putExtra("KEY_MESSAGE", message)
                    .putExtra("KEY_REASON", session)
            ));
        }
    }

    @Override
    public void onBaltIdsIdentifySuccess() {
        LoadingTip.getInstance().show(this);
        IWbxLiveAuthCallbacks callbacks = liveAuthCallbacks;
        // Same split as the failure path: callbacks get the success, or the activity slides out
        // with RESULT_OK.
        if (callbacks != null) {
            callbacks.onWbxLiveAuthSuccess(this);
        } else {
            finish(() -> setResult(Activity.RESULT_OK));
        }
    }

    @Override
    public void onClickRestricted(View v) {
        // The back button closes without setting a result.
        finish(null);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The button listener is removed here and added back in onResume, so clicks are only
        // handled while resumed.
        ViewX.setOnClickRestrictedListener(null, backButton);
        if (this.isFinishing()) {
            // Drops the frame when leaving for good so no stale image is decoded later.
            frameBytes = null;
            stopAnalyze();
        }
    }

    @Override
    public void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Keeps the extras in line with the saved state when restoration runs after onCreate,
        // using the same defaults as onCreate.
        getIntent().putExtra("KEY_HEIGHT", savedInstanceState.getInt("KEY_HEIGHT", getWindowHeight()));
        getIntent().putExtra("KEY_SHOW_SHADOW", savedInstanceState.getBoolean("KEY_SHOW_SHADOW", true));
        getIntent().putExtra("KEY_HALF_SCREEN", savedInstanceState.getBoolean("KEY_HALF_SCREEN", false));
        getIntent().putExtra("KEY_ALLOW_USER_CANCEL", savedInstanceState.getBoolean("KEY_ALLOW_USER_CANCEL", true));
    }

    @Override
    public void onResume() {
        super.onResume();
        ViewX.setOnClickRestrictedListener(this, backButton);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // Written before super so the extras, including any restored values, go into the saved
        // bundle.
        outState.putInt("KEY_HEIGHT", getIntent().getIntExtra("KEY_HEIGHT", getWindowHeight()));
        outState.putBoolean("KEY_SHOW_SHADOW", getIntent().getBooleanExtra("KEY_SHOW_SHADOW", true));
        outState.putBoolean("KEY_HALF_SCREEN", getIntent().getBooleanExtra("KEY_HALF_SCREEN", false));
        outState.putBoolean("KEY_ALLOW_USER_CANCEL", getIntent().getBooleanExtra("KEY_ALLOW_USER_CANCEL", true));
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Only a finishing stop releases the callbacks, stops any running slide and hides the
        // loading tip, so a plain background stop keeps them.
        if (this.isFinishing()) {
            liveAuthCallbacks = null;
            if (this.animatorSet != null && this.animatorSet.isStarted()) {
                this.animatorSet.cancel();
            }
            if (this.animatorSet != null) {
                this.animatorSet.removeAllListeners();
            }
            LoadingTip.getInstance().hide(this);
        }
    }

    @UiThread
    public void onWbxLiveAuthAnimationSlideInUp(Blocker blocker) {
        if (currentAnim == MyAnim.SLIDE_IN_UP) {
            return;
        }
        // Cancelling and stripping listeners from the previous set keeps its end callback, and so
        // its blocker, from running.
        if (animatorSet != null && animatorSet.isStarted()) {
            this.animatorSet.cancel();
        }
        if (animatorSet != null) {
            animatorSet.removeAllListeners();
        }
        currentAnim = MyAnim.SLIDE_IN_UP;
        this.animatorSet = new AnimatorSet();
        this.animatorSet.playTogether(
                createBackgroundAnimator(new int[]{Color.TRANSPARENT, shadowColor}),
                ObjectAnimator.ofFloat(bottomSheetContainer, "translationY", getIntent().getIntExtra("KEY_HEIGHT", getWindowHeight()), 0)
        );
        this.animatorSet.setDuration(animationDuration.get());
        this.animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                bottomSheetContainer.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                // Cancel is followed by an end callback; removing listeners here keeps a cancelled
                // slide-in from running its blocker.
                animation.removeAllListeners();
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                animation.removeAllListeners();
                ObjectX.safeRun(blocker, Blocker::block);
            }
        });
        this.animatorSet.start();
    }

    @UiThread
    public void onWbxLiveAuthAnimationSlideOutDown(Blocker blocker) {
        if (currentAnim == MyAnim.SLIDE_OUT_DOWN) {
            return;
        }
        if (animatorSet != null && animatorSet.isStarted()) {
            this.animatorSet.cancel();
        }
        if (animatorSet != null) {
            animatorSet.removeAllListeners();
        }
        currentAnim = MyAnim.SLIDE_OUT_DOWN;
        this.animatorSet = new AnimatorSet();
        this.animatorSet.playTogether(
                createBackgroundAnimator(new int[]{shadowColor, Color.TRANSPARENT}),
                ObjectAnimator.ofFloat(bottomSheetContainer, "translationY", 0, getIntent().getIntExtra("KEY_HEIGHT", getWindowHeight()))
        );
        this.animatorSet.setDuration(animationDuration.get());
        this.animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                animation.removeAllListeners();
                // Hides the sheet at the bottom before the blocker runs, which in finish(Blocker)
                // sets the result and finishes.
                bottomSheetContainer.setVisibility(View.INVISIBLE);
                ObjectX.safeRun(blocker, Blocker::block);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                animation.removeAllListeners();
            }
        });
        this.animatorSet.start();
    }

    /**
     * NONE is only the starting value; each slide method replaces it with its own direction.
     */
    public enum MyAnim {
        NONE,
        SLIDE_IN_UP,
        SLIDE_OUT_DOWN,
    }
}
