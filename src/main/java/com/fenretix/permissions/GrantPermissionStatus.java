package com.fenretix.permissions;

/**
 * Outcome reported after a permission request.
 */
public enum GrantPermissionStatus {
    GRANT
}
