// Stand-in for Tencent TUIKit's TUICore (not served): its chat screens are not part of this build, so opening one by
// name does nothing.
package com.tencent.qcloud.tuicore;

import android.os.Bundle;

public class TUICore {

    public static void startActivity(String activityName, Bundle param) {
    }
}
