/*
 * Shows one merchant's store page: a header with the shop picture, name, follower count, rating
 * and a follow button, four sort tabs, and a two-column product grid with pull-to-refresh and
 * load-more. initView binds the views, reads userId, merchantId and the theme color from shared
 * preferences, and wires the navigation and sort tabs. initData then builds the presenter and
 * sends the store-info, first product page and mini-program requests. Results return through the
 * AllBabyView callbacks: onAllBabySuccess merges pages into dataDTOS and the adapter, and
 * StoreRecommendSuccess redraws the header and rewires the follow and share actions. Every product
 * request reads the shared fields param1, param2 and pageNum, whether it comes from a tab tap, a
 * load-more or initData.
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
import com.norsarix.home.adapter.AllBabyAdapter;
import com.norsarix.home.contract.AllBabyContract;
import com.norsarix.home.model.AllBabyModel;
import com.norsarix.home.presenter.AllBabyPresenter;
import com.norsarix.home.view.activity.GoodsSearchActivity;
import com.norsarix.home.view.decoration.AllBabyDecoration;
import com.norsarix.mvp.api.ApiAppId;
import com.norsarix.mvp.bean.AllBabyEntity;
import com.norsarix.mvp.bean.BaseEntity;
import com.norsarix.mvp.bean.MiniProgramEntity;
import com.norsarix.mvp.bean.StoreRecommendEntity;
import com.norsarix.mvp.view.BaseMvpFragment;
import com.norsarix.utils.DisplayUtils;
import com.norsarix.utils.GlideLoadUtils;
import com.norsarix.utils.SaaSUtils;
import com.norsarix.utils.ShareUtils;
import com.norsarix.utils.SharedPreferencesUtils;
import com.norsarix.utils.TextUtils;
import com.norsarix.utils.popWindowUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the view half of the AllBabyContract pair, so the presenter built in initData calls back
 * into the success and fail methods below. The allBabyPresenter field is assigned only in
 * initData, so any click handler or onResume that reaches it depends on initData having run first.
 */
public class StoreAllBabyFragment extends BaseMvpFragment<AllBabyPresenter> implements AllBabyContract.AllBabyView {
    /** 头像/店铺图 */
    private ImageView allBabyCollectionImg;
    /** 店铺名称 */
    private TextView allBabyCollectionName;
    /** 收藏人数 */
    private TextView allBabyCollectionNum;
    /** 收藏 */
    private TextView allBabyCollectionTv;
    /** 收藏设置边框 */
    private LinearLayout allBabyCollectionLl;
    /** 收藏加号 */
    private ImageView allBabyCollectionStar;
    /** 销量名称 */
    private TextView allBabySortName1;
    private TextView allBabySortName2;
    /** 价格名称 */
    private TextView allBabySortName3;
    private TextView allBabySortName4;
    /** 商品展示列表 **/
    private RecyclerView allBabySortRv;
    /** 全部宝贝LL */
    private LinearLayout allBabyLl1;
    private LinearLayout allBabyLl2;
    private LinearLayout allBabyLl3;
    private LinearLayout allBabyLl4;

    /** 销量底下的上下箭头 */
    private ImageView allBabySortImg1;
    private ImageView allBabySortImg2;
    private ImageView allBabySortImg3;
    private ImageView allBabySortImg4;
    /** 店铺收藏返回 **/
    private RelativeLayout allBabyCollectionBack;
    /** 进入店铺 **/
    private ImageView allBabyCollectionToShop;
    /** 全部宝贝根布局 **/
    private RelativeLayout allBabyAllRl;
    /** 进入StoreDetail */
    private RelativeLayout allBabyRl;
    /** 评分 **/
    private RatingBar allBabyToStar;
    /** 评分数 **/
    private TextView allBabyToStarNum;
    /** 刷新/加载更多 */
    private SmartRefreshLayout allBabySortSm;
    /** 分享 **/
    private ImageView allBabyToShare;

