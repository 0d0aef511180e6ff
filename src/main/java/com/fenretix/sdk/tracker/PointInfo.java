/*
 * Holds one tracking record and converts it between three forms: a database row as ContentValues,
 * a value object with its JSON fields parsed into maps, and a Parcel for passing across the
 * binder. The short constructor fills device, app, user, wallet and timestamp data from
 * process-wide state and leaves method null for the caller to set afterwards. Device info is
 * gathered once in a static block and shared by every instance. The app name is a static field
 * that each full-constructor call overwrites, so rows, value objects and getAppName use the last
 * stored name rather than one kept per record.
 */
package com.fenretix.sdk.tracker;

import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.Process;
import android.text.TextUtils;
import android.util.Pair;

import com.fenretix.crypto.EhkJNI;
import com.fenretix.sdk.tracker.base.domain.vo.PointVo;
import com.fenretix.sdk.wepay.kernel.biz.KeyStorage;
import com.fenretix.sdk.wepay.kernel.installer.WbxContext;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class PointInfo implements Serializable, Parcelable {

    private static final Gson K_GOSN = new Gson();

    /**
     * Filled once during class initialization and not changed afterwards in this class; it is
     * serialized to JSON again for every new record.
     */
    private static final Map<String, Object> DEVICE_INFO_MAP = new HashMap<>();
    private static String appName;

    /**
     * Formats createTime as year-month-day hour:minute:second on a 24-hour clock.
     */
    public static final transient SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);

    static {
        DEVICE_INFO_MAP.put("MODEL", android.os.Build.MODEL);
        DEVICE_INFO_MAP.put("VERSION", Build.VERSION.RELEASE);
        DEVICE_INFO_MAP.put("ANDROID_ID", KeyStorage.getInstance().getDeviceNumber());

        Pair<Boolean, String> rootInfo = KeyStorage.getInstance().getRootInfo();
        // ROOT holds the boolean flag. ROOT_DESC is decoded only when the flag is true and the
        // description is non-empty; otherwise it is stored as given.
        DEVICE_INFO_MAP.put("ROOT", rootInfo.first);
        String rootDesc = rootInfo.second;
        // An encrypted description comes as "data:key"
        if (rootInfo.first && !TextUtils.isEmpty(rootDesc)) {
            // Exactly two parts are decrypted; any other count keeps just the first part. So
            // "a:b:c" yields "a", and "a:" also yields "a" because split drops trailing empty
            // strings.
            String[] tmpArray = rootDesc.split(":");
            if (tmpArray.length == 2) {
                rootDesc = EhkJNI.aes256Decrypt(tmpArray[0], tmpArray[1]);
            } else {
                rootDesc = tmpArray[0];
            }
        }
        DEVICE_INFO_MAP.put("ROOT_DESC", rootDesc);
    }

    /**
     * Gson skips null values by default, so a wallet with no merchant id yields JSON holding only
     * walletId.
     */
    public static String getUserInfoJsonStr() {
        Map map = new HashMap();
        map.put("merchantId", KeyStorage.getInstance().getWallet().getMerchantId());
        map.put("walletId", KeyStorage.getInstance().getWallet().getWalletId());
        return K_GOSN.toJson(map);
    }

    /**
     * Looks up this application's label resource. Any failure is printed and becomes an empty
     * string, for example a null context, or a labelRes of 0 that getString cannot resolve.
     */
    private static String kAppName() {
        try {
            Context context = WbxContext.getInstance().getApplicationContext();
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 1);
            int labelRes = packageInfo.applicationInfo.labelRes;
            return context.getString(labelRes);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Returns an empty string when getting the context or its package name throws.
     */
    private static String kPackageName() {
        try {
            Context context = WbxContext.getInstance().getApplicationContext();
            return context.getPackageName();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Maps a record to database columns. id is not written, PLATFORM and UPLOAD_TYPE are fixed
     * values, and APP_NAME comes from the static name rather than from the record.
     */
    public static ContentValues toContentValues(PointInfo pointInfo) {
        final ContentValues cv = new ContentValues();
        cv.put("PID", pointInfo.pid);
        cv.put("TID", pointInfo.tid);
        cv.put("APP_NAME", appName);
        cv.put("PACKAGE_NAME", pointInfo.packageName);
        cv.put("PLATFORM", "android");
        cv.put("DEVICE_INFO", pointInfo.deviceInfo);
        cv.put("APP_INFO", pointInfo.appInfo);
        cv.put("USER_INFO", pointInfo.userInfo);
        cv.put("CREATE_TIME", pointInfo.createTime);
        cv.put("SOURCE", pointInfo.source);
        cv.put("EVENT", pointInfo.event);
        cv.put("METHOD", pointInfo.method);
        cv.put("PARAMS_VALUE", pointInfo.paramsValue);
        cv.put("RETURN_VALUE", pointInfo.returnValue);
        cv.put("EXCEPTION", pointInfo.exception);
        cv.put("UPLOAD_TYPE", "0");
        cv.put("UPLOAD_CATE", pointInfo.uploadCate);
        cv.put("WALLET_ID", pointInfo.walletId);
        return cv;
    }

    /**
     * Parses each JSON string back into a HashMap. With Object as the value type Gson turns
     * numbers into Double, and a null string gives a null map. Like toContentValues, it takes the
     * app name from the static field.
     */
    public static PointVo toVo(PointInfo pointInfo) {
        Type type = new TypeToken<HashMap<String, Object>>() {
        }.getType();
        Map deviceInfo = K_GOSN.fromJson(pointInfo.deviceInfo, type);
        Map userInfo = K_GOSN.fromJson(pointInfo.userInfo, type);
        Map paramsValue = K_GOSN.fromJson(pointInfo.paramsValue, type);
        Map returnValue = K_GOSN.fromJson(pointInfo.returnValue, type);
        Map exception = K_GOSN.fromJson(pointInfo.exception, type);
        return new PointVo(pointInfo.id, pointInfo.pid,
                pointInfo.tid, appName,
                pointInfo.packageName, deviceInfo, pointInfo.appInfo,
                userInfo, pointInfo.createTime, pointInfo.source,
                pointInfo.event, pointInfo.method,
                paramsValue, returnValue,
                exception, pointInfo.uploadCate, pointInfo.walletId);
    }

    private final int id;
    private final int pid;
    private final long tid;
    private final String packageName;
    private final String deviceInfo;
    private final String appInfo;
    private final String userInfo;
    private final String createTime;
    private final String source;
    private final String event;
    /**
     * Not final, because the tracking services set it after construction through setMethod.
     */
    private String method;
    private final String paramsValue;
    private final String returnValue;
    private final String exception;
    private final int uploadCate;
    /**
     * Constant and never parcelled, so every instance reports android.
     */
    private final String platform = "android";
    private final String walletId;

    /**
     * Besides filling the fields, this overwrites the shared static appName with the given value,
     * which changes what getAppName returns for every existing instance.
     */
    public PointInfo(int id, int pid, long tid, String appName, String packageName, String deviceInfo, String appInfo, String userInfo, String createTime, String source, String event, String method, String paramsValue, String returnValue, String exception, int uploadCate, String walletId) {
        this.id = id;
        this.pid = pid;
        this.tid = tid;
        this.packageName = packageName;
        this.deviceInfo = deviceInfo;
        this.appInfo = appInfo;
        this.userInfo = userInfo;
        this.createTime = createTime;
        this.source = source;
        this.event = event;
        this.method = method;
        this.paramsValue = paramsValue;
        this.returnValue = returnValue;
        this.exception = exception;
        this.uploadCate = uploadCate;
        this.walletId = walletId;
        PointInfo.appName = appName;
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. The app name is not in the
     * parcel, so the static keeps whatever this process last stored, or null if nothing was
     * stored.
     */
    public PointInfo(Parcel input) {
        this.id = input.readInt();
        this.pid = input.readInt();
        this.tid = input.readLong();
        this.packageName = input.readString();
        this.deviceInfo = input.readString();
        this.appInfo = input.readString();
        this.userInfo = input.readString();
        this.createTime = input.readString();
        this.source = input.readString();
        this.event = input.readString();
        this.method = input.readString();
        this.paramsValue = input.readString();
        this.returnValue = input.readString();
        this.exception = input.readString();
        this.uploadCate = input.readInt();
        this.walletId = input.readString();
    }

    /**
     * Uses id -1 and the current process and thread ids. The app name is the cached one or a fresh
     * label lookup, and app info is the SDK prefix plus the stored version. Device JSON, user
     * JSON, the current time and the current wallet id fill the rest, and method starts as null. A
     * cached name that is still empty triggers the label lookup again for the next record.
     */
    public PointInfo(String source, String event, String paramsValue, String returnValue, String exception, int cate) {
        this(-1, Process.myPid(), Thread.currentThread().getId(), (TextUtils.isEmpty(appName) ? kAppName() : appName), kPackageName(), K_GOSN.toJson(DEVICE_INFO_MAP), new StringBuilder("WeBoxSDK:").append(KeyStorage.getInstance().getVersion()).toString(), getUserInfoJsonStr(), DATE_FORMAT.format(new Date()), source, event, null, paramsValue, returnValue, exception, cate,KeyStorage.getInstance().getWallet().getWalletId());
    }

    /**
     * No file descriptors are written, so no content flags are set.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public String getAppInfo() {
        return this.appInfo;
    }

    /**
     * Returns the shared static name, not a value tied to this record.
     */
    public String getAppName() {
        return appName;
    }

    public String getCreateTime() {
        return this.createTime;
    }

    public String getDeviceInfo() {
        return this.deviceInfo;
    }

    public String getEvent() {
        return this.event;
    }

    public String getException() {
        return this.exception;
    }

    public int getId() {
        return this.id;
    }

    public String getMethod() {
        return this.method;
    }

    public String getPackageName() {
        return this.packageName;
    }

    public String getParamsValue() {
        return this.paramsValue;
    }

    public int getPid() {
        return this.pid;
    }

    public String getPlatform() {
        return this.platform;
    }

    public String getReturnValue() {
        return this.returnValue;
    }

    public String getSource() {
        return this.source;
    }

    public long getTid() {
        return this.tid;
    }

    public int getUploadCate() {
        return this.uploadCate;
    }

    public String getUserInfo() {
        return this.userInfo;
    }

    public String getWalletId() {
        return this.walletId;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    /**
     * The field order here must match the Parcel constructor; changing one without the other
     * shifts every later field on read.
     */
    @Override
    public void writeToParcel(Parcel output, int type) {
        output.writeInt(this.id);
        output.writeInt(this.pid);
        output.writeLong(this.tid);
        output.writeString(this.packageName);
        output.writeString(this.deviceInfo);
        output.writeString(this.appInfo);
        output.writeString(this.userInfo);
        output.writeString(this.createTime);
        output.writeString(this.source);
        output.writeString(this.event);
        output.writeString(this.method);
        output.writeString(this.paramsValue);
        output.writeString(this.returnValue);
        output.writeString(this.exception);
        output.writeInt(this.uploadCate);
        output.writeString(this.walletId);
    }

    /**
     * Parcelable needs this to rebuild instances on the receiving side through the Parcel
     * constructor.
     */
    public static final Creator<PointInfo> CREATOR = new Creator<PointInfo>() {
        @Override
        public PointInfo createFromParcel(Parcel input) {
            return new PointInfo(input);
        }

        @Override
        public PointInfo[] newArray(int size) {
            return new PointInfo[size];
        }
    };
}
