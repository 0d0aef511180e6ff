/*
 * Lists every business flow the SDK can be woken up for, binding each one to a server key, the
 * register service class that runs it, a label and the activities that show it. Callers resolve a
 * flow from an AuthType, a constant name, an activity class or a service class, and each lookup
 * falls back to NONE when nothing matches. toAuthType goes back to AuthType through the key, so
 * the key, not the constant name, links the two enums. Constants cross process and activity
 * boundaries as Parcelables encoded by ordinal.
 */
package com.fenretix.sdk.wepay.kernel.biz;

import android.app.Activity;
import android.os.Parcel;
import android.os.Parcelable;

import com.fenretix.sdk.wepay.features.agreement.AgreementActivity;
import com.fenretix.sdk.wepay.features.auth.AuthPersonPortraitActivity;
import com.fenretix.sdk.wepay.features.auth.AuthPhoneNumberActivity;
import com.fenretix.sdk.wepay.features.auth.AuthenticationActivity;
import com.fenretix.sdk.wepay.features.bank.AddBankCardActivity;
import com.fenretix.sdk.wepay.features.bank.AddBankCardNoneCardNumberBottomPopupActivity;
import com.fenretix.sdk.wepay.features.bank.BindNewBankCardQueryActivity;
import com.fenretix.sdk.wepay.features.bank.OwnerBankCardListActivity;
import com.fenretix.sdk.wepay.features.cert.InstallCertActivity;
import com.fenretix.sdk.wepay.features.funds.FundsConfirmationActivity;
import com.fenretix.sdk.wepay.features.ocr.OcrIdCardUploadActivity;
import com.fenretix.sdk.wepay.features.ocr.OcrIdCardUploadResultActivity;
import com.fenretix.sdk.wepay.features.password.CheckPwdActivity;
import com.fenretix.sdk.wepay.features.password.RetrievePayPwdActivity;
import com.fenretix.sdk.wepay.features.password.SetupPwdActivity;
import com.fenretix.sdk.wepay.features.paycode.OwnPaycodeActivity;
import com.fenretix.sdk.wepay.features.result.WbxAppPayPaymentAppResultActivity;
import com.fenretix.sdk.wepay.features.result.WbxResultActivity;
import com.fenretix.sdk.wepay.features.settings.SecuritySettingsActivity;
import com.fenretix.sdk.wepay.features.user.UserInfoActivity;
import com.fenretix.sdk.wepay.features.webpay.WebPayActivity;
import com.fenretix.sdk.wepay.interfaces.AuthType;
import com.fenretix.sdk.wepay.utlis.PLogUtil;
import com.fenretix.utils.extentions.ListX;
import com.fenretix.utils.extentions.StringX;

import java.util.Arrays;
import java.util.Objects;

/**
 * 唤醒码
 */
public enum EvokeCode implements Parcelable {
    /**
     * NONE is declared first, so lookups that test every constant in order reach it before any
     * other; with a null service class, toEvokeCodeByService(null) returns NONE.
     */
    NONE(StringX.empty(), null, "未知业务"),
    TOKEN_VALIDATE("VALIDATE_TOKEN", RegisterAuthServices.RegisterValidateTokenBizService.class, "验证Token"),
    RECHARGE("RECHARGE", RegisterPaymentServices.RegisterRechargeBizService.class, "充值", FundsConfirmationActivity.class),
    TRANSFER("TRANSFER", RegisterPaymentServices.RegisterTransferBizService.class, "转账", FundsConfirmationActivity.class),
    WITHHOLDING("WITHHOLDING", RegisterPaymentServices.RegisterWithholdingBizService.class, "提现", FundsConfirmationActivity.class),
    REDPACKET("REDPACKET", RegisterPaymentServices.RegisterRedPacketBizService.class, "发红包", FundsConfirmationActivity.class),
    ONLINEPAY("ONLINEPAY", RegisterPaymentServices.RegisterOnlineEPayBizService.class, "订单支付", FundsConfirmationActivity.class),
    APP_PAY("APP_PAY", RegisterPaymentServices.RegisterAppPayBizService.class, "服务号支付", FundsConfirmationActivity.class),
    WEB_PAY("WEB_PAY", RegisterPaymentServices.RegisterWebPayBizService.class, "WEB支付", WebPayActivity.class),

