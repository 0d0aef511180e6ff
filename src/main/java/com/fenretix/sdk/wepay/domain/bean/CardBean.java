/*
 * Holds one payment card or balance account for the wallet cashier and moves it between three
 * forms. The Cursor constructor and toContentValuesForNewInsert map it to and from a SQLite row.
 * The Parcel constructor and writeToParcel map it to and from an Android Parcel. The CopyField
 * indices drive CopyUtils copies. Most fields are final: only checked and cardName change after
 * construction, and getLabelName writes cardName as a side effect. The Cursor and main
 * constructors derive balanceValue from balance with AmountX.format, while the Parcel constructor
 * reads it as stored. Equality and hashing use only id and usable.
 */
package com.fenretix.sdk.wepay.domain.bean;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.fenretix.sdk.wepay.R;
import com.fenretix.sdk.wepay.domain.extentions.AmountX;
import com.fenretix.sdk.wepay.kernel.biz.KeyStorage;
import com.fenretix.sdk.wepay.kernel.biz.paycode.CardColumns;
import com.fenretix.sdk.wepay.network.WbxNetwork;
import com.fenretix.utils.clone.Copy;
import com.fenretix.utils.clone.CopyField;
import com.fenretix.utils.clone.CopyUniqueConstructor;
import com.fenretix.utils.clone.CopyUtils;

import java.io.Serializable;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

public final class CardBean implements Parcelable, Serializable, Copy<CardBean> {
    /**
     * Rebuilds cards through the Parcel constructor; CashierInfoBean uses it to unparcel its card
     * list.
     */
    public static final Creator<CardBean> CREATOR
            = new Creator<CardBean>() {
        @Override
        public CardBean createFromParcel(Parcel source) {
            return new CardBean(source);
        }

        @Override
        public CardBean[] newArray(int size) {
            return new CardBean[size];
        }
    };
    /**
     * Each index also marks the matching parameter of the CopyUniqueConstructor constructor, so
     * field order and parameter order can differ, e.g. index 6 is phoneNumber, which is the fourth
     * constructor parameter.
     */
    @CopyField(0)
    private final String id;
    @CopyField(1)
    private final String bankCardNumberDesc;
    @CopyField(2)
    private final String bankCode;
    @CopyField(3)
    private final CardType bankCardType;
    @CopyField(4)
    private final String bankName;
    @CopyField(5)
    private final String bankLogoUrl;
    @CopyField(6)
    private final String phoneNumber;
    @CopyField(7)
    private final String usableMessage;
    @CopyField(8)
    private final String balance;
    /**
     * 是否能使用
     */
    @CopyField(9)
    private final boolean usable;
    @CopyField(10)
    private final String walletBindNumber;
    /**
     * 是否需要验证码
     */
    @CopyField(11)
    private final boolean needCaptcha;
    // non clone
    private final String balanceValue;
    // non clone
    private boolean checked;
    @CopyField(12)
    private final String bankLogoBackgroundUrl;
    @CopyField(13)
    private final String bankCardTypeDesc;
    // non clone
    private String cardName;

