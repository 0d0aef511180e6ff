/*
 * Chooses and remembers a parent directory for each WbxStorageType. It prefers the app-specific
 * external files directory and falls back to a directory of the same env name under the internal
 * files directory. The chosen path is saved in a private SharedPreferences file under
 * "EXTERNAL_STORAGE_" plus the type's env. getStorageParentFileCompat reuses a saved path while it
 * is still usable and otherwise recomputes it. Every path comes from the application context held
 * by WbxContext.
 */
package com.fenretix.sdk.wepay.kernel.storage;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenretix.permissions.PermissionSettings;
import com.fenretix.permissions.PermissionUtils;
import com.fenretix.sdk.wepay.kernel.installer.WbxContext;
import com.fenretix.utils.extentions.StringX;
import com.fenretix.utils.property.Lazy;

import java.io.File;

class WbxStorageImpl implements WbxStorage {
    /**
     * Holder of the WbxStorage singleton.
     */
    public static final class Helper {
        /**
         * Holder idiom: the instance is built when Helper is first loaded, which happens on the
         * first getInstance call.
         */
        public static final WbxStorage instance = new WbxStorageImpl();
    }

    public static WbxStorage getInstance() {
        return Helper.instance;
    }

    /**
     * Opened on first use, so constructing the singleton does not yet need the application
     * context.
     */
    public final Lazy<SharedPreferences> preferences = new Lazy<>(this::loadPreferences);

    public WbxStorageImpl() {
    }

    private SharedPreferences loadPreferences() {
        return WbxContext.getInstance().getApplicationContext().getSharedPreferences("WBX_PATH_CONFIG", Context.MODE_PRIVATE);
    }

    @Override
    public @Nullable File getExternalStorageParentFile(final WbxStorageType storageType) {
        final Context context = WbxContext.getInstance().getApplicationContext();
        boolean granted = PermissionSettings.INSTANCE.checkPermission(context, PermissionUtils.getReadMediaImagesPermissionList());
        boolean mounted = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());

        if (!mounted) return null;
        if (!granted) return useInternalStorage(storageType);
        PackageInfo packageInfo = null;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_CONFIGURATIONS);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (packageInfo == null) return useInternalStorage(storageType);
        File file = context.getExternalFilesDir(storageType.getEnv());
        if (file == null) return useInternalStorage(storageType);
        preferences.get().edit().putString("EXTERNAL_STORAGE_" + storageType.getEnv(), file.getPath()).apply();
        file.mkdirs();
        return file;
    }

    @Override
    public @NonNull File getInternalStorageParentFile(final WbxStorageType storageType) {
        // Builds the path only; the directory is not created here or in useInternalStorage.
        return new File(WbxContext.getInstance().getApplicationContext().getFilesDir(), storageType.getEnv());
    }

    @Override
    public @Nullable File getStorageParentFileCompat(final WbxStorageType storageType) {
        final Context context = WbxContext.getInstance().getApplicationContext();
        boolean granted = PermissionSettings.INSTANCE.checkPermission(context, PermissionUtils.getReadMediaImagesPermissionList());
        {
            String location = preferences.get().getString("EXTERNAL_STORAGE_" + storageType.getEnv(), StringX.empty());
            if (!TextUtils.isEmpty(location)) {
                File file = new File(location);
                if (file.getPath().startsWith("/data")) return file;
                if (file.getPath().startsWith("/storage") && granted && Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) return file;
            }
        }
        File file = getExternalStorageParentFile(storageType);
        if (file == null) return getInternalStorageParentFile(storageType);
        return file;
    }

    @Override
    public boolean isInternalStorageParentFile(final File file) {
        String internal = WbxContext.getInstance().getApplicationContext().getFilesDir().getPath();
        String pth = file.getPath();
        return pth.startsWith(internal);
    }

    public final File useInternalStorage(final WbxStorageType storageType) {
        File file = getInternalStorageParentFile(storageType);
        final String value = file.getPath();
        // Records the internal path under the same key as external results, so the compat lookup
        // later sees a /data path and returns it directly.
        preferences.get().edit().putString("EXTERNAL_STORAGE_" + storageType.getEnv(), value).apply();
        return file;
    }

    @Override
    public void clear() {
        // Removes every saved path, so the next compat call recomputes each directory.
        preferences.get().edit().clear().apply();
    }
}