    VERIFY_CERT("VERIFY_CERT", RegisterAccessServices.RegisterVerifyCertBizService.class, "安装数字证书", InstallCertActivity.class),
    INSTALL_CERT("INSTALL_CERT", RegisterAccessServices.RegisterInstallCertBizService.class, "安装数字证书", InstallCertActivity.class),
    SETUP_PAY_PASSWORD("FIRSTSET_PASSWORD", RegisterAccessServices.RegisterSetupPayPasswordBizService.class, "设置支付密码", SetupPwdActivity.class),
    ACCESS_SAFETY("ACCESS_SAFETY", RegisterAccessServices.RegisterAccessSafetyBizService.class, "支付设置", SecuritySettingsActivity.class),
    ACCESS_CARDlIST("ACCESS_CARDlIST", RegisterAccessServices.RegisterAccessCardListBizService.class, "绑卡管理", OwnerBankCardListActivity.class),
    ACCESS_OWN_PAYCODE("ACCESS_OWN_PAYCODE", RegisterAccessServices.RegisterAccessOwnPaycodeBizService.class, "我的付款码", OwnPaycodeActivity.class),

    VALIDATE_PASSWORD("VALIDATE_PASSWORD", RegisterVerifyServices.RegisterValidatePasswordBizService.class, "确认密码", FundsConfirmationActivity.class),
    SILENCE_RESCIND("SILENCE_RESCIND", RegisterVerifyServices.RegisterSilenceRescindBizService.class, "沉默解除", FundsConfirmationActivity.class),
    MANUAL_CHECK_CER("MANUAL_CHECK_CER", RegisterVerifyServices.RegisterManualCheckCerBizService.class, "手动下载证书", InstallCertActivity.class),
    /**
     * Passes no activity classes, so the varargs array is empty and toEvokeCodeByActivity can
     * never return this constant.
     */
    AUTO_CHECK_CER("AUTO_CHECK_CER", RegisterVerifyServices.RegisterAutoCheckCerBizService.class, "自动下载证书"),
    AUTH_USER("AUTH_USER", RegisterAuthServices.RegisterAuthUserBizService.class, "身份验证", AuthenticationActivity.class),
    AUTH_PERSON("AUTH_PERSON", RegisterAuthServices.RegisterAuthPersonBizService.class, "活体验证", AuthPersonPortraitActivity.class),
    /**
     * Two activities belong to this flow, and either one resolves back to AUTH_IDCARD_PIC through
     * toEvokeCodeByActivity.
     */
    AUTH_IDCARD_PIC("AUTH_IDCARD_PIC", RegisterAuthServices.RegisterAuthIdCardPicBizService.class, "上传身份证", OcrIdCardUploadActivity.class, OcrIdCardUploadResultActivity.class),

    CHECK_PASSWORD("CHECK_PASSWORD", RegisterVerifyServices.RegisterCheckPasswordBizService.class, "确认密码", CheckPwdActivity.class),
    ADD_BANK_CARD("ADD_BANK_CARD", RegisterAccessServices.RegisterAddBankCardBizService.class, "添加银行卡", AddBankCardActivity.class),
    CHECK_SMS("CHECK_SMS", RegisterVerifyServices.RegisterCheckSMSBizService.class, "验证手机号", AuthPhoneNumberActivity.class),
    FIND_PAY_PASSWORD("FIND_PAY_PASSWORD", RegisterAccessServices.RegisterFindPayPasswordBizService.class, "找回支付密码", RetrievePayPwdActivity.class),

    ACCESS_EVOKE_RESULT("ACCESS_EVOKE_RESULT", RegisterAccessServices.RegisterAccessEvokeResultService.class, "访问业务结果", WbxResultActivity.class),
    ACCESS_APP_PAY_PAYMENT_RESULT("ACCESS_APP_PAY_PAYMENT_RESULT", RegisterAccessServices.RegisterAccessAppPayPaymentResultService.class, "订单支付结果", WbxAppPayPaymentAppResultActivity.class),

    NONE_NUMBER_ADD_BANK_CARD("NONE_NUMBER_ADD_BANK_CARD", RegisterAccessServices.RegisterBindAddBankCardNoneCardNumberService.class, "免卡号绑卡", AddBankCardNoneCardNumberBottomPopupActivity.class),
    BIND_BANK_CARD_QUERY("BIND_BANK_CARD_QUERY", RegisterAccessServices.RegisterBindBankCardQueryService.class, "绑定银行卡查询", BindNewBankCardQueryActivity.class),
    USER_INFO("USER_INFO", RegisterAccessServices.RegisterUserInfoBizService.class, "用户信息", UserInfoActivity.class),
    AGREEMENT_CONFIRM("AGREEMENT_CONFIRM", RegisterAuthServices.RegisterAgreementConfirmBizService.class, "协议确认", AgreementActivity.class);

    private final String key;
    private final Class<? extends Activity>[] classes;
    private final String label;
    private final Class<? extends RegisterBaseService> serviceClass;

    public final static String KEY_FROM = "KEY_FROM_EVOKE_CODE";

