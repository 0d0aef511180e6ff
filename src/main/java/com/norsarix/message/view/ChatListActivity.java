/*
 * Shows the chat conversation list inside chat_frame, with a back button and a button that clears
 * all unread messages. onCreate styles the window and opens one fragment transaction that adds a
 * TUIConversationFragment. It then wires both buttons and commits the transaction last. The clear
 * button goes through ConversationProvider.clearAllUnreadMessage. Only when that callback reports
 * success does it ask the fragment to redraw its cleared state and show a toast.
 */
package com.norsarix.message.view;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

import com.norsarix.message.R;
import com.norsarix.utils.ToastUtils;
import com.tencent.qcloud.tuikit.timcommon.component.interfaces.IUIKitCallback;
import com.tencent.qcloud.tuikit.tuiconversation.classicui.page.TUIConversationFragment;
import com.tencent.qcloud.tuikit.tuiconversation.model.ConversationProvider;

/**
 * 聊天会话列表
 */

public class ChatListActivity extends AppCompatActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_list);
        getWindow().setBackgroundDrawable(getResources().getDrawable(R.drawable.bkcolor));
        getWindow().setStatusBarColor(getResources().getColor(R.color.bkcolor));
        // The light-status-bar flag draws dark status-bar icons over the bar colour set just
        // above.
        getWindow().getDecorView().setSystemUiVisibility( View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        // A single provider serves the whole activity and is captured by the clear button's
        // listener.
        final ConversationProvider conversationProvider = new ConversationProvider();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        final TUIConversationFragment tuiConversationFragment = new TUIConversationFragment();
        transaction.add(R.id.chat_frame,  tuiConversationFragment);

        findViewById(R.id.chat_list_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });


        findViewById(R.id.chat_clear_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

               conversationProvider.clearAllUnreadMessage(new IUIKitCallback<Void>() {
                   @Override
                   public void onSuccess(Void data) {
                       // The fragment is redrawn only after the callback reports success, never
                       // ahead of the clear.
                       tuiConversationFragment.initClearView();
                       ToastUtils.makeToast(ChatListActivity.this,"已清除");

                   }

               });

            }
        });
        // The commit runs after the listeners are set, and the fragment is attached asynchronously
        // when the transaction executes.
        transaction.commit();
    }

}
