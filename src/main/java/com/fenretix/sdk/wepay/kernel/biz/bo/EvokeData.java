/*
 * Immutable, parcelable bundle of what one payment invocation carries: the wallet, token and
 * request id, the current and original auth modes, extra account and user data, several status
 * values and a result-page flag. Instances come from one of three constructors that fill unset
 * parts with defaults. They are rebuilt from a Parcel through CREATOR and duplicated through the
 * copy methods, which go through CopyUtils using the @CopyField numbers. Every field is final, so
 * an instance never changes after construction.
 */
package com.fenretix.sdk.wepay.kernel.biz.bo;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenretix.sdk.wepay.kernel.biz.KeyStorage;
import com.fenretix.sdk.wepay.kernel.biz.PayAuthTypeBizProxy;
import com.fenretix.utils.clone.Copy;
import com.fenretix.utils.clone.CopyField;
import com.fenretix.utils.clone.CopyUniqueConstructor;
import com.fenretix.utils.clone.CopyUtils;
import com.fenretix.utils.extentions.StringX;

import java.util.Map;

public final class EvokeData implements Parcelable, Copy<EvokeData> {
    /**
     * The result is not blank. It goes through the private constructor, so it picks up the wallet
     * KeyStorage holds at that moment. It also gets PAY_PASSWORD for both modes and the other
     * defaults of the four-argument constructor, with empty token and request id.
     */
    @NonNull
    public static EvokeData empty() {
        return new EvokeData();
    }

    @CopyField(0)
    @Nullable
    private final WalletData wallet;
    @CopyField(1)
    @Nullable
    private final String token;
    @CopyField(2)
    @Nullable
    private final String requestId;
    @CopyField(3)
    @Nullable
    private final PayAuthTypeBizProxy payMode;
    @CopyField(4)
    @Nullable
    private final PayAuthTypeBizProxy originPayMode;
    @CopyField(5)
    @Nullable
    private final EvokePlusData plus;
    @CopyField(6)
    @Nullable
    private final CertStatus certStatus;
    @CopyField(7)
    @Nullable
    private final String kaptchaId;
    @CopyField(8)
    @Nullable
    private final CheckPasswordType checkPwdType;
    @CopyField(9)
    @Nullable
    private final CheckPaycodeType checkPaycodeType;
    @CopyField(10)
    @Nullable
    private final String cashCounterResultLabel;
    @CopyField(11)
    private final boolean needDisplayAppPayPaymentResultPage;

    /**
     * Chains to the (token, requestId) constructor with empty strings, which asks KeyStorage for
     * the current wallet, so the result depends on KeyStorage state at call time.
     */
    private EvokeData() {
        this(StringX.empty(), StringX.empty());
    }

    /**
     * Constructor used by the copy machinery: it stores every argument as given, nulls included,
     * and applies no defaults.
     */
    @CopyUniqueConstructor
    public EvokeData(@CopyField(0) @Nullable WalletData wallet, @CopyField(1) @Nullable String token, @CopyField(2) @Nullable String requestId, @CopyField(3) @Nullable PayAuthTypeBizProxy payMode, @CopyField(4) @Nullable PayAuthTypeBizProxy originPayMode, @CopyField(5) @Nullable EvokePlusData plus, @CopyField(6) @Nullable CertStatus certStatus, @CopyField(7) @Nullable String kaptchaId, @CopyField(8) @Nullable CheckPasswordType checkPwdType, @CopyField(9) @Nullable CheckPaycodeType checkPaycodeType, @CopyField(10) @Nullable String cashCounterResultLabel, @CopyField(11) boolean needDisplayAppPayPaymentResultPage) {
        this.wallet = wallet;
        this.token = token;
        this.requestId = requestId;
        this.payMode = payMode;
        this.originPayMode = originPayMode;
        this.plus = plus;
        this.certStatus = certStatus;
        this.kaptchaId = kaptchaId;
        this.checkPwdType = checkPwdType;
        this.checkPaycodeType = checkPaycodeType;
        this.cashCounterResultLabel = cashCounterResultLabel;
        this.needDisplayAppPayPaymentResultPage = needDisplayAppPayPaymentResultPage;
    }

    /**
     * Fills everything beyond wallet, token, request id and the result-page flag with defaults:
     * PAY_PASSWORD, a fresh EvokePlusData, UNKNOWN statuses and empty strings.
     */
    public EvokeData(@Nullable WalletData wallet,
                     @Nullable String token,
                     @Nullable String requestId,
                     boolean needDisplayAppPayPaymentResultPage) {
        this.wallet = wallet;
        this.token = token;
        this.requestId = requestId;
        this.payMode =
                PayAuthTypeBizProxy.PAY_PASSWORD;
        // Both modes start as the same PAY_PASSWORD value here.
        this.originPayMode = this.payMode;
        this.plus = EvokePlusData.nullable();
        this.certStatus = CertStatus.UNKNOWN;
        this.kaptchaId = StringX.empty();
        this.checkPwdType = CheckPasswordType.UNKNOWN;
        this.checkPaycodeType = CheckPaycodeType.UNKNOWN;
        this.cashCounterResultLabel = StringX.empty();
        this.needDisplayAppPayPaymentResultPage = needDisplayAppPayPaymentResultPage;
    }

