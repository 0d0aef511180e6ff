// Stand-in for SoulPermission's Permission bean (not served): one permission name and its grant result.
package com.qw.soul.permission.bean;

public class Permission {

    public final String permissionName;
    public final int grantResult;

    public Permission(String permissionName, int grantResult) {
        this.permissionName = permissionName;
        this.grantResult = grantResult;
    }
}
