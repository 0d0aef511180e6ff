// Stand-in for Tencent TUIKit's TUIConversationFragment (tuiconversation, not served): the conversation list, empty here
// because no IM service runs on this host.
package com.tencent.qcloud.tuikit.tuiconversation.classicui.page;

import androidx.fragment.app.Fragment;

public class TUIConversationFragment extends Fragment {

    /** Redraws the unread badges after they were cleared; the empty list has none. */
    public void initClearView() {
    }
}
