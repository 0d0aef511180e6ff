/*
 * Declares every remote wallet operation the SDK can call as a typed HTTP POST endpoint; nothing
 * runs here, each method only pairs a relative path with a request type and a response entity and
 * hands back a Call for the caller to execute. Most paths sit under "wallet/", while
 * queryCashierInfo, queryBindCardByToken and validateAndQueryInfo use "clientToken/". Endpoints
 * form families that share types: the payment confirmations (online, recharge, app, red packet,
 * withholding, transfer) all take CheckoutCounterReq and yield PaymentResultEntity, and the
 * submitKaptcha variants all take KaptchaPaymentReq and yield SubmitKaptchaEntity. Card binding,
 * certificates, identity checks, password handling, face and password-free switches and pay codes
 * follow the same pattern with their own request and result types.
 */
package com.fenretix.sdk.wepay.network;

import com.fenretix.sdk.wepay.domain.entity.AgreementResultEntity;
import com.fenretix.sdk.wepay.domain.entity.AppPayPaymentResultEntity;
import com.fenretix.sdk.wepay.domain.entity.AuthSmsResultEntity;
import com.fenretix.sdk.wepay.domain.entity.AuthUserEntity;
import com.fenretix.sdk.wepay.domain.entity.BankCardInfoResultEntity;
import com.fenretix.sdk.wepay.domain.entity.BindCardEntity;
import com.fenretix.sdk.wepay.domain.entity.BindQueryResultInfoEntity;
import com.fenretix.sdk.wepay.domain.entity.CaptchaEntity;
import com.fenretix.sdk.wepay.domain.entity.CertListResultEntity;
import com.fenretix.sdk.wepay.domain.entity.CheckConfigEntity;
import com.fenretix.sdk.wepay.domain.entity.CheckPasswordEntity;
import com.fenretix.sdk.wepay.domain.entity.CheckPwdResultEntity;
import com.fenretix.sdk.wepay.domain.entity.DazzlingColorLiveAuthEntity;
import com.fenretix.sdk.wepay.domain.entity.FaceSwitchResultInfoEntity;
import com.fenretix.sdk.wepay.domain.entity.FreePasswordResultEntity;
import com.fenretix.sdk.wepay.domain.entity.GenerateCertResultEntity;
import com.fenretix.sdk.wepay.domain.entity.IdCardPicSubmitResultEntity;
import com.fenretix.sdk.wepay.domain.entity.NoneCardNumberBankListEntity;
import com.fenretix.sdk.wepay.domain.entity.OcrResultEntity;
import com.fenretix.sdk.wepay.domain.entity.OneStepBindBankCardResultEntity;
import com.fenretix.sdk.wepay.domain.entity.PaycodeAuthItemsResultEntity;
import com.fenretix.sdk.wepay.domain.entity.PaycodeGenerateResultEntity;
import com.fenretix.sdk.wepay.domain.entity.PaycodeOpenResultEntity;
import com.fenretix.sdk.wepay.domain.entity.PaycodePayListResultEntity;
import com.fenretix.sdk.wepay.domain.entity.PaycodeTokenEntity;
import com.fenretix.sdk.wepay.domain.entity.PaymentModeListEntity;
import com.fenretix.sdk.wepay.domain.entity.PaymentModeListResultEntity;
import com.fenretix.sdk.wepay.domain.entity.PaymentResultEntity;
import com.fenretix.sdk.wepay.domain.entity.PersonAuthEntity;
import com.fenretix.sdk.wepay.domain.entity.QueryBindCardByTokenEntity;
import com.fenretix.sdk.wepay.domain.entity.ResultEntity;
import com.fenretix.sdk.wepay.domain.entity.SubmitKaptchaEntity;
import com.fenretix.sdk.wepay.domain.entity.UserInfoResultEntity;
import com.fenretix.sdk.wepay.domain.entity.ValidateAndQueryInfoResultEntity;
import com.fenretix.sdk.wepay.domain.entity.WalletResultEntity;
import com.fenretix.sdk.wepay.domain.req.AgreementConfirmReq;
import com.fenretix.sdk.wepay.domain.req.AgreementQueryReq;
import com.fenretix.sdk.wepay.domain.req.AllCardListReq;
import com.fenretix.sdk.wepay.domain.req.AuthPersonReq;
import com.fenretix.sdk.wepay.domain.req.AuthenticationIdNumReq;
import com.fenretix.sdk.wepay.domain.req.AuthenticationModelReq;
import com.fenretix.sdk.wepay.domain.req.AutoGenerateCertBySecretKeyReq;
import com.fenretix.sdk.wepay.domain.req.BindCardConfirmReq;
import com.fenretix.sdk.wepay.domain.req.BindCardPhoneSmsReq;
import com.fenretix.sdk.wepay.domain.req.BindCardSubmitReq;
import com.fenretix.sdk.wepay.domain.req.BindQueryResultReq;
import com.fenretix.sdk.wepay.domain.req.BindSendSmsReq;
import com.fenretix.sdk.wepay.domain.req.CheckoutCounterReq;
import com.fenretix.sdk.wepay.domain.req.DazzlingColorLiveAuthReq;
import com.fenretix.sdk.wepay.domain.req.DeleteCardReq;
import com.fenretix.sdk.wepay.domain.req.DeleteCertReq;
import com.fenretix.sdk.wepay.domain.req.EncryptionReq;
import com.fenretix.sdk.wepay.domain.req.FaceSwitchReq;
import com.fenretix.sdk.wepay.domain.req.GenerateCertReq;
import com.fenretix.sdk.wepay.domain.req.IdCardPicSubmitReq;
import com.fenretix.sdk.wepay.domain.req.KaptchaPaymentReq;
import com.fenretix.sdk.wepay.domain.req.ListBankRequestReq;
import com.fenretix.sdk.wepay.domain.req.OcrIdentifyReq;
import com.fenretix.sdk.wepay.domain.req.OneStepBindBankCardRequestReq;
import com.fenretix.sdk.wepay.domain.req.PageRequestReq;
import com.fenretix.sdk.wepay.domain.req.PasswordReq;
import com.fenretix.sdk.wepay.domain.req.PaycodeGenerateReq;
import com.fenretix.sdk.wepay.domain.req.PaycodeOpenReq;
import com.fenretix.sdk.wepay.domain.req.PaycodeQueryOrderTokenReq;
import com.fenretix.sdk.wepay.domain.req.QueryBankCardRequestReq;
import com.fenretix.sdk.wepay.domain.req.QueryBindCardReq;
import com.fenretix.sdk.wepay.domain.req.SilenceRescindSubmitReq;
import com.fenretix.sdk.wepay.domain.req.SingleWalletIdReq;
import com.fenretix.sdk.wepay.domain.req.TokenReq;
import com.fenretix.sdk.wepay.domain.req.UserInfoReq;
import com.fenretix.sdk.wepay.domain.req.ValidatePasswordReq;
import com.fenretix.sdk.wepay.domain.req.ValidateTokenReq;
import com.fenretix.volley.oio.Call;
import com.fenretix.volley.oio.http.Body;
import com.fenretix.volley.oio.http.MediaType;
import com.fenretix.volley.oio.http.POST;

