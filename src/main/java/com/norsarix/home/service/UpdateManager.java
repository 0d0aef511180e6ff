package com.norsarix.home.service;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.norsarix.home.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 版本更新：弹出下载进度框，把新版安装包下载到应用的下载目录，下载完成后打开系统安装界面。
 * 强制更新时进度框不能取消。
 */
public class UpdateManager {
    private final Context mContext;
    private final String downloadLink;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private Dialog downloadDialog;
    private ProgressBar mProgress;
    private Call mCall;

    public UpdateManager(Context context, String downloadLink) {
        this.mContext = context;
        this.downloadLink = downloadLink;
    }

    /**
     * @param force 强制更新（不显示取消按钮）
     */
    public void checkUpdateInfo(boolean force) {
        View view = View.inflate(mContext, R.layout.alert_download_dialog_view, null);
        mProgress = view.findViewById(R.id.progress);
        TextView cancel = view.findViewById(R.id.dialog_cancel_button);
        downloadDialog = new Dialog(mContext);
        downloadDialog.setContentView(view);
        downloadDialog.setCancelable(!force);
        if (force) {
            cancel.setVisibility(View.GONE);
        } else {
            cancel.setOnClickListener(v -> {
                if (mCall != null) {
                    mCall.cancel();
                }
                downloadDialog.dismiss();
            });
        }
        downloadDialog.show();
        downloadApk();
    }

    private void downloadApk() {
        File apkFile = new File(mContext.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "update.apk");
        mCall = new OkHttpClient().newCall(new Request.Builder().url(downloadLink).build());
        new Thread(() -> {
            try (Response response = mCall.execute()) {
                if (!response.isSuccessful()) {
                    throw new java.io.IOException("HTTP " + response.code());
                }
                long total = response.body().contentLength();
                long count = 0;
                byte[] buf = new byte[8192];
                try (InputStream is = response.body().byteStream(); FileOutputStream fos = new FileOutputStream(apkFile)) {
                    int n;
                    while ((n = is.read(buf)) != -1) {
                        fos.write(buf, 0, n);
                        count += n;
                        if (total > 0) {
                            int progress = (int) (count * 100 / total);
                            mHandler.post(() -> mProgress.setProgress(progress));
                        }
                    }
                }
                mHandler.post(() -> {
                    downloadDialog.dismiss();
                    installApk(apkFile);
                });
            } catch (Exception e) {
                mHandler.post(() -> {
                    if (!mCall.isCanceled()) {
                        Toast.makeText(mContext, "下载失败", Toast.LENGTH_SHORT).show();
                    }
                    downloadDialog.dismiss();
                });
            }
        }).start();
    }

    //安装apk
    private void installApk(File apkFile) {
        Uri uri = FileProvider.getUriForFile(mContext, mContext.getPackageName() + ".fileprovider", apkFile);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        mContext.startActivity(intent);
    }
}
