package com.fenretix.permissions;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.provider.Settings;

import com.fenretix.utils.extentions.ObjectX;
import com.fenretix.utils.function.Blocker;
import com.fenretix.utils.function.Consumer;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Permission checks and requests for the SDK. Permissions the user refused for good are remembered
 * so they are not asked for again.
 */
public enum PermissionSettings {
    INSTANCE;

    private static final String PREFS = "ehk_permission_settings";
    private static final String KEY_REFUSED = "USER_REFUSE_PERMISSIONS";
    private static final String KEY_MIUI_SMS = "MIUI_SMS_PERMISSION_MARK";

    public boolean checkPermission(Context context, String permission) {
        return CheckPermissionCompat.checkSelfPermission(context, permission);
    }

    public boolean checkPermission(Context context, Collection<String> permissions) {
        for (String permission : permissions) {
            if (!checkPermission(context, permission)) return false;
        }
        return true;
    }

    /**
     * Runs onGranted at once when granted, otherwise after the user grants it.
     */
    public void checkPermission(Activity activity, String permission, Blocker onGranted) {
        if (checkPermission(activity, permission)) {
            ObjectX.safeRun(onGranted, Blocker::block);
        } else {
            requestPermission(activity, permission, onGranted, null, null);
        }
    }

    public void checkPermission(Activity activity, Collection<String> permissions, Blocker onGranted) {
        if (checkPermission(activity, permissions)) {
            ObjectX.safeRun(onGranted, Blocker::block);
        } else {
            requestPermission(activity, permissions, onGranted, null, null);
        }
    }

    /**
     * True when some permission is neither granted nor refused for good, so asking makes sense.
     */
    public boolean shouldShowRequestPermissionRationale(Context context, Collection<String> permissions) {
        Set<String> refused = prefs(context).getStringSet(KEY_REFUSED, Collections.emptySet());
        for (String permission : permissions) {
            if (!checkPermission(context, permission) && !refused.contains(permission)) return true;
        }
        return false;
    }

    public void requestPermission(Activity activity, Collection<String> permissions, Blocker onGrant,
                                  Consumer<List<PermissionGroup>> onDenied,
                                  Consumer<List<PermissionGroup>> onNeverAskAgain) {
        PermissionRequestActivity.goRequestPermission(activity, permissions, onGrant, onDenied, onNeverAskAgain);
    }

    public void requestPermission(Activity activity, String permission, Blocker onGrant,
                                  Consumer<List<PermissionGroup>> onDenied,
                                  Consumer<List<PermissionGroup>> onNeverAskAgain) {
        requestPermission(activity, Collections.singletonList(permission), onGrant, onDenied, onNeverAskAgain);
    }

    /**
     * A message with OK (runs onConfirm) and Cancel.
     */
    public void showAlertDialog(Activity activity, CharSequence message, Blocker onConfirm) {
        if (activity == null || activity.isFinishing()) return;
        new AlertDialog.Builder(activity)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> ObjectX.safeRun(onConfirm, Blocker::block))
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    public void goGrant(Activity activity, CharSequence message) {
        goGrant(activity, 0, null, message, null, -1F);
    }

    /**
     * Asks the user to grant in the app's settings page: OK opens it, Cancel runs onCancel.
     *
     * @param themeResId dialog theme, 0 for the default
     * @param dimAmount  window dim amount, negative to keep the theme's
     */
    public void goGrant(Activity activity, int themeResId, CharSequence title, CharSequence message,
                        Blocker onCancel, float dimAmount) {
        if (activity == null || activity.isFinishing()) return;
        AlertDialog dialog = new AlertDialog.Builder(activity, themeResId)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, (d, which) -> activity.startActivity(
                        new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", activity.getPackageName(), null))))
                .setNegativeButton(android.R.string.cancel, (d, which) -> ObjectX.safeRun(onCancel, Blocker::block))
                .show();
        if (dimAmount >= 0 && dialog.getWindow() != null) {
            dialog.getWindow().setDimAmount(dimAmount);
        }
    }

    /**
     * MIUI grants RECEIVE_SMS through its own switch; true there until the mark is put.
     */
    public boolean isNeedMiuiSmsPermission(Context context, String permission) {
        return Manifest.permission.RECEIVE_SMS.equalsIgnoreCase(permission)
                && RomTrait.isMiui()
                && !prefs(context).getBoolean(KEY_MIUI_SMS, false);
    }

    public void putMiuiSmsPermissionMark(Context context) {
        prefs(context).edit().putBoolean(KEY_MIUI_SMS, true).apply();
    }

    public void saveUserRefusePermissions(Context context, List<String> permissions) {
        Set<String> refused = new HashSet<>(prefs(context).getStringSet(KEY_REFUSED, Collections.emptySet()));
        refused.addAll(permissions);
        prefs(context).edit().putStringSet(KEY_REFUSED, refused).apply();
    }

    public void removeUserRefusePermissions(Context context, List<String> permissions) {
        Set<String> refused = new HashSet<>(prefs(context).getStringSet(KEY_REFUSED, Collections.emptySet()));
        refused.removeAll(permissions);
        prefs(context).edit().putStringSet(KEY_REFUSED, refused).apply();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
