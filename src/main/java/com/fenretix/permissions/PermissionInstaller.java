/*
 * Uses the ContentProvider lifecycle only for onCreate, which stores the Application and fills the
 * two static permission maps; the query, insert, update, delete and getType methods do nothing.
 * The getters hand out copies of the maps, so callers cannot change the shared ones, though the
 * lists inside the group map are the same objects.
 */
package com.fenretix.permissions;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * to initialize permissionList and impl {@link Application}
 */
public class PermissionInstaller extends ContentProvider {

    @SuppressLint("StaticFieldLeak")
    private static Application mApplication;

    private static final Map<Permission, PermissionGroup> PERMISSION_MAP = new HashMap<>();

    private static final Map<PermissionGroup, List<Permission>> PERMISSION_GROUP_MAP = new HashMap<>();

    public static Application getApp() {
        return mApplication;
    }


    public static Map<PermissionGroup, List<Permission>> getPermissionGroupMap() {
        return new HashMap<>(PERMISSION_GROUP_MAP);
    }

    public static Map<Permission, PermissionGroup> getPermissionMap() {
        return new HashMap<>(PERMISSION_MAP);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    /**
     * A non-Application context is replaced by its application context; a null context leaves
     * mApplication null, and getApp then returns null to every caller.
     */
    @Override
    public boolean onCreate() {
        try {
            Context context = getContext();
            if (context instanceof Application) {
                mApplication = (Application) context;
            } else if (context != null) {
                mApplication = (Application) context.getApplicationContext();
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        // The group map is filled before the permission map; both are plain HashMaps written here
        // and afterwards only copied by the getters.
        PermissionUtils.setGroupOfPlatformPermission(PERMISSION_GROUP_MAP);
        PermissionUtils.setPlatformPermissionsForGroup(PERMISSION_MAP);
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection,
                        String[] selectionArgs, String sortOrder) {
        return null;
    }


    @Override
    public int update(Uri uri, ContentValues values, String selection,
                      String[] selectionArgs) {
        return 0;
    }

}