import java.util.Map;

import org.json.JSONObject;

public interface WePayService {

    /**
     * 在线支付确认
     *
     * @param cmd CheckoutCounterReq
     */
    @MediaType("application/vnd.fenretix-v1.0+json")
    @POST("wallet/onlinepay/confirm")
    Call<PaymentResultEntity> onlinePayConfirm(@Body CheckoutCounterReq cmd);

    /**
     * 充值确认
     *
     * @param cmd CheckoutCounterReq
     */
    @MediaType("application/vnd.fenretix-v1.0+json")
    @POST("wallet/recharge/confirm")
    Call<PaymentResultEntity> deposit(@Body CheckoutCounterReq cmd);

    /**
     * app支付确认
     *
     * @param cmd CheckoutCounterReq
     */
    @MediaType("application/vnd.fenretix-v1.0+json")
    @POST("wallet/apppay/confirm")
    Call<PaymentResultEntity> onAppPayConfirm(@Body CheckoutCounterReq cmd);

    /**
     * 充值-提交签约快捷支付
     *
     * @param cmd KaptchaPaymentReq
     */
    @MediaType("application/vnd.fenretix-v1.0+json")
    @POST("wallet/recharge/submitKaptcha")
    Call<SubmitKaptchaEntity> rechargeSubmitKaptcha(@Body KaptchaPaymentReq cmd);

    /**
     * 查询个人用户认证信息
     *
     * @param cmd EncryptionReq
     */
    @MediaType("application/vnd.fenretix-v1.0+json")
    @POST("wallet/auth/queryPersonAuthStatus")
    Call<PersonAuthEntity> queryPersonAuthStatus(@Body EncryptionReq cmd);

