package com.fenretix.sdk.wepay.platform.app.delegate;

import android.content.Intent;

/**
 * Builds launch Intents that carry an action for the activity to respond to, with the second form
 * adding a delay before the listener runs.
 */
public interface WbxNotifyActivityDelegate {
    String ACTION = "WBX_NOTIFY_ACTIVITY_ACTION";
    String DELAY = "WBX_NOTIFY_ACTIVITY_DELAY";

    /**
     * 生成响应指令的启动{@link Intent}
     *
     * @param action    接收的操作指令
     * @param listener  回调
     * @return  接收指令的启动{@link Intent}
     */
    Intent responseIntent(String action, WbxNotifyActivityDelegateImpl.OnStartResponseListener listener);

    /**
     * 生成延时响应指令的启动{@link Intent}
     *
     * @param action    接收的操作指令
     * @param delay     延时执行的时间
     * @param listener  回调
     * @return  接收指令的启动{@link Intent}
     */
    Intent responseIntent(String action, long delay, WbxNotifyActivityDelegateImpl.OnStartResponseListener listener);
}
