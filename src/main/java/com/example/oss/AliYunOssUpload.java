package com.example.oss;

import android.content.Context;
import android.util.Base64;
import android.util.Log;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 阿里云 OSS 上传：用服务端下发的临时凭证（STS）把本地文件 PUT 到 bucket，并带上回调参数，
 * 返回 OSS 回调服务的应答（其中含 "fileUrl"）。调用方在主线程同步调用，这里在工作线程发请求并等待结果。
 * OSS 的 Android 客户端没有可用的发布包，所以按 OSS 的 REST 接口（V1 签名）直接用 OkHttp 上传。
 */
public class AliYunOssUpload {
    private static final String TAG = "AliYunOssUpload";
    private static AliYunOssUpload instance;
    private final OkHttpClient client = new OkHttpClient();
    private String accessKeyId;
    private String accessKeySecret;
    private String securityToken;
    private String endpoint;

    private AliYunOssUpload(Context context) {
    }

    public static synchronized AliYunOssUpload getInstance(Context context) {
        if (instance == null) {
            instance = new AliYunOssUpload(context);
        }
        return instance;
    }

    public void initOss(String accessKeyId, String accessKeySecret, String securityToken, String endpoint) {
        this.accessKeyId = accessKeyId;
        this.accessKeySecret = accessKeySecret;
        this.securityToken = securityToken;
        this.endpoint = endpoint.startsWith("http") ? endpoint : "https://" + endpoint;
    }

    /**
     * 同步上传，返回回调应答的正文，失败时返回空串
     */
    public String uploadFile(String bucketName, String objectKey, String localPath, String callbackUrl) {
        ExecutorService executor = Executors.newSingleThreadExecutor();
        try {
            return executor.submit(() -> put(bucketName, objectKey, localPath, callbackUrl)).get();
        } catch (Exception e) {
            Log.e(TAG, "upload failed", e);
            return "";
        } finally {
            executor.shutdown();
        }
    }

    private String put(String bucketName, String objectKey, String localPath, String callbackUrl) throws Exception {
        HttpUrl base = HttpUrl.get(endpoint);
        // 与 OSS 客户端一致：endpoint 是 IP 或 localhost 时用 path 方式，否则用 bucket 二级域名
        boolean pathStyle = base.host().equals("localhost") || base.host().matches("[0-9.]+") || base.host().contains(":");
        HttpUrl url = pathStyle
                ? base.newBuilder().addPathSegment(bucketName).addPathSegments(objectKey).build()
                : base.newBuilder().host(bucketName + "." + base.host()).addPathSegments(objectKey).build();
        String callback = "{\"callbackUrl\":\"" + callbackUrl + "\",\"callbackBody\":\"filename=${object}&size=${size}&mimeType=${mimeType}\",\"callbackBodyType\":\"application/x-www-form-urlencoded\"}";
        String callbackHeader = Base64.encodeToString(callback.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
        String contentType = "image/jpeg";
        SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        String date = format.format(new Date());
        // V1 签名：VERB\nContent-MD5\nContent-Type\nDate\nCanonicalizedOSSHeaders + CanonicalizedResource
        String stringToSign = "PUT\n\n" + contentType + "\n" + date + "\n"
                + "x-oss-callback:" + callbackHeader + "\n"
                + "x-oss-security-token:" + securityToken + "\n"
                + "/" + bucketName + "/" + objectKey;
        Mac mac = Mac.getInstance("HmacSHA1");
        mac.init(new SecretKeySpec(accessKeySecret.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
        String signature = Base64.encodeToString(mac.doFinal(stringToSign.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        Request request = new Request.Builder()
                .url(url)
                .put(RequestBody.create(MediaType.get(contentType), new File(localPath)))
                .header("Date", date)
                .header("x-oss-callback", callbackHeader)
                .header("x-oss-security-token", securityToken)
                .header("Authorization", "OSS " + accessKeyId + ":" + signature)
                .build();
        try (Response response = client.newCall(request).execute()) {
            String body = response.body() == null ? "" : response.body().string();
            if (!response.isSuccessful()) {
                Log.e(TAG, "upload failed: " + response.code() + " " + body);
                return "";
            }
            return body;
        }
    }
}