    /**
     * 个人用户认证
     *
     * @param cmd AuthPersonReq
     */
    @MediaType("application/vnd.fenretix-v1.0+json")
    @POST("wallet/auth/authPerson")
    Call<AuthUserEntity> authPerson(@Body AuthPersonReq cmd);

    /**
     * 身份证号认证
     *
     * @param cmd AuthenticationIdNumReq
     */
    @MediaType("application/vnd.fenretix-v1.0+json")
    @POST("wallet/auth/authSingleIdCardNo")
    Call<AuthUserEntity> authSingleIdCardNo(@Body AuthenticationIdNumReq cmd);

    /**
     * 修改或设置交易密码
     *
     * @param cmd PasswordReq
     */
    @MediaType("application/vnd.fenretix-v1.0+json")
    @POST("wallet/safe/setPayPassWord")
    Call<CheckPasswordEntity> setTradePassword(@Body PasswordReq cmd);

    /**
     * 校验交易密码
     *
     * @param cmd PasswordReq
     */
    @MediaType("application/vnd.fenretix-v1.0+json")
    @POST("wallet/safe/validatePassWord")
    Call<CheckPasswordEntity> checkTradePassword(@Body PasswordReq cmd);

    /**
     * 查询钱包信息
     *
     * @param cmd Object
     */
    @MediaType("application/vnd.fenretix-v1.0+json")
    @POST("wallet/query")
    Call<WalletResultEntity> walletQuery(@Body Object cmd);

    /**
     * 发送验证码
     *
     * @param cmd SingleWalletIdReq
     */
    @MediaType("application/vnd.fenretix-v1.0+json")
    @POST("wallet/auth/sendCaptcha")
    Call<CaptchaEntity> sendCaptcha(@Body SingleWalletIdReq cmd);

    /**
     * 实名信息查询
     *
     * @param cmd UserInfoReq
     */
    @MediaType("application/vnd.fenretix-v1.0+json")
    @POST("wallet/realNameInfo")
    Call<UserInfoResultEntity> realNameInfo(@Body UserInfoReq cmd);

    /**
     * 一键绑卡提交卡信息
     *
     * @param cmd OneStepBindBankCardRequestReq
     */
    @MediaType("application/vnd.fenretix-v1.0+json")
    @POST("wallet/bindcard/oneStep/submit")
    Call<OneStepBindBankCardResultEntity> oneStepBindBankCard(@Body OneStepBindBankCardRequestReq cmd);

    /**
     * 查询绑卡结果
     *
     * @param cmd BindQueryResultReq
     */
    @MediaType("application/vnd.fenretix-v1.0+json")
    @POST("wallet/bindcard/queryResult")
    Call<BindQueryResultInfoEntity> bindQueryResult(@Body BindQueryResultReq cmd);

    /**
     * 查询所有绑定卡列表
     *
     * @param cmd EncryptionReq
     */
    @MediaType("application/vnd.fenretix-v1.0+json")
    @POST("wallet/bindcard/queryList")
    Call<PaymentModeListEntity> getAllBankCards(@Body EncryptionReq cmd);

    /**
     * 查询收银台信息
     *
     * @param cmd AllCardListReq
     */
    @MediaType("application/vnd.fenretix-v1.0+json")
    @POST("clientToken/queryCashierInfo")
    Call<PaymentModeListResultEntity> queryCashierInfo(@Body AllCardListReq cmd);

    /**
     * 通过令牌查询绑卡信息
     *
     * @param cmd QueryBindCardReq
     */
    @MediaType("application/vnd.fenretix-v1.0+json")
    @POST("clientToken/queryBindCardByToken")
    Call<QueryBindCardByTokenEntity> queryBindCardByToken(@Body QueryBindCardReq cmd);

    /**
     * 查询某一特定银行卡的信息
     *
     * @param cmd QueryBankCardRequestReq
     */
    @MediaType("application/vnd.fenretix-v1.0+json")
    @POST("wallet/bindcard/queryBankCardType")
    Call<BankCardInfoResultEntity> queryBankCard(@Body QueryBankCardRequestReq cmd);

    /**
     * 绑卡提交基本信息
     *
     * @param cmd BindCardSubmitReq
     */
    @MediaType("application/vnd.fenretix-v1.0+json")
    @POST("wallet/bindcard/submit")
    Call<BindCardEntity> bindCardSubmit(@Body BindCardSubmitReq cmd);

