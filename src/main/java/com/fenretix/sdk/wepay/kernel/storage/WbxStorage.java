package com.fenretix.sdk.wepay.kernel.storage;

import java.io.File;

/**
 * Where the SDK keeps its files (the key store): app-specific external storage when readable,
 * otherwise internal files.
 */
public interface WbxStorage {

    static WbxStorage getInstance() {
        return WbxStorageImpl.getInstance();
    }

    File getExternalStorageParentFile(WbxStorageType storageType);

    File getInternalStorageParentFile(WbxStorageType storageType);

    /**
     * The directory chosen before, else external, else internal.
     */
    File getStorageParentFileCompat(WbxStorageType storageType);

    boolean isInternalStorageParentFile(File file);

    /**
     * Forgets the chosen directories.
     */
    void clear();
}
