/*
 * Collects an account-deletion request made of a typed reason and two images, one for each slot,
 * that the submit toasts name as the front and back of an ID card. Each image is picked from the
 * gallery or taken with the camera. On start the presenter fetches OSS upload credentials, and
 * refreshOSS uses them to configure the AliYunOssUpload client. After that, each picked or
 * captured image is uploaded on a background thread and its URL is stored in img1 or img2 on the
 * UI thread. The type field records which slot was tapped last, so onActivityResult knows which
 * preview and which field to fill. Submit checks both URLs and the reason before calling
 * requestLogout, and refresh closes the screen when the server answers with code 200.
 */
package com.norsarix.mine.view.activity;

import android.content.ClipData;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.example.oss.AliYunOssUpload;
import com.norsarix.mine.R;
import com.norsarix.mine.contract.LogoutContract;
import com.norsarix.mine.model.LogoutModel;
import com.norsarix.mine.presenter.LogoutPresenter;
import com.norsarix.mvp.api.ApiAppId;
import com.norsarix.mvp.bean.BaseEntity;
import com.norsarix.mvp.bean.GoodsAddCollectEntity;
import com.norsarix.mvp.bean.OssBean;
import com.norsarix.mvp.view.BaseMvpActivity;
import com.norsarix.utils.GlideLoadUtils;
import com.norsarix.utils.RealPathFromUriUtils;
import com.norsarix.utils.SharedPreferencesUtils;
import com.norsarix.utils.ToastUtils;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import sakura.bottommenulibrary.bottompopfragmentmenu.BottomMenuFragment;
import sakura.bottommenulibrary.bottompopfragmentmenu.MenuItem;

public class LogoutActivity extends BaseMvpActivity<LogoutPresenter> implements LogoutContract.LogoutIView {
    private String topicColor;
    private EditText edit;
    private TextView num;
    private ImageView pros;
    private ImageView cons;
    private TextView submit;
    /**
     * -1 until a slot is tapped. 0 means the pros view and img1, and 1 means the cons view and
     * img2. A result that arrives while type is -1 updates neither slot.
     */
    private int type = -1;

