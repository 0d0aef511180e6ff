package com.fenretix.crypto;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Map;

/**
 * Java-side declarations of methods implemented in the native library loaded below. Every native
 * method here needs a matching symbol in that library.
 */
public class EhkJNI {
    static {
        try {
            // Runs once, on first use of the class, so the library is loaded before any native
            // method can be called.
            System.loadLibrary("fenretix_cryptojni");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 公钥加密、私钥签名(RSA2)
     * @param prikLocal      本地私钥
     * @param enckServer     公钥/证书
     * @param cipher         原文
     */
    @NonNull
    public static native Map<String, Object> bothEncrypt(@NonNull byte[] prikLocal, @NonNull byte[] enckServer,@NonNull String kid, @NonNull String cipher);

    /**
     * 解密验签
     * @param cipherData        密文
     * @param signature        签名
     */
    @NonNull
    public static native Map<String, Object> decrypt(@NonNull byte[] prikLocal, @NonNull byte[] enckServer, @NonNull String kid, @NonNull String cipherData, @NonNull String signature);

    /***
     * 解密（公钥解密）
     * @param pubkServer
     * @param cipherData
     */
    @NonNull
    public static native Map<String, Object> pubKeyDecrypt(@NonNull byte[] pubkServer,@NonNull String skeyServer, @NonNull String cipherData);
    /***
     * 加密（公钥加密）
     * @param pubkServer
     * @param skeyLocal
     */
    @NonNull
    public static native Map<String, Object> pubKeyEncrypt(@NonNull byte[] pubkServer, @NonNull  String skeyLocal);

/**
 * AES算法加密
 * @param cipher     待加密数据
 * @param logMarker  日志内容标识
 */
@Nullable
public static native String aesEncrypt(@NonNull String cipher, @NonNull String logMarker);

/**
 * AES算法解密
 * @param cipher     待解密数据
 * @param logMarker  日志内容标识
 */
@Nullable
public static native String aesDecrypt(@NonNull String cipher, @NonNull String logMarker);

/**
 * AES256算法加密密钥生成
 */
@Nullable
public static native String aes256GenerateKey();

/**
 * AES256算法加密
 * @param cipher     待加密数据
 * @param secretKey  加解密密钥
 */
@Nullable
public static native String aes256Encrypt(@NonNull String cipher, @NonNull String secretKey);

/**
 * AES256算法解密
 * @param cipher     待解密数据
 * @param secretKey  加解密密钥
 */
@Nullable
public static native String aes256Decrypt(@NonNull String cipher, @NonNull String secretKey);

/**
 * DES3算法加密
 * @param cipher     待加密数据
 * @param desKey     加解密密钥
 * @param desVector  初始化向量
 * @param logMarker  日志内容标识
 */
@Nullable
public static native String des3Encrypt(@NonNull String cipher, @NonNull String desKey, @NonNull String desVector, @NonNull String logMarker);

/**
 * 验签
 * @param pubkServer 服务端公钥
 * @param signature  签名值
 */
@NonNull
public static native Map<String, Object> verify(@NonNull byte[] pubkServer, @NonNull String signature);

/**
 * 生成摘要
 * @param mark    请求标识
 */
@NonNull
public static native String hmac(@NonNull String mark);

/**
 * 日志打印
 * @param mark    标识
 * @param message 输出内容
 */
public static void log(@NonNull String mark, @NonNull String message) {
    // mark is used as the logcat tag, so the output can be filtered by that tag. Written at debug
    // level only.
    Log.d(mark, message);
}
}
