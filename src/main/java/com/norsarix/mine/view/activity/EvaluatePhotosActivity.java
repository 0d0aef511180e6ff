package com.norsarix.mine.view.activity;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.example.oss.AliYunOssUpload;
import com.norsarix.mine.R;
import com.norsarix.mine.contract.SaveReviewContract;
import com.norsarix.mine.model.SaveReviewModel;
import com.norsarix.mine.presenter.SaveReviewPresenter;
import com.norsarix.mvp.api.ApiAppId;
import com.norsarix.mvp.bean.BaseEntity;
import com.norsarix.mvp.bean.OssBean;
import com.norsarix.mvp.bean.SaveReviewEntity;
import com.norsarix.mvp.bean.UpdateAppraiseEntity;
import com.norsarix.mvp.view.BaseMvpActivity;
import com.norsarix.utils.GlideLoadUtils;
import com.norsarix.utils.JumpUtils;
import com.norsarix.utils.RealPathFromUriUtils;
import com.norsarix.utils.SharedPreferencesUtils;
import com.norsarix.utils.StatusBarUtils;

/**
 * 发表评价。type 0 新写一条评价（待评价列表进入），type 1 修改已有评价（带 Id、Content、Pic、IsAnonymity）。
 * 三项评分、文字、一张图片（OSS 上传）和匿名开关。
 */
@Route(path = "/mine/EvaluatePhotosActivity")
public class EvaluatePhotosActivity extends BaseMvpActivity<SaveReviewPresenter> implements SaveReviewContract.SaveReviewView {

