/*
 * Shows a shop's QR code page. initView injects merchantId and shopName, binds the views and fills
 * the two name labels. initData then asks the presenter for the shop's share URL using merchantId.
 * initData parses merchantId, and only the inject call in initView sets it, so initView must run
 * first. When ShopDetailsQRCodeSuccess arrives, the URL is drawn as a QR bitmap and the page is
 * captured into bitmaps for the two share buttons. Storage permission is then requested, and the
 * save button writes a fresh capture to the photo album.
 */
package com.norsarix.home.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.norsarix.home.R;
import com.norsarix.home.contract.ShopDetailsQRCodeContract;
import com.norsarix.home.model.ShopDetailsQRCodeModel;
import com.norsarix.home.presenter.ShopDetailsQRCodePresenter;
import com.norsarix.mvp.api.ApiAppId;
import com.norsarix.mvp.bean.BaseEntity;
import com.norsarix.mvp.bean.ShopDetailsQRCodeEntity;
import com.norsarix.mvp.view.BaseMvpActivity;
import com.norsarix.utils.DisplayUtils;
import com.norsarix.utils.SaaSUtils;
import com.norsarix.utils.ShareUtils;
import com.norsarix.utils.SharedPreferencesUtils;
import com.norsarix.utils.StatusBarUtils;
import com.yzq.zxinglibrary.encode.CodeCreator;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 店铺二维码页面
 */
@Route(path = "/DetailQR/DetailQRActivity")
public class DetailQRActivity extends BaseMvpActivity<ShopDetailsQRCodePresenter> implements ShopDetailsQRCodeContract.ShopDetailsQRCodeView {

