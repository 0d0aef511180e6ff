/*
 * Shows one merchant's storefront page: a header with the shop's picture, name, collect count,
 * score and a collect button, and below it a list of product categories. initView reads the user,
 * merchant and theme colour from shared preferences and wires the navigation clicks. initData then
 * builds the presenter and requests the store summary, the category list and the mini-program
 * info, whose results return through the view callbacks. StoreRecommendSuccess fills the header
 * and wires the collect and share actions. Collect, cancel and every onResume request the summary
 * again, so the header and the collect button follow the server's state.
 */
package com.norsarix.home.view.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.GradientDrawable;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.norsarix.home.R;
import com.norsarix.home.adapter.StoreProductCategoryAdapter;
import com.norsarix.home.contract.StoreProductCategoryContract;
import com.norsarix.home.model.StoreProductCategoryModel;
import com.norsarix.home.presenter.StoreProductCategoryPresenter;
import com.norsarix.home.view.activity.GoodsSearchActivity;
import com.norsarix.home.view.decoration.StoreProductCategoryDecoration;
import com.norsarix.mvp.api.ApiAppId;
import com.norsarix.mvp.bean.BaseEntity;
import com.norsarix.mvp.bean.MiniProgramEntity;
import com.norsarix.mvp.bean.StoreProductCategoryEntity;
import com.norsarix.mvp.bean.StoreRecommendEntity;
import com.norsarix.mvp.view.BaseMvpFragment;
import com.norsarix.utils.DisplayUtils;
import com.norsarix.utils.GlideLoadUtils;
import com.norsarix.utils.SaaSUtils;
import com.norsarix.utils.ShareUtils;
import com.norsarix.utils.SharedPreferencesUtils;
import com.norsarix.utils.TextUtils;
import com.norsarix.utils.popWindowUtils;

import java.util.List;

public class StoreProductCategoryFragment extends BaseMvpFragment<StoreProductCategoryPresenter> implements StoreProductCategoryContract.StoreProductCategoryView {
    /**
     * Null until initData builds it, while onResume and the collect click handler both call it.
     */
    StoreProductCategoryPresenter storeProductCategoryPresenter;
    String userId;
    String merchantId;
    /**
     * Set only by getMiniProgramSuccess and null before that; the mini-program share checks it to
     * decide whether sharing is possible.
     */
    String userName;
    private ImageView typeCollectionImg;
    private RelativeLayout typeCollectionRl;
    private ImageView typeCollectionToShare;
    private RelativeLayout typeCollectionAllRl;
    private RatingBar typeCollectionToStar;
    private TextView typeCollectionToStarNum;
    private ImageView typeCollectionToShop;
    private TextView typeCollectionName;
    private TextView typeCollectionNum;
    private ImageView typeCollectionStar;
    private TextView typeCollectionTv;
    private LinearLayout typeCollectionLl;
    private RecyclerView typeRv;
    private RelativeLayout typeCollectionBack;
    /**
     * Hex colour string, "#002FA7" when nothing is stored; Color.parseColor turns it into the tint
     * for the collect button's border, star and label.
     */
    private String mTopicColor;

