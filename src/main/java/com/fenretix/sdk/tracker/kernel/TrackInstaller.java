/*
 * Uses a ContentProvider only for its onCreate, which Android runs at process start before any
 * Activity, to capture the application context and register for activity lifecycle callbacks. The
 * data methods do nothing and return null or 0. When an activity whose class is in the business
 * API's notRequiredScreenAdaptList is created, both tracking services are started once.
 * getApplicationContext feeds the upload policies, so it returns null until onCreate has run.
 */
package com.fenretix.sdk.tracker.kernel;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import com.fenretix.sdk.tracker.NetworkBehaviorTrackService;
import com.fenretix.sdk.tracker.UserBehaviorTrackService;
import com.fenretix.sdk.wepay.kernel.api.ServiceManager;
import com.fenretix.sdk.wepay.utlis.PLogUtil;
import com.fenretix.utils.extentions.ListX;
import com.fenretix.utils.extentions.ObjectX;

public class TrackInstaller extends ContentProvider implements Application.ActivityLifecycleCallbacks {

	public static Context appContext;
	/**
	 * Set only after both start calls return and never reset, so later matching activities in the
	 * same process start nothing.
	 */
	public static boolean servicesStarted;

	public static Context getApplicationContext() {
		return appContext;
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		return null;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		return 0;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		return 0;
	}

	@Override
	public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
		// Any activity whose class is not in the list is ignored; the match is by exact class
		// identity, so subclasses do not count.
		if (!ListX.any(ServiceManager.getBizApi().notRequiredScreenAdaptList(), c -> c == activity.getClass())) return;
		if (!servicesStarted) {
			PLogUtil.i("### Start Track Services ###");
			UserBehaviorTrackService.start(appContext);
			NetworkBehaviorTrackService.start(appContext);
			servicesStarted = true;
		}
	}

	@Override
	public void onActivityStarted(Activity activity) {
	}

	@Override
	public void onActivityResumed(Activity activity) {
	}

	@Override
	public void onActivityPaused(Activity activity) {
	}

	@Override
	public void onActivityStopped(Activity activity) {
	}

	@Override
	public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
	}

	@Override
	public void onActivityDestroyed(Activity activity) {
	}

	@Override
	public boolean onCreate() {
		// Without a context, appContext stays null and no callbacks are registered.
		if (ObjectX.isNull(getContext())) {
			return false;
		}
		appContext = getContext().getApplicationContext();
		((Application) appContext).registerActivityLifecycleCallbacks(this);
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		return null;
	}
}
