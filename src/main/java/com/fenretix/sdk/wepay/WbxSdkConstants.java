/*
 * Holds the SDK's process-wide configuration: one enum instance whose environment setting, kept in
 * a Delegates holder, pushes the chosen Environment into the network layer, plus static nested
 * holders for HTTP tuning, global flags, file locations and permission hint text. Environment
 * pairs each deployment with a server base URL and five agreement-page URLs, and toEnum turns a
 * string into one, falling back to PRO. Http and GlobalConfig keep their values in static fields,
 * so every setter writes state that all later reads in the process see. WbxCustomPermission builds
 * styled hint text per permission group, and toHintMessage joins such hints into one numbered,
 * grey-coloured message.
 */
package com.fenretix.sdk.wepay;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.Log;

import com.fenretix.permissions.PermissionGroup;
import com.fenretix.sdk.wepay.interfaces.CustomPermission;
import com.fenretix.sdk.wepay.kernel.installer.WbxContext;
import com.fenretix.sdk.wepay.kernel.installer.WbxInstaller;
import com.fenretix.sdk.wepay.network.WbxDnsResolver;
import com.fenretix.sdk.wepay.network.WbxNetwork;
import com.fenretix.sdk.wepay.network.WbxNetworkImpl;
import com.fenretix.sdk.wepay.utlis.PLogUtil;
import com.fenretix.utils.extentions.AndroidX;
import com.fenretix.utils.extentions.StringX;
import com.fenretix.utils.function.Function;
import com.fenretix.utils.property.Delegates;
import com.fenretix.volley.oio.Dns;

import java.io.File;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * SDK常量
 */
public enum WbxSdkConstants {

    //------------------- 单例 -------------------//
    INSTANCE();

    /** 运行环境的编码 */
    private final Delegates<Environment> K_ENVIRONMENT_DELEGATE = new Delegates<Environment>(
            // 提供初始值（如果该字段从来没有被赋值过，默认运行环境是生产环境）
            () -> Environment.PRO,
            // 自定义监听器
            (oldValue, newValue) -> false,
            // 生效回调
            (oldValue, newValue) -> {
                // Because && binds tighter than ||, CUSTOM is always pushed to the network layer,
                // even when it is already set, so a CUSTOM setup can be re-applied; any other
                // value is pushed only when it differs from the old one and is not null. PRO to
                // PRO is skipped, PRO to QA is pushed, CUSTOM to CUSTOM is pushed. The cast needs
                // WbxNetwork.getInstance() to return a WbxNetworkImpl, or a ClassCastException is
                // thrown.
                if (newValue == Environment.CUSTOM || oldValue != newValue && newValue != null) {
                    ((WbxNetworkImpl) WbxNetwork.getInstance()).setEnvironment(newValue);
                }
            });

    //------------------ 对外函数 ------------------//

    /**
     * 获取当前运行环境
     */
    public Environment getEnvironment() {
        // Reads through the delegate, so before any setEnvironment call this yields the supplier's
        // value rather than null.
        return K_ENVIRONMENT_DELEGATE.get();
    }

    /**
     * 判断是否是测试环境
     */
    public boolean isTestEnvironment() {
        // Any value other than PRO counts as a test environment. This includes CUSTOM, even though
        // CUSTOM carries the production URLs.
        return this.getEnvironment() != Environment.PRO;
    }

    /**
     * 设置当前运行环境
     */
    public void setEnvironment(Environment environment) {
        // Setting goes through the delegate, which is what can trigger the callback above and
        // switch the network layer's environment.
        K_ENVIRONMENT_DELEGATE.set(environment);
    }

    //------------------ 内部类 ------------------//

    /**
     * Http 配置
     */
    public static final class Http {

        /**
         * 超时时间
         */
        public static final int TIMEOUT_MS = 1000 * 10;

        /**
         * 初始请求SocketTimeout
         */
        public static final Delegates<Integer> INITIAL_TIMEOUT_MS = new Delegates<>(
                // 默认值
                TIMEOUT_MS,
                // 自定义监听器
                (oldValue, newValue) -> newValue != null && newValue > TIMEOUT_MS);

        /**
         * 最大重试次数
         */
        public static final Delegates<Integer> MAX_NUM_RETRIES = new Delegates<>(
                // 默认值
                3,
                // 自定义监听器
                (oldValue, newValue) -> newValue != null && newValue > 0);

