/*
 * Fills the activity's fields annotated with @FindViewById with views, using reflection when
 * onActivityInitView runs. The resource id name comes from the annotation value, or, when that is
 * empty, from the field name. That name is resolved through getIdentifier, and the view found is
 * assigned to the field.
 */
package com.fenretix.sdk.wepay.platform.app.delegate;

import android.app.Activity;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.fenretix.sdk.wepay.platform.app.FindViewById;

import java.lang.reflect.Field;
import java.util.Locale;

public class WbxFindViewActivityDelegateImpl extends WbxActivityLifecycleDelegateAdapter {

    @Override
    public void onActivityInitView(@NonNull Activity activity) {
        // getDeclaredFields returns only fields of the runtime class, so annotated fields in
        // superclasses are not filled.
        Field[] declaredFields = activity.getClass().getDeclaredFields();
        FindViewById findViewById;
        for (Field f : declaredFields) {
            if ((findViewById = f.getAnnotation(FindViewById.class)) == null)
                continue;
            try {
                f.setAccessible(true);
                String viewIdName = findViewById.value();
                // Example with assumed settings: field mTitleText, with removeFirstLetter set to
                // "m" and useFirstLetterHump true, becomes TitleText and then titleText.
                if (TextUtils.isEmpty(viewIdName)) {
                    viewIdName = f.getName();
                    if (viewIdName.startsWith(findViewById.removeFirstLetter()))
                        viewIdName = viewIdName.substring(findViewById.removeFirstLetter().length());

                    if (findViewById.useFirstLetterHump())
                        viewIdName = viewIdName.substring(0, 1).toLowerCase(Locale.ROOT) + viewIdName.substring(1);
                }

                int viewId = activity.getResources().getIdentifier(viewIdName, "id", activity.getPackageName());
                f.set(activity, activity.findViewById(viewId));
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } finally {
                // In finally, so accessibility is reset even when the set fails.
                f.setAccessible(false);
            }
        }
    }
}
