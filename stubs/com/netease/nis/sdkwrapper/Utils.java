// Stand-in for NetEase Yidun's sdkwrapper Utils (not served). rL dispatches into code hidden from readers; nothing of it
// is reconstructed here, so every call fails.
package com.netease.nis.sdkwrapper;

public class Utils {

    public static Object rL(Object[] args) {
        throw new UnsupportedOperationException("hardened code is not available in this build");
    }
}
