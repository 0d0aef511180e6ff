/*
 * Registers as a content provider so that Android creates it during process start, before
 * Application.onCreate, and uses onCreate to store the application context in a static field. It
 * also registers itself for activity lifecycle callbacks. Each lifecycle event is passed to
 * WbxContext's lifecycleDelegate once per occurrence. On API 29 and above it goes through the
 * pre-callback, and below that through the regular callback, because each pair tests the API level
 * in opposite ways. The static lazy getters read the stored context, so they work only after
 * onCreate has run. As a provider it serves no data.
 */
package com.fenretix.sdk.wepay.kernel.installer;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenretix.sdk.wepay.utlis.DebugLogUtils;
import com.fenretix.utils.property.Getter;
import com.fenretix.utils.property.Lazy;

/**
 * Captures the application context at startup and forwards activity lifecycle events.
 * On API 29 and above the pre-callbacks are forwarded instead of the regular ones.
 */
public class WbxInstaller extends ContentProvider implements Application.ActivityLifecycleCallbacks {

    /**
     * Application context written by onCreate; null until the provider has been created, and
     * shared by every static getter here.
     */
    public static Context context;

    /**
     * The supplier dereferences context, so the first get() must happen after onCreate or it fails
     * with a NullPointerException.
     */
    public static final Getter<PackageManager> PACKAGE_MANAGER = new Lazy<>(() -> context.getPackageManager());

    @SuppressWarnings("deprecation")
    public static final Getter<ApplicationInfo> APP_INFO = new Lazy<>(() -> {
        try {
            return context.getPackageManager().getApplicationInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    });

    /**
     * Nullable because the field stays null until the platform has created this provider.
     */
    @Nullable
    public static Context getApplicationContext() {
        return context;
    }

    @Override
    public void onActivityPreCreated(@NonNull final Activity activity, @Nullable final Bundle savedInstanceState) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            WbxContext.getInstance().lifecycleDelegate.onActivityCreated(activity, savedInstanceState);
        }
    }

    @Override
    public void onActivityCreated(@NonNull final Activity activity, @Nullable final Bundle savedInstanceState) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            WbxContext.getInstance().lifecycleDelegate.onActivityCreated(activity, savedInstanceState);
        }
    }

    @Override
    public void onActivityPreStarted(@NonNull final Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            WbxContext.getInstance().lifecycleDelegate.onActivityStarted(activity);
        }
    }

    @Override
    public void onActivityStarted(@NonNull final Activity activity) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            WbxContext.getInstance().lifecycleDelegate.onActivityStarted(activity);
        }
    }

    @Override
    public void onActivityPreResumed(@NonNull final Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            WbxContext.getInstance().lifecycleDelegate.onActivityResumed(activity);
        }
    }

    @Override
    public void onActivityResumed(@NonNull final Activity activity) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            WbxContext.getInstance().lifecycleDelegate.onActivityResumed(activity);
        }
    }

    @Override
    public void onActivityPrePaused(@NonNull final Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            WbxContext.getInstance().lifecycleDelegate.onActivityPaused(activity);
        }
    }

    @Override
    public void onActivityPaused(@NonNull final Activity activity) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            WbxContext.getInstance().lifecycleDelegate.onActivityPaused(activity);
        }
    }

    @Override
    public void onActivityPreStopped(@NonNull final Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            WbxContext.getInstance().lifecycleDelegate.onActivityStopped(activity);
        }
    }

    @Override
    public void onActivityStopped(@NonNull final Activity activity) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            WbxContext.getInstance().lifecycleDelegate.onActivityStopped(activity);
        }
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull final Bundle outState) {
        WbxContext.getInstance().lifecycleDelegate.onActivitySaveInstanceState(activity, outState);
    }

    @Override
    public void onActivityPreDestroyed(@NonNull Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            WbxContext.getInstance().lifecycleDelegate.onActivityDestroyed(activity);
        }
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            WbxContext.getInstance().lifecycleDelegate.onActivityDestroyed(activity);
        }
    }

    @Override
    public boolean onCreate() {
        Context context = getContext();
        DebugLogUtils.i("onCreate");
        WbxInstaller.context = context.getApplicationContext();
        Application application = (Application) WbxInstaller.context;
        application.registerActivityLifecycleCallbacks(this);
        return true;
    }

    /**
     * The provider exposes no data: getType, query and insert return null, and delete and update
     * report zero affected rows.
     */
    @Nullable
    @Override
    public String getType(@NonNull final Uri uri) {
        return null;
    }

    @Nullable
    @Override
    public Cursor query(
            @NonNull final Uri uri, @Nullable final String[] projection, @Nullable final String selection,
            @Nullable final String[] selectionArgs,
            @Nullable final String sortOrder
    ) {
        return null;
    }

    @Nullable
    @Override
    public Uri insert(@NonNull final Uri uri, @Nullable final ContentValues values) {
        return null;
    }

    @Override
    public int delete(@NonNull final Uri uri, @Nullable final String selection, @Nullable final String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(
            @NonNull final Uri uri, @Nullable final ContentValues values, @Nullable final String selection,
            @Nullable final String[] selectionArgs
    ) {
        return 0;
    }
}