    /**
     * 绑定银行卡确认
     *
     * @param cmd BindCardConfirmReq
     */
    @MediaType("application/vnd.fenretix-v1.0+json")
    @POST("wallet/bindcard/confirm")
    Call<BindCardEntity> bindCardConfirm(@Body BindCardConfirmReq cmd);

    /**
     * 解绑银行卡
     *
     * @param cmd DeleteCardReq
     */
    @MediaType("application/vnd.fenretix-v1.0+json")
    @POST("wallet/bindcard/unbind")
    Call<BindCardEntity> unbind(@Body DeleteCardReq cmd);

    /**
     * 证书生成
     *
     * @param cmd GenerateCertReq
     */
    @MediaType("application/vnd.fenretix-v1.0+json")
    @POST("wallet/cert/generateCert")
    Call<GenerateCertResultEntity> generateCert(@Body GenerateCertReq cmd);

    /**
     * 证书删除
     *
     * @param cmd DeleteCertReq
     */
    @MediaType("application/vnd.fenretix-v1.0+json")
    @POST("wallet/cert/deleteCert")
    Call<Object> deleteCert(@Body DeleteCertReq cmd);

    /**
     * 逻辑删除证书
     *
     * @param cmd DeleteCertReq
     */
    @MediaType("application/vnd.fenretix-v1.0+json")
    @POST("wallet/cert/deleteCertLogic")
    Call<Object> deleteCertLogic(@Body DeleteCertReq cmd);

    /**
     * 绑卡发送短信校验
     *
     * @param cmd BindSendSmsReq
     */
    @MediaType("application/vnd.fenretix-v1.0+json")
    @POST("wallet/auth/sendBindCardPhoneSms")
    Call<CaptchaEntity> sendBindCardPhoneSms(@Body BindSendSmsReq cmd);

    /**
     * 绑卡短信认证
     *
     * @param cmd BindCardPhoneSmsReq
     */
    @MediaType("application/vnd.fenretix-v1.0+json")
    @POST("wallet/auth/authBindCardPhoneSms")
    Call<AuthUserEntity> authBindCardPhoneSms(@Body BindCardPhoneSmsReq cmd);

    /**
     * 支持无卡号绑定的银行卡列表
     *
     * @param cmd ListBankRequestReq
     */
    @MediaType("application/vnd.fenretix-v1.0+json")
    @POST("wallet/bindcard/oneStep/listBanks")
    Call<NoneCardNumberBankListEntity> listBanks(@Body ListBankRequestReq cmd);

    /**
     * 红包确认
     *
     * @param cmd CheckoutCounterReq
     */
    @MediaType("application/vnd.fenretix-v1.0+json")
    @POST("wallet/redpacket/confirm")
    Call<PaymentResultEntity> redEnvelope(@Body CheckoutCounterReq cmd);

    /**
     * 红包-提交签约快捷支付
     *
     * @param cmd KaptchaPaymentReq
     */
    @MediaType("application/vnd.fenretix-v1.0+json")
    @POST("wallet/redpacket/submitKaptcha")
    Call<SubmitKaptchaEntity> redpacketSubmitKaptcha(@Body KaptchaPaymentReq cmd);

    /**
     * 查询配置
     *
     * @param cmd EncryptionReq
     */
    @MediaType("application/vnd.fenretix-v1.0+json")
    @POST("wallet/root/checkConfig")
    Call<CheckConfigEntity> checkConfig(@Body EncryptionReq cmd);

    /**
     * app支付-提交签约快捷支付
     *
     * @param cmd KaptchaPaymentReq
     */
    @MediaType("application/vnd.fenretix-v1.0+json")
    @POST("wallet/apppay/submitKaptcha")
    Call<SubmitKaptchaEntity> apppaySubmitKaptcha(@Body KaptchaPaymentReq cmd);

    /**
     * app快捷支付状态同步
     *
     * @param cmd TokenReq
     */
    @MediaType("application/vnd.fenretix-v1.0+json")
    @POST("wallet/apppay/queryByToken")
    Call<AppPayPaymentResultEntity> appPayQueryByToken(@Body TokenReq cmd);

    /**
     * 验证令牌并查询信息
     *
     * @param cmd ValidateTokenReq
     */
    @MediaType("application/vnd.fenretix-v1.0+json")
    @POST("clientToken/validateAndQueryInfo")
    Call<ValidateAndQueryInfoResultEntity> validateAndQueryInfo(@Body ValidateTokenReq cmd);

