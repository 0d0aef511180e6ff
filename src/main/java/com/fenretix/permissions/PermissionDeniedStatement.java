package com.fenretix.permissions;

import android.text.SpannableStringBuilder;

/**
 * Texts shown when permissions of a group were denied, or denied for good.
 */
public interface PermissionDeniedStatement {
    SpannableStringBuilder getDeniedHint(PermissionGroup permissionGroup);

    SpannableStringBuilder getNeverHint(PermissionGroup permissionGroup);
}