    /**
     * SQL query()
     *
     * @param cursor SQL cursor
     */
    public CardBean(Cursor cursor) {
        // Each column is looked up by its CardColumns constant name; getColumnIndexOrThrow throws
        // IllegalArgumentException if the query did not select that column.
        this.id = cursor.getString(cursor.getColumnIndexOrThrow(CardColumns.CARD_ID.name()));
        this.bankCardNumberDesc = cursor.getString(cursor.getColumnIndexOrThrow(CardColumns.BANK_CARD_NUMBER_DESC.name()));
        this.bankCode = cursor.getString(cursor.getColumnIndexOrThrow(CardColumns.BANK_CODE.name()));
        // The type is stored as its ordinal (see toContentValuesForNewInsert), so reordering
        // CardType constants maps saved rows to other types, and an ordinal outside the enum
        // throws ArrayIndexOutOfBoundsException.
        this.bankCardType = CardType.values()[cursor.getInt(cursor.getColumnIndexOrThrow(CardColumns.BANK_CARD_TYPE.name()))];
        this.bankName = cursor.getString(cursor.getColumnIndexOrThrow(CardColumns.BANK_NAME.name()));
        this.bankLogoUrl = cursor.getString(cursor.getColumnIndexOrThrow(CardColumns.BANK_LOGO_URL.name()));
        this.phoneNumber = cursor.getString(cursor.getColumnIndexOrThrow(CardColumns.PHONE_NUMBER.name()));
        this.usableMessage = cursor.getString(cursor.getColumnIndexOrThrow(CardColumns.USABLE_MESSAGE.name()));
        this.balance = cursor.getString(cursor.getColumnIndexOrThrow(CardColumns.BALANCE.name()));
        // IS_USABLE is written as 1 or 0; any nonzero value reads as usable.
        this.usable = cursor.getInt(cursor.getColumnIndexOrThrow(CardColumns.IS_USABLE.name())) != 0;
        this.walletBindNumber = cursor.getString(cursor.getColumnIndexOrThrow(CardColumns.WALLET_BIND_NUMBER.name()));
        this.bankLogoBackgroundUrl = cursor.getString(cursor.getColumnIndexOrThrow(CardColumns.BANK_LOGO_BACKGROUND_URL.name()));
        this.bankCardTypeDesc = cursor.getString(cursor.getColumnIndexOrThrow(CardColumns.BANK_CARD_TYPE_DESC.name()));
        // balanceValue has no column, so it is rebuilt from the stored balance string.
        this.balanceValue = AmountX.format(balance);
        // needCaptcha has no column either, so cards loaded from the database never ask for a
        // captcha; checked stays false and cardName null until set.
        this.needCaptcha = false;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; a change to one must be
     * mirrored in the other, or every later field gets a shifted value.
     */
    public CardBean(Parcel in) {
        this.id = in.readString();
        this.bankCardNumberDesc = in.readString();
        this.bankCode = in.readString();
        // Reads the class name written by writeParcelable, then CardType.CREATOR turns the stored
        // ordinal back into a constant.
        this.bankCardType = in.readParcelable(CardType.class.getClassLoader());
        this.bankName = in.readString();
        this.bankLogoUrl = in.readString();
        this.phoneNumber = in.readString();
        this.usableMessage = in.readString();
        this.balance = in.readString();
        this.usable = in.readByte() != 0;
        // Unlike the Cursor path, cardName, checked and the already formatted balanceValue survive
        // a parcel round trip.
        this.cardName = in.readString();
        this.walletBindNumber = in.readString();
        this.needCaptcha = in.readByte() != 0;
        this.balanceValue = in.readString();
        this.checked = in.readByte() != 0;
        this.bankLogoBackgroundUrl = in.readString();
        this.bankCardTypeDesc = in.readString();
    }

    /**
     * 唯一构造函数
     *
     * @param id                     银行卡id
     * @param bankCardNumberDesc     银行卡号描述，一般是形如 ****1234的字符串
     * @param bankCardType           银行卡类型
     * @param phoneNumber            绑定的手机号
     * @param bankName               银行名称
     * @param bankCode               银行代码
     * @param bankLogoUrl            银行logo的url
     * @param usable                 是否能使用
     * @param usableMessage          不能使用的提示信息
     * @param walletBindNumber       钱包绑定号
     * @param balance                银行卡余额
     * @param needCaptcha            是否需要验证码
     * @param bankLogoBackgroundUrl  银行卡背景图url
     * @param bankCardTypeDesc       银行卡类型描述
     */
    @CopyUniqueConstructor
    public CardBean(@CopyField(0) String id, @CopyField(1) String bankCardNumberDesc,
                    @CopyField(3) CardType bankCardType,
                    @CopyField(6) String phoneNumber, @CopyField(4) String bankName,
                    @CopyField(2) String bankCode, @CopyField(5) String bankLogoUrl,
                    @CopyField(9) boolean usable,
                    @CopyField(7) String usableMessage, @CopyField(10) String walletBindNumber,
                    @CopyField(8) String balance, @CopyField(11) boolean needCaptcha,
                    @CopyField(12) String bankLogoBackgroundUrl, @CopyField(13) String bankCardTypeDesc) {
        this.id = id;
        this.bankCardNumberDesc = bankCardNumberDesc;
        this.bankCode = bankCode;
        this.bankCardType = bankCardType;
        this.bankName = bankName;
        this.bankLogoUrl = bankLogoUrl;
        this.phoneNumber = phoneNumber;
        this.usableMessage = usableMessage;
        this.balance = balance;
        this.usable = usable;
        this.walletBindNumber = walletBindNumber;
        this.needCaptcha = needCaptcha;
        // balanceValue carries no CopyField index and is recomputed from balance each time this
        // constructor runs.
        this.balanceValue = AmountX.format(balance);
        this.bankLogoBackgroundUrl = bankLogoBackgroundUrl;
        this.bankCardTypeDesc = bankCardTypeDesc;
    }

    /**
     * Turns this card's own fields into a property map and builds the copy from it.
     */
    @Override
    public CardBean copy() {
        return copy(this);
    }

    @Override
    public CardBean copy(final CardBean values) {
        try {
            // Goes through CopyUtils.toProps and then copy(Map); any exception is printed and null
            // returned, so callers must check for null.
            return copy(CopyUtils.toProps(values));
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    @Override
    public CardBean copy(final Map<String, ?> props) {
        try {
            // Failures inside CopyUtils.copy are printed and yield null rather than propagating.
            return CopyUtils.copy(this, props);
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }

        if (!(other instanceof CardBean)) {
            return false;
        }

        CardBean that = (CardBean) other;

        // Only id and usable decide equality, so two cards with the same id and usability but
        // different balances are equal and collapse to one entry in a hash set.
        return Objects.equals(this.id, that.id)
                && this.usable == that.usable;
    }

    public String getBalance() {
        return balance;
    }

    public String getBalanceValue() {
        return balanceValue;
    }

    public String getBankCardNumberDesc() {
        return bankCardNumberDesc;
    }

    public CardType getBankCardType() {
        return bankCardType;
    }

    public String getBankCardTypeDesc() {
        // A null or empty description falls back to the enum label, e.g. a DEBIT_CARD with no
        // description returns "储蓄卡".
        return TextUtils.isEmpty(bankCardTypeDesc) ? bankCardType.getLabel() : bankCardTypeDesc;
    }

    public String getBankCode() {
        return bankCode;
    }

    public String getBankLogoBackgroundUrl() {
        return bankLogoBackgroundUrl;
    }

    public String getBankLogoUrl() {
        return bankLogoUrl;
    }

    public String getBankName() {
        return bankName;
    }

    public String getCardName() {
        return cardName;
    }

    public void setCardName(String cardName) {
        this.cardName = cardName;
    }

    public String getId() {
        return id;
    }

    /**
     * Always includes the balance for balance accounts.
     */
    public String getLabelName(Context ctx) {
        return getLabelName(ctx, true);
    }

    /**
     * Builds the display text for this card; both card-type branches store the name part, without
     * the unusable note, in cardName, and so does the usable balance branch.
     */
    public String getLabelName(Context ctx, boolean displayBalance) {
        CardType bankCardType = this.bankCardType;
        // Without a type, only the bank name is shown.
        if (bankCardType == null) {
            return bankName;
        }
        switch (bankCardType) {
            case BALANCE: {
                StringBuilder builder = new StringBuilder(bankName);
                // Balance details are added only while the active network reports connected;
                // offline the result is just the bank name, and cardName is left unchanged.
                ConnectivityManager cm = WbxNetwork.getInstance().getConnectivityManager();
                NetworkInfo networkInfo = cm.getActiveNetworkInfo();
                if (networkInfo != null && networkInfo.isConnected()) {
                    if (usable) {
                        // Example: bankName "Wallet", with AmountX.toAmount giving 12.50, yields
                        // "Wallet\t(<surplus text>\t¥12.50)".
                        if (displayBalance) {
                            // Attach currency symbol
                            builder.append('\t').append('(')
                                    .append(ctx.getString(R.string.wbx_sdk_surplus)).append('\t').append('¥')
                                    .append(AmountX.toAmount(balance))
                                    .append(')');
                        }
                        // Only this balance branch records cardName; the unusable branch leaves it
                        // as it was.
                        this.cardName = builder.toString();
                    } else {
                        // An unusable balance puts the optional balance line first, then the
                        // reason on the next line: usableMessage, or a default not-supported text
                        // when that is empty.
                        builder.append('\t');
                        if (displayBalance) {
                            builder.append('(')
                                    .append(ctx.getString(R.string.wbx_sdk_surplus)).append('\t').append('¥')
                                    .append(AmountX.toAmount(balance))
                                    .append(')').append('\n');
                        }
                        builder.append(!TextUtils.isEmpty(usableMessage)
                                ? usableMessage
                                : ctx.getString(R.string.wbx_sdk_tip_transaction_not_supported));
                    }
                }
                return builder.toString();
            }
            case CREDIT_CARD: {
                // Null or empty number text counts as length 0, so no suffix is appended.
                int cardNumDescLength = !TextUtils.isEmpty(bankCardNumberDesc) ? bankCardNumberDesc.length() : 0;
                StringBuilder builder = new StringBuilder(bankName)
                        .append(!TextUtils.isEmpty(bankCardTypeDesc) ? bankCardTypeDesc : ctx.getString(R.string.wbx_sdk_credit_card));
                // Appends the last four characters only when the text is longer than four, e.g.
                // "****1234" (length 8) gives substring(4) and "(1234)"; a four-character value
                // gets no suffix.
                if (cardNumDescLength > 4) {
                    builder.append('(')
                            .append(bankCardNumberDesc.substring(cardNumDescLength - 4))
                            .append(')');
                }
                cardName = builder.toString();
                // An unusable card gets a newline and usableMessage, or the credit-card
                // not-supported text when that is empty.
                return usable
                        ? cardName
                        : new StringBuilder().append(cardName)
                        .append(
                                TextUtils.isEmpty(usableMessage)
                                        ? '\n' + ctx.getString(R.string.wbx_sdk_tip_cardbean_credit_card_not_supported)
                                        : '\n' + usableMessage
                        )
                        .toString();
            }
            // Same layout as CREDIT_CARD, using the debit-card default type text and not-supported
            // message.
            case DEBIT_CARD: {
                int cardNumDescLength = !TextUtils.isEmpty(bankCardNumberDesc) ? bankCardNumberDesc.length() : 0;

                StringBuilder builder = new StringBuilder(bankName)
                        .append(!TextUtils.isEmpty(bankCardTypeDesc) ? bankCardTypeDesc : ctx.getString(R.string.wbx_sdk_debit_card));
                if (cardNumDescLength > 4) {
                    builder.append('(')
                            .append(bankCardNumberDesc.substring(cardNumDescLength - 4))
                            .append(')');
                }
                cardName = builder.toString();
                return usable
                        ? cardName
                        : new StringBuilder().append(cardName)
                        .append(
                                TextUtils.isEmpty(usableMessage)
                                        ? '\n' + ctx.getString(R.string.wbx_sdk_tip_cardbean_debit_card_not_supported)
                                        : '\n' + usableMessage
                        )
                        .toString();
            }
            // UNKNOWN shows only the bank name and leaves cardName untouched.
            default:
                return bankName;
        }
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getUsableMessage() {
        return usableMessage;
    }

    public String getWalletBindNumber() {
        return walletBindNumber;
    }

    @Override
    public int hashCode() {
        // Uses the same two fields as equals, so equal cards share a hash.
        return Objects.hash(this.id, this.usable);
    }

    /**
     * checked is a selection flag that travels in parcels but is neither copied nor stored in the
     * database.
     */
    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public boolean isNeedCaptcha() {
        return needCaptcha;
    }

    public boolean isUsable() {
        return usable;
    }

    /**
     * Builds a full row for a new insert, tagged with the given wallet id and the device number
     * from KeyStorage.
     */
    public ContentValues toContentValuesForNewInsert(String walletId) {
        ContentValues values = new ContentValues();
        values.put(CardColumns.WALLET_ID.name(), walletId);
        values.put(CardColumns.ANDROID_ID.name(), KeyStorage.getInstance().getDeviceNumber());
        values.put(CardColumns.CARD_ID.name(), id);
        values.put(CardColumns.BANK_CARD_NUMBER_DESC.name(), bankCardNumberDesc);
        values.put(CardColumns.BANK_CODE.name(), bankCode);
        // Stored as the ordinal that the Cursor constructor indexes back into CardType.values().
        values.put(CardColumns.BANK_CARD_TYPE.name(), bankCardType.ordinal());
        values.put(CardColumns.BANK_NAME.name(), bankName);
        values.put(CardColumns.BANK_LOGO_URL.name(), bankLogoUrl);
        values.put(CardColumns.PHONE_NUMBER.name(), phoneNumber);
        values.put(CardColumns.USABLE_MESSAGE.name(), usableMessage);
        values.put(CardColumns.BALANCE.name(), balance);
        // Booleans go to SQLite as 1 or 0.
        values.put(CardColumns.IS_USABLE.name(), usable ? 1 : 0);
        values.put(CardColumns.WALLET_BIND_NUMBER.name(), walletBindNumber);
        values.put(CardColumns.BANK_LOGO_BACKGROUND_URL.name(), bankLogoBackgroundUrl);
        // needCaptcha, balanceValue, checked and cardName are not written; the Cursor constructor
        // resets them or derives them again.
        values.put(CardColumns.BANK_CARD_TYPE_DESC.name(), bankCardTypeDesc);
        return values;
    }

    @Override
    public String toString() {
        // Uses a fixed locale and leaves id, phone number and balance out of the text.
        return String.format(Locale.CHINA,
                "CardBean{ bankName: %s (%s), bankCardType: %s, usable: %b, checked: %b }",
                bankName, bankCardNumberDesc, bankCardType, usable, checked);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.bankCardNumberDesc);
        dest.writeString(this.bankCode);
        // writeParcelable records the CardType class name before CardType writes its ordinal.
        dest.writeParcelable(this.bankCardType, flags);
        dest.writeString(this.bankName);
        dest.writeString(this.bankLogoUrl);
        dest.writeString(this.phoneNumber);
        dest.writeString(this.usableMessage);
        dest.writeString(this.balance);
        dest.writeByte((byte) (this.usable ? 1 : 0));
        dest.writeString(this.cardName);
        dest.writeString(this.walletBindNumber);
        dest.writeByte((byte) (this.needCaptcha ? 1 : 0));
        dest.writeString(this.balanceValue);
        dest.writeByte((byte) (this.checked ? 1 : 0));
        dest.writeString(this.bankLogoBackgroundUrl);
        dest.writeString(this.bankCardTypeDesc);
    }
}
