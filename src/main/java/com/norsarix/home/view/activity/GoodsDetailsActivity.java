/*
 * Shows one product's detail page. On start it asks GoodsDetailsPresenter for the product, sending
 * the stored user id when logged in and -1 otherwise, and for the shop's mini-program name;
 * results return through the view callbacks in this class. onGoodsDetailsSuccess fills price,
 * banner, comments, store picks and either an HTML body or an image list, then binds the collect,
 * chat, share and purchase handlers to that response. A single ScrollView drives a fading top bar
 * and a four-tab strip whose scroll targets are measured in onWindowFocusChanged. Cart additions
 * go through ProductSkuDialog and are counted locally, and onRestart reloads the product.
 */
package com.norsarix.home.view.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.norsarix.home.R;
import com.norsarix.home.adapter.BannerAdapter;
import com.norsarix.home.adapter.DetailsRecommendAdapter;
import com.norsarix.home.adapter.GoodsDetailsCommentsAdapter;
import com.norsarix.home.adapter.GoodsDetailsTabAdapter;
import com.norsarix.home.adapter.GoodsDetailsThreeAdapter;
import com.norsarix.home.contract.GoodsDetailsContract;
import com.norsarix.home.interfaces.RecyclerItemClickListener;
import com.norsarix.home.model.GoodsDetailsModel;
import com.norsarix.home.presenter.GoodsDetailsPresenter;
import com.norsarix.home.view.decoration.GoodsDetailsTwoItemDecoration;
import com.norsarix.home.view.details.ProductSkuDialog;
import com.norsarix.mvp.api.ApiAppId;
import com.norsarix.mvp.bean.BaseEntity;
import com.norsarix.mvp.bean.DetailsRecommendEntity;
import com.norsarix.mvp.bean.GoodsDetailsEntity;
import com.norsarix.mvp.bean.MerchantSkuInfosBean;
import com.norsarix.mvp.bean.MiniProgramEntity;
import com.norsarix.mvp.view.BaseMvpActivity;
import com.norsarix.utils.DisplayUtils;
import com.norsarix.utils.GlideLoadUtils;
import com.norsarix.utils.ImgUtils;
import com.norsarix.utils.MaskView;
import com.norsarix.utils.SaaSUtils;
import com.norsarix.utils.ShareUtils;
import com.norsarix.utils.SharedPreferencesUtils;
import com.norsarix.utils.StatusBarUtils;
import com.norsarix.utils.ToastUtils;
import com.norsarix.utils.popWindowUtils;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.qcloud.tuicore.TUICore;
import com.tencent.qcloud.tuicore.TUILogin;
import com.tencent.qcloud.tuicore.interfaces.TUICallback;
import com.youth.banner.Banner;
import com.youth.banner.config.IndicatorConfig;
import com.youth.banner.indicator.Indicator;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Implements the presenter's view contract. onGoodsDetails*, onDetailsRecommendSuccess, refresh*,
 * fail* and getMiniProgramSuccess receive the results of the requests issued through
 * goodsDetailsPresenter.
 */
public class GoodsDetailsActivity extends BaseMvpActivity<GoodsDetailsPresenter> implements GoodsDetailsContract.GoodsDetailsView {

    /**
     * View references bound once in findId. The methods below assume findId has already run, so it
     * must stay ahead of any use in initView.
     */
    private ImageView detailsBack, storeBg, toShare, toNormalShare, toSearchNormal, detailsShopPic, detailsCollectionIm, imBg;
    private TextView details_shop, details_appraise, detailsPrice, detailsSalevolumeMain, detailsCollectNum, oldPrice, detailsCartNum, detailsCartNumNormal;
    private TextView detailsName, detailsFreight, babyComments, detailsBeFrom, detailsShopName, vDetailsText, specificationText, detailsToStarNum;
    private TextView storeTv1, storeTv2, storeTv3, detailsLayoutNewThreeAttribute, detailsLayoutNewThreeExpressage;
    private Button addShoppingTrolley, nowBuy, newNowBuy;
    private RelativeLayout linearGoods, rlGoodsVisible, toSearch, toCar, toCarNormal, detailsSpecification, detailsRl, checkAllToStore;
    /**
     * bitmap holds the first banner image, downloaded on a worker thread in onGoodsDetailsSuccess.
     * shareBitmap is its cropped copy, handed to the share calls, and is null until the first
     * download finishes.
     */
    Bitmap bitmap, shareBitmap;
    private LinearLayout contactMerchants, toStore, detailsCollection;
    private View carNum, carNumNormal, commentsView, recommendView, babyDetailsView;
    private LinearLayout mDetailsImageListLinear, virtualLinear;

    /**
     * Page section containers. Their measured heights are summed in onWindowFocusChanged to find
     * where the evaluate, details and more tabs scroll to. one also anchors the
     * unavailable-product mask.
     */
    RelativeLayout one, five;
    LinearLayout two, three, newThree, four, six, seven;

    private RecyclerView detailsTab, commentsRecycler, storeRecommendRecycler, detailsRecommendGoodsRv;
    private Banner banner;
    private RatingBar detailsToStar;
    /**
     * Opacity of the fading top bar on a 0 to 255 scale, recomputed on every scroll change.
     */
    private int mAlpha = 0;//设置初始透明度
    private RelativeLayout topRl;
    private ScrollView detailsScrollView;
    private GoodsDetailsTabAdapter goodsDetailsTabAdapter;