    private LinearLayout detailQrCodeBack;
    private TextView detailQrCodeShopName;
    private ImageView detailQrCodeImg;
    private LinearLayout detailQrCodeToPhotoAlbum;
    private TextView detailQrCodeCloudWarehouseName;
    private RelativeLayout detailQrCodeRlBg;
    private LinearLayout detailQrCodeToWechat;
    private LinearLayout detailQrCodeToCircleOfFriends;
    ShopDetailsQRCodePresenter shopDetailsQRCodePresenter;
    /**
     * Read from shared preferences under CloudWarehouseName, falling back to an empty string when
     * nothing is stored.
     */
    String cloudWarehouseName;
    /**
     * Comes from the merchantId route extra; it stays null if the caller did not pass one.
     */
    String merchantId;
    String shopName;
    /**
     * Request code passed along with the storage permission request.
     */
    private static final int REQUEST_EXTERNAL_STORAGE = 1;//读写权限
    private static String[] PERMISSIONS_STORAGE = {
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE"};

    @Override
    protected int getLayoutId() {
        return R.layout.activity_detail_qractivity;
    }

    @Override
    protected void initData() {
        shopDetailsQRCodePresenter = new ShopDetailsQRCodePresenter(new ShopDetailsQRCodeModel(), this);
        // Long.parseLong throws NumberFormatException if merchantId is null or not numeric, for
        // example when the route was opened without the extra.
        shopDetailsQRCodePresenter.ShopDetailsQRCodePresenter(ApiAppId.AppId,Long.parseLong(merchantId));
    }

    @Override
    protected void initView() {
        StatusBarUtils.setImmersiveStatusBar(this, true);
        // Must come before the setText calls below, because this is what sets shopName from the
        // intent.
        ARouter.getInstance().inject(this);
        detailQrCodeBack = (LinearLayout) findViewById(R.id.detail_qr_code_back);
        detailQrCodeShopName = (TextView) findViewById(R.id.detail_qr_code_shopName);
        detailQrCodeImg = (ImageView) findViewById(R.id.detail_qr_code_img);
        detailQrCodeToPhotoAlbum = (LinearLayout) findViewById(R.id.detail_qr_code_to_PhotoAlbum);
        detailQrCodeCloudWarehouseName = (TextView) findViewById(R.id.detail_qr_code_CloudWarehouseName);
        detailQrCodeRlBg = (RelativeLayout) findViewById(R.id.detail_qr_code_rl_bg);
        detailQrCodeToWechat = (LinearLayout) findViewById(R.id.detail_qr_code_to_wechat);
        detailQrCodeToCircleOfFriends = (LinearLayout) findViewById(R.id.detail_qr_code_to_circle_of_friends);
        cloudWarehouseName = SharedPreferencesUtils.sharedPreferencesGetString("CloudWarehouseName", "");

        detailQrCodeBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Shows the routed shop name before any network result arrives, so the header is filled
        // even if the QR request fails.
        detailQrCodeShopName.setText(shopName);
        detailQrCodeCloudWarehouseName.setText(cloudWarehouseName);
    }

    @Override
    public void ShopDetailsQRCodeSuccess(BaseEntity baseEntity) {
        ShopDetailsQRCodeEntity shopDetailsQRCodeEntity = (ShopDetailsQRCodeEntity) baseEntity;
        // The QR image is square, 148 dp on each side converted to pixels, and encodes the share
        // URL from the response.
        final Bitmap mBitmap = CodeCreator.createQRCode(shopDetailsQRCodeEntity.getData().getShopShareUrl(), DisplayUtils.dp2px(this, 148), DisplayUtils.dp2px(this, 148), null);
        detailQrCodeImg.setImageBitmap(mBitmap);
        // Both share bitmaps are captured once, right after the QR image is set. Sharing therefore
        // sends the page as it looked when the response arrived, while the save button captures
        // anew on each tap.
        final Bitmap shareWechat = screenShot(this);
        final Bitmap shareWechatShare = screenShot(this);
        // Asks for write permission as soon as the QR is ready, so the prompt appears before the
        // user can tap save; saveBitmap does not check the permission itself.
        verifyStoragePermissions(this);
        detailQrCodeToPhotoAlbum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bitmap shotBitmap = screenShot(DetailQRActivity.this);
                // The millisecond timestamp gives each save its own file name. A false result
                // shows no message, because only success raises the toast.
                if (saveBitmap(shotBitmap, "qrcode_shotScreen_" + System.currentTimeMillis() + ".jpg")) {
                    Toast.makeText(DetailQRActivity.this, "保存成功", Toast.LENGTH_SHORT).show();
                }
            }
        });
        detailQrCodeToWechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 0：分享给微信好友
                ShareUtils.getInstance().sharePicture(DetailQRActivity.this, shareWechat,0,SaaSUtils.WX_APP_ID);
            }
        });
        detailQrCodeToCircleOfFriends.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 1：分享到朋友圈
                ShareUtils.getInstance().sharePicture(DetailQRActivity.this, shareWechatShare,1,SaaSUtils.WX_APP_ID);
            }
        });
    }


    @Override
    public void ShopDetailsQRCodeFail(Throwable e, String msg, String errorCode) {
        // On failure only a toast is shown; the save and share buttons get no listeners, so
        // tapping them does nothing.
        Toast.makeText(this, "二维码获取失败", Toast.LENGTH_SHORT).show();
    }

    /**
     * 检查是否拥有sd卡读写权限,如果没有则请求开启该权限
     */
    public static void verifyStoragePermissions(Activity activity) {
        // Any exception from the check or the request is printed and swallowed, so the caller
        // continues either way.
        try {
            //检测是否有写的权限
            int permission = ActivityCompat.checkSelfPermission(activity,
                    "android.permission.WRITE_EXTERNAL_STORAGE");
            // Only write permission is checked, but when it is missing both entries of
            // PERMISSIONS_STORAGE are requested together.
            if (permission != PackageManager.PERMISSION_GRANTED) {
                // 没有写的权限，去申请写的权限，会弹出对话框
                ActivityCompat.requestPermissions(activity, PERMISSIONS_STORAGE, REQUEST_EXTERNAL_STORAGE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 保存图片
     */
    public boolean saveBitmap(Bitmap bitmap, String name) {
        String fileName = null;
        //系统相册目录
        if (Build.BRAND.equals("xiaomi")) { // 小米手机
            // Two specific brand values save into DCIM/Camera and every other brand saves into the
            // DCIM root. equals is case-sensitive, so a brand string that differs only in case
            // takes the else branch.
            fileName = Environment.getExternalStorageDirectory().getPath() + "/DCIM/Camera/" + name;
        } else if (Build.BRAND.equals("Huawei")) { // 华为手机
            fileName = Environment.getExternalStorageDirectory().getPath() + "/DCIM/Camera/" + name;
        } else {  // 其他手机
            fileName = Environment.getExternalStorageDirectory().getPath() + "/DCIM/" + name;
        }

        File file = new File(fileName);

        // Removes any file already at that path before the new stream is opened.
        if (file.exists()) {
            file.delete();
        }

        Log.e("文件位置", "" + fileName);

        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            //压缩
            if (bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos)) {
                // Flushing and closing before insertImage means the whole JPEG is on disk when the
                // media store reads it by path. The finally block then calls close a second time.
                fos.flush();
                fos.close();
                //将图片插入系统相册
                MediaStore.Images.Media.insertImage(this.getContentResolver(), file.getAbsolutePath(), name, null);
                return true;
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Reached when compress returns false or an I/O exception was caught, for example when the
        // directory is missing or write access was refused.
        return false;
    }

    /**
     * 截取屏幕
     */
    public Bitmap screenShot(Activity activity) {
        // The capture comes from the decor view's drawing cache, so it covers the whole window,
        // status bar area included.
        View view = activity.getWindow().getDecorView();
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache();
        Bitmap bitmap = view.getDrawingCache();
        //因为截图有状态栏，所以有时候要对图片进行裁剪去状态栏
        int statusBarHeight = getStatusBarHeight(activity);//状态栏高度
        // The display width in pixels is used as the crop width, which assumes it matches the
        // width of the cache bitmap.
        int width = (int) getDeviceDisplaySize(activity)[0];
        float height = getDeviceDisplaySize(activity)[1];

        // Crops a band that starts 90 dp down, spans the full width, and is as tall as the QR
        // background layout plus 55 dp. For example, at 3 px per dp with a 1200 px background,
        // this takes rows 270 to 1635. createBitmap throws IllegalArgumentException if the band
        // runs past the bottom of the cache bitmap.
        Bitmap band = Bitmap.createBitmap(bitmap, 0, DisplayUtils.dp2px(activity, 90), width, detailQrCodeRlBg.getMeasuredHeight() + DisplayUtils.dp2px(activity, 55));
        view.setDrawingCacheEnabled(false);
        return band;
    }

    /**
     * 通过DisplayMetrics对象获取当前手机设备尺寸,以数组形式保存,屏幕宽高:data[0],data[1]
     *
     * @param cx Context
     */
    public static float[] getDeviceDisplaySize(Context cx) {
        DisplayMetrics dm = cx.getResources().getDisplayMetrics();

        // Returns widthPixels and then heightPixels as floats, so callers cast them back to int
        // where they need pixels.
        return new float[]{dm.widthPixels, dm.heightPixels,};
    }


    // 获取状态栏高度
    public static int getStatusBarHeight(Context context) {
        int statusBarHeight = 0;
        Resources res = context.getResources();
        // Looks up the platform's status_bar_height dimension by name. If it is not found, the id
        // is 0 and the method returns 0.
        int resourceId = res.getIdentifier("status_bar_height",
                "dimen", "android");

        if (resourceId > 0) {
            statusBarHeight = res.getDimensionPixelSize(resourceId);
        }
        return statusBarHeight;
    }


    public static boolean isEmptyBitmap(Bitmap src) {
        // A null bitmap, or one with zero width or height, counts as empty.
        return src == null || src.getWidth() == 0 || src.getHeight() == 0;
    }

}
