/*
 * Shows a merchant's store details: the scores, intro, region, phone, creation date, picture,
 * collect count, and a collect/uncollect button tinted with a stored theme color. initView binds
 * the views, reads the stored user id and theme color, and wires the message, see-all and back
 * clicks. initData then builds the presenter and requests details for merchantId.
 * StoreDetailSuccess fills the views and installs the collect and QR listeners. A successful
 * collect or cancel repeats the detail request, so the button and count redraw from fresh server
 * data, and each failure shows a short toast.
 */
package com.norsarix.home.view.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.norsarix.home.R;
import com.norsarix.home.contract.StoreDetailContract;
import com.norsarix.home.model.StoreDetailModel;
import com.norsarix.home.presenter.StoreDetailPresenter;
import com.norsarix.mvp.api.ApiAppId;
import com.norsarix.mvp.bean.BaseEntity;
import com.norsarix.mvp.bean.StoreDetailEntity;
import com.norsarix.mvp.view.BaseMvpActivity;
import com.norsarix.utils.DisplayUtils;
import com.norsarix.utils.GlideLoadUtils;
import com.norsarix.utils.SaaSUtils;
import com.norsarix.utils.SharedPreferencesUtils;
import com.norsarix.utils.StatusBarUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Route path other modules pass to ARouter to open this screen.
 */
@Route(path = "/StoreDetail/StoreDetailActivity")
public class StoreDetailActivity extends BaseMvpActivity<StoreDetailPresenter> implements StoreDetailContract.StoreDetailView{
    //店铺头像
    private ImageView storeDetailIm;
    //店铺名字
    private TextView storeDetailName;
    //收藏数量
    private TextView storeDetailNum;
    //收藏按钮
    private LinearLayout storeDetailLl;
    //星星
    private ImageView storeDetailStar;
    //收藏
    private TextView storeDetailCollection;
    //二维码
    private RelativeLayout storeDetailQr;
    //消息
    private RelativeLayout storeDetailMsg;
    //分数
    private TextView storeDetailScore;
    //描述评分
    private RatingBar storeDetailRatingbar1;
    //服务评分
    private RatingBar storeDetailRatingbar2;
    //交通评分
    private RatingBar storeDetailRatingbar3;
    //店铺介绍
    private TextView storeDetailIntroduction;
    //店铺地址
    private TextView storeDetailLocation;
    //创建时间
    private TextView storeDetailTime;
    //电话
    private TextView storeDetailPhone;
    //查看全部
    private LinearLayout storeDetailSeeAll;
    //返回
    private RelativeLayout storeDetailBack;
    //综合评分
    private RatingBar storeDetailToStar;
    //综合评分数值
    private TextView storeDetailToStarNum;

    /**
     * Created in initData, so the collect listener and the collect and cancel callbacks rely on
     * initData having run first.
     */
    StoreDetailPresenter storeDetailPresenter;
    /**
     * Every request parses this with Long.parseLong, so it must hold a decimal number; null or any
     * other text throws NumberFormatException.
     */
    String merchantId;
    /**
     * Parsed with Integer.parseInt when collecting, so the empty default is only usable while the
     * user is logged out.
     */
    String userId;

