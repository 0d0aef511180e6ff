/*
 * Runs the home screen for food and drink navigation. initView binds the views, and initData asks
 * a presenter for navigation entries. The success callback lays these out as paged grids with
 * indicator dots and starts location updates with this fragment as the listener. Each good
 * location fix updates the address label, points the map and search taps at that fix, stores it in
 * the static LocationConfig fields, and on the first fix builds the three-tab lower pager.
 * onResume reads the label back from LocationConfig; location stops in onStop and is released in
 * onDestroy.
 */
package com.norsarix.omyo.view.fragment;

import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.norsarix.mvp.bean.BaseEntity;
import com.norsarix.mvp.bean.OMYONavigationEntity;
import com.norsarix.mvp.view.BaseMvpFragment;
import com.norsarix.omyo.LocatingTool;
import com.norsarix.omyo.R;
import com.norsarix.omyo.adapter.OMYOGridViewAdapter;
import com.norsarix.omyo.adapter.OMYOViewPagerAdapter;
import com.norsarix.omyo.contract.OMYONavigationContract;
import com.norsarix.omyo.model.OMYONavigationModel;
import com.norsarix.omyo.presenter.OMYONavigationPresenter;
import com.norsarix.omyo.view.activity.OMYOLocationActivity;
import com.norsarix.utils.DisplayUtils;
import com.norsarix.utils.GlideLoadUtils;
import com.norsarix.utils.LocationConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * 吃么 吃喝导航首页
 */
public class OMYOHomeFragment extends BaseMvpFragment<OMYONavigationPresenter> implements OMYONavigationContract.OMYONavigationView, ViewPager.OnPageChangeListener, AMapLocationListener {

    PopupWindow popupWindow;

    /**
     * Used as the request code when onLocationChanged's map-row tap opens the location screen.
     */
    private static final int REQUEST_LOCATION_PERMISSION = 1;
    private ImageView omyoBack, omyoIcon, omyoLocationIcon, omyoLocationBack, omyoFindIm, omyoFlag;
    private TextView omyoLocationTv;
    private LinearLayout omyoFindLl, omyoToMap;
    private ViewPager omyoViewPager;
    private ViewGroup omyoPoints;
    /**
     * Holds one indicator dot per grid page, with the same index as its page, so
     * setImageBackground can restyle the dot of the selected page.
     */
    private ImageView[] ivPoints;
    private List<View> viewPagerList;
    private int currentPage;
    /**
     * Sets the grid cells per page: createView divides the entry count by it to get the page
     * count, and each grid adapter receives it along with its page index.
     */
    private int mPageSize = 10;
    private RelativeLayout omyoRl;
    private int totalPage;
    private CollapsingToolbarLayout omyoCollapsingToolbarLayout;
    private TabLayout omyoTabLayout;
    private ViewPager omyoAllViewPager;
    /**
     * Is filled alongside titleList in the same order, so position i in getItem and getPageTitle
     * gives a fragment and its matching tab title.
     */
    private final ArrayList<Fragment> fragmentList = new ArrayList<>();
    private final List<String> titleList = new ArrayList<>();

