/*
 * Shows a dialog where the user types a six-digit verification code and can ask for the code to be
 * sent again. Completing the code passes it to an OnTextSendListener and closes the dialog. The
 * resend label runs a per-second countdown on a java.util.Timer, posting each text change back to
 * the UI thread, and a resend is refused within 50 seconds of the dialog opening or the last
 * accepted resend. The dialog also closes on taps and when the soft keyboard hides, and dismiss()
 * stops any countdown and restores the label so the same instance can be shown again.
 */
package com.norsarix.mine.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norsarix.login.view.GjySerialnumberLayoutNormal;
import com.norsarix.mine.R;
import com.norsarix.utils.DialogUtils;
import com.norsarix.utils.SaaSUtils;
import com.norsarix.utils.SharedPreferencesUtils;

import java.util.Timer;
import java.util.TimerTask;

public class InputEditDialog extends Dialog {
    /**
     * Next value the countdown shows: ticks display 59 down to 0, then it is put back to 59 for
     * the next run.
     */
    private int acquireCount = 59;
    private String codeNormal;
    private Activity mContext;
    private TextView regain;
    private TextView dialogPhoneNum;
    private OnTextSendListener mOnTextSendListener;
    protected InputMethodManager inputManager;
    private Timer timer;

    private InputMethodManager imm;
    private RelativeLayout rlDlg;
    /**
     * Milliseconds of the last show() or accepted resend; the 50-second resend window is measured
     * from here.
     */
    private long time = 0;

    private int mOrderType;
    /**
     * 上次软键盘的高度差
     */
    private int mLastDiff = 0;

