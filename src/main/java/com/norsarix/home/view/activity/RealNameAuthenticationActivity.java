/*
 * Runs a two-tab real-name check: the first tab sends a name and ID number, and the second also
 * needs two ID-card photos that are uploaded to object storage first. initView installs ZIMFacade,
 * reads its meta info, builds the presenter and asks for upload credentials, which come back in
 * refreshOSS and set up the uploader. Tapping a photo slot records the slot in type, opens a
 * gallery pick (request 2000) or, after permission request 101, a camera capture (request 800).
 * onActivityResult previews the image, uploads it and keeps its URL in img1 or img2. A 200 reply
 * in refreshRealNameAuth starts face verification with the returned certifyId, and its result code
 * is shown as a toast.
 */
package com.norsarix.home.view.activity;

import android.Manifest;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alipay.face.api.ZIMCallback;
import com.alipay.face.api.ZIMFacade;
import com.alipay.face.api.ZIMFacadeBuilder;
import com.alipay.face.api.ZIMResponse;
import com.example.oss.AliYunOssUpload;
import com.google.android.material.tabs.TabLayout;
import com.norsarix.home.R;
import com.norsarix.home.contract.MainAuthenticationContract;
import com.norsarix.home.model.MainAuthenticationModel;
import com.norsarix.home.presenter.MainAuthenticationPresenter;
import com.norsarix.mvp.api.ApiAppId;
import com.norsarix.mvp.bean.AuthenAutoEntity;
import com.norsarix.mvp.bean.BaseEntity;
import com.norsarix.mvp.bean.OssBean;
import com.norsarix.mvp.bean.RealNameAuthEntity;
import com.norsarix.mvp.view.BaseMvpActivity;
import com.norsarix.omyo.adapter.ViewPageAdapter;
import com.norsarix.utils.GlideLoadUtils;
import com.norsarix.utils.RealPathFromUriUtils;
import com.norsarix.utils.SharedPreferencesUtils;
import com.norsarix.utils.ToastUtils;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import sakura.bottommenulibrary.bottompopfragmentmenu.BottomMenuFragment;
import sakura.bottommenulibrary.bottompopfragmentmenu.MenuItem;

@Route(path = "/home/RealNameAuthenticationActivity")
public class RealNameAuthenticationActivity extends BaseMvpActivity<MainAuthenticationPresenter> implements MainAuthenticationContract.MainAuthenticationIView {

