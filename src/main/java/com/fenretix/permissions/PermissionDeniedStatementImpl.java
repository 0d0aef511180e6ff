/*
 * Builds styled hint text for a denied permission group as SpannableStringBuilder objects.
 * getDeniedHint gives a bold group label followed by the pick text, a bold-italic refuse text and
 * a closing text; getNeverHint gives the needs-acquired text followed by the group label. Every
 * string is a resource read through PermissionInstaller.getApp(), so the provider's onCreate must
 * have stored the Application before either method is called. Group names are matched
 * case-insensitively against the platform group constants, and unmatched names fall back to the
 * default label.
 */
package com.fenretix.permissions;

import android.Manifest;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;

import com.fenretix.sdk.wepay.R;
import com.fenretix.utils.extentions.AndroidX;

/**
 * Package-private and final, so it is reached only through the PermissionDeniedStatement type from
 * this package.
 */
final class PermissionDeniedStatementImpl implements PermissionDeniedStatement {
    /**
     * The constructor holds no state; both methods depend only on their argument and the
     * application resources.
     */
    public PermissionDeniedStatementImpl() {}

    /**
     * A null group leaves out the label entirely, so the result starts straight with the pick
     * text.
     */
    @Override
    public SpannableStringBuilder getDeniedHint(PermissionGroup permissionGroup) {
        // A fresh builder per call, so the caller may style or change it further without affecting
        // later hints.
        SpannableStringBuilder builder = new SpannableStringBuilder();
        if (null != permissionGroup) {
            // The chain compares permissionGroup.get() against each constant with
            // equalsIgnoreCase; a null group value matches none of them and ends in the default
            // label. Each constant string is distinct, so the order of branches does not change
            // which label is picked.
            if (Manifest.permission_group.ACTIVITY_RECOGNITION.equalsIgnoreCase(permissionGroup.get())) {
                // Each label resource is fetched with getText, which keeps any styling in the
                // resource, and is passed with a new StyleSpan, so spans are never shared between
                // builders.
                builder.append(AndroidX.getSpan(PermissionInstaller.getApp().getText(R.string.ehk_permissions_txt_activity_recognition), new StyleSpan(Typeface.BOLD)));
            } else if (Manifest.permission_group.CAMERA.equalsIgnoreCase(permissionGroup.get())) {
                builder.append(AndroidX.getSpan(PermissionInstaller.getApp().getText(R.string.ehk_permissions_txt_camera), new StyleSpan(Typeface.BOLD)));
            } else if (Manifest.permission_group.CALENDAR.equalsIgnoreCase(permissionGroup.get())) {
                builder.append(AndroidX.getSpan(PermissionInstaller.getApp().getText(R.string.ehk_permissions_txt_calendar), new StyleSpan(Typeface.BOLD)));
            } else if (Manifest.permission_group.CONTACTS.equalsIgnoreCase(permissionGroup.get())) {
                builder.append(AndroidX.getSpan(PermissionInstaller.getApp().getText(R.string.ehk_permissions_txt_contacts), new StyleSpan(Typeface.BOLD)));
            } else if (Manifest.permission_group.CALL_LOG.equalsIgnoreCase(permissionGroup.get())) {
                builder.append(AndroidX.getSpan(PermissionInstaller.getApp().getText(R.string.ehk_permissions_txt_call_log), new StyleSpan(Typeface.BOLD)));
            } else if (Manifest.permission_group.LOCATION.equalsIgnoreCase(permissionGroup.get())) {
                builder.append(AndroidX.getSpan(PermissionInstaller.getApp().getText(R.string.ehk_permissions_txt_location), new StyleSpan(Typeface.BOLD)));
            } else if (Manifest.permission_group.MICROPHONE.equalsIgnoreCase(permissionGroup.get())) {
                builder.append(AndroidX.getSpan(PermissionInstaller.getApp().getText(R.string.ehk_permissions_txt_microphone), new StyleSpan(Typeface.BOLD)));
            } else if (Manifest.permission_group.NOTIFICATIONS.equalsIgnoreCase(permissionGroup.get())) {
                // Manifest.permission_group constants are compile-time strings inlined into this
                // class, so comparing against newer groups such as NOTIFICATIONS needs no
                // API-level guard.
                builder.append(AndroidX.getSpan(PermissionInstaller.getApp().getText(R.string.ehk_permissions_txt_notifications), new StyleSpan(Typeface.BOLD)));
            } else if (Manifest.permission_group.NEARBY_DEVICES.equalsIgnoreCase(permissionGroup.get())) {
                builder.append(AndroidX.getSpan(PermissionInstaller.getApp().getText(R.string.ehk_permissions_txt_nearby_devices), new StyleSpan(Typeface.BOLD)));
            } else if (Manifest.permission_group.PHONE.equalsIgnoreCase(permissionGroup.get())) {
                builder.append(AndroidX.getSpan(PermissionInstaller.getApp().getText(R.string.ehk_permissions_txt_phone), new StyleSpan(Typeface.BOLD)));
            } else if (Manifest.permission_group.READ_MEDIA_VISUAL.equalsIgnoreCase(permissionGroup.get())) {
                builder.append(AndroidX.getSpan(PermissionInstaller.getApp().getText(R.string.ehk_permissions_txt_read_media_visual), new StyleSpan(Typeface.BOLD)));
            } else if (Manifest.permission_group.READ_MEDIA_AURAL.equalsIgnoreCase(permissionGroup.get())) {
                builder.append(AndroidX.getSpan(PermissionInstaller.getApp().getText(R.string.ehk_permissions_txt_read_media_aural), new StyleSpan(Typeface.BOLD)));
            } else if (Manifest.permission_group.STORAGE.equalsIgnoreCase(permissionGroup.get())) {
                builder.append(AndroidX.getSpan(PermissionInstaller.getApp().getText(R.string.ehk_permissions_txt_storage), new StyleSpan(Typeface.BOLD)));
            } else if (Manifest.permission_group.SMS.equalsIgnoreCase(permissionGroup.get())) {
                builder.append(AndroidX.getSpan(PermissionInstaller.getApp().getText(R.string.ehk_permissions_txt_sms), new StyleSpan(Typeface.BOLD)));
            } else if (Manifest.permission_group.SENSORS.equalsIgnoreCase(permissionGroup.get())) {
                builder.append(AndroidX.getSpan(PermissionInstaller.getApp().getText(R.string.ehk_permissions_txt_sensors), new StyleSpan(Typeface.BOLD)));
            } else {
                // Any group outside the fifteen named ones, including PermissionGroup.UNDEFINED,
                // gets the bold default label.
                builder.append(AndroidX.getSpan(PermissionInstaller.getApp().getText(R.string.ehk_permissions_txt_default_permission), new StyleSpan(Typeface.BOLD)));
            }
        }
        // These three parts follow whatever label was added and are appended for every input, null
        // included; only the middle one carries a span, BOLD_ITALIC.
        builder.append(PermissionInstaller.getApp().getText(R.string.ehk_permissions_txt_pick));
        builder.append(AndroidX.getSpan(PermissionInstaller.getApp().getText(R.string.ehk_permissions_txt_refuse_ask_no_more), new StyleSpan(Typeface.BOLD_ITALIC)));
        // For the CAMERA group the returned builder holds the bold camera label, the pick text,
        // the bold-italic refuse text and this closing text, in that order.
        builder.append(PermissionInstaller.getApp().getText(R.string.ehk_permissions_txt_related_features_will_no_longer_be_supported));
        return builder;
    }

