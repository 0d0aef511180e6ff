/*
 * Base for upload policies that read unsent tracking points from the local database, turn them
 * into a request map, and mark them once the server answers SUCCESS. buildReportMap stores the
 * queried batch in pointInfos, and handleUploadResponse later passes that same batch to
 * updateUploadType. The two must therefore run in that order on one instance, and a new
 * buildReportMap replaces the batch. Repeating alarms fire the broadcast built from the subclass's
 * createIntent with request code 200, and cancel builds an equal PendingIntent so the system can
 * match and remove it.
 */
package com.fenretix.sdk.tracker.kernel;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import com.fenretix.sdk.tracker.PointInfo;
import com.fenretix.sdk.tracker.base.domain.entity.ReportEntity;
import com.fenretix.sdk.tracker.kernel.db.TrackSQLit;
import com.fenretix.sdk.wepay.utlis.DebugLogUtils;
import com.fenretix.sdk.wepay.utlis.LogUtil;
import com.fenretix.utils.extentions.ListX;
import com.fenretix.utils.extentions.ObjectX;
import com.fenretix.utils.function.Consumer;
import com.fenretix.volley.Response;
import com.google.gson.Gson;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public abstract class BaseBehaviorUploadPolicy implements UploadPolicy {

	public final static Gson gson = new Gson();
	/**
	 * 等待上传的数据集合
	 */
	public List<PointInfo> pointInfos;


	@Override
	public int getMaxUploadCount() {
		return 100;
	}

	public abstract Intent createIntent(Context context);

	/**
	 * Request code 200 together with the intent from createIntent identifies the alarm, so
	 * scheduleRepeating and cancel must both go through this method for cancel to hit the
	 * scheduled alarm.
	 */
	public final PendingIntent buildPendingIntent(int flags) {
		return PendingIntent.getBroadcast(
			TrackInstaller.getApplicationContext(),
			200,
			createIntent(TrackInstaller.getApplicationContext()),
			flags
		);
	}

	public final AlarmManager getAlarmManager() {
		return (AlarmManager) TrackInstaller.getApplicationContext().getSystemService(Context.ALARM_SERVICE);
	}


	/**
	 * When pending rows exist and limit is positive, the map holds isEncryption=true and logs, a
	 * JSON array of the batch's toVo views; otherwise it is empty. For example, uploadType 1 with
	 * limit 100 and 250 pending rows queries with limit 100. The count and the list fall back to 0
	 * and an empty list through ObjectX.get, and the list query also gets a three-second bound.
	 */
	public HashMap<String, Object> buildReportMap(int uploadType, final int limit) {
		final TrackSQLit dbManager = TrackSQLit.INSTANCE;
		long localCount = ObjectX.get(dbManager.getNotUploadCount(uploadType), 0L);
		DebugLogUtils.d(String.format(Locale.CHINA, "Report Task >>> %s, thread[%d], limit[%d], localCount[%d]", Looper.myLooper(), Thread.currentThread().getId(), limit, localCount));
		// An empty map comes back whenever either value is zero or less, and pointInfos is not
		// touched in that case.
		if (localCount > 0 && limit > 0) {
			pointInfos = ObjectX.get(dbManager.queryNotUploadedListByLimit(uploadType, limit), Collections.emptyList(), 3L, TimeUnit.SECONDS);
			HashMap<String, Object> map = new HashMap<>();
			map.put("isEncryption", true);
			map.put("logs", gson.toJson(ListX.map(pointInfos, PointInfo::toVo)));
			DebugLogUtils.d("Report Task >>> " + Looper.myLooper() + ", " + map.toString());
			return map;
		}
		return new HashMap<>();
	}


	/**
	 * firstMillis is added to elapsedRealtime, so 60000 first fires about a minute after the call
	 * and then every intervalMillis. Because the repeat is inexact, the system may shift
	 * deliveries, and ELAPSED_REALTIME does not wake a sleeping device. From Android 12 (S) a
	 * PendingIntent must declare its mutability, hence FLAG_MUTABLE there.
	 */
	public void scheduleRepeating(final long firstMillis, long intervalMillis) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
			getAlarmManager().setInexactRepeating(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime() + firstMillis, intervalMillis, buildPendingIntent(PendingIntent.FLAG_MUTABLE));
		} else {
			getAlarmManager().setInexactRepeating(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime() + firstMillis, intervalMillis, buildPendingIntent(PendingIntent.FLAG_CANCEL_CURRENT));
		}
	}

	/**
	 * Returns true only when the response succeeded, a batch is held, the body status equals
	 * SUCCESS ignoring case, and updateUploadType reports more than zero rows. onDeletedLogCount
	 * is called whenever the status is SUCCESS, with the row count or the -1 fallback, even when
	 * the result ends up false.
	 */
	public boolean handleUploadResponse(Response<ReportEntity> response, final Consumer<Integer> onDeletedLogCount) {
		if (response.isSuccess() && pointInfos != null) {
			final Boolean uploaded = ObjectX.safeConvert(response.result, responseBody -> {
				if (!TextUtils.isEmpty(responseBody.getStatus())
						&& "SUCCESS".equalsIgnoreCase(responseBody.getStatus())) {
					final Integer deletedCount = ObjectX.get(TrackSQLit.INSTANCE.updateUploadType(pointInfos), -1);
					onDeletedLogCount.accept(deletedCount);
					return deletedCount > 0;
				} else {
					return false;
				}
			}, b -> b);
			return uploaded != null && uploaded;
		}
		return false;

	}


	@Override
	public void cancel() {
		LogUtil.d("### cancel timer ###");
		// Uses the same flag choice as scheduleRepeating, so the rebuilt PendingIntent matches the
		// one that was scheduled.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
			getAlarmManager().cancel(buildPendingIntent(PendingIntent.FLAG_MUTABLE));
		} else {
			getAlarmManager().cancel(buildPendingIntent(PendingIntent.FLAG_CANCEL_CURRENT));
		}
	}
}
