/*
 * Base Android service for the tracker. onCreate opens the shared TrackSQLit store, onDestroy
 * closes it, and START_STICKY asks the system to recreate the service after it is killed. The
 * static startServiceIfAbsent scans running services on a lazily created background HandlerThread
 * and starts the given class from the main thread only when no running service has that class
 * name. The thread, its handler and the context reference are static, so every subclass and every
 * call shares them.
 */
package com.fenretix.sdk.tracker.kernel;

import android.app.ActivityManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Process;

import com.fenretix.sdk.tracker.UserBehaviorTrackService;
import com.fenretix.sdk.tracker.kernel.db.TrackSQLit;

import java.lang.ref.Reference;
import java.lang.ref.SoftReference;
import java.util.Objects;

public abstract class BaseTrackService extends Service {
	public static HandlerThread handlerThread;
	public static Handler workHandler;
	public static Reference<Context> contextRef;

	/**
	 * Drops every task queued on the shared handler, so repeated startServiceIfAbsent calls
	 * collapse into the newest check.
	 */
	public static void clearCallbacks() {
		if (workHandler != null) workHandler.removeCallbacksAndMessages(null);
	}

	/**
	 * Starts the given service on the main thread unless it is already running.
	 */
	public static void startServiceIfAbsent(final Context context, final Class<?> clazz) {
		clearCallbacks();
		if (handlerThread == null) {
			handlerThread = new HandlerThread(":"
					+ clazz.getCanonicalName(), Process.THREAD_PRIORITY_BACKGROUND);
			handlerThread.start();
		}
		if (workHandler == null) {
			workHandler = new Handler(handlerThread.getLooper());
		}
		workHandler.post(() -> {
			final ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
			// On recent Android versions getRunningServices lists only the caller's own services,
			// which still covers this check.
			for (ActivityManager.RunningServiceInfo serviceInfo : manager
					.getRunningServices(Integer.MAX_VALUE)) {
				// Stops the scan early if the background thread has quit in the meantime.
				if (!handlerThread.isAlive()) return;
				if (Objects.equals(clazz.getCanonicalName(), serviceInfo.service.getClassName())) {
					clearCallbacks();
					return;
				}
			}
			// The start runs on the main looper. Any exception, such as the platform refusing a
			// background service start, is printed, and the queue is cleared either way.
			new Handler(Looper.getMainLooper()).post(() -> {
				try {
					context.startService(new Intent(context, clazz));
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					clearCallbacks();
				}
			});
		});
	}

	public static Reference<Context> getReferenceContext() {
		return contextRef;
	}


	@Override
	public void onCreate() {
		super.onCreate();
		// Only a UserBehaviorTrackService becomes the shared context. The SoftReference can be
		// cleared under memory pressure, so getReferenceContext may return a cleared reference, or
		// null if no such service was created.
		if (this instanceof UserBehaviorTrackService) {
			contextRef = new SoftReference<>(this);
		}
		TrackSQLit.INSTANCE.onCreate(getApplicationContext());
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		TrackSQLit.INSTANCE.onDestroy();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		return START_STICKY;
	}

}