        /**
         * Socket Timeout时间退避乘数
         */
        public static final Delegates<Float> BACKOFF_MULTIPLIER = new Delegates<>(
                // 默认值
                2f,
                // 自定义监听器
                (oldValue, newValue) -> newValue != null && newValue >= 1f);

        /**
         * Dns解析器
         */
        public static final Delegates<Dns> DNS = new Delegates<>(
                // 默认值
                WbxDnsResolver.DEFAULT,
                // 自定义监听器
                (oldValue, newValue) -> newValue != null);
    }

    /**
     * 运行环境
     */
    public enum Environment {
        // 开发环境
        DEV(
                "https://dev-webox.5upay.com/",
                "https://dev-static.5upay.com/webox/agreement/privacyPolicy.shtml",
                "https://dev-static.5upay.com/webox/agreement/serviceAgreement.shtml",
                "https://dev-static.5upay.com/webox/agreement/paymentCodeAgreement.shtml",
                "https://dev-static.5upay.com/webox/agreement/directionsForUse.shtml",
                "https://dev-static.5upay.com/webox/agreement/avoidSecretAuthorization.shtml"),
        // 测试环境
        QA(
                "https://qa-webox.5upay.com/",
                "https://qa-static.5upay.com/webox/agreement/privacyPolicy.shtml",
                "https://qa-static.5upay.com/webox/agreement/serviceAgreement.shtml",
                "https://qa-static.5upay.com/webox/agreement/paymentCodeAgreement.shtml",
                "https://qa-static.5upay.com/webox/agreement/directionsForUse.shtml",
                "https://qa-static.5upay.com/webox/agreement/avoidSecretAuthorization.shtml"),
        // UAT环境
        UAT(
                "https://uat-webox.5upay.com/",
                "https://uat-static.5upay.com/webox/agreement/privacyPolicy.shtml",
                "https://uat-static.5upay.com/webox/agreement/serviceAgreement.shtml",
                "https://uat-static.5upay.com/webox/agreement/paymentCodeAgreement.shtml",
                "https://uat-static.5upay.com/webox/agreement/directionsForUse.shtml",
                "https://uat-static.5upay.com/webox/agreement/avoidSecretAuthorization.shtml"),
        // 生产环境
        PRO(
                "https://webox.5upay.com/",
                "https://static.5upay.com/webox/agreement/privacyPolicy.shtml",
                "https://static.5upay.com/webox/agreement/serviceAgreement.shtml",
                "https://static.5upay.com/webox/agreement/paymentCodeAgreement.shtml",
                "https://static.5upay.com/webox/agreement/directionsForUse.shtml",
                "https://static.5upay.com/webox/agreement/avoidSecretAuthorization.shtml"),
        /**
         * CUSTOM reuses the PRO URLs verbatim. It differs from PRO only by identity, which is what
         * isPro, isTestEnvironment and the network-push rule test.
         */
        CUSTOM(
                "https://webox.5upay.com/",
                "https://static.5upay.com/webox/agreement/privacyPolicy.shtml",
                "https://static.5upay.com/webox/agreement/serviceAgreement.shtml",
                "https://static.5upay.com/webox/agreement/paymentCodeAgreement.shtml",
                "https://static.5upay.com/webox/agreement/directionsForUse.shtml",
                "https://static.5upay.com/webox/agreement/avoidSecretAuthorization.shtml");

        /**
         * Argument order matters: the sixth URL, the avoidSecretAuthorization page, lands in
         * freePasswordAgreementUrl, and each constant's list must follow this same order.
         */
        Environment(String baseUrl,
                    String privacyPolicyUrl,
                    String serviceAgreementUrl,
                    String paymentCodeAgreementUrl,
                    String directionsForUseUrl,
                    String freePasswordAgreementUrl) {
            this.baseUrl = baseUrl;
            this.privacyPolicyUrl = privacyPolicyUrl;
            this.serviceAgreementUrl = serviceAgreementUrl;
            this.paymentCodeAgreementUrl = paymentCodeAgreementUrl;
            this.directionsForUseUrl = directionsForUseUrl;
            this.freePasswordAgreementUrl = freePasswordAgreementUrl;
        }

