/*
 * Lets one activity learn when another activity it starts has come up or is closing, using a
 * broadcast kept inside the app. The caller's delegate must be bound by onActivityCreated first.
 * responseIntent then registers a receiver for the given action and returns an Intent that carries
 * only the action and delay extras, so the caller still has to add its target. The started
 * activity's own delegate reads those extras. On a fresh creation it broadcasts the action after
 * the delay, and on finish it broadcasts at once. The receiver unregisters on its first delivery
 * and then calls the listener with the bound activity.
 */
package com.fenretix.sdk.wepay.platform.app.delegate;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.fenretix.sdk.wepay.utlis.DebugLogUtils;

public class WbxNotifyActivityDelegateImpl extends WbxActivityLifecycleDelegateAdapter implements WbxNotifyActivityDelegate {

    /**
     * 响应回调监听
     */
    private OnStartResponseListener mOnStartResponseListener;
    /**
     * 当前绑定的activity
     */
    private Activity mActivity;
    /**
     * 唤起对应acitity的原始意图
     */
    private String mOriginAction;
    /**
     * sdk自带消息接收器
     */
    private BroadcastReceiver mReceiver;

    /**
     * 广播
     */
    private void notifyResponse(Activity activity, boolean isAct) {
        Intent intent = activity.getIntent();
        String action = intent.getStringExtra("WBX_NOTIFY_ACTIVITY_ACTION");
        // Falls back to 500 ms when the starter did not supply a delay.
        long delay = intent.getLongExtra("WBX_NOTIFY_ACTIVITY_DELAY", 500);

        // An activity not started through responseIntent has no action extra and sends nothing.
        if (!TextUtils.isEmpty(action)) {
            if (isAct) {
                // setPackage limits delivery to this app's own receivers.
                activity.sendBroadcast(new Intent(action).setPackage(activity.getPackageName()));
            } else {
                // Posting on the decor view runs the send on the main thread after the delay, e.g.
                // 500 ms after creation.
                activity.getWindow().getDecorView().postDelayed(() -> {
                    activity.sendBroadcast(new Intent(action).setPackage(activity.getPackageName()));
                    intent.removeExtra(action);
                }, delay);
            }
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        this.mActivity = activity;

        // A restored activity already sent its broadcast when it was first created, so it is
        // skipped here to avoid a duplicate.
        if (null != savedInstanceState) {
            return;
        }

        notifyResponse(activity, false);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        super.onActivityDestroyed(activity);
        try {
            if (null != mReceiver) {
                activity.unregisterReceiver(mReceiver);
            }
        } catch (Exception e) {
            DebugLogUtils.w("", e);
        } finally {
            // Cleared even if unregistering threw, so a later responseIntent does not try to
            // unregister a stale receiver.
            mReceiver = null;
        }
    }

    @Override
    public void onActivityFinish(Activity activity) {
        notifyResponse(activity, true);
    }

    @Override
    public Intent responseIntent(String action,
                                 long delay,
                                 OnStartResponseListener onStartResponseListener) {
        this.mOnStartResponseListener = onStartResponseListener;
        this.mOriginAction = action;

        // Only one pending receiver is kept, so a newer request replaces an older one that has not
        // fired yet.
        if (null != mReceiver) {
            try {
                // Needs mActivity, so onActivityCreated must have run before responseIntent.
                mActivity.unregisterReceiver(mReceiver);
            } catch (Exception e) {
                DebugLogUtils.w("", e);
            }
        }

        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // A finishing activity stays registered, and onActivityDestroyed removes the
                // receiver later.
                if (null == mActivity || mActivity.isFinishing()) {
                    return;
                }

                try {
                    mActivity.unregisterReceiver(this);
                } catch (Exception e) {
                    DebugLogUtils.w("", e);
                } finally {
                    // Clears the field only if responseIntent has not installed a newer receiver
                    // since.
                    if (mReceiver == this) {
                        mReceiver = null;
                    }
                }

                if (TextUtils.isEmpty(mOriginAction)) {
                    return;
                }

                // Compared against mOriginAction, which always holds the action of the latest
                // request.
                if (mOriginAction.equals(intent.getAction())) {
                    if (null != mOnStartResponseListener) {
                        mOnStartResponseListener.onResponse(mActivity);
                    }
                }
            }
        };
        // Android 13 added the export flag, and RECEIVER_NOT_EXPORTED accepts only broadcasts from
        // this app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            mActivity.registerReceiver(mReceiver, new IntentFilter(action), Context.RECEIVER_NOT_EXPORTED);
        } else {
            mActivity.registerReceiver(mReceiver, new IntentFilter(action));
        }

        return new Intent()
                .putExtra("WBX_NOTIFY_ACTIVITY_ACTION", action)
                .putExtra("WBX_NOTIFY_ACTIVITY_DELAY", delay);
    }

    @Override
    public Intent responseIntent(String action, OnStartResponseListener onStartResponseListener) {
        // Uses the same 500 ms default that notifyResponse applies when the extra is missing.
        return responseIntent(action, 500, onStartResponseListener);
    }

    public interface OnStartResponseListener {
        void onResponse(Activity activity);
    }
}