    /**
     * Scroll offsets in pixels for tabs 1, 2 and 3. They stay 0 until the delayed tasks posted by
     * onWindowFocusChanged run, so tab taps and scroll-driven highlighting use 0 until then.
     */
    private int detailsHeight = 0, evaluateHeight = 0, moreHeight = 0;
    /**
     * Tab labels in display order. The click and scroll handlers map the index to a section: 0 is
     * the top, 1 evaluate, 2 details and 3 more.
     */
    private List<String> stringList = null;
    private WebView webView;
    private GoodsDetailsPresenter goodsDetailsPresenter;
    TextView allSize, CurrentLocation;
    /**
     * goodsId comes from the launching intent's "id" extra and is reused for every reload and as
     * the chat goods id. merchantId is set from the merchant info once details arrive, and the
     * direct-buy path parses it as a long.
     */
    String goodsId, merchantId;
    /**
     * Theme colour string read from the "data" preferences, defaulting to "#002FA7". It tints the
     * buttons, the store background and the section markers, so it must be a value
     * Color.parseColor accepts.
     */
    private String topicColor;
    /**
     * Logged-in identity from shared preferences. userId is read again in onRestart, and both
     * values feed the chat SDK login.
     */
    private String userId;
    private String userSig;
    private RelativeLayout purchaseRl, newPurchaseRl;
    private int count = 0;
    /**
     * Cart badge total kept locally; onAdded explains how it is seeded and grown.
     */
    private int mQuantity = 0;
    /**
     * Quantity of the most recent add-to-cart request. failAdd subtracts it again when that
     * request fails.
     */
    private int lastAddQuantity = 0;
    /**
     * Latest details response. The collect failure callbacks use it to restore the isCollect flag
     * after the click handler's optimistic toggle.
     */
    private GoodsDetailsEntity collectEntity;
    /**
     * Sku id used to describe the product in a chat. It is empty until a chat opens or the sku
     * dialog closes; at that point it becomes the commodity's default skuId or the sku that was
     * chosen.
     */
    private String chatSkuId = "";
    /**
     * Last sku the dialog reported through onShowSelect. It is passed into the next dialog so that
     * dialog opens with it chosen; null means no sku has been reported yet.
     */
    private GoodsDetailsEntity.DataBean.CommodityDetailDTO.SkuInfoListDTO skuNormal = null;
    PopupWindow popupWindow;
    private ProductSkuDialog dialog;
    /**
     * Set by the bottom-bar buttons right after they open the dialog: true means add to cart,
     * false means buy now. onAdded reads it only when the dialog was opened in buy mode, which is
     * after the flag has been set.
     */
    private boolean toCarOrToBuy;
    /**
     * true until the first onRestart. It keeps the detail image list from being appended again
     * when details reload, because imageListDetails only adds views and never clears them.
     */
    private boolean firstOpen = true;
    /**
     * true while the unavailable-product mask is shown; dispatchTouchEvent then swallows every
     * touch on this window. onRestart clears it.
     */
    private boolean showMask = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_goods_details;
    }


    /**
     * Sets up the window and theme, binds the views, issues the two opening requests, and then
     * wires the tab strip and the static click handlers. findId must follow the topicColor read
     * because it tints storeBg. initDetailsData must follow findId because it uses detailsTab and
     * the purchase buttons.
     */
    @Override
    protected void initView() {
        StatusBarUtils.setTranslucentStatus(this);
        Drawable bar = getResources().getDrawable(R.drawable.bkcolor);
        this.getWindow().setBackgroundDrawable(bar);
        SharedPreferences spf = this.getSharedPreferences("data", Context.MODE_PRIVATE);
        topicColor = spf.getString("topicColor", "#002FA7");
        Intent intent = getIntent();
        goodsId = intent.getStringExtra("id");
        Log.e("vup id = ", goodsId);
        findId();
        oldPrice.getPaint().setAntiAlias(true);//抗锯齿
        oldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG); //中划线
        userId = SharedPreferencesUtils.sharedPreferencesGetString("userId", "");
        userSig = SharedPreferencesUtils.sharedPreferencesGetString("userSig", "");
        // The presenter is stored both in the base class's mPresenter and in a local field. This
        // activity is the view it reports to.
        mPresenter = goodsDetailsPresenter = new GoodsDetailsPresenter(new GoodsDetailsModel(), this);
        // Logged-in users send their stored id parsed as a long; guests send -1. onRestart makes
        // the same choice when it reloads.
        if (SaaSUtils.ISLOGIN) {
            goodsDetailsPresenter.GoodsDetailsContractPresenter(ApiAppId.AppId, goodsId, Long.parseLong(userId));
        } else {
            goodsDetailsPresenter.GoodsDetailsContractPresenter(ApiAppId.AppId, goodsId, -1L);
        }
        // Fetches the shop's mini-program name. getMiniProgramSuccess stores it in userName, and
        // the friend-share button checks that field.
        goodsDetailsPresenter.getMiniProgramPresenter(ApiAppId.AppId);
        initDetailsData();
        click();
    }


    /**
     * Builds the four-tab strip and the scroll listener that links it to the page. Tapping a tab
     * scrolls to a section, and scrolling fades the top bar in and moves the tab highlight. The
     * method also tints the three purchase buttons with topicColor.
     */
    private void initDetailsData() {
        stringList = new ArrayList<>();
        stringList.add(getResources().getString(R.string.goods));
        stringList.add(getResources().getString(R.string.evaluate));
        stringList.add(getResources().getString(R.string.details));
        stringList.add(getResources().getString(R.string.more));
        goodsDetailsTabAdapter = new GoodsDetailsTabAdapter(this, stringList, topicColor);
        detailsTab.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        detailsTab.setAdapter(goodsDetailsTabAdapter);
        goodsDetailsTabAdapter.setOnItemClickListener(new RecyclerItemClickListener() {
            @Override
            public void onAllMsgItemClick(RecyclerView parent, View view, int position) {

            }

            @Override
            public void onItemClick(RecyclerView parent, View itemView, int position) {
                // Ignores taps while the tab bar is below 20 percent opacity, that is, while it is
                // still nearly invisible near the top of the page.
                if (linearGoods.getAlpha() < 0.2) {
                    return;
                }
                goodsDetailsTabAdapter.setmPosition(position);
                goodsDetailsTabAdapter.notifyDataSetChanged();
                if (position == 0) {
                    // Each scroll is posted to the scroll view's queue, so it runs after the
                    // current click handling returns. Position 0 jumps to the very top; the other
                    // positions use the offsets measured in onWindowFocusChanged.
                    detailsScrollView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            detailsScrollView.fullScroll(View.FOCUS_UP);
                        }
                    }, 0);
                }
                if (position == 1) {
                    detailsScrollView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            detailsScrollView.scrollTo(0, evaluateHeight);
                        }
                    }, 0);
                }
                if (position == 2) {
                    detailsScrollView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            detailsScrollView.scrollTo(0, detailsHeight);
                        }
                    }, 0);
                }
                if (position == 3) {
                    detailsScrollView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            detailsScrollView.scrollTo(0, moreHeight);
                        }
                    }, 0);
                }
            }

            @Override
            public void onItemCountIncreaseClick(RecyclerView parent, View view, int position) {

            }

            @Override
            public void onItemCountDecreateClick(RecyclerView parent, View view, int position) {

            }

            @Override
            public void onDelItemClick(RecyclerView parent, View view, int position) {

            }

            @Override
            public void onPayItemClick(RecyclerView parent, View view, int position) {

            }
        });
        // setOnScrollChangeListener exists only from API 23. On older devices the top bar and the
        // tab highlight keep their initial state.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            detailsScrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    // Fade range: opacity is 0 up to a scroll of 130 pixels and reaches 255 at the
                    // banner height minus 130 dp. Example at 3x density with a 1000 px banner:
                    // alphaHeight is 1000 - 390 = 610, and a scrollY of 370 gives (370 - 130) *
                    // 255 / 480 = 127.
                    int alphaHeight = (banner.getHeight() - DisplayUtils.dp2px(getApplicationContext(), 130));
                    if (v.getScrollY() <= 130) {
                        mAlpha = 0;
                    } else if (v.getScrollY() > alphaHeight) {
                        mAlpha = 255;
                    } else {
                        mAlpha = ((v.getScrollY() - 130) * 255) / (alphaHeight - 130);
                    }

                    // Fully transparent: the plain bar rlGoodsVisible shows at full opacity, the
                    // tab bar linearGoods is hidden with opacity 0, and topRl keeps opacity 0.2.
                    if (mAlpha <= 0) {
                        rlGoodsVisible.setAlpha(1);
                        linearGoods.setVisibility(View.INVISIBLE);
                        linearGoods.setAlpha(0);
                        detailsTab.setAlpha(0);
                        topRl.setAlpha((float) 0.2);
                    } else if (mAlpha >= 255) {
                        rlGoodsVisible.setAlpha(0);
                        linearGoods.setVisibility(View.VISIBLE);
                        linearGoods.setAlpha(1);
                        detailsTab.setAlpha(1);
                        topRl.setAlpha(1);
                        View decorView = getWindow().getDecorView();
                        int option = decorView.getSystemUiVisibility();
                        decorView.setBackgroundColor(getResources().getColor(R.color.uc_status_bar));
                        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                    } else {
                        // Partial fade: the two bars cross-fade, and topRl runs 0.2 above the tab
                        // bar, capped at 1. With mAlpha 127 the tab bar is at about 0.50,
                        // rlGoodsVisible at about 0.50 and topRl at about 0.70.
                        rlGoodsVisible.setAlpha(1 - (mAlpha / 255.f));
                        linearGoods.setVisibility(View.VISIBLE);
                        linearGoods.setAlpha(mAlpha / 255.f);
                        detailsTab.setAlpha(mAlpha / 255.f);
                        float TIntage;
                        double DAlpha = (mAlpha / 255.f);
                        if (DAlpha < 0.8) {
                            TIntage = (float) (DAlpha + 0.2);
                        } else {
                            TIntage = 1;
                        }
                        topRl.setAlpha(TIntage);
                    }
                    // Highlights the tab for the deepest section already reached, testing from the
                    // bottom up so the furthest match wins. Between the top and evaluateHeight
                    // only a scroll of exactly 0 matches, so otherwise the highlight stays as it
                    // was. While the offsets are still all 0, the first branch selects tab 3.
                    if (goodsDetailsTabAdapter != null) {
                        if (detailsScrollView.getScrollY() >= moreHeight) {
                            goodsDetailsTabAdapter.setmPosition(3);
                            goodsDetailsTabAdapter.notifyDataSetChanged();
                        } else if (detailsScrollView.getScrollY() >= detailsHeight) {
                            goodsDetailsTabAdapter.setmPosition(2);
                            goodsDetailsTabAdapter.notifyDataSetChanged();
                        } else if (detailsScrollView.getScrollY() >= evaluateHeight) {
                            goodsDetailsTabAdapter.setmPosition(1);
                            goodsDetailsTabAdapter.notifyDataSetChanged();
                        } else if (detailsScrollView.getScrollY() == 0) {
                            goodsDetailsTabAdapter.setmPosition(0);
                            goodsDetailsTabAdapter.notifyDataSetChanged();
                        }
                    }
                }
            });
        }
        // Starts with the plain bar fully visible, matching the zero-opacity state that the scroll
        // listener sets.
        rlGoodsVisible.setAlpha(1);
        // The three button backgrounds are GradientDrawables from resources, recoloured with
        // topicColor. The add-to-cart button gets a 1 dp outline and text in the theme colour; the
        // two buy buttons get a solid fill.
        GradientDrawable xmlDrawable = (GradientDrawable) getDrawable(R.drawable.button_dp20_border_normal_half_bg);
        xmlDrawable.setStroke(DisplayUtils.dp2px(this, 1), Color.parseColor(topicColor));
        addShoppingTrolley.setBackground(xmlDrawable);
        addShoppingTrolley.setTextColor(Color.parseColor(topicColor));
        GradientDrawable xmlDrawable1 = (GradientDrawable) getDrawable(R.drawable.button_dp20_border_half_bg);
        xmlDrawable1.setColor(Color.parseColor(topicColor));
        nowBuy.setBackground(xmlDrawable1);
        GradientDrawable xmlDrawable2 = (GradientDrawable) getDrawable(R.drawable.button_18dp_bg);
        xmlDrawable2.setColor(Color.parseColor(topicColor));
        newNowBuy.setBackground(xmlDrawable2);
    }

    /**
     * Handlers that do not depend on loaded details: back, the reviews link, four entries to the
     * cart screen and two search entries.
     */
    private void click() {
        detailsBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        details_appraise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the commodity id captured in onGoodsDetailsSuccess as spuId; before that
                // response arrives, spu is still null.
                ARouter.getInstance().build("/Appraise/AppraiseActivity").withString("spuId", spu).navigation();
            }
        });
        // toCar, toCarNormal and the two badge views carNum and carNumNormal all navigate to the
        // same cart route.
        toCar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/shop/ShopActivity").navigation();
            }
        });

        toCarNormal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/shop/ShopActivity").navigation();
            }
        });


        carNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/shop/ShopActivity").navigation();

            }
        });


        carNumNormal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/shop/ShopActivity").navigation();
            }
        });

        toSearchNormal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(GoodsDetailsActivity.this, GoodsSearchActivity.class);
                startActivity(intent);
            }
        });

        toSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the same opacity gate as the tab taps, so this search entry does nothing
                // while the tab bar is nearly invisible.
                if (linearGoods.getAlpha() < 0.2) {
                    return;
                }
                Intent intent = new Intent(GoodsDetailsActivity.this, GoodsSearchActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Binds every view by id from activity_goods_details and adds 6 dp spacing decorations to the
     * two recommendation grids. It must run after topicColor is read, because it tints storeBg.
     */
    private void findId() {
        details_shop = findViewById(R.id.details_shop);
        details_appraise = findViewById(R.id.details_appraise);
        addShoppingTrolley = findViewById(R.id.add_shopping_trolley);
        newNowBuy = findViewById(R.id.new_now_buy);
        banner = findViewById(R.id.banner);
        detailsScrollView = findViewById(R.id.details_scroll_view);
        rlGoodsVisible = findViewById(R.id.rl_goods_visible);
        linearGoods = findViewById(R.id.linear_goods);
        detailsTab = findViewById(R.id.details_tab);
        detailsBack = findViewById(R.id.details_back);
        topRl = findViewById(R.id.top_rl);
        commentsRecycler = findViewById(R.id.comments_recycler);
        storeRecommendRecycler = findViewById(R.id.store_recommend_recycler);
        mDetailsImageListLinear = findViewById(R.id.details_image_list_linear);
        one = findViewById(R.id.details_layout_one);
        five = findViewById(R.id.details_layout_five);
        two = findViewById(R.id.details_layout_two);
        three = findViewById(R.id.details_layout_three);
        newThree = findViewById(R.id.details_layout_newThree);
        four = findViewById(R.id.details_layout_four);
        six = findViewById(R.id.details_layout_six);
        seven = findViewById(R.id.details_layout_seven);
        detailsLayoutNewThreeAttribute = findViewById(R.id.details_layout_newThree_attribute);
        detailsLayoutNewThreeExpressage = findViewById(R.id.details_layout_newThree_expressage);
        detailsSpecification = findViewById(R.id.details_specification);
        detailsRecommendGoodsRv = findViewById(R.id.details_recommend_goods_rv);
        commentsView = findViewById(R.id.comments_view);
        recommendView = findViewById(R.id.recommend_view);
        babyDetailsView = findViewById(R.id.baby_details_view);
        detailsPrice = findViewById(R.id.details_price);
        detailsSalevolumeMain = findViewById(R.id.details_salevolume_main);
        detailsName = findViewById(R.id.details_name);
        detailsFreight = findViewById(R.id.details_freight);
        detailsBeFrom = findViewById(R.id.details_be_from);
        detailsShopPic = findViewById(R.id.details_shop_pic);
        detailsShopName = findViewById(R.id.details_shop_name);
        detailsCollectNum = findViewById(R.id.details_collect_num);
        vDetailsText = findViewById(R.id.v_details_text);
        detailsCartNum = findViewById(R.id.details_cart_num);
        detailsCartNumNormal = findViewById(R.id.details_cart_num_normal);
        detailsCollection = findViewById(R.id.details_collection);
        detailsCollectionIm = findViewById(R.id.details_collection_im);
        nowBuy = findViewById(R.id.now_buy);
        carNum = findViewById(R.id.car_num);
        carNumNormal = findViewById(R.id.car_num_normal);
        toStore = findViewById(R.id.to_store);
        checkAllToStore = findViewById(R.id.checkAll_toStore);
        storeBg = findViewById(R.id.store_bg);
        storeTv1 = findViewById(R.id.store_tv1);
        storeTv2 = findViewById(R.id.store_tv2);
        storeTv3 = findViewById(R.id.store_tv3);
        toCar = findViewById(R.id.to_car);
        toCarNormal = findViewById(R.id.to_car_normal);
        babyComments = findViewById(R.id.baby_comments);
        contactMerchants = findViewById(R.id.contact_merchants);
        specificationText = findViewById(R.id.specification_text);
        toSearchNormal = findViewById(R.id.to_goods_search_normal);
        toSearch = findViewById(R.id.to_goods_search);
        detailsToStar = findViewById(R.id.details_to_star);
        detailsToStarNum = findViewById(R.id.details_to_starNum);
        oldPrice = findViewById(R.id.old_price);
        purchaseRl = findViewById(R.id.purchase_rl);
        newPurchaseRl = findViewById(R.id.new_purchase_rl);
        detailsRecommendGoodsRv.addItemDecoration(new GoodsDetailsTwoItemDecoration(DisplayUtils.dp2px(GoodsDetailsActivity.this, 6)));
        storeRecommendRecycler.addItemDecoration(new GoodsDetailsTwoItemDecoration(DisplayUtils.dp2px(GoodsDetailsActivity.this, 6)));
        toNormalShare = findViewById(R.id.to_normal_share);
        toShare = findViewById(R.id.to_share);
        detailsRl = findViewById(R.id.details_rl);
        virtualLinear = findViewById(R.id.virtual_linear);
        storeBg.setColorFilter(Color.parseColor(topicColor));
    }

    /**
     * Fills the banner with the product images without auto-looping and adds a custom
     * current-over-total counter as its indicator. Tapping a page opens BannerActivity with the
     * full list and the tapped index.
     */
    private void banner(List<String> banImg) {
        banner.setPadding(0, 0, 0, 0);
        banner.setAdapter(new BannerAdapter(this, banImg, 0, ""));
        banner.isAutoLoop(false);
        banner.setIndicator(new Indicator() {
            @Override
            public View getIndicatorView() {
                // The counter is 52 by 21 dp and is placed by margins taken from the banner's
                // current size. This puts it in the bottom-right corner, 24 px from the right edge
                // and 40 px from the bottom. Because banner.getWidth() and getHeight() are read
                // here, the position depends on the banner having been laid out.
                View indicator = LayoutInflater.from(getApplication()).inflate(R.layout.banner_indicatorview, null, false);
                LinearLayout.LayoutParams marginLayoutParams = new LinearLayout.LayoutParams(DisplayUtils.dp2px(getApplication(), 52), DisplayUtils.dp2px(getApplication(), 21));
                int bus = 24;
                int vus = 40;
                marginLayoutParams.setMargins(banner.getWidth() - DisplayUtils.dp2px(getApplication(), 52) - bus, banner.getHeight() - DisplayUtils.dp2px(getApplication(), 21) - vus, 0, 0);
                indicator.setLayoutParams(marginLayoutParams);
                // CurrentLocation and allSize are kept in fields so that the page callbacks below
                // can update them.
                CurrentLocation = indicator.findViewById(R.id.CurrentLocation);
                allSize = indicator.findViewById(R.id.allSize);
                return indicator;
            }

            @Override
            public IndicatorConfig getIndicatorConfig() {
                return new IndicatorConfig();
            }

            @Override
            public void onPageChanged(int count, int currentPosition) {
                // Shows the 1-based page number over the image count; on the third of five images
                // the two views read 3 and 5.
                allSize.setText(banImg.size() + "");
                CurrentLocation.setText((currentPosition + 1) + "");
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                CurrentLocation.setText((position + 1) + "");

            }
        }, false);
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(Object data, int position) {
                Intent intent = new Intent(GoodsDetailsActivity.this, BannerActivity.class);
                // putStringArrayListExtra takes an ArrayList, so the banner list is cast to one.
                intent.putStringArrayListExtra("imgData", (ArrayList<String>) banImg);
                intent.putExtra("clickPosition", position);
                startActivity(intent);
            }
        });
        banner.start();
    }

    /**
     * spu is the commodity id and skuId its default sku, both set from the latest details
     * response; spu feeds the reviews link.
     */
    String skuId;
    String spu;

    /**
     * Handles every details response, both at start and after each onRestart. It closes the page
     * when the data, the commodity detail or the banner list is missing, and masks the page for
     * states other than -1 and 2. It then fills the product, price, freight and shop views, loads
     * the banner and lists, and rebinds the collect, chat, share and purchase handlers to this
     * response.
     */
    @Override
    public void onGoodsDetailsSuccess(BaseEntity baseEntity) {
        GoodsDetailsEntity goodsDetailsEntity = (GoodsDetailsEntity) baseEntity;
        // Without data the product cannot be shown, so a toast appears and the page closes.
        if (goodsDetailsEntity.getData() == null) {
            Log.e("SaaS", "goods details data is null");
            Toast.makeText(this, "商品已下架", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        if (goodsDetailsEntity.getData().getCommodityDetail() != null) {
            // Only states -1 and 2 show the page normally. Any other state pops the mask over
            // section one and sets showMask, so dispatchTouchEvent blocks the page beneath it. The
            // mask's back button closes the page and dismisses the mask.
            if (goodsDetailsEntity.getData().getCommodityDetail().getState() == -1 || goodsDetailsEntity.getData().getCommodityDetail().getState() == 2) {

            } else {
                showMask = true;
                View maskView = getLayoutInflater().inflate(com.norsarix.utils.R.layout.mask_details_view, null);
                Button viewById = maskView.findViewById(com.norsarix.utils.R.id.back);
                MaskView.getInstance().makePopupWindow(this, maskView);
                MaskView.getInstance().showLocationWithAnimation(this, one, 0, 0, 0);
                viewById.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                        MaskView.getInstance().OnDissmiss();
                    }
                });
            }
            // Type 1 shows virtualLinear; any other type hides it.
            if (goodsDetailsEntity.getData().getCommodityDetail().getType() == 1) {
                virtualLinear.setVisibility(View.VISIBLE);
            } else {
                virtualLinear.setVisibility(View.GONE);
            }
        }
        // The V value text follows the shared SaaSUtils.HIDDEN setting. The recommendation grid is
        // then requested, and that request goes out even when the next check closes the page.
        vDetailsText.setVisibility(SaaSUtils.HIDDEN);
        goodsDetailsPresenter.DetailsRecommendPresenter(ApiAppId.AppId, goodsId, "1");
        if (goodsDetailsEntity.getData().getCommodityDetail() == null) {
            finish();
            return;
        }
        // Finds the default sku in the list and shows its discount price, its integral with a V
        // suffix and its sale attributes; specification keeps those attributes for the title. If
        // no id matches, these views keep their previous text.
        String specification = "";
        for (int i = 0; i < goodsDetailsEntity.getData().getCommodityDetail().getSkuInfoList().size(); i++) {
            if (goodsDetailsEntity.getData().getCommodityDetail().getSkuInfoList().get(i).getId().equals(goodsDetailsEntity.getData().getCommodityDetail().getSkuId())) {
                detailsPrice.setText(goodsDetailsEntity.getData().getCommodityDetail().getSkuInfoList().get(i).getDiscountPrice());
                vDetailsText.setText(goodsDetailsEntity.getData().getCommodityDetail().getSkuInfoList().get(i).getDiscountIntegral() + "V");
                specificationText.setText(goodsDetailsEntity.getData().getCommodityDetail().getSkuInfoList().get(i).getSaleAttrValueName() + "");
                specification = goodsDetailsEntity.getData().getCommodityDetail().getSkuInfoList().get(i).getSaleAttrValueName();
                // The original price is hidden when it equals the discount price or parses to 0;
                // otherwise it receives the price text. Double.parseDouble needs a numeric price
                // string here.
                if (TextUtils.equals(goodsDetailsEntity.getData().getCommodityDetail().getSkuInfoList().get(i).getPrice(), goodsDetailsEntity.getData().getCommodityDetail().getSkuInfoList().get(i).getDiscountPrice())) {
                    oldPrice.setVisibility(View.GONE);
                } else {
                    if (Double.parseDouble(goodsDetailsEntity.getData().getCommodityDetail().getSkuInfoList().get(i).getPrice()) == 0) {
                        oldPrice.setVisibility(View.GONE);
                    } else {
                        oldPrice.setText(goodsDetailsEntity.getData().getCommodityDetail().getSkuInfoList().get(i).getPrice());
                    }
                }
            }
        }
        // A missing cart count hides both badges. refreshAdd shows them again after a successful
        // add.
        if (goodsDetailsEntity.getData().getCartNum() != null) {
            detailsCartNum.setText(goodsDetailsEntity.getData().getCartNum());
            detailsCartNumNormal.setText(goodsDetailsEntity.getData().getCartNum());
        } else {
            carNum.setVisibility(View.INVISIBLE);
            carNumNormal.setVisibility(View.INVISIBLE);
        }
        // Comment counts above 99 appear as "99+": 150 becomes "99+" and 42 stays "42".
        babyComments.setText(getResources().getString(R.string.baby_comments_text, goodsDetailsEntity.getData().getCommentNum() > 99 ? "99+" : goodsDetailsEntity.getData().getCommentNum() + ""));
        detailsSalevolumeMain.setText(getResources().getString(R.string.sale_volume, goodsDetailsEntity.getData().getCommodityDetail().getSaleVolume() + ""));
        // The spec is appended after two spaces only when it holds a real value. null, an empty
        // string or the literal text "null" leave the plain name.
        if (specification == null || specification.isEmpty() || specification.equals("null"))
            detailsName.setText(goodsDetailsEntity.getData().getCommodityDetail().getName());
        else
            detailsName.setText(goodsDetailsEntity.getData().getCommodityDetail().getName() + "  " + specification);
        // Freight shows only when it is non-null, non-empty and not the text "null". A value of
        // "0" selects the freight_normal wording; any other value is formatted into the freight
        // string.
        if (goodsDetailsEntity.getData().getCommodityDetail().getFreight() != null && !TextUtils.equals("null", goodsDetailsEntity.getData().getCommodityDetail().getFreight()) && !TextUtils.isEmpty(goodsDetailsEntity.getData().getCommodityDetail().getFreight())) {
            detailsFreight.setVisibility(View.VISIBLE);
            if (!TextUtils.equals(goodsDetailsEntity.getData().getCommodityDetail().getFreight(), "0")) {
                detailsFreight.setText(getResources().getString(R.string.freight, goodsDetailsEntity.getData().getCommodityDetail().getFreight()));
            } else {
                detailsFreight.setText(getResources().getString(R.string.freight_normal));
            }
        } else {
            detailsFreight.setVisibility(View.GONE);
        }
        detailsBeFrom.setText(goodsDetailsEntity.getData().getCommodityDetail().getBeFrom());
        // The shop picture loads only when one is present. The shop name, collect count and score
        // below need merchant info but not a picture.
        if (goodsDetailsEntity.getData().getMerchantInfo() != null && goodsDetailsEntity.getData().getMerchantInfo().getShopPic() != null && !TextUtils.isEmpty(goodsDetailsEntity.getData().getMerchantInfo().getShopPic())) {
            GlideLoadUtils.loadCircleImageDp8(this, goodsDetailsEntity.getData().getMerchantInfo().getShopPic(), detailsShopPic);
        }

        if (goodsDetailsEntity.getData().getMerchantInfo() != null) {
            detailsShopName.setText(goodsDetailsEntity.getData().getMerchantInfo().getShopName());
            detailsCollectNum.setText(getResources().getString(R.string.collect, goodsDetailsEntity.getData().getMerchantInfo().getCollectNum()));
            detailsToStar.setRating(goodsDetailsEntity.getData().getMerchantInfo().getAllScore());
            // The score appears both as a star rating and as text followed by a suffix character.
            detailsToStarNum.setText(goodsDetailsEntity.getData().getMerchantInfo().getAllScore() + "分");
        }
        // Everything from here on needs banner images; without them the page closes at the end of
        // the method.
        if (goodsDetailsEntity.getData().getCommodityDetail() != null && goodsDetailsEntity.getData().getCommodityDetail().getBannerImg() != null) {
            banner(goodsDetailsEntity.getData().getCommodityDetail().getBannerImg());
            if (goodsDetailsEntity.getData().getComments() != null) {
                recycler(goodsDetailsEntity.getData().getComments());
            }
            if (goodsDetailsEntity.getData().getStoreRecommend() != null) {
                recommendRecycler(goodsDetailsEntity.getData().getStoreRecommend());
            }
            // Resource "2" products carry an HTML body that is rendered in a WebView. Other
            // products get the detail image list, built only on the first load because
            // imageListDetails appends without clearing.
            if (goodsDetailsEntity.getData().getCommodityDetail().getGoodsResource() != null && goodsDetailsEntity.getData().getCommodityDetail().getGoodsResource().equals("2")) {
                if (goodsDetailsEntity.getData().getCommodityDetail().getPhoneGoodsDetail() != null) {
                    loadH5(goodsDetailsEntity.getData().getCommodityDetail().getPhoneGoodsDetail());
                }
            } else {
                if (goodsDetailsEntity.getData().getCommodityDetail().getDetailImg() != null) {
                    if (firstOpen) {
                        imageListDetails(goodsDetailsEntity.getData().getCommodityDetail().getDetailImg());
                    }
                }
            }

            // merchantId and spu are refreshed on every response, so the store and reviews links
            // follow the latest data.
            if (goodsDetailsEntity.getData().getMerchantInfo() != null) {
                merchantId = goodsDetailsEntity.getData().getMerchantInfo().getId();
            }
            spu = goodsDetailsEntity.getData().getCommodityDetail().getId();
            skuId = goodsDetailsEntity.getData().getCommodityDetail().getSkuId();
            // The purchase-bar and sku-dialog handlers are rebound to this response, and
            // collectEntity is kept for the collect failure rollbacks.
            setSpecificaion(goodsDetailsEntity);
            collectEntity = goodsDetailsEntity;
            if (goodsDetailsEntity.getData().isIsCollect()) {
                detailsCollectionIm.setImageResource(com.norsarix.widget.R.mipmap.star_selection);
            }
            // Collect toggle for logged-in users. The icon and the response's isCollect flag flip
            // before the request completes, and failAddCollect or failCancelCollect flip them
            // back. Guests are sent to the login screen.
            detailsCollection.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    count++;
                    if (SaaSUtils.ISLOGIN) {

                        if (goodsDetailsEntity.getData().isIsCollect()) {
                            // Cancelling sends the app id twice, type 2, the stored user id, the
                            // merchant id and the commodity id, all parsed as longs.
                            goodsDetailsPresenter.DetailsCancelCollectPresenter(Long.parseLong(ApiAppId.AppId), Long.parseLong(ApiAppId.AppId), 2,
                                    Long.parseLong(SharedPreferencesUtils.sharedPreferencesGetString("userId", "")),
                                    Long.parseLong(goodsDetailsEntity.getData().getMerchantInfo().getId()),
                                    Long.parseLong(goodsDetailsEntity.getData().getCommodityDetail().getId()));
                            detailsCollectionIm.setImageResource(com.norsarix.widget.R.mipmap.star_unselection);
                            goodsDetailsEntity.getData().setIsCollect(false);
                        } else {
                            // Adding sends a one-element list that pairs the merchant id with the
                            // commodity id.
                            MerchantSkuInfosBean merchantSkuInfosBean = new MerchantSkuInfosBean(
                                    Long.parseLong(goodsDetailsEntity.getData().getMerchantInfo().getId()),
                                    Long.parseLong(goodsDetailsEntity.getData().getCommodityDetail().getId()));
                            List<MerchantSkuInfosBean> list = new ArrayList<>();
                            list.add(merchantSkuInfosBean);
                            goodsDetailsEntity.getData().setIsCollect(true);
                            detailsCollectionIm.setImageResource(com.norsarix.widget.R.mipmap.star_selection);
                            goodsDetailsPresenter.DetailsAddCollectPresenter(Long.parseLong(ApiAppId.AppId), Long.parseLong(ApiAppId.AppId), 2,
                                    Long.parseLong(SharedPreferencesUtils.sharedPreferencesGetString("userId", "")),
                                    list);
                        }


                    } else {
                        ARouter.getInstance().build("/Login/VerifyLoginActivity").navigation();
                    }
                }
            });
            // Opens a one-to-one chat with the merchant about this product, and guests go to
            // login. If the chat SDK is already logged in the chat opens at once. Otherwise the
            // SDK logs in first, with an identifier built from U, the app id and the user id plus
            // the stored userSig, and the same chat opens on success.
            contactMerchants.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!SaaSUtils.ISLOGIN) {
                        ARouter.getInstance().build("/Login/VerifyLoginActivity").navigation();
                        return;
                    }
                    if (TUILogin.isUserLogined()) {
                        // The nickname update is fire-and-forget: both of its callbacks are empty,
                        // so the chat opens whether or not it succeeds.
                        V2TIMUserFullInfo userFullInfo = new V2TIMUserFullInfo();
                        userFullInfo.setNickname(SharedPreferencesUtils.sharedPreferencesGetString("nickName", ""));
                        V2TIMManager.getInstance().setSelfInfo(userFullInfo, new V2TIMCallback() {
                            @Override
                            public void onSuccess() {
                            }

                            @Override
                            public void onError(int code, String desc) {
                            }
                        });
                        // Chat extras: the merchant's IM id and shop name, the product name, the
                        // price and V text currently displayed, user type 1, the merchant id, and
                        // the spec, image and goods id added below.
                        Bundle bundle = new Bundle();
                        bundle.putInt("chatType", 1);
                        bundle.putString("chatId", goodsDetailsEntity.getData().getMerchantInfo().getImUserId());
                        bundle.putString("chatName", goodsDetailsEntity.getData().getMerchantInfo().getShopName());
                        bundle.putString("chatGoodsName", goodsDetailsEntity.getData().getCommodityDetail().getName());
                        bundle.putString("chatGoodsPrice", detailsPrice.getText().toString());
                        bundle.putString("chatGoodsInteger", vDetailsText.getText().toString());
                        bundle.putString("chatUserType", "1");
                        bundle.putString("chatUserStore", goodsDetailsEntity.getData().getMerchantInfo().getId());
                        // Without a dialog choice, the chat describes the default sku. The
                        // matching sku's image is used, or the first sku's image when it has none.
                        // If no sku matches, no spec or image extra is added.
                        if (TextUtils.isEmpty(chatSkuId)) {
                            chatSkuId = goodsDetailsEntity.getData().getCommodityDetail().getSkuId();
                        }
                        for (int i = 0; i < goodsDetailsEntity.getData().getCommodityDetail().getSkuInfoList().size(); i++) {
                            if (TextUtils.equals(chatSkuId, goodsDetailsEntity.getData().getCommodityDetail().getSkuInfoList().get(i).getId())) {
                                bundle.putString("chatGoodsSpc", goodsDetailsEntity.getData().getCommodityDetail().getSkuInfoList().get(i).getSaleAttrValueName());
                                if (TextUtils.isEmpty(goodsDetailsEntity.getData().getCommodityDetail().getSkuInfoList().get(i).getImg())) {
                                    bundle.putString("chatGoodsImg", goodsDetailsEntity.getData().getCommodityDetail().getSkuInfoList().get(0).getImg());
                                } else {
                                    bundle.putString("chatGoodsImg", goodsDetailsEntity.getData().getCommodityDetail().getSkuInfoList().get(i).getImg());
                                }
                            }
                        }
                        bundle.putString("chatGoodsId", goodsId);
                        TUICore.startActivity("TUIC2CChatActivity", bundle);
                    } else {
                        // Chat SDK login id example: with app id 12 and user id 345 the identifier
                        // is U12345.
                        TUILogin.login(GoodsDetailsActivity.this, SaaSUtils.SDK_APPID, "U" + ApiAppId.AppId + userId, userSig, new TUICallback() {
                            @Override
                            public void onSuccess() {
                                V2TIMUserFullInfo userFullInfo = new V2TIMUserFullInfo();
                                userFullInfo.setNickname(SharedPreferencesUtils.sharedPreferencesGetString("nickName", ""));
                                V2TIMManager.getInstance().setSelfInfo(userFullInfo, new V2TIMCallback() {
                                    @Override
                                    public void onSuccess() {
                                    }

                                    @Override
                                    public void onError(int code, String desc) {
                                    }
                                });
                                Bundle bundle = new Bundle();
                                bundle.putInt("chatType", 1);
                                bundle.putString("chatId", goodsDetailsEntity.getData().getMerchantInfo().getImUserId());
                                bundle.putString("chatName", goodsDetailsEntity.getData().getMerchantInfo().getShopName());
                                bundle.putString("chatGoodsName", goodsDetailsEntity.getData().getCommodityDetail().getName());
                                bundle.putString("chatGoodsPrice", detailsPrice.getText().toString());
                                bundle.putString("chatGoodsInteger", vDetailsText.getText().toString());
                                bundle.putString("chatUserType", "1");
                                bundle.putString("chatUserStore", goodsDetailsEntity.getData().getMerchantInfo().getId());
                                if (TextUtils.isEmpty(chatSkuId)) {
                                    chatSkuId = goodsDetailsEntity.getData().getCommodityDetail().getSkuId();
                                }
                                for (int i = 0; i < goodsDetailsEntity.getData().getCommodityDetail().getSkuInfoList().size(); i++) {
                                    if (TextUtils.equals(chatSkuId, goodsDetailsEntity.getData().getCommodityDetail().getSkuInfoList().get(i).getId())) {
                                        bundle.putString("chatGoodsSpc", goodsDetailsEntity.getData().getCommodityDetail().getSkuInfoList().get(i).getSaleAttrValueName());
                                        if (TextUtils.isEmpty(goodsDetailsEntity.getData().getCommodityDetail().getSkuInfoList().get(i).getImg())) {
                                            bundle.putString("chatGoodsImg", goodsDetailsEntity.getData().getCommodityDetail().getSkuInfoList().get(0).getImg());
                                        } else {
                                            bundle.putString("chatGoodsImg", goodsDetailsEntity.getData().getCommodityDetail().getSkuInfoList().get(i).getImg());
                                        }
                                    }
                                }
                                bundle.putString("chatGoodsId", goodsId);

                                TUICore.startActivity("TUIC2CChatActivity", bundle);
                            }

                            @Override
                            public void onError(int errorCode, String errorMessage) {
                                // Login failures are moved back to the UI thread before navigating
                                // to the app's login screen.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        ARouter.getInstance().build("/Login/VerifyLoginActivity").navigation();
                                    }
                                });

                            }
                        });
                    }
                }
            });
            // One share sheet is inflated per response and shared by both share buttons.
            // popWindowUtils shows it over detailsRl, and its cancel button dismisses it.
            View shareView = LayoutInflater.from(this).inflate(R.layout.share_popwindow, null);
            TextView share_cancel = shareView.findViewById(R.id.share_cancel);
            LinearLayout share_to_wx_friend = shareView.findViewById(R.id.share_to_wx_friend);
            LinearLayout share_to_circle_friend = shareView.findViewById(R.id.share_to_circle_friend);
            LinearLayout share_to_copy = shareView.findViewById(R.id.share_to_copy);
            toNormalShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popWindowUtils.getInstance().makePopupWindow(GoodsDetailsActivity.this, shareView).showLocationWithAnimation(GoodsDetailsActivity.this, detailsRl, 0, 0, 0);
                }
            });
            toShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popWindowUtils.getInstance().makePopupWindow(GoodsDetailsActivity.this, shareView).showLocationWithAnimation(GoodsDetailsActivity.this, detailsRl, 0, 0, 0);
                }
            });
            share_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popWindowUtils.getInstance().OnDissmiss();
                }
            });
            // Downloads the first banner image on a pool thread and crops it into shareBitmap.
            // shutdown() lets the queued task finish but accepts no more work. The share buttons
            // read shareBitmap when tapped, so they use whatever has been stored by then.
            ExecutorService executorService = Executors.newFixedThreadPool(50);
            if (executorService != null && !executorService.isShutdown()) {
                executorService.execute(new Runnable() {
                    @Override
                    public void run() {
                        bitmap = ImgUtils.returnBitMap(goodsDetailsEntity.getData().getCommodityDetail().getBannerImg().get(0));
                        shareBitmap = ImgUtils.ImageCropping(bitmap);
                    }
                });
                executorService.shutdown();

            }

            // This log runs right after the task is queued, so it can run before the download has
            // stored a bitmap.
            Log.i("onGoodsDetailsSuccess", "onGoodsDetailsSuccess: " + shareBitmap);
            // Friend share needs the mini-program name from getMiniProgramSuccess; without it a
            // toast appears instead. The page path carries the app id, with the commodity's skuId
            // as goodsId.
            share_to_wx_friend.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (userName != null) {
                        ShareUtils.getInstance().shareMiniProgram(GoodsDetailsActivity.this, SaaSUtils.WX_APP_ID, userName,
                                "/pages/goods/detail/detail?appId=" + ApiAppId.AppId + "&goodsId=" + goodsDetailsEntity.getData().getCommodityDetail().getSkuId(),
                                goodsDetailsEntity.getData().getCommodityDetail().getName(),
                                goodsDetailsEntity.getData().getCommodityDetail().getName(), shareBitmap);
                    } else {
                        Toast.makeText(GoodsDetailsActivity.this, "该店铺暂无小程序", Toast.LENGTH_SHORT).show();
                    }
                }
            });
            // Circle share sends an H5 page address built from the app id and skuId, with the
            // product name as title and description and shareBitmap as the thumbnail.
            share_to_circle_friend.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ShareUtils.getInstance().shareH5(GoodsDetailsActivity.this, SaaSUtils.WX_APP_ID,
                            " https://h5.shop.example/#/pages/goods/detail/detail?appId=" + ApiAppId.AppId + "&goodsId=" + goodsDetailsEntity.getData().getCommodityDetail().getSkuId(),
                            goodsDetailsEntity.getData().getCommodityDetail().getName(),
                            goodsDetailsEntity.getData().getCommodityDetail().getName(), shareBitmap);
                }
            });
            // Copy puts a fixed invitation text plus the H5 address on the clipboard and confirms
            // with a toast.
            share_to_copy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Toast.makeText(GoodsDetailsActivity.this, "复制成功", Toast.LENGTH_SHORT).show();
                    com.norsarix.utils.TextUtils.copy(GoodsDetailsActivity.this, "分享一个我喜欢的商品给你，东西不错，快来看看吧。 https://h5.shop.example/#/pages/goods/detail/detail?appId=" + ApiAppId.AppId + "&goodsId=" + goodsDetailsEntity.getData().getCommodityDetail().getSkuId());
                }
            });

        } else {
            finish();
        }
    }

    /**
     * Renders the HTML body in a single reused WebView. It is removed from the image container
     * first, so repeated loads never add it twice, then reconfigured and added back at the end.
     * onDestroy destroys it.
     */
    private void loadH5(String phoneGoodsDetail) {
        mDetailsImageListLinear.removeView(webView);
        if (webView == null) {
            webView = new WebView(this);
        }
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        webView.setLayoutParams(layoutParams);
        // Clears the cache and history left from an earlier load before the new body goes in.
        webView.clearCache(true);
        webView.clearHistory();
        webView.setFocusable(false);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);  // 启用 JS
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);  // 渲染优先级
        settings.setAllowContentAccess(true);
        settings.setBuiltInZoomControls(false);  // 是否显示缩放按钮
        settings.setJavaScriptCanOpenWindowsAutomatically(true);  // 是否自动打开多窗口
        settings.setDomStorageEnabled(true);  // DOM 存储
        settings.setDatabaseEnabled(true);  // 数据库存储

        // 根据WebView大小自适应缩放
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // A null base URL loads the body as an inline HTML string in UTF-8.
        webView.loadDataWithBaseURL(null, phoneGoodsDetail, "text/html", "utf-8", null);
        mDetailsImageListLinear.addView(webView);
    }

    /**
     * Wires the purchase controls to one response. The spec row and add-to-cart open the sku
     * dialog, three store entries open the merchant's store, and the goods resource decides which
     * purchase bar is shown.
     */
    private void setSpecificaion(GoodsDetailsEntity goodsDetailsEntity) {
        detailsSpecification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSkuDialog(goodsDetailsEntity, false);
            }
        });
        addShoppingTrolley.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSkuDialog(goodsDetailsEntity, true);
                toCarOrToBuy = true;
            }
        });
        details_shop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All three store entries pass the merchantId set before this method runs; when
                // this response has no merchant info, that is still the earlier value.
                ARouter.getInstance().build("/Store/StoreActivity").withString("merchantId", merchantId).navigation();
            }
        });
        toStore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/Store/StoreActivity").withString("merchantId", merchantId).navigation();
            }
        });

        checkAllToStore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/Store/StoreActivity").withString("merchantId", merchantId).navigation();
            }
        });
        // Resource "2" products use the new purchase bar and attribute row, and buying skips the
        // dialog to order one unit of the first sku.
        if (goodsDetailsEntity.getData() != null && goodsDetailsEntity.getData().getCommodityDetail() != null
                && goodsDetailsEntity.getData().getCommodityDetail().getGoodsResource() != null && goodsDetailsEntity.getData().getCommodityDetail().getGoodsResource().equals("2")) {
            newPurchaseRl.setVisibility(View.VISIBLE);
            newThree.setVisibility(View.VISIBLE);
            purchaseRl.setVisibility(View.GONE);
            three.setVisibility(View.GONE);
            // The attribute row shows the first sku's resource value only when it is present and
            // non-empty; otherwise it keeps its layout text.
            if (goodsDetailsEntity.getData().getCommodityDetail().getSkuInfoList().get(0).getResourceAttrValue() != null) {
                if (!goodsDetailsEntity.getData().getCommodityDetail().getSkuInfoList().get(0).getResourceAttrValue().equals(""))
                    detailsLayoutNewThreeAttribute.setText(goodsDetailsEntity.getData().getCommodityDetail().getSkuInfoList().get(0).getResourceAttrValue());
            }
            // 直接购买
            newNowBuy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Order extras: type 1, the sku id and merchant id parsed as longs, and count
                    // 1. The details page closes after navigating.
                    ARouter.getInstance().build("/ConfirmOrder/ConfirmOrderActivity")
                            .withInt("type", 1)
                            .withLong("skuId", Long.parseLong(goodsDetailsEntity.getData().getCommodityDetail().getSkuInfoList().get(0).getId()))
                            .withInt("count", 1)
                            .withLong("merchantId", Long.parseLong(merchantId))
                            .navigation();
                    finish();
                }
            });

        } else {
            // Other products use the classic bar, where buy now opens the dialog in buy mode and
            // marks the action as a purchase.
            three.setVisibility(View.VISIBLE);
            purchaseRl.setVisibility(View.VISIBLE);
            newPurchaseRl.setVisibility(View.GONE);
            newThree.setVisibility(View.GONE);
            nowBuy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showSkuDialog(goodsDetailsEntity, true);
                    toCarOrToBuy = false;
                }
            });
        }
    }

    /**
     * Opens a fresh ProductSkuDialog for the commodity with skuNormal preselected. buyMode is true
     * from the bottom-bar buttons and false from the spec row. The callbacks then add to the cart,
     * go to checkout or update the page when the dialog closes. Products without a sale attribute
     * list get a toast instead.
     */
    private void showSkuDialog(GoodsDetailsEntity goodsDetailsEntity, boolean buyMode) {
        if (goodsDetailsEntity.getData().getCommodityDetail().getSaleAttrList() == null) {
            ToastUtils.makeToast(GoodsDetailsActivity.this, "规格参数为空");
            return;
        }
        dialog = new ProductSkuDialog(GoodsDetailsActivity.this, buyMode);
        // ColorDrawable(0) is fully transparent, so only the dialog layout's own background shows.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog.setData1(goodsDetailsEntity.getData().getCommodityDetail(), new ProductSkuDialog.Callback() {
            @Override
            public void onSelect(String s) {
            }

            @Override
            public void reUnSelect() {
            }

            @Override
            public void onShowSelect(GoodsDetailsEntity.DataBean.CommodityDetailDTO.SkuInfoListDTO skuInfoListDTO) {
                // Remembers the shown sku so that the next dialog starts from it.
                skuNormal = skuInfoListDTO;
            }

            @Override
            public void onNowBuy(GoodsDetailsEntity.DataBean.CommodityDetailDTO.SkuInfoListDTO skuInfoListDTO, int quantity) {
                // Buy now from the dialog orders the chosen sku and quantity, with the ids trimmed
                // before parsing, then closes this page.
                ARouter.getInstance().build("/ConfirmOrder/ConfirmOrderActivity")
                        .withInt("type", 1)
                        .withLong("skuId", Long.parseLong(skuInfoListDTO.getId().trim()))
                        .withInt("count", quantity)
                        .withLong("merchantId", Long.parseLong(goodsDetailsEntity.getData().getMerchantInfo().getId().trim()))
                        .navigation();
                finish();
            }

            @Override
            public void onAdded(GoodsDetailsEntity.DataBean.CommodityDetailDTO.SkuInfoListDTO skuInfoListDTO, int quantity) {
                // Adding to the cart needs a login; guests go to the login screen and nothing is
                // counted.
                if (!SaaSUtils.ISLOGIN) {
                    ARouter.getInstance().build("/Login/VerifyLoginActivity").navigation();
                    return;
                }
                // Kept so that failAdd can subtract exactly this addition.
                lastAddQuantity = quantity;
                // In buy mode the earlier button press decides: add to cart when toCarOrToBuy is
                // true, otherwise go to checkout with the chosen sku and quantity. The cart
                // request uses type 2 and integer app and user ids.
                if (buyMode) {
                    if (toCarOrToBuy) {
                        goodsDetailsPresenter.DetailsAddShoppingTrolleyPresenter(Integer.parseInt(ApiAppId.AppId), 2,
                                Integer.parseInt(SharedPreferencesUtils.sharedPreferencesGetString("userId", "20085474")),
                                Long.parseLong(goodsDetailsEntity.getData().getMerchantInfo().getId().trim()),
                                Long.parseLong(skuInfoListDTO.getId().trim()), quantity);
                        // mQuantity is the total shown on the cart badge in refreshAdd. It is
                        // seeded once from the server cart count, then increased locally. Example:
                        // server cart "3", add 2 gives 5, then add 1 gives 6. With no server count
                        // the total starts from 0.
                        if (goodsDetailsEntity.getData().getCartNum() == null) {
                            mQuantity += quantity;
                        } else {
                            if (mQuantity == 0) {
                                mQuantity = quantity + Integer.parseInt(goodsDetailsEntity.getData().getCartNum());
                            } else {
                                mQuantity += quantity;
                            }
                        }
                    } else {
                        ARouter.getInstance().build("/ConfirmOrder/ConfirmOrderActivity")
                                .withInt("type", 1)
                                .withLong("skuId", Long.parseLong(skuInfoListDTO.getId().trim()))
                                .withInt("count", quantity)
                                .withLong("merchantId", Long.parseLong(goodsDetailsEntity.getData().getMerchantInfo().getId().trim()))
                                .navigation();
                        finish();
                    }
                } else {
                    // The spec row adds to the cart, with the same request and badge arithmetic as
                    // the branch above.
                    goodsDetailsPresenter.DetailsAddShoppingTrolleyPresenter(Integer.parseInt(ApiAppId.AppId), 2,
                            Integer.parseInt(SharedPreferencesUtils.sharedPreferencesGetString("userId", "20085474")),
                            Long.parseLong(goodsDetailsEntity.getData().getMerchantInfo().getId().trim()),
                            Long.parseLong(skuInfoListDTO.getId().trim()), quantity);
                    if (goodsDetailsEntity.getData().getCartNum() == null) {
                        mQuantity += quantity;
                    } else {
                        // A zero local total is reseeded from the server count. Example: with
                        // server count "0", adding 2 gives 2. If that request fails, failAdd
                        // returns the total to 0, and the next add of 1 reseeds it to 1.
                        if (mQuantity == 0) {
                            mQuantity = quantity + Integer.parseInt(goodsDetailsEntity.getData().getCartNum());
                        } else {
                            mQuantity += quantity;
                        }
                    }
                }
            }

            @Override
            public void onDismiss(GoodsDetailsEntity.DataBean.CommodityDetailDTO.SkuInfoListDTO skuInfoListDTO, int quantity) {
                // When the dialog closes, the page shows the sku it ended on: spec text, price and
                // original price. The loop then reapplies price and original price from the
                // matching list entry and replaces the V text with the integral plus a V suffix.
                // The title becomes the name plus the spec, and chatSkuId follows this sku.
                specificationText.setText(skuInfoListDTO.getSaleAttrValueName() + "");
                detailsPrice.setText(skuInfoListDTO.getDiscountPrice());

                if (TextUtils.equals(skuInfoListDTO.getPrice(), skuInfoListDTO.getDiscountPrice())) {
                    oldPrice.setVisibility(View.GONE);
                } else {
                    // Same original-price rule as on load, but the view is also made visible
                    // again, since a GONE set for an earlier sku would otherwise persist.
                    if (Double.parseDouble(skuInfoListDTO.getPrice()) == 0) {
                        oldPrice.setVisibility(View.GONE);
                    } else {
                        oldPrice.setText(skuInfoListDTO.getPrice());
                        oldPrice.setVisibility(View.VISIBLE);
                    }
                }

                vDetailsText.setText(skuInfoListDTO.getDiscountIntegral());
                for (int i = 0; i < goodsDetailsEntity.getData().getCommodityDetail().getSkuInfoList().size(); i++) {
                    if (goodsDetailsEntity.getData().getCommodityDetail().getSkuInfoList().get(i).getId().equals(skuInfoListDTO.getId())) {
                        if (TextUtils.equals(goodsDetailsEntity.getData().getCommodityDetail().getSkuInfoList().get(i).getPrice(), goodsDetailsEntity.getData().getCommodityDetail().getSkuInfoList().get(i).getDiscountPrice())) {
                            oldPrice.setVisibility(View.GONE);
                        } else {
                            if (Double.parseDouble(goodsDetailsEntity.getData().getCommodityDetail().getSkuInfoList().get(i).getPrice()) == 0) {
                                oldPrice.setVisibility(View.GONE);
                            } else {
                                oldPrice.setText(goodsDetailsEntity.getData().getCommodityDetail().getSkuInfoList().get(i).getPrice());
                                oldPrice.setVisibility(View.VISIBLE);
                            }
                        }

                        detailsPrice.setText(goodsDetailsEntity.getData().getCommodityDetail().getSkuInfoList().get(i).getDiscountPrice());
                        vDetailsText.setText(goodsDetailsEntity.getData().getCommodityDetail().getSkuInfoList().get(i).getDiscountIntegral() + "V");
                    }
                }
                // Plus signs in the spec become spaces: a spec "Red+XL" shows as the name, two
                // spaces, then "Red XL".
                detailsName.setText(goodsDetailsEntity.getData().getCommodityDetail().getName() + "  " + skuInfoListDTO.getSaleAttrValueName().replace("+", " "));
                chatSkuId = skuInfoListDTO.getId();
            }
        }, skuNormal);
        dialog.show();
    }


    /**
     * While the mask is up, every touch to this window is dropped, so the page beneath cannot be
     * scrolled or tapped. The mask lives in a popup window, whose touches do not pass through
     * here.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (showMask) {
            return false;
        } else {
            return super.dispatchTouchEvent(event);
        }
    }

    /**
     * Appends one ImageView per detail image to the image container, each loaded at the screen
     * width minus 24 dp (1080 px at 3x density gives 1008 px), then tints the section marker. It
     * never removes earlier views, which is why onGoodsDetailsSuccess calls it only on the first
     * load.
     */
    private void imageListDetails(List<String> imgList) {
        int width;
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        width = dm.widthPixels - DisplayUtils.dp2px(this, 24);
        for (int i = 0; i < imgList.size(); i++) {
            ImageView imageView = new ImageView(this);

            imageView.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
            imageView.setAdjustViewBounds(true);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            GlideLoadUtils.loadCircleImageDetailDp8(this, imgList.get(i), imageView, width);
            mDetailsImageListLinear.addView(imageView);
        }
        setIconViewBg(babyDetailsView);
    }

    /**
     * Store picks go in a three-column grid that cannot scroll on its own, so the outer ScrollView
     * moves it with the page.
     */
    private void recommendRecycler(List<GoodsDetailsEntity.DataBean.StoreRecommendBean> storeRecommend) {
        GoodsDetailsThreeAdapter goodsDetailsThreeAdapter = new GoodsDetailsThreeAdapter(this, storeRecommend);
        GridLayoutManager manager = new GridLayoutManager(this, 3, RecyclerView.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        storeRecommendRecycler.setLayoutManager(manager);

        storeRecommendRecycler.setAdapter(goodsDetailsThreeAdapter);
        setIconViewBg(recommendView);
    }

    /**
     * Comments go in a vertical list with its own scrolling turned off, for the same reason as the
     * store grid.
     */
    private void recycler(List<GoodsDetailsEntity.DataBean.CommentsBean> comments) {
        GoodsDetailsCommentsAdapter goodsDetailsCommentsAdapter = new GoodsDetailsCommentsAdapter(this, comments);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        commentsRecycler.setLayoutManager(linearLayoutManager);
        commentsRecycler.setAdapter(goodsDetailsCommentsAdapter);
        setIconViewBg(commentsView);
    }

    /**
     * Fills a section marker with the theme colour, using the corner_dp1_bg shape.
     */
    private void setIconViewBg(View view) {
        GradientDrawable xmlDrawable3 = (GradientDrawable) getDrawable(R.drawable.corner_dp1_bg);
        xmlDrawable3.setColor(Color.parseColor(topicColor));
        view.setBackground(xmlDrawable3);
    }

    /**
     * Load errors are only logged, and the page stays as it is laid out.
     */
    @Override
    public void onGoodsDetailsFail(Throwable throwable) {
        Log.e("SaaS", "request error");
    }

    /**
     * Any code other than 200 shows the server message and leaves the grid unchanged; a missing or
     * empty list also leaves it unchanged.
     */
    @Override
    public void onDetailsRecommendSuccess(DetailsRecommendEntity detailsRecommendEntity) {
        if (detailsRecommendEntity.getCode() != 200) {
            Toast.makeText(this, "" + detailsRecommendEntity.getMessage(), Toast.LENGTH_SHORT).show();
            return;
        }
        if (detailsRecommendEntity.getData() != null && detailsRecommendEntity.getData().size() != 0) {
            DetailsRecommendAdapter detailsRecommendAdapter = new DetailsRecommendAdapter(this, detailsRecommendEntity.getData());
            GridLayoutManager manager = new GridLayoutManager(this, 2, RecyclerView.VERTICAL, false) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            detailsRecommendGoodsRv.setLayoutManager(manager);
            detailsRecommendGoodsRv.setAdapter(detailsRecommendAdapter);
        }
    }

    /**
     * Rolls back the badge total raised in onAdded. Example: the total is 5 after adding 2, the
     * request fails, and the total returns to 3 while the badge text stays as it was.
     */
    @Override
    public void failAdd(Throwable throwable) {
        mQuantity -= lastAddQuantity;
        ToastUtils.makeToast(GoodsDetailsActivity.this, "加入购物车失败");
    }

    /**
     * Shows the badges, which are hidden when the server sent no cart count, and writes the local
     * total into both.
     */
    @Override
    public void refreshAdd(BaseEntity baseEntity) {
        ToastUtils.makeToast(GoodsDetailsActivity.this, getResources().getString(R.string.add_shopping_trolley_hint));
        carNum.setVisibility(View.VISIBLE);
        carNumNormal.setVisibility(View.VISIBLE);
        detailsCartNum.setText(mQuantity + "");
        detailsCartNumNormal.setText(mQuantity + "");
    }

    /**
     * Reverts the optimistic collect: the flag and the icon go back to not collected.
     */
    @Override
    public void failAddCollect(Throwable throwable) {
        collectEntity.getData().setIsCollect(false);
        detailsCollectionIm.setImageResource(com.norsarix.widget.R.mipmap.star_unselection);
    }

    /**
     * Shows the collection toast with its layout text and confirms the selected icon.
     */
    @Override
    public void refreshAddCollect(BaseEntity baseEntity) {
        View inflate = LayoutInflater.from(this).inflate(R.layout.details_collection_toast, null);
        Toast toastStart = Toast.makeText(this, "", Toast.LENGTH_SHORT);
        toastStart.setGravity(Gravity.CENTER, 0, 0);
        toastStart.setView(inflate);
        toastStart.show();
        detailsCollectionIm.setImageResource(com.norsarix.widget.R.mipmap.star_selection);

    }

    /**
     * Reverts the optimistic cancel: the flag and the icon go back to collected.
     */
    @Override
    public void failCancelCollect(Throwable throwable) {
        collectEntity.getData().setIsCollect(true);
        detailsCollectionIm.setImageResource(com.norsarix.widget.R.mipmap.star_selection);
    }

    /**
     * Uses the same toast layout as collecting, with its text replaced for the cancellation.
     */
    @Override
    public void refreshCancelCollect(BaseEntity baseEntity) {
        View inflate = LayoutInflater.from(this).inflate(R.layout.details_collection_toast, null);
        TextView toastTv = inflate.findViewById(R.id.toast_tv);
        toastTv.setText("商品取消收藏");
        Toast toastStart = Toast.makeText(this, "", Toast.LENGTH_SHORT);
        toastStart.setGravity(Gravity.CENTER, 0, 0);
        toastStart.setView(inflate);
        toastStart.show();
    }

    /**
     * Mini-program name from getMiniProgramSuccess. It is null until that response arrives, and
     * friend share is refused while it is null.
     */
    String userName;

    @Override
    public void getMiniProgramSuccess(BaseEntity baseEntity) {
        MiniProgramEntity miniProgramEntity = (MiniProgramEntity) baseEntity;
        userName = miniProgramEntity.getData().getUserName();
    }

    /**
     * The tab offsets are measured 500 ms after each focus change, once the sections have heights.
     * Each offset sums the sections above its target and subtracts the heights of the header parts
     * linearGoods, detailsTab and topRl, so the section lands under the header. Whichever of three
     * and newThree is visible is the one counted.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        detailsScrollView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The details target adds sections four to six and a 50 dp margin.
                detailsHeight = one.getMeasuredHeight() + two.getMeasuredHeight()
                        + (three.getVisibility() == View.VISIBLE ? three : newThree).getMeasuredHeight() + four.getMeasuredHeight() +
                        five.getMeasuredHeight() + six.getMeasuredHeight() + DisplayUtils.dp2px(GoodsDetailsActivity.this, 50) - linearGoods.getMeasuredHeight() - detailsTab.getMeasuredHeight() - topRl.getMeasuredHeight();
            }
        }, 500);
        detailsScrollView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Example: sections one, two and three at 1200, 300 and 200 px, 20 dp as 60 px,
                // and header parts totalling 400 px give evaluateHeight = 1200 + 300 + 200 + 60 -
                // 400 = 1360.
                evaluateHeight = one.getMeasuredHeight() + two.getMeasuredHeight()
                        + (three.getVisibility() == View.VISIBLE ? three : newThree).getMeasuredHeight() + DisplayUtils.dp2px(GoodsDetailsActivity.this, 20) - linearGoods.getMeasuredHeight() - detailsTab.getMeasuredHeight() - topRl.getMeasuredHeight();
            }
        }, 500);
        detailsScrollView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The more target adds section seven as well and a 60 dp margin.
                moreHeight = one.getMeasuredHeight() + two.getMeasuredHeight() + (three.getVisibility() == View.VISIBLE ? three : newThree).getMeasuredHeight() + four.getMeasuredHeight() + five.getMeasuredHeight() + six.getMeasuredHeight() + seven.getMeasuredHeight() + DisplayUtils.dp2px(GoodsDetailsActivity.this, 60) - linearGoods.getMeasuredHeight() - detailsTab.getMeasuredHeight() - topRl.getMeasuredHeight();
            }
        }, 500);
    }

    /**
     * Returning to the page reloads the details with a freshly read user id, so a login done
     * elsewhere is picked up. firstOpen is cleared so the image list is not appended again.
     * showMask is cleared so touches work until a new response masks the page again.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        firstOpen = false;
        showMask = false;
        if (SaaSUtils.ISLOGIN) {
            userId = SharedPreferencesUtils.sharedPreferencesGetString("userId", "");
            goodsDetailsPresenter.GoodsDetailsContractPresenter(ApiAppId.AppId, goodsId, Long.parseLong(userId));
        } else {
            goodsDetailsPresenter.GoodsDetailsContractPresenter(ApiAppId.AppId, goodsId, -1L);
        }
    }

    /**
     * Releases the WebView created by loadH5, if one was made.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            webView.destroy();
        }
    }

    /**
     * Builds a confirmation dialog at 70 percent of the screen width (756 px on a 1080 px screen)
     * with a transparent background. Confirm closes it and sends guests to login and logged-in
     * users to the authentication screen; cancel only closes it.
     */
    private void initRealNameDialog() {
        AlertDialog.Builder builder = null;
        builder = new AlertDialog.Builder(this);
        View view = LayoutInflater.from(this).inflate(R.layout.alert_dialog_view1, null, false);
        TextView car_dialog_cancel_button = view.findViewById(R.id.car_dialog_cancel_button);
        TextView car_dialog_delete_button = view.findViewById(R.id.car_dialog_delete_button);
        builder.setView(view);
        final AlertDialog alertDialog = builder.show();
        // 对话框宽度设为屏幕宽度的 70%
        int widthPixels = getResources().getDisplayMetrics().widthPixels;
        WindowManager.LayoutParams attributes = alertDialog.getWindow().getAttributes();
        attributes.width = (int) (widthPixels * 0.7);
        alertDialog.getWindow().getDecorView().setPadding(0, 0, 0, 0);
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));

        alertDialog.getWindow().setAttributes(attributes);
        car_dialog_delete_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                if (!SaaSUtils.ISLOGIN) {
                    ARouter.getInstance().build("/Login/VerifyLoginActivity").navigation();
                } else {
                    ARouter.getInstance().build("/home/MainAuthenticationActivity").navigation();
                }
            }
        });
        car_dialog_cancel_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
    }
}