        /**
         * 将指定编码转化为枚举
         */
        public static Environment toEnum(String encode) {
            try {
                // Upper-casing with Locale.ROOT makes the match case-insensitive regardless of
                // device locale: "qa" and "Qa" both resolve to QA.
                return Environment.valueOf(encode.toUpperCase(Locale.ROOT));
            } catch (Throwable kThrowable) {
                // Catching Throwable covers both a null encode (NullPointerException from
                // toUpperCase) and an unknown name (IllegalArgumentException from valueOf). Either
                // way a warning is logged and production is used: "staging" becomes PRO.
                PLogUtil.w(String.format("Cannot be convert '%s' to %s enum", encode, Environment.class.getSimpleName()));
                return Environment.PRO;
            }
        }

        //--------------------- 字段定义 ---------------------//

        /**
         * 应用服务器基地域名
         */
        private final String baseUrl;

        /**
         * 隐私政策协议
         */
        private final String privacyPolicyUrl;

        /**
         * 服务协议
         */
        private final String serviceAgreementUrl;

        /**
         * 付款码协议
         */
        private final String paymentCodeAgreementUrl;

        /**
         * 使用说明协议
         */
        private final String directionsForUseUrl;

        /**
         * 小额免密协议
         */
        private final String freePasswordAgreementUrl;

        //------------------- Getter/Setter ------------------//

        public String getBaseUrl() {
            return baseUrl;
        }

        public String getDirectionsForUseUrl() {
            return directionsForUseUrl;
        }

        public String getFreePasswordAgreementUrl() {
            return freePasswordAgreementUrl;
        }

        public String getPaymentCodeAgreementUrl() {
            return paymentCodeAgreementUrl;
        }

        public String getPrivacyPolicyUrl() {
            return privacyPolicyUrl;
        }

        public String getServiceAgreementUrl() {
            return serviceAgreementUrl;
        }

        /**
         * 是否是生产环境
         */
        public boolean isPro() {
            // Identity check against PRO alone, so CUSTOM returns false despite sharing PRO's
            // URLs.
            return this == PRO;
        }

    }

    public static final class WebViewFlag {
        public static final String WEB_VIEW_BACK_EVENTS = "walletEvents";
    }

    /**
     * 全局配置
     */
    public static final class GlobalConfig {

        /**
         * 是否debug
         */
        public static final Delegates<Boolean> debug = new Delegates<>(false);

        /**
         * 证书目录
         */
        public static final Delegates<String> certificateDirectory = new Delegates<>(StringX.empty());

        /**
         * 是否禁用敏感权限
         */
        public static final Delegates<Boolean> disableSensitivePermissions = new Delegates<>(Boolean.TRUE);

        /**
         * 非必须进行宽度适配
         */
        public static final Set<Class<? extends Activity>> notRequiredScreenAdaptList = new HashSet<>();

        /**
         * 加载中提示框，是否禁止点击返回键
         * - true，禁用
         * - false，不禁用
         */
        public static final Delegates<Boolean> disableBackPressedOnLoadingTip = new Delegates<>(Boolean.FALSE);

        /**
         * 加载中提示框，点击返回键的限制次数
         */
        public static final Delegates<Integer> backPressedLimitCountOnLoadingTip = new Delegates<>(0);

        /**
         * 应用标识
         */
        public static final Delegates<String> appIdentifies = new Delegates<>("");

        /**
         * 测试用的版本
         */
        public static final Delegates<String> testWbxVersion = new Delegates<>("");

//-------------------------------------------- 公共函数 --------------------------------------------//

        /**
         * 添加无需屏幕适配的页面
         */
        public static void addNotRequiredScreenAdapt(Class<? extends Activity> activity) {
            // Backed by a HashSet, so adding the same Activity class twice keeps one entry.
            notRequiredScreenAdaptList.add(activity);
        }

        /**
         * 添加无需屏幕适配的页面
         */
        public static void addNotRequiredScreenAdapt(Set<Class<? extends Activity>> activities) {
            // Copies the given classes into the shared set; a null set makes addAll throw a
            // NullPointerException.
            notRequiredScreenAdaptList.addAll(activities);
        }

        public static String getAppIdentifies() {
            return appIdentifies.get();
        }

        /**
         * 获取加载中提示框，点击返回键的限制次数
         */
        public static int getBackKeyLimitCountOnLoadingTip() {
            // Unboxes the delegate's Integer, whose starting value is 0; the setter below stores
            // counts with no range check.
            return backPressedLimitCountOnLoadingTip.get();
        }

        /**
         * 获取证书目录
         */
        public static String getCertificateDirectory() {
            return certificateDirectory.get();
        }