    /**
     * Set by invokecarema and read back in onActivityResult for request code 800, since the camera
     * result carries no path of its own.
     */
    private File outputImage;
    private Uri imageUri;
    /**
     * oss, bucketName, ossData and callbackUrl stay null until refreshOSS runs.
     */
    private AliYunOssUpload oss;
    private String bucketName;
    private OssBean.DataDTO ossData;
    private String callbackUrl;
    /**
     * img1 and img2 hold the uploaded file URLs. They stay empty until an upload answers, and
     * submit refuses to send until both are set.
     */
    private String img1;
    private String img2;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_logout;
    }

    @Override
    protected void initView() {
        // 修改状态栏背景颜色、修改状态栏字体颜色
        getWindow().setBackgroundDrawable(getResources().getDrawable(com.norsarix.home.R.drawable.bkcolor));
        getWindow().setStatusBarColor(getResources().getColor(R.color.uc_status_bar_normal));
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        topicColor = SharedPreferencesUtils.sharedPreferencesGetString("topicColor", "#002FA7");
        edit = (EditText) findViewById(R.id.edit_personal_logout);
        num = (TextView) findViewById(R.id.word_num);
        pros = (ImageView) findViewById(R.id.pros_img);
        cons = (ImageView) findViewById(R.id.cons_img);
        submit = (TextView) findViewById(R.id.logout_submit);

        // 背景颜色
        GradientDrawable gd = (GradientDrawable) getResources().getDrawable(com.norsarix.home.R.drawable.button_dp20_border_bg);
        // Tints the button background with the theme color; parseColor throws
        // IllegalArgumentException if the stored string is not a valid color.
        gd.setColor(Color.parseColor(topicColor));
        submit.setBackground(gd);

        // The presenter is stored in the inherited mPresenter field and also in the local variable
        // that the submit listener captures.
        LogoutPresenter logoutPresenter = mPresenter = new LogoutPresenter(new LogoutModel(), LogoutActivity.this);
        // OSS credentials are requested at once because every upload needs the client that
        // refreshOSS builds.
        logoutPresenter.requestOSS();

        edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter shows the current length through the word_num format string and is
                // updated after every edit.
                int len = s.length();
                String editEnd = getResources().getString(R.string.word_num,len);
                num.setText(editEnd);
            }
        });

        pros.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // type is set before the menu opens, and it stays 0 even if the menu is dismissed
                // without a choice.
                type = 0;

                final BottomMenuFragment bottomMenuFragment = new BottomMenuFragment(LogoutActivity.this);
                bottomMenuFragment.addMenuItems(new MenuItem("从相册选择")).addMenuItems(new MenuItem("拍照"));
                bottomMenuFragment.setOnItemClickListener(new BottomMenuFragment.OnItemClickListener() {
                    @Override
                    public void onItemClick(TextView menu, int pos) {
                        // Position 0 is the gallery entry and position 1 the camera entry, in the
                        // order the items were added.
                        switch (pos) {
                            case 0:
                                invokePics();
                                break;
                            case 1:
                                invokecarema();
                                break;
                        }
                    }
                }).show();


            }
        });

        cons.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same menu as the first slot, but it marks slot 1 so results go to the cons view
                // and img2.
                type = 1;

                final BottomMenuFragment bottomMenuFragment = new BottomMenuFragment(LogoutActivity.this);
                bottomMenuFragment.addMenuItems(new MenuItem("从相册选择")).addMenuItems(new MenuItem("拍照"));
                bottomMenuFragment.setOnItemClickListener(new BottomMenuFragment.OnItemClickListener() {
                    @Override
                    public void onItemClick(TextView menu, int pos) {
                        switch (pos) {
                            case 0:
                                invokePics();
                                break;
                            case 1:
                                invokecarema();
                                break;
                        }
                    }
                }).show();


            }
        });

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.e("vupoosd", String.valueOf(img1));
                Log.e("vupoosd", String.valueOf(img2));
                // Checks run in this order: first image, second image, reason. Only the first
                // missing item is reported.
                if (TextUtils.isEmpty(img1)) {
                    ToastUtils.makeToast(LogoutActivity.this, "请添加身份证正面图片");
                } else if (TextUtils.isEmpty(img2)) {
                    ToastUtils.makeToast(LogoutActivity.this, "请添加身份证反面图片");
                } else if (TextUtils.isEmpty(edit.getText().toString())) {
                    ToastUtils.makeToast(LogoutActivity.this, "请填写注销原因");
                } else {
                    // The app id is passed for both id parameters, together with the literal
                    // "ANDROID", the reason text and both uploaded URLs.
                    logoutPresenter.requestLogout("ANDROID", Long.parseLong(ApiAppId.AppId), Long.parseLong(ApiAppId.AppId), edit.getText().toString(), img1, img2);
                }

            }
        });
    }

    @Override
    public void refreshOSS(BaseEntity entity) {
        // The cast expects an OssBean. Its data supplies the key id, secret, token and endpoint
        // for initOss, and the bucket and callback URL for later uploads.
        OssBean ossBean = (OssBean) entity;
        ossData = ossBean.getData();
        oss = AliYunOssUpload.getInstance(LogoutActivity.this);
        // The client is configured only here, so the gallery branch of onActivityResult returns
        // early while oss is still null.
        oss.initOss(ossData.getAccessKeyId(), ossData.getAccessKeySecret(), ossData.getSecurityToken(), ossData.getEndpoint());
        bucketName = ossData.getBucketName();
        Log.e("vup bucketName", bucketName);
        callbackUrl = ossBean.getData().getCallbackUrl();
    }

    public void invokePics() {
        //调用系统相册
        Intent pic = new Intent(Intent.ACTION_PICK);
        // EXTRA_ALLOW_MULTIPLE lets the picker return several images, but onActivityResult accepts
        // only one and shows a toast otherwise.
        pic.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        pic.setType("image/*");
        // 2000 is the request code that onActivityResult matches for gallery results.
        startActivityForResult(pic, 2000);
    }

    private void invokecarema() {
        //调用系统相机
        SimpleDateFormat simpleDateFormat;
        Date date;
        // A timestamp down to the second makes the file name in the external cache directory; an
        // existing file with the same name is deleted and recreated empty.
        simpleDateFormat = new SimpleDateFormat("yyyyMMdd HH:mm:ss");
        date = new Date(System.currentTimeMillis());
        outputImage = new File(getExternalCacheDir(), "saas_image" + simpleDateFormat.format(date) + ".jpg");
        if (outputImage.exists()) {
            outputImage.delete();
        }
        try {
            outputImage.createNewFile();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                //如果在Android7.0以上,使用FileProvider获取Uri
                imageUri = FileProvider.getUriForFile(LogoutActivity.this, LogoutActivity.this.getPackageName() + ".fileprovider", outputImage);
            } else {
                //否则使用Uri.fromFile(file)方法获取Uri
                imageUri = Uri.fromFile(outputImage);
            }
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            // 800 is the request code matched for camera results; the camera app writes the photo
            // to imageUri.
            startActivityForResult(intent, 800);
        } catch (IOException e) {
            // If the file cannot be created, the camera is not opened and only a stack trace is
            // printed.
            e.printStackTrace();
        }
    }

    @Override
    public void refresh(BaseEntity entity) {
        GoodsAddCollectEntity goodsAddCollectEntity = (GoodsAddCollectEntity) entity;
        // Only code 200 closes the screen; any other code leaves it open with no message.
        if (goodsAddCollectEntity.getCode() == 200) {
            ToastUtils.makeToast(LogoutActivity.this, "提交成功");
            finish();
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, so earlier previews and URLs stay in place.
        if (resultCode == RESULT_OK) {
            if (requestCode == 800) {
                if (type == 0) {
                    // The preview loads from the local path at once, but img1 is set only when the
                    // background upload answers, so submitting before then still reports the image
                    // as missing.
                    GlideLoadUtils.loadCircleImageDp8(LogoutActivity.this, outputImage.toString(), pros);

                    // 上传OSS: off the UI thread; the address is kept on the UI thread once the upload answers
                    new Thread(() -> {
                        // uploadFile returns its result directly, so it runs on a new thread. The
                        // object key is "user/" plus the current milliseconds plus ".jpg", and the
                        // URL built by fileUrl is written back on the UI thread, where submit
                        // reads it.
                        String uploadFile = oss.uploadFile(bucketName, "user/" + System.currentTimeMillis() + ".jpg", outputImage.toString(), callbackUrl);
                        runOnUiThread(() -> img1 = AliYunOssUpload.fileUrl(uploadFile));
                    }).start();
                    Log.e("vup uploadFilePath", outputImage.toString());

                } else if (type == 1) {
                    GlideLoadUtils.loadCircleImageDp8(LogoutActivity.this, outputImage.toString(), cons);
                    // 上传OSS: off the UI thread; the address is kept on the UI thread once the upload answers
                    new Thread(() -> {
                        String uploadFile = oss.uploadFile(bucketName, "user/" + System.currentTimeMillis() + ".jpg", outputImage.toString(), callbackUrl);
                        runOnUiThread(() -> img2 = AliYunOssUpload.fileUrl(uploadFile));
                    }).start();

                }
                String uploadFilePath = outputImage.toString();


            }

            if (requestCode == 2000) { //说明点击的是相册按钮
                // A null intent means no image came back.
                if (data == null) {
                    return;
                }
                ClipData clipData = data.getClipData();
                // A clip with at most one item, or else the data URI, is used. Picking more shows the limit toast
                // and uploads nothing.
                if ((clipData != null && clipData.getItemCount() <= 1) || (clipData == null && data.getData() != null)) {
                    // Takes the only clip item when a clip exists, otherwise the single data URI.
                    Uri pickedUri = clipData != null ? clipData.getItemAt(0).getUri() : data.getData();
                    String filePath = pickedUri.toString();
                    // The preview uses the content URI as it is, while the upload needs a file
                    // system path, which RealPathFromUriUtils resolves.
                    String uploadFilePath = RealPathFromUriUtils.getRealPathFromUri(LogoutActivity.this, pickedUri);
                    // Without the OSS client the pick is dropped: nothing is previewed or
                    // uploaded.
                    if (oss == null) {
                        return;
                    }
                    if (type == 0) {

                        GlideLoadUtils.loadCircleImageDp8(LogoutActivity.this, filePath, pros);

                        // 上传OSS: off the UI thread; the address is kept on the UI thread once the upload answers
                        new Thread(() -> {
                            String uploadFile = oss.uploadFile(bucketName, "user/" + System.currentTimeMillis() + ".jpg", uploadFilePath, callbackUrl);
                            runOnUiThread(() -> {
                                img1 = AliYunOssUpload.fileUrl(uploadFile);
                                Log.e("vup asdasdafsddsd", String.valueOf(img1));
                            });
                        }).start();
                        Log.e("vup uploadFilePath", uploadFilePath.toString());

                    } else if (type == 1) {
                        GlideLoadUtils.loadCircleImageDp8(LogoutActivity.this, filePath, cons);
                        // 上传OSS: off the UI thread; the address is kept on the UI thread once the upload answers
                        new Thread(() -> {
                            String uploadFile = oss.uploadFile(bucketName, "user/" + System.currentTimeMillis() + ".jpg", uploadFilePath, callbackUrl);
                            runOnUiThread(() -> img2 = AliYunOssUpload.fileUrl(uploadFile));
                        }).start();
                        Log.e("vup uploadFilePath", uploadFilePath.toString());

                    }
                } else {
                    Toast.makeText(LogoutActivity.this, "最多选择一张图片", Toast.LENGTH_SHORT).show();
                }
            }
        }

    }

    /**
     * Logout request failures are not reported to the user.
     */
    @Override
    public void fail(Throwable e) {

    }

    /**
     * An OSS failure leaves oss null, so later gallery picks are dropped without a message.
     */
    @Override
    public void failOSS(Throwable e) {

    }
}