    public InputEditDialog(Activity context, int theme, int orderType) {
        super(context, theme);
        this.mContext = context;
        mOrderType = orderType;
        setContentView(R.layout.dialog_input_edit);
        inputManager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        rlDlg = findViewById(R.id.rl_outside_view);
        regain = findViewById(R.id.regain);
        regain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click counts only when SaaSUtils.isFastClick() allows it and the label reads
                // the resend text, so taps during a countdown, while the label shows a number, are
                // ignored.
                if (SaaSUtils.isFastClick() && TextUtils.equals(regain.getText().toString(), mContext.getString(R.string.regain))) {
                    long currentTimeMillis = System.currentTimeMillis();
                    // Example: shown at t=0 and tapped at t=30 s gives 30000 ms, under 50000, so a
                    // notice dialog appears instead; a tap at t=55 s starts the countdown,
                    // notifies the listener and restarts the window.
                    if ((currentTimeMillis - time) >= 50 * 1000) {
                        regain.setTextColor(Color.parseColor("#999999"));
                        acquireNum();
                        mOnTextSendListener.onRegain();
                        time = System.currentTimeMillis();
                    } else {
                        DialogUtils dialogUtils = new DialogUtils(mContext);
                        dialogUtils.setTitle("重发间隔时间不足50s");
                        dialogUtils.setMessage("获取验证码失败");
                        dialogUtils.setYesOnclickListener("我知道了", new DialogUtils.onYesOnclickListener() {
                            @Override
                            public void onYesClick() {
                                dialogUtils.dismiss();
                            }
                        });
                        dialogUtils.show();
                    }
                }
            }
        });


        ((ImageView) findViewById(R.id.dismiss_img)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        dialogPhoneNum = findViewById(R.id.dialog_phone_num);

        // Taps on the outer container close the dialog.
        rlDlg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getId() == R.id.rl_inputdlg_view) {
                } else {
                    dismiss();
                }
            }
        });
        GjySerialnumberLayoutNormal verificationCodeLink = findViewById(R.id.verification_code_link);
        verificationCodeLink.setOnInputListener(new GjySerialnumberLayoutNormal.OnInputListener() {
            @Override
            public void onSuccess(String code) {
                codeNormal = code;
                // Only an entry of exactly six characters is forwarded and closes the dialog;
                // shorter input just updates codeNormal.
                if (codeNormal.length() == 6) {
                    mOnTextSendListener.onTextSend(codeNormal);
                    dismiss();
                }
            }
        });
        // Color.parseColor needs a valid colour string, so a topicColor must be stored before the
        // dialog is built; the empty default cannot be parsed.
        String topicColor = SharedPreferencesUtils.sharedPreferencesGetString("topicColor", "");

        // Order type 1 colours the resend label with SaaSUtils.UNI07_MAIN_COLOR; any other value
        // uses the stored topicColor.
        if (mOrderType == 1) {
            regain.setTextColor(Color.parseColor(SaaSUtils.UNI07_MAIN_COLOR));
        } else {
            regain.setTextColor(Color.parseColor(topicColor));
        }

        LinearLayout rl = (LinearLayout) findViewById(R.id.rl_inputdlg_view);
        rl.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                Rect r = new Rect();
                // 获取屏幕的可视区域
                getWindow().getDecorView()
                        .getWindowVisibleDisplayFrame(r);
                // 获取屏幕的高度
                int screenHeight = getWindow()
                        .getDecorView().getRootView()
                        .getHeight();
                // 高度差
                int diff = screenHeight - r.bottom;
                // diff is the height of the root view below the visible frame, which grows while
                // the soft keyboard is up. Example: root 2000 px and visible bottom 1200 give diff
                // 800; when the keyboard hides, bottom becomes 2000, diff 0, and since mLastDiff
                // was 800 the dialog dismisses.
                if (diff <= 0 && mLastDiff > 0) {
                    dismiss();
                }
                // 记录本次高度差
                mLastDiff = diff;
            }
        });

        // Taps on the inner panel itself also close the dialog.
        rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }


    /**
     * The task runs at once and then every 1000 ms on the timer's own thread, so the label steps
     * from 59 to 0 over about 59 seconds.
     */
    private void acquireNum() {
        final Timer newTimer = new Timer();
        TimerTask tt = new TimerTask() {
            @Override
            public void run() {
                // Copied before posting so the UI shows this tick's value, not one already
                // decremented by the time the runnable runs.
                final int count = acquireCount;
                mContext.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        setText(count);
                    }
                });

                // At zero the button goes back to the resend label and colour, and the task
                // cancels itself and its timer.
                if (acquireCount == 0) {
                    mContext.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            setText();
                        }
                    });
                    acquireCount = 59;
                    cancel();
                    newTimer.cancel();
                    return;
                }

                acquireCount--;
            }
        };
        // Kept in the field so dismiss() can stop a countdown that is still running.
        timer = newTimer;
        timer.schedule(tt, 0, 1000);
    }

    private void setText(int count) {
        // Example: count 42 shows 42 followed by the time_count_down text.
        regain.setText(count + mContext.getResources().getString(R.string.time_count_down));
    }

    private void setText() {
        // Puts back the exact label the click handler compares against, which makes resends
        // possible again.
        regain.setTextColor(Color.parseColor(SharedPreferencesUtils.sharedPreferencesGetString("topicColor", "")));
        regain.setText(mContext.getResources().getString(R.string.regain));
    }

    /**
     * Must be set before the code is completed or a resend is accepted, since both paths call the
     * listener directly.
     */
    public void setmOnTextSendListener(OnTextSendListener onTextSendListener) {
        mOnTextSendListener = onTextSendListener;
    }


    public void setPhoneNum(String phoneNum) {
        dialogPhoneNum.setText(phoneNum);
    }

    /**
     * With the label hidden no resend click and so no countdown can occur.
     */
    public void setTextGone() {
        regain.setVisibility(View.GONE);
    }

    @Override
    public void show() {
        super.show();
        // Each show starts the 50-second window, so a resend is refused for the first 50 seconds
        // after opening.
        time = System.currentTimeMillis();
    }

    @Override
    public void dismiss() {
        // timer is non-null once a resend has been accepted since the last dismiss; cancelling and
        // resetting here lets a reopened dialog start from 59 with the resend label.
        if (timer != null) {
            timer.cancel();
            timer = null;
            acquireCount = 59;
            setText();
        }
        super.dismiss();
        // Cleared so the first layout of the next show, with the keyboard still down, is not read
        // as the keyboard closing.
        mLastDiff = 0;
    }

    /**
     * onTextSend receives the six-character code; onRegain fires each time a resend passes the
     * 50-second check.
     */
    public interface OnTextSendListener {
        void onTextSend(String code);

        void onRegain();
    }


}