    /**
     * 代扣确认
     *
     * @param cmd CheckoutCounterReq
     */
    @MediaType("application/vnd.fenretix-v1.0+json")
    @POST("wallet/withholding/confirm")
    Call<PaymentResultEntity> withdraw(@Body CheckoutCounterReq cmd);

    /**
     * 转账确认
     *
     * @param cmd CheckoutCounterReq
     */
    @MediaType("application/vnd.fenretix-v1.0+json")
    @POST("wallet/transfer/confirmTransfer")
    Call<PaymentResultEntity> transfer(@Body CheckoutCounterReq cmd);

    /**
     * 转账-提交签约快捷支付
     *
     * @param cmd KaptchaPaymentReq
     */
    @MediaType("application/vnd.fenretix-v1.0+json")
    @POST("wallet/transfer/submitKaptcha")
    Call<SubmitKaptchaEntity> transferSubmitKaptcha(@Body KaptchaPaymentReq cmd);

    /**
     * 校验弱密码
     *
     * @param cmd PasswordReq
     */
    @MediaType("application/vnd.fenretix-v1.0+json")
    @POST("wallet/safe/checkWeakPassword")
    Call<ResultEntity<?>> checkWeakPassword(@Body PasswordReq cmd);

    /**
     * 关闭免密支付
     *
     * @param cmd EncryptionReq
     */
    @MediaType("application/vnd.fenretix-v1.0+json")
    @POST("wallet/paycode/withoutCode/close")
    Call<FreePasswordResultEntity> paycodeFreePasswordPayClose(@Body EncryptionReq cmd);

    /**
     * 开通免密支付
     *
     * @param cmd FaceSwitchReq
     */
    @MediaType("application/vnd.fenretix-v1.0+json")
    @POST("wallet/paycode/withoutCode/open")
    Call<FreePasswordResultEntity> paycodeFreePasswordPayOpen(@Body FaceSwitchReq cmd);

    /**
     * 静默解约
     *
     * @param cmd SilenceRescindSubmitReq
     */
    @MediaType("application/vnd.fenretix-v1.0+json")
    @POST("wallet/silenceRescind/submit")
    Call<JSONObject> silenceRescindSubmit(@Body SilenceRescindSubmitReq cmd);

    /**
     * 获取活体认证token
     *
     * @param cmd DazzlingColorLiveAuthReq
     */
    @MediaType("application/vnd.fenretix-v1.0+json")
    @POST("wallet/auth/getLivenessToken")
    Call<DazzlingColorLiveAuthEntity> dazzlingColorLiveAuth(@Body DazzlingColorLiveAuthReq cmd);

    /**
     * 证书自动生成
     *
     * @param cmd AutoGenerateCertBySecretKeyReq
     */
    @MediaType("application/vnd.fenretix-v1.0+json")
    @POST("wallet/cert/generateCertBySecretKey")
    Call<GenerateCertResultEntity> generateCertBySecretKey(@Body AutoGenerateCertBySecretKeyReq cmd);

    /**
     * 协议签订确认
     *
     * @param cmd AgreementConfirmReq
     */
    @MediaType("application/vnd.fenretix-v1.0+json")
    @POST("wallet/agreement/confirm")
    Call<ResultEntity<?>> agreementConfirm(@Body AgreementConfirmReq cmd);

    /**
     * 查询协议签订
     *
     * @param cmd AgreementQueryReq
     */
    @MediaType("application/vnd.fenretix-v1.0+json")
    @POST("wallet/agreement/query")
    Call<AgreementResultEntity> agreementQuery(@Body AgreementQueryReq cmd);

    /**
     * 证书短信验证
     *
     * @param cmd EncryptionReq
     */
    @MediaType("application/vnd.fenretix-v1.0+json")
    @POST("wallet/cert/authSms")
    Call<AuthSmsResultEntity> authSms(@Body EncryptionReq cmd);

    /**
     * 证书列表获取
     *
     * @param cmd PageRequestReq
     */
    @MediaType("application/vnd.fenretix-v1.0+json")
    @POST("wallet/cert/queryCertList")
    Call<CertListResultEntity> queryCertList(@Body PageRequestReq cmd);

    /**
     * URL校验
     *
     * @param params Map<String, Object>
     */
    @MediaType("application/vnd.fenretix-v1.0+json")
    @POST("wallet/apppay/urlCheck")
    Call<JSONObject> urlCheck(@Body Map<String, Object> params);