    private int type;
    private String orderNo;
    private String id;
    private String spuId;
    private String skuId;
    /**
     * URL of the review picture; null until one is uploaded.
     */
    private String pic;
    private EditText evaluateScrollEdit;
    private CheckBox evaluateCheckBox;
    private RatingBar rb1, rb2, rb3;
    private View evaluateAddRl, evaluateNewAddRl;
    private ImageView evaluateNewAddImg;
    private AliYunOssUpload oss;
    private String bucketName;
    private String callbackUrl;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_evaluate_photos;
    }

    @Override
    protected void initView() {
        StatusBarUtils.setStatusBarMode(this, true, com.norsarix.home.R.color.uc_item_selected);
        Intent intent = getIntent();
        type = intent.getIntExtra("type", 0);
        orderNo = intent.getStringExtra("OrderNo");
        id = intent.getStringExtra("Id");
        pic = intent.getStringExtra("Pic");
        // The lists pass SpuId/SkuId as long, the details screen as String.
        spuId = String.valueOf(intent.getExtras().get("SpuId"));
        skuId = String.valueOf(intent.getExtras().get("SkuId"));

        ImageView evaluateTopImg = findViewById(R.id.evaluate_top_img);
        TextView evaluateTopName = findViewById(R.id.evaluate_top_name);
        TextView evaluateTopDescription = findViewById(R.id.evaluate_top_description);
        evaluateScrollEdit = findViewById(R.id.evaluate_scrollEdit);
        evaluateCheckBox = findViewById(R.id.evaluate_checkBox);
        rb1 = findViewById(R.id.rb1);
        rb2 = findViewById(R.id.rb2);
        rb3 = findViewById(R.id.rb3);
        evaluateAddRl = findViewById(R.id.evaluate_addRl);
        evaluateNewAddRl = findViewById(R.id.evaluate_newAddRl);
        evaluateNewAddImg = findViewById(R.id.evaluate_newAddImg);

        GlideLoadUtils.loadRoundCircleImage(this, intent.getStringExtra("SkuPic"), evaluateTopImg, 8);
        evaluateTopName.setText(intent.getStringExtra("SkuName"));
        evaluateTopDescription.setText(intent.getStringExtra("SkuAttrsVals"));
        rb1.setRating(5);
        rb2.setRating(5);
        rb3.setRating(5);
        if (type == 1) {
            evaluateScrollEdit.setText(intent.getStringExtra("Content"));
            evaluateCheckBox.setChecked(intent.getIntExtra("IsAnonymity", 0) == 1);
        }
        showPic();

        findViewById(R.id.evaluate_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.evaluate_to_goods).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpUtils.toJump(EvaluatePhotosActivity.this, "goods", spuId, null);
            }
        });
        // 添加图片；已有图片时点图片换一张
        View.OnClickListener pickPic = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent pick = new Intent(Intent.ACTION_PICK);
                pick.setType("image/*");
                startActivityForResult(pick, 2000);
            }
        };
        evaluateAddRl.setOnClickListener(pickPic);
        evaluateNewAddRl.setOnClickListener(pickPic);
        findViewById(R.id.evaluate_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    @Override
    protected void initData() {
        mPresenter = new SaveReviewPresenter(new SaveReviewModel(), this);
        mPresenter.OssPresenter();
    }

    private void showPic() {
        boolean hasPic = pic != null && !pic.isEmpty();
        evaluateAddRl.setVisibility(hasPic ? View.GONE : View.VISIBLE);
        evaluateNewAddRl.setVisibility(hasPic ? View.VISIBLE : View.GONE);
        if (hasPic) {
            GlideLoadUtils.loadRoundCircleImage(this, pic, evaluateNewAddImg, 8);
        }
    }

    private void submit() {
        String content = evaluateScrollEdit.getText().toString();
        int isAnonymity = evaluateCheckBox.isChecked() ? 1 : 0;
        if (type == 1) {
            mPresenter.UpdateAppraisePresenter(ApiAppId.AppId, Long.parseLong(id), (int) rb1.getRating(), (int) rb2.getRating(), (int) rb3.getRating(), pic, content, isAnonymity);
        } else {
            long userId = Long.parseLong(SharedPreferencesUtils.sharedPreferencesGetString("userId", ""));
            mPresenter.SaveReviewPresenter(ApiAppId.AppId, Long.parseLong(orderNo), Long.parseLong(spuId), Long.parseLong(skuId), userId,
                    (int) rb1.getRating(), (int) rb2.getRating(), (int) rb3.getRating(), pic, content, isAnonymity);
        }
    }

    @Override
    public void SaveReviewSuccess(BaseEntity baseEntity) {
        SaveReviewEntity saveReviewEntity = (SaveReviewEntity) baseEntity;
        done(saveReviewEntity.getCode() == 200, "评价成功", saveReviewEntity.getMessage());
    }

    @Override
    public void UpdateAppraiseSuccess(BaseEntity baseEntity) {
        UpdateAppraiseEntity updateAppraiseEntity = (UpdateAppraiseEntity) baseEntity;
        done("200".equals(updateAppraiseEntity.getCode()), "修改成功", updateAppraiseEntity.getMessage());
    }

    private void done(boolean success, String text, String message) {
        Toast.makeText(this, success ? text : "" + message, Toast.LENGTH_SHORT).show();
        if (success) {
            finish();
        }
    }

    @Override
    public void SaveReviewFail(Throwable throwable, String msg, String code) {
        Toast.makeText(this, "" + msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void OssSuccess(BaseEntity model) {
        OssBean ossBean = (OssBean) model;
        oss = AliYunOssUpload.getInstance(this);
        oss.initOss(ossBean.getData().getAccessKeyId(), ossBean.getData().getAccessKeySecret(), ossBean.getData().getSecurityToken(), ossBean.getData().getEndpoint());
        bucketName = ossBean.getData().getBucketName();
        callbackUrl = ossBean.getData().getCallbackUrl();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 2000 && resultCode == RESULT_OK && data != null && data.getData() != null && oss != null) {
            String uploadFilePath = RealPathFromUriUtils.getRealPathFromUri(this, data.getData());
            // 上传OSS: off the UI thread; the picture shows on the UI thread once the upload answers
            new Thread(() -> {
                String uploadFile = oss.uploadFile(bucketName, "appraise/" + System.currentTimeMillis() + ".jpg", uploadFilePath, callbackUrl);
                String url = AliYunOssUpload.fileUrl(uploadFile);
                runOnUiThread(() -> {
                    // The screen may have closed during the upload; Glide cannot load into a destroyed one.
                    if (isDestroyed() || url == null) {
                        return;
                    }
                    pic = url;
                    showPic();
                });
            }).start();
        }
    }
}
