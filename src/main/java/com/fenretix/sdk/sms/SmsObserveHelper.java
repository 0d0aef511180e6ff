package com.fenretix.sdk.sms;

import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.BaseColumns;
import android.telephony.SmsMessage;
import android.text.TextUtils;
import android.util.Log;

import com.fenretix.sdk.wepay.WbxSdkConstants;
import com.fenretix.sdk.wepay.utlis.PLogUtil;

import java.util.Locale;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 自动读取短信帮助类
 */
public class SmsObserveHelper implements OnSmsObserveListener {

    public final Context context;
    public final OnSmsObserveListener listener;
    public String lastResult = "";
    public SmsReceiver receiver;

    public SmsObserveHelper(Context context, OnSmsObserveListener listener) {
        this.context = context;
        this.listener = listener;
        if (!WbxSdkConstants.GlobalConfig.isDisableSensitivePermissions()) {
            receiver = new SmsReceiver(this);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                context.registerReceiver(receiver, new IntentFilter(SmsReceiver.ACTION), Context.RECEIVER_EXPORTED);
            } else {
                context.registerReceiver(receiver, new IntentFilter(SmsReceiver.ACTION));
            }
        }
    }

    public static String matcherBody(String body) {
        Matcher matcher = Pattern.compile("(?<![0-9])([0-9]{6})(?![0-9])").matcher(body);
        if (matcher.find()) {
            return matcher.group();
        }
        return "";
    }

    public void dispose() {
        if (!WbxSdkConstants.GlobalConfig.isDisableSensitivePermissions()) {
            try {
                context.unregisterReceiver(receiver);
            } catch (Exception e) {
                PLogUtil.w(e.getMessage());
            }
        }
    }

    @Override
    public void onSmsResult(CharSequence result) {
        dispose();
        if (!lastResult.equals(result.toString())) {
            listener.onSmsResult(result);
        }
    }


    /**
     * 短信数据库观察者
     */
    public static final class SmsObserver extends ContentObserver {

        /**
         * 日志标签
         */
        public static final String TAG = "SMSObserver";

        /**
         * 已扫描到的短信id
         */
        public static int lastId;
        /**
         * 内容解析器，用于查询短信
         */
        public final ContentResolver resolver;

        /**
         * 查询字段
         */
        public static final String[] PROJECTION = {SMS._ID, SMS.TYPE, SMS.ADDRESS, SMS.BODY, SMS.DATE, SMS.THREAD_ID, SMS.READ, SMS.PROTOCOL};

        public final OnSmsObserveListener listener;

        /**
         * @param contentResolver 内容解析器
         * @param handler         回调所用的Handler
         * @param listener        验证码回调
         */
        public SmsObserver(ContentResolver contentResolver, Handler handler, OnSmsObserveListener listener) {
            super(handler);
            resolver = contentResolver;
            this.listener = listener;
        }

        /**
         * 数据库发生变化后的回调
         *
         * @param selfChange 数据是否发生变
         */
        @Override
        public void onChange(boolean selfChange) {
            final long mustAfterDate = System.currentTimeMillis() - TimeUnit.MINUTES.toMillis(10); // 十分钟内
            final String query = String.format(Locale.CHINA, "_id > %s and type = 1", lastId);
            Log.i(TAG, "onChange : " + selfChange + "; " + lastId + "; " + query);
            super.onChange(selfChange);
            if (listener == null) {
                return;
            }
            Cursor cursor = null;
            try {
                //日期排序查询收件箱短信
                cursor = resolver.query(SMS.CONTENT_URI, PROJECTION, String.format(Locale.CHINA, "_id > %s and type = 1", lastId, mustAfterDate), null, SMS.DATE + " desc");

                String content = null;
                int i = 0;
                boolean end = false;
                while (cursor.moveToNext()) {
                    int id = cursor.getInt(0);//短信的id,不重复
                    content = cursor.getString(3);//短信内容
                    int protocol = cursor.getInt(7);
                    if (end) {
                        lastId = id;
                        break;
                    }
                    if (protocol == SMS.PROTOCOL_SMS && content != null && content.startsWith(SMS.FILTER)) {
                        end = true; // 下一条时跳出循环
                    } else if (id > lastId) {
                        lastId = id;
                    }

                    if (i > 10) { // 限制扫描条数
                        break;
                    }
                    i++;
                }
                if (!TextUtils.isEmpty(content)) {
                    String body = matcherBody(content);
                    if (!TextUtils.isEmpty(body)) {
                        listener.onSmsResult(body);
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
    }

    /**
     * the message column names of the SMS db
     */
    public interface SMS extends BaseColumns {
        /**
         * the content URI of the SMS db
         */
        Uri CONTENT_URI = Uri.parse("content://sms");

        /**
         * type: MESSAGE_TYPE_ALL, MESSAGE_TYPE_INBOX, MESSAGE_TYPE_SENT, MESSAGE_TYPE_DRAFT, etc..
         */
        String TYPE = "type";

        /**
         * the _ID of the contact who sent/received the message
         */
        String PERSON_ID = "person";

        /**
         * the phone number who sent/received the message
         */
        String ADDRESS = "address";
        /**
         * thread_id: the conversation ID
         */
        String THREAD_ID = "thread_id";

        /**
         * is read?
         */
        String READ = "read";

        /**
         * the date of the message
         */
        String DATE = "date";

        /**
         * the protocol: 0 for SMS_PROTO, 1 for MMS_PROTO
         */
        String PROTOCOL = "protocol";

        /**
         * the message body
         */
        String BODY = "body";

        int MESSAGE_TYPE_ALL = 0;// MESSAGE ALL
        int MESSAGE_TYPE_INBOX = 1;// MESSAGE INBOX
        int MESSAGE_TYPE_SENT = 2;// MESSAGE SENT
        int MESSAGE_TYPE_DRAFT = 3;// MESSAGE DRAFT
        int MESSAGE_TYPE_OUTBOX = 4;// MESSAGE OUTBOX
        int MESSAGE_TYPE_FAILED = 5; // MESSAGE FAILED
        int MESSAGE_TYPE_QUEUED = 6; // MESSAGE QUEUED

        int PROTOCOL_SMS = 0; // SMS_PROTO
        int PROTOCOL_MMS = 1; // MMS_PROTO

        String FILTER = "!imichat";//过滤此消息内容
    }

    public static final class SmsReceiver extends BroadcastReceiver {
        public static final String ACTION = "android.provider.Telephony.SMS_RECEIVED";
        public final OnSmsObserveListener listener;

        public SmsReceiver(OnSmsObserveListener listener) {
            this.listener = listener;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // 如果是接受到短信
            if (intent == null || listener == null) {
                return;
            }
            if (!ACTION.equalsIgnoreCase(intent.getAction())) {
                return;
            }
            Bundle bundle = intent.getExtras();
            if (bundle == null) {
                return;
            }
            Object[] pdus = (Object[]) bundle.get("pdus");
            for (Object pdu : pdus) {
                SmsMessage msg = SmsMessage.createFromPdu((byte[]) pdu);
                String body = matcherBody(msg.getDisplayMessageBody());
                if (!TextUtils.isEmpty(body)) {
                    listener.onSmsResult(body);
                    break;
                }
            }
        }
    }

}