        /**
         * 获取未进行屏幕宽度适配的页面列表
         */
        public static Collection<Class<? extends Activity>> getNotRequiredScreenAdaptList() {
            // Hands out the shared HashSet itself, not a copy, so callers see later additions and
            // any change they make alters the global list. The set has no synchronization.
            return notRequiredScreenAdaptList;
        }

        public static String getTestWbxVersion() {
            return testWbxVersion.get();
        }

        /**
         * 是否Debug
         */
        public static boolean isDebug() {
            // Unboxes the stored flag, which starts as false until setDebug is called.
            return debug.get();
        }

        /**
         * 判断加载中提示框是否禁用返回键
         *
         * @return true禁用，false不禁用
         */
        public static boolean isDisableBackKeyOnLoadingTip() {
            return disableBackPressedOnLoadingTip.get();
        }

        /**
         * 是否禁用敏感权限
         */
        public static boolean isDisableSensitivePermissions() {
            // The stored flag starts as TRUE, so sensitive permissions count as disabled until a
            // host explicitly sets false.
            return disableSensitivePermissions.get();
        }

        /**
         * 设置应用标识
         */
        public static void setAppIdentifies(String appIdentifies) {
            GlobalConfig.appIdentifies.set(appIdentifies);
        }

        /**
         * 设置加载中提示框，点击返回键的限制次数
         *
         * @param count 限制次数
         */
        public static void setBackPressedLimitCountOnLoadingTip(int count) {
            backPressedLimitCountOnLoadingTip.set(count);
        }

        /**
         * 设置证书目录
         */
        public static void setCertificateDirectory(String certificateDirectory) {
            GlobalConfig.certificateDirectory.set(certificateDirectory);
        }

        /**
         * 设置是否Debug
         */
        public static void setDebug(boolean debug) {
            // Logged at error level on every call, whatever the current flag, so the switch shows
            // up in logcat even when debug output is otherwise off.
            Log.e("WEBOX-DEBUG", debug ? "开启微包调试模式" : "关闭微包调试模式");
            GlobalConfig.debug.set(debug);
        }

        /**
         * 设置加载中提示框是否禁用返回键，true禁用，false不禁用
         */
        public static void setDisableBackPressedOnLoadingTip(boolean disable) {
            disableBackPressedOnLoadingTip.set(disable);
        }

        /**
         * 设置是否禁用敏感权限
         */
        public static void setDisableSensitivePermissions(boolean disableSensitivePermissions) {
            GlobalConfig.disableSensitivePermissions.set(disableSensitivePermissions);
        }

        /**
         * 设置当前测试的版本
         */
        public static void setTestWbxVersion(String testWbxVersion) {
            GlobalConfig.testWbxVersion.set(testWbxVersion);
        }

    }

    /**
     * 文件配置
     */
    public static final class FileConfig {

        /**
         * 最大文件大小
         */
        public static final long MAX_FILE_LENGTH = 1024 * 100;

        //-------------------------------------------- 公共函数 --------------------------------------------//

        /**
         * 获取图片文件所在目录
         */
        public static File getImageDataFile(Context context) {
            // File(parent, child) resolves "/images/" under the app's private files directory,
            // giving filesDir/images rather than a root-level path.
            File directory = new File(context.getFilesDir(), "/images/");
            // The boolean from mkdirs is ignored: an already existing directory and a failed
            // creation both return the same File, so callers must cope with a missing directory.
            directory.mkdirs();

            return directory;
        }

    }

    /**
     * WBX权限
     */
    public static class WbxCustomPermission implements CustomPermission {

        //-------------------------------------------- Override公共函数 --------------------------------------------//

