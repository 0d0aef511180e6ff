// Stand-in for Tencent TUIKit's ConversationProvider (tuiconversation, not served): with no IM service on this host there
// are no conversations, so clearing every unread count succeeds at once.
package com.tencent.qcloud.tuikit.tuiconversation.model;

import com.tencent.qcloud.tuikit.timcommon.component.interfaces.IUIKitCallback;

public class ConversationProvider {

    public void clearAllUnreadMessage(IUIKitCallback<Void> callback) {
        if (callback != null) {
            callback.onSuccess(null);
        }
    }
}