    private TabLayout tabLayout;
    private ViewPager viewPager;
    private String topicColor;
    private EditText automationNameText;
    private EditText idCardEdit;
    private EditText artificialNameEdit;
    private EditText artificialIdCardEdit;
    private ImageView humanImg;
    private ImageView nationalImg;
    /**
     * URL of the front ID-card photo, set in onActivityResult after an upload from slot type 0;
     * the manual submit refuses to send while it is empty.
     */
    private String img1;
    /**
     * URL of the back ID-card photo, set after an upload from slot type 1 and checked the same way
     * as img1.
     */
    private String img2;
    /**
     * Photo slot of the pending pick or capture: -1 until a slot is tapped, 0 for humanImg/img1
     * and 1 for nationalImg/img2; onActivityResult reads it to choose the preview view and the URL
     * field.
     */
    private int type = -1;
    /**
     * Camera target file made by invokecarema and read back when request 800 returns; it stays
     * null until the camera path has run once.
     */
    private File outputImage;
    /**
     * Uploader built in refreshOSS; while it is null, onActivityResult drops every picked or
     * captured image.
     */
    private AliYunOssUpload oss;
    private OssBean.DataDTO ossData;
    private String bucketName;
    private String callbackUrl;
    private PopupWindow popupWindow;
    private MainAuthenticationPresenter mMainAuthenticationPresenter;
    private Context applicationContext;
    /**
     * Device meta info from ZIMFacade, read once here and passed to every requestRealNameAuth call
     * from both tabs.
     */
    private String metaInfos;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_real_name_authentication;
    }

    @Override
    protected void initView() {
        // 初始化Android SDK。
        ZIMFacade.install(getApplicationContext());
        metaInfos = ZIMFacade.getMetaInfos(this.getApplicationContext());

        Drawable drawable = getResources().getDrawable(R.drawable.bkcolor_normal);
        //设置窗口背景
        getWindow().setBackgroundDrawable(drawable);
        //状态栏颜色
        getWindow().setStatusBarColor(getResources().getColor(com.norsarix.omyo.R.color.uc_status_bar_normal));
        //状态栏深色文字
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        applicationContext = getApplicationContext();
        initFindId();


        List<LinearLayout> views = new ArrayList<>();
        // mPresenter is the base class's reference; the typed copy avoids casts. The OSS
        // credentials come back in refreshOSS, so uploads work only once that callback has run.
        mPresenter = mMainAuthenticationPresenter = new MainAuthenticationPresenter(new MainAuthenticationModel(), this);
        mMainAuthenticationPresenter.requestOSS();

        // Page 0 of the pager, inflated without a parent because the adapter adds it to the
        // ViewPager.
        LinearLayout automationLayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.real_name_layout, null, false);
        automationNameText = automationLayout.findViewById(R.id.automation_name_text);
        idCardEdit = automationLayout.findViewById(R.id.id_card_edit);
        TextView automationNext = automationLayout.findViewById(R.id.automation_next);
        automationNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only emptiness is checked; the text is sent as typed, with no trimming or format
                // check on the ID number.
                if (TextUtils.isEmpty(automationNameText.getText().toString())) {
                    ToastUtils.makeToast(RealNameAuthenticationActivity.this, "请输入姓名");
                    return;
                }
                if (TextUtils.isEmpty(idCardEdit.getText().toString())) {
                    ToastUtils.makeToast(RealNameAuthenticationActivity.this, "请输入身份证号码");
                    return;
                }
                // Four-argument overload: app id, name, ID number and meta info, with no images.
                mMainAuthenticationPresenter.requestRealNameAuth(ApiAppId.AppId, automationNameText.getText().toString(),
                        idCardEdit.getText().toString(), metaInfos);
            }
        });
        views.add(automationLayout);

        LinearLayout digitLayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.digit_layout, null, false);
        artificialNameEdit = digitLayout.findViewById(R.id.artificial_name_edit);
        artificialIdCardEdit = digitLayout.findViewById(R.id.artificial_id_card_edit);
        humanImg = digitLayout.findViewById(R.id.human_img);
        nationalImg = digitLayout.findViewById(R.id.national_img);
        TextView artificialNext = digitLayout.findViewById(R.id.artificial_next);
        artificialNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(artificialNameEdit.getText().toString())) {
                    ToastUtils.makeToast(RealNameAuthenticationActivity.this, "请输入持证人姓名");
                    return;
                }
                if (TextUtils.isEmpty(artificialIdCardEdit.getText().toString())) {
                    ToastUtils.makeToast(RealNameAuthenticationActivity.this, "请输入证件号码");
                    return;
                }
                // img1 and img2 are set only after an upload, so this check also stops a submit
                // made before refreshOSS has set up the uploader.
                if (TextUtils.isEmpty(img1)) {
                    ToastUtils.makeToast(RealNameAuthenticationActivity.this, "请添加身份证正面图片");
                    return;
                }
                if (TextUtils.isEmpty(img2)) {
                    ToastUtils.makeToast(RealNameAuthenticationActivity.this, "请添加身份证反面图片");
                    return;
                }
                // Six-argument overload, adding the two uploaded image URLs between the ID number
                // and the meta info.
                mMainAuthenticationPresenter.requestRealNameAuth(ApiAppId.AppId, artificialNameEdit.getText().toString(),
                        artificialIdCardEdit.getText().toString(), img1, img2, metaInfos);
            }
        });
        views.add(digitLayout);

        // Titles follow the order of views: index 0 is the automatic page, index 1 the manual
        // page.
        List<String> titles = new ArrayList<>();
        titles.add("自动审核");
        titles.add("人工审核");
        // 设置适配器
        ViewPageAdapter viewPagerAdapter = new ViewPageAdapter(views, titles);
        viewPager.setAdapter(viewPagerAdapter);
        views.get(0).setSelected(true);

        // 设置指示器背景色
        GradientDrawable drawable1 = (GradientDrawable) getDrawable(R.drawable.shape_indicator_radius);
        int colorTront = Color.parseColor("#002FA7");
        drawable1.setColor(colorTront);

        // The listener is added before setupWithViewPager creates the tabs. A selected tab gets a
        // custom view with bold 15sp dark text and the indicator; an unselected tab drops its
        // custom view and falls back to the plain tab look.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // 设置view
                tab.setCustomView(null);
                RelativeLayout layout = (RelativeLayout) LayoutInflater.from(RealNameAuthenticationActivity.this).inflate(R.layout.tab_text_layout, null, false);
                TextView textView = layout.findViewById(com.norsarix.omyo.R.id.text_view_tab);
                View indicator = layout.findViewById(com.norsarix.omyo.R.id.omyo_indicator_view);
                indicator.setBackground(drawable1);

                // 设置字体大小颜色
                int colorTront = Color.parseColor("#333333");
                textView.setTextColor(colorTront);
                textView.setTextSize(15);

                // The label is copied from the tab, which setupWithViewPager filled from the
                // adapter titles.
                textView.setText(tab.getText());
                // 设置字体粗细
                textView.getPaint().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tab.setCustomView(layout);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                tab.setCustomView(null);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // Builds one tab per adapter page and links tab selection with pager swipes.
        tabLayout.setupWithViewPager(viewPager);
        // Wires the two photo slots to their gallery or camera menus; humanImg and nationalImg
        // must already be set from the manual page.
        initOss();
    }

    /**
     * Must run before the adapter is set in initView, which uses tabLayout and viewPager.
     */
    private void initFindId() {
        tabLayout = findViewById(R.id.real_name_tab_layout);
        viewPager = findViewById(R.id.real_name_view_pager);
        // 导航栏返回按钮点击事件
        findViewById(R.id.real_name_authentication_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void refresh(BaseEntity baseEntity) {
    }

    @Override
    public void refreshOSS(BaseEntity baseEntity) {
        // Casts to OssBean, so the presenter must hand this callback an OssBean.
        OssBean ossBean = (OssBean) baseEntity;
        ossData = ossBean.getData();
        // 初始化上传
        oss = AliYunOssUpload.getInstance(this);
        // Sets up the uploader with the access key pair, security token and endpoint from the
        // credentials reply; onActivityResult later uses the bucket and callback URL read below.
        oss.initOss(ossData.getAccessKeyId(), ossData.getAccessKeySecret(), ossData.getSecurityToken(), ossData.getEndpoint());
        bucketName = ossData.getBucketName();
        Log.e("vup bucketName", bucketName);
        callbackUrl = ossBean.getData().getCallbackUrl();
    }


    @Override
    public void refreshAuthenGet(BaseEntity baseEntity) {
    }

    /**
     * On code 200, sends the four-argument request with the automatic tab's name and ID number; on
     * any other code it toasts the server message.
     */
    @Override
    public void refreshAuto(BaseEntity baseEntity) {
        AuthenAutoEntity baseAutoEntity = (AuthenAutoEntity) baseEntity;
        if (baseAutoEntity.getCode() == 200) {
            mMainAuthenticationPresenter.requestRealNameAuth(ApiAppId.AppId, automationNameText.getText().toString(),
                    idCardEdit.getText().toString(), metaInfos);
        } else {
            ToastUtils.makeToast(this, baseAutoEntity.getMessage());
        }
    }

    /**
     * On code 200, sends the four-argument request with the manual tab's name and ID number,
     * without the image URLs; otherwise it toasts the server message.
     */
    @Override
    public void refreshManual(BaseEntity baseEntity) {
        AuthenAutoEntity baseAutoEntity = (AuthenAutoEntity) baseEntity;
        if (baseAutoEntity.getCode() == 200) {
            mMainAuthenticationPresenter.requestRealNameAuth(ApiAppId.AppId, artificialNameEdit.getText().toString(),
                    artificialIdCardEdit.getText().toString(), metaInfos);
        } else {
            ToastUtils.makeToast(this, baseAutoEntity.getMessage());
        }
    }

    /**
     * On code 200, takes certifyId from the reply and starts face verification with it; the SDK
     * reports the outcome through the ZIMCallback below. Any other code toasts the server message.
     */
    @Override
    public void refreshRealNameAuth(BaseEntity baseEntity) {
        RealNameAuthEntity baseAutoEntity = (RealNameAuthEntity) baseEntity;
        if (baseAutoEntity.getCode() == 200) {
            // 发起刷脸认证，结果在回调ZIMResponse中返回。
            try {
                ZIMFacadeBuilder.create(this.getApplicationContext()).verify(baseAutoEntity.getData().getCertifyId(), true, null, new ZIMCallback() {
                    @Override
                    public boolean response(ZIMResponse zimResponse) {
                        // Codes 1000, 1001, 1003, 2002, 2003 and 2006 each map to a fixed toast;
                        // any other code falls to the unknown-error toast, so 1002 gives 未知错误.
                        switch (zimResponse.code) {
                            case 1000:
                                ToastUtils.makeToast(RealNameAuthenticationActivity.this, "认证成功");
                                break;
                            case 1001:
                                ToastUtils.makeToast(RealNameAuthenticationActivity.this, "系统错误");
                                break;
                            case 2006:
                                ToastUtils.makeToast(RealNameAuthenticationActivity.this, "刷脸失败");
                                break;
                            case 2003:
                                ToastUtils.makeToast(RealNameAuthenticationActivity.this, "客户端设备时间错误");
                                break;
                            case 2002:
                                ToastUtils.makeToast(RealNameAuthenticationActivity.this, "网络错误");
                                break;
                            case 1003:
                                ToastUtils.makeToast(RealNameAuthenticationActivity.this, "验证中断");
                                break;
                            default:
                                ToastUtils.makeToast(RealNameAuthenticationActivity.this, "未知错误");
                                break;
                        }
                        return true;
                    }
                });
            } catch (Exception e) {

            }
        } else {
            ToastUtils.makeToast(this, baseAutoEntity.getMessage());
        }
    }

    /**
     * This and the five failure callbacks below have empty bodies, so a failed request changes
     * nothing on screen.
     */
    @Override
    public void fail(Throwable throwable) {
    }

    @Override
    public void failOSS(Throwable throwable) {
    }

    @Override
    public void failAuto(Throwable throwable) {
    }

    @Override
    public void failManual(Throwable throwable) {
    }

    @Override
    public void failRealNameAuth(Throwable throwable) {
    }

    @Override
    public void failAuthenGet(Throwable throwable) {
    }

    private void initOss() {
        humanImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Set before the menu opens, so the result that comes back later is routed to the
                // front-photo slot.
                type = 0;
                new BottomMenuFragment(RealNameAuthenticationActivity.this)
                        .addMenuItems(new MenuItem("从相册选择"))
                        .addMenuItems(new MenuItem("拍照"))
                        .setOnItemClickListener(new BottomMenuFragment.OnItemClickListener() {
                            @Override
                            public void onItemClick(TextView itemTextView, int id) {
                                // Item ids follow the order of addMenuItems: 0 is the gallery
                                // entry and 1 is the camera entry.
                                switch (id) {
                                    case 0:
                                        invokePics();
                                        break;
                                    case 1:
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                            // The flag defaults to true and is cleared right after
                                            // the popup shows, so the popup appears on the first
                                            // camera attempt only; later attempts go straight to
                                            // the permission request.
                                            if (SharedPreferencesUtils.sharedPreferencesGetBoolean("CAMERA_FIRST_INTO", true)) {
                                                showPopupWindow();
                                                SharedPreferencesUtils.sharedPreferencesPutBoolean("CAMERA_FIRST_INTO", false);
                                            }
                                            // Request code 101 is matched in
                                            // onRequestPermissionsResult, which opens the camera
                                            // once CAMERA is granted.
                                            requestPermissions(new String[]{
                                                            Manifest.permission.INTERNET,
                                                            Manifest.permission.CAMERA,
                                                            Manifest.permission.FLASHLIGHT,
                                                            "android.hardware.camera",
                                                            "android.hardware.camera.autofocus"},
                                                    101);
                                        }
                                        break;
                                }
                            }
                        }).show();
            }
        });

        nationalImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same flow as the front slot, but type 1 sends the result to nationalImg and
                // img2.
                type = 1;
                new BottomMenuFragment(RealNameAuthenticationActivity.this)
                        .addMenuItems(new MenuItem("从相册选择"))
                        .addMenuItems(new MenuItem("拍照"))
                        .setOnItemClickListener(new BottomMenuFragment.OnItemClickListener() {
                            @Override
                            public void onItemClick(TextView itemTextView, int id) {
                                switch (id) {
                                    case 0:
                                        invokePics();
                                        break;
                                    case 1:
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                            if (SharedPreferencesUtils.sharedPreferencesGetBoolean("CAMERA_FIRST_INTO", true)) {
                                                showPopupWindow();
                                                SharedPreferencesUtils.sharedPreferencesPutBoolean("CAMERA_FIRST_INTO", false);
                                            }
                                            requestPermissions(new String[]{
                                                            Manifest.permission.INTERNET,
                                                            Manifest.permission.CAMERA,
                                                            Manifest.permission.FLASHLIGHT,
                                                            "android.hardware.camera",
                                                            "android.hardware.camera.autofocus"},
                                                    101);
                                        }
                                        break;
                                }
                            }
                        }).show();
            }
        });
    }

    /**
     * Opens a gallery pick under request code 2000. Multiple selection is allowed in the intent,
     * but onActivityResult accepts one image and toasts for more.
     */
    public void invokePics() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        // 设置同时选定多个图片
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        intent.setType("image/*");
        startActivityForResult(intent, 2000);
    }

    /**
     * Makes a fresh file in the external cache dir named from the current time and asks the camera
     * to write the full-size photo into it under request 800.
     */
    private void invokecarema() {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd HH:mm:ss");
        Date currentTime = new Date(System.currentTimeMillis());
        outputImage = new File(getExternalCacheDir(), "saas_image" + formatter.format(currentTime) + ".jpg");
        // Removes a file left under the same name, so createNewFile starts from an empty file.
        if (outputImage.exists()) {
            outputImage.delete();
        }
        try {
            outputImage.createNewFile();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                imageUri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider",
                        outputImage);
            } else {
                imageUri = Uri.fromFile(outputImage);
            }

            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            startActivityForResult(intent, 800);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Output URI handed to the camera as EXTRA_OUTPUT; the photo itself is read back through
     * outputImage.
     */
    private Uri imageUri;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, leaving img1 and img2 as they were.
        if (resultCode == RESULT_OK) {
            // Camera result: the image is the file named in invokecarema, not something carried in
            // data.
            if (requestCode == 800) {
                // Returns before the preview, so a photo taken before refreshOSS has run is
                // dropped.
                if (oss == null) {
                    return;
                }
                if (type == 0) {
                    GlideLoadUtils.loadCircleImageDp8(this, outputImage.toString(), humanImg);
                    // Object key is "user/" plus the current millis plus ".jpg"; at 1234 ms the
                    // key is "user/1234.jpg". The URL stored in img1 comes from
                    // AliYunOssUpload.fileUrl applied to what uploadFile returns.
                    String uploadFilePath = oss.uploadFile(bucketName, "user/" + String.valueOf(System.currentTimeMillis()) + ".jpg", outputImage.toString(), callbackUrl);
                    Log.e("vup uploadFilePath", outputImage.toString());
                    img1 = AliYunOssUpload.fileUrl(uploadFilePath);
                } else if (type == 1) {
                    GlideLoadUtils.loadCircleImageDp8(this, outputImage.toString(), nationalImg);
                    // Same upload as the front slot, with the resulting URL kept in img2 for the
                    // manual submit.
                    String uploadFilePath = oss.uploadFile(bucketName, "user/" + String.valueOf(System.currentTimeMillis()) + ".jpg", outputImage.toString(), callbackUrl);
                    img2 = AliYunOssUpload.fileUrl(uploadFilePath);
                }
                outputImage.toString();
            }
            // Gallery result from invokePics.
            if (requestCode == 2000) {
                if (data == null) {
                    return;
                }
                ClipData mClipData = data.getClipData();
                // A ClipData with at most one item is used and item 0 is read; without ClipData the
                // intent data URI is used. Any other gallery result shows the one-image toast.
                if ((mClipData != null && mClipData.getItemCount() <= 1) || (mClipData == null && data.getData() != null)) {
                    // The ClipData item, when present, takes priority over data.getData().
                    Uri pickedUri = mClipData != null ? mClipData.getItemAt(0).getUri() : data.getData();
                    String pathAlbum = pickedUri.toString();
                    // pathAlbum is the URI string used for the preview; pathPost is the file path
                    // resolved from the URI, which is what gets uploaded.
                    String pathPost = RealPathFromUriUtils.getRealPathFromUri(this, pickedUri);

                    if (oss == null) {
                        return;
                    }
                    if (type == 0) {
                        GlideLoadUtils.loadCircleImageDp8(this, pathAlbum, humanImg);
                        // oss, bucketName and callbackUrl are set only in refreshOSS. Before that
                        // callback has arrived, the pick is dropped above.
                        String uploadFilePath = oss.uploadFile(bucketName, "user/" + String.valueOf(System.currentTimeMillis()) + ".jpg", pathPost, callbackUrl);
                        Log.e("vup uploadFilePath", pathPost.toString());
                        img1 = AliYunOssUpload.fileUrl(uploadFilePath);
                        Log.e("vup asdasdafsddsd", String.valueOf(img1));
                    } else if (type == 1) {
                        GlideLoadUtils.loadCircleImageDp8(this, pathAlbum, nationalImg);
                        String uploadFilePath = oss.uploadFile(bucketName, "user/" + String.valueOf(System.currentTimeMillis()) + ".jpg", pathPost, callbackUrl);
                        Log.e("vup uploadFilePath", pathPost.toString());
                        img2 = AliYunOssUpload.fileUrl(uploadFilePath);
                    }

                } else {
                    // Reached when more than one image was picked, or when neither ClipData nor a
                    // data URI came back.
                    Toast.makeText(this, "最多选择一张图片", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // This runs on any result of request 101. The camera intent starts only when the camera
        // permission was granted.
        if (requestCode == 101) {
            // Closes the first-run popup shown before the request, whatever the user chose; it
            // does nothing if no popup was made.
            dismissPopupWindow();
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                invokecarema();
            }
        }
    }

    /**
     * Shows the camera-permission explainer over the window, centered horizontally at the fixed
     * offset given below, and keeps it in popupWindow so the permission result can close it.
     */
    private void showPopupWindow() {
        // 创建PopupWindow对象
        popupWindow = new PopupWindow(this);
        // 设置要显示的View
        View view = LayoutInflater.from(this).inflate(com.norsarix.utils.R.layout.camera_permission_popupview, null);
        popupWindow.setContentView(view);
        // 设置背景
        popupWindow.setBackgroundDrawable(null);
        // 显示PopupWindow
        popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER_HORIZONTAL, 0, -850);
    }

    /**
     * popupWindow is made only on the first camera attempt, so it can still be null here.
     */
    private void dismissPopupWindow() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

}