    /**
     * The activity classes are varargs, so a constant declared without any gets an empty array,
     * not null, and the stream over classes in toEvokeCodeByActivity stays valid.
     */
    EvokeCode(String key, Class<? extends RegisterBaseService> serviceClass, String label, Class<? extends Activity>... classes) {
        this.key = key;
        this.serviceClass = serviceClass;
        this.label = label;
        this.classes = classes;
    }

    /**
     * Builds a new array on each call with the same six constants that isCashCounterBiz tests, so
     * both need to change together.
     */
    public static EvokeCode[] getCashCounterCodes() {
        return new EvokeCode[]{
                RECHARGE, TRANSFER, WITHHOLDING, REDPACKET,
                ONLINEPAY, APP_PAY
        };
    }

    /**
     * Matches the AuthType constant name against EvokeCode keys first, then against constant
     * names. toAuthType goes the other way through key, so the two agree even when a constant's
     * name and key differ. A null authType throws before the try.
     */
    public static EvokeCode toEvokeCode(AuthType authType) {
        String name = authType.name();
        for (EvokeCode value : values()) {
            if (name.equals(value.key)) {
                return value;
            }
        }
        // Reached only when no key matched, for example an AuthType whose name is a constant name
        // but not that constant's key.
        try {
            return valueOf(name);
        } catch (Throwable throwable) {
            PLogUtil.w(String.format("Cannot be convert AuthType.'%s' to %s enum", authType, "EvokeCode"));
        }
        return EvokeCode.NONE;
    }

    /**
     * Matches constant names only, not keys: "SETUP_PAY_PASSWORD" resolves, but its key
     * "FIRSTSET_PASSWORD" gives NONE. A null or unknown name makes valueOf throw, which is caught,
     * logged and turned into NONE.
     */
    public static EvokeCode toEvokeCode(String name) {
        try {
            return valueOf(name);
        } catch (Throwable throwable) {
            PLogUtil.w(String.format("Cannot be convert '%s' to %s enum", name, "EvokeCode"));
        }
        return EvokeCode.NONE;
    }

    /**
     * Returns the first constant in declaration order that lists the class, compared by identity.
     * Shared activities therefore resolve to the earliest owner: FundsConfirmationActivity gives
     * RECHARGE, not TRANSFER or VALIDATE_PASSWORD, and InstallCertActivity gives VERIFY_CERT.
     */
    public static EvokeCode toEvokeCodeByActivity(Class<? extends Activity> clazz) {
        for (EvokeCode value : Objects.requireNonNull(values())) {
            if (ListX.find(Arrays.asList(value.classes), clazz2 -> clazz2 == clazz) != null) {
                return value;
            }
        }
        return EvokeCode.NONE;
    }

    /**
     * Compares service classes by identity and returns the first match in declaration order, or
     * NONE when no constant uses the class.
     */
    public static EvokeCode toEvokeCodeByService(Class<? extends RegisterBaseService> clazz) {
        for (EvokeCode value : Objects.requireNonNull(values())) {
            if (value.getServiceClass() == clazz) {
                return value;
            }
        }
        return EvokeCode.NONE;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public Class<? extends Activity>[] getClasses() {
        return classes;
    }

    public String getKey() {
        return key;
    }

    public String getLabel() {
        return label;
    }

    public Class<? extends RegisterBaseService> getServiceClass() {
        return serviceClass;
    }

    /**
     * Must list the same six constants that getCashCounterCodes returns.
     */
    public boolean isCashCounterBiz() {
        return this == RECHARGE
                || this == TRANSFER
                || this == WITHHOLDING
                || this == REDPACKET
                || this == ONLINEPAY
                || this == APP_PAY;
    }

    /**
     * Looks up AuthType by the key, so SETUP_PAY_PASSWORD maps to AuthType.FIRSTSET_PASSWORD.
     * Returns null, not NONE, when AuthType has no constant with that name, so callers must check
     * for null.
     */
    public AuthType toAuthType() {
        try {
            return AuthType.valueOf(key);
        } catch (Throwable throwable) {
            PLogUtil.w(String.format("Cannot be convert EvokeCode.'%s' to %s enum", key, "AuthType"));
        }
        return null;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only the ordinal is written, so the reading side must use the same constant order;
        // adding or reordering constants changes what a written int means.
        dest.writeInt(ordinal());
    }

    public final static Creator<EvokeCode> CREATOR = new Creator<EvokeCode>() {
        @Override
        public EvokeCode createFromParcel(Parcel source) {
            // Indexes values() by the stored ordinal; an int outside the range throws
            // ArrayIndexOutOfBoundsException.
            return EvokeCode.values()[source.readInt()];
        }

        @Override
        public EvokeCode[] newArray(int size) {
            return new EvokeCode[size];
        }
    };
}