    /**
     * Unlike getDeniedHint, this hint has no trailing text; it is the needs-acquired prefix plus
     * one label.
     */
    @Override
    public SpannableStringBuilder getNeverHint(PermissionGroup permissionGroup) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        // getText is used rather than getString, so styling inside the string resources is kept in
        // the hint.
        builder.append(PermissionInstaller.getApp().getText(R.string.ehk_permissions_txt_app_needs_acquired));
        if (null == permissionGroup) {
            // The null-group label here is appended without the bold span that the default label
            // gets for an unmatched non-null group.
            builder.append(PermissionInstaller.getApp().getText(R.string.ehk_permissions_txt_default_permission));
            return builder;
        }

        // Same fifteen-way case-insensitive match as in getDeniedHint, each label in bold.
        if (Manifest.permission_group.ACTIVITY_RECOGNITION.equalsIgnoreCase(permissionGroup.get())) {
            builder.append(AndroidX.getSpan(PermissionInstaller.getApp().getText(R.string.ehk_permissions_txt_activity_recognition), new StyleSpan(Typeface.BOLD)));
        } else if (Manifest.permission_group.CAMERA.equalsIgnoreCase(permissionGroup.get())) {
            builder.append(AndroidX.getSpan(PermissionInstaller.getApp().getText(R.string.ehk_permissions_txt_camera), new StyleSpan(Typeface.BOLD)));
        } else if (Manifest.permission_group.CALENDAR.equalsIgnoreCase(permissionGroup.get())) {
            builder.append(AndroidX.getSpan(PermissionInstaller.getApp().getText(R.string.ehk_permissions_txt_calendar), new StyleSpan(Typeface.BOLD)));
        } else if (Manifest.permission_group.CONTACTS.equalsIgnoreCase(permissionGroup.get())) {
            builder.append(AndroidX.getSpan(PermissionInstaller.getApp().getText(R.string.ehk_permissions_txt_contacts), new StyleSpan(Typeface.BOLD)));
        } else if (Manifest.permission_group.CALL_LOG.equalsIgnoreCase(permissionGroup.get())) {
            builder.append(AndroidX.getSpan(PermissionInstaller.getApp().getText(R.string.ehk_permissions_txt_call_log), new StyleSpan(Typeface.BOLD)));
        } else if (Manifest.permission_group.LOCATION.equalsIgnoreCase(permissionGroup.get())) {
            builder.append(AndroidX.getSpan(PermissionInstaller.getApp().getText(R.string.ehk_permissions_txt_location), new StyleSpan(Typeface.BOLD)));
        } else if (Manifest.permission_group.MICROPHONE.equalsIgnoreCase(permissionGroup.get())) {
            builder.append(AndroidX.getSpan(PermissionInstaller.getApp().getText(R.string.ehk_permissions_txt_microphone), new StyleSpan(Typeface.BOLD)));
        } else if (Manifest.permission_group.NOTIFICATIONS.equalsIgnoreCase(permissionGroup.get())) {
            builder.append(AndroidX.getSpan(PermissionInstaller.getApp().getText(R.string.ehk_permissions_txt_notifications), new StyleSpan(Typeface.BOLD)));
        } else if (Manifest.permission_group.NEARBY_DEVICES.equalsIgnoreCase(permissionGroup.get())) {
            builder.append(AndroidX.getSpan(PermissionInstaller.getApp().getText(R.string.ehk_permissions_txt_nearby_devices), new StyleSpan(Typeface.BOLD)));
        } else if (Manifest.permission_group.PHONE.equalsIgnoreCase(permissionGroup.get())) {
            builder.append(AndroidX.getSpan(PermissionInstaller.getApp().getText(R.string.ehk_permissions_txt_phone), new StyleSpan(Typeface.BOLD)));
        } else if (Manifest.permission_group.READ_MEDIA_VISUAL.equalsIgnoreCase(permissionGroup.get())) {
            builder.append(AndroidX.getSpan(PermissionInstaller.getApp().getText(R.string.ehk_permissions_txt_read_media_visual), new StyleSpan(Typeface.BOLD)));
        } else if (Manifest.permission_group.READ_MEDIA_AURAL.equalsIgnoreCase(permissionGroup.get())) {
            builder.append(AndroidX.getSpan(PermissionInstaller.getApp().getText(R.string.ehk_permissions_txt_read_media_aural), new StyleSpan(Typeface.BOLD)));
        } else if (Manifest.permission_group.STORAGE.equalsIgnoreCase(permissionGroup.get())) {
            builder.append(AndroidX.getSpan(PermissionInstaller.getApp().getText(R.string.ehk_permissions_txt_storage), new StyleSpan(Typeface.BOLD)));
        } else if (Manifest.permission_group.SMS.equalsIgnoreCase(permissionGroup.get())) {
            builder.append(AndroidX.getSpan(PermissionInstaller.getApp().getText(R.string.ehk_permissions_txt_sms), new StyleSpan(Typeface.BOLD)));
        } else if (Manifest.permission_group.SENSORS.equalsIgnoreCase(permissionGroup.get())) {
            builder.append(AndroidX.getSpan(PermissionInstaller.getApp().getText(R.string.ehk_permissions_txt_sensors), new StyleSpan(Typeface.BOLD)));
        } else {
            // An unmatched group, or one whose get() returns null, ends here with the bold default
            // label.
            builder.append(AndroidX.getSpan(PermissionInstaller.getApp().getText(R.string.ehk_permissions_txt_default_permission), new StyleSpan(Typeface.BOLD)));
        }
        // For CALENDAR the result is the needs-acquired text immediately followed by the bold
        // calendar label, with no separator added in code.
        return builder;
    }
}
