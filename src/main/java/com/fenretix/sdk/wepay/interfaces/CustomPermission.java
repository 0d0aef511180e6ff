package com.fenretix.sdk.wepay.interfaces;

import com.fenretix.permissions.PermissionGroup;

/**
 * Texts the SDK shows about permissions; set your own with WalletPay.setCustomPermission.
 */
public interface CustomPermission {
    /**
     * Shown when permissions of the group were denied (they can be asked again).
     */
    CharSequence getDeniedHint(PermissionGroup permissionGroup);

    /**
     * Shown when permissions of the group were denied for good (grant them in the settings).
     */
    CharSequence getNeverHint(PermissionGroup permissionGroup);
}