    /**
     * 提交图片+返回解析信息
     *
     * @param params OcrIdentifyReq
     */
    @MediaType("application/vnd.fenretix-v1.0+json")
    @POST("wallet/ocr/identify")
    Call<OcrResultEntity> ocrIdentify(@Body OcrIdentifyReq params);

    /**
     * 提交身份认证信息
     *
     * @param params IdCardPicSubmitReq
     */
    @MediaType("application/vnd.fenretix-v1.0+json")
    @POST("wallet/auth/idCardPicSubmit")
    Call<IdCardPicSubmitResultEntity> idCardPicSubmit(@Body IdCardPicSubmitReq params);

    /**
     * 实名认证
     *
     * @param cmd AuthenticationModelReq
     */
    @MediaType("application/vnd.fenretix-v1.0+json")
    @POST("wallet/auth/authUser")
    Call<AuthUserEntity> authUser(@Body AuthenticationModelReq cmd);

    /**
     * 关闭人脸
     *
     * @param cmd EncryptionReq
     */
    @MediaType("application/vnd.fenretix-v1.0+json")
    @POST("wallet/faceScanConfig/close")
    Call<FaceSwitchResultInfoEntity> faceScanConfigClose(@Body EncryptionReq cmd);

    /**
     * 开通人脸
     *
     * @param cmd FaceSwitchReq
     */
    @MediaType("application/vnd.fenretix-v1.0+json")
    @POST("wallet/faceScanConfig/open")
    Call<FaceSwitchResultInfoEntity> faceScanConfigOpen(@Body FaceSwitchReq cmd);

    /**
     * 商户支付密码校验
     *
     * @param cmd ValidatePasswordReq
     */
    @MediaType("application/vnd.fenretix-v1.0+json")
    @POST("wallet/payPassword/validateForMerchant")
    Call<CheckPwdResultEntity> validateForMerchant(@Body ValidatePasswordReq cmd);

    /**
     * 开通收款码
     *
     * @param cmd PaycodeOpenReq
     */
    @MediaType("application/vnd.fenretix-v1.0+json")
    @POST("wallet/paycode/open")
    Call<PaycodeOpenResultEntity> paycodeOpen(@Body PaycodeOpenReq cmd);

    /**
     * 设置支付密码(校验原支付密码)
     *
     * @param cmd PasswordReq
     */
    @MediaType("application/vnd.fenretix-v1.0+json")
    @POST("wallet/safe/setPayPassWordValidOriginal")
    Call<CheckPasswordEntity> setPayPassWordValidOriginal(@Body PasswordReq cmd);

    /**
     * 设置支付密码(忘记支付密码)
     *
     * @param cmd PasswordReq
     */
    @MediaType("application/vnd.fenretix-v1.0+json")
    @POST("wallet/safe/setPayPassWordForForgetPassword")
    Call<CheckPasswordEntity> setPayPassWordForForgetPassword(@Body PasswordReq cmd);

    /**
     * 关闭收款码支付
     *
     * @param cmd EncryptionReq
     */
    @MediaType("application/vnd.fenretix-v1.0+json")
    @POST("wallet/paycode/close")
    Call<PaycodeOpenResultEntity> paycodeClose(@Body EncryptionReq cmd);

    /**
     * 查询收款码认证来源
     *
     * @param cmd EncryptionReq
     */
    @MediaType("application/vnd.fenretix-v1.0+json")
    @POST("wallet/paycode/authSource")
    Call<PaycodeAuthItemsResultEntity> paycodeAuthSource(@Body EncryptionReq cmd);

    /**
     * 生成收款码
     *
     * @param cmd PaycodeGenerateReq
     */
    @MediaType("application/vnd.fenretix-v1.0+json")
    @POST("wallet/paycode/generatePayCode")
    Call<PaycodeGenerateResultEntity> paycodeGenerate(@Body PaycodeGenerateReq cmd);

    /**
     * 获取未支付订单
     *
     * @param cmd PaycodeQueryOrderTokenReq
     */
    @MediaType("application/vnd.fenretix-v1.0+json")
    @POST("wallet/paycode/getUnpayOrder")
    Call<PaycodeTokenEntity> paycodeQueryOrderToken(@Body PaycodeQueryOrderTokenReq cmd);

    /**
     * 查询收款码支持支付方式列表
     *
     * @param cmd EncryptionReq
     */
    @MediaType("application/vnd.fenretix-v1.0+json")
    @POST("wallet/paycode/queryPaymentModelList")
    Call<PaycodePayListResultEntity> paycodeQueryPaymentModelList(@Body EncryptionReq cmd);

}