        @Override
        public SpannableStringBuilder getDeniedHint(PermissionGroup permissionGroup) {
            // Group names are compared case-insensitively against platform permission-group
            // strings. Each matched group yields a bold label, an explanation, a bold-italic "deny
            // and don't ask again" phrase and a consequence.
            String permission = permissionGroup.get();
            if ("android.permission-group.CAMERA".equalsIgnoreCase(permission)) {
                SpannableStringBuilder ssb = new SpannableStringBuilder();
                ssb.append(AndroidX.getSpan("相机权限 ", new StyleSpan(Typeface.BOLD)));
                ssb.append("将在人像支付与资金账户认证中使用此功能，选择");
                ssb.append(AndroidX.getSpan(" 拒绝(禁止)且不再询问 ", new StyleSpan(Typeface.BOLD_ITALIC)));
                ssb.append("相关功能将不再支持");
                return ssb;
            }
            // Legacy storage and the newer visual-media group share one hint, so either request
            // shows the same storage wording.
            if ("android.permission-group.STORAGE".equalsIgnoreCase(permission) ||
                    "android.permission-group.READ_MEDIA_VISUAL".equalsIgnoreCase(permission)) {
                SpannableStringBuilder ssb = new SpannableStringBuilder();
                ssb.append(AndroidX.getSpan("存储权限 ", new StyleSpan(Typeface.BOLD)));
                ssb.append("将在资金账户认证可能需要使用此功能，选择");
                ssb.append(AndroidX.getSpan(" 拒绝(禁止)且不再询问 ", new StyleSpan(Typeface.BOLD_ITALIC)));
                ssb.append("部分功能将不再支持");
                return ssb;
            }
            if ("android.permission-group.LOCATION".equalsIgnoreCase(permission)) {
                SpannableStringBuilder ssb = new SpannableStringBuilder();
                ssb.append(AndroidX.getSpan("定位权限 ", new StyleSpan(Typeface.BOLD)));
                ssb.append("可以提高您的资金账户安全,避免异地盗付问题，选择");
                ssb.append(AndroidX.getSpan(" 拒绝(禁止)且不再询问 ", new StyleSpan(Typeface.BOLD_ITALIC)));
                ssb.append("将不再获取该权限数据");
                return ssb;
            }
            if ("android.permission-group.PHONE".equalsIgnoreCase(permission)) {
                SpannableStringBuilder ssb = new SpannableStringBuilder();
                ssb.append(AndroidX.getSpan("手机信息权限 ", new StyleSpan(Typeface.BOLD)));
                ssb.append("可以提高您的资金账户安全,避免非本人设备登录盗付问题，选择");
                ssb.append(AndroidX.getSpan(" 拒绝(禁止)且不再询问", new StyleSpan(Typeface.BOLD_ITALIC)));
                ssb.append("将不再获取该权限数据");
                return ssb;
            }
            if ("android.permission-group.MICROPHONE".equalsIgnoreCase(permission)) {
                SpannableStringBuilder ssb = new SpannableStringBuilder();
                ssb.append(AndroidX.getSpan("录音权限 ", new StyleSpan(Typeface.BOLD)));
                ssb.append("将在网页收银台相关功能中使用，选择");
                ssb.append(AndroidX.getSpan(" 拒绝(禁止)且不再询问 ", new StyleSpan(Typeface.BOLD_ITALIC)));
                ssb.append("相关功能将不再支持");
                return ssb;
            }
            if ("android.permission-group.NEARBY_DEVICES".equalsIgnoreCase(permission)) {
                SpannableStringBuilder ssb = new SpannableStringBuilder();
                ssb.append(AndroidX.getSpan("设备权限 ", new StyleSpan(Typeface.BOLD)));
                ssb.append("将在数字证书列表中显示设备名称使用，选择");
                ssb.append(AndroidX.getSpan(" 拒绝(禁止)且不再询问 ", new StyleSpan(Typeface.BOLD_ITALIC)));
                ssb.append("将不再获取该权限数据");
                return ssb;
            }
            // Groups with no denied-hint text, SMS among them, return null; toHintMessage treats
            // that as empty and skips the entry.
            return null;
        }

        @Override
        public SpannableStringBuilder getNeverHint(PermissionGroup permissionGroup) {
            // Never-ask hints cover fewer groups than denied hints: camera, storage or visual
            // media, and SMS. Each is plain reason text followed by the bold permission name.
            String permission = permissionGroup.get();
            if ("android.permission-group.CAMERA".equalsIgnoreCase(permission)) {
                SpannableStringBuilder ssb = new SpannableStringBuilder();
                ssb.append("人像支付与资金账户认证相关功能需要使用 ");
                ssb.append(AndroidX.getSpan("相机权限", new StyleSpan(Typeface.BOLD)));

                return ssb;
            }
            if ("android.permission-group.STORAGE".equalsIgnoreCase(permission) ||
                    "android.permission-group.READ_MEDIA_VISUAL".equalsIgnoreCase(permission)) {
                SpannableStringBuilder ssb = new SpannableStringBuilder();
                ssb.append("资金账户认证相关功能需要使用 ");
                ssb.append(AndroidX.getSpan("存储权限", new StyleSpan(Typeface.BOLD)));

                return ssb;
            }
            if ("android.permission-group.SMS".equalsIgnoreCase(permission)) {
                SpannableStringBuilder ssb = new SpannableStringBuilder();
                ssb.append("获取支付短信验证码需要使用 ");
                ssb.append(AndroidX.getSpan("短信权限", new StyleSpan(Typeface.BOLD)));

                return ssb;
            }

            // Location, phone, microphone and nearby-devices groups have no never-ask text here
            // and return null.
            return null;
        }

