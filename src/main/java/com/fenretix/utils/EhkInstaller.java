package com.fenretix.utils;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenretix.utils.staruct.ActivityLifecycleCallbacksAdapter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Captures the Application at startup (declared as a provider in the manifest, created before
 * Application.onCreate), tracks the top activity and reports app state to AppLifecycleCallbacks.
 */
public class EhkInstaller extends ContentProvider {

    private static Application app;
    private static WeakReference<Activity> topActivity = new WeakReference<>(null);
    private static final List<AppLifecycleCallbacks> CALLBACKS = new CopyOnWriteArrayList<>();
    private static final List<Activity> ALIVE = new ArrayList<>();
    private static int startedCount;

    public static Application getApp() {
        return app;
    }

    @Nullable
    public static Activity getTopActivity() {
        return topActivity.get();
    }

    public static void addAppLifecycleCallbacks(AppLifecycleCallbacks callbacks) {
        if (callbacks != null && !CALLBACKS.contains(callbacks)) CALLBACKS.add(callbacks);
    }

    public static void removeAppLifecycleCallbacks(AppLifecycleCallbacks callbacks) {
        CALLBACKS.remove(callbacks);
    }

    private static synchronized void install(Application application) {
        if (app == application || application == null) return;
        app = application;
        topActivity = new WeakReference<>(null);
        ALIVE.clear();
        startedCount = 0;
        application.registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacksAdapter() {
            @Override
            public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
                topActivity = new WeakReference<>(activity);
                ALIVE.add(activity);
                if (ALIVE.size() == 1) {
                    for (AppLifecycleCallbacks c : CALLBACKS) c.onAppBoot();
                }
            }

            @Override
            public void onActivityStarted(@NonNull Activity activity) {
                if (++startedCount == 1) {
                    for (AppLifecycleCallbacks c : CALLBACKS) c.onAppForeground();
                }
            }

            @Override
            public void onActivityResumed(@NonNull Activity activity) {
                topActivity = new WeakReference<>(activity);
            }

            @Override
            public void onActivityStopped(@NonNull Activity activity) {
                if (startedCount > 0 && --startedCount == 0) {
                    for (AppLifecycleCallbacks c : CALLBACKS) c.onAppBackground();
                }
            }

            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {
                ALIVE.remove(activity);
                if (topActivity.get() == activity) {
                    topActivity = new WeakReference<>(ALIVE.isEmpty() ? null : ALIVE.get(ALIVE.size() - 1));
                }
                if (ALIVE.isEmpty()) {
                    for (AppLifecycleCallbacks c : CALLBACKS) c.onAppTermination();
                }
            }
        });
    }

    @Override
    public boolean onCreate() {
        install((Application) getContext().getApplicationContext());
        return true;
    }

    @Nullable
    @Override
    public Cursor query(@NonNull Uri uri, @Nullable String[] projection, @Nullable String selection,
                        @Nullable String[] selectionArgs, @Nullable String sortOrder) {
        return null;
    }

    @Nullable
    @Override
    public String getType(@NonNull Uri uri) {
        return null;
    }

    @Nullable
    @Override
    public Uri insert(@NonNull Uri uri, @Nullable ContentValues values) {
        return null;
    }

    @Override
    public int delete(@NonNull Uri uri, @Nullable String selection, @Nullable String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(@NonNull Uri uri, @Nullable ContentValues values, @Nullable String selection,
                      @Nullable String[] selectionArgs) {
        return 0;
    }
}
