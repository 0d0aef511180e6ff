/*
 * Decides whether one runtime permission is usable, entering through checkSelfPermission. When
 * permissionIsNormal is true the answer is only the PermissionChecker grant; otherwise the
 * permission is mapped to its group and sent to a probe for that group. Each probe first touches
 * the guarded resource (a content query, a system service call, opening the camera or writing a
 * file) and returns false if that throws, then falls back to the grant result. All methods are
 * static and share no state.
 */
package com.fenretix.permissions;

import android.Manifest;
import android.content.Context;
import android.database.Cursor;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.LocationManager;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.ContactsContract;
import android.telephony.TelephonyManager;

import androidx.core.content.PermissionChecker;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;

/**
 * 用于检测单个权限的状态
 *
 */

public class CheckPermissionCompat {

    /**
     * A failure to get the audio service or read its mode returns false before any grant check;
     * the result then comes from RECORD_AUDIO, whatever permission the caller was checking.
     */
    public static boolean checkAudioPermission(Context context) {
        //检测麦克风是否能使用
        try {
            AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            am.getMode();
        } catch (Exception e) {
            return false;
        }
        //检测录音是否可用
        return selfPermissionGranted(context, Manifest.permission.RECORD_AUDIO);
    }

    /**
     * Only an exception thrown by the events query fails this probe; a null cursor still goes on
     * to the grant check with the given permission.
     */
    public static boolean checkCalanderPermission(Context context, String permission) {
        //检查日历读取是否正常
        String calanderURL = "content://com.android.calendar/events";
        Uri calanders = Uri.parse(calanderURL);
        Cursor calendarCursor;
        try {
            calendarCursor = context.getContentResolver().query(calanders, null, null, null, null);
        } catch (Exception e) {
            return false;
        }
        if (calendarCursor != null)
            calendarCursor.close();
        //检测日历是否可用
        return selfPermissionGranted(context, permission);
    }

    /**
     * If Camera.open returns null, setParameters throws; that is caught and printed like any other
     * failure, so the method falls through to the CAMERA grant check.
     */
    public static boolean checkCameraPermissions(Context context) {
        // 开始检测相机权限
        Camera camera = null;
        try {
            camera = Camera.open();
            camera.setParameters(camera.getParameters());
            // Only on this branch is the answer the camera's private mHasPermission field, read by
            // reflection, and the grant check is skipped; a missing field also lands in the catch.
            if (!permissionIsNormal() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            {
                // 读取相机内部的权限标记
                Field field;
                Class<?> temp = camera.getClass();
                field = temp.getDeclaredField("mHasPermission");
                field.setAccessible(true);
                return (boolean) field.get(camera);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The finally block releases the camera on every path, including the reflected return,
            // so no call leaves it open.
            if (camera != null)
                camera.release();
        }
        return selfPermissionGranted(context, Manifest.permission.CAMERA);
    }

    public static boolean checkContactsPermission(Context context, String permission) {
        // 联系人读/写
        Cursor c;
        try {
            c = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, null, null, null);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        if (c != null) {
            c.close();
        }
        return selfPermissionGranted(context, permission);
    }

    public static boolean checkLocationsPermission(Context context, String permission) {
        // 判断GPS是否可用
        try {
            LocationManager lm = (LocationManager)
                    context.getSystemService(Context.LOCATION_SERVICE);
            lm.getAllProviders();
        } catch (Exception e) {
            return false;
        }
        return selfPermissionGranted(context, permission);
    }

    /**
     * Below API 29, any exception yields false, whether from getDeviceId or from a null TelephonyManager. The
     * grant check sits inside the try as well.
     */
    public static boolean checkReadPhoneStatePermission(
            Context context, String permission
    ) {
        // getSystemService runs outside the try, so only its own exceptions reach the caller; from
        // API 29 on tm is not touched at all.
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        try {
            // 判断手机卡
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q)
                tm.getDeviceId();
            return selfPermissionGranted(context, permission);
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean checkSMSPermission(Context context, String permission) {
        Cursor cursor;
        String uriSMSURL = "content://sms/failed";
        Uri uriSMS = Uri.parse(uriSMSURL);
        try {
            // 检测短息
            cursor = context.getContentResolver().query(uriSMS,
                    new String[]{"_id", "address", "person", "body", "date", "type",}, null, null, "date desc");
        } catch (Exception e) {
            return false;
        }
        if (cursor != null)
            cursor.close();
        return selfPermissionGranted(context, permission);
    }

    public static boolean checkSelfPermission(Context context, String permission) {
        if (permissionIsNormal()) {
            return selfPermissionGranted(context, permission);
        }
        // A permission with no known group skips the probes and gets only the grant check.
        Permission permission1 = new Permission(permission);
        PermissionGroup group = permission1.toPermissionGroup();
        if (group == null) return selfPermissionGranted(context, permission);
        // Just eight groups have probes; any other group string, such as SMS, takes the default
        // branch and the plain grant check.
        switch (group.get()) {
            case Manifest.permission_group.CONTACTS:
                return checkContactsPermission(context, permission);
            case Manifest.permission_group.PHONE:
                return checkReadPhoneStatePermission(context, permission);
            case Manifest.permission_group.CALENDAR:
                return checkCalanderPermission(context, permission);
            case Manifest.permission_group.CAMERA:
                return checkCameraPermissions(context);
            case Manifest.permission_group.SENSORS:
                return checkSensorsPermission(context);
            case Manifest.permission_group.LOCATION:
                return checkLocationsPermission(context, permission);
            case Manifest.permission_group.STORAGE:
                return checkWritePermission(context, permission);
            case Manifest.permission_group.MICROPHONE:
                return checkAudioPermission(context);
            default:
                return selfPermissionGranted(context, permission);
        }
    }

    public static boolean checkSensorsPermission(Context context) {
        //检测传感器是否可用
        try {
            SensorManager sm = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
            sm.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        } catch (Exception e) {
            return false;
        }

        return selfPermissionGranted(context, Manifest.permission.BODY_SENSORS);
    }

    /**
     * From API 30 the probe file goes in the app's external cache directory, below that at the
     * external storage root. Opening the stream creates the file, and only FileNotFoundException
     * returns false; an IOException from flush or close is printed and the grant check still
     * decides.
     */
    public static boolean checkWritePermission(Context context, String permission) {
        try {
            File file = null;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                file = new File(context.getExternalCacheDir(), "permission.ymt");
            } else {
                file = new File(
                        Environment.getExternalStorageDirectory(),
                        "permission.ymt"
                );
            }

            FileOutputStream fos = null;
            fos = new FileOutputStream(
                    file
            );
            fos.flush();
            fos.close();
            // The probe file is deleted once written, so repeated checks leave nothing behind.
            file.delete();
        } catch (FileNotFoundException e) {
            return false;
        } catch (IOException io) {
            io.printStackTrace();
        }
        return selfPermissionGranted(context, permission);
    }

    /**
     * True unless any of the three RomTrait checks is true; true makes checkSelfPermission skip
     * the probes and checkCameraPermissions skip the reflected field.
     */
    public static boolean permissionIsNormal() {
        return !RomTrait.isOppo() && !RomTrait.isVivo() && !RomTrait.isOnePlus();
    }

    /**
     * PermissionChecker can also report an app-op denial; only PERMISSION_GRANTED counts as true
     * here.
     */
    public static boolean selfPermissionGranted(Context context, String permission) {
        return PermissionChecker.checkSelfPermission(context, permission)
                == PermissionChecker.PERMISSION_GRANTED;
    }
}
