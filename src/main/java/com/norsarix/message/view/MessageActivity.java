package com.norsarix.message.view;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.norsarix.message.R;
import com.norsarix.message.contract.MessageContract;
import com.norsarix.message.model.MessageModel;
import com.norsarix.message.presenter.MessagePresenter;
import com.norsarix.mvp.api.ApiAppId;
import com.norsarix.mvp.bean.BaseEntity;
import com.norsarix.mvp.bean.MessageClearEntity;
import com.norsarix.mvp.bean.MessageCountEntity;
import com.norsarix.mvp.view.BaseMvpActivity;
import com.norsarix.utils.SharedPreferencesUtils;
import com.norsarix.utils.ToastUtils;

/**
 * 消息中心：聊天、交易物流（未读数）、系统通知三个入口，以及全部已读。
 */
@Route(path = "/message/MessageActivity")
public class MessageActivity extends BaseMvpActivity<MessagePresenter> implements MessageContract.MessageIView {

    private MessagePresenter mMessagePresenter;
    private TextView transactionCount;
    private long userId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message;
    }

    @Override
    protected void initView() {
        getWindow().setBackgroundDrawable(getResources().getDrawable(R.drawable.bkcolor));
        getWindow().setStatusBarColor(getResources().getColor(R.color.bkcolor));
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);//设置状态栏字体颜色
        userId = Long.parseLong(SharedPreferencesUtils.sharedPreferencesGetString("userId", ""));
        mMessagePresenter = new MessagePresenter(new MessageModel(), this);
        transactionCount = findViewById(R.id.message_transaction_count);

        findViewById(R.id.message_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        findViewById(R.id.message_chat).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MessageActivity.this, ChatListActivity.class));
            }
        });
        findViewById(R.id.message_transaction).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MessageActivity.this, TransactionLogisticsActivity.class));
            }
        });
        findViewById(R.id.message_system).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MessageActivity.this, SystemNotificationActivity.class));
            }
        });
        findViewById(R.id.message_clear).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMessagePresenter.requestMessageClearMain(Long.parseLong(ApiAppId.AppId), userId);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 从各消息页返回时刷新未读数
        mMessagePresenter.requestMessageCount(Long.parseLong(ApiAppId.AppId), userId);
    }

    @Override
    public void refreshCount(BaseEntity baseEntity) {
        MessageCountEntity messageCountEntity = (MessageCountEntity) baseEntity;
        if (messageCountEntity.getCode() == 401 || messageCountEntity.getCode() == 402) {
            ARouter.getInstance().build("/Login/VerifyLoginActivity").navigation();
            return;
        }
        int count = messageCountEntity.getCode() == 200 ? messageCountEntity.getData() : 0;
        transactionCount.setText(String.valueOf(count));
        transactionCount.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void refreshClearMain(BaseEntity baseEntity) {
        MessageClearEntity clearEntity = (MessageClearEntity) baseEntity;
        if (clearEntity.getCode() == 200) {
            ToastUtils.makeToast(this, "已清除");
            mMessagePresenter.requestMessageCount(Long.parseLong(ApiAppId.AppId), userId);
        } else {
            ToastUtils.makeToast(this, "" + clearEntity.getMessage());
        }
    }

    @Override
    public void failCount(Throwable throwable) {
        transactionCount.setVisibility(View.GONE);
    }

    @Override
    public void failClearMain(Throwable throwable) {

    }

    @Override
    public void refresh(BaseEntity baseEntity) {

    }

    @Override
    public void fail(Throwable throwable) {

    }

    @Override
    public void refreshClear(BaseEntity baseEntity) {

    }

    @Override
    public void failClear(Throwable throwable) {

    }
}