    @Override
    protected void initView() {
        userId = SharedPreferencesUtils.sharedPreferencesGetString("userId","");
        merchantId = SharedPreferencesUtils.sharedPreferencesGetString("merchantId","");
        mTopicColor = SharedPreferencesUtils.sharedPreferencesGetString("topicColor","#002FA7");

        typeCollectionImg = (ImageView) findViewById(R.id.type_collection_img);
        typeCollectionName = (TextView) findViewById(R.id.type_collection_name);
        typeCollectionNum = (TextView) findViewById(R.id.type_collection_num);
        typeCollectionLl = (LinearLayout) findViewById(R.id.type_collection_ll);
        typeCollectionStar = (ImageView) findViewById(R.id.type_collection_star);
        typeCollectionTv = (TextView) findViewById(R.id.type_collection_tv);
        typeRv = (RecyclerView) findViewById(R.id.type_rv);
        typeCollectionBack = (RelativeLayout) findViewById(R.id.type_collection_back);
        typeCollectionToShop = (ImageView) findViewById(R.id.type_collection_to_shop);
        typeCollectionRl = (RelativeLayout) findViewById(R.id.type_collection_rl);
        LinearLayout storeToSearch = (LinearLayout) findViewById(R.id.store_to_search);
        typeCollectionToStar = (RatingBar) findViewById(R.id.type_collection_to_star);
        typeCollectionToStarNum = (TextView) findViewById(R.id.type_collection_to_starNum);
        typeCollectionAllRl = (RelativeLayout) findViewById(R.id.type_collection_all_rl);
        typeCollectionToShare = (ImageView) findViewById(R.id.type_collection_to_share);
        // Opens product search with show_store false and this merchantId, so the search is tied to
        // the current store.
        storeToSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), GoodsSearchActivity.class);
                intent.putExtra("show_store", false);
                intent.putExtra("merchantId", merchantId);
                getContext().startActivity(intent);
            }
        });
        typeCollectionBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishes the whole hosting activity, not just this fragment.
                getActivity().finish();
            }
        });
        typeCollectionToShop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/shop/ShopActivity").navigation();

            }
        });
        // Tapping the header opens the store detail screen for the same merchantId through an
        // ARouter path.
        typeCollectionRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance()
                        .build("/StoreDetail/StoreDetailActivity")
                        .withString("merchantId", merchantId)
                        .navigation();
            }
        });
    }

    @Override
    protected void initData() {
        storeProductCategoryPresenter = new StoreProductCategoryPresenter(new StoreProductCategoryModel(), this);
        // The three requests run independently, so their callbacks may arrive in any order;
        // merchantId must be a decimal number, or Long.parseLong throws NumberFormatException.
        storeProductCategoryPresenter.StoreRecommendContractPresenter(ApiAppId.AppId, Long.parseLong(merchantId));
        storeProductCategoryPresenter.StoreProductCategoryContractPresenter(ApiAppId.AppId, Long.parseLong(merchantId));
        storeProductCategoryPresenter.getMiniProgramPresenter(ApiAppId.AppId);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_store_product_category;
    }

    @Override
    public void StoreProductCategorySuccess(BaseEntity baseEntity) {
        List<StoreProductCategoryEntity.DataDTO> data = ((StoreProductCategoryEntity) baseEntity).getData();
        // Each successful response builds a new adapter over the returned list.
        StoreProductCategoryAdapter adapter = new StoreProductCategoryAdapter(getContext(), data);
        typeRv.setAdapter(adapter);
        // One span with vertical scrolling turned off, so the RecyclerView lays the categories out
        // in a single column and does not scroll them itself.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 1){
            public boolean canScrollVertically() {
                return false;
            }
        };
        typeRv.setLayoutManager(gridLayoutManager);
        // Adds spacing of 12 dp, converted to pixels for this screen, around the category items.
        typeRv.addItemDecoration(new StoreProductCategoryDecoration(DisplayUtils.dp2px(getContext(), 12)));
    }

    @Override
    public void StoreRecommendSuccess(BaseEntity baseEntity) {
        StoreRecommendEntity.DataDTO data = ((StoreRecommendEntity) baseEntity).getData();
        // Loads the shop picture with rounded corners of radius 5.
        GlideLoadUtils.loadRoundCircleImage(getContext(), data.getShopPic(), typeCollectionImg, 5);
        typeCollectionName.setText(data.getShopName());
        // Appends the suffix for "people collected" to the server's collect count.
        typeCollectionNum.setText(data.getCollectNum() + "人收藏");
        // allScore arrives as a string; for example, "4.5" sets four and a half stars and shows
        // "4.5" with the points suffix. A non-numeric value makes parseFloat throw.
        typeCollectionToStar.setRating(Float.parseFloat(data.getAllScore()));
        typeCollectionToStarNum.setText(data.getAllScore() + "分");
        // Drawables loaded from one resource share their constant state unless mutated, so this 1
        // dp theme-colour stroke also shows on the border drawable set as the background in the
        // not-collected branch below.
        GradientDrawable myGrad = (GradientDrawable) getContext().getDrawable(R.drawable.collection_button_border);
        myGrad.setStroke(DisplayUtils.dp2px(getContext(), 1), Color.parseColor(mTopicColor));
        // A collect value of 0 means the shop is not collected: show the tinted star and the
        // "collect" label. Any other value hides the star and shows the grey "collected" label on
        // the selected border.
        if (data.getCollect() == 0){
            typeCollectionStar.setVisibility(View.VISIBLE);
            typeCollectionStar.setColorFilter(Color.parseColor(mTopicColor));
            typeCollectionTv.setText("收藏");
            typeCollectionTv.setTextColor(Color.parseColor(mTopicColor));
            typeCollectionLl.setBackground(getResources().getDrawable(R.drawable.collection_button_border));
        }else {
            typeCollectionStar.setVisibility(View.GONE);
            typeCollectionTv.setText("已收藏");
            typeCollectionTv.setTextColor(Color.parseColor("#A3A3A3"));
            typeCollectionLl.setBackground(getResources().getDrawable(R.drawable.collection_button_border_select));
        }
        // The listener holds this response's data. Each collect or cancel success reloads the
        // summary, which runs this method again and registers a new listener, so the next tap sees
        // the updated collect state.
        typeCollectionLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SaaSUtils.ISLOGIN) {
                    // The user id is read again at click time so that a login finished after
                    // initView is used.
                    userId = SharedPreferencesUtils.sharedPreferencesGetString("userId","");
                    if (data.getCollect() == 0){
                        // Here ApiAppId.AppId and userId must parse as int, while the other
                        // requests pass the app id as a string; 2 is the type sent for both
                        // collect and cancel.
                        storeProductCategoryPresenter.CollectionContractPresenter(Integer.parseInt(ApiAppId.AppId), 2, Integer.parseInt(userId), Long.parseLong(merchantId));

                    }else {
                        storeProductCategoryPresenter.CancelContractPresenter(Integer.parseInt(ApiAppId.AppId), 2, Integer.parseInt(userId), Long.parseLong(merchantId));

                    }
                } else {
                    // A user who is not logged in goes to the login screen, and no request is
                    // sent.
                    ARouter.getInstance().build("/Login/VerifyLoginActivity").navigation();
                }
            }
        });
        // The share panel is inflated once per summary response, and the share button shows it
        // anchored to typeCollectionAllRl.
        View shareView = LayoutInflater.from(getContext()).inflate(R.layout.share_popwindow, null);
        TextView shareCancel = (TextView) shareView.findViewById(R.id.share_cancel);
        LinearLayout shareWxFriendLayout = (LinearLayout) shareView.findViewById(R.id.share_to_wx_friend);
        LinearLayout shareCircleFriendLayout = (LinearLayout) shareView.findViewById(R.id.share_to_circle_friend);
        LinearLayout shareCopyLayout = (LinearLayout) shareView.findViewById(R.id.share_to_copy);
        typeCollectionToShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindowUtils.getInstance()
                        .makePopupWindow(getContext(),shareView)
                        .showLocationWithAnimation(
                                getContext(), typeCollectionAllRl, 0, 0, 0);
            }
        });
        shareCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindowUtils.getInstance().OnDissmiss();
            }
        });
        shareWxFriendLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Captures the top of the page and scales it down to use as the share thumbnail.
                Bitmap bitmap = screenShot(getActivity());
                Bitmap bitmap1 = ImageCropping(bitmap);
                // If userName is still null, the mini-program info has not arrived or did not set
                // one, so a toast says the mall has no mini program instead of sharing.
                if (userName != null){
                    ShareUtils.getInstance().shareMiniProgram(getContext(),
                            SaaSUtils.WX_APP_ID,
                            userName,
                            "/pages/shop/tabbar/index?appId=" + ApiAppId.AppId + "&merchantId=" + merchantId,
                            "这家店铺商品超赞，快来看看吧~",
                            data.getShopName(),
                            bitmap1);
                }else {
                    Toast.makeText(getContext(), "该商城暂无小程序", Toast.LENGTH_SHORT).show();
                }
            }
        });
        shareCircleFriendLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bitmap bitmap = screenShot(getActivity());
                Bitmap bitmap1 = ImageCropping(bitmap);
                // A web-page share needs no mini-program user name, so it has no null check, and
                // it opens the same shop page with this appId and merchantId.
                ShareUtils.getInstance().shareH5(getContext(),
                        SaaSUtils.WX_APP_ID,
                        "https://h5.store-platform.example/#/pages/shop/tabbar/index?appId=" + ApiAppId.AppId + "&merchantId=" + merchantId,
                        "分享一个我喜欢的店铺给你，东西不错，快来看看吧~",
                        data.getShopName(),
                        bitmap1);
            }
        });
        shareCopyLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The toast is shown before the copy runs.
                    Toast.makeText(getContext(), "复制成功", Toast.LENGTH_SHORT).show();
                TextUtils.copy(getContext(), "分享一个我喜欢的店铺给你，东西不错，快来看看吧。https://h5.store-platform.example/#/pages/shop/tabbar/index?appId="+ApiAppId.AppId + "&merchantId=" + merchantId);
                }
        });
    }

    /**
     * Failures are ignored, so the header and the list keep whatever they last showed.
     */
    @Override
    public void StoreProductCategoryFail(Throwable e, String code, String msg) {
    }

    //截取页面顶部区域的截图
    public Bitmap screenShot(Activity activity) {
        // Reads the window's decor view through its drawing cache, so the capture includes
        // everything drawn in the window, not only this fragment.
        View decorView = activity.getWindow().getDecorView();
        // The drawing cache is enabled here and turned off after the crop below reads the
        // view's cached bitmap.
        decorView.setDrawingCacheEnabled(true);
        decorView.buildDrawingCache();
        Bitmap bp = decorView.getDrawingCache();
        // The crop is as wide as the display in pixels.
        int dispalyWidth = (int) getDeviceDisplaySize(activity)[0];
        int height = typeCollectionRl.getMeasuredHeight();
        // The crop starts 91 dp from the top and is the header's measured height plus 183 dp tall.
        // For example, on a 1080-pixel-wide display with a 400-pixel header, it is 1080 pixels
        // wide and 400 pixels plus 183 dp tall. If that area goes past the cached bitmap,
        // createBitmap throws IllegalArgumentException.
        Bitmap bitmap = Bitmap.createBitmap(bp, 0, DisplayUtils.dp2px(activity, 91), dispalyWidth, height + DisplayUtils.dp2px(activity, 183 ) );
        decorView.setDrawingCacheEnabled(false);
        return bitmap;
    }

    //压缩图片的大小
    public Bitmap ImageCropping(Bitmap bitmap) {
        Bitmap newbitmap;
        Matrix matrix = new Matrix();// 创建操作图片用的matrix对象
        // Scales both sides to a fifth, so a 1080 × 1000 capture becomes 216 × 200; the true
        // argument turns on filtering while scaling.
        matrix.setScale(0.20f,0.20f);
        newbitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(),matrix, true);
        // Uses integer division, so small results log as 0 M. For example, 216 × 200 pixels at 4
        // bytes each is 172,800 bytes, which logs as 0.
        Log.i("wechat","压缩后图片的大小"+(newbitmap.getByteCount()/1024/1024)+"M"
                +"宽度为"+newbitmap.getWidth()+"高度为"+newbitmap.getHeight());
        return newbitmap;
    }

    public static float[] getDeviceDisplaySize(Context context) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        // Index 0 holds the width and index 1 the height, both in pixels.
        return new float[]{displayMetrics.widthPixels, displayMetrics.heightPixels};
    }

    @Override
    public void CollectionSuccess(BaseEntity baseEntity) {
        // Reloads the summary so the header shows the new collect state and count.
        storeProductCategoryPresenter.StoreRecommendContractPresenter(ApiAppId.AppId, Long.parseLong(merchantId));
    }

    @Override
    public void CancelSuccess(BaseEntity baseEntity) {
        storeProductCategoryPresenter.StoreRecommendContractPresenter(ApiAppId.AppId, Long.parseLong(merchantId));
    }

    @Override
    public void getMiniProgramSuccess(BaseEntity baseEntity) {
        MiniProgramEntity miniProgramEntity = (MiniProgramEntity) baseEntity;
        // Stores the mini-program user name that the mini-program share needs.
        userName = miniProgramEntity.getData().getUserName();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the header each time the page comes back, for example after a login or after a
        // change made on the store detail screen.
        storeProductCategoryPresenter.StoreRecommendContractPresenter(ApiAppId.AppId, Long.parseLong(merchantId));
    }
}
