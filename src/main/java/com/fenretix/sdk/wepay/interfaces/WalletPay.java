/*
 * Static entry point of the wallet SDK. Most calls forward to ServiceManager's biz or style API,
 * KeyStorage or EvokeResultMonitor, and many first record a UserBehaviorTrackService point. Wallet
 * ids are stored in the biz API by setWallet or the merchant-aware evoke overloads, and
 * evoke(token, ...) reads them back. The wallet must be set before a token-only evoke, or it
 * fails. Outcomes reach callers through listeners held by EvokeResultMonitor.
 */
package com.fenretix.sdk.wepay.interfaces;

import android.app.Activity;
import android.app.AlertDialog;
import android.text.TextUtils;
import android.util.Pair;

import com.fenretix.sdk.tracker.NetworkBehaviorTrackService;
import com.fenretix.sdk.tracker.UserBehaviorTrackService;
import com.fenretix.sdk.wepay.WbxSdkConstants;
import com.fenretix.sdk.wepay.kernel.api.ServiceManager;
import com.fenretix.sdk.wepay.kernel.biz.EvokeResultMonitor;
import com.fenretix.sdk.wepay.kernel.biz.KeyStorage;
import com.fenretix.sdk.wepay.kernel.biz.bo.WalletData;
import com.fenretix.sdk.wepay.kernel.installer.WbxContext;
import com.fenretix.sdk.wepay.platform.decoration.WidgetCate;
import com.fenretix.sdk.wepay.platform.decoration.WidgetDecoration;
import com.fenretix.sdk.wepay.platform.decoration.impl.WidgetDecorationImpl;
import com.fenretix.sdk.wepay.utlis.DebugLogUtils;
import com.fenretix.sdk.wepay.utlis.PLogUtil;
import com.fenretix.sdk.wepay.widget.LoadingTip;
import com.fenretix.utils.extentions.AndroidX;
import com.fenretix.utils.extentions.MapX;
import com.fenretix.utils.extentions.ObjectX;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class WalletPay {
    /**
     * Process-wide permission hook, starting as WbxSdkConstants.WbxCustomPermission. It is
     * replaced only by setCustomPermission with a non-null value.
     */
    private static CustomPermission sCustomPermission = new WbxSdkConstants.WbxCustomPermission();

    private WalletPay() {
    }

    /**
     * Null is ignored, so the monitor is never handed a null listener.
     */
    public static void addOnEvokeResultListener(OnEvokeResultListener listener) {
        if(listener != null){
            EvokeResultMonitor.getInstance().addOnEvokeResultListener(listener);
        }
    }

    /**
     * Clears the network and user tracking records together.
     */
    public static void clearTrackPointRecord(){
        NetworkBehaviorTrackService.clearRecord();
        UserBehaviorTrackService.clearRecord();
    }

    public static void clearWalletCache() {
        UserBehaviorTrackService.point("清除钱包缓存");
        ServiceManager.getBizApi().clearWalletCache();
    }

    /**
     * Records only walletId in the tracking point, then returns whatever map the biz API's
     * deleteCer produces.
     */
    public static Map<String, Object> deleteCert(String merchantId, String walletId) {
        UserBehaviorTrackService.point(null, "删除证书", MapX.toMap(new Pair<>("walletId", walletId)));
        return ServiceManager.getBizApi().deleteCer(new WalletData(merchantId, walletId));
    }

    public static void dismissLoading(Activity activity){
        LoadingTip.getInstance().hide(activity);
    }

    /**
     * Validates the request in order: source, merchant id, wallet id, then token. On success it
     * registers the listener and forwards to the biz API. A returned SUCCESS means only that these
     * checks passed and the call was forwarded. Each failure returns early with FAILED and a
     * cause.
     */
    public static Map<String, Object> evoke(String token,AuthType source, String requestId, OnEvokeResultListener listener) {
        // Tracked before any validation, so rejected calls are recorded too.
        UserBehaviorTrackService.point(ObjectX.safeRun(source, Enum::name,""),"期望唤起业务");

        // With no source the failure callback receives a null AuthType.
        if(source == null){
            return evokeHandlerOnFailure(listener, null,"钱包初始化失败,检查你设置的参数是否正确");
        }

        // Reads the wallet from the biz API, as stored by setWallet or the six-argument evoke.
        WalletData walletData = ServiceManager.getBizApi().getWallet();
        if(TextUtils.isEmpty(walletData.getMerchantId())){
            return evokeHandlerOnFailure(listener, source,"钱包初始化失败,商户编号不能为空");
        }
        if(TextUtils.isEmpty(walletData.getWalletId())){
            return evokeHandlerOnFailure(listener,source,"钱包初始化失败,钱包id不能为空");
        }


        // A token is optional only for MANUAL_CHECK_CER, INSTALL_CERT, AUTH_PERSON and
        // ACCESS_OWN_PAYCODE. TextUtils.isEmpty treats null and "" alike, so TRANSFER with a null
        // token fails while INSTALL_CERT with one proceeds.
        if (TextUtils.isEmpty(token) && source != AuthType.MANUAL_CHECK_CER && source != AuthType.INSTALL_CERT && source != AuthType.AUTH_PERSON
        && source != AuthType.ACCESS_OWN_PAYCODE)
            return evokeHandlerOnFailure(listener,source,"钱包初始化失败,token不能为空");

        // Debug builds log the token in clear text along with the wallet.
        if(WbxSdkConstants.GlobalConfig.isDebug()){
            DebugLogUtils.i(String.format(Locale.CHINA, "wallet=%s, token=%s, source=%s", walletData,token, source));
        }

        // Registration happens only after every check passes. The failure path instead calls the
        // listener directly without registering it.
        if(listener != null){
            EvokeResultMonitor.getInstance().addOnEvokeResultListener(listener);
        }

		// requestId is forwarded under the "requestId" key even when it is null.
		ServiceManager.getBizApi().evoke(token, source, MapX.toMap(new Pair<>("requestId", requestId)));
        return MapX.toMap(new Pair<>("result", EvokeResultStatus.SUCCESS));
    }

    public static Map<String, Object> evoke(String merchantId, String walletId, String token, AuthType source) {
        return evoke(merchantId, walletId, token, source, null);
    }

    public static Map<String, Object> evoke(String merchantId, String walletId, String token, AuthType source, OnEvokeResultListener listener) {
        return evoke(merchantId, walletId, token, source, listener, null);
    }

    /**
     * Stores the wallet before validation runs, so blank ids are kept in the biz API even though
     * the evoke then fails.
     */
    public static Map<String, Object> evoke(String merchantId, String walletId, String token, AuthType source, OnEvokeResultListener listener, String requestId) {
        ServiceManager.getBizApi().setWallet(new WalletData(merchantId,walletId));
        return evoke(token, source, requestId,listener);
    }

    /**
     * Logs the cause at error level, runs the FAIL callback through AndroidX.runOnUiThread, and
     * returns a map with FAILED under "result" and the message under "cause".
     */
    private static Map<String, Object> evokeHandlerOnFailure(OnEvokeResultListener listener, AuthType authType,String cause){
        PLogUtil.e(cause);
        if(listener != null){
            AndroidX.runOnUiThread(()->{
                EvokeResultMonitor.getInstance().triggerOnEvokeResult(listener,authType,Status.FAIL,cause);
            });
        }

        return MapX.toMap(new Pair<>("result", EvokeResultStatus.FAILED),new Pair<>("cause",cause));
    }

    public static boolean existsPrivateKeyCerFile() {
		// Takes the wallet from KeyStorage, not from the biz API that setWallet writes.
		WalletData wallet = KeyStorage.getInstance().getWallet();
		return existsPrivateKeyCerFile(wallet.getMerchantId(), wallet.getWalletId());
	}

    public static boolean existsPrivateKeyCerFile(String merchantId, String walletId) {
        // A null walletId checks the stored certificate via checkPfx().isRight(), and merchantId
        // is then ignored. Otherwise the given pair is checked.
        if(walletId == null){
            return KeyStorage.getInstance().checkPfx().isRight();
        }else{
            return KeyStorage.getInstance().checkPfx(new WalletData(merchantId,walletId));
        }
    }

    public static CustomPermission getCustomPermission() {
        return sCustomPermission;
    }

    public static PayAuthType getDefaultValidatePasswordType() {
        return ServiceManager.getBizApi().getDefaultValidatePasswordType();
    }

    public static String getDeviceNumber() {
        return KeyStorage.getInstance().getDeviceNumber();
    }

    public static Object getResultObject() {
        return WbxContext.getInstance().getResultObject();
    }

    public static String getSdkVersion() {
        return ServiceManager.getBizApi().getSdkVersion();
    }

    public static Collection<Class<? extends Activity>> notRequiredScreenAdaptList(){
        return ServiceManager.getBizApi().notRequiredScreenAdaptList();
    }

    public static void removeOnEvokeResultListener(OnEvokeResultListener listener) {
        if(listener != null){
            EvokeResultMonitor.getInstance().removeOnEvokeResultListener(listener);
        }
    }

    public static void setCertificateDirectory(String dir) {
        UserBehaviorTrackService.point(null, "设置Cer证书目录",MapX.toMap(new Pair<>("dir",dir)));
        WbxSdkConstants.GlobalConfig.setCertificateDirectory(dir);
    }

    /**
     * Builds two decorations: BUTTON with bkColor and baseTextColor, and TITLE_BAR with
     * titleBackColor and titleTextColor. They are then set through the same call as
     * setWidgetDecoration.
     */
    @Deprecated
    public static void setColor(String bkColor, String titleBackColor, String baseTextColor, String titleTextColor) {
        ServiceManager.getStyleApi().setWidgetDecoration(Arrays.asList(new WidgetDecorationImpl(WidgetCate.BUTTON,bkColor,baseTextColor),
                new WidgetDecorationImpl(WidgetCate.TITLE_BAR,titleBackColor,titleTextColor)));
    }

    public static void setCustomLoading(Class<? extends AlertDialog> dialogClass){
        ServiceManager.getStyleApi().setCustomLoading(dialogClass);
    }

    /**
     * A null argument leaves the current permission object in place, so getCustomPermission keeps
     * returning the current, non-null instance.
     */
    public static void setCustomPermission(CustomPermission customPermission) {
        if(customPermission != null){
            WalletPay.sCustomPermission = customPermission;
        }
    }

    public static void setDebug(boolean debug){
        ServiceManager.getBizApi().setDebug(debug);
    }

    public static void setDefaultValidatePasswordType(PayAuthType payAuthType) {
        UserBehaviorTrackService.point(null, "设置确认支付默认值",MapX.toMap(new Pair<>("type",payAuthType)));
        ServiceManager.getBizApi().setDefaultValidatePasswordType(payAuthType);
    }

    public static void setDisableSensitivePermissions(boolean disable){
        ServiceManager.getBizApi().setDisableSensitivePermissions(disable);
    }

    /**
     * The string is converted with WbxSdkConstants.Environment.toEnum before it is applied. The
     * result is logged at error level so it shows in the log output.
     */
    public static void setEnvironment(String env) {
        UserBehaviorTrackService.point(null, "设置环境",MapX.toMap(new Pair<>("environment",env)));
        WbxSdkConstants.Environment environment = WbxSdkConstants.Environment.toEnum(env);
        PLogUtil.e("YOUS SETUP ENVIRONMENT: " + environment);
        WbxSdkConstants.INSTANCE.setEnvironment(environment);
    }

    public static void setNeedDisplayAppPayPaymentResultPage(boolean needDisplay) {
         ServiceManager.getBizApi().setNeedDisplayAppPayPaymentResultPage(needDisplay);
    }

    public static void setRandomKeyboard(boolean randomKeyboard) {
        // The chosen value is recorded in the tracking point before it is passed to the biz API.
        UserBehaviorTrackService.point(null, "设置随机数字键盘",MapX.toMap(new Pair<>("random",randomKeyboard)));
        ServiceManager.getBizApi().setRandomKeyboard(randomKeyboard);
    }

    public static void setToolBarBackImg(ToolBarBackColorStyle colorStyle) {
        ServiceManager.getStyleApi().setToolBarBackImg(colorStyle);
    }

    public static void setToolBarBackImg(ToolBarBackColorStyle colorStyle, float alpha) {
        ServiceManager.getStyleApi().setToolBarBackImg(colorStyle, alpha);
    }

    /**
     * Unlike evoke's overloads, this only stores the wallet, and records no tracking point.
     */
    public static void setWallet(String merchantId, String walletId) {
        ServiceManager.getBizApi().setWallet(new WalletData(merchantId,walletId));
    }

    public static void setWidgetDecoration(List<WidgetDecoration> decorations){
        ServiceManager.getStyleApi().setWidgetDecoration(decorations);
    }
}
