/*
 * Checks through PackageManager whether a package is installed, behind a lazily created shared
 * instance.
 */
package com.norsarix.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * 程序是否安装的帮助类
 */
public class IsAppInstallationUtils {

    private static IsAppInstallationUtils installationUtils = null; //是否安装的帮助类

    //获取 IsAppInstallationUtils()
    public static IsAppInstallationUtils getTools() {
        if (null == installationUtils) {
            // Created on the first call and reused afterwards.
            installationUtils = new IsAppInstallationUtils();
        }
        return installationUtils;
    }

    /**
     * 判断是否安装
     *
     * @param packageName
     * @return
     */
    public boolean isInstalled(Context context, String packageName) {
        // An empty name gives false. packageName must not be null, because its length is read.
        if ("".equals(packageName) || packageName.length() <= 0)
            return false;

        PackageInfo packageInfo;
        try {
            // Flag 0 asks for no extra details. getPackageInfo throws NameNotFoundException when
            // the package is absent, which becomes false.
            packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            packageInfo = null;
        }
        return packageInfo != null;
    }
}
