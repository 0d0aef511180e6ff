package com.norsarix.home.view.activity;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.norsarix.home.R;
import com.norsarix.home.contract.QRCodeContract;
import com.norsarix.home.model.QRCodeModel;
import com.norsarix.home.presenter.QRCodePresenter;
import com.norsarix.mvp.api.ApiAppId;
import com.norsarix.mvp.bean.BaseEntity;
import com.norsarix.mvp.bean.QRCodeEntity;
import com.norsarix.mvp.view.BaseMvpActivity;
import com.norsarix.utils.DisplayUtils;
import com.norsarix.utils.SaaSUtils;
import com.norsarix.utils.ShareUtils;
import com.norsarix.utils.SharedPreferencesUtils;
import com.norsarix.utils.StatusBarUtils;
import com.yzq.zxinglibrary.encode.CodeCreator;

/**
 * 我的二维码：向服务端取二维码内容并画成二维码，可保存到相册或分享到微信好友、朋友圈
 */
@Route(path = "/home/QrCodeActivity")
public class QrCodeActivity extends BaseMvpActivity<QRCodePresenter> implements QRCodeContract.QRCodeView {
    private ImageView qrCodeImg;
    private View qrcodeShotScreen;

    @Override
    protected int getLayoutId() {
        return R.layout.qr_code_activity;
    }

    @Override
    protected void initView() {
        StatusBarUtils.setImmersiveStatusBar(this, true);
        qrCodeImg = findViewById(R.id.qr_code_img);
        qrcodeShotScreen = findViewById(R.id.qrcode_shot_screen);
        TextView qrCodeUserId = findViewById(R.id.qr_code_userId);
        TextView qrcodeCloudWarehouseName = findViewById(R.id.qrcode_CloudWarehouseName);
        qrCodeUserId.setText("ID:" + SharedPreferencesUtils.sharedPreferencesGetString("userId", ""));
        qrcodeCloudWarehouseName.setText(SharedPreferencesUtils.sharedPreferencesGetString("CloudWarehouseName", ""));
        findViewById(R.id.qr_code_back).setOnClickListener(v -> finish());
    }

    @Override
    protected void initData() {
        mPresenter = new QRCodePresenter(new QRCodeModel(), this);
        mPresenter.QRCodePresenter(ApiAppId.AppId, SharedPreferencesUtils.sharedPreferencesGetString("mallName", ""));
    }

    @Override
    public void QRCodeSuccess(BaseEntity baseEntity) {
        QRCodeEntity qrCodeEntity = (QRCodeEntity) baseEntity;
        if (qrCodeEntity.getCode() != 200 || TextUtils.isEmpty(qrCodeEntity.getData())) {
            Toast.makeText(this, qrCodeEntity.getMessage(), Toast.LENGTH_SHORT).show();
            return;
        }
        Bitmap bitmap = CodeCreator.createQRCode(qrCodeEntity.getData(), DisplayUtils.dp2px(this, 148), DisplayUtils.dp2px(this, 148), null);
        qrCodeImg.setImageBitmap(bitmap);
        // 保存、分享都在二维码出来以后才可用，图片取二维码卡片区域
        findViewById(R.id.to_photoAlbum).setOnClickListener(v -> {
            Bitmap shot = shotScreen();
            if (shot != null && MediaStore.Images.Media.insertImage(getContentResolver(), shot, "qrcode_shotScreen_" + System.currentTimeMillis(), null) != null) {
                Toast.makeText(QrCodeActivity.this, "保存成功", Toast.LENGTH_SHORT).show();
            }
        });
        // 0：分享给微信好友 1：分享到朋友圈
        findViewById(R.id.qr_code_share).setOnClickListener(v -> share(0));
        findViewById(R.id.to_wechat).setOnClickListener(v -> share(0));
        findViewById(R.id.to_circle_of_friends).setOnClickListener(v -> share(1));
    }

    private void share(int scene) {
        Bitmap shot = shotScreen();
        if (shot != null) {
            ShareUtils.getInstance().sharePicture(this, shot, scene, SaaSUtils.WX_APP_ID);
        }
    }

    //截取二维码卡片
    private Bitmap shotScreen() {
        if (qrcodeShotScreen.getWidth() == 0 || qrcodeShotScreen.getHeight() == 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(qrcodeShotScreen.getWidth(), qrcodeShotScreen.getHeight(), Bitmap.Config.ARGB_8888);
        qrcodeShotScreen.draw(new Canvas(bitmap));
        return bitmap;
    }

    @Override
    public void QRCodeFail(Throwable e, String shopId, String token) {
        Toast.makeText(this, "二维码获取失败", Toast.LENGTH_SHORT).show();
    }
}