        //-------------------------------------------- 静态函数 --------------------------------------------//

        /**
         * 获取消息
         *
         * @param list     权限列表
         * @param function 权限提示生成函数
         */
        public static CharSequence toHintMessage(List<PermissionGroup> list,
                                                 Function<PermissionGroup, CharSequence> function) {
            // A null function yields null instead of an empty message; a null list would throw a
            // NullPointerException at list.size().
            if (function == null) {
                return null;
            }

            SpannableStringBuilder ssb = new SpannableStringBuilder();
            // i walks every list slot, while index counts only entries that produced text, so
            // skipped null or empty entries leave no gaps in numbering. For [CAMERA, null,
            // LOCATION] with the denied-hint function the prefixes are "1. " and "2. ".
            for (int i = 0, index = 0; i < list.size(); i++) {
                PermissionGroup group = list.get(i);
                if (group == null) {
                    continue;
                }
                CharSequence message = function.apply(group);
                if (TextUtils.isEmpty(message)) {
                    continue;
                }

                // Whether to number depends on the list's size, not on how many entries emit text;
                // a single-element list gets no "1. " prefix.
                if (list.size() > 1) {
                    ssb.append(String.valueOf(++index)).append(". ");
                }
                ssb.append(message);
                // Line breaks follow list position: every emitted entry except one in the last
                // slot gets a trailing newline.
                if (i < list.size() - 1) {
                    ssb.append("\n");
                }
            }

            // One grey span covers the whole built text; the bold and bold-italic spans from the
            // individual hints stay in place underneath it. SPAN_INCLUSIVE_EXCLUSIVE keeps text
            // later appended at the end outside the colour.
            ssb.setSpan(
                    new ForegroundColorSpan(Color.parseColor("#444444")),
                    0,
                    ssb.length(),
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

            return ssb;
        }

        /**
         * 获取设置中开启权限提示
         */
        public static CharSequence getNeverDeniedLocationTip() {
            // APP_INFO may hold no ApplicationInfo; in that case the label is left empty and the
            // generic app-name string resource is used instead.
            ApplicationInfo applicationInfo = WbxInstaller.APP_INFO.get();
            // PACKAGE_MANAGER is consulted only when an ApplicationInfo exists, so a missing one
            // never reaches getApplicationLabel.
            CharSequence appName = (applicationInfo != null) ? WbxInstaller.PACKAGE_MANAGER.get().getApplicationLabel(applicationInfo) : "";

            // Order of parts: settings prompt, space, app name, space, location-must-be-on text,
            // then the reopen-app text appended with no separator.
            SpannableStringBuilder str = new SpannableStringBuilder()
                    .append(WbxContext.getString(R.string.wbx_sdk_please_allow_it_in_settings))
                    .append(" ")
                    .append(TextUtils.isEmpty(appName) ? WbxContext.getString(R.string.wbx_sdk_app) : appName)
                    .append(" ")
                    .append(WbxContext.getString(R.string.wbx_sdk_location_needs_to_be_turned_on))
                    .append(WbxContext.getString(R.string.wbx_sdk_location_reopen_app));

            return str;
        }

        /**
         * 获取权限申请框提示信息
         */
        public static CharSequence getDeniedLocationTip() {
            ApplicationInfo applicationInfo = WbxInstaller.APP_INFO.get();
            // Same app-name lookup and fallback as getNeverDeniedLocationTip.
            CharSequence appName = (applicationInfo != null) ? WbxInstaller.PACKAGE_MANAGER.get().getApplicationLabel(applicationInfo) : "";

            // Unlike the settings tip, this one starts with a space before the app name and joins
            // the two trailing resource strings with an ASCII comma.
            SpannableStringBuilder str = new SpannableStringBuilder()
                    .append(" ")
                    .append(TextUtils.isEmpty(appName) ? WbxContext.getString(R.string.wbx_sdk_app) : appName)
                    .append(" ")
                    .append(WbxContext.getString(R.string.wbx_sdk_access_location_info_during_use))
                    .append(',')
                    .append(WbxContext.getString(R.string.wbx_sdk_please_grant_pinpoint_permission));

            return str;
        }
    }
}
