/*
 * Shows a transparent screen that asks the system for runtime permissions and reports the outcome
 * through three static callbacks. goRequestPermission stores the callbacks in static fields and
 * starts this activity with the permission names as an intent extra. onCreate either calls onGrant
 * at once, when PermissionSettings finds everything granted, or sends the system request.
 * onRequestPermissionsResult builds a permission-to-result map and patches the storage and
 * location results. It then sorts refusals into denied or never-ask-again groups and calls one
 * callback. finish clears the callbacks, so they live only as long as one request.
 */
package com.fenretix.permissions;

import android.Manifest;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.PermissionChecker;

import com.fenretix.utils.extentions.AndroidX;
import com.fenretix.utils.extentions.ListX;
import com.fenretix.utils.extentions.MapX;
import com.fenretix.utils.extentions.ObjectX;
import com.fenretix.utils.function.Blocker;
import com.fenretix.utils.function.Consumer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.SortedSet;
import java.util.TreeSet;

public class PermissionRequestActivity extends AppCompatActivity {
    private static final String KEY_INPUT_PERMISSION = "KEY_INPUT_PERMISSION";
    /**
     * The result handler compares against this code, so results for any other request close the
     * screen without calling a callback.
     */
    private static final int REQUEST_CODE = 7854;

    /**
     * These static fields carry the caller's callbacks from the static launcher to the new
     * instance. A second launch before the first finishes overwrites them.
     */
    private static Blocker onGrant;
    private static Consumer<List<PermissionGroup>> onPermissionDenied;
    private static Consumer<List<PermissionGroup>> onNeverAskAgain;

    private ObjectAnimator argbAnimator;

    /**
     * 赋予定位权限
     */
    private void compatLocation(Map<Permission, Boolean> permissionResultMap) {
        // From Android R on, fine and coarse location count as granted together. For example,
        // fine=false and coarse=true makes fine true. Both must be keys in the map, or nothing
        // changes.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            return;
        }
        Permission permissionFineLoc = new Permission(android.Manifest.permission.ACCESS_FINE_LOCATION);
        Permission permissionApproximateLoc = new Permission(android.Manifest.permission.ACCESS_COARSE_LOCATION);

        Boolean grantFineLoc = permissionResultMap.get(permissionFineLoc);
        Boolean grantAppLoc = permissionResultMap.get(permissionApproximateLoc);

        if (grantFineLoc == null || grantAppLoc == null) {
            return;
        }

        if (grantFineLoc) {
            permissionResultMap.put(permissionApproximateLoc, true);
        }

