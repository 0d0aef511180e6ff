package com.fenretix.sdk.wepay.kernel.storage;

import android.os.Environment;

/**
 * Kinds of SDK directories, named like Environment.DIRECTORY_*.
 */
public enum WbxStorageType {
    DIRECTORY_DOCUMENTS(Environment.DIRECTORY_DOCUMENTS);

    private final String env;

    WbxStorageType(String env) {
        this.env = env;
    }

    public String getEnv() {
        return env;
    }
}