    /**
     * Read once in initView and read again on each follow tap, so a login that happens after the
     * page opens is still picked up. Integer.parseInt needs it to be numeric.
     */
    String userId;//用户id
    String userName;//小程序用户名
    /**
     * Every presenter call passes this through Long.parseLong, so it must be a numeric string;
     * otherwise the first request in initData throws NumberFormatException.
     */
    String merchantId;//商户id
    /**
     * A color string parsed with Color.parseColor for the follow button's tint, text and border,
     * so a malformed stored value throws IllegalArgumentException when the store info is drawn.
     */
    private String mTopicColor;//topicColor

    /**
     * Created in initData; the sort tabs, load-more, the follow button and onResume all send their
     * requests through this one instance.
     */
    AllBabyPresenter allBabyPresenter;

    /**
     * Counts consecutive taps on the same sort tab; its parity picks ascending for odd and
     * descending for even.
     */
    int clickCount = 0;
    /**
     * The tab tapped last, compared by reference so that a tap on a different tab restarts
     * clickCount at 1.
     */
    View lastSortView;//上次点击的排序
    /**
     * The 1-based page requested last; a new sort resets it to 1, load-more raises it, and a
     * failed request lowers it back.
     */
    int pageNum = 1;
    String price = "price";
    String integral = "integral";//积分
    String saleVolume = "saleVolume";//销量
    String asc = "asc";//升
    String desc = "desc";//降
    /**
     * Sort field sent with every product request; it starts as sales volume so the first page from
     * initData is sorted that way.
     */
    String param1 = "saleVolume";//排序字段
    /**
     * Sort direction sent with every request, starting ascending; the tab handlers overwrite both
     * fields before requesting page 1.
     */
    String param2 = "asc";//排序方式
    /**
     * Accumulates every page received for the current sort; a tab tap clears it so results from
     * different sorts never mix.
     */
    ArrayList<AllBabyEntity.DataDTO> dataDTOS = new ArrayList<>();//存上次数据
    /**
     * Built lazily by the first successful response; later pages only swap in dataDTOS and redraw.
     */
    AllBabyAdapter allBabyAdapter;