        if (grantAppLoc) {
            permissionResultMap.put(permissionFineLoc, true);
        }
    }

    /**
     * 赋予存储权限
     */
    private void compatStorage(Map<Permission, Boolean> permissionResultMap) {
        // From Tiramisu on, a granted permission in the READ_MEDIA_VISUAL group is taken as
        // granting the legacy read and write storage permissions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            boolean granted = false;

            for (Map.Entry<Permission, Boolean> entry : permissionResultMap.entrySet()) {
                Permission permission = entry.getKey();
                PermissionGroup group = permission.toPermissionGroup();
                if (group != null) {
                    if ("android.permission-group.READ_MEDIA_VISUAL".equalsIgnoreCase(group.get())) {
                        Boolean value = entry.getValue();
                        if (Boolean.TRUE.equals(value)) {
                            granted = true;
                            break;
                        }
                    }
                }
            }

            Permission permissionRead = new Permission(Manifest.permission.READ_EXTERNAL_STORAGE);
            Permission permissionWrite = new Permission(Manifest.permission.WRITE_EXTERNAL_STORAGE);

            if (granted) {
                // Only keys the caller actually requested are updated, so no new permissions enter
                // the map and later checks.
                if (permissionResultMap.containsKey(permissionRead)) {
                    permissionResultMap.put(permissionRead, true);
                }
                if (permissionResultMap.containsKey(permissionWrite)) {
                    permissionResultMap.put(permissionWrite, true);
                }
            }
            // Returning here keeps the scoped-storage branch below from also running on these
            // versions.
            return;
        }

        // On Q and later with scoped storage, which means the app is not in legacy mode, a granted
        // read also counts as a granted write, but only when write was requested.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                && !Environment.isExternalStorageLegacy()) {
            Permission permissionRead = new Permission(Manifest.permission.READ_EXTERNAL_STORAGE);
            Permission permissionWrite = new Permission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            Boolean grantRead = permissionResultMap.get(permissionRead);
            if (Boolean.TRUE.equals(grantRead) && permissionResultMap.containsKey(permissionWrite)) {
                permissionResultMap.put(permissionWrite, true);
            }
        }
    }

    private List<String> getPermissionList() {
        Intent intent = getIntent();
        // With no intent or no extra, an empty list is returned, so onCreate checks and requests
        // nothing.
        if (intent == null) {
            return Collections.emptyList();
        }
        List<String> list = intent.getStringArrayListExtra(KEY_INPUT_PERMISSION);
        if (list == null) {
            return Collections.emptyList();
        }
        return list;
    }

    public static void goRequestPermission(
            Activity activity,
            Collection<String> permissions,
            Blocker onGrant
            , Consumer<List<PermissionGroup>> onPermissionDenied
            , Consumer<List<PermissionGroup>> onNeverAskAgain
    ) {
        // Callbacks are stored before the activity starts because the new instance reads them in
        // onCreate or in the result handler.
        PermissionRequestActivity.onGrant = onGrant;
        PermissionRequestActivity.onPermissionDenied = onPermissionDenied;
        PermissionRequestActivity.onNeverAskAgain = onNeverAskAgain;

        Intent intent = new Intent(activity, PermissionRequestActivity.class);
        // The collection is copied into an ArrayList so getPermissionList can read it back with
        // getStringArrayListExtra.
        intent.putExtra(KEY_INPUT_PERMISSION, new ArrayList<>(permissions));
        activity.startActivity(intent);
    }

    @Override
    public void finish() {
        // Every exit path ends here, so clearing the statics after super.finish releases the
        // caller's callbacks whatever the outcome.
        super.finish();

        onGrant = null;
        onNeverAskAgain = null;
        onPermissionDenied = null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runtime permissions do not exist before M, so the screen closes without calling any
        // callback.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            finish();
            return;
        }

        // 透明状态栏
        AndroidX.transparentStatusBarWithNavigationBar(getWindow());

        // 执行Activity的背景动画
        argbAnimator = ObjectAnimator.ofInt(getWindow().getDecorView(), "backgroundColor", Color.TRANSPARENT);
        // The ArgbEvaluator makes the 100 ms fade step through blended colours toward transparent
        // rather than raw integers.
        argbAnimator.setDuration(100);
        argbAnimator.setEvaluator(new ArgbEvaluator());
        argbAnimator.start();

        List<String> requestPermissions = getPermissionList();
        PermissionSettings permissionSettings = PermissionSettings.INSTANCE;
        // The request is sent when any permission is missing, or when the MIUI SMS check wants
        // RECEIVE_SMS. That name is passed only if it was requested.
        if (!permissionSettings.checkPermission(this, requestPermissions)
                || permissionSettings.isNeedMiuiSmsPermission(this, ListX.find(requestPermissions, p -> p.equalsIgnoreCase(Manifest.permission.RECEIVE_SMS)))
        ) {
            // 发起权限请求
            String[] array = requestPermissions.toArray(new String[]{});
            ActivityCompat.requestPermissions(this, array, REQUEST_CODE);
            return;
        }

        // Everything is already granted, so the system is not asked and onGrant runs straight
        // away.
        ObjectX.safeRun(onGrant, Blocker::block);
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The animator is cancelled if the screen is destroyed mid-fade. It is null when onCreate
        // returned early below M.
        if (argbAnimator != null
                && argbAnimator.isStarted()) {
            argbAnimator.cancel();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            finish();
            return;
        }
        if (REQUEST_CODE != requestCode) {
            finish();
            return;
        }
        // An interrupted request delivers empty arrays and also closes the screen without any callback.
        if (permissions.length == 0 || grantResults.length == 0) {
            finish();
            return;
        }
        // Both lists keep the system's order, so MapX.toMap can pair names and results by index.
        List<Permission> permissionList = ListX.map(Arrays.asList(permissions), Permission::new);
        List<Boolean> grants = ListX.map(ListX.toNumber(grantResults), result -> result.equals(PackageManager.PERMISSION_GRANTED));

        Map<Permission, Boolean> permissionResultMap = MapX.toMap(
                permissionList.toArray(new Permission[]{}),
                grants.toArray(new Boolean[]{}));
        // Storage is patched before location, and both run before the all-granted check so that
        // implied grants count.
        compatStorage(permissionResultMap);
        compatLocation(permissionResultMap);

        Map<Permission, Boolean> resultMap = MapX.toMapKey(permissionResultMap, p -> p);
        // 是否已授予全部权限且无需额外的MIUI短信权限
        List<Boolean> grantValueList = new ArrayList<>(resultMap.values());
        // RECEIVE_SMS is passed to the MIUI check only if it was part of this request.
        String receiveSmsPermission = resultMap.containsKey(new Permission(Manifest.permission.RECEIVE_SMS))? Manifest.permission.RECEIVE_SMS : null;
        // This succeeds only when no value is false and the MIUI SMS permission is not needed. The
        // stored refusal marks are then cleared before onGrant runs.
        if (ListX.none(grantValueList, v -> !v)
                && !PermissionSettings.INSTANCE.isNeedMiuiSmsPermission(this, receiveSmsPermission)
        ) {
            PermissionSettings.INSTANCE.removeUserRefusePermissions(this, ListX.map(resultMap.keySet(), Permission::get));
            ObjectX.safeRun(onGrant, Blocker::block);
            finish();
            return;
        }

        SortedSet<PermissionGroup> rejectList = new TreeSet<>();
        SortedSet<PermissionGroup> neverAskAgainList = new TreeSet<>();
        List<Permission> rejectPermissions = new ArrayList<>();
        List<Permission> neverAskAgainPermissions = new ArrayList<>();
        for (Permission permission : resultMap.keySet()) {
            if (permission == null) {
                continue;
            }
            String p = permission.get();
            // Each permission is checked again against the live system state rather than the map.
            // Empty names and permissions that are now granted are skipped.
            if (!TextUtils.isEmpty(p)
                    && PermissionChecker.checkSelfPermission(this, p) != PackageManager.PERMISSION_GRANTED) {

                PermissionGroup permissionGroup = permission.toPermissionGroup();

                if (Manifest.permission.RECEIVE_SMS.equalsIgnoreCase(p)
                        && PermissionSettings.INSTANCE.isNeedMiuiSmsPermission(this, p)
                ) {
                    // A refused RECEIVE_SMS that the MIUI check still needs is recorded with a
                    // mark and treated as never-ask-again.
                    PermissionSettings.INSTANCE.putMiuiSmsPermissionMark(this);
                    if (permissionGroup != null) {
                        neverAskAgainList.add(permissionGroup);
                    }
                } else if (ActivityCompat.shouldShowRequestPermissionRationale(this, p)) {
                    // 拒绝
                    rejectList.add(permissionGroup);
                    rejectPermissions.add(permission);
                    continue;
                } else {
                    // 拒绝且不再询问
                    neverAskAgainList.add(permissionGroup);
                }
                neverAskAgainPermissions.add(permission);
            }
        }
        // Plain refusals take priority. For example, with CAMERA refused plainly and RECORD_AUDIO
        // refused permanently, only onPermissionDenied runs, and it gets the camera group.
        if (!rejectList.isEmpty()) {
            PermissionSettings.INSTANCE.removeUserRefusePermissions(this, ListX.map(rejectPermissions, Permission::get));
            ObjectX.safeRun(onPermissionDenied, c -> c.accept(new ArrayList<>(rejectList)));
        } else if (!neverAskAgainList.isEmpty()) {
            // Permanent refusals are saved through PermissionSettings before onNeverAskAgain
            // receives the sorted groups.
            PermissionSettings.INSTANCE.saveUserRefusePermissions(this, ListX.map(neverAskAgainPermissions, Permission::get));
            ObjectX.safeRun(onNeverAskAgain, c -> c.accept(new ArrayList<>(neverAskAgainList)));
        } else {
            // Nothing turned out to be refused on the live check, so the request is treated as
            // granted.
            PermissionSettings.INSTANCE.removeUserRefusePermissions(this, ListX.map(resultMap.keySet(), Permission::get));
            ObjectX.safeRun(onGrant, Blocker::block);
        }
        finish();
    }
}
