// Stand-in for Tencent TUIKit's TUICore (not served): its chat screens are not part of this build, so opening one by
// name opens nothing; the stand-in keeps the last request (screen name and parameters) so a run can tell it was made.
package com.tencent.qcloud.tuicore;

import android.os.Bundle;

public class TUICore {
    public static String lastActivity;
    public static Bundle lastParam;

    public static void startActivity(String activityName, Bundle param) {
        lastActivity = activityName;
        lastParam = param;
    }
}