    /**
     * Binds the views, loads user and store identifiers from preferences, and attaches the header
     * click actions. initData reads merchantId from here, so it depends on initView having run
     * first.
     */
    @Override
    protected void initView() {
        allBabyCollectionImg = (ImageView) findViewById(R.id.allBaby_collection_img);
        allBabyCollectionName = (TextView) findViewById(R.id.allBaby_collection_name);
        allBabyCollectionNum = (TextView) findViewById(R.id.allBaby_collection_num);
        allBabyCollectionLl = (LinearLayout) findViewById(R.id.allBaby_collection_ll);
        allBabyCollectionStar = (ImageView) findViewById(R.id.allBaby_collection_star);
        allBabyCollectionTv = (TextView) findViewById(R.id.allBaby_collection_tv);
        allBabySortName1 = (TextView) findViewById(R.id.allBaby_sortName1);
        allBabySortName2 = (TextView) findViewById(R.id.allBaby_sortName2);
        allBabySortName3 = (TextView) findViewById(R.id.allBaby_sortName3);
        allBabySortName4 = (TextView) findViewById(R.id.allBaby_sortName4);
        allBabySortRv = (RecyclerView) findViewById(R.id.allBaby_sort_rv);
        allBabyLl1 = (LinearLayout) findViewById(R.id.allBaby_ll1);
        allBabyLl2 = (LinearLayout) findViewById(R.id.allBaby_ll2);
        allBabyLl3 = (LinearLayout) findViewById(R.id.allBaby_ll3);
        allBabyLl4 = (LinearLayout) findViewById(R.id.allBaby_ll4);
        allBabySortImg1 = (ImageView) findViewById(R.id.allBaby_sortImg1);
        allBabySortImg2 = (ImageView) findViewById(R.id.allBaby_sortImg2);
        allBabySortImg3 = (ImageView) findViewById(R.id.allBaby_sortImg3);
        allBabySortImg4 = (ImageView) findViewById(R.id.allBaby_sortImg4);
        allBabyCollectionBack = (RelativeLayout) findViewById(R.id.allBaby_collection_back);
        allBabyCollectionToShop = (ImageView) findViewById(R.id.allBaby_collection_to_shop);
        allBabyAllRl = (RelativeLayout) findViewById(R.id.allBaby_all_Rl);
        allBabyRl = (RelativeLayout) findViewById(R.id.allBaby_rl);
        ImageView allBaby_ToSearch = (ImageView) findViewById(R.id.store_to_search);
        allBabyToStar = (RatingBar) findViewById(R.id.allBaby_to_star);
        allBabyToStarNum = (TextView) findViewById(R.id.allBaby_to_starNum);
        allBabySortSm = (SmartRefreshLayout) findViewById(R.id.allBaby_sort_sm);
        allBabyToShare = (ImageView) findViewById(R.id.allBaby_collection_to_share);

        // The empty-string defaults mean a missing key is not detected here; the numeric parses
        // that come later are where it fails.
        userId = SharedPreferencesUtils.sharedPreferencesGetString("userId", "");
        merchantId = SharedPreferencesUtils.sharedPreferencesGetString("merchantId", "");
        // Falls back to the given hex color when no theme color was stored.
        mTopicColor = SharedPreferencesUtils.sharedPreferencesGetString("topicColor", "#002FA7");

        // Opens product search limited to this merchant; show_store=false and merchantId are
        // passed as extras for GoodsSearchActivity to read.
        allBaby_ToSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), GoodsSearchActivity.class);
                intent.putExtra("show_store",false);
                intent.putExtra("merchantId",merchantId);
                getContext().startActivity(intent);
            }
        });
        /** 返回 */
        allBabyCollectionBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().finish();
            }
        });
        /** 到店铺 */
        allBabyCollectionToShop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Routes by path through ARouter, passing no merchant id, unlike the detail route
                // below.
                ARouter.getInstance().build("/shop/ShopActivity").navigation();
            }
        });
        /** 进入详情 */
        allBabyRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes merchantId so the detail screen can load the same store.
                ARouter.getInstance().build("/StoreDetail/StoreDetailActivity").withString("merchantId",merchantId).navigation();
            }
        });
        // Sort listeners are installed once, here; they work only once the presenter exists.
        clickSort();
    }

    /** 点击排序 */
    private void clickSort() {
        // Clears the tap counter so the first tap on any tab is treated as odd, meaning ascending.
        clickCount = 0;//点击次数
        /** 销量 */
        allBabyLl1.setOnClickListener(new View.OnClickListener() {
            // Each tab handler follows the same steps: drop old results, go back to page 1, toggle
            // the direction, swap the arrow icon, request page 1, then highlight its own label and
            // show only its own arrow. For example, tapping this tab three times gives counts 1,
            // 2, 3 and so asc, desc, asc; tapping another tab after that starts it at 1,
            // ascending.
            @Override
            public void onClick(View view) {
                // Clearing the list and resetting pageNum to 1 makes the coming response replace
                // the grid rather than append to it, and lets onAllBabySuccess reset the
                // no-more-data footer.
                dataDTOS.clear();
                pageNum = 1;
                clickCount = lastSortView == view ? clickCount + 1 : 1;
                lastSortView = view;
                // clickCount restarts at 1 whenever a different tab is tapped, so each tab starts
                // ascending and toggles only on its own repeated taps.
                if (clickCount % 2 != 0) {
                    param1 = saleVolume;
                    param2 = asc;
                    allBabySortImg1.setImageResource(com.norsarix.widget.R.mipmap.sort_top_red);
                    allBabyPresenter.onAllBabyContractPresenter(ApiAppId.AppId,Long.parseLong(merchantId),param1,param2,String.valueOf(pageNum));
                } else {
                    param1 = saleVolume;
                    param2 = desc;
                    allBabySortImg1.setImageResource(com.norsarix.widget.R.mipmap.sort_top_black);
                    allBabyPresenter.onAllBabyContractPresenter(ApiAppId.AppId,Long.parseLong(merchantId),param1,param2,String.valueOf(pageNum));

                }
                // The highlight color goes to the active label and the neutral color to the other
                // three, so exactly one tab looks selected.
                allBabySortName1.setTextColor(Color.parseColor("#FF4640"));
                allBabySortName2.setTextColor(Color.parseColor("#333333"));
                allBabySortName3.setTextColor(Color.parseColor("#333333"));
                allBabySortName4.setTextColor(Color.parseColor("#333333"));
                allBabySortImg1.setVisibility(View.VISIBLE);
                allBabySortImg2.setVisibility(View.GONE);
                allBabySortImg3.setVisibility(View.GONE);
                allBabySortImg4.setVisibility(View.GONE);

            }
        });
        // Second tab; same steps as the first, but it toggles and highlights its own arrow and
        // label.
        allBabyLl2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dataDTOS.clear();
                pageNum = 1;
                clickCount = lastSortView == view ? clickCount + 1 : 1;
                lastSortView = view;
                // Odd counts send asc and even counts send desc, as in the first tab.
                if (clickCount % 2 != 0) {
                    param1 = saleVolume;
                    param2 = asc;
                    allBabySortImg2.setImageResource(com.norsarix.widget.R.mipmap.sort_top_red);
                    allBabyPresenter.onAllBabyContractPresenter(ApiAppId.AppId,Long.parseLong(merchantId),param1,param2,String.valueOf(pageNum));

                } else {
                    param1 = saleVolume;
                    param2 = desc;
                    allBabySortImg2.setImageResource(com.norsarix.widget.R.mipmap.sort_top_black);
                    allBabyPresenter.onAllBabyContractPresenter(ApiAppId.AppId,Long.parseLong(merchantId),param1,param2,String.valueOf(pageNum));

                }
                allBabySortName2.setTextColor(Color.parseColor("#FF4640"));
                allBabySortName1.setTextColor(Color.parseColor("#333333"));
                allBabySortName3.setTextColor(Color.parseColor("#333333"));
                allBabySortName4.setTextColor(Color.parseColor("#333333"));
                allBabySortImg2.setVisibility(View.VISIBLE);
                allBabySortImg1.setVisibility(View.GONE);
                allBabySortImg3.setVisibility(View.GONE);
                allBabySortImg4.setVisibility(View.GONE);
            }
        });
        /** 价格 */
        allBabyLl3.setOnClickListener(new View.OnClickListener() {
            // Price tab: sets param1 to price and toggles direction the same way.
            @Override
            public void onClick(View view) {
                dataDTOS.clear();
                pageNum = 1;
                clickCount = lastSortView == view ? clickCount + 1 : 1;
                lastSortView = view;
                if (clickCount % 2 != 0) {
                    param1 = price;
                    param2 = asc;
                    allBabySortImg3.setImageResource(com.norsarix.widget.R.mipmap.sort_top_red);
                    allBabyPresenter.onAllBabyContractPresenter(ApiAppId.AppId,Long.parseLong(merchantId),param1,param2,String.valueOf(pageNum));

                } else {
                    param1 = price;
                    param2 = desc;
                    allBabySortImg3.setImageResource(com.norsarix.widget.R.mipmap.sort_top_black);
                    allBabyPresenter.onAllBabyContractPresenter(ApiAppId.AppId,Long.parseLong(merchantId),param1,param2,String.valueOf(pageNum));

                }
                allBabySortName3.setTextColor(Color.parseColor("#FF4640"));
                allBabySortName1.setTextColor(Color.parseColor("#333333"));
                allBabySortName2.setTextColor(Color.parseColor("#333333"));
                allBabySortName4.setTextColor(Color.parseColor("#333333"));
                allBabySortImg3.setVisibility(View.VISIBLE);
                allBabySortImg1.setVisibility(View.GONE);
                allBabySortImg2.setVisibility(View.GONE);
                allBabySortImg4.setVisibility(View.GONE);
            }
        });
        /** 积分 */
        allBabyLl4.setOnClickListener(new View.OnClickListener() {
            // Points tab: sets param1 to integral and toggles direction the same way.
            @Override
            public void onClick(View view) {
                dataDTOS.clear();
                pageNum = 1;
                clickCount = lastSortView == view ? clickCount + 1 : 1;
                lastSortView = view;
                if (clickCount % 2 != 0) {
                    param1 = integral;
                    param2 = asc;
                    allBabySortImg4.setImageResource(com.norsarix.widget.R.mipmap.sort_top_red);
                    allBabyPresenter.onAllBabyContractPresenter(ApiAppId.AppId,Long.parseLong(merchantId),param1,param2,String.valueOf(pageNum));

                } else {
                    param1 = integral;
                    param2 = desc;
                    allBabySortImg4.setImageResource(com.norsarix.widget.R.mipmap.sort_top_black);
                    allBabyPresenter.onAllBabyContractPresenter(ApiAppId.AppId,Long.parseLong(merchantId),param1,param2,String.valueOf(pageNum));

                }
                allBabySortName4.setTextColor(Color.parseColor("#FF4640"));
                allBabySortName1.setTextColor(Color.parseColor("#333333"));
                allBabySortName2.setTextColor(Color.parseColor("#333333"));
                allBabySortName3.setTextColor(Color.parseColor("#333333"));
                allBabySortImg4.setVisibility(View.VISIBLE);
                allBabySortImg1.setVisibility(View.GONE);
                allBabySortImg2.setVisibility(View.GONE);
                allBabySortImg3.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Creates the presenter and sends three independent requests; their callbacks may arrive in
     * any order, and each one only touches its own views.
     */
    @Override
    protected void initData() {
        allBabyPresenter = new AllBabyPresenter(new AllBabyModel(), this);
        // Loads the header data; the same call is repeated on resume and after follow or unfollow
        // so the follow state stays current.
        allBabyPresenter.StoreRecommendContractPresenter(ApiAppId.AppId,Long.parseLong(merchantId));
        // First product page, using the default sort fields and pageNum 1.
        allBabyPresenter.onAllBabyContractPresenter(ApiAppId.AppId,Long.parseLong(merchantId),param1,param2,String.valueOf(pageNum));
        allBabyPresenter.getMiniProgramPresenter(ApiAppId.AppId);
        // Adds 8dp of item spacing; this runs once, so the decorations do not pile up across
        // pages.
        allBabySortRv.addItemDecoration(new AllBabyDecoration(DisplayUtils.dp2px(getContext(), 8)));

    }
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_store_all_baby;
    }

    /**
     * Merges one page of products. If the page requested is past the page number the response
     * reports, the footer shows no more data and nothing is added. For example, pageNum 4 against
     * a reported 3 shows no more data, while pageNum 1 resets that footer state and then appends.
     */
    @Override
    public void onAllBabySuccess(BaseEntity entity) {
        // The cast assumes the presenter always delivers an AllBabyEntity to this callback.
        AllBabyEntity allBabyEntity = (AllBabyEntity) entity;
        List<AllBabyEntity.DataDTO> dataDTOList = allBabyEntity.getData();

        // Builds a throwaway list of prices only to log each one; it does not feed the grid.
        ArrayList<Object> objects = new ArrayList<>();
        for (int i = 0; i < dataDTOList.size(); i++ ) {
            objects.add(i,dataDTOList.get(i).getPrice());
            Log.i("setData: ", "setData: " + (String) objects.get(i));
        }
        // Integer.parseInt throws if the reported page number is not numeric.
        int pageNumber = Integer.parseInt(allBabyEntity.getPagination().getPageNumber());
        // The comparison uses the field pageNum, so it reflects the request most recently sent,
        // not necessarily the one this response answers.
        if (pageNum > pageNumber) {
            allBabySortSm.finishLoadMoreWithNoMoreData();
        } else {
            // The first page of a new sort re-enables load-more after an earlier sort ran out of
            // pages.
            if (pageNum == 1) {
                allBabySortSm.resetNoMoreData();
            }
            // dataDTOS was cleared for page 1 by the tab handlers, so here it gains either a fresh
            // list or one more page.
            dataDTOS.addAll(dataDTOList);
            // On first use the adapter gets the current page's list and a 2-column grid layout;
            // every later response goes through setData with the full accumulated list.
            if (allBabyAdapter == null) {
                allBabyAdapter = new AllBabyAdapter(getContext(),dataDTOList);
                allBabySortRv.setAdapter(allBabyAdapter);
                GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
                allBabySortRv.setLayoutManager(gridLayoutManager);
            } else {
                // notifyDataSetChanged redraws the whole grid, not just the appended range.
                allBabyAdapter.setData(dataDTOS);
                allBabyAdapter.notifyDataSetChanged();
            }
            // Runs after every successful page, so the header, footer and both listeners are
            // replaced each time rather than stacked.
            setSmartRefreshLayout();
        }
    }
    //初始化上下拉刷新与加载
    private void setSmartRefreshLayout() {

        // Installs the classic header and footer, then routes pull-down to refreshData and pull-up
        // to loadData.
        allBabySortSm.setRefreshHeader(new ClassicsHeader(getContext()));
        allBabySortSm.setRefreshFooter(new ClassicsFooter(getContext()));

        allBabySortSm.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshData();
            }
        });

        allBabySortSm.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadData();
            }
        });
    }

    /**
     * Ends the pull-down animation after an 800 ms delay and redraws the current items. It sends
     * no new request, so the list and pageNum stay as they were.
     */
    private void refreshData() {
        // The delay is tied to the refresh layout's handler, so the Runnable runs on the main
        // thread.
        allBabySortSm.postDelayed(new Runnable() {
            @Override
            public void run() {
                allBabySortSm.finishRefresh();
                // The adapter can still be null if no page has arrived yet.
                if(allBabyAdapter != null) {
                    allBabyAdapter.notifyDataSetChanged();
                }
                allBabySortSm.setEnableRefresh(true);
            }
        }, 800);
    }

    /**
     * Requests the next page with the current sort fields and closes the footer spinner at once,
     * before the response comes back.
     */
    private void loadData() {
        // Raising pageNum before the request lets onAllBabySuccess compare this new page to the
        // reported page number; onAllBabyFail lowers it again.
        pageNum++;
        allBabyPresenter.onAllBabyContractPresenter(ApiAppId.AppId,Long.parseLong(merchantId),param1,param2,String.valueOf(pageNum));
        // The spinner stops right away, so appended items appear later, when onAllBabySuccess
        // runs.
        allBabySortSm.finishLoadMore();
    }

    /**
     * Logs the error and rolls back the page counter so the next load-more asks for the same page
     * again.
     */
    @Override
    public void onAllBabyFail(Throwable e, String errorCode, String errorMessage) {
        Log.e("onAllBabyFail", errorCode + " " + errorMessage, e);
        // Page 1 is never lowered, so pageNum stays at least 1. For example, a failed page 3 sets
        // it to 2, and the next pull-up asks for 3 again.
        if (pageNum > 1) {
            pageNum--;
        }
    }

    /**
     * Fills the header from store info, sets the follow button's look, and rebinds the follow and
     * share actions. It runs after initData, on every resume and after each follow change, so each
     * run replaces the listeners with closures over the latest data.
     */
    @Override
    public void StoreRecommendSuccess(BaseEntity entity) {
        StoreRecommendEntity.DataDTO data = ((StoreRecommendEntity) entity).getData();
        GlideLoadUtils.loadRoundCircleImage(getContext(),data.getShopPic(),allBabyCollectionImg,5);
        allBabyCollectionName.setText(data.getShopName());
        allBabyCollectionNum.setText(data.getCollectNum() + "人收藏");
        // Both the stars and the label come from the score string; Float.parseFloat throws if it
        // is not numeric.
        allBabyToStar.setRating(Float.parseFloat(data.getAllScore()));
        allBabyToStarNum.setText(data.getAllScore() + "分");

        // Takes the border drawable and gives it a 1dp stroke in the theme color; it is used only
        // in the not-followed branch below.
        GradientDrawable gradientDrawable = (GradientDrawable) getContext().getDrawable(R.drawable.collection_button_border);
        gradientDrawable.setStroke(DisplayUtils.dp2px(getContext(), 1), Color.parseColor(mTopicColor));

        // A collect value of 0 means not followed: it shows the tinted plus icon, the
        // theme-colored text and the colored border. Any other value shows the grey followed style
        // and hides the icon.
        if (data.getCollect() == 0) {
            allBabyCollectionStar.setVisibility(View.VISIBLE);
            allBabyCollectionStar.setColorFilter(Color.parseColor(mTopicColor));
            allBabyCollectionTv.setText("收藏");
            allBabyCollectionTv.setTextColor(Color.parseColor(mTopicColor));
            allBabyCollectionLl.setBackground(gradientDrawable);
        } else{
            allBabyCollectionStar.setVisibility(View.GONE);
            allBabyCollectionTv.setText("已收藏");
            allBabyCollectionTv.setTextColor(Color.parseColor("#A3A3A3"));
            allBabyCollectionLl.setBackground(getResources().getDrawable(R.drawable.collection_button_border_select));
        }

        /** 收藏 */
        allBabyCollectionLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Logged-out users are sent to the login route instead. userId is re-read here so
                // a login made after this page opened is used.
                if (SaaSUtils.ISLOGIN == true) {
                    userId = SharedPreferencesUtils.sharedPreferencesGetString("userId", "");
                    // Chooses follow or unfollow from the collect value captured in this response.
                    // Either success reloads the store info, which rebinds this listener with the
                    // new state.
                    if (data.getCollect() == 0) {
                        allBabyPresenter.CollectionContractPresenter(Integer.parseInt(ApiAppId.AppId),2, Integer.parseInt(userId), Long.parseLong(merchantId));
                    } else {
                        allBabyPresenter.CancelContractPresenter(Integer.parseInt(ApiAppId.AppId),2, Integer.parseInt(userId), Long.parseLong(merchantId));
                    }
                } else {
                    ARouter.getInstance().build("/Login/VerifyLoginActivity").navigation();
                }
            }
        });

        // A new share layout is inflated on each store-info result. The popup is built from it on
        // each share tap, and the cancel button dismisses the popup through the same
        // popWindowUtils singleton.
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.share_popwindow, null);
        TextView share_cancel = (TextView) inflate.findViewById(R.id.share_cancel);
        LinearLayout share_to_wxFriend = (LinearLayout) inflate.findViewById(R.id.share_to_wx_friend);
        LinearLayout share_to_circleFriend = (LinearLayout) inflate.findViewById(R.id.share_to_circle_friend);
        LinearLayout share_to_Copy = (LinearLayout) inflate.findViewById(R.id.share_to_copy);

        /** 分享 */
        allBabyToShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Shows the popup over the page's root layout with zero offsets.
                popWindowUtils.getInstance().makePopupWindow(getContext(), inflate)
                        .showLocationWithAnimation(getContext(), allBabyAllRl, 0, 0, 0);
            }
        });
        /** 取消 */
        share_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popWindowUtils.getInstance().OnDissmiss();
            }
        });
        /** 分享到微信好友 */
        share_to_wxFriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both share targets grab the current window, crop it to the header area and
                // shrink it to 20%, which keeps the thumbnail image small.
                Bitmap bitmap = screenShot(getActivity());
                Bitmap bitmap1 = ImageCropping(bitmap);
                // userName is set only by getMiniProgramSuccess; until that response arrives, or
                // if it carried no name, a toast is shown instead of sharing.
                if (userName != null) {
                    ShareUtils.getInstance()
                            .shareMiniProgram(getContext(),
                                    SaaSUtils.WX_APP_ID,
                                    userName,"/pages/shop/tabbar/index?appId="
                                            + ApiAppId.AppId + "&merchantId="
                                            + merchantId,
                                    "这家店铺商品超赞，快来看看吧~",
                                    data.getShopName(),
                                    bitmap1);
                } else {
                    Toast.makeText(getContext(),"该商城暂无小程序",Toast.LENGTH_SHORT).show();
                }
            }
        });
        /** 分享到朋友圈 */
        share_to_circleFriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bitmap bitmap = screenShot(getActivity());
                Bitmap bitmap1 = ImageCropping(bitmap);
                // Shares a web page link built from the app id and merchantId, with the shop name
                // as the title and the shrunken screenshot as the thumbnail.
                ShareUtils.getInstance().shareH5(getContext(), SaaSUtils.WX_APP_ID,
                        "https://h5.storefront.example/#/pages/shop/tabbar/index?appId=" + ApiAppId.AppId + "&merchantId=" + merchantId,
                        "分享一个我喜欢的店铺给你，东西不错，快来看看吧~", data.getShopName(), bitmap1);
            }
        });
        /** 复制链接 */
        share_to_Copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The toast is shown before the copy; the copied text is a fixed sentence followed
                // by the same store link used for web sharing.
                Toast.makeText(getContext(),"复制成功",Toast.LENGTH_SHORT).show();
                TextUtils.copy(getContext(),"分享一个我喜欢的店铺给你，东西不错，快来看看吧。https://h5.storefront.example/#/pages/shop/tabbar/index?appId="+ApiAppId.AppId+"&merchantId="+merchantId);
            }
        });
    }

    /** 截屏 */
    public Bitmap screenShot(Activity activity) {
        // View是你需要截图的View
        View view = activity.getWindow().getDecorView();
        // Turns on the decor view's drawing cache so getDrawingCache returns a bitmap of the whole
        // window.
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache();
        Bitmap bitmap = view.getDrawingCache();
        // Only the screen width is used, so the crop spans the full width.
        float[] deviceDisplaySize = getDeviceDisplaySize(activity);
        int widthPixels = (int) deviceDisplaySize[0];
        // The crop starts 91dp from the top and is as tall as allBabyRl's measured height plus
        // 183dp. For example, at density 3 with allBabyRl 300px tall, it starts at y=273 and is
        // 849px tall. Bitmap.createBitmap throws IllegalArgumentException if that runs past the
        // bottom of the window bitmap.
        int heightPixels2 = allBabyRl.getMeasuredHeight();
        int toDip = DisplayUtils.dp2px(activity,91);
        int dip2px = DisplayUtils.dp2px(activity, 183);
        Bitmap bitmap1 = Bitmap.createBitmap(bitmap, 0, toDip, widthPixels, heightPixels2 + dip2px);
        // The cache is released and disabled after cropping, so each share builds a fresh capture.
        view.destroyDrawingCache();
        view.setDrawingCacheEnabled(false);
        return bitmap1;
    }

    /** 压缩图片 */
    public Bitmap ImageCropping(Bitmap bitmap1) {
        // Scales the bitmap rather than cropping it: both sides shrink to 20% with filtering.
        Matrix matrix = new Matrix();
        // For example, 1080x849 becomes about 216x170.
        matrix.setScale(0.2f, 0.2f);
        Bitmap resizedBitmap = Bitmap.createBitmap(bitmap1, 0, 0, bitmap1.getWidth(), bitmap1.getHeight(), matrix, true);
        // Integer division by 1024 twice gives whole megabytes only, so 216x170 at 4 bytes per
        // pixel (146880 bytes) logs as 0.
        long aa = resizedBitmap.getByteCount()/1024/1024;
        int width1 = resizedBitmap.getWidth();
        int height1 = resizedBitmap.getHeight();
        Log.i("wechat", "压缩后图片的大小" + aa + "M" + "宽度为" + width1 + "高度为" + height1);
        return resizedBitmap;
    }


    //传入Context获取屏幕分辨率
    public static float[] getDeviceDisplaySize(Context context) {
        // Returns {widthPixels, heightPixels} of the current display metrics as floats; screenShot
        // truncates the width back to int.
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return new float[]{dm.widthPixels, dm.heightPixels};
    }

    /**
     * After a follow succeeds, reloading the store info redraws the button and rebinds its
     * listener with the new state.
     */
    @Override
    public void CollectionSuccess(BaseEntity entity) {
        allBabyPresenter.StoreRecommendContractPresenter(ApiAppId.AppId,Long.parseLong(merchantId));
    }

    @Override
    public void CancelSuccess(BaseEntity entity) {
        allBabyPresenter.StoreRecommendContractPresenter(ApiAppId.AppId,Long.parseLong(merchantId));

    }

    /**
     * Stores the name needed for mini-program sharing. It can arrive after the user opens the
     * share popup, and the share-to-friend handler checks it on each tap.
     */
    @Override
    public void getMiniProgramSuccess(BaseEntity entity) {
        userName = ((MiniProgramEntity) entity).getData().getUserName();
    }

    /**
     * Reloads the store info on every resume, so a follow made on another screen shows here. This
     * needs allBabyPresenter to be set already.
     */
    @Override
    public void onResume() {
        super.onResume();
        allBabyPresenter.StoreRecommendContractPresenter(ApiAppId.AppId,Long.parseLong(merchantId));
    }
}
