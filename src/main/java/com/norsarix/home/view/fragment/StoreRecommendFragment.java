/*
 * Builds a store landing screen from server data: a header with shop details, a collect toggle and
 * a share sheet, then a body of configurable components stacked into one vertical container.
 * initData creates the presenter and asks for the shop details, the page layout and a mini-program
 * user name, and the presenter answers through the contract callbacks on this class.
 * StoreRecommendBottomSuccess walks the component list and hands each entry, by its component
 * string, to a builder that appends a view to storeAll, so the screen follows the order of the
 * list. Tab grids save the tapped item's jump in a shared field that refreshState later reads.
 * merchantId is read from shared preferences in findView and parsed as a long by initData and
 * onResume, so findView must have run before either of them.
 */
package com.norsarix.home.view.fragment;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.norsarix.home.R;
import com.norsarix.home.adapter.ScrollGridViewAdapter;
import com.norsarix.home.adapter.ScrollViewPagerAdapter;
import com.norsarix.home.adapter.TabFixNormalAdapter;
import com.norsarix.home.contract.StoreRecommendContract;
import com.norsarix.home.interfaces.Uni02GridViewItemClickListener;
import com.norsarix.home.interfaces.Uni02RecyclerItemClickListener;
import com.norsarix.home.model.StoreRecommendModel;
import com.norsarix.home.presenter.StoreRecommendPresenter;
import com.norsarix.home.view.BannerView;
import com.norsarix.home.view.DividingDashedLineView;
import com.norsarix.home.view.DividingLineView;
import com.norsarix.home.view.GetRubikCube;
import com.norsarix.home.view.GoodsListView;
import com.norsarix.home.view.NoticeView;
import com.norsarix.home.view.TeletextNavigationView;
import com.norsarix.home.view.activity.GoodsSearchActivity;
import com.norsarix.home.view.activity.Uni02ClassificationActivity;
import com.norsarix.home.view.activity.Uni02ClassificationListActivity;
import com.norsarix.home.view.decoration.TabFixDecoration;
import com.norsarix.mvp.api.ApiAppId;
import com.norsarix.mvp.bean.BaseEntity;
import com.norsarix.mvp.bean.HomeEntity;
import com.norsarix.mvp.bean.MiniProgramEntity;
import com.norsarix.mvp.bean.StoreRecommendEntity;
import com.norsarix.mvp.view.BaseMvpFragment;
import com.norsarix.utils.ColorUtils;
import com.norsarix.utils.DisplayUtils;
import com.norsarix.utils.GlideLoadUtils;
import com.norsarix.utils.JumpUtils;
import com.norsarix.utils.SaaSUtils;
import com.norsarix.utils.ShareUtils;
import com.norsarix.utils.SharedPreferencesUtils;
import com.norsarix.utils.TextUtils;
import com.norsarix.utils.popWindowUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the contract view so the presenter can deliver its results here. It also implements
 * the page change listener so that scroll-mode tab pagers can move their page dots.
 */
public class StoreRecommendFragment extends BaseMvpFragment<StoreRecommendPresenter> implements StoreRecommendContract.StoreRecommendView, ViewPager.OnPageChangeListener {
    private LinearLayout storeAll;
    private RelativeLayout storeRecommendBack;
    /**
     * Items of the swiper component most recently built; each swiper overwrites this field.
     */
    List<HomeEntity.DataBean.PagesBean.ComponentListBean.ListBean> bannerList;
    LinearLayout linearLayout;
    /**
     * Attributes of the last banner and the last tab component; setBanner and setClassify
     * overwrite them every time they run.
     */
    HomeEntity.DataBean.PagesBean.ComponentListBean.AttrsBean bannerAttrs, tabAttrs;
    ArrayList<String> banImg;
    /**
     * Style beans of the last component of each kind; emptyStyles is the one setDividingLine reads
     * its model, type, color and height from.
     */
    HomeEntity.DataBean.PagesBean.ComponentListBean.StylesBean styles, tabStyles, searchBoxStyles, emptyStyles;
    HomeEntity.DataBean.PagesBean.ComponentListBean.ValueBean searchBoxValue;
    HomeEntity.DataBean.PagesBean.ComponentListBean.NoticeContentBean noticeContent;
    HomeEntity.DataBean.PagesBean.ComponentListBean.NoticeStylesBean noticeStyles;
    List<HomeEntity.DataBean.PagesBean.ComponentListBean.TabListBean> tabList;
    /**
     * Jump of the tab item tapped most recently, in either a fixed or a paged grid. refreshState
     * reads it, so it must still hold that item when the state reply arrives.
     */
    private HomeEntity.DataBean.PagesBean.ComponentListBean.TabListBean.JumpBeanX jump;
    HomeEntity.DataBean.PagesBean.ComponentListBean.ImageStyleBean imageStyle;
    HomeEntity.DataBean.PagesBean.ComponentListBean.ImageValueBean imageValue;
    private HomeEntity.DataBean.PagesBean.ComponentListBean mComponentListBean;
    private List<HomeEntity.DataBean.PagesBean.ComponentListBean.TabsBeanX.TabselectBean.TabsBean> tabselect;
    /**
     * merchantId and userId are read from shared preferences. userName stays null until
     * getMiniProgramSuccess runs, and while it is null the friend share shows a toast instead of
     * sharing.
     */
    String merchantId, userId, userName;
    /**
     * Component names in response order, rebuilt on every layout response, including names that no
     * case handles.
     */
    ArrayList<String> componentArrayList;
    private List<View> viewPagerList;
    /**
     * Items per page in a paged tab grid: the column count max times two rows. A later scroll
     * component overwrites it.
     */
    private int mPageSize;
    /**
     * Dots of the scroll pager being updated. getScroll replaces the array, and each pager's own
     * listener points it back at that pager's dots.
     */
    private ImageView[] ivPoints;
    private int totalPage;
    /**
     * Last page reported by onPageSelected; it is only written here and in that callback.
     */
    private int currentPage;
    private ImageView shopCollectionImg, shopCollectionStar,storeRecommendToShop,toSearch;
    private TextView shopCollectionName, shopCollectionNum, shopCollectionTv;
    private LinearLayout shopCollectionLl;
    NoticeView noticeView;
    private RatingBar storeRecommendToStar;
    private TextView storeRecommendToStarNum;
    private ImageView storeRecommendToShare;
    private RelativeLayout storeRecommendRl;
    private RelativeLayout storeRl;
    /**
     * Theme color string parsed with Color.parseColor, which falls back to a default hex value
     * when the preference is missing.
     */
    private String mTopicColor;
    /**
     * Same instance as mPresenter once initData has run; null before that, so the tab click
     * handlers check it before requesting state.
     */
    StoreRecommendPresenter storeRecommendPresenter;