    /**
     * These three tab pages are created once with this fragment, so every setViewPager call reuses
     * the same instances.
     */
    RecommendFragment recommendFragment = new RecommendFragment();
    NearbyFragment nearbyFragment = new NearbyFragment();
    AllStoresFragment allStoresFragment = new AllStoresFragment();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_omyo_home;
    }

    @Override
    protected void initView() {
        // These lookups must run before any callback, because onResume and onLocationChanged write
        // to omyoLocationTv directly.
        omyoBack = findViewById(R.id.omyo_back);
        omyoIcon = findViewById(R.id.omyo_icon);
        omyoToMap = findViewById(R.id.omyo_toMap);
        omyoLocationIcon = findViewById(R.id.omyo_location_icon);
        omyoLocationTv = findViewById(R.id.omyo_location_tv);
        omyoLocationBack = findViewById(R.id.omyo_location_back);
        omyoFindLl = findViewById(R.id.omyo_find_ll);
        omyoFindIm = findViewById(R.id.omyo_find_im);
        omyoViewPager = findViewById(R.id.omyo_viewPager);
        omyoPoints = findViewById(R.id.omyo_points);
        omyoRl = findViewById(R.id.omyo_rl);
        omyoCollapsingToolbarLayout = findViewById(R.id.omyo_coll);
        omyoTabLayout = findViewById(R.id.omyo_tabLayout);
        omyoAllViewPager = findViewById(R.id.omyo_all_viewPager);
        omyoFlag = findViewById(R.id.omyo_flag);

        // The icons are remote images loaded through the shared Glide helper into each ImageView,
        // not local drawables.
        GlideLoadUtils.loadImage(getContext(), "https://assets.example/miniProgram/web/mermp/static/Android/transparent_return.png", omyoBack);
        GlideLoadUtils.loadImage(getContext(), "https://assets.example/miniProgram/web/mermp/static/Android/omyo_icon.png", omyoIcon);
        GlideLoadUtils.loadImage(getContext(), "https://assets.example/miniProgram/web/mermp/static/Android/location.png", omyoLocationIcon);
        GlideLoadUtils.loadImage(getContext(), "https://assets.example/miniProgram/web/mermp/static/Android/back_right.png", omyoLocationBack);
        GlideLoadUtils.loadImage(getContext(), "https://assets.example/miniProgram/web/mermp/static/Android/find.png", omyoFindIm);
        GlideLoadUtils.loadImage(getContext(), "https://assets.example/miniProgram/web/mermp/static/Android/flag.png", omyoFlag);

        omyoBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes the whole hosting activity, not just this fragment.
                getActivity().finish();
            }
        });
    }

    /**
     * Builds one GridView per page of mPageSize entries and one dot per page; for example, 23
     * entries give ceil(23 / 10) = 3 pages of 10, 10 and 3 cells, while an empty list gives no
     * pages and no dots.
     */
    private void createView(List<OMYONavigationEntity.DataDTO> data) {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Multiplying by 1.0 forces floating-point division, so Math.ceil rounds a partial last
        // page up; with integer division it would be dropped.
        totalPage = (int) Math.ceil(data.size() * 1.0 / mPageSize);
        viewPagerList = new ArrayList<>();
        for (int i = 0; i < totalPage; i++) {
            // Passes false so the grid is not attached here; the finished list goes to the pager
            // adapter instead.
            GridView gridView = (GridView) inflater.inflate(R.layout.gridview, omyoViewPager, false);
            // 每个gridview对象绑定一个适配器 （给ViewPager添加多个列表子项时，需要绑定适配器）
            gridView.setAdapter(new OMYOGridViewAdapter(getContext(), data, i, mPageSize));
            // 添加gridview到viewPagerList集合中
            viewPagerList.add(gridView);
        }
        //为viewpager绑定适配器
        omyoViewPager.setAdapter(new OMYOViewPagerAdapter(viewPagerList));

        //动态添加指示器 (代表页面) 小圆点
        ivPoints = new ImageView[totalPage];  // 轮播图页面数量
        // Dot 0 starts selected because the pager opens on page 0. The selected dot is 4x4 dp, the
        // others 16x4 dp, all with 12 dp side margins, the same sizes setImageBackground uses.
        for (int i = 0; i < ivPoints.length; i++) {
            ImageView imageView = new ImageView(getContext());
            //设置图片的宽高
            if (i == 0) {
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DisplayUtils.dp2px(getContext(), 4), DisplayUtils.dp2px(getContext(), 4));
                layoutParams.setMargins(DisplayUtils.dp2px(getContext(), 12), 0, DisplayUtils.dp2px(getContext(), 12), 0);
                imageView.setLayoutParams(layoutParams);
                imageView.setBackgroundResource(R.drawable.corner_selection_bg_et);
            } else {
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DisplayUtils.dp2px(getContext(), 16), DisplayUtils.dp2px(getContext(), 4));
                layoutParams.setMargins(DisplayUtils.dp2px(getContext(), 12), 0, DisplayUtils.dp2px(getContext(), 12), 0);
                imageView.setLayoutParams(layoutParams);
                imageView.setBackgroundResource(R.drawable.corner_unselection_bg_et);
            }
            // 把imageView添加到数据
            ivPoints[i] = imageView;
            // 把imageView添加到布局
            omyoPoints.addView(imageView);
        }
        //设置ViewPager的滑动监听
        omyoViewPager.addOnPageChangeListener(this);
    }

    //ViewPager滚动时候调用的方法
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    //ViewPager选中某个页面调用的方法
    @Override
    public void onPageSelected(int position) {
        //先恢复图片默认未选中状态 , 再调用方法修改当前图片为选中的状态
        setImageBackground(position);
        // Records the selected page after the dots are restyled.
        currentPage = position;
    }

    //ViewPager滚动状态改变时候调用的方法
    @Override
    public void onPageScrollStateChanged(int state) {

    }

    //设置在List中得图片
    private void setImageBackground(int selectItem) {
        // Resets every dot, not just the two that changed; for example, selecting page 2 of 3
        // makes dot 2 the 4 dp square and dots 0 and 1 the 16 dp bars.
        for (int i = 0; i < ivPoints.length; i++) {
            if (i == selectItem) {
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DisplayUtils.dp2px(getContext(), 4), DisplayUtils.dp2px(getContext(), 4));
                layoutParams.setMargins(DisplayUtils.dp2px(getContext(), 12), 0, DisplayUtils.dp2px(getContext(), 12), 0);
                ivPoints[i].setLayoutParams(layoutParams);
                ivPoints[i].setBackgroundResource(R.drawable.corner_selection_bg_et);
            } else {
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DisplayUtils.dp2px(getContext(), 16), DisplayUtils.dp2px(getContext(), 4));
                layoutParams.setMargins(DisplayUtils.dp2px(getContext(), 12), 0, DisplayUtils.dp2px(getContext(), 12), 0);
                ivPoints[i].setLayoutParams(layoutParams);
                ivPoints[i].setBackgroundResource(R.drawable.corner_unselection_bg_et);
            }
        }
    }

    /**
     * Clearing both lists first stops a repeat call from adding the three tabs again; titles and
     * fragments are added in matching order because getItem and getPageTitle share a position.
     */
    private void setViewPager() {
        titleList.clear();
        fragmentList.clear();
        titleList.add("推荐");
        titleList.add("附近");
        titleList.add("全部门店");

        fragmentList.add(recommendFragment);
        fragmentList.add(nearbyFragment);
        fragmentList.add(allStoresFragment);

        // The child fragment manager ties the tab pages to this fragment's lifecycle rather than
        // the activity's.
        omyoAllViewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return fragmentList.get(position);
            }

            @Override
            public int getCount() {
                return fragmentList.size();
            }

            @Nullable
            @Override
            public CharSequence getPageTitle(int position) {
                return titleList.get(position);
            }
        });

        omyoAllViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        omyoTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // A limit of 3 with only three pages keeps all the tab pages alive while the user switches
        // between them.
        omyoAllViewPager.setOffscreenPageLimit(3);
        // Creates the tab strip from the adapter set above, taking each label from getPageTitle.
        omyoTabLayout.setupWithViewPager(omyoAllViewPager);
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) { //定位回调

        // Location callbacks are ignored while LocatingTool holds no location option.
        if (LocatingTool.getInstance().mLocationOption != null) {
            // In the AMap location SDK, error code 0 marks a good fix; any other code takes the
            // failure branch.
            if (aMapLocation.getErrorCode() == 0) {
                //可在其中解析amapLocation获取相应内容。
                omyoLocationTv.setText(aMapLocation.getCity() + aMapLocation.getStreet());

                // The tap listeners are replaced on every good fix, and each captures that
                // callback's aMapLocation, so a tap always uses the latest fix.
                omyoToMap.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(getContext(), OMYOLocationActivity.class);
                        intent.putExtra("city", aMapLocation.getCity());
                        intent.putExtra("street", aMapLocation.getStreet());
                        intent.putExtra("longitude", aMapLocation.getLongitude());
                        intent.putExtra("latitude", aMapLocation.getLatitude());
                        startActivityForResult(intent, REQUEST_LOCATION_PERMISSION);
                    }
                });

                omyoFindLl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Opens the search screen by router path with the city and coordinates,
                        // but not the street.
                        ARouter.getInstance().build("/OMYO/OMYOFuzzyQueryActivity")
                                .withString("city", aMapLocation.getCity())
                                .withDouble("longitude", aMapLocation.getLongitude())
                                .withDouble("latitude", aMapLocation.getLatitude())
                                .navigation();
                    }
                });

                // Stored in static fields so onResume and other screens can read the last good fix
                // without a callback.
                LocationConfig.cityName = aMapLocation.getCity();
                LocationConfig.latitude = aMapLocation.getLatitude();
                LocationConfig.longitude = aMapLocation.getLongitude();
                LocationConfig.street = aMapLocation.getStreet();

                // The tabs are set up once, after the first successful fix, once LocationConfig
                // holds the position.
                if (omyoAllViewPager.getAdapter() == null) {
                    setViewPager();
                }

            } else {
                //        定位失败时，可通过ErrCode（错误码）信息来确定失败的原因，errInfo是错误信息，详见错误码表。
                omyoLocationTv.setText("定位中");
                // Logs the SDK's code and message while the label shows the locating text.
                Log.e("AmapError", "location Error, ErrCode:"
                        + aMapLocation.getErrorCode() + ", errInfo:"
                        + aMapLocation.getErrorInfo());
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Joins city and street the same way onLocationChanged does, so returning to the screen
        // shows the last stored fix.
        omyoLocationTv.setText(LocationConfig.cityName + LocationConfig.street);
    }

    @Override
    public void onStop() {
        // Location updates stop whenever the fragment leaves the screen.
        super.onStop();
        //停止定位
        LocatingTool.getInstance().stopLocation();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the location client once the fragment is destroyed.
        LocatingTool.getInstance().destroyLocation();
    }

    @Override
    protected void initData() {
        // The presenter gets this fragment as its view; location only starts inside
        // onOMYONavigationSuccess, so no fix arrives before the navigation data has loaded.
        new OMYONavigationPresenter(new OMYONavigationModel(), this).OMYONavigationContractPresenter();
    }

    @Override
    public void onOMYONavigationSuccess(BaseEntity baseEntity) {

        // This cast relies on the presenter passing an OMYONavigationEntity.
        List<OMYONavigationEntity.DataDTO> data = ((OMYONavigationEntity) baseEntity).getData();
        //获取定位信息
        LocatingTool.getInstance().initPosition(getContext().getApplicationContext());
        //设置监听 实现定位回调
        LocatingTool.getInstance().mLocationClient.setLocationListener(this);


        //当数据集数量小于等于5时，不需要圆点显示，目录ImageView需要向上延伸
        //当数据集数量大于5时，目录ImageView高度正常显示，圆点需要显示
        if (data.size() <= 5) {
            // Replaces the container's layout params with fixed values: 90 dp high, 12 dp side
            // margins and a 146 dp top margin.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils.dp2px(getContext(), 90));
            layoutParams.setMargins(DisplayUtils.dp2px(getContext(), 12), DisplayUtils.dp2px(getContext(), 146), DisplayUtils.dp2px(getContext(), 12), DisplayUtils.dp2px(getContext(), 0));
            omyoRl.setLayoutParams(layoutParams);
            omyoPoints.setVisibility(View.GONE);
        }

        // Runs for any entry count; with 5 or fewer entries it still builds one page and one dot,
        // inside the hidden dot container.
        createView(data);
    }

}
