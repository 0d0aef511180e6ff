/*
 * Builds the home screen from a page description returned by the presenter and wires every tap on
 * it to navigation, login checks, scanning or update dialogs. initData fires requests for the shop
 * id, the page config, a version check and the user center, and each answer comes back through one
 * of the HomeView callbacks. onHomeSuccess either builds a planet-style page when config type is
 * 2, or walks the component list and hands each component name to a builder that appends its view
 * through addViewEstimate. For a tabbed goods component the tabs are fetched one after another:
 * setTabsList asks for tab 0, each onHomeGoodsSuccess fills one tab page and asks for the next,
 * and load-more listeners are attached once the last tab has arrived. Taps on third-party or
 * global links first call requestMyState, and refreshState then routes using the fields jump,
 * globIndex and globalLink.
 */
package com.norsarix.home.view.fragment;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.norsarix.home.R;
import com.norsarix.home.adapter.GoodsWaterFallNormalAdapter;
import com.norsarix.home.adapter.HomeBottomRecyclerNormalAdapter;
import com.norsarix.home.adapter.ScrollGridViewAdapter;
import com.norsarix.home.adapter.ScrollViewPagerAdapter;
import com.norsarix.home.adapter.TabFixNormalAdapter;
import com.norsarix.home.adapter.TestAdapter;
import com.norsarix.home.adapter.ViewPageAdapter;
import com.norsarix.home.contract.HomeContract;
import com.norsarix.home.interfaces.Uni02GridViewItemClickListener;
import com.norsarix.home.interfaces.Uni02RecyclerItemClickListener;
import com.norsarix.home.model.HomeModel;
import com.norsarix.home.presenter.HomePresenter;
import com.norsarix.home.service.UpdateManager;
import com.norsarix.home.view.BannerView;
import com.norsarix.home.view.ClassificationGoodsList;
import com.norsarix.home.view.DividingDashedLineView;
import com.norsarix.home.view.DividingLineView;
import com.norsarix.home.view.GetRubikCube;
import com.norsarix.home.view.GoodsListView;
import com.norsarix.home.view.McMarkingView;
import com.norsarix.home.view.NoticeView;
import com.norsarix.home.view.TeletextNavigationView;
import com.norsarix.home.view.activity.GoodsSearchActivity;
import com.norsarix.home.view.activity.Uni02ClassificationActivity;
import com.norsarix.home.view.activity.Uni02ClassificationListActivity;
import com.norsarix.home.view.decoration.TabFixDecoration;
import com.norsarix.home.view.details.DisplayUtil;
import com.norsarix.mvp.api.ApiAppId;
import com.norsarix.mvp.bean.BaseEntity;
import com.norsarix.mvp.bean.CheckEntity;
import com.norsarix.mvp.bean.HomeEntity;
import com.norsarix.mvp.bean.HomeGetShopIdListEntity;
import com.norsarix.mvp.bean.HomeGoodsEntity;
import com.norsarix.mvp.bean.IntegerEntity;
import com.norsarix.mvp.bean.UserCenterEntity;
import com.norsarix.mvp.view.BaseMvpFragment;
import com.norsarix.soulplanet.view.SoulPlanetsView;
import com.norsarix.utils.APKVersionCodeUtils;
import com.norsarix.utils.ColorUtils;
import com.norsarix.utils.DialogUtils;
import com.norsarix.utils.DisplayUtils;
import com.norsarix.utils.GlideLoadUtils;
import com.norsarix.utils.JumpUtils;
import com.norsarix.utils.LoadNetWorkImg;
import com.norsarix.utils.SaaSUtils;
import com.norsarix.utils.SharedPreferencesUtils;
import com.norsarix.utils.VpSwipeRefreshLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.youth.banner.Banner;
import com.yzq.zxinglibrary.android.CaptureActivity;
import com.yzq.zxinglibrary.bean.ZxingConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 首页
 */
public class HomeFragment extends BaseMvpFragment<HomePresenter> implements HomeContract.HomeView, ViewPager.OnPageChangeListener {
    /**
     * Toolbar scan icon; its image is picked in onHomeSuccess from the config iconType and its
     * click handler is attached by Sweep during initView.
     */
    private ImageView scanImg;
    private ImageView qrCodeImg;
    /**
     * Holds the first component on a planet page, or the last McTabsGoods component on a component
     * page; refreshState reads the sphere list from it when jump is null.
     */
    private HomeEntity.DataBean.PagesBean.ComponentListBean mComponentListBean;
    /**
     * Most recent tab goods page delivered to onHomeGoodsSuccess before it is handed on to
     * setTabGoodsList.
     */
    private List<HomeGoodsEntity.DataBean> mDetailsData;


    private ImageView logoImg;
    /**
     * Receives component views when hasTabsGoods is true; homeAllViewSecond receives them
     * otherwise, as decided in addViewEstimate.
     */
    private LinearLayout homeAllView;

    private LinearLayout homeAllViewSecond; //开启悬浮的
    /**
     * Pull-to-refresh wrapper; onHomeSuccess turns it off for the planet page and otherwise
     * enables it only while the content is scrolled to the top.
     */
    private VpSwipeRefreshLayout swipeRefreshLayout;
    private ScrollView homeScrollview; //关闭悬浮的
    private ScrollView homeScrollViewSecond; //关闭悬浮的

    private RelativeLayout homeView;
    /**
     * Banner fields are overwritten by every McSwiper component, so after a page is built they
     * describe the last banner in the list.
     */
    List<HomeEntity.DataBean.PagesBean.ComponentListBean.ListBean> bannerList;
    HomeEntity.DataBean.PagesBean.ComponentListBean.ImageValueBean imageValue;
    HomeEntity.DataBean.PagesBean.ComponentListBean.ImageStyleBean imageStyle;
    HomeEntity.DataBean.PagesBean.ComponentListBean.AttrsBean bannerAttrs;

    private RelativeLayout toolBackground;
    /**
     * Hint strings rotated through the search TextSwitcher by runnable; when null or empty the
     * single fallback in text is shown instead.
     */
    List<String> searchDiscovery;
    private TextSwitcher textSwitcher;

    private LinearLayout home_search;
    HomeEntity.DataBean.PagesBean.ComponentListBean.StylesBean styles;
    HomeEntity.DataBean.PagesBean.ComponentListBean.StylesBean emptyStyles;

    /**
     * Set by setClassify for each McTab component, so the last navigation component in the page
     * wins.
     */
    List<HomeEntity.DataBean.PagesBean.ComponentListBean.TabListBean> tabList; //分类单独list对应“模块id”
    HomeEntity.DataBean.PagesBean.ComponentListBean.AttrsBean tabAttrs;
    HomeEntity.DataBean.PagesBean.ComponentListBean.StylesBean tabStyles;

    HomeEntity.DataBean.PagesBean.ComponentListBean.StylesBean searchBoxStyles;
    HomeEntity.DataBean.PagesBean.ComponentListBean.ValueBean searchBoxValue;

    NoticeView noticeView;
    HomeEntity.DataBean.PagesBean.ComponentListBean.NoticeContentBean noticeContent;
    HomeEntity.DataBean.PagesBean.ComponentListBean.NoticeStylesBean noticeStyles;

    LinearLayout linearLayout;
    private int currentPage;    // 当前page
    private int totalPage;  //总的页数
    private int mPageSize;  //每页显示的最大的数量
    private ImageView[] ivPoints;  //小圆点图片的集合
    private List<View> viewPagerList;  //多个layout当做pageview的数据源
    /**
     * Jump of the last tapped navigation item in getFixed or getScroll. Once set it stays
     * non-null, and refreshState uses it in preference to the sphere entry at globIndex.
     */
    private HomeEntity.DataBean.PagesBean.ComponentListBean.TabListBean.JumpBeanX jump;
    /**
     * Tab definitions of the McTabsGoods component; its size is how many tabs setTabGoodsList
     * loads one after another before attaching load-more listeners.
     */
    private List<HomeEntity.DataBean.PagesBean.ComponentListBean.TabsBeanX.TabselectBean.TabsBean> tabselect;
    /**
     * One page per goods tab, shown by the tab ViewPager; setTabsList fills it with placeholders
     * and setTabGoodsList replaces a placeholder's content once that tab's goods arrive.
     */
    private List<LinearLayout> linearLayoutList = new ArrayList<>();

    /**
     * Position in searchDiscovery of the next hint to show; wrapped back to 0 by runnable.
     */
    private int index = 0;
    ArrayList<String> banImg;
    /**
     * Component names of the current page, in list order, recorded and logged while the page is
     * built.
     */
    ArrayList<String> componentArrayList;

    /**
     * Fallback search hint, read from the first component's value or set to a default string.
     */
    String text;
    /**
     * Shop id from HomeGetShopIdSuccess, passed along with every third-party jump in refreshState.
     */
    String shopId;
    private TabLayout tabLayout;
    private TabLayout.OnTabSelectedListener tabSelectedListener;
    HomePresenter homePresenter;
    /**
     * Count of tab goods responses processed so far; it is also the index of the tab page that the
     * next response fills.
     */
    private int tabGoodsLoadCount = 0;
    /**
     * Index of the next tab to request; starts at 1 because setTabsList requests tab 0 itself.
     */
    private int tabIndex = 1;
    /**
     * Tab whose page receives load-more results in refreshHome; the tab selection listener updates
     * it, and it starts at 1 until a selection event arrives.
     */
    private int tabIndexIng = 1;
    /**
     * The four lists below are parallel and indexed by tab position: setTabGoodsList appends one
     * entry to each per tab response, so entry i belongs to tab i. The pull-to-refresh listener
     * clears them before the page is requested again.
     */
    private List<List<HomeGoodsEntity.DataBean>> dataBeanList = new ArrayList<>();
    private List<SmartRefreshLayout> smartList = new ArrayList<>();
    private List<GoodsWaterFallNormalAdapter> goodsWaterFallNormalAdapterList = new ArrayList<>();
    /**
     * Next page number to request per tab; each starts at 2 because page 1 is fetched during the
     * sequential tab load.
     */
    private List<IntegerEntity> pageIndexList = new ArrayList<>();
    private List<ScrollGridViewAdapter> scrollList = new ArrayList<>();
    /**
     * Chooses the branch taken in refreshState: true for custom or planet jumps whose uri contains
     * global_link, false for thirdParty jumps.
     */
    private boolean globalLink = false;
    /**
     * Posts the hint rotation runnable; startFlipping and stopFlipping manage its queue.
     */
    private Handler handler = new Handler();
    private boolean isFlipping = false;//判断是否开始启动Runnable
    /**
     * Set to true when the page has a McTabsGoods component with tabs; it decides the target
     * container, the margin removed and the scroll listener used. Only the pull-to-refresh
     * listener resets it to false.
     */
    private boolean hasTabsGoods = false;
    /**
     * Pager for the goods tabs, bound to tabLayout in setTabsList; getScroll creates its own
     * separate pagers.
     */
    private ViewPager viewPager;
    String mTopicColor;
    private AppBarLayout appLayout;
    private SmartRefreshLayout smartRefreshLayout;
    private RelativeLayout toolRl;
    /**
     * Position of the tapped planet tag, read back by refreshState when jump is null.
     */
    int globIndex = 0;
    PopupWindow popupWindow;

