// Stand-in for SoulPermission (com.qw:soulpermission, not served): hands on to Android's permission check
// (ContextCompat.checkSelfPermission) and request (ActivityCompat.requestPermissions on the resumed activity).
// InitProvider (declared in the manifest) hands it the Application at process start, as the library's own provider does.
package com.qw.soul.permission;

import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.qw.soul.permission.bean.Permission;
import com.qw.soul.permission.bean.Permissions;
import com.qw.soul.permission.callbcak.CheckRequestPermissionsListener;

import java.util.ArrayList;
import java.util.List;

public class SoulPermission {

    private static final int REQUEST_CODE = 0x5150;
    private static final SoulPermission INSTANCE = new SoulPermission();

    private Application application;
    private Activity topActivity;

    public static SoulPermission getInstance() {
        return INSTANCE;
    }

    void init(Application app) {
        application = app;
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityResumed(Activity activity) {
                topActivity = activity;
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                if (topActivity == activity) {
                    topActivity = null;
                }
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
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
        });
    }

    /** All granted: onAllPermissionOk. Otherwise asks the resumed activity (if any) for the missing ones and reports them denied. */
    public void checkAndRequestPermissions(Permissions permissions, CheckRequestPermissionsListener listener) {
        String[] names = permissions.getPermissionsString();
        List<Permission> all = new ArrayList<>();
        List<Permission> refused = new ArrayList<>();
        for (String name : names) {
            int result = application == null ? PackageManager.PERMISSION_DENIED
                    : ContextCompat.checkSelfPermission(application, name);
            Permission permission = new Permission(name, result);
            all.add(permission);
            if (result != PackageManager.PERMISSION_GRANTED) {
                refused.add(permission);
            }
        }
        if (refused.isEmpty()) {
            listener.onAllPermissionOk(all.toArray(new Permission[0]));
            return;
        }
        if (topActivity != null) {
            String[] missing = new String[refused.size()];
            for (int i = 0; i < missing.length; i++) {
                missing[i] = refused.get(i).permissionName;
            }
            ActivityCompat.requestPermissions(topActivity, missing, REQUEST_CODE);
        }
        listener.onPermissionDenied(refused.toArray(new Permission[0]));
    }
}