    /**
     * Takes the wallet from KeyStorage rather than from the caller, and sets the result-page flag
     * to false.
     */
    public EvokeData(@Nullable String token, @Nullable String requestId) {
        this(KeyStorage.getInstance().getWallet(), token, requestId, false);
    }

    @Override
    public EvokeData copy() {
        return copy(this);
    }

    /**
     * Passes the source to CopyUtils.toProps and hands the resulting map to copy(Map), which uses
     * this instance as the base. copy() calls this with itself as the source. Any exception is
     * printed and null is returned, so callers must handle a null result.
     */
    @Override
    public EvokeData copy(EvokeData evokeData) {
        try {
            Map<String, ?> props = CopyUtils.toProps(evokeData);
            return copy(props);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Delegates to CopyUtils.copy with this instance and the map. Like copy(EvokeData), it prints
     * any exception and returns null instead of throwing.
     */
    @Override
    public EvokeData copy(Map<String, ?> props) {
        try {
            return CopyUtils.copy(this, props);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Write order must match the read order in the Parcel constructor exactly. The boolean goes as
     * one byte: 1 for true, 0 for false.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.wallet, flags);
        dest.writeString(this.token);
        dest.writeString(this.requestId);
        dest.writeParcelable(this.payMode, flags);
        dest.writeParcelable(this.originPayMode, flags);
        dest.writeParcelable(this.plus, flags);
        dest.writeParcelable(this.certStatus, flags);
        dest.writeString(this.kaptchaId);
        dest.writeParcelable(this.checkPwdType, flags);
        dest.writeParcelable(this.checkPaycodeType, flags);
        dest.writeString(this.cashCounterResultLabel);
        dest.writeByte(this.needDisplayAppPayPaymentResultPage ? (byte) 1 : (byte) 0);
    }

    /**
     * Reads fields back in the order writeToParcel wrote them, each Parcelable with its own
     * class's loader. A field written as null reads back as null, and any byte other than 0 reads
     * as true.
     */
    private EvokeData(Parcel in) {
        this.wallet = in.readParcelable(WalletData.class.getClassLoader());
        this.token = in.readString();
        this.requestId = in.readString();
        this.payMode = in.readParcelable(PayAuthTypeBizProxy.class.getClassLoader());
        this.originPayMode = in.readParcelable(PayAuthTypeBizProxy.class.getClassLoader());
        this.plus = in.readParcelable(EvokePlusData.class.getClassLoader());
        this.certStatus = in.readParcelable(CertStatus.class.getClassLoader());
        this.kaptchaId = in.readString();
        this.checkPwdType = in.readParcelable(CheckPasswordType.class.getClassLoader());
        this.checkPaycodeType = in.readParcelable(CheckPaycodeType.class.getClassLoader());
        this.cashCounterResultLabel = in.readString();
        this.needDisplayAppPayPaymentResultPage = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Nullable
    public String getCashCounterResultLabel() {
        return cashCounterResultLabel;
    }

    @Nullable
    public CertStatus getCertStatus() {
        return certStatus;
    }

    @Nullable
    public CheckPaycodeType getCheckPaycodeType() {
        return checkPaycodeType;
    }

    @Nullable
    public CheckPasswordType getCheckPwdType() {
        return checkPwdType;
    }

    @Nullable
    public String getKaptchaId() {
        return kaptchaId;
    }

    @Nullable
    public PayAuthTypeBizProxy getOriginPayMode() {
        return originPayMode;
    }

    @Nullable
    public PayAuthTypeBizProxy getPayMode() {
        return payMode;
    }

    @Nullable
    public EvokePlusData getPlus() {
        return plus;
    }

    @Nullable
    public String getRequestId() {
        return requestId;
    }

    @Nullable
    public String getToken() {
        return token;
    }

    @Nullable
    public WalletData getWallet() {
        return wallet;
    }

    public boolean isNeedDisplayAppPayPaymentResultPage() {
        return needDisplayAppPayPaymentResultPage;
    }

    /**
     * Android uses this to rebuild instances through the private Parcel constructor; newArray only
     * sizes an array of nulls.
     */
    public static final Creator<EvokeData> CREATOR
            = new Creator<EvokeData>() {
        @Override
        public EvokeData createFromParcel(Parcel source) {
            return new EvokeData(source);
        }

        @Override
        public EvokeData[] newArray(int size) {
            return new EvokeData[size];
        }
    };
}
