package com.fenretix.sdk.wepay.kernel.biz.paycode;

import android.content.ContentValues;
import android.database.Cursor;

/**
 * A row of the BATCH table: one download of paycodes.
 */
public class BatchEntity {
    private final String androidId;
    private final String merchantId;
    private final String batchId;
    private final int paycodeCount;
    private final String expireTime;
    private final String createTime;
    private final String updateTime;
    private final BatchStatus usageStatus;

    public BatchEntity(String androidId, String merchantId, String batchId, int paycodeCount,
                       String expireTime, String createTime, String updateTime, BatchStatus usageStatus) {
        this.androidId = androidId;
        this.merchantId = merchantId;
        this.batchId = batchId;
        this.paycodeCount = paycodeCount;
        this.expireTime = expireTime;
        this.createTime = createTime;
        this.updateTime = updateTime;
        this.usageStatus = usageStatus;
    }

    public BatchEntity(Cursor cursor) {
        androidId = cursor.getString(cursor.getColumnIndexOrThrow(BatchColumns.ANDROID_ID.name()));
        merchantId = cursor.getString(cursor.getColumnIndexOrThrow(BatchColumns.MERCHANT_ID.name()));
        batchId = cursor.getString(cursor.getColumnIndexOrThrow(BatchColumns.BATCH_ID.name()));
        paycodeCount = cursor.getInt(cursor.getColumnIndexOrThrow(BatchColumns.PAYCODE_COUNT.name()));
        expireTime = cursor.getString(cursor.getColumnIndexOrThrow(BatchColumns.EXPIRE_TIME.name()));
        createTime = cursor.getString(cursor.getColumnIndexOrThrow(BatchColumns.CREATE_TIME.name()));
        updateTime = cursor.getString(cursor.getColumnIndexOrThrow(BatchColumns.UPDATE_TIME.name()));
        int status = cursor.getInt(cursor.getColumnIndexOrThrow(BatchColumns.USAGE_STATUS.name()));
        BatchStatus found = BatchStatus.UNUSED;
        for (BatchStatus value : BatchStatus.values()) {
            if (value.getStatus() == status) found = value;
        }
        usageStatus = found;
    }

    public String getBatchId() {
        return batchId;
    }

    public String getExpireTime() {
        return expireTime;
    }

    /**
     * A new, unused batch of the given wallet.
     */
    public ContentValues toContentValuesForNewInsert(String walletId) {
        ContentValues values = new ContentValues();
        values.put(BatchColumns.BATCH_ID.name(), batchId);
        values.put(BatchColumns.ANDROID_ID.name(), androidId);
        values.put(BatchColumns.MERCHANT_ID.name(), merchantId);
        values.put(BatchColumns.WALLET_ID.name(), walletId);
        values.put(BatchColumns.PAYCODE_COUNT.name(), paycodeCount);
        values.put(BatchColumns.EXPIRE_TIME.name(), expireTime);
        values.put(BatchColumns.CREATE_TIME.name(), createTime);
        values.put(BatchColumns.USAGE_STATUS.name(), BatchStatus.UNUSED.getStatus());
        return values;
    }
}