    //主题颜色
    private String mTopicColor;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_store_detail;
    }

    @Override
    protected void initView() {
        //将activity设为沉浸
        StatusBarUtils.setImmersiveStatusBar(this, true);

        // Asks ARouter to fill any route-injected fields from the launching extras before the
        // views are bound.
        ARouter.getInstance().inject(this);
        storeDetailIm = findViewById(R.id.store_detail_im);
        storeDetailName = findViewById(R.id.store_detail_name);
        storeDetailNum = findViewById(R.id.store_detail_num);
        storeDetailLl = findViewById(R.id.store_detail_ll);
        storeDetailStar = findViewById(R.id.store_detail_star);
        storeDetailCollection = findViewById(R.id.store_detail_collection);
        storeDetailScore = findViewById(R.id.store_detail_score);
        storeDetailRatingbar1 = findViewById(R.id.store_detail_ratingbar1);
        storeDetailRatingbar2 = findViewById(R.id.store_detail_ratingbar2);
        storeDetailRatingbar3 = findViewById(R.id.store_detail_ratingbar3);
        storeDetailIntroduction = findViewById(R.id.store_detail_introduction);
        storeDetailLocation = findViewById(R.id.store_detail_location);
        storeDetailTime = findViewById(R.id.store_detail_time);
        storeDetailPhone = findViewById(R.id.store_detail_phone);
        storeDetailQr = findViewById(R.id.store_detail_qr);
        storeDetailMsg = findViewById(R.id.store_detail_msg);
        storeDetailSeeAll = findViewById(R.id.store_detail_seeAll);
        storeDetailBack = findViewById(R.id.store_detail_back);
        storeDetailToStar = findViewById(R.id.store_detail_to_star);
        storeDetailToStarNum = findViewById(R.id.store_detail_to_starNum);


        userId = SharedPreferencesUtils.sharedPreferencesGetString("userId", "");

        // Falls back to "#002FA7"; Color.parseColor later throws IllegalArgumentException if the
        // stored value is not a color string it accepts.
        mTopicColor = SharedPreferencesUtils.sharedPreferencesGetString("topicColor", "#002FA7");

        // Logged-in users open the merchant's message screen for this merchantId; everyone else is
        // sent to the login route instead.
        storeDetailMsg.setOnClickListener(v->{
            if(SaaSUtils.ISLOGIN){
                ARouter.getInstance()
                        .build("/Documents/DocumentsActivity")
                        .withString("merchantId", merchantId)
                        .navigation();
            }else {
                ARouter.getInstance().build("/Login/VerifyLoginActivity").navigation();
            }
        });

        storeDetailSeeAll.setOnClickListener(v->{
            Intent intent = new Intent(StoreDetailActivity.this, StoreActivity.class);
            // With CLEAR_TOP and SINGLE_TOP, an existing StoreActivity in the task has the
            // activities above it removed and receives this intent instead of a new instance being
            // created.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.putExtra("flag",2);

            startActivity(intent);
            // Finishing here keeps this detail page from staying under the store screen.
            StoreDetailActivity.this.finish();
        });

        storeDetailBack.setOnClickListener(v -> {
            StoreDetailActivity.this.finish();
        });
    }

    @Override
    protected void initData() {
        storeDetailPresenter = new StoreDetailPresenter(new StoreDetailModel(), this);
        // The app id goes as a string here but is parsed to int for the collect and cancel calls.
        storeDetailPresenter.StoreDetailContractPresenter(ApiAppId.AppId, Long.parseLong(merchantId));
    }

    @Override
    public void StoreDetailSuccess(BaseEntity storeDetailBean) {
        StoreDetailEntity storeDetailEntity = (StoreDetailEntity) storeDetailBean;
        StoreDetailEntity.DataDTO data = storeDetailEntity.getData();
        StoreDetailEntity.DataDTO.ScoreDTO score = data.getScore();
        storeDetailScore.setText(score.getAllScore() + "");
        // Sub-scores are halved to fit the star bar, e.g. a score of 8 becomes 4 stars;
        // String.valueOf then parseFloat turns whatever numeric type the getter returns into a
        // float.
        storeDetailRatingbar1.setRating((Float.parseFloat(String.valueOf(score.getDescScore())))/2);
        storeDetailRatingbar2.setRating((Float.parseFloat(String.valueOf(score.getServiceScore())))/2);
        storeDetailRatingbar3.setRating((Float.parseFloat(String.valueOf(score.getTransportScore())))/2);
        storeDetailIntroduction.setText(data.getShopIntro());
        storeDetailLocation.setText(data.getRegion());
        storeDetailPhone.setText(data.getPersonMobile());
        // createTime is a string of epoch milliseconds, e.g. "0" formats as 1970-01-01 in the
        // device time zone.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String times = sdf.format(new Date(Long.parseLong(data.getCreateTime())));
        storeDetailTime.setText(times);
        GlideLoadUtils.loadRoundCircleImage(this, data.getShopPic(), storeDetailIm, 5);
        storeDetailName.setText(data.getShopName());
        storeDetailNum.setText(data.getCollectNum() + "人收藏");
        // Unlike the three sub-scores, the overall score is used as the star rating without
        // halving.
        storeDetailToStar.setRating(Float.parseFloat(String.valueOf(storeDetailEntity.getData().getScore().getAllScore())));
        storeDetailToStarNum.setText(storeDetailEntity.getData().getScore().getAllScore() + "分");

        // Sets a 1 dp stroke in the theme color on the border drawable before either branch below
        // picks a background.
        GradientDrawable shapeDrawable = (GradientDrawable) StoreDetailActivity.this.getDrawable(R.drawable.collection_button_border);
        shapeDrawable.setStroke(DisplayUtils.dp2px(StoreDetailActivity.this, 1), Color.parseColor(mTopicColor));
        // A collect value of 0 means the user has not collected this store: the star is tinted and
        // shown, with a theme-colored label. Any other value hides the star and shows a grey label
        // on the selected border.
        if (data.getCollect() == 0) {
            storeDetailStar.setVisibility(View.VISIBLE);
            storeDetailStar.setColorFilter(Color.parseColor(mTopicColor));
            storeDetailCollection.setText("收藏");
            storeDetailCollection.setTextColor(Color.parseColor(mTopicColor));
            storeDetailLl.setBackground(getResources().getDrawable(R.drawable.collection_button_border));
        } else {
            storeDetailStar.setVisibility(View.GONE);
            storeDetailCollection.setText("已收藏");
            storeDetailCollection.setTextColor(Color.parseColor("#A3A3A3"));
            storeDetailLl.setBackground(getResources().getDrawable(R.drawable.collection_button_border_select));
        }

        // The listener captures this response's data. A later reload calls this method again and
        // installs a new listener that reads the fresh collect state.
        storeDetailLl.setOnClickListener(v -> {
            if (SaaSUtils.ISLOGIN) {
                // Read again on each click because login may have happened after initView stored
                // the value.
                userId = SharedPreferencesUtils.sharedPreferencesGetString("userId", "");
                if (data.getCollect() == 0) {
                    // Collect and cancel both pass the same literal 2 and the same ids. Only the
                    // collect value decides which of the two calls is made.
                    storeDetailPresenter.CollectionContractPresenter(Integer.parseInt(ApiAppId.AppId), 2, Integer.parseInt(userId), Long.parseLong(merchantId));
                } else {
                    storeDetailPresenter.CancelContractPresenter(Integer.parseInt(ApiAppId.AppId), 2, Integer.parseInt(userId), Long.parseLong(merchantId));
                }
            } else {
                ARouter.getInstance().build("/Login/VerifyLoginActivity").navigation();
            }
        });

        //点击后跳转到店铺二维码页面
        storeDetailQr.setOnClickListener(v -> {
            // Passes the shop name from this response along with merchantId.
            ARouter.getInstance()
                    .build("/DetailQR/DetailQRActivity")
                    .withString("shopName", data.getShopName())
                    .withString("merchantId", merchantId)
                    .navigation();
        });
    }

    @Override
    public void CollectionSuccess(BaseEntity collectionBean) {
        // Fetches the details again instead of editing the views locally, so the label, star and
        // collect count all come from the server.
        storeDetailPresenter.StoreDetailContractPresenter(ApiAppId.AppId, Long.parseLong(merchantId));
    }

    @Override
    public void CancelSuccess(BaseEntity cancelCollectionBean) {
        storeDetailPresenter.StoreDetailContractPresenter(ApiAppId.AppId, Long.parseLong(merchantId));
    }

    @Override
    public void StoreDetailFail(Throwable e, String code, String msg) {
        // The code and message are ignored; every detail failure shows the same generic toast.
        Toast.makeText(this, "获取失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void CollectionFail(Throwable e) {
        // Shared by collect and cancel failures, and the view keeps its previous state because
        // nothing is reloaded.
        Toast.makeText(this, "操作失败", Toast.LENGTH_SHORT).show();
    }
}
