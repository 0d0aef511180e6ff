/*
 * Holds one payment-code row and converts it to and from the PAYCODE table. The Cursor constructor
 * decrypts CRYPT_PAYCODE, and toContentValuesForNewInsert encrypts the plain code. Both go through
 * EhkJNI with the key from deriveAesKey, so a row reads back only while its stored androidId and
 * batchId match the ones used when it was written.
 */
package com.fenretix.sdk.wepay.kernel.biz.paycode;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

import com.fenretix.crypto.EhkJNI;

import java.io.Serializable;

public class PaycodeEntity implements Serializable {

    private final long id;
    private final String androidId;
    private final String merchantId;
    private final String batchId;
    private final String walletId;
    /**
     * Kept in plain form in memory only; the database holds just the encrypted form.
     */
    private final String paycode;
    private final long displayTime;
    private final String expireTime;
    private final String createTime;
    private final String updateTime;
    private final PaycodeStatus usageStatus;

    public PaycodeEntity(
            long id,
            String androidId,
            String merchantId,
            String batchId,
            String walletId,
            String paycode,
            long displayTime,
            String expireTime,
            String createTime,
            String updateTime,
            PaycodeStatus usageStatus
    ) {
        this.id = id;
        this.androidId = androidId;
        this.merchantId = merchantId;
        this.batchId = batchId;
        this.walletId = walletId;
        this.paycode = paycode;
        this.displayTime = displayTime;
        this.expireTime = expireTime;
        this.createTime = createTime;
        this.updateTime = updateTime;
        this.usageStatus = usageStatus;
    }

    /**
     * Reads the cursor's current row. Each column is found by its enum name, and a missing column
     * makes getColumnIndexOrThrow throw IllegalArgumentException.
     */
    public PaycodeEntity(Cursor cursor) {
        id = cursor.getInt(cursor.getColumnIndexOrThrow(PaycodeColumns.ID.name()));
        androidId = cursor.getString(cursor.getColumnIndexOrThrow(PaycodeColumns.ANDROID_ID.name()));
        merchantId = cursor.getString(cursor.getColumnIndexOrThrow(PaycodeColumns.MERCHANT_ID.name()));
        batchId = cursor.getString(cursor.getColumnIndexOrThrow(PaycodeColumns.BATCH_ID.name()));
        walletId = cursor.getString(cursor.getColumnIndexOrThrow(PaycodeColumns.WALLET_ID.name()));
        final String crypto = cursor.getString(cursor.getColumnIndexOrThrow(PaycodeColumns.CRYPT_PAYCODE.name()));
        // androidId and batchId must already be assigned, because deriveAesKey reads them; moving
        // this line above them would derive the key from unset fields.
        paycode = EhkJNI.aesDecrypt(deriveAesKey(), crypto);
        displayTime = cursor.getLong(cursor.getColumnIndexOrThrow(PaycodeColumns.DISPLAY_TIME.name()));
        expireTime = cursor.getString(cursor.getColumnIndexOrThrow(PaycodeColumns.EXPIRE_TIME.name()));
        createTime = cursor.getString(cursor.getColumnIndexOrThrow(PaycodeColumns.CREATE_TIME.name()));
        updateTime = cursor.getString(cursor.getColumnIndexOrThrow(PaycodeColumns.UPDATE_TIME.name()));
        // The stored integer is mapped back to a status through PaycodeStatus.valueOf.
        usageStatus = PaycodeStatus.valueOf(cursor.getInt(cursor.getColumnIndexOrThrow(PaycodeColumns.USAGE_STATUS.name())));
    }

    /**
     * 使用前9位android_id+batch_id末尾补足16位作为AES密钥,加解密key必须一致
     */
    public final String deriveAesKey() {
        String prefix = androidId;
        if (!TextUtils.isEmpty(prefix) && prefix.length() > 9) {
            prefix = prefix.substring(0, 9);
        }

        // Appends the last 16 minus prefix-length characters of batchId, giving 16 characters in
        // total. A 20-character androidId is cut to 9 characters, plus the last 7 of batchId; a
        // 5-character one is kept whole, plus the last 11. batchId must be at least that long and
        // androidId must be non-null, or substring or length() throws.
        return new StringBuilder().append(prefix).append(batchId.substring((batchId.length() - (16 - prefix.length())))).toString();
    }

    public String getAndroidId() {
        return androidId;
    }

    public String getBatchId() {
        return batchId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public long getDisplayTime() {
        return displayTime;
    }

    public String getExpireTime() {
        return expireTime;
    }

    public long getId() {
        return id;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public String getPaycode() {
        return paycode;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public PaycodeStatus getUsageStatus() {
        return usageStatus;
    }

    public String getWalletId() {
        return walletId;
    }

    /**
     * Builds the values for an INSERT. ID and UPDATE_TIME are left out, and the code is stored
     * only in encrypted form. USAGE_STATUS is always UNUSED, whatever this entity's usageStatus
     * holds.
     */
    public ContentValues toContentValuesForNewInsert() {
        ContentValues values = new ContentValues();
        values.put(PaycodeColumns.ANDROID_ID.name(), androidId);
        values.put(PaycodeColumns.MERCHANT_ID.name(), merchantId);
        values.put(PaycodeColumns.BATCH_ID.name(), batchId);
        values.put(PaycodeColumns.WALLET_ID.name(), walletId);
        values.put(PaycodeColumns.DISPLAY_TIME.name(), displayTime);
        values.put(PaycodeColumns.EXPIRE_TIME.name(), expireTime);
        final String encrypt = EhkJNI.aesEncrypt(deriveAesKey(), paycode);
        values.put(PaycodeColumns.CRYPT_PAYCODE.name(), encrypt);
        values.put(PaycodeColumns.CREATE_TIME.name(), createTime);
        values.put(PaycodeColumns.USAGE_STATUS.name(), PaycodeStatus.UNUSED.getStatus());
        return values;
    }
}