    @Override
    public void StoreRecommendSuccess(BaseEntity entity) {
        // The presenter must pass a StoreRecommendEntity here, otherwise the cast throws
        // ClassCastException.
        StoreRecommendEntity.DataDTO data = ((StoreRecommendEntity) entity).getData();
        GlideLoadUtils.loadRoundCircleImage(getContext(), data.getShopPic(), shopCollectionImg, 5);
        shopCollectionName.setText(data.getShopName());
        shopCollectionNum.setText(data.getCollectNum() + "人收藏");
        // allScore is a string, and Float.parseFloat throws on null or non-numeric text, which
        // would stop the rest of this method from running.
        storeRecommendToStar.setRating(Float.parseFloat(data.getAllScore()));
        storeRecommendToStarNum.setText(data.getAllScore() + "分");
        Log.i("StoreRecommendSuccess: ", "data.getCollectNum()"+data.getCollect());
        GradientDrawable drawable = (GradientDrawable) getContext().getDrawable(R.drawable.collection_button_border);
        // Gives the collect button border a 1dp stroke in the theme color. On a density of 3 that
        // is a 3px stroke.
        drawable.setStroke(DisplayUtils.dp2px(getContext(), 1), Color.parseColor(mTopicColor));
        // A collect value of 0 means the shop is not yet collected. In that case the button shows
        // a star and label tinted in the theme color; any other value shows a grey label on the
        // selected border and hides the star.
        if (data.getCollect() == 0) {
            shopCollectionStar.setVisibility(View.VISIBLE);
            shopCollectionStar.setColorFilter(Color.parseColor(mTopicColor));
            shopCollectionTv.setText("收藏");
            shopCollectionTv.setTextColor(Color.parseColor(mTopicColor));
            shopCollectionLl.setBackground(drawable);
        } else {
            shopCollectionStar.setVisibility(View.GONE);
            shopCollectionTv.setText("已收藏");
            shopCollectionTv.setTextColor(Color.parseColor("#A3A3A3"));
            shopCollectionLl.setBackground(getResources().getDrawable(R.drawable.collection_button_border_select));
        }
        // The listener is rebound on every success and captures this response's data, so the
        // toggle direction follows the state from the last refresh. CollectionSuccess and
        // CancelSuccess fetch the shop again, which reruns this method and rebinds the listener
        // with the new state.
        shopCollectionLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SaaSUtils.ISLOGIN){
                    // userId is read again at tap time because a login may have happened after
                    // findView first read it. Integer.parseInt throws if the stored value is
                    // empty.
                    userId = SharedPreferencesUtils.sharedPreferencesGetString("userId","");
                    if (data.getCollect()==0){
                        storeRecommendPresenter.CollectionContractPresenter(Integer.parseInt(ApiAppId.AppId), 2,Integer.parseInt(userId),Long.parseLong(merchantId));
                    }else {
                        storeRecommendPresenter.CancelContractPresenter(Integer.parseInt(ApiAppId.AppId), 2,Integer.parseInt(userId),Long.parseLong(merchantId));
                    }
                }else {
                    // Users who are not logged in go to the login route, and no collect request is
                    // sent.
                    ARouter.getInstance().build("/Login/VerifyLoginActivity").navigation();
                }
            }
        });
        // A new share sheet view is inflated on every success. The listeners below are bound to
        // this instance, which is also the view the share button shows.
        View popupWindowView = LayoutInflater.from(getContext()).inflate(R.layout.share_popwindow, null);
        TextView cancel = popupWindowView.findViewById(R.id.share_cancel);
        LinearLayout toWxFriend = popupWindowView.findViewById(R.id.share_to_wx_friend);
        LinearLayout toCircle = popupWindowView.findViewById(R.id.share_to_circle_friend);
        LinearLayout toCopy = popupWindowView.findViewById(R.id.share_to_copy);
        storeRecommendToShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows the share sheet anchored on storeRecommendRl with zero offsets.
                popWindowUtils.getInstance().makePopupWindow(getContext(), popupWindowView).showLocationWithAnimation(getContext(), storeRecommendRl, 0, 0, 0);
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindowUtils.getInstance().OnDissmiss();
            }
        });
        toWxFriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Takes a band of the screen and scales it to one fifth, so the thumbnail handed
                // to the share call stays small.
                Bitmap bitmap = screenShot(getActivity());
                Bitmap bm = ImageCropping(bitmap);
                if (userName != null) {
                    // The mini-program path carries the app id and merchant id as query
                    // parameters. The shop name from this response is used as the share title.
                    ShareUtils.getInstance().shareMiniProgram(getContext(), SaaSUtils.WX_APP_ID, userName, "/pages/shop/tabbar/index?appId=" + ApiAppId.AppId + "&merchantId=" + merchantId, "这家店铺商品超赞，快来看看吧~", data.getShopName(), bm);
                }else {
                    // Without a mini-program user name there is nothing to share to, so a toast is
                    // shown instead.
                    Toast.makeText(getContext(), "该商城暂无小程序", Toast.LENGTH_SHORT).show();
                }
            }
        });
        toCircle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bitmap bitmap = screenShot(getActivity());
                Bitmap bm = ImageCropping(bitmap);
                // The share to moments uses the web page address with the same appId and
                // merchantId query as the mini-program path.
                ShareUtils.getInstance().shareH5(getContext(), SaaSUtils.WX_APP_ID, "https://h5.shop.example/#/pages/shop/tabbar/index?appId=" + ApiAppId.AppId + "&merchantId=" + merchantId, "分享一个我喜欢的店铺给你，东西不错，快来看看吧~", data.getShopName(), bm);
            }
        });
        toCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toast is shown before the copy call. It appears even if the copy does not
                // complete.
                Toast.makeText(getContext(), "复制成功", Toast.LENGTH_SHORT).show();
                TextUtils.copy(getContext(), "分享一个我喜欢的店铺给你，东西不错，快来看看吧。https://h5.shop.example/#/pages/shop/tabbar/index?appId=" + ApiAppId.AppId + "&merchantId=" + merchantId);
            }
        });
    }

    /**
     * Copies a horizontal band out of the window's drawing cache. The band runs the full display
     * width, starts 91dp from the top, and is storeRl's measured height plus 183dp tall. On a
     * density of 3 with a 300px storeRl that is top 273 and height 300 + 549 = 849px.
     * Bitmap.createBitmap throws IllegalArgumentException if the band runs past the cached
     * bitmap's edges.
     */
    public Bitmap screenShot(Activity activity) {
        View decorView = activity.getWindow().getDecorView();
        decorView.setDrawingCacheEnabled(true);
        decorView.buildDrawingCache();
        Bitmap bitmap = decorView.getDrawingCache();
        float[] deviceDisplaySize = getDeviceDisplaySize(activity);
        int width = (int) deviceDisplaySize[0];
        // storeRl must already be laid out, otherwise its measured height is 0 and the band is
        // only the 183dp part.
        int height = storeRl.getMeasuredHeight();
        int top = DisplayUtils.dp2px(activity, 91);
        int bottom = DisplayUtils.dp2px(activity, 183);
        Bitmap band = Bitmap.createBitmap(bitmap, 0, top, width, height + bottom);
        // The cache is turned off only after the band has been created from it.
        decorView.setDrawingCacheEnabled(false);
        return band;
    }

    /**
     * Scales a bitmap by 0.2 on both axes with filtering. A 1080 x 849 band becomes about 216 x
     * 170.
     */
    public Bitmap ImageCropping(Bitmap b) {
        Matrix matrix = new Matrix();
        matrix.setScale(0.2f, 0.2f);//缩放图像
        Bitmap bitmap1 = Bitmap.createBitmap(b, 0, 0, b.getWidth(), b.getHeight(), matrix, true);
        // Size is logged in whole megabytes by integer division, so a thumbnail this small logs 0.
        Log.i("wechat", "压缩后图片的大小" + (bitmap1.getByteCount() / 1024) / 1024 + "M宽度为" + bitmap1.getWidth() + "高度为" + bitmap1.getHeight());
        return bitmap1;
    }

    /**
     * Returns the display width and height in pixels as floats, with width at index 0 and height
     * at index 1; screenShot only uses the width.
     */
    public static float[] getDeviceDisplaySize(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        float[] floats = new float[2];
        floats[0] = dm.widthPixels;
        floats[1] = dm.heightPixels;
        return floats;
    }

    /**
     * Builds the body only when the page is flagged as home; any other page leaves the body empty.
     * Each component's view is appended to storeAll in list order, and component strings that
     * match no case are skipped.
     */
    @Override
    public void StoreRecommendBottomSuccess(BaseEntity entity) {
        HomeEntity entity1 = (HomeEntity) entity;
        componentArrayList = new ArrayList<>();
        if (entity1.getData().getPages().isHome()) {
            for (int i = 0; i < entity1.getData().getPages().getComponentList().size(); i++) {
                componentArrayList.add(entity1.getData().getPages().getComponentList().get(i).getComponent());
                Log.i("shopComponentArrayList", "--------ArrayList------: " + entity1.getData().getPages().getComponentList().get(i).getComponent());
                switch (entity1.getData().getPages().getComponentList().get(i).getComponent()) {
                    case "McImg"://图片
                        setPictureComponent(entity1.getData().getPages().getComponentList().get(i));
                        break;
                    case "McSwiper"://轮播图
                        setBanner(entity1.getData().getPages().getComponentList().get(i));
                        break;
                    case "McNotice"://公告
                        setNotice(entity1.getData().getPages().getComponentList().get(i));
                        break;
                    case "McTab"://图文导航
                        setClassify(entity1.getData().getPages().getComponentList().get(i));
                        break;
                    case "McTitle"://标题
                        setTitleView(entity1.getData().getPages().getComponentList().get(i));
                        break;
                    case "McGoods"://商品视图
                        setGoods(entity1.getData().getPages().getComponentList().get(i));
                        break;
                    case "McEmpty"://分割线
                        setDividingLine(entity1.getData().getPages().getComponentList().get(i));
                        break;
                    case "McCapCube"://魔方
                        setRubikCube(entity1.getData().getPages().getComponentList().get(i));
                        break;
                }
            }
        }
    }

    /**
     * Selects a cube layout by model string and appends it, also keeping it in the linearLayout
     * field. "capcub7" adds nothing, and any other unknown model shows a toast.
     */
    private void setRubikCube(HomeEntity.DataBean.PagesBean.ComponentListBean componentListBean) {
        GetRubikCube getRubikCube = new GetRubikCube();
        switch (componentListBean.getCube().getModel()) {
            case "capcub1"://魔方组件-整体款式一
                linearLayout = getRubikCube.capCub1(getContext(), componentListBean);
                storeAll.addView(linearLayout);
                break;
            case "capcub2"://魔方组件-整体款式二
                linearLayout = getRubikCube.capCub2(getContext(), componentListBean);
                storeAll.addView(linearLayout);
                break;
            case "capcub3"://魔方组件-整体款式三
                linearLayout = getRubikCube.capCub3(getContext(), componentListBean);
                storeAll.addView(linearLayout);
                break;
            case "capcub4"://魔方组件-整体款式四
                linearLayout = getRubikCube.capCub4(getContext(), componentListBean);
                storeAll.addView(linearLayout);
                break;
            case "capcub5"://魔方组件-整体款式五
                linearLayout = getRubikCube.capCub5(getContext(), componentListBean);
                storeAll.addView(linearLayout);
                break;
            case "capcub6"://魔方组件-整体款式六
                linearLayout = getRubikCube.capCub6(getContext(), componentListBean);
                storeAll.addView(linearLayout);
                break;
            case "capcub7"://魔方组件-整体款式七
                break;
            default:
                Toast.makeText(getContext(), "请选择正确模型", Toast.LENGTH_SHORT).show();
                break;
        }
    }

    /**
     * A "line" model with type "basis" draws a solid line and with type "dashed" draws a dashed
     * one. A "basis" model adds an empty spacer. Any other model or type adds nothing.
     */
    private void setDividingLine(HomeEntity.DataBean.PagesBean.ComponentListBean componentListBean) {
        emptyStyles = componentListBean.getStyles();
        if (emptyStyles.getModel().equals("line")) {
            if (emptyStyles.getType().equals("basis")) {
                DividingLineView dividingLineView = new DividingLineView(getContext());
                dividingLineView.lineColor = emptyStyles.getLineColor();
                // The line spans the screen width minus 24px. On a 1080px screen that is 1056px,
                // which matches the width used by the other components.
                dividingLineView.lineWidth = getContext().getResources().getDisplayMetrics().widthPixels - 24;
                // Height is the style's height string read as raw pixels, so a non-numeric value
                // throws NumberFormatException.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(getContext().getResources().getDisplayMetrics().widthPixels - 24, Integer.parseInt(emptyStyles.getHeight()));
                layoutParams.gravity = Gravity.CENTER;
                dividingLineView.setLayoutParams(layoutParams);
                storeAll.addView(dividingLineView);
            } else if (emptyStyles.getType().equals("dashed")) {
                DividingDashedLineView dividingDashedLineView = new DividingDashedLineView(getContext());
                dividingDashedLineView.lineColor = emptyStyles.getLineColor();
                dividingDashedLineView.lineWidth = getContext().getResources().getDisplayMetrics().widthPixels - 24;
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(getContext().getResources().getDisplayMetrics().widthPixels - 24, Integer.parseInt(emptyStyles.getHeight()));
                layoutParams.gravity = Gravity.CENTER;
                dividingDashedLineView.setLayoutParams(layoutParams);
                storeAll.addView(dividingDashedLineView);
            }
        } else if (emptyStyles.getModel().equals("basis")) {
            // This local spacer hides the linearLayout field inside this branch; it is an empty
            // view used only for its height.
            LinearLayout linearLayout = new LinearLayout(getContext());
            linearLayout.setLayoutParams(new LinearLayout.LayoutParams(getContext().getResources().getDisplayMetrics().widthPixels - 24, Integer.parseInt(emptyStyles.getHeight())));
            storeAll.addView(linearLayout);
        }
    }

    /**
     * A banner item with no jump gets a null type and path, which BannerView answers with a toast.
     * type and path stay index-aligned with banImg. path takes the uri when present and falls back
     * to the id.
     */
    private void setBanner(HomeEntity.DataBean.PagesBean.ComponentListBean componentListBean) {
        bannerList = componentListBean.getList();
        bannerAttrs = componentListBean.getAttrs();
        styles = componentListBean.getStyles();
        banImg = new ArrayList<>();
        ArrayList<String> type = new ArrayList<>();
        ArrayList<String> path = new ArrayList<>();
        List<HomeEntity.DataBean.PagesBean.ComponentListBean.ListBean> bannerLists = componentListBean.getList();
        for (int i = 0; i < bannerLists.size(); i++) {
            if (bannerLists.get(i).getJump() == null) {
                type.add(null);
                path.add(null);
                continue;
            }
            type.add(bannerLists.get(i).getJump().getType());
            if (bannerLists.get(i).getJump().getUri() == null) {
                path.add(bannerLists.get(i).getJump().getId());
            } else {
                path.add(bannerLists.get(i).getJump().getUri());
            }
        }
        // bannerList and bannerLists are the same list, so image index i lines up with type and
        // path index i.
        for (int i = 0; i < bannerList.size(); i++) {
            banImg.add(bannerList.get(i).getImage());
        }
        // BannerView receives the three parallel lists and builds the banner, and the result is
        // appended like every other component.
        LinearLayout banner = new BannerView().getBanner(getContext(), banImg, type, path);
        storeAll.addView(banner);
    }

    /**
     * Hands content and styles to NoticeView and appends the result; the NoticeView instance is
     * kept in a field.
     */
    private void setNotice(HomeEntity.DataBean.PagesBean.ComponentListBean componentListBean) {
        noticeContent = componentListBean.getNoticeContent();
        noticeStyles = componentListBean.getNoticeStyles();
        noticeView = new NoticeView();
        LinearLayout noticeLayout = noticeView.getNoticeView(getContext(), noticeContent, noticeStyles);
        storeAll.addView(noticeLayout);
    }

    /**
     * A "fixed" model always uses the non-scrolling grid. A "scroll" model uses the grid only when
     * it would need more than two rows. Any other model shows a toast.
     */
    private void setClassify(HomeEntity.DataBean.PagesBean.ComponentListBean componentListBean) {
        tabList = componentListBean.getTabList();
        tabAttrs = componentListBean.getAttrs();
        tabStyles = componentListBean.getStyles();
        TeletextNavigationView teletextNavigationView = new TeletextNavigationView();
        switch (tabAttrs.getModel()) {
            case "fixed":
                LinearLayout fixed = getFixed(getContext(), componentListBean);
                storeAll.addView(fixed);
                break;
            case "scroll":
                // With max 4 columns, 8 items fit in two rows and go to the fixed grid. Nine items
                // go to the paged view as two pages of 8 and 1.
                if (componentListBean.getTabList().size() <= Integer.parseInt(componentListBean.getAttrs().getMax()) * 2) {
                    LinearLayout fixedLayout = getFixed(getContext(), componentListBean);
                    storeAll.addView(fixedLayout);
                } else {
                    RelativeLayout scroll = getScroll(getContext(), componentListBean);
                    storeAll.addView(scroll);
                }
                break;
            default:
                Toast.makeText(getContext(), "请选择正确模型", Toast.LENGTH_SHORT).show();
                break;
        }
    }

    /**
     * Builds a title row: the arrow image first, then the title, then the "more" text, so the text
     * draws over the arrow. The row is added either way; only a non-null jump makes it clickable.
     */
    private void setTitleView(HomeEntity.DataBean.PagesBean.ComponentListBean componentListBean) {
        HomeEntity.DataBean.PagesBean.ComponentListBean.StylesBean stylesBean = componentListBean.getStyles();
        String title = componentListBean.getValue().getTitle();
        String more = componentListBean.getValue().getMore();
        RelativeLayout relativeLayout = new RelativeLayout(getContext());
        // Row width is the screen width minus 24px, with 12px margins, so it lines up with the
        // other components.
        RelativeLayout.LayoutParams relativeLayoutParams = new RelativeLayout.LayoutParams(getContext().getResources().getDisplayMetrics().widthPixels - 24, ViewGroup.LayoutParams.WRAP_CONTENT);
        relativeLayoutParams.setMargins(12, 12, 12, 12);
        relativeLayout.setLayoutParams(relativeLayoutParams);
        TextView titleView = new TextView(getContext());
        titleView.setPadding(12, 12, 0, 12);
        titleView.setGravity(Gravity.CENTER_HORIZONTAL);
        RelativeLayout.LayoutParams textViewParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Only "left" and "center" add a horizontal rule; any other model leaves the title at the
        // layout's default start position.
        if (componentListBean.getAttrs().getModel().equals("left")) {
            textViewParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        } else if (componentListBean.getAttrs().getModel().equals("center")) {
            textViewParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        }
        titleView.setLayoutParams(textViewParams);
        titleView.setText(title);
        // Color strings longer than 10 characters go through ColorUtils.getIntArgb, which returns
        // an array indexed 0 to 3 that is passed to Color.argb in that order. Shorter strings such
        // as "#FF0000" go to Color.parseColor. A null value, or one exactly 10 characters long,
        // falls back to black.
        if (stylesBean.getTitleColor() != null &&  stylesBean.getTitleColor().length() > 10) {
            final int[] argb = ColorUtils.getIntArgb(stylesBean.getTitleColor());
            titleView.setTextColor(Color.argb(argb[0], argb[1], argb[2], argb[3]));
        } else  if(stylesBean.getTitleColor() != null && stylesBean.getTitleColor().length() < 10){
            titleView.setTextColor(Color.parseColor(stylesBean.getTitleColor()));
        }else {
            titleView.setTextColor(Color.BLACK);
        }
        titleView.setTextSize(stylesBean.getTitleSize());

        TextView moreView = new TextView(getContext());
        moreView.setPadding(0, 25, 45, 12);
        moreView.setGravity(Gravity.CENTER_VERTICAL);
        RelativeLayout.LayoutParams moreParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        moreParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        moreView.setLayoutParams(moreParams);
        moreView.setText(more);
        // Same length split as for the title color. The first branch already covers null, so the
        // later null checks always hold.
        if (stylesBean.getMoreColor() == null){
            moreView.setTextColor(Color.BLACK);
        }else if(stylesBean.getMoreColor() != null && stylesBean.getMoreColor().length() > 10) {
            final int[] argb = ColorUtils.getIntArgb(stylesBean.getMoreColor());
            moreView.setTextColor(Color.argb(argb[0], argb[1], argb[2], argb[3]));
        }else if(stylesBean.getMoreColor() != null && stylesBean.getMoreColor().length() < 10) {
            moreView.setTextColor(Color.parseColor(stylesBean.getMoreColor()));
        } else {
            moreView.setTextColor(Color.BLACK);
        }
        moreView.setTextSize(stylesBean.getMoreSize());

        ImageView imageView = new ImageView(getContext());
        // The arrow is 5dp by 8dp and aligned right. Its 40px top margin lines it up with the
        // "more" text, which has a 25px top padding.
        RelativeLayout.LayoutParams imageViewParams = new RelativeLayout.LayoutParams(DisplayUtils.dp2px(getContext(), 5), DisplayUtils.dp2px(getContext(), 8));
        imageViewParams.setMargins(0, 40, 10, 0);
        imageViewParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        imageView.setImageResource(com.norsarix.widget.R.mipmap.more);
        imageView.setLayoutParams(imageViewParams);
        relativeLayout.addView(imageView);
        relativeLayout.addView(titleView);
        relativeLayout.addView(moreView);
        Log.i("setTitleView", "setTitleView: " + more);
        // Hiding "more" leaves the arrow image visible.
        if (!componentListBean.getAttrs().isShowMore()) {
            moreView.setVisibility(View.GONE);
        }
        storeAll.addView(relativeLayout);
        HomeEntity.DataBean.PagesBean.ComponentListBean.AttrsBean.JumpDTO jump = componentListBean.getAttrs().getJump();
        if (jump ==null){
            return;
        }
        relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap goes through when both type and uri are set, or when an id is set;
                // otherwise a toast asks for a path. The uri is used when present and the id
                // otherwise, so an id-only jump is passed with whatever type it has, which may be
                // null.
                if ((jump.getType() != null && jump.getUri() != null) || jump.getId() != null) {
                    if (jump.getUri() == null) {
                        JumpUtils.toJump(getContext(), jump.getType(), jump.getId(), null);
                    } else {
                        JumpUtils.toJump(getContext(), jump.getType(), jump.getUri(), null);
                    }
                } else {
                    Toast.makeText(getContext(), "路径为空,请设置正确跳转路径", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * A null goods list returns before anything is added. A listModel other than "oneCols",
     * "towCols" or "bigPicture" also adds nothing.
     */
    private void setGoods(HomeEntity.DataBean.PagesBean.ComponentListBean componentListBean) {
        List<HomeEntity.DataBean.PagesBean.ComponentListBean.GoodsDataBean.ListBeanX> list = componentListBean.getGoodsData().getList();
        HomeEntity.DataBean.PagesBean.ComponentListBean.StylesBean styles = componentListBean.getStyles();
        String BuyText = componentListBean.getAttrs().getBuyText();
        String model = componentListBean.getAttrs().getListModel();
        if (list == null) return;
        GoodsListView goodsListView = new GoodsListView();
        switch (model) {
            case "oneCols"://一列
                RelativeLayout goods = goodsListView.getOneCols(getContext(), list, BuyText, styles);
                storeAll.addView(goods);
                break;
            case "towCols"://两列
                RelativeLayout goodsList = goodsListView.getTwoCols(getContext(), list, BuyText, styles);
                storeAll.addView(goodsList);
                break;
            case "bigPicture"://大图
                RelativeLayout goodsBig = goodsListView.getBigCols(getContext(), list, BuyText, styles);
                storeAll.addView(goodsBig);
                break;
        }
    }

    /**
     * The image is the content width with height = width * 106 / 351. For example, a 1080px screen
     * gives 1056 x 318. The image is added either way; only a non-null jumpPath makes it clickable.
     */
    private void setPictureComponent(HomeEntity.DataBean.PagesBean.ComponentListBean componentList) {
        imageStyle = componentList.getImageStyle();
        imageValue = componentList.getImageValue();
        // The component's radius is passed straight to the image loader as the corner radius.
        int cmpRadius = imageStyle.getCmpRadius();
        String imagePath = imageValue.getImagePath();
        int width = getContext().getResources().getDisplayMetrics().widthPixels - 24;
        int height = width * 106 / 351;
        ImageView imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, height);
        layoutParams.gravity = Gravity.CENTER;
        // The 12px bottom margin separates the image from the next component.
        layoutParams.setMargins(0, 0, 0, 12);
        imageView.setLayoutParams(layoutParams);
        GlideLoadUtils.loadRoundCircleImage(getContext(), imagePath, imageView, cmpRadius);
        storeAll.addView(imageView);
        HomeEntity.DataBean.PagesBean.ComponentListBean.ImageValueBean.JumpPathBean jumpPath = componentList.getImageValue().getJumpPath();
        if (jumpPath ==null){
            return;
        }
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the jump's id is passed as the target; this path never uses a uri.
                JumpUtils.toJump(getContext(), jumpPath.getType(), jumpPath.getId(), null);
            }
        });
    }

    /**
     * Fetches the shop details again, so StoreRecommendSuccess redraws the button as collected and
     * rebinds the toggle with the new state.
     */
    @Override
    public void CollectionSuccess(BaseEntity entity) {
        storeRecommendPresenter.StoreRecommendContractPresenter(ApiAppId.AppId,Long.parseLong(merchantId));
    }

    /**
     * Same refetch after a cancel, which returns the button to its not-collected look.
     */
    @Override
    public void CancelSuccess(BaseEntity entity) {
        storeRecommendPresenter.StoreRecommendContractPresenter(ApiAppId.AppId,Long.parseLong(merchantId));
    }

    /**
     * Stores the mini-program user name that the friend share needs. Until this arrives, that
     * share shows a toast.
     */
    @Override
    public void getMiniProgramSuccess(BaseEntity entity) {
        userName = ((MiniProgramEntity) entity).getData().getUserName();
    }

    @Override
    public void StoreRecommendFail(Throwable throwable) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_store_recommend;
    }

    /**
     * jump holds the tab item tapped most recently, so this navigates using that item's type and
     * uri. If no item has been tapped, it does nothing.
     */
    @Override
    public void refreshState(BaseEntity entity) {
        if (jump != null) {
            JumpUtils.toJump(getContext(), jump.getType(), jump.getUri(), null);
        }
    }

    /**
     * A failed state request routes to the login screen.
     */
    @Override
    public void failState(Throwable throwable) {
        ARouter.getInstance().build("/Login/VerifyLoginActivity").navigation();
    }

    @Override
    protected void initView() {
        findView();
    }
    /**
     * Binds header views and reads the stored ids and theme color before initData uses them.
     * merchantId defaults to an empty string, which Long.parseLong rejects.
     */
    private void findView() {
        shopCollectionImg =(ImageView) findViewById(R.id.shop_collection_img);
        shopCollectionName =(TextView) findViewById(R.id.shop_collection_name);
        shopCollectionNum =(TextView) findViewById(R.id.shop_collection_num);
        shopCollectionLl =(LinearLayout) findViewById(R.id.shop_collection_ll);
        shopCollectionStar =(ImageView) findViewById(R.id.shop_collection_star);
        shopCollectionTv =(TextView) findViewById(R.id.shop_collection_tv);
        storeAll=(LinearLayout) findViewById(R.id.store_all);
        storeRl =(RelativeLayout) findViewById( R.id.store_rl);
        storeRecommendBack=(RelativeLayout) findViewById(R.id.store_recommend_back);
        storeRecommendToShop=(ImageView) findViewById(R.id.store_recommend_to_shop);
        toSearch=(ImageView) findViewById(R.id.store_to_search);
        storeRecommendToStar=(RatingBar) findViewById(R.id.store_recommend_to_star);
        storeRecommendToStarNum=(TextView) findViewById(R.id.store_recommend_to_starNum);
        storeRecommendToShare=(ImageView) findViewById(R.id.store_recommend_to_share);
        storeRecommendRl=(RelativeLayout) findViewById(R.id.store_recommend_rl);
        userId = SharedPreferencesUtils.sharedPreferencesGetString("userId","");
        merchantId=SharedPreferencesUtils.sharedPreferencesGetString("merchantId","");
        mTopicColor = SharedPreferencesUtils.sharedPreferencesGetString("topicColor","#002FA7");
        toSearch.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(getContext(), GoodsSearchActivity.class);
                // Opens search limited to this merchant, with the store option turned off.
                intent.putExtra("show_store",false);
                intent.putExtra("merchantId",merchantId);
                getContext().startActivity(intent);
            }
        } );
        storeRecommendBack.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Back closes the host activity, not just this fragment.
                getActivity().finish();
            }
        } );
        storeRecommendToShop.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The shop button opens its route with no extras.
                ARouter.getInstance().build("/shop/ShopActivity").navigation();
            }
        } );
        storeRl.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the header opens the store detail route with this merchant's id.
                ARouter.getInstance().build("/StoreDetail/StoreDetailActivity").withString("merchantId", merchantId).navigation();
            }
        } );
    }
    @Override
    protected void initData() {
        // The presenter is stored both in the base class field and in the typed field that the
        // callbacks and click handlers use.
        mPresenter = storeRecommendPresenter = new StoreRecommendPresenter(new StoreRecommendModel(), this);
        // Three separate requests are made: shop details for the header, the page layout for the
        // body, and the mini-program user name for sharing.
        storeRecommendPresenter.StoreRecommendContractPresenter(ApiAppId.AppId, Long.parseLong(merchantId));
        storeRecommendPresenter.StoreRecommendBottomContractPresenter(ApiAppId.AppId, Long.parseLong(merchantId));
        storeRecommendPresenter.getMiniProgramPresenter(ApiAppId.AppId);

    }
    @Override
    public void onResume() {
        super.onResume();
        // Fetches the shop details again on every resume, so the collect state is current after
        // returning from login or another screen.
        storeRecommendPresenter.StoreRecommendContractPresenter(ApiAppId.AppId, Long.parseLong(merchantId));
    }
    /**
     * Builds a non-scrolling grid of tab items with max columns. The grid's vertical scrolling is
     * turned off so that every row shows inside the card. A tap picks one route by the item's jump
     * type, and because each check tests a different type, at most one route runs per tap.
     */
    public LinearLayout getFixed(Context context, HomeEntity.DataBean.PagesBean.ComponentListBean componentListDTO) {
        LinearLayout linearLayout = new LinearLayout(context);
        // A component background tints home_edit_bg using the ARGB array from ColorUtils; without
        // one, the plain home_round_8dp shape is used.
        if (componentListDTO.getStyles().getCmpBackground() != null) {
            final int[] argb = ColorUtils.getIntArgb(componentListDTO.getStyles().getCmpBackground());
            Drawable mDrawable = context.getResources().getDrawable(R.drawable.home_edit_bg);
            mDrawable.setTint(Color.argb(argb[0], argb[1], argb[2], argb[3]));
            linearLayout.setBackground(mDrawable);
        } else {
            linearLayout.setBackground(context.getDrawable(R.drawable.home_round_8dp));
        }
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(context.getResources().getDisplayMetrics().widthPixels - 24, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(12, 12, 12, 12);
        linearLayout.setLayoutParams(layoutParams);
        RecyclerView recyclerView = new RecyclerView(context);
        LinearLayout.LayoutParams layoutParams_data = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams_data.setMargins(12, 0, 12, 0);
        recyclerView.setLayoutParams(layoutParams_data);
        TabFixNormalAdapter adapter = new TabFixNormalAdapter(context, componentListDTO);
        adapter.setOnItemClickListener(new Uni02RecyclerItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View view, int position) {
                // The jump is stored in the shared field before any checks, so refreshState can
                // use it later.
                jump = componentListDTO.getTabList().get(position).getJump();
                if (jump == null) {
                    return;
                }
                if (jump.getType() != null && jump.getIds() != null && !jump.getIds().isEmpty() && jump.getType().equals("catalog")) {
                    // With two or fewer ids, the first id opens the classification screen. With
                    // three or more, the third id opens the classification list, along with the
                    // name when there is one. For example, ids [a, b] open id a, and [a, b, c]
                    // open catalogId c.
                    if (jump.getIds().size() <= 2) {
                        ComponentName cn = new ComponentName(context, "com.norsarix.home.view.activity.Uni02ClassificationActivity");
                        Intent intent = new Intent();
                        intent.putExtra("id", jump.getIds().get(0));
                        intent.setComponent(cn);
                        intent.setAction(Intent.ACTION_VIEW);
                        context.startActivity(intent);
                    } else {
                        Intent intent = new Intent(context, Uni02ClassificationListActivity.class);
                        if (jump.getName() != null) {
                            intent.putExtra("name", jump.getName());
                        }
                        intent.putExtra("catalogId", jump.getIds().get(2));
                        context.startActivity(intent);
                    }
                    return;
                }
                // Only reached when ids is null or empty, because the catalog branch above
                // returns.
                if (jump != null && jump.getType() != null && jump.getType().equals("catalog") && jump.getId() != null) {
                    Intent intent = new Intent(context, Uni02ClassificationActivity.class);
                    intent.putExtra("id", jump.getId());
                    context.startActivity(intent);
                }
                if (jump.getType() != null && jump.getUri() != null && jump.getType().equals("custom")) {
                    // A custom uri containing "global_link" asks the presenter for the user's
                    // state, and the reply drives refreshState or failState. Without a stored
                    // userId, the user goes to login instead.
                    if (jump.getUri().contains("global_link")) {
                        if (storeRecommendPresenter != null) {
                            if (!android.text.TextUtils.isEmpty(SharedPreferencesUtils.sharedPreferencesGetString("userId", ""))) {
                                storeRecommendPresenter.requestMyState(Long.parseLong(ApiAppId.AppId), Long.parseLong(SharedPreferencesUtils.sharedPreferencesGetString("userId", "")));
                            } else {
                                ARouter.getInstance().build("/Login/VerifyLoginActivity").navigation();
                            }
                        }
                    } else {
                        JumpUtils.toJump(context, jump.getType(), jump.getUri(), null);
                    }
                }
                if (jump.getType() != null && jump.getUri() != null && jump.getType().equals("thirdParty")) {
                    // The recharge page is gated on the real-name status: 0, 1 and 3 each open
                    // their own dialog, and -1 goes to login. Any other value opens the page.
                    if (jump.getUri().contains("/h5/recharge#/home")) {
                        if (SaaSUtils.REAL_NAME_STATUS == 0) {
                            initRealNameDialog();
                        } else if (SaaSUtils.REAL_NAME_STATUS == 1) {
                            initRealNameIngDialog();
                        } else if (SaaSUtils.REAL_NAME_STATUS == 3) {
                            initRealNameFailDialog();
                        } else if (SaaSUtils.REAL_NAME_STATUS == -1) {
                            ARouter.getInstance().build("/Login/VerifyLoginActivity").navigation();
                        } else {
                            // thirdParty jumps pass merchantId as the last argument, while the
                            // other routes pass null.
                            JumpUtils.toJump(getContext(), "thirdParty", jump.getUri(), merchantId);
                        }
                    } else {
                        JumpUtils.toJump(getContext(), "thirdParty", jump.getUri(), merchantId);
                    }
                }
                if (jump.getType() != null && jump.getType().equals("goods")) {
                    JumpUtils.toJump(context, "goods", jump.getId(), null);
                }
            }
        });
        recyclerView.setAdapter(adapter);
        // Adds 12dp spacing between grid cells through TabFixDecoration.
        recyclerView.addItemDecoration(new TabFixDecoration(DisplayUtils.dp2px(context, 12)));
        // The span count is the max attribute parsed as an int, and it must match the count
        // setClassify used when it chose this layout.
        recyclerView.setLayoutManager(new GridLayoutManager(context, Integer.parseInt(componentListDTO.getAttrs().getMax())) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        linearLayout.addView(recyclerView);
        return linearLayout;
    }
    /**
     * Builds a paged tab grid. Each page is a GridView of max columns holding up to two rows, and
     * a row of dots at the bottom marks the current page. Tap routing is the same as in getFixed.
     */
    public RelativeLayout getScroll(Context context, HomeEntity.DataBean.PagesBean.ComponentListBean componentListDTO) {
        RelativeLayout relativeLayout = new RelativeLayout(context);
        if (componentListDTO.getStyles().getCmpBackground() != null) {
            final int[] argb = ColorUtils.getIntArgb(componentListDTO.getStyles().getCmpBackground());
            Drawable mDrawable = context.getResources().getDrawable(R.drawable.home_edit_bg);
            mDrawable.setTint(Color.argb(argb[0], argb[1], argb[2], argb[3]));
            relativeLayout.setBackground(mDrawable);
        } else {
            relativeLayout.setBackground(context.getDrawable(R.drawable.home_round_8dp));
        }
        // Card height is dp2px((imgWidth + fontSize) * 2 + 25). With imgWidth 44 and fontSize 12,
        // that is (56 * 2) + 25 = 137dp.
        RelativeLayout.LayoutParams relativeLayoutParams = new RelativeLayout.LayoutParams(context.getResources().getDisplayMetrics().widthPixels - 24, DisplayUtils.dp2px(context, (componentListDTO.getStyles().getImgWidth() + componentListDTO.getStyles().getFontSize()) * 2 + 25));
        relativeLayoutParams.setMargins(12, 12, 12, 12);
        relativeLayout.setLayoutParams(relativeLayoutParams);
        ViewPager viewPager = new ViewPager(context);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.setMargins(0, 10, 0, 0);
        viewPager.setLayoutParams(layoutParams);
        LinearLayout pointLLayout = new LinearLayout(context);
        pointLLayout.setGravity(Gravity.CENTER);
        pointLLayout.setOrientation(LinearLayout.HORIZONTAL);
        RelativeLayout.LayoutParams params_linear = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params_linear.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        pointLLayout.setLayoutParams(params_linear);
        mPageSize = Integer.parseInt(componentListDTO.getAttrs().getMax()) * 2;
        LayoutInflater inflater = LayoutInflater.from(context);
        // Rounds up so a partial last page is kept. Nine items at 8 per page give 2 pages.
        totalPage = (int) Math.ceil(componentListDTO.getTabList().size() * 1.0 / mPageSize);
        viewPagerList = new ArrayList<>();
        for (int i = 0; i < totalPage; i++) {
            GridView gridView = (GridView) inflater.inflate(R.layout.scroll_gridview, viewPager, false);
            gridView.setNumColumns(Integer.parseInt(componentListDTO.getAttrs().getMax()));
            // The adapter is given its page index and the page size, which it uses to pick its
            // slice of the tab list.
            ScrollGridViewAdapter scrollGridViewAdapter = new ScrollGridViewAdapter(context, componentListDTO, i, mPageSize);
            // Final copies keep this page's index and size. The loop variable moves on, and a
            // later scroll component overwrites mPageSize, so the listener cannot read either of
            // them at tap time.
            final int pos = i;
            final int pageSize = mPageSize;
            scrollGridViewAdapter.setOnItemClickListener(new Uni02GridViewItemClickListener() {
                @Override
                public void onItemClick(GridView gridView, View view, int position) {
                    // index of the item across all pages
                    int index = position + pos * pageSize;
                    jump = componentListDTO.getTabList().get(index).getJump();
                    if (jump == null) {
                        return;
                    }
                    // "catalog".equals keeps a null type from throwing; a null type simply falls
                    // through every branch.
                    if (jump.getIds() != null && !jump.getIds().isEmpty() && "catalog".equals(jump.getType())) {
                        if (jump.getIds().size() <= 2) {
                            ComponentName cn = new ComponentName(context, "com.norsarix.home.view.activity.Uni02ClassificationActivity");
                            Intent intent = new Intent();
                            intent.putExtra("id", jump.getIds().get(0));
                            intent.setComponent(cn);
                            intent.setAction(Intent.ACTION_VIEW);
                            context.startActivity(intent);
                        } else {
                            Intent intent = new Intent(context, Uni02ClassificationListActivity.class);
                            if (jump.getName() != null) {
                                intent.putExtra("name", jump.getName());
                            }
                            intent.putExtra("catalogId", jump.getIds().get(2));
                            context.startActivity(intent);
                        }
                        return;
                    }
                    // Only reached when ids is null or empty, because the branch above returns.
                    if ("catalog".equals(jump.getType()) && jump.getId() != null) {
                        Intent intent = new Intent(context, Uni02ClassificationActivity.class);
                        intent.putExtra("id", jump.getId());
                        context.startActivity(intent);
                    }
                    if (jump.getUri() != null && "custom".equals(jump.getType())) {
                        if (jump.getUri().contains("global_link")) {
                            if (storeRecommendPresenter != null) {
                                if (!android.text.TextUtils.isEmpty(SharedPreferencesUtils.sharedPreferencesGetString("userId", ""))) {
                                    storeRecommendPresenter.requestMyState(Long.parseLong(ApiAppId.AppId), Long.parseLong(SharedPreferencesUtils.sharedPreferencesGetString("userId", "")));
                                } else {
                                    ARouter.getInstance().build("/Login/VerifyLoginActivity").navigation();
                                }
                            }
                        } else {
                            JumpUtils.toJump(context, jump.getType(), jump.getUri(), null);
                        }
                    }
                    if (jump.getType() != null && jump.getUri() != null && jump.getType().equals("thirdParty")) {
                        if (jump.getUri().contains("/h5/recharge#/home")) {
                            if (SaaSUtils.REAL_NAME_STATUS == 0) {
                                initRealNameDialog();
                            } else if (SaaSUtils.REAL_NAME_STATUS == 1) {
                                initRealNameIngDialog();
                            } else if (SaaSUtils.REAL_NAME_STATUS == 3) {
                                initRealNameFailDialog();
                            } else if (SaaSUtils.REAL_NAME_STATUS == -1) {
                                ARouter.getInstance().build("/Login/VerifyLoginActivity").navigation();
                            } else {
                                JumpUtils.toJump(getContext(), "thirdParty", jump.getUri(), merchantId);
                            }
                        } else {
                            JumpUtils.toJump(getContext(), "thirdParty", jump.getUri(), merchantId);
                        }
                    }
                    if (jump.getType() != null && jump.getType().equals("goods")) {
                        JumpUtils.toJump(context, "goods", jump.getId(), null);
                    }
                }
            });
            gridView.setAdapter(scrollGridViewAdapter);
            viewPagerList.add(gridView);
        }
        viewPager.setAdapter(new ScrollViewPagerAdapter(viewPagerList));
        // One 16px dot per page with 12px side margins. The first dot starts selected to match
        // page 0.
        ivPoints = new ImageView[totalPage];
        for (int i = 0; i < ivPoints.length; i++) {
            ImageView imageView = new ImageView(context);
            if (i == 0) {
                LinearLayout.LayoutParams layoutParamsDot = new LinearLayout.LayoutParams(16, 16);
                layoutParamsDot.setMargins(12, 0, 12, 0);
                imageView.setLayoutParams(layoutParamsDot);
                imageView.setBackgroundResource(R.drawable.corner_selection_bg_dot);
            } else {
                LinearLayout.LayoutParams layoutParamsDot = new LinearLayout.LayoutParams(16, 16);
                layoutParamsDot.setMargins(12, 0, 12, 0);
                imageView.setLayoutParams(layoutParamsDot);
                imageView.setBackgroundResource(R.drawable.corner_unselection_bg_dot);
            }
            ivPoints[i] = imageView;
            pointLLayout.addView(imageView);
        }
        // Points the shared dot array at this pager's dots before the fragment updates them.
        final ImageView[] points = ivPoints;
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                ivPoints = points;
            }
        });
        // ViewPager notifies listeners in the order they were added, so the dot array is restored
        // before this fragment's onPageSelected repaints the dots.
        viewPager.addOnPageChangeListener(this);
        relativeLayout.addView(viewPager);
        relativeLayout.addView(pointLLayout);
        return relativeLayout;
    }
    /**
     * Repaints the dots for the new page and records it as currentPage.
     */
    @Override
    public void onPageSelected(int position) {
        setImageBackground(position);
        currentPage = position;
    }
    /**
     * Gives the dot at the selected position the selected drawable and every other dot the
     * unselected one. The position must be less than ivPoints.length.
     */
    private void setImageBackground(int position) {
        for (int i = 0; i < ivPoints.length; i++) {
            if (i == position) {
                ivPoints[i].setBackgroundResource(R.drawable.corner_selection_bg_dot);
            } else {
                ivPoints[i].setBackgroundResource(R.drawable.corner_unselection_bg_dot);
            }
        }
    }
    /**
     * Required by the listener interface; scroll progress is not used.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    /**
     * Required by the listener interface; scroll state changes are not used.
     */
    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * Shown when the real-name status is 0. The dialog uses a custom layout and is sized to 70% of
     * the screen width, so a 1080px screen gives 756px. Its window background is transparent and
     * its padding removed, so only the custom view shows.
     */
    private void initRealNameDialog() {
        AlertDialog.Builder areYouSureBuilder = new AlertDialog.Builder(getContext());
        View dialogAreYouSure = LayoutInflater.from(getContext()).inflate(R.layout.alert_dialog_view1, null, false);
        TextView btn_dialog_area_cancel = dialogAreYouSure.findViewById(R.id.car_dialog_cancel_button);
        TextView btn_dialog_area_confirm = dialogAreYouSure.findViewById(R.id.car_dialog_delete_button);
        areYouSureBuilder.setView(dialogAreYouSure);
        // show() creates the window, so its attributes can only be changed after this call.
        AlertDialog dialogAreYouSure_dialog = areYouSureBuilder.show();
        int width = getContext().getResources().getDisplayMetrics().widthPixels;
        WindowManager.LayoutParams layoutParams = dialogAreYouSure_dialog.getWindow().getAttributes();
        layoutParams.width = (int) (width * 0.7);
        dialogAreYouSure_dialog.getWindow().getDecorView().setPadding(0, 0, 0, 0);
        dialogAreYouSure_dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogAreYouSure_dialog.getWindow().setAttributes(layoutParams);
        btn_dialog_area_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogAreYouSure_dialog.dismiss();
                // Confirm dismisses the dialog first, then goes to login or to the real-name
                // authentication route, depending on the login flag at tap time.
                if (!SaaSUtils.ISLOGIN) {
                    ARouter.getInstance().build("/Login/VerifyLoginActivity").navigation();
                } else {
                    ARouter.getInstance().build("/home/RealNameAuthenticationActivity").navigation();
                }
            }
        });
        btn_dialog_area_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogAreYouSure_dialog.dismiss();
            }
        });
    }

    /**
     * Shown when the real-name status is 1. It uses the same sizing and window setup as the
     * status-0 dialog, with its own layout.
     */
    private void initRealNameIngDialog() {
        AlertDialog.Builder areYouSureBuilder = new AlertDialog.Builder(getContext());
        View dialogAreYouSure = LayoutInflater.from(getContext()).inflate(R.layout.alert_dialog_ing_view1, null, false);
        TextView btn_dialog_area_cancel = dialogAreYouSure.findViewById(R.id.car_dialog_cancel_button);
        TextView btn_dialog_area_confirm = dialogAreYouSure.findViewById(R.id.car_dialog_delete_button);
        areYouSureBuilder.setView(dialogAreYouSure);
        AlertDialog dialogAreYouSure_dialog = areYouSureBuilder.show();
        int width = getContext().getResources().getDisplayMetrics().widthPixels;
        WindowManager.LayoutParams layoutParams = dialogAreYouSure_dialog.getWindow().getAttributes();
        layoutParams.width = (int) (width * 0.7);
        dialogAreYouSure_dialog.getWindow().getDecorView().setPadding(0, 0, 0, 0);
        dialogAreYouSure_dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogAreYouSure_dialog.getWindow().setAttributes(layoutParams);
        btn_dialog_area_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogAreYouSure_dialog.dismiss();
                // Confirm routes to login or to the main authentication route.
                if (!SaaSUtils.ISLOGIN) {
                    ARouter.getInstance().build("/Login/VerifyLoginActivity").navigation();
                } else {
                    ARouter.getInstance().build("/home/MainAuthenticationActivity").navigation();
                }
            }
        });
        btn_dialog_area_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogAreYouSure_dialog.dismiss();
            }
        });
    }

    /**
     * Shown when the real-name status is 3. Its setup matches the other two dialogs, and confirm
     * uses the same two routes as the status-1 dialog.
     */
    private void initRealNameFailDialog() {
        AlertDialog.Builder areYouSureBuilder = new AlertDialog.Builder(getContext());
        View dialogAreYouSure = LayoutInflater.from(getContext()).inflate(R.layout.alert_dialog_fail_view1, null, false);
        TextView btn_dialog_area_cancel = dialogAreYouSure.findViewById(R.id.car_dialog_cancel_button);
        TextView btn_dialog_area_confirm = dialogAreYouSure.findViewById(R.id.car_dialog_delete_button);
        areYouSureBuilder.setView(dialogAreYouSure);
        AlertDialog dialogAreYouSure_dialog = areYouSureBuilder.show();
        int width = getContext().getResources().getDisplayMetrics().widthPixels;
        WindowManager.LayoutParams layoutParams = dialogAreYouSure_dialog.getWindow().getAttributes();
        layoutParams.width = (int) (width * 0.7);
        dialogAreYouSure_dialog.getWindow().getDecorView().setPadding(0, 0, 0, 0);
        dialogAreYouSure_dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogAreYouSure_dialog.getWindow().setAttributes(layoutParams);
        btn_dialog_area_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing before navigating closes the dialog before the next screen opens.
                dialogAreYouSure_dialog.dismiss();
                if (!SaaSUtils.ISLOGIN) {
                    ARouter.getInstance().build("/Login/VerifyLoginActivity").navigation();
                } else {
                    ARouter.getInstance().build("/home/MainAuthenticationActivity").navigation();
                }
            }
        });
        btn_dialog_area_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogAreYouSure_dialog.dismiss();
            }
        });
    }
}
