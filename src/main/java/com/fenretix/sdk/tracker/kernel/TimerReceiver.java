/*
 * Receives the tracker's alarm broadcasts and wakes the matching uploader: the user-behavior
 * action first refreshes that uploader's config and then notifies it, while the network action
 * only notifies. Both action strings carry the app's package name as a prefix, so each host app
 * gets its own action names.
 */
package com.fenretix.sdk.tracker.kernel;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.fenretix.sdk.tracker.kernel.net.NetworkBehaviorTrackUploader;
import com.fenretix.sdk.tracker.kernel.user.UserBehaviorTrackUploader;
import com.fenretix.sdk.wepay.utlis.LogUtil;

/**
 * 定时上传跟踪信息的 BroadcastReceiver
 */
public class TimerReceiver extends BroadcastReceiver {

	public static String ACTION_UPLOAD_NETWORK_BEHAVIOR_TIMER(Context context) {
		return (context.getPackageName() + ".com.fenretix.tracker.ACTION_UPLOAD_NETWORK_BEHAVIOR_TIMER");
	}

	public static String ACTION_UPLOAD_USER_BEHAVIOR_TIMER(Context context) {
		return (context.getPackageName() + ".com.fenretix.tracker.ACTION_UPLOAD_USER_BEHAVIOR_TIMER");
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		LogUtil.d("ACTION = " + intent.getAction());
		// Intents with any other action are logged and otherwise ignored.
		if (ACTION_UPLOAD_USER_BEHAVIOR_TIMER(context).equals(intent.getAction())) {
			UserBehaviorTrackUploader instance = UserBehaviorTrackUploader.INSTANCE;
			instance.refreshConfigOfTracker();
			instance.notifyLooper();
		} else if (ACTION_UPLOAD_NETWORK_BEHAVIOR_TIMER(context).equals(intent.getAction())) {
			NetworkBehaviorTrackUploader.INSTANCE.notifyLooper();
		}
	}
}