    /**
     * Each run shows one hint and reschedules itself through startFlipping, so hints change every
     * 2000 ms until stopFlipping clears isFlipping. With three hints index goes 0, 1, 2 and is
     * reset to 0 after the third.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (!isFlipping) {//判断是否开始启动Runnable
                return;
            }
            if (textSwitcher == null) {
                return;
            }
            if (null != searchDiscovery && searchDiscovery.size() > 0) {
                // Guards against an index left over from a longer list after the page is reloaded
                // with fewer hints.
                if (index >= searchDiscovery.size()) {
                    index = 0;
                }
                textSwitcher.setText(searchDiscovery.get(index));
            } else {
                textSwitcher.setText(text);
            }
            index++;
            // Resetting right after the increment means the stored index is always a valid
            // position for the next run while the list is unchanged.
            if (null != searchDiscovery && index == searchDiscovery.size()) {
                index = 0;

            }
            // Reposts with a fresh 2000 ms delay; startFlipping removes any pending copy first, so
            // only one chain of runs exists.
            startFlipping();
        }
    };

    /**
     * 首页数据返回
     *
     * @param homeEntity 返回实体类
     */
    @TargetApi(23)
    @Override
    public void onHomeSuccess(HomeEntity homeEntity) {

        // A response without data stops here with a toast, before any view is touched.
        if (homeEntity.getData() == null) {
            Toast.makeText(getActivity(), "首页数据为null", Toast.LENGTH_SHORT).show();
            return;
        }

        // showHeader "1" shows the toolbar; iconType "1" selects the black scan and code icons,
        // while a null or any other value selects the white ones.
        if (homeEntity.getData().getConfig().getShowHeader().equals("1")) {
            toolRl.setVisibility(View.VISIBLE);
            if (homeEntity.getData().getConfig().getIconType() == null) {
                GlideLoadUtils.loadImage(getContext(), "https://static.example/miniProgram/web/mermp/static/Android/sweep_white.png", scanImg);
                GlideLoadUtils.loadImage(getContext(), "https://static.example/miniProgram/web/mermp/static/Android/qr_code_white.png", qrCodeImg);

            } else if (homeEntity.getData().getConfig().getIconType().equals("1")) {
                GlideLoadUtils.loadImage(getContext(), "https://static.example/miniProgram/web/mermp/static/Android/sweep_black.png", scanImg);
                GlideLoadUtils.loadImage(getContext(), "https://static.example/miniProgram/web/mermp/static/Android/qr_code_black.png", qrCodeImg);
            } else {
                GlideLoadUtils.loadImage(getContext(), "https://static.example/miniProgram/web/mermp/static/Android/sweep_white.png", scanImg);
                GlideLoadUtils.loadImage(getContext(), "https://static.example/miniProgram/web/mermp/static/Android/qr_code_white.png", qrCodeImg);


            }

        } else {
            toolRl.setVisibility(View.GONE);

        }
        //星球样式首页
        if (homeEntity.getData().getConfig().getType() == 2) {
            // Pull-to-refresh is turned off for the planet page, and homeView is cleared so a
            // repeated response does not stack a second planet layout.
            swipeRefreshLayout.setEnabled(false);

            homeView.removeAllViews();

            // Only the first component drives the planet page; it is kept in the field so
            // refreshState can find the tapped sphere through globIndex.
            mComponentListBean = homeEntity.getData().getPages().getComponentList().get(0);
            TestAdapter testAdapter = new TestAdapter(homeEntity.getData().getPages().getComponentList().get(0).getSphereList(), getContext(), homeEntity.getData().getPages().getComponentList().get(0).getStyles().getCmpBackground());

            RelativeLayout homenewLayout = (RelativeLayout) LayoutInflater.from(getContext()).inflate(R.layout.home_new_layout, null, false);
            SoulPlanetsView soulPlanetsView = (SoulPlanetsView) homenewLayout.findViewById(R.id.soulPlanetView);
            ImageView imageBg = (ImageView) homenewLayout.findViewById(R.id.imageBg);
            ImageView new_search_img = (ImageView) homenewLayout.findViewById(R.id.new_search_img);
            ImageView new_qr_code_img = (ImageView) homenewLayout.findViewById(R.id.new_qr_code_img);
            ImageView new_classify_img = (ImageView) homenewLayout.findViewById(R.id.new_classify_img);
            ImageView home_logo = (ImageView) homenewLayout.findViewById(R.id.home_logo);
            // Without a logo string the logo view is hidden rather than left empty.
            if (homeEntity.getData().getConfig().getLogo() != null && !TextUtils.isEmpty(homeEntity.getData().getConfig().getLogo())) {

                GlideLoadUtils.loadImageFitCenter(getContext(), homeEntity.getData().getConfig().getLogo(), home_logo);

            } else {
                home_logo.setVisibility(View.GONE);
            }


            // Tap order: a uri containing global_link calls requestMyState without returning, so
            // the later checks still run for the same tap; thirdParty calls requestMyState and
            // returns; catalog jumps open a classification screen; special opens the marketing
            // page; anything else goes through JumpUtils.
            soulPlanetsView.setOnTagClickListener(new SoulPlanetsView.OnTagClickListener() {
                @Override
                public void onItemClick(ViewGroup parent, View view, int position) {
                    // Nothing happens when the sphere list or the item's jump is null; a jump with
                    // no type shows the empty-path toast in the else branch.
                    if (homeEntity.getData().getPages().getComponentList().get(0).getSphereList() != null) {
                        if (homeEntity.getData().getPages().getComponentList().get(0).getSphereList().get(position).getJump() != null) {
                            if (homeEntity.getData().getPages().getComponentList().get(0).getSphereList().get(position).getJump().getType() != null) {

                                if (homeEntity.getData().getPages().getComponentList().get(0).getSphereList().get(position).getJump() != null && homeEntity.getData().getPages().getComponentList().get(0).getSphereList().get(position).getJump().getUri() != null && homeEntity.getData().getPages().getComponentList().get(0).getSphereList().get(position).getJump().getUri().contains("global_link")) {
                                    globalLink = true;
                                    if (homePresenter != null) {
                                        globIndex = position;
                                        // A stored userId counts as logged in; it is parsed with
                                        // Long.parseLong, so it must be numeric. Without it the
                                        // login screen opens instead of the state request.
                                        if (!TextUtils.isEmpty(SharedPreferencesUtils.sharedPreferencesGetString("userId", ""))) {
                                            homePresenter.requestMyState(Long.parseLong(ApiAppId.AppId), Long.parseLong(SharedPreferencesUtils.sharedPreferencesGetString("userId", "")));

                                        } else {
                                            ARouter.getInstance().build("/Login/VerifyLoginActivity").navigation();

                                        }
                                    }

                                }
                                HomeEntity.DataBean.PagesBean.ComponentListBean.SphereListBean.JumpBean jump = homeEntity.getData().getPages().getComponentList().get(0).getSphereList().get(position).getJump();
                                if (jump.getType() != null && jump.getUri() != null && jump.getType().equals("thirdParty")) {
                                    globalLink = false;
                                    globIndex = position;
                                    if (homePresenter != null) {
                                        if (!TextUtils.isEmpty(SharedPreferencesUtils.sharedPreferencesGetString("userId", ""))) {
                                            homePresenter.requestMyState(Long.parseLong(ApiAppId.AppId), Long.parseLong(SharedPreferencesUtils.sharedPreferencesGetString("userId", "")));


                                        } else {
                                            ARouter.getInstance().build("/Login/VerifyLoginActivity").navigation();

                                        }
                                    }
                                    return;
                                }
                                //首页特殊自定义类

                                if (jump.getIds() != null && !jump.getIds().isEmpty() && jump.getType().equals("catalog")) {
                                    if (jump.getIds().size() <= 2) {
                                        //当为一级分类 和 二级分类时
                                        ComponentName componentName = new ComponentName(getContext(), "com.norsarix.home.view.activity.Uni02ClassificationActivity");//匹配路径
                                        Intent bundle = new Intent();
                                        bundle.putExtra("id", jump.getIds().get(0));
                                        bundle.setComponent(componentName);
                                        bundle.setAction(Intent.ACTION_VIEW);
                                        getContext().startActivity(bundle);
                                    } else {
                                        //当为三级分类时
                                        Intent intent = new Intent(getContext(), Uni02ClassificationListActivity.class);
                                        if (null != jump.getName()) {
                                            intent.putExtra("name", jump.getName());
                                        }

                                        intent.putExtra("catalogId", jump.getIds().get(2));
                                        getContext().startActivity(intent);

                                    }
                                    return;
                                } else if (jump.getType().equals("catalog") && jump.getId() != null) {

                                    Intent intent = new Intent(getContext(), Uni02ClassificationActivity.class);

                                    intent.putExtra("id", jump.getId());

                                    getContext().startActivity(intent);

                                }
                                // A special jump opens the marketing page with a fixed color name
                                // and the sphere's jump id as the style id.
                                if (jump.getType().equals("special")) {
                                    ARouter.getInstance().build("/home/McMarketStyleOneActivity").withString("color", "天空蓝").withString("mcMarketingStyleId", homeEntity.getData().getPages().getComponentList().get(0).getSphereList().get(position).getJump().getId()).navigation();
                                } else {
                                    // JumpUtils gets the jump id when there is no uri, otherwise
                                    // the uri.
                                    if (homeEntity.getData().getPages().getComponentList().get(0).getSphereList().get(position).getJump().getUri() == null) {
                                        JumpUtils.toJump(getContext(), homeEntity.getData().getPages().getComponentList().get(0).getSphereList().get(position).getJump().getType(), homeEntity.getData().getPages().getComponentList().get(0).getSphereList().get(position).getJump().getId(), null);

                                    } else {
                                        JumpUtils.toJump(getContext(), homeEntity.getData().getPages().getComponentList().get(0).getSphereList().get(position).getJump().getType(), homeEntity.getData().getPages().getComponentList().get(0).getSphereList().get(position).getJump().getUri(), null);

                                    }

                                }
                            } else {
                                Toast.makeText(getContext(), "路径为空,请设置正确跳转路径", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                }
            });


            new_search_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getContext(), GoodsSearchActivity.class);
                    getContext().startActivity(intent);
                }
            });

            // Same login gate as Qrcode: SaaSUtils.ISLOGIN decides between the personal code page
            // and the login screen.
            new_qr_code_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (SaaSUtils.ISLOGIN) {
                        ARouter.getInstance().build("/home/QrCodeActivity").navigation();
                    } else {
                        ARouter.getInstance().build("/Login/VerifyLoginActivity").navigation();
                    }
                }
            });

            // Unlike the toolbar scan icon, this icon starts the scanner straight away without
            // asking for permissions; the scan result comes back to onActivityResult under request
            // code 101.
            new_classify_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), CaptureActivity.class);
                    /*ZxingConfig是配置类  可以设置是否显示底部布局，闪光灯，相册，
                     * 是否播放提示音  震动  设置扫描框颜色等
                     * 也可以不传这个参数
                     */
                    ZxingConfig config = new ZxingConfig();
                    config.setShowbottomLayout(true);
                    config.setPlayBeep(true);
                    config.setShake(true);
                    config.setShowAlbum(true);
                    config.setShowFlashLight(true);

                    intent.putExtra("zxingConfig", config);
                    startActivityForResult(intent, 101);


                }
            });

            // The adapter is set after the tag listener and the layout is attached last, once
            // every child is configured.
            GlideLoadUtils.loadImage(getContext(), homeEntity.getData().getConfig().getBackgroundImage(), imageBg);
            soulPlanetsView.setAdapter(testAdapter);
            homeView.addView(homenewLayout);
        } else {
            //组件化首页
            homeAllView.removeAllViews();
            // Both containers are cleared because which one receives views depends on
            // hasTabsGoods, which may differ from the previous load.
            homeAllViewSecond.removeAllViews();
            swipeRefreshLayout.setRefreshing(false);
            /**
             * 检查是否存在分类导航相关组件 如果存在  那么创建tabView需要加入默认状态值
             */
            if (homeEntity.getData().getPages().isHome() && homeEntity.getData().getPages().getComponentList() != null) {
                for (int i = 0; i < homeEntity.getData().getPages().getComponentList().size(); i++) {

                    if (homeEntity.getData().getPages().getComponentList().get(i).getComponent().equals("McTabsGoods") && homeEntity.getData().getPages().getComponentList().get(i).getTabs().getTabselect().getTabs() != null && homeEntity.getData().getPages().getComponentList().get(i).getTabs().getTabselect().getTabs().size() > 0) {
                        hasTabsGoods = true;
                    }

                }
            }

            // With the header hidden, the top margin is removed from whichever area holds the
            // content: the coordinator layout for tabbed pages, the second scroll view otherwise.
            if (homeEntity.getData().getConfig().getShowHeader().equals("0")) {
                if (hasTabsGoods) {
                    //取消间距
                    CoordinatorLayout coordinatorLayout = (CoordinatorLayout) findViewById(R.id.coor_view);
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) coordinatorLayout.getLayoutParams();
                    layoutParams.topMargin = 0;
                    coordinatorLayout.setLayoutParams(layoutParams);

                } else {
                    //取消间距
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) homeScrollViewSecond.getLayoutParams();
                    layoutParams.topMargin = 0;
                    homeScrollViewSecond.setLayoutParams(layoutParams);

                }
            }
            if (!hasTabsGoods) {
                homeScrollViewSecond.setVisibility(View.VISIBLE);

            }
            //获取工具栏文字
            if (homeEntity.getData().getPages().getComponentList().get(0).getValue() != null) {
                text = homeEntity.getData().getPages().getComponentList().get(0).getValue().getText();
            } else {
                text = "请搜索需要的商品";
            }

            componentArrayList = new ArrayList<>();
            //获取logo
            String logo = homeEntity.getData().getConfig().getLogo();
            // The config name is stored under CloudWarehouseName for other screens to read.
            SharedPreferencesUtils.sharedPreferencesPutString("CloudWarehouseName", homeEntity.getData().getConfig().getName());
            if (logo != null && !logo.equals("")) {
                // Logo is drawn as a circle sized from 27 dp; an empty or null logo hides the
                // view.
                GlideLoadUtils.loadCircleImageDetailDp81(getContext(),
                        logo,
                        logoImg, DisplayUtil.dp2px(getContext(), 27));
            } else {
                logoImg.setVisibility(View.GONE);
            }
            //设置背景颜色 可以是纯色 或者是图片
            String backgroundImage = homeEntity.getData().getConfig().getBackgroundImage();
            // The background image is downloaded on a pool thread and the resulting drawable is
            // applied to the toolbar back on the UI thread through runOnUiThread.
            if (backgroundImage != null && !TextUtils.isEmpty(backgroundImage)) {
                ExecutorService singleThreadExecutor = Executors.newCachedThreadPool();
                singleThreadExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        Drawable drawable = LoadNetWorkImg.loadImageFromNetworkPng(backgroundImage);
                        // Bounds are set to 60 by 60 before the drawable is handed to the UI
                        // thread.
                        drawable.setBounds(0, 0, 60, 60);
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                toolBackground.setBackground(drawable);
                            }
                        });
                    }
                });
            } else {
                //如果背景图为null  那么显示背景色
                if (homeEntity.getData().getConfig() != null && homeEntity.getData().getConfig().getBackgroundColor() != null && !TextUtils.isEmpty(homeEntity.getData().getConfig().getBackgroundColor())) {
                    String backgroundColor = homeEntity.getData().getConfig().getBackgroundColor();
                    if (backgroundColor != null && backgroundColor.contains("rgba")) {
                        // The array is used in alpha, red, green, blue order, matching the
                        // parameter order of Color.argb.
                        int[] intArgb = ColorUtils.getIntArgb(backgroundColor);
                        toolBackground.setBackgroundColor(Color.argb(intArgb[0], intArgb[1], intArgb[2], intArgb[3]));
                    } else if (backgroundColor != null && backgroundColor.contains("#")) {
                        toolBackground.setBackgroundColor(Color.parseColor(backgroundColor));

                    }

                } else {
                    mTopicColor = SharedPreferencesUtils.sharedPreferencesGetString("topicColor", "#002FA7");
                    toolBackground.setBackgroundColor(Color.parseColor(mTopicColor));
                }
            }
            //首页背景色 主色调设置
            if (homeEntity.getData().getConfig() != null && homeEntity.getData().getConfig().getBackgroundColor() != null && !TextUtils.isEmpty(homeEntity.getData().getConfig().getBackgroundColor())) {
                String backgroundColor = homeEntity.getData().getConfig().getBackgroundColor();
                if (backgroundColor != null && backgroundColor.contains("rgba")) {
                    int[] intArgb = ColorUtils.getIntArgb(backgroundColor);
                    homeAllView.setBackgroundColor(Color.argb(intArgb[0], intArgb[1], intArgb[2], intArgb[3]));
                    homeScrollViewSecond.setBackgroundColor(Color.argb(intArgb[0], intArgb[1], intArgb[2], intArgb[3]));

                } else if (backgroundColor != null && backgroundColor.contains("#")) {
                    homeAllView.setBackgroundColor(Color.parseColor(backgroundColor));
                    homeAllViewSecond.setBackgroundColor(Color.parseColor(backgroundColor));
                }

            }
            //按组件类型创建首页视图
            if (homeEntity.getData().getPages().isHome()) {

                for (int i = 0; i < homeEntity.getData().getPages().getComponentList().size(); i++) {
                    componentArrayList.add(homeEntity.getData().getPages().getComponentList().get(i).getComponent());
                    Log.i("componentArrayList", "--------ArrayList------: " + homeEntity.getData().getPages().getComponentList().get(i).getComponent());
                    switch (homeEntity.getData().getPages().getComponentList().get(i).getComponent()) {
                        case "McSearch": //搜索框
                            searchDiscovery = homeEntity.getData().getPages().getComponentList().get(i).getSearchDiscovery();
                            searchBoxStyles = homeEntity.getData().getPages().getComponentList().get(i).getStyles();
                            setSearch(homeEntity);
                            break;
                        case "McEmpty": //分界线
                            setDividingLine(homeEntity.getData().getPages().getComponentList().get(i));
                            break;
                        case "McSwiper": //banner轮播
                            setBanner(homeEntity.getData().getPages().getComponentList().get(i));
                            break;
                        case "McTab": //分类导航
                            setClassify(homeEntity.getData().getPages().getComponentList().get(i), homeEntity.getData().getConfig());

                            break;

                        case "McTitle": //标题
                            setTitleView(homeEntity.getData().getPages().getComponentList().get(i));
                            break;

                        case "McGoods": //商品列表
                            setGoods(homeEntity.getData().getPages().getComponentList().get(i));
                            break;
                        case "McNotice": //提示框
                            setNotice(homeEntity.getData().getPages().getComponentList().get(i));
                            break;
                        case "McMarketing": //营销框
                            setMcMarketing(homeEntity.getData().getPages().getComponentList().get(i));
                            break;
                        case "McImg": //图片组件
                            setPictureComponent(homeEntity.getData().getPages().getComponentList().get(i));
                            break;
                        case "McCapCube": //魔方组件
                            setRubikCube(homeEntity.getData().getPages().getComponentList().get(i));
                            break;
                        // A tabbed goods component is built only when it has at least one tab, the
                        // same test used in the hasTabsGoods scan.
                        case "McTabsGoods": //带分类的商品列表 独有
                            mComponentListBean = homeEntity.getData().getPages().getComponentList().get(i);
                            if (mComponentListBean.getTabs().getTabselect().getTabs() != null && mComponentListBean.getTabs().getTabselect().getTabs().size() > 0) {
                                setTabsList(mComponentListBean);

                            }
                            break;

                        default:
                            break;
                    }
                }
            }

            Qrcode();

            RefreshData();
            //设置下拉刷新监听及颜色
            swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    hasTabsGoods = false;
                    tabGoodsLoadCount = 0;
                    tabIndex = 1;
                    pageIndexList.clear();
                    dataBeanList.clear();
                    goodsWaterFallNormalAdapterList.clear();
                    smartList.clear();
                    homePresenter.HomeContractPresenter(ApiAppId.AppId);

                }

            });
            // The stored topicColor must be a valid color string, since Color.parseColor throws on
            // anything else, including the empty default.
            String s = SharedPreferencesUtils.sharedPreferencesGetString("topicColor", "");
            swipeRefreshLayout.setColorSchemeColors(Color.parseColor(s));
            // Three seconds after the page is built, a refresh still in progress is reported as
            // failed and the spinner is stopped.
            swipeRefreshLayout.postDelayed(new Runnable() {

                @Override
                public void run() {
                    if (swipeRefreshLayout.isRefreshing()) {
                        Toast.makeText(getContext(), "刷新失败", Toast.LENGTH_SHORT).show();
                        swipeRefreshLayout.setRefreshing(false);
                    }

                }
            }, 3000);


            // View.setOnScrollChangeListener needs API 23, which is why this block and the method
            // are limited to Marshmallow and up.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                //sdk在23以上
                //仅在顶部时允许下拉刷新

                if (hasTabsGoods) {
                    // An offset of 0 means the app bar is fully expanded, so refresh is only
                    // possible when the tabbed layout is at its top.
                    appLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
                        @Override
                        public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                            int y = Math.abs(verticalOffset);
                            swipeRefreshLayout.setEnabled(y == 0);

                        }
                    });


                } else {
                    homeScrollViewSecond.setOnScrollChangeListener(new View.OnScrollChangeListener() {

                        @Override
                        public void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                            // Refresh is allowed only while the non-tabbed scroll view sits at
                            // scroll position 0.
                            swipeRefreshLayout.setEnabled(view.getScrollY() == 0);

                        }
                    });
                }
            }


        }


    }

    @Override
    public void HomeGetShopIdSuccess(HomeGetShopIdListEntity homeGetShopIdListEntity) {
        // The shop id is kept here for refreshState and also published through
        // SaaSUtils.THIRD_MERCHANT_ID.
        shopId = homeGetShopIdListEntity.getData().getShopId();
        SaaSUtils.THIRD_MERCHANT_ID = shopId;
    }

    //商品数据返回
    @Override
    public void onHomeGoodsSuccess(HomeGoodsEntity entity) {
        // Each response fills the next tab page and, through setTabGoodsList, triggers the request
        // for the following tab.
        mDetailsData = entity.getData();
        setTabGoodsList(mDetailsData);

    }

    //版本更新检查返回
    @Override
    public void onHomeCheckSuccess(CheckEntity checkEntity) {
        // A null data block means no update is offered, so no dialog is built.
        CheckEntity.DataDTO data = checkEntity.getData();
        if (data == null) {
            Log.i("prompt", "已经是最新版，无需更新");
            return;
        }
        UpdateManager updateManager = new UpdateManager(getContext(), checkEntity.getData().getDownloadLink());
        DialogUtils myDialog = new DialogUtils(getContext());
        // TIPS offers update and cancel; FORCE offers only update and swallows the back key. Any
        // other mode still reaches show with just the title and message left unset.
        switch (data.getUpgradeMode()) {
            case "TIPS": //提示更新
                myDialog.setTitle(data.getUpgradeTitle());
                myDialog.setMessage(data.getUpgradeDesc());
                myDialog.setYesOnclickListener("立即更新", new DialogUtils.onYesOnclickListener() {
                    @Override
                    public void onYesClick() {
                        // The boolean passed to checkUpdateInfo is false for a suggested update
                        // and true for a forced one.
                        updateManager.checkUpdateInfo(false);
                        myDialog.dismiss();
                    }
                });
                myDialog.setNoOnclickListener("取消", new DialogUtils.onNoOnclickListener() {
                    @Override
                    public void onNoClick() {
                        myDialog.dismiss();
                    }
                });
                break;
            case "FORCE": //强制更新
                myDialog.setTitle(data.getUpgradeTitle());
                myDialog.setMessage(data.getUpgradeDesc());
                myDialog.setYesOnclickListener("立即更新", new DialogUtils.onYesOnclickListener() {
                    @Override
                    public void onYesClick() {
                        updateManager.checkUpdateInfo(true);
                        myDialog.dismiss();
                    }
                });
                //屏蔽返回键
                myDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                        // Consuming the first back press keeps the forced dialog open; other keys
                        // and repeated back events are not consumed.
                        return keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0;
                    }
                });
                break;
            default:
                break;
        }
        myDialog.show();
    }

    //扫描二维码
    private void Sweep() {
        // On API 23 and up the first tap ever shows an explanation popup, remembered through
        // CAMERA_FIRST_INTO, then requests permissions with code 101; the scanner itself starts in
        // onRequestPermissionsResult. Below API 23 the tap does nothing.
        scanImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (SharedPreferencesUtils.sharedPreferencesGetBoolean("CAMERA_FIRST_INTO", true)) {
                        showPopupWindow();
                        SharedPreferencesUtils.sharedPreferencesPutBoolean("CAMERA_FIRST_INTO", false);
                    }
                    requestPermissions(new String[]{Manifest.permission.INTERNET, Manifest.permission.CAMERA, Manifest.permission.FLASHLIGHT, "android.hardware.camera", "android.hardware.camera.autofocus"}, 101);
                }
            }
        });
    }

    //个人二维码
    private void Qrcode() {
        // Opens the personal code page for a logged-in user, otherwise the login screen.
        qrCodeImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SaaSUtils.ISLOGIN) {
                    ARouter.getInstance().build("/home/QrCodeActivity").navigation();
                } else {
                    ARouter.getInstance().build("/Login/VerifyLoginActivity").navigation();
                }

            }
        });
    }

    @Override
    protected void initView() {
        scanImg = (ImageView) findViewById(R.id.scan_img);
        qrCodeImg = (ImageView) findViewById(R.id.qr_code_img);
        // Visibility of the code icon is taken from SaaSUtils.HIDDEN.
        qrCodeImg.setVisibility(SaaSUtils.HIDDEN);


        logoImg = (ImageView) findViewById(R.id.logo_im);

        homeView = (RelativeLayout) findViewById(R.id.home_view);
        homeAllView = (LinearLayout) findViewById(R.id.home_all_view);
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        toolBackground = (RelativeLayout) findViewById(R.id.toolBackground);
        homeScrollViewSecond = (ScrollView) findViewById(R.id.home_scrollview_second);
        homeAllViewSecond = (LinearLayout) findViewById(R.id.home_all_view_second);
        swipeRefreshLayout = (VpSwipeRefreshLayout) findViewById(R.id.home_swipe_refresh);
        toolRl = (RelativeLayout) findViewById(R.id.tool_rl);
        appLayout = (AppBarLayout) findViewById(R.id.app_layout);
        // Sweep needs scanImg, so it is called after the views are bound.
        Sweep();

    }

    @Override
    protected void initData() {
        //实例化presenter
        homePresenter = new HomePresenter(new HomeModel(), this);
        mPresenter = homePresenter;
        //获取店铺id
        homePresenter.HomeGetShopIdPresenter(ApiAppId.AppId);

        homePresenter.HomeContractPresenter(ApiAppId.AppId);
        //发送本次版本号检查更新
        homePresenter.HomeCheckPresenter(ApiAppId.AppId, String.valueOf(APKVersionCodeUtils.getVersionCode(getContext())));

        homePresenter.requestUserCenter(ApiAppId.AppId);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    public void onHomeFail(Throwable e, String code, String message) {
        // On failure the same delayed check as in onHomeSuccess ends a refresh that is still
        // spinning after 3000 ms.
        swipeRefreshLayout.postDelayed(new Runnable() {

            @Override
            public void run() {
                if (swipeRefreshLayout.isRefreshing()) {
                    Toast.makeText(getContext(), "刷新失败", Toast.LENGTH_SHORT).show();
                    swipeRefreshLayout.setRefreshing(false);
                }

            }
        }, 3000);
    }

    /**
     * 商品数据返回 并填充数据
     *
     * @param homeGoodsEntity 返回实体类
     */
    @Override
    public void refreshHome(HomeGoodsEntity homeGoodsEntity) {
        // Only a "200" code with a non-empty page changes data: the selected tab's next page
        // number is increased, the goods are appended to its list and its adapter is updated. Any
        // "200" answer ends the load-more animation of that tab.
        if (TextUtils.equals("200", homeGoodsEntity.getCode())) {
            if (homeGoodsEntity.getData() != null && !homeGoodsEntity.getData().isEmpty()) {

                pageIndexList.get(tabIndexIng).setIndex(pageIndexList.get(tabIndexIng).getIndex() + 1);
                dataBeanList.get(tabIndexIng).addAll(homeGoodsEntity.getData());
                goodsWaterFallNormalAdapterList.get(tabIndexIng).setData(dataBeanList.get(tabIndexIng));
                goodsWaterFallNormalAdapterList.get(tabIndexIng).notifyItemRangeChanged(dataBeanList.get(tabIndexIng).size() * (pageIndexList.get(tabIndexIng).getIndex() - 1), 10);
                //分页懒加载需要调用这个方法更新数据

            }

            smartList.get(tabIndexIng).finishLoadMore();

        }

    }

    @Override
    public void refreshState(BaseEntity baseEntity) {
        // Runs after requestMyState succeeds. Global links open the stored jump's type and uri;
        // third-party links open the uri with shopId, except the recharge uri, which is gated on
        // REAL_NAME_STATUS.
        if (globalLink) {
            if (jump != null) {
                JumpUtils.toJump(getContext(), jump.getType(), jump.getUri(), null);

            } else {
                JumpUtils.toJump(getContext(), mComponentListBean.getSphereList().get(globIndex).getJump().getType(), mComponentListBean.getSphereList().get(globIndex).getJump().getUri(), null);

            }
        } else {
            String uri = jump != null ? jump.getUri() : mComponentListBean.getSphereList().get(globIndex).getJump().getUri();
            // For the recharge page, status 0, 1 and 3 each show their own dialog, -1 sends the
            // user to login, and any other status opens the page.
            if (uri.contains("/h5/recharge#/home")) {
                if (SaaSUtils.REAL_NAME_STATUS == 0) {
                    initRealNameDialog();

                } else if (SaaSUtils.REAL_NAME_STATUS == 1) {
                    initRealNameIngDialog();


                } else if (SaaSUtils.REAL_NAME_STATUS == 3) {
                    initRealNameFailDialog();

                } else if (SaaSUtils.REAL_NAME_STATUS == -1) {
                    ARouter.getInstance().build("/Login/VerifyLoginActivity").navigation();

                } else {
                    JumpUtils.toJump(getContext(), "thirdParty", uri, shopId);

                }


            } else {
                JumpUtils.toJump(getContext(), "thirdParty", uri, shopId);

            }
        }

    }


    @Override
    public void failState(Throwable throwable) {
        // A failed state request sends the user to the login screen.
        ARouter.getInstance().build("/Login/VerifyLoginActivity").navigation();

    }

    @Override
    public void refreshUserCenter(BaseEntity baseEntity) {
        // The base entity is cast to UserCenterEntity; on code 200 the two statuses are stored in
        // SaaSUtils, where refreshState reads the real-name status.
        UserCenterEntity userCenterEntity = (UserCenterEntity) baseEntity;
        if (userCenterEntity.getCode() == 200) {
            if (userCenterEntity.getData() != null) {

                SaaSUtils.OPEN_STATUS = userCenterEntity.getData().getDigitCardSwitchStatus();
                SaaSUtils.REAL_NAME_STATUS = userCenterEntity.getData().getRealNameAuthenticate();
            }
        }
    }

    @Override
    public void failUserCenter(Throwable throwable) {
        // A failed user center request also sends the user to the login screen.
        ARouter.getInstance().build("/Login/VerifyLoginActivity").navigation();

    }

    @Override
    public void onNetError() {

        super.onNetError();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 101) {
            // The explanation popup is dismissed whatever the outcome, since the system prompt has
            // closed.
            dismissPopupWindow();
            // Only a denied CAMERA stops the scanner; other denials are ignored. If the arrays are
            // empty, as happens when the request is interrupted, no denial is seen and the scanner
            // starts.
            for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
                if (Manifest.permission.CAMERA.equals(permissions[i]) && grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
            }
            Intent intent = new Intent(getActivity(), CaptureActivity.class);
                    /*ZxingConfig是配置类  可以设置是否显示底部布局，闪光灯，相册，
                     * 是否播放提示音  震动  设置扫描框颜色等
                     * 也可以不传这个参数
                     */
            ZxingConfig config = new ZxingConfig();
            config.setShowbottomLayout(true);
            config.setPlayBeep(true);
            config.setShake(true);
            config.setShowAlbum(true);
            config.setShowFlashLight(true);

            intent.putExtra("zxingConfig", config);
            // Code 101 ties the scan result to onActivityResult.
            startActivityForResult(intent, 101);

        }
    }


    /**
     * Builds the jump type and target lists only for items that have a jump, using the uri when
     * present and the id otherwise, so these lists can be shorter than the image list. The banner
     * is added only when there is at least one image.
     */
    private void setBanner(HomeEntity.DataBean.PagesBean.ComponentListBean componentListDTO) {
        bannerList = componentListDTO.getList();
        bannerAttrs = componentListDTO.getAttrs();
        styles = componentListDTO.getStyles();
        banImg = new ArrayList<String>();
        ArrayList<String> bannerSwitchList = new ArrayList<>();
        ArrayList<String> bannerJumpList = new ArrayList<>();
        List<HomeEntity.DataBean.PagesBean.ComponentListBean.ListBean> list = componentListDTO.getList();
        HomeEntity.DataBean.PagesBean.ComponentListBean.AttrsBean attrs = componentListDTO.getAttrs();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getJump() != null) {
                bannerSwitchList.add(list.get(i).getJump().getType());
                if (list.get(i).getJump().getUri() == null) {
                    bannerJumpList.add(list.get(i).getJump().getId());
                } else {
                    bannerJumpList.add(list.get(i).getJump().getUri());
                }

            }
        }

        for (int i = 0; i < bannerList.size(); i++) {
            banImg.add(bannerList.get(i).getImage());

        }


        Banner banner = new BannerView().getBanner(getContext(), banImg, bannerSwitchList, bannerJumpList, list, attrs);
        if (banImg.size() > 0 && banImg != null) {
            addViewEstimate(banner);
        }


    }

    /**
     * The cube model string picks one of six layouts from GetRubikCube; capcub7 adds nothing, and
     * any other model shows a toast instead of a view.
     */
    private void setRubikCube(HomeEntity.DataBean.PagesBean.ComponentListBean componentListDTO) {
        GetRubikCube getRubikCube = new GetRubikCube();
        String model = componentListDTO.getCube().getModel();
        switch (model) {
            case "capcub1":
                linearLayout = getRubikCube.capCub1(getContext(), componentListDTO);
                addViewEstimate(linearLayout);
                break;
            case "capcub2":
                linearLayout = getRubikCube.capCub2(getContext(), componentListDTO);
                addViewEstimate(linearLayout);

                break;

            case "capcub3":
                linearLayout = getRubikCube.capCub3(getContext(), componentListDTO);
                addViewEstimate(linearLayout);
                break;

            case "capcub4":
                linearLayout = getRubikCube.capCub4(getContext(), componentListDTO);
                addViewEstimate(linearLayout);
                break;

            case "capcub5":
                linearLayout = getRubikCube.capCub5(getContext(), componentListDTO);
                addViewEstimate(linearLayout);
                break;

            case "capcub6":
                linearLayout = getRubikCube.capCub6(getContext(), componentListDTO);
                addViewEstimate(linearLayout);
                break;
            case "capcub7":
                break;
            default:
                Toast.makeText(getContext(), "请选择正确模型", Toast.LENGTH_SHORT).show();
                break;
        }


    }


    /**
     * The image keeps a 351:106 shape at screen width minus 24 px. On a 1080 px screen: width
     * 1056, height 1056 * 106 / 351 = 318 by integer division. A 12 px bottom margin separates it
     * from the next component.
     */
    private void setPictureComponent(HomeEntity.DataBean.PagesBean.ComponentListBean componentListDTO) {
        imageStyle = componentListDTO.getImageStyle();
        imageValue = componentListDTO.getImageValue();
        int cmpRadius = imageStyle.getCmpRadius();
        String imagePath = imageValue.getImagePath();
        int px = getContext().getResources().getDisplayMetrics().widthPixels - 24;

        int i = px * 106 / 351;

        ImageView imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(px, i);
        param.gravity = Gravity.CENTER;
        param.setMargins(0, 0, 0, 12);

        imageView.setLayoutParams(param);

        GlideLoadUtils.loadRoundCircleImage(getContext(), imagePath, imageView, cmpRadius);

        HomeEntity.DataBean.PagesBean.ComponentListBean.ImageValueBean.JumpPathBean jumpPath = componentListDTO.getImageValue().getJumpPath();
        if (jumpPath != null) {
            // A click handler is attached only when both id and type are non-empty; otherwise the
            // image is shown without one.
            if (jumpPath.getId() != null && jumpPath.getType() != null && !TextUtils.isEmpty(jumpPath.getId()) && !TextUtils.isEmpty(jumpPath.getType())){
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Catalog jumps with ids follow the same one-two versus three-level rule
                        // as the planet page; everything else, including catalog without ids, goes
                        // to JumpUtils with the id.
                        if (jumpPath.getIds() != null && !jumpPath.getIds().isEmpty() && jumpPath.getType().equals("catalog")) {
                            if (jumpPath.getIds().size() <= 2) {
                                //当为一级分类 和 二级分类时
                                ComponentName componentName = new ComponentName(getContext(), "com.norsarix.home.view.activity.Uni02ClassificationActivity");//匹配路径
                                Intent bundle = new Intent();
                                bundle.putExtra("id", jumpPath.getIds().get(0));
                                bundle.setComponent(componentName);
                                bundle.setAction(Intent.ACTION_VIEW);
                                getContext().startActivity(bundle);
                            } else {
                                //当为三级分类时
                                Intent intent = new Intent(getContext(), Uni02ClassificationListActivity.class);
                                if (null != jumpPath.getName()) {
                                    intent.putExtra("name", jumpPath.getName());
                                }

                                intent.putExtra("catalogId", jumpPath.getIds().get(2));
                                getContext().startActivity(intent);

                            }
                        } else {
                            JumpUtils.toJump(getContext(), jumpPath.getType(), jumpPath.getId(), null);
                        }
                    }


                });
            }
        }



        addViewEstimate(imageView);


    }

    /**
     * The search box is screen width minus 12 dp, 35 dp high with 6 dp margins; its rounded
     * background is tinted from searchBoxStyles, which the caller assigns just before this call.
     * Tapping opens the search screen.
     */
    private void setSearch(HomeEntity entity) {

        View view = LayoutInflater.from(getContext()).inflate(R.layout.home_search_layout, null, false);
        LinearLayout home_search = (LinearLayout) view.findViewById(R.id.home_search);
        // The field is reassigned on every build, so the hint runnable always drives the most
        // recently built search box.
        textSwitcher = (TextSwitcher) view.findViewById(R.id.text_switcher);
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(getContext().getResources().getDisplayMetrics().widthPixels - DisplayUtil.dp2px(getContext(), 12), DisplayUtil.dp2px(getContext(), 35));
        param.setMargins(DisplayUtil.dp2px(getContext(), 6), DisplayUtil.dp2px(getContext(), 6), DisplayUtil.dp2px(getContext(), 6), DisplayUtil.dp2px(getContext(), 6));
        // Without a cmpBackground the layout keeps the background from its XML; a value with
        // neither rgba nor # gets the untinted rounded shape.
        if (searchBoxStyles != null && searchBoxStyles.getCmpBackground() != null && !TextUtils.isEmpty(searchBoxStyles.getCmpBackground())) {
            String cmpBackground = searchBoxStyles.getCmpBackground();
            if (cmpBackground.contains("rgba")) {
                int[] intArgb = ColorUtils.getIntArgb(cmpBackground);
                Drawable drawable = getContext().getResources().getDrawable(R.drawable.omyo_round_20dp);
                drawable.setTint(Color.argb(intArgb[0], intArgb[1], intArgb[2], intArgb[3]));
                home_search.setBackground(drawable);


            } else if (cmpBackground.contains("#")) {
                Drawable drawable = getContext().getResources().getDrawable(R.drawable.omyo_round_20dp);
                drawable.setTint(Color.parseColor(cmpBackground));

                home_search.setBackground(drawable);
            } else {
                Drawable drawable = getContext().getResources().getDrawable(R.drawable.omyo_round_20dp);

                home_search.setBackground(drawable);
            }
        }


        home_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), GoodsSearchActivity.class);
                getContext().startActivity(intent);
            }
        });
        setTextSwitcher();


        view.setLayoutParams(param);
        addViewEstimate(view);


    }

    /**
     * Builds a title row with the title, an optional "more" text and an arrow, aligned from attrs
     * model. Sizes and margins here are raw pixels except the arrow, which is 5 by 8 dp.
     */
    private void setTitleView(HomeEntity.DataBean.PagesBean.ComponentListBean componentListDTO) {


        HomeEntity.DataBean.PagesBean.ComponentListBean.StylesBean styles = componentListDTO.getStyles();
        String title = componentListDTO.getValue().getTitle();
        String more = componentListDTO.getValue().getMore();

        int width = getContext().getResources().getDisplayMetrics().widthPixels - 24;
        RelativeLayout relativeLayout = new RelativeLayout(getContext());
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(12, 12, 12, 12);
        relativeLayout.setLayoutParams(layoutParams);

        TextView textView = new TextView(getContext());
        textView.setPadding(12, 12, 0, 12);
        textView.setGravity(Gravity.CENTER_HORIZONTAL); // 水平居中
        RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // Models left and center set a rule; any other model leaves the title at the layout's
        // default top-left.
        if (componentListDTO.getAttrs().getModel().equals("left")) {
            layoutParams1.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        } else if (componentListDTO.getAttrs().getModel().equals("center")) {
            layoutParams1.addRule(RelativeLayout.CENTER_HORIZONTAL);


        }

        textView.setLayoutParams(layoutParams1);
        textView.setText(title);
        // Colors shorter than 10 characters are parsed as hex, longer ones as rgba through
        // ColorUtils, and null or exactly 10 characters give black. "#333333" is parsed directly;
        // "rgba(0,0,0,1)" has 13 characters and goes through ColorUtils.
        if (styles.getTitleColor() == null || styles.getTitleColor().length() <= 10) {
            if (styles.getTitleColor() != null && styles.getTitleColor().length() < 10) {
                textView.setTextColor(Color.parseColor(styles.getTitleColor()));
            } else {
                textView.setTextColor(Color.BLACK);
            }
        } else {
            int[] intArgb = ColorUtils.getIntArgb(styles.getTitleColor());
            textView.setTextColor(Color.argb(intArgb[0], intArgb[1], intArgb[2], intArgb[3]));
        }
        textView.setTextSize(styles.getTitleSize());

        TextView textView1 = new TextView(getContext());
        textView1.setPadding(0, 25, 45, 12);
        textView1.setGravity(Gravity.CENTER_VERTICAL);
        RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        layoutParams2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        textView1.setLayoutParams(layoutParams2);
        textView1.setText(more);
        if (styles.getMoreColor() == null) {
            textView1.setTextColor(Color.BLACK);

        }
        if (styles.getMoreColor() == null || styles.getMoreColor().length() <= 10) {
            if (styles.getMoreColor() != null && styles.getMoreColor().length() < 10) {
                textView1.setTextColor(Color.parseColor(styles.getMoreColor()));
            } else {
                textView1.setTextColor(Color.BLACK);
            }
        } else {
            int[] intArgb = ColorUtils.getIntArgb(styles.getMoreColor());
            textView1.setTextColor(Color.argb(intArgb[0], intArgb[1], intArgb[2], intArgb[3]));
        }
        textView1.setTextSize(styles.getMoreSize());

        ImageView arrowImg = new ImageView(getContext());
        RelativeLayout.LayoutParams layoutParamsArrowImg = new RelativeLayout.LayoutParams(DisplayUtils.dp2px(getContext(), 5), DisplayUtils.dp2px(getContext(), 8));
        layoutParamsArrowImg.setMargins(0, 40, 10, 0);
        layoutParamsArrowImg.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        arrowImg.setImageResource(com.norsarix.widget.R.mipmap.more);
        arrowImg.setLayoutParams(layoutParamsArrowImg);
        relativeLayout.addView(arrowImg);
        relativeLayout.addView(textView);
        relativeLayout.addView(textView1);
        textView1.setVisibility(View.VISIBLE);
        arrowImg.setVisibility(View.VISIBLE);

        // With showMore off, the more text and arrow are hidden and no click handler is attached.
        // With showMore on but no jump, the row is added without a handler and the method returns
        // early so it is not added twice.
        if (!componentListDTO.getAttrs().isShowMore()) {
            textView1.setVisibility(View.GONE);
            arrowImg.setVisibility(View.GONE);
        } else {
            HomeEntity.DataBean.PagesBean.ComponentListBean.AttrsBean.JumpDTO jumpDTOS = componentListDTO.getAttrs().getJump();
            if (jumpDTOS == null) {
                addViewEstimate(relativeLayout);
                return;
            }
            relativeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Catalog with ids opens a classification screen and returns; catalog with a
                    // single id opens the classification screen and still continues to the generic
                    // jump below.
                    if (jumpDTOS.getIds() != null && !jumpDTOS.getIds().isEmpty() && jumpDTOS.getType().equals("catalog")) {
                        if (jumpDTOS.getIds().size() <= 2) {
                            //当为一级分类 和 二级分类时
                            ComponentName componentName = new ComponentName(getContext(), "com.norsarix.home.view.activity.Uni02ClassificationActivity");//匹配路径
                            Intent bundle = new Intent();
                            bundle.putExtra("id", jumpDTOS.getIds().get(0));
                            bundle.setComponent(componentName);
                            bundle.setAction(Intent.ACTION_VIEW);
                            getContext().startActivity(bundle);
                        } else {
                            //当为三级分类时
                            Intent intent = new Intent(getContext(), Uni02ClassificationListActivity.class);
                            if (null != jumpDTOS.getName() && null != jumpDTOS.getName()) {
                                intent.putExtra("name", jumpDTOS.getName());
                            }

                            intent.putExtra("catalogId", jumpDTOS.getIds().get(2));
                            getContext().startActivity(intent);

                        }
                        return;
                    } else if (jumpDTOS.getType().equals("catalog") && jumpDTOS.getId() != null) {

                        Intent intent = new Intent(getContext(), Uni02ClassificationActivity.class);

                        intent.putExtra("id", jumpDTOS.getId());

                        getContext().startActivity(intent);

                    }


                    // The generic jump needs type and uri, or an id; the uri is preferred when
                    // present, otherwise the id is used.
                    if ((jumpDTOS.getType() != null && jumpDTOS.getUri() != null) || jumpDTOS.getId() != null) {
                        if (jumpDTOS.getUri() == null) {
                            JumpUtils.toJump(getContext(), jumpDTOS.getType(), jumpDTOS.getId(), null);
                        } else {
                            JumpUtils.toJump(getContext(), jumpDTOS.getType(), jumpDTOS.getUri(), null);
                        }
                    } else {
                        Toast.makeText(getContext(), "路径为空,请设置正确跳转路径", Toast.LENGTH_SHORT).show();
                    }

                }
            });


        }
        addViewEstimate(relativeLayout);

    }

    /**
     * The scroll model pages the items only when they do not fit on one page of max * 2 items.
     * With max "4": 8 items or fewer give the fixed grid, 9 give a two-page scroller. Any other
     * model shows a toast.
     */
    private void setClassify(HomeEntity.DataBean.PagesBean.ComponentListBean componentListDTO, HomeEntity.DataBean.ConfigBean config) {
        tabList = componentListDTO.getTabList();
        tabAttrs = componentListDTO.getAttrs();

        tabStyles = componentListDTO.getStyles();

        TeletextNavigationView teletextNavigationView = new TeletextNavigationView();

        String model = tabAttrs.getModel();
        switch (model) {
            case "scroll":
                // max is parsed with Integer.parseInt, so it must be a numeric string.
                if (componentListDTO.getTabList().size() <= Integer.parseInt(componentListDTO.getAttrs().getMax()) * 2) {
                    addViewEstimate(getFixed(getContext(), componentListDTO));

                } else {
                    addViewEstimate(getScroll(getContext(), componentListDTO));

                }

                break;
            case "fixed":
                addViewEstimate(getFixed(getContext(), componentListDTO));

                break;
            default:
                Toast.makeText(getContext(), "请选择正确模型", Toast.LENGTH_SHORT).show();

                break;
        }
    }

    /**
     * NoticeView builds the notice from its content and style objects; the result is appended like
     * any other component.
     */
    private void setNotice(HomeEntity.DataBean.PagesBean.ComponentListBean componentListDTO) {
        noticeContent = componentListDTO.getNoticeContent();
        noticeStyles = componentListDTO.getNoticeStyles();


        noticeView = new NoticeView();
        View notice = noticeView.getNoticeView(getContext(), noticeContent, noticeStyles);
        addViewEstimate(notice);


    }

    /**
     * Model line adds a solid (basis) or dashed line view of screen width minus 24 px; model basis
     * adds an empty spacer. The height is parsed as an integer pixel value from the style string,
     * and other models or types add nothing.
     */
    private void setDividingLine(HomeEntity.DataBean.PagesBean.ComponentListBean componentListDTO) {
        emptyStyles = componentListDTO.getStyles();

        if (emptyStyles.getModel().equals("line")) {
            if (emptyStyles.getType().equals("basis")) {
                DividingLineView dividingLineView = new DividingLineView(getContext());
                dividingLineView.lineColor = emptyStyles.getLineColor();
                dividingLineView.lineWidth = getContext().getResources().getDisplayMetrics().widthPixels - 24;
                LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(getContext().getResources().getDisplayMetrics().widthPixels - 24, Integer.parseInt(emptyStyles.getHeight()));
                param.gravity = Gravity.CENTER;

                dividingLineView.setLayoutParams(param);
                addViewEstimate(dividingLineView);
            } else if (emptyStyles.getType().equals("dashed")) {
                DividingDashedLineView dividingDashedLineView = new DividingDashedLineView(getContext());
                dividingDashedLineView.lineColor = emptyStyles.getLineColor();
                dividingDashedLineView.lineWidth = getContext().getResources().getDisplayMetrics().widthPixels - 24;
                LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(getContext().getResources().getDisplayMetrics().widthPixels - 24, Integer.parseInt(emptyStyles.getHeight()));
                param.gravity = Gravity.CENTER;

                dividingDashedLineView.setLayoutParams(param);
                addViewEstimate(dividingDashedLineView);
            }

        } else if (emptyStyles.getModel().equals("basis")) {
            LinearLayout linearLayout = new LinearLayout(getContext());
            LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(getContext().getResources().getDisplayMetrics().widthPixels - 24, Integer.parseInt(emptyStyles.getHeight()));
            linearLayout.setLayoutParams(param);
            addViewEstimate(linearLayout);

        }


    }

    /**
     * A component with no goods list adds nothing. listModel picks the layout, with towCols
     * spelled as it arrives in the data; other values add nothing.
     */
    private void setGoods(HomeEntity.DataBean.PagesBean.ComponentListBean componentListDTO) {
        List<HomeEntity.DataBean.PagesBean.ComponentListBean.GoodsDataBean.ListBeanX> listBeanXES = componentListDTO.getGoodsData().getList();
        HomeEntity.DataBean.PagesBean.ComponentListBean.StylesBean styles = componentListDTO.getStyles();
        String buyText = componentListDTO.getAttrs().getBuyText();
        String listModel = componentListDTO.getAttrs().getListModel();
        if (listBeanXES == null) {
            return;
        }
        GoodsListView goodsListView = new GoodsListView();
        switch (listModel) {
            case "bigPicture":
                addViewEstimate(goodsListView.getBigCols(getContext(), listBeanXES, buyText, styles));
                break;
            case "towCols":
                addViewEstimate(goodsListView.getTwoCols(getContext(), listBeanXES, buyText, styles));

                break;
            case "oneCols":
                addViewEstimate(goodsListView.getOneCols(getContext(), listBeanXES, buyText, styles));
                break;
            case "waterfall":
                addViewEstimate(goodsListView.getWaterFall(getContext(), listBeanXES, buyText, styles));
                break;


        }
    }

    /**
     * The marketing view is always added but shown only when its info state equals 2.
     */
    private void setMcMarketing(HomeEntity.DataBean.PagesBean.ComponentListBean componentListDTO) {
        McMarkingView mcMarkingView = new McMarkingView(getContext(), componentListDTO);
        mcMarkingView.initData();
        addViewEstimate(mcMarkingView);
        if (componentListDTO.getData().getInfo().getState() != 2) {
            mcMarkingView.setVisibility(View.GONE);
        } else {
            mcMarkingView.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Creates one placeholder page per tab, binds the pager and tab strip, applies the colors and
     * then requests tab 0, which starts the sequential load continued by setTabGoodsList.
     */
    private void setTabsList(HomeEntity.DataBean.PagesBean.ComponentListBean componentListDTO) {
        tabselect = componentListDTO.getTabs().getTabselect().getTabs();
        if (componentListDTO.getTabs().getTabselect() == null) {
            return;
        }
        List<String> titleList = new ArrayList<>();
        if (linearLayoutList != null) {
            linearLayoutList.clear();
        }

        // Each placeholder holds a RecyclerView with an empty adapter until setTabGoodsList
        // replaces the page content with real goods.
        for (int i = 0; i < tabselect.size(); i++) {
            LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.goods_null_linears, null);
            RecyclerView bottomNormalRecycler = (RecyclerView) linearLayout.findViewById(R.id.bottom_normal_recycler);
            bottomNormalRecycler.setAdapter(new HomeBottomRecyclerNormalAdapter(getContext(), null));
            bottomNormalRecycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false) {
                @Override
                public boolean canScrollVertically() {
                    return true;
                }
            });

            linearLayoutList.add(linearLayout);
            titleList.add(tabselect.get(i).getLabel());
        }

        String colorTitleSelected = componentListDTO.getStyles().getColor_title_selected();
        String color_title = componentListDTO.getStyles().getColor_title();

        String color_tag_selected = componentListDTO.getStyles().getColor_tag_selected();

        final ViewPageAdapter[] viewPageAdapter = {new ViewPageAdapter(linearLayoutList, titleList)};

        viewPager.setAdapter(viewPageAdapter[0]);

        linearLayoutList.get(0).setSelected(true);

        // Removing the old listener keeps a rebuilt page from stacking one selection listener per
        // load.
        if (tabSelectedListener != null) {
            tabLayout.removeOnTabSelectedListener(tabSelectedListener);
        }
        // The selected tab shows a 16 sp custom TextView in the selected title color and records
        // its position for refreshHome; unselecting drops the custom view so the strip's own text
        // colors apply again.
        tabSelectedListener = new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                tabIndexIng = tab.getPosition();
                tab.setCustomView(null);
                RelativeLayout relativeLayout = (RelativeLayout) LayoutInflater.from(getContext()).inflate(R.layout.textview_layout, null);
                TextView textView = (TextView) relativeLayout.findViewById(R.id.text_view_tab);
                if (colorTitleSelected != null && !TextUtils.isEmpty(colorTitleSelected)) {
                    if (colorTitleSelected.length() < 10) {
                        textView.setTextColor(Color.parseColor(colorTitleSelected));
                    } else {
                        int[] intArgb = ColorUtils.getIntArgb(colorTitleSelected);
                        textView.setTextColor(Color.argb(intArgb[0], intArgb[1], intArgb[2], intArgb[3]));
                    }
                }
                textView.setTextSize(16);
                textView.setText(tab.getText());
                tab.setCustomView(textView);

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                tab.setCustomView(null);

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        };
        tabLayout.addOnTabSelectedListener(tabSelectedListener);
        // When both title colors are available both are applied; when only one is, the other comes
        // from a color resource. Strings shorter than 10 characters are parsed as hex, longer ones
        // as rgba.
        if (color_title != null && colorTitleSelected != null && !TextUtils.isEmpty(color_tag_selected) && !TextUtils.isEmpty(color_title)) {
            if (color_title.length() < 10) {
                tabLayout.setTabTextColors(Color.parseColor(color_title), Color.parseColor(colorTitleSelected));
            } else {
                int[] intArgb = ColorUtils.getIntArgb(color_title);
                int[] intArgb2 = ColorUtils.getIntArgb(colorTitleSelected);
                tabLayout.setTabTextColors(Color.argb(intArgb[0], intArgb[1], intArgb[2], intArgb[3]), Color.argb(intArgb2[0], intArgb2[1], intArgb2[2], intArgb2[3]));
            }
        } else if (color_title != null && !TextUtils.isEmpty(color_title)) {
            if (color_title.length() < 10) {
                tabLayout.setTabTextColors(Color.parseColor(color_title), getResources().getColor(R.color.home_tabs_selected));
            } else {
                int[] intArgb = ColorUtils.getIntArgb(color_title);
                tabLayout.setTabTextColors(Color.argb(intArgb[0], intArgb[1], intArgb[2], intArgb[3]), getResources().getColor(R.color.home_tabs_selected));
            }
        } else if (colorTitleSelected != null && !TextUtils.isEmpty(colorTitleSelected)) {
            if (colorTitleSelected.length() < 10) {
                tabLayout.setTabTextColors(getResources().getColor(R.color.gome_tabs_normal), Color.parseColor(colorTitleSelected));
            } else {
                int[] intArgb = ColorUtils.getIntArgb(colorTitleSelected);
                tabLayout.setTabTextColors(getResources().getColor(R.color.gome_tabs_normal), Color.argb(intArgb[0], intArgb[1], intArgb[2], intArgb[3]));
            }
        }
        /*
         *设置选中Tab底部下划线颜色
         * */

        if (color_tag_selected != null && !TextUtils.isEmpty(color_tag_selected)) {
            if (color_tag_selected.length() < 10) {
                tabLayout.setSelectedTabIndicatorColor(Color.parseColor(color_tag_selected));
            } else {
                int[] intArgb = ColorUtils.getIntArgb(color_tag_selected);
                tabLayout.setSelectedTabIndicatorColor(Color.argb(intArgb[0], intArgb[1], intArgb[2], intArgb[3]));
            }
        }

        // setupWithViewPager rebuilds the tabs from the adapter's titles, so titleList order must
        // match linearLayoutList order.
        tabLayout.setupWithViewPager(viewPager);


        // Page 1 with 10 items of tab 0; its answer arrives in onHomeGoodsSuccess.
        homePresenter.HomeDetailsContractPresenter(ApiAppId.AppId, tabselect.get(0).getValue(), 1, 10);


    }

    /**
     * Called once per tab response, in request order. Every call appends a refresh layout, a next
     * page of 2, a data list and an adapter, even for an empty answer, so all per-tab lists stay
     * aligned with tab positions. With 3 tabs: tab 0 answers and tab 1 is requested, tab 1 answers
     * and tab 2 is requested, tab 2 answers and load-more listeners are attached.
     */
    private void setTabGoodsList(List<HomeGoodsEntity.DataBean> dataBeanList) {

        ClassificationGoodsList classificationGoodsList = new ClassificationGoodsList();
        RelativeLayout linearLayout = (RelativeLayout) LayoutInflater.from(getContext()).inflate(R.layout.tab_goods_list_smart, null, false);
        SmartRefreshLayout smart = (SmartRefreshLayout) linearLayout.findViewById(R.id.smart);
        smartList.add(smart);
        pageIndexList.add(new IntegerEntity(2));
        // An empty answer leaves the placeholder page in place with an empty adapter, and its
        // refresh layout is not attached to any page.
        if (dataBeanList == null || dataBeanList.size() <= 0) {
            this.dataBeanList.add(new ArrayList<>());
            goodsWaterFallNormalAdapterList.add(new GoodsWaterFallNormalAdapter(getContext(), new ArrayList<>(), ""));
        } else {
            this.dataBeanList.add(dataBeanList);
            RecyclerView waterFall = classificationGoodsList.getWaterFall(getContext(), dataBeanList, "");
            goodsWaterFallNormalAdapterList.add((GoodsWaterFallNormalAdapter) waterFall.getAdapter());
            // Pull-down refresh is turned off inside the tab so only load-more is active, with the
            // classic footer as its indicator.
            smart.setEnableRefresh(false);
            smart.setRefreshFooter(new ClassicsFooter(getContext()));
            // The page index is tabGoodsLoadCount, which matches this response's tab because tabs
            // answer one at a time.
            if (linearLayoutList != null && linearLayoutList.size() > tabGoodsLoadCount) {
                smart.addView(waterFall);
                linearLayoutList.get(tabGoodsLoadCount).removeAllViews();
                linearLayoutList.get(tabGoodsLoadCount).addView(linearLayout);

            }


        }
        tabGoodsLoadCount++;

        if (tabIndex < tabselect.size()) {
            homePresenter.HomeDetailsContractPresenter(ApiAppId.AppId, tabselect.get(tabIndex).getValue(), 1, 10);

        } else {

            // After the last tab, each refresh layout gets a listener that asks for its own tab's
            // next page; refreshHome handles the answer.
            for (int i = 0; i < smartList.size(); i++) {
                int finalI = i;
                smartList.get(i).setOnLoadMoreListener(new OnLoadMoreListener() {
                    @Override
                    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

                        // finalI captures the tab position for this listener; the page number is
                        // read at load time, so it reflects increments made by refreshHome.
                        homePresenter.HomeBottomDetailsPresenter(ApiAppId.AppId, tabselect.get(finalI).getValue(), pageIndexList.get(finalI).getIndex(), 10);


                    }
                });


            }

        }
        tabIndex++;

    }

    //固定布局分类导航创建方法
    public LinearLayout getFixed(Context mContext, HomeEntity.DataBean.PagesBean.ComponentListBean componentListDTO) {
        // Builds the one-page grid. A cmpBackground is always parsed through ColorUtils to tint
        // the edit background; without one a plain rounded background is used. Width is screen
        // minus 24 px with 12 px margins.
        LinearLayout linearLayout = new LinearLayout(mContext);

        if (componentListDTO.getStyles().getCmpBackground() != null) {
            int[] intArgb = ColorUtils.getIntArgb(componentListDTO.getStyles().getCmpBackground());
            Drawable drawable = mContext.getResources().getDrawable(R.drawable.home_edit_bg);
            drawable.setTint(Color.argb(intArgb[0], intArgb[1], intArgb[2], intArgb[3]));
            linearLayout.setBackground(drawable);

        } else {
            linearLayout.setBackground(mContext.getDrawable(R.drawable.home_round_8dp));
        }

        LinearLayout.LayoutParams paramslinearLayout = new LinearLayout.LayoutParams(mContext.getResources().getDisplayMetrics().widthPixels - 24, ViewGroup.LayoutParams.WRAP_CONTENT);
        paramslinearLayout.setMargins(12, 12, 12, 12);
        linearLayout.setLayoutParams(paramslinearLayout);


        //分类导航的RecyclerView，放到LinearLayout里面显示
        RecyclerView rl = new RecyclerView(mContext);
        LinearLayout.LayoutParams paramsRecyclerView = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        paramsRecyclerView.setMargins(12, 0, 12, 0);

        rl.setLayoutParams(paramsRecyclerView);

        //------------------Item点击事件------------------

        //给RecyclerView赋值fixed
        TabFixNormalAdapter tabFixNormalAdapter = new TabFixNormalAdapter(mContext, componentListDTO);
        tabFixNormalAdapter.setOnItemClickListener(new Uni02RecyclerItemClickListener() {

            @Override
            public void onItemClick(RecyclerView parent, View view, int position) {
                // The tapped jump is stored in the field so refreshState can use it after
                // requestMyState answers.
                jump = componentListDTO.getTabList().get(position).getJump();
                if (jump == null) {
                    return;
                }
                // Catalog with ids follows the one-two versus three-level rule and returns;
                // catalog with a single id opens the classification screen and carries on to the
                // checks below.
                if (jump.getType() != null && jump.getIds() != null && !jump.getIds().isEmpty() && jump.getType().equals("catalog")) {
                    if (jump.getIds().size() <= 2) {
                        //当为一级分类 和 二级分类时
                        ComponentName componentName = new ComponentName(mContext, "com.norsarix.home.view.activity.Uni02ClassificationActivity");//匹配路径
                        Intent bundle = new Intent();
                        bundle.putExtra("id", jump.getIds().get(0));
                        bundle.setComponent(componentName);
                        bundle.setAction(Intent.ACTION_VIEW);
                        mContext.startActivity(bundle);
                    } else {
                        //当为三级分类时
                        Intent intent = new Intent(mContext, Uni02ClassificationListActivity.class);
                        if (null != jump.getName()) {
                            intent.putExtra("name", jump.getName());
                        }
                        intent.putExtra("catalogId", jump.getIds().get(2));
                        mContext.startActivity(intent);

                    }
                    return;
                } else if (jump != null && jump.getType() != null && jump.getType().equals("catalog") && jump.getId() != null) {
                    Intent intent = new Intent(mContext, Uni02ClassificationActivity.class);

                    intent.putExtra("id", jump.getId());

                    mContext.startActivity(intent);

                }


                // A custom uri containing global_link goes through requestMyState with globalLink
                // true; other custom uris are opened directly.
                if (jump.getType() != null && jump.getUri() != null && jump.getType().equals("custom")) {
                    if (jump.getUri().contains("global_link")) {
                        globalLink = true;
                        if (homePresenter != null) {
                            if (!TextUtils.isEmpty(SharedPreferencesUtils.sharedPreferencesGetString("userId", ""))) {
                                homePresenter.requestMyState(Long.parseLong(ApiAppId.AppId), Long.parseLong(SharedPreferencesUtils.sharedPreferencesGetString("userId", "")));

                            } else {
                                ARouter.getInstance().build("/Login/VerifyLoginActivity").navigation();

                            }
                        }

                    } else {
                        JumpUtils.toJump(mContext, jump.getType(), jump.getUri(), null);

                    }

                }
                // A thirdParty uri goes through requestMyState with globalLink false and returns,
                // so refreshState opens it with shopId.
                if (jump.getType() != null && jump.getUri() != null && jump.getType().equals("thirdParty")) {
                    globalLink = false;
                    if (homePresenter != null) {
                        if (!TextUtils.isEmpty(SharedPreferencesUtils.sharedPreferencesGetString("userId", ""))) {
                            homePresenter.requestMyState(Long.parseLong(ApiAppId.AppId), Long.parseLong(SharedPreferencesUtils.sharedPreferencesGetString("userId", "")));

                        } else {
                            ARouter.getInstance().build("/Login/VerifyLoginActivity").navigation();

                        }
                    }
                    return;
                }


                // A goods jump opens the goods item by id.
                if (jump.getType() != null && jump.getType().equals("goods")) {
                    JumpUtils.toJump(mContext, "goods", jump.getId(), null);

                }

            }
        });
        rl.setAdapter(tabFixNormalAdapter);

        rl.addItemDecoration(new TabFixDecoration(DisplayUtils.dp2px(mContext, 12)));


        // Span count comes from attrs max, and vertical scrolling is turned off so every row is
        // laid out inside the outer scroll view.
        rl.setLayoutManager(new GridLayoutManager(mContext, Integer.parseInt(componentListDTO.getAttrs().getMax())) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });

        linearLayout.addView(rl);
        return linearLayout;

    }

    //viewPager创建方法
    public RelativeLayout getScroll(Context mContext, HomeEntity.DataBean.PagesBean.ComponentListBean componentListDTO) {
        // Height fits two rows of icon plus label plus 25, in dp: imgWidth 40 and fontSize 12 give
        // (40 + 12) * 2 + 25 = 129 dp.
        RelativeLayout relativeLayout = new RelativeLayout(mContext);
        if (componentListDTO.getStyles().getCmpBackground() != null) {
            int[] intArgb = ColorUtils.getIntArgb(componentListDTO.getStyles().getCmpBackground());
            Drawable drawable = mContext.getResources().getDrawable(R.drawable.home_edit_bg);
            drawable.setTint(Color.argb(intArgb[0], intArgb[1], intArgb[2], intArgb[3]));

            relativeLayout.setBackground(drawable);
        } else {
            relativeLayout.setBackground(mContext.getDrawable(R.drawable.home_round_8dp));

        }

        RelativeLayout.LayoutParams paramsRelativeLayout = new RelativeLayout.LayoutParams(mContext.getResources().getDisplayMetrics().widthPixels - 24, DisplayUtils.dp2px(mContext, (componentListDTO.getStyles().getImgWidth() + componentListDTO.getStyles().getFontSize()) * 2 + 25));
        paramsRelativeLayout.setMargins(12, 12, 12, 12);
        relativeLayout.setLayoutParams(paramsRelativeLayout);


        ViewPager viewPager = new ViewPager(mContext);
        RelativeLayout.LayoutParams paramsViewPager = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        paramsViewPager.setMargins(0, 10, 0, 0);
        viewPager.setLayoutParams(paramsViewPager);

        // 动态创建底部指示小圆点
        LinearLayout ll_point_container = new LinearLayout(mContext);
        ll_point_container.setGravity(Gravity.CENTER);
        ll_point_container.setOrientation(LinearLayout.HORIZONTAL);
        //把小圆点放到ll_pointcontainer里面，简介是addView（）函数，最后把ll_pointcontainer放到relativeLayout里面，形成上下结构
        RelativeLayout.LayoutParams paramsPll_point_container = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        paramsPll_point_container.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        ll_point_container.setLayoutParams(paramsPll_point_container);


        //------------------Item点击事件------------------

        //每页显示的数量
        mPageSize = Integer.parseInt(componentListDTO.getAttrs().getMax()) * 2;
        //获取并创建每页显示的数据。
        LayoutInflater layoutInflater = LayoutInflater.from(mContext);
        //计算总页数
        totalPage = (int) Math.ceil(componentListDTO.getTabList().size() * 1.0 / mPageSize);
        //构建数据源，产生多少页

        viewPagerList = new ArrayList<View>();
        for (int i = 0; i < totalPage; i++) {
            int page = i;
            int pageSize = mPageSize;

            //pageview需要的列表填充数据 ，每页显示的数据GridView
            GridView gridView = (GridView) layoutInflater.inflate(R.layout.scroll_gridview, viewPager, false);
            gridView.setNumColumns(Integer.parseInt(componentListDTO.getAttrs().getMax()));
            ScrollGridViewAdapter gridViewAdapter = new ScrollGridViewAdapter(mContext, componentListDTO, page, mPageSize);
            gridViewAdapter.setOnItemClickListener(new Uni02GridViewItemClickListener() {
                @Override
                public void onItemClick(GridView parent, View view, int position) {
                    // Turns a position on a page into a list position: position 1 on page 1 with
                    // pageSize 8 is item 9.
                    int index = position + page * pageSize;
                    jump = componentListDTO.getTabList().get(index).getJump();
                    if (jump == null) {
                        return;
                    }
                    // Same jump order as getFixed, but the type tests compare from the literal
                    // side so a null type falls through without an exception; thirdParty here does
                    // not return.
                    if (jump.getIds() != null && !jump.getIds().isEmpty() && "catalog".equals(jump.getType())) {
                        if (jump.getIds().size() <= 2) {
                            //当为一级分类 和 二级分类时
                            ComponentName componentName = new ComponentName(mContext, "com.norsarix.home.view.activity.Uni02ClassificationActivity");//匹配路径
                            Intent bundle = new Intent();
                            bundle.putExtra("id", jump.getIds().get(0));
                            bundle.setComponent(componentName);
                            bundle.setAction(Intent.ACTION_VIEW);
                            mContext.startActivity(bundle);
                        } else {
                            //当为三级分类时
                            Intent intent = new Intent(mContext, Uni02ClassificationListActivity.class);
                            if (null != jump.getName()) {
                                intent.putExtra("name", jump.getName());
                            }

                            intent.putExtra("catalogId", jump.getIds().get(2));
                            mContext.startActivity(intent);

                        }
                        return;
                    } else if ("catalog".equals(jump.getType()) && jump.getId() != null) {
                        Intent intent = new Intent(mContext, Uni02ClassificationActivity.class);

                        intent.putExtra("id", jump.getId());

                        mContext.startActivity(intent);

                    }


                    if (jump.getUri() != null && "custom".equals(jump.getType())) {
                        if (jump.getUri().contains("global_link")) {
                            globalLink = true;
                            if (homePresenter != null) {
                                if (!TextUtils.isEmpty(SharedPreferencesUtils.sharedPreferencesGetString("userId", ""))) {
                                    homePresenter.requestMyState(Long.parseLong(ApiAppId.AppId), Long.parseLong(SharedPreferencesUtils.sharedPreferencesGetString("userId", "")));

                                } else {
                                    ARouter.getInstance().build("/Login/VerifyLoginActivity").navigation();

                                }
                            }

                        } else {
                            JumpUtils.toJump(mContext, jump.getType(), jump.getUri(), null);

                        }

                    }
                    if (jump.getType() != null && jump.getUri() != null && jump.getType().equals("thirdParty")) {
                        globalLink = false;
                        if (homePresenter != null) {
                            if (!TextUtils.isEmpty(SharedPreferencesUtils.sharedPreferencesGetString("userId", ""))) {
                                homePresenter.requestMyState(Long.parseLong(ApiAppId.AppId), Long.parseLong(SharedPreferencesUtils.sharedPreferencesGetString("userId", "")));

                            } else {
                                ARouter.getInstance().build("/Login/VerifyLoginActivity").navigation();

                            }
                        }

                    }
                    if (jump.getType() != null && jump.getType().equals("goods")) {
                        JumpUtils.toJump(mContext, "goods", jump.getId(), null);

                    }

                }
            });
            gridView.setAdapter(gridViewAdapter);
            viewPagerList.add(gridView);

        }
        viewPager.setAdapter(new ScrollViewPagerAdapter(viewPagerList));

        // 创建小圆点指示
        ivPoints = new ImageView[totalPage];
        for (int i = 0; i < ivPoints.length; i++) {
            ImageView imageView = new ImageView(mContext);
            if (i == 0) {
                LinearLayout.LayoutParams paramsImageView = new LinearLayout.LayoutParams(16, 16);
                paramsImageView.setMargins(12, 0, 12, 0);
                imageView.setLayoutParams(paramsImageView);

                imageView.setBackgroundResource(R.drawable.corner_selection_bg_dot);
            } else {
                LinearLayout.LayoutParams paramsImageView = new LinearLayout.LayoutParams(16, 16);
                paramsImageView.setMargins(12, 0, 12, 0);
                imageView.setLayoutParams(paramsImageView);

                imageView.setBackgroundResource(R.drawable.corner_unselection_bg_dot); //设置未选中的圆点
            }
            ivPoints[i] = imageView; //保存起来

            ll_point_container.addView(imageView);
        }
        //滑动时先指向本页的小圆点
        final ImageView[] points = ivPoints;
        // ViewPager notifies listeners in the order they were added, so this one points ivPoints
        // at this pager's dots before the fragment's own onPageSelected recolors them. That lets
        // several paged navigators share the one field.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                ivPoints = points;
            }
        });
        viewPager.addOnPageChangeListener(this);

        relativeLayout.addView(viewPager);
        relativeLayout.addView(ll_point_container);

        return relativeLayout;

    }


    //ViewPager 的监听事件
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }


    //ViewPager 的监听事件
    @Override
    public void onPageSelected(int position) {

        // Called for the pagers created in getScroll; it recolors the dots currently held in
        // ivPoints and records the page.
        setImageBackground(position);
        currentPage = position; //更新当前的page位置
    }

    //ViewPager 的监听事件
    @Override
    public void onPageScrollStateChanged(int state) {

    }

    //设置小圆点图片
    private void setImageBackground(int currentIndex) {
        // 数组是顺序的存放小圆点，比如0号位在第一个位置，最后一个就在最后。
        for (int i = 0; i < ivPoints.length; i++) {
            // Exactly one dot, the one at currentIndex, gets the selected background.
            if (i == currentIndex) {//将当前选中页设置为选中的小圆点图标
                ivPoints[i].setBackgroundResource(R.drawable.corner_selection_bg_dot);
            } else {
                ivPoints[i].setBackgroundResource(R.drawable.corner_unselection_bg_dot);
            }
        }
    }

    private void addViewEstimate(View view) {
        // Must only be called after hasTabsGoods has been set for the current page, or views land
        // in the wrong container.
        if (hasTabsGoods) {
            homeAllView.addView(view);
        } else {
            homeAllViewSecond.addView(view);
        }
    }

    private void setTextSwitcher() {


        // Incoming hints slide in from the bottom and outgoing ones slide out at the top.
        textSwitcher.setInAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.slide_in_bottom));
        textSwitcher.setOutAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.slide_out_top));

        // The factory supplies the TextSwitcher's two child TextViews: single line, 14 sp grey,
        // centred and ellipsized in the middle.
        textSwitcher.setFactory(new ViewSwitcher.ViewFactory() {
            public View makeView() {
                TextView t = new TextView(getContext());
                t.setSingleLine();
                t.setTextSize(14);
                t.setTextColor(Color.parseColor("#999999"));
                t.setEllipsize(TextUtils.TruncateAt.MIDDLE);
                t.setSingleLine(); // 设置单行显示
                t.setGravity(Gravity.CENTER); // 居中显示
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                params.gravity = Gravity.CENTER_HORIZONTAL;
                t.setLayoutParams(params);
                return t;
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Hint rotation runs only while the fragment is resumed; onStop halts it.
        startFlipping();


    }

    @Override
    public void onStop() {
        super.onStop();
        stopFlipping();
    }

    private void startFlipping() {
        // Removing pending callbacks before posting keeps one chain of runs even when both
        // onResume and the runnable call this.
        handler.removeCallbacks(runnable);
        isFlipping = true;//判断是否开始启动Runnable
        handler.postDelayed(runnable, 2000);
    }

    public void stopFlipping() {
        // Clearing the flag also stops a run that was already dequeued, since runnable checks it
        // first.
        isFlipping = false;
        handler.removeCallbacks(runnable);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful scan under request code 101 with a result intent is handled;
        // codedContent is the decoded text.
        if (requestCode == 101 && resultCode == Activity.RESULT_OK) {
            if (data != null) {

                String content = data.getStringExtra("codedContent");
                Log.i("onActivityResult", "onActivityResult: " + content);

                // The decoded text is opened as a web page; payFlag is set when it contains pay,
                // and content containing register gets an empty title while everything else gets a
                // fixed title.
                if (content.contains("register")) {
                    ARouter.getInstance().build("/web/WebActivity").withString("url", content).withBoolean("payFlag", content.contains("pay")).withString("name", "").navigation();

                } else {
                    ARouter.getInstance().build("/web/WebActivity").withString("url", content).withBoolean("payFlag", content.contains("pay")).withString("name", "Acme买单").navigation();

                }


            }
        }
    }

    private void RefreshData() {
    }

    private void showPopupWindow() {
        popupWindow = new PopupWindow(getContext());
        View view = LayoutInflater.from(getContext()).inflate(com.norsarix.utils.R.layout.camera_permission_popupview, null);
        popupWindow.setContentView(view);
        popupWindow.setBackgroundDrawable(null);
        // Shown over the decor view, centred horizontally and offset 850 px upward, until
        // onRequestPermissionsResult dismisses it.
        popupWindow.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.CENTER_HORIZONTAL, 0, -850);
    }

    /**
     * 关闭popupWindow
     */
    private void dismissPopupWindow() {
        // Safe to call before any popup was shown; it does nothing while the field is null.
        if (null != popupWindow) {
            popupWindow.dismiss();
        }
    }

    /**
     * Dialog for real-name status 0. The confirm button sends a logged-out user to login and a
     * logged-in one to the real-name page; the cancel button only closes.
     */
    private void initRealNameDialog() {

        // 1. 创建一个构造器

        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        // 获取当前的布局
        View mView = LayoutInflater.from(getContext()).inflate(R.layout.alert_dialog_view1, null, false);
        TextView mCarDialogCancelButton = mView.findViewById(R.id.car_dialog_cancel_button);
        TextView mCarDialogDeleteButton = mView.findViewById(R.id.car_dialog_delete_button);

        builder.setView(mView);

        // 2. 创建AlertDialog
        final AlertDialog alertDialog = builder.show();

        int screenWidth = getContext().getResources().getDisplayMetrics().widthPixels;
        WindowManager.LayoutParams lp = alertDialog.getWindow().getAttributes();
        // The window is sized after show to 70% of the screen width, 756 px on a 1080 px screen,
        // with a transparent background and no padding so the custom layout's own shape shows.
        lp.width = (int) (screenWidth * 0.7);
        alertDialog.getWindow().getDecorView().setPadding(0, 0, 0, 0);
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialog.getWindow().setAttributes(lp);

        mCarDialogDeleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
                if (!SaaSUtils.ISLOGIN) {
                    ARouter.getInstance().build("/Login/VerifyLoginActivity").navigation();

                } else {
                    ARouter.getInstance().build("/home/RealNameAuthenticationActivity").navigation();
                }
            }
        });
        mCarDialogCancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });
    }

    /**
     * Dialog for real-name status 1; confirm routes to login or the main authentication page,
     * cancel only closes.
     */
    private void initRealNameIngDialog() {

        // 1. 创建一个构造器

        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        // 获取当前的布局
        View mView = LayoutInflater.from(getContext()).inflate(R.layout.alert_dialog_ing_view1, null, false);
        TextView mCarDialogCancelButton = mView.findViewById(R.id.car_dialog_cancel_button);
        TextView mCarDialogDeleteButton = mView.findViewById(R.id.car_dialog_delete_button);

        builder.setView(mView);

        // 2. 创建AlertDialog
        final AlertDialog alertDialog = builder.show();

        int screenWidth = getContext().getResources().getDisplayMetrics().widthPixels;
        WindowManager.LayoutParams lp = alertDialog.getWindow().getAttributes();
        lp.width = (int) (screenWidth * 0.7);
        alertDialog.getWindow().getDecorView().setPadding(0, 0, 0, 0);
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialog.getWindow().setAttributes(lp);

        mCarDialogDeleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
                if (!SaaSUtils.ISLOGIN) {
                    ARouter.getInstance().build("/Login/VerifyLoginActivity").navigation();

                } else {
                    ARouter.getInstance().build("/home/MainAuthenticationActivity").navigation();
                }
            }
        });
        mCarDialogCancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });
    }

    /**
     * Dialog for real-name status 3, with the same buttons and routing as the status 1 dialog but
     * its own layout.
     */
    private void initRealNameFailDialog() {

        // 1. 创建一个构造器
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        // 获取当前的布局
        View mView = LayoutInflater.from(getContext()).inflate(R.layout.alert_dialog_fail_view1, null, false);
        TextView mCarDialogCancelButton = mView.findViewById(R.id.car_dialog_cancel_button);
        TextView mCarDialogDeleteButton = mView.findViewById(R.id.car_dialog_delete_button);

        builder.setView(mView);

        // 2. 创建AlertDialog
        final AlertDialog alertDialog = builder.show();

        int screenWidth = getContext().getResources().getDisplayMetrics().widthPixels;
        WindowManager.LayoutParams lp = alertDialog.getWindow().getAttributes();
        lp.width = (int) (screenWidth * 0.7);
        alertDialog.getWindow().getDecorView().setPadding(0, 0, 0, 0);
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialog.getWindow().setAttributes(lp);

        mCarDialogDeleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
                if (!SaaSUtils.ISLOGIN) {
                    ARouter.getInstance().build("/Login/VerifyLoginActivity").navigation();

                } else {
                    ARouter.getInstance().build("/home/MainAuthenticationActivity").navigation();
                }
            }
        });
        mCarDialogCancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });
    }



    /**
     * Fragment has no onRestart callback, so this runs only when called explicitly; it refreshes
     * the stored open and real-name statuses.
     */
    public void onRestart() {
        homePresenter.requestUserCenter(ApiAppId.AppId);
    }

    @Override
    public void failHome(Throwable throwable) {

    }
}
