package com.example.oss;

import android.content.Context;
import android.util.Log;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 阿里云 OSS 上传：用服务端下发的临时凭证（STS）通过 OSS 客户端把本地文件上传到 bucket，并带上回调参数，
 * 返回 OSS 回调服务的应答（其中含 "fileUrl"）。调用方同步调用（头像、注销证件照、售后与评价图片在自己的工作线程上），这里在工作线程上传并等待结果。
 */
public class AliYunOssUpload {
    private static final String TAG = "AliYunOssUpload";
    private static AliYunOssUpload instance;
    private final Context context;
    private OSS oss;

    private AliYunOssUpload(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized AliYunOssUpload getInstance(Context context) {
        if (instance == null) {
            instance = new AliYunOssUpload(context);
        }
        return instance;
    }

    public void initOss(String accessKeyId, String accessKeySecret, String securityToken, String endpoint) {
        oss = new OSSClient(context, endpoint, new OSSStsTokenCredentialProvider(accessKeyId, accessKeySecret, securityToken),
                new ClientConfiguration());
    }

    /**
     * 回调应答中 "fileUrl" 的值；应答里没有时返回 null
     */
    public static String fileUrl(String reply) {
        if (reply == null || !reply.contains("\"fileUrl\":\"")) {
            return null;
        }
        return reply.split("\"fileUrl\":\"")[1].replace("\"}}", "");
    }

    /**
     * 同步上传，返回回调应答的正文（回调无正文时为 null），失败时返回空串
     */
    public String uploadFile(String bucketName, String objectKey, String localPath, String callbackUrl) {
        PutObjectRequest put = new PutObjectRequest(bucketName, objectKey, localPath);
        Map<String, String> callback = new HashMap<>();
        callback.put("callbackUrl", callbackUrl);
        callback.put("callbackBody", "filename=${object}&size=${size}&mimeType=${mimeType}");
        put.setCallbackParam(callback);
        ExecutorService executor = Executors.newSingleThreadExecutor();
        try {
            return executor.submit(() -> oss.putObject(put).getServerCallbackReturnBody()).get();
        } catch (Exception e) {
            Log.e(TAG, "upload failed", e);
            return "";
        } finally {
            executor.shutdown();
        }
    }
}
