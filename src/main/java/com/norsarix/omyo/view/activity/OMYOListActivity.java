/*
 * Shows merchants for one category, with a first tab for the whole category and one tab per
 * sub-category, each tab holding its own pull-to-load list. initView reads the intent extras,
 * builds the header and the two popups, and asks the presenter for the sub-categories.
 * refreshClassify then builds one page per tab and starts location. The first location fix sends
 * the first-page request for tab 0, and each refreshFirst or failFirst callback sends the request
 * for the next tab, so tabs fill one after another. Per-tab state sits in parallel lists indexed
 * by tab position, and the sort popup and a location chosen on the location screen both clear that
 * state and restart the chain.
 */
package com.norsarix.omyo.view.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.google.android.material.tabs.TabLayout;
import com.norsarix.mvp.api.ApiAppId;
import com.norsarix.mvp.bean.BaseEntity;
import com.norsarix.mvp.bean.IntegerEntity;
import com.norsarix.mvp.bean.OMYOMerchantListClassifyEntity;
import com.norsarix.mvp.bean.OMYOMerchantListEntity;
import com.norsarix.mvp.bean.SortListBean;
import com.norsarix.mvp.view.BaseMvpActivity;
import com.norsarix.omyo.R;
import com.norsarix.omyo.adapter.MerchantListAdapter;
import com.norsarix.omyo.adapter.OMYOSortTabAdapter;
import com.norsarix.omyo.adapter.ViewPageAdapter;
import com.norsarix.omyo.contract.MerchantListContract;
import com.norsarix.omyo.listener.OmyoRecyclerItemClickListener;
import com.norsarix.omyo.model.MerchantListModel;
import com.norsarix.omyo.presenter.MerchantListPresenter;
import com.norsarix.omyo.seekbar.OnRangeChangedListener;
import com.norsarix.omyo.seekbar.RangeSeekBar;
import com.norsarix.omyo.view.decoration.MerchantListItemDecoration;
import com.norsarix.utils.DisplayUtils;
import com.norsarix.utils.GlideLoadUtils;
import com.norsarix.utils.LocationConfig;
import com.norsarix.utils.StatusBarUtils;
import com.norsarix.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the view callbacks that MerchantListPresenter calls with results: refreshClassify and
 * failClassify for sub-categories, refreshFirst and failFirst for first pages, and refresh and
 * fail for later pages.
 */
public class OMYOListActivity extends BaseMvpActivity<MerchantListPresenter> implements MerchantListContract.MerchantListIView {
    /**
     * Root layout of each tab's page, indexed by tab position; the ViewPager adapter shows these,
     * and empty tabs get their children swapped for a placeholder.
     */
    private List<LinearLayout> linearLayoutList = new ArrayList<>();
    /**
     * Per tab, the original children saved when a first page came back empty and the placeholder
     * replaced them; restorePageViews puts them back and removes the entry.
     */
    private SparseArray<List<View>> hiddenPageViews = new SparseArray<>();
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private List<SortListBean> sortList = new ArrayList<>();
    private PopupWindow popupWindow;
    private PopupWindow sortPopupWindow;
    /**
     * First page number sent with every first-page request; it is never reassigned here, so later
     * pages for each tab start at pageNum + 1 = 2.
     */
    private int pageNum = 1;
    private int pageSize = 20;
    private TextView startTime;
    private TextView endTime;
    /**
     * Sub-category ids in server order; tab k (k ≥ 1) shows categoryIdList[k - 1], because tab 0
     * uses id_2.
     */
    private List<String> categoryIdList;
    private String id_2;
    private int tabIndex = 0;
    /**
     * Tab whose load-more request is in flight; refresh and fail use it to find the adapter and
     * footer to update, so a second pull on another tab before the first answers would redirect
     * the result.
     */
    private int loadMoreTabIndex = 0;
    /**
     * Position of the tab whose first-page answer is awaited; it advances as each first-page
     * request is sent and is reset to 0 when the whole chain restarts.
     */
    private int tabIndexDefault = 0;
    /**
     * Next page number to request per tab, one entry per tab including tab 0; it grows only when a
     * load-more page returns data.
     */
    private List<IntegerEntity> pageIndexList;
    private String city;
    private String longitude;
    private String latitude;
    private int pos;
    private int colorNormal;
    private List<String> searchBgColorList;
    private List<String> topColorList;
    private List<String> mainColorList;
    private ImageView back;
    private ImageView locationImg;
    private ImageView rightBack;
    private TextView locationText;
    private View topView;
    /**
     * True until the first refreshFirst or failFirst, so only location callbacks before that point
     * send the first-page request.
     */
    private boolean firstOpen = true;
    private RelativeLayout searchRela;
    private RangeSeekBar seekBar;
    private String name;
    private String RECOMMEND_OPERATE_DATE = "recommendOperateDate";
    private String DISTANCE = "distance";
    private String SALES_VOLUME = "salesVolume";
    /**
     * Sort keys in the same order as the three labels in the sort popup, so a clicked row position
     * indexes straight into this array.
     */
    private String[] rank = {RECOMMEND_OPERATE_DATE, SALES_VOLUME, DISTANCE};
    private String ASC = "asc";
    private String DESC = "desc";
    /**
     * Adapter per tab, parallel to linearLayoutList and smartRefreshLayoutList.
     */
    private List<MerchantListAdapter> merchantListAdapterList = new ArrayList<>();
    private List<SmartRefreshLayout> smartRefreshLayoutList = new ArrayList<>();
    private MerchantListPresenter mMerchantListPresenter;

    /**
     * Merchant rows per tab, appended in tab order by the first-page chain; refreshFirst relies on
     * its size being tabIndexDefault + 1 right after each add, which holds because it is cleared
     * whenever tabIndexDefault goes back to 0.
     */
    private List<List<OMYOMerchantListEntity.DataBean>> mDataList = new ArrayList<>();
    /**
     * Gate for opening the location screen; it is cleared on click and set again only when the
     * first-page chain reaches its last tab.
     */
    private boolean onLocationClick = true;
    /**
     * Sort label of each tab's page; leftTextIndex is the tab whose label opened the sort popup
     * and gets the chosen label.
     */
    private List<TextView> leftTextList;
    private int leftTextIndex = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_omyolist;
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        name = intent.getStringExtra("name");
        id_2 = intent.getStringExtra("id");
        pos = intent.getIntExtra("pos", 0);
        // The "color" extra is one-based and picks an entry in the three nine-entry color lists,
        // so "3" gives index 2; a value outside 1 to 9 fails on the list lookups below.
        colorNormal = Integer.parseInt(intent.getStringExtra("color")) - 1;
        // The color lists must exist before initFindId, which reads them while styling the header.
        initList();
        initFindId();
        mMerchantListPresenter = new MerchantListPresenter(new MerchantListModel(), this);
        // The client is created here but not started; startLocation runs at the end of
        // refreshClassify, after the tab pages exist for the location callback's first-page result
        // to land in.
        mLocationClient = new AMapLocationClient(getApplicationContext());
        mLocationClient.setLocationListener(mLocationListener);
        mLocationClient.setLocationOption(mLocationOption);
        // The whole screen waits on this answer: refreshClassify builds the tabs, and failClassify
        // only shows a toast, so location never starts on failure.
        mMerchantListPresenter.requestMerchantListClassify(id_2);
        StatusBarUtils.setTranslucentStatus(this);
        click();
    }

    /**
     * Fills three parallel color lists, each with nine entries at the same positions: the header
     * gradient top, the search box fill, and the main accent used for strokes, text, the seek bar
     * and indicators.
     */
    private void initList() {
        topColorList = new ArrayList<>();
        topColorList.add("#FFCBC0");
        topColorList.add("#CEF8D4");
        topColorList.add("#FFE9E0");
        topColorList.add("#DCE2FF");
        topColorList.add("#D8EAFF");
        topColorList.add("#DAFDFF");
        topColorList.add("#FFF5D3");
        topColorList.add("#FFDFEB");
        topColorList.add("#EEE1FF");
        searchBgColorList = new ArrayList<>();
        searchBgColorList.add("#FFEEEA");
        searchBgColorList.add("#EAFFED");
        searchBgColorList.add("#FFEEEB");
        searchBgColorList.add("#EDF1FF");
        searchBgColorList.add("#EDF5FF");
        searchBgColorList.add("#EDFEFF");
        searchBgColorList.add("#FFF6D4");
        searchBgColorList.add("#FFEEF3");
        searchBgColorList.add("#F8F2FF");
        mainColorList = new ArrayList<>();
        mainColorList.add("#FC4C4C");
        mainColorList.add("#3AD64D");
        mainColorList.add("#FC5D3A");
        mainColorList.add("#305BFD");
        mainColorList.add("#298CFF");
        mainColorList.add("#5DE4EE");
        mainColorList.add("#FDC913");
        mainColorList.add("#FE5183");
        mainColorList.add("#8E49F6");
    }

    private void click() {
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    private void initFindId() {
        back = findViewById(R.id.omyo_list_back);
        locationImg = findViewById(R.id.location_img);
        rightBack = findViewById(R.id.omyo_list_right_back);
        locationText = findViewById(R.id.location_text);
        topView = findViewById(R.id.top_view);
        ImageView searchImg = findViewById(R.id.omyo_list_search_img);
        tabLayout = findViewById(R.id.omyo_list_tab_layout);
        viewPager = findViewById(R.id.omyo_list_view_pager);
        TextView title_name = findViewById(R.id.title_name);
        searchRela = findViewById(R.id.search_rela);
        title_name.setText(name);
        // The header fades from the chosen top color down to white.
        int[] colors = {Color.parseColor(topColorList.get(colorNormal)), Color.parseColor("#FFFFFF")};
        GradientDrawable gd = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);
        topView.setBackground(gd);
        // mutate gives this screen its own copy of the drawable, so the stroke and fill set here
        // stay off other views built from the same resource.
        GradientDrawable gradientDrawable1 = (GradientDrawable) getDrawable(R.drawable.omyo_list_search_bg).mutate();
        // Adds a 0.5dp border in the accent color around the search box.
        gradientDrawable1.setStroke(DisplayUtils.dp2pxf(this, 0.5f), Color.parseColor(mainColorList.get(colorNormal)));
        gradientDrawable1.setColor(Color.parseColor(searchBgColorList.get(colorNormal)));
        searchRela.setBackground(gradientDrawable1);
        GlideLoadUtils.loadImageFitCenter(this, "https://static.example/miniProgram/web/mermp/static/Android/back.png", back);
        GlideLoadUtils.loadImageFitCenter(this, "https://static.example/miniProgram/web/mermp/static/Android/location.png", locationImg);
        GlideLoadUtils.loadImageFitCenter(this, "https://static.example/miniProgram/web/mermp/static/Android/back_right.png", rightBack);
        GlideLoadUtils.loadImageFitCenter(this, "https://static.example/miniProgram/web/mermp/static/Android/find.png", searchImg);
        // Filter popup content: a range seek bar over the minutes of a day with start and end
        // labels plus reset and confirm buttons.
        View inflate = LayoutInflater.from(this).inflate(R.layout.screen_popupwindow, null, false);
        seekBar = inflate.findViewById(R.id.seekbar);
        startTime = inflate.findViewById(R.id.start_time);
        endTime = inflate.findViewById(R.id.end_time);
        startTime.setTextColor(Color.parseColor(mainColorList.get(colorNormal)));
        endTime.setTextColor(Color.parseColor(mainColorList.get(colorNormal)));
        seekBar.setProgress(0f, 100f);
        // Values are minutes since midnight, 0 to 1439, which the listener below writes as
        // hours:minutes, so 1439 becomes 23:59.
        seekBar.setRange(0, 1439);
        seekBar.setProgressColor(Color.parseColor(mainColorList.get(colorNormal)));
        seekBar.setOnRangeChangedListener(new OnRangeChangedListener() {
            @Override
            public void onRangeChanged(RangeSeekBar view, float min, float max, boolean isFromUser) {
                // Both ends are truncated to whole minutes before formatting.
                int startV = (int) min;
                Log.e("vup lks", "" + startV + isFromUser);
                int endV = (int) max;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Minutes are padded to two digits but hours are not: startV = 65 gives 65
                        // / 60 = 1 and 65 % 60 = 5, a one-digit remainder, so the label reads
                        // "1:05"; updateString pads the hour later when the value is sent.
                        if (String.valueOf(startV % 60).length() == 1) {
                            startTime.setText(startV / 60 + ":0" + String.valueOf(startV % 60));
                        } else {
                            startTime.setText(startV / 60 + ":" + String.valueOf(startV % 60));
                        }
                        if (String.valueOf(endV % 60).length() == 1) {
                            endTime.setText(endV / 60 + ":0" + String.valueOf(endV % 60));
                        } else {
                            endTime.setText(endV / 60 + ":" + String.valueOf(endV % 60));
                        }
                    }
                });
            }

            @Override
            public void onStartTrackingTouch(RangeSeekBar view, boolean isLeft) {

            }

            @Override
            public void onStopTrackingTouch(RangeSeekBar view, boolean isLeft) {

            }
        });
        TextView restTime = inflate.findViewById(R.id.reset_time);
        TextView confirmTime = inflate.findViewById(R.id.confirm_time);
        GradientDrawable gradientDrawable = (GradientDrawable) getDrawable(R.drawable.omyo_list_search_bg).mutate();
        gradientDrawable.setColor(Color.parseColor(mainColorList.get(colorNormal)));
        confirmTime.setBackground(gradientDrawable);
        restTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Puts the selection back to the full 0 to 1439 range.
                        seekBar.setProgress(0, 1439);
                    }
                });
            }
        });
        confirmTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Confirm only closes the popup; the chosen times stay in the start and end
                // labels, which every list request reads.
                popupWindow.dismiss();
            }
        });
        // Full-width popup 166dp tall; it is shown 25dp below the tab bar by the filter click
        // handlers.
        popupWindow = new PopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils.dp2px(this, 166));
        popupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.omyo_list_top_bg));
        popupWindow.setContentView(inflate);
        popupWindow.setAnimationStyle(R.style.pop_animation);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        //-----
        View sortPopupView = LayoutInflater.from(this).inflate(R.layout.sort_popupwindow, null, false);
        // Sort popup content: a three-row list whose row positions match the entries of rank.
        RecyclerView sortRecycler = sortPopupView.findViewById(R.id.sort_recycler);
        // This local list of labels shadows the sortList field, which is why the click handler
        // below writes the field through OMYOListActivity.this.sortList.
        List<String> sortList = new ArrayList<>();
        sortList.add("综合排序");
        sortList.add("销量优先");
        sortList.add("距离优先");
        OMYOSortTabAdapter omyoSortTabAdapter = new OMYOSortTabAdapter(this, sortList, "");
        sortRecycler.setAdapter(omyoSortTabAdapter);
        // Scrolling is switched off so the short list stays fixed inside the popup.
        sortRecycler.setLayoutManager(new LinearLayoutManager(this, OrientationHelper.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        omyoSortTabAdapter.setOnItemClickListener(new OmyoRecyclerItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View view, int position) {
                // Marks the clicked row as selected and redraws the rows so the highlight moves.
                omyoSortTabAdapter.setmPosition(position);
                omyoSortTabAdapter.notifyDataSetChanged();
                OMYOListActivity.this.sortList.clear();
                // The request sort becomes the single key for the clicked row, always ascending;
                // row 1 gives SALES_VOLUME with ASC.
                OMYOListActivity.this.sortList.add(new SortListBean(rank[position], ASC));
                if (sortPopupWindow != null) {
                    sortPopupWindow.dismiss();
                }
                // Only the label of the tab that opened the popup is changed, using the local
                // label list.
                leftTextList.get(leftTextIndex).setText(sortList.get(position));
                // Restarting the chain: tabIndexDefault back to 0, rows cleared and every tab's
                // next page back to 2, so the refreshFirst callbacks rebuild all tabs from tab 0
                // with the new sort.
                tabIndexDefault = 0;
                mDataList.clear();
                for (int i = 0; i < pageIndexList.size(); i++) {
                    pageIndexList.get(i).setIndex(pageNum + 1);
                }
                // The chain always restarts with id_2 for tab 0; refreshFirst and failFirst then
                // walk categoryIdList.
                mMerchantListPresenter.requestMerchantListFirst(ApiAppId.AppId, city, longitude, latitude, OMYOListActivity.this.sortList, updateString(startTime.getText().toString()), updateString(endTime.getText().toString()), OMYOListActivity.this.id_2, pageNum, pageSize);
            }
        });
        // Set up like the filter popup but showing the sort list, since setContentView below
        // replaces the content passed to the constructor.
        sortPopupWindow = new PopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils.dp2px(this, 166));
        sortPopupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.omyo_list_top_bg));
        sortPopupWindow.setContentView(sortPopupView);
        sortPopupWindow.setAnimationStyle(R.style.pop_animation);
        sortPopupWindow.setFocusable(true);
        sortPopupWindow.setOutsideTouchable(true);
    }

    /**
     * 声明AMapLocationClient类对象
     */
    public AMapLocationClient mLocationClient = null;
    /**
     * 声明定位回调监听器
     */
    AMapLocationListener mLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            // A null fix or a non-zero error code is only logged, so no list request is sent and
            // the location text stays unset until a later good fix.
            if (null != aMapLocation) {
                if (aMapLocation.getErrorCode() == 0) {
                    Log.e("AmapError", aMapLocation.getAoiName());
                    // The city always comes from the live fix, even when LocationConfig holds a
                    // saved position for the coordinates.
                    city = aMapLocation.getCity();
                    if (firstOpen) {
                        // A position saved in LocationConfig, marked by a non-empty cityName,
                        // takes priority over the fix for the coordinates sent with requests.
                        if (TextUtils.isEmpty(LocationConfig.cityName)) {
                            longitude = String.valueOf(aMapLocation.getLongitude());
                            latitude = String.valueOf(aMapLocation.getLatitude());
                        } else {
                            longitude = String.valueOf(LocationConfig.longitude);
                            latitude = String.valueOf(LocationConfig.latitude);
                        }
                        // The first load sorts by RECOMMEND_OPERATE_DATE ascending; the sort popup
                        // and a new location replace this list later.
                        sortList.add(new SortListBean(RECOMMEND_OPERATE_DATE, ASC));
                        // Starts the first-page chain for tab 0 with id_2; each refreshFirst or
                        // failFirst sends the next tab's request.
                        mMerchantListPresenter.requestMerchantListFirst(ApiAppId.AppId, aMapLocation.getCity(), longitude, latitude, sortList, updateString(startTime.getText().toString()), updateString(endTime.getText().toString()), id_2, pageNum, pageSize);
                    }
                    // The location text and its click handler are set on every successful fix, so
                    // the handler always carries the latest fix.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (TextUtils.isEmpty(LocationConfig.cityName)) {
                                locationText.setText(aMapLocation.getCity() + aMapLocation.getStreet());
                            } else {
                                locationText.setText(LocationConfig.cityName + LocationConfig.street);
                            }
                            locationText.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // onLocationClick blocks repeated opens; it becomes true again
                                    // only when the first-page chain finishes, and until then a
                                    // click shows a toast.
                                    if (onLocationClick) {
                                        onLocationClick = false;
                                        Intent intent = new Intent(OMYOListActivity.this, OMYOLocationActivity.class);
                                        intent.putExtra("city", aMapLocation.getCity());
                                        intent.putExtra("street", aMapLocation.getStreet());
                                        intent.putExtra("longitude", aMapLocation.getLongitude());
                                        intent.putExtra("latitude", aMapLocation.getLatitude());
                                        // Request code 1 matches the check in onActivityResult,
                                        // which acts only on result code 2.
                                        startActivityForResult(intent, 1);
                                    } else {
                                        ToastUtils.makeToast(OMYOListActivity.this, "请勿频繁操作~");
                                    }
                                }
                            });
                        }
                    });
                    // The search box is wired here, not in initView, because the search screen
                    // needs the city and coordinates of a fix; before the first good fix it does
                    // nothing.
                    searchRela.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ARouter.getInstance().build("/OMYO/OMYOFuzzyQueryActivity")
                                    .withString("city", aMapLocation.getCity())
                                    .withDouble("longitude", aMapLocation.getLongitude())
                                    .withDouble("latitude", aMapLocation.getLatitude())
                                    .navigation();
                        }
                    });
                } else {
                    //显示错误信息，ErrCode是错误码，errInfo是错误信息
                    Log.e("AmapError", "location Error, ErrCode:"
                            + aMapLocation.getErrorCode() + ", errInfo:"
                            + aMapLocation.getErrorInfo());
                }
            } else {
                Log.e("AmapError", "null");
            }
        }
    };
    /**
     * 声明AMapLocationClientOption对象
     */
    public AMapLocationClientOption mLocationOption = getDefaultOption();

    /**
     * 默认的定位参数
     */
    private AMapLocationClientOption getDefaultOption() {
        AMapLocationClientOption mOption = new AMapLocationClientOption();
        mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);//设置定位模式为高精度模式
        mOption.setGpsFirst(false);//设置是否gps优先
        mOption.setHttpTimeOut(30000);//设置网络请求超时时间
        // Not a one-shot fix: with setOnceLocation(false) and this 200000 ms interval the listener
        // keeps getting fixes, and firstOpen stops later ones from reloading the list.
        mOption.setInterval(200000);//设置定位间隔
        mOption.setNeedAddress(true);//设置是否返回逆地理地址信息
        mOption.setOnceLocation(false);//设置是否单次定位
        mOption.setOnceLocationLatest(false);//设置是否等待wifi刷新
        // setLocationProtocol is a static call, so it sets the protocol for the location client
        // class as a whole rather than only for mOption.
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);//设置网络请求的协议
        mOption.setSensorEnable(false);//设置是否使用传感器
        mOption.setWifiScan(true); //设置是否开启wifi扫描
        mOption.setLocationCacheEnable(true); //设置是否使用缓存定位
        return mOption;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the location client so no more fixes reach this Activity's listener once it is
        // destroyed.
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
            mLocationClient = null;
        }
    }

    /**
     * A failed load-more only closes the footer of the tab that sent it.
     */
    @Override
    public void fail(Throwable throwable) {
        smartRefreshLayoutList.get(loadMoreTabIndex).finishLoadMore(false);
    }

    /**
     * Load-more result. It goes to the tab whose load-more sent the request (loadMoreTabIndex). That tab's page index
     * advances only on a non-empty page, so an empty page is requested again on the next pull.
     */
    @Override
    public void refresh(BaseEntity baseEntity) {
        // The cast assumes the presenter passes an OMYOMerchantListEntity for load-more results.
        OMYOMerchantListEntity listEntity = (OMYOMerchantListEntity) baseEntity;
        if (listEntity.getData() != null && !listEntity.getData().isEmpty()) {
            // Example: tab 2 starts at page 2; a page with rows moves it to 3 and appends those
            // rows after the first page's rows.
            pageIndexList.get(loadMoreTabIndex).setIndex(pageIndexList.get(loadMoreTabIndex).getIndex() + 1);
            mDataList.get(loadMoreTabIndex).addAll(listEntity.getData());
            merchantListAdapterList.get(loadMoreTabIndex).setData(mDataList.get(loadMoreTabIndex));
            merchantListAdapterList.get(loadMoreTabIndex).notifyDataSetChanged();
        }
        // The footer closes whether or not rows came back.
        smartRefreshLayoutList.get(loadMoreTabIndex).finishLoadMore();
    }

    /**
     * Answer for the first page of tab tabIndexDefault. It fills that tab, then sends the
     * first-page request for the next sub-category and advances tabIndexDefault. With two
     * sub-categories: the id_2 answer fills tab 0 and requests categoryIdList[0]; that answer
     * fills tab 1 and requests categoryIdList[1]; that answer fills tab 2, and since 2 equals the
     * list size the chain stops and location clicks are allowed again.
     */
    @Override
    public void refreshFirst(BaseEntity baseEntity) {
        // Any answer ends the first-open phase, so later location fixes no longer start a chain.
        firstOpen = false;
        OMYOMerchantListEntity merchantListEntity = (OMYOMerchantListEntity) baseEntity;
        Log.e("sdasdasfdsssssssss", tabIndexDefault + "---" + categoryIdList.size());
        if (merchantListEntity.getData() != null && !merchantListEntity.getData().isEmpty()) {
            List<OMYOMerchantListEntity.DataBean> dataBeans = merchantListEntity.getData();
            mDataList.add(dataBeans);
            // A tab that showed the empty placeholder on an earlier run gets its list views back
            // before the new rows are set.
            restorePageViews(tabIndexDefault);
            // mDataList.get(tabIndexDefault) is the list just added, because mDataList holds
            // exactly one entry per finished tab.
            merchantListAdapterList.get(tabIndexDefault).setData(mDataList.get(tabIndexDefault));
            merchantListAdapterList.get(tabIndexDefault).notifyDataSetChanged();
            // The check runs before the increment because categoryIdList is shifted one place from
            // the tabs: the id at position tabIndexDefault belongs to tab tabIndexDefault + 1.
            if (tabIndexDefault < categoryIdList.size()) {
                mMerchantListPresenter.requestMerchantListFirst(ApiAppId.AppId, city, longitude, latitude, OMYOListActivity.this.sortList, updateString(startTime.getText().toString()), updateString(endTime.getText().toString()), categoryIdList.get(tabIndexDefault), pageNum, pageSize);
                tabIndexDefault++;
            } else {
                onLocationClick = true;
            }
        } else {
            // An empty placeholder entry keeps mDataList aligned with tab positions even when a
            // tab has no rows.
            mDataList.add(new ArrayList<OMYOMerchantListEntity.DataBean>());
            LinearLayout nullLayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.omyo_list_null_layout, null);
            // Children are saved only once, so a tab that comes back empty again does not save the
            // placeholder in place of its real views.
            if (hiddenPageViews.get(tabIndexDefault) == null) {
                List<View> pageViews = new ArrayList<>();
                for (int i = 0; i < linearLayoutList.get(tabIndexDefault).getChildCount(); i++) {
                    pageViews.add(linearLayoutList.get(tabIndexDefault).getChildAt(i));
                }
                hiddenPageViews.put(tabIndexDefault, pageViews);
            }
            // The list page is swapped for the empty-state layout; restorePageViews reverses this
            // on a later non-empty answer.
            linearLayoutList.get(tabIndexDefault).removeAllViews();
            linearLayoutList.get(tabIndexDefault).addView(nullLayout);
            // Continues the chain just as the non-empty branch does, so one empty tab does not
            // stop the tabs after it.
            if (tabIndexDefault < categoryIdList.size()) {
                mMerchantListPresenter.requestMerchantListFirst(ApiAppId.AppId, city, longitude, latitude, OMYOListActivity.this.sortList, updateString(startTime.getText().toString()), updateString(endTime.getText().toString()), categoryIdList.get(tabIndexDefault), pageNum, pageSize);
                tabIndexDefault++;
            } else {
                onLocationClick = true;
            }
        }
    }

    /**
     * A failed first-page request leaves its tab empty and the chain continues with the next tab.
     */
    @Override
    public void failFirst(Throwable throwable) {
        firstOpen = false;
        // The placeholder keeps mDataList aligned, but the tab's views and adapter are left as
        // they were.
        mDataList.add(new ArrayList<OMYOMerchantListEntity.DataBean>());
        if (tabIndexDefault < categoryIdList.size()) {
            mMerchantListPresenter.requestMerchantListFirst(ApiAppId.AppId, city, longitude, latitude, OMYOListActivity.this.sortList, updateString(startTime.getText().toString()), updateString(endTime.getText().toString()), categoryIdList.get(tabIndexDefault), pageNum, pageSize);
            tabIndexDefault++;
        } else {
            onLocationClick = true;
        }
    }

    /**
     * Builds the tabs from the sub-category answer: one "全部" tab first, then one per sub-category
     * in server order. Every per-tab list gets one entry per tab in the same order, and location
     * starts at the end because the location callback sends the first list request.
     */
    @Override
    public void refreshClassify(BaseEntity baseEntity) {
        OMYOMerchantListClassifyEntity merchantListClassifyEntity = (OMYOMerchantListClassifyEntity) baseEntity;
        categoryIdList = new ArrayList<>();
        pageIndexList = new ArrayList<>();
        List<String> titleList = new ArrayList<>();
        titleList.add("全部");
        // Tab 0's next page starts at pageNum + 1 = 2, like every sub-category tab added below.
        pageIndexList.add(new IntegerEntity(pageNum + 1));
        // With no sub-categories only tab 0 is built; categoryIdList stays empty, so the first
        // refreshFirst ends the chain at once.
        if (merchantListClassifyEntity.getData() != null && !merchantListClassifyEntity.getData().isEmpty()) {
            for (int i = 0; i < merchantListClassifyEntity.getData().size(); i++) {
                categoryIdList.add(merchantListClassifyEntity.getData().get(i).getId());
                pageIndexList.add(new IntegerEntity(pageNum + 1));
                titleList.add(merchantListClassifyEntity.getData().get(i).getClassifyName());
            }
        }
        //加载更多触发事件
        List<TextView> textViewList = new ArrayList<>();
        leftTextList = new ArrayList<>();
        for (int i = 0; i < titleList.size(); i++) {
            // Inflated without a parent; the ViewPager adapter attaches each page.
            LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.omyo_list_data_layout, null);
            ImageView leftImg = linearLayout.findViewById(R.id.left_icon);
            ImageView rightImg = linearLayout.findViewById(R.id.right_icon);
            SmartRefreshLayout smartLayout = linearLayout.findViewById(R.id.smart_layout);
            smartRefreshLayoutList.add(smartLayout);
            TextView rightText = linearLayout.findViewById(R.id.right_title);
            TextView leftText = linearLayout.findViewById(R.id.left_title);
            GlideLoadUtils.loadImageFitCenter(this, "https://static.example/miniProgram/web/mermp/static/Android/merchant_list_bottom.png", leftImg);
            GlideLoadUtils.loadImageFitCenter(this, "https://static.example/miniProgram/web/mermp/static/Android/screen.png", rightImg);
            RecyclerView recyclerView = linearLayout.findViewById(R.id.data_recycler);
            // Each adapter starts empty; refreshFirst and refresh hand it the tab's rows from
            // mDataList.
            MerchantListAdapter merchantListAdapter = new MerchantListAdapter(this, new ArrayList<OMYOMerchantListEntity.DataBean>());
            merchantListAdapterList.add(merchantListAdapter);
            recyclerView.setLayoutManager(new LinearLayoutManager(this, OrientationHelper.VERTICAL, false));
            recyclerView.setAdapter(merchantListAdapter);
            recyclerView.addItemDecoration(new MerchantListItemDecoration(DisplayUtils.dp2px(this, 6)));
            textViewList.add(rightText);
            leftTextList.add(leftText);
            smartLayout.setRefreshHeader(new ClassicsHeader(this));
            smartLayout.setRefreshFooter(new ClassicsFooter(this));
            linearLayoutList.add(linearLayout);
        }
        ViewPageAdapter viewPageAdapter = new ViewPageAdapter(linearLayoutList, titleList);
        viewPager.setAdapter(viewPageAdapter);
        // Marks the first page as selected when the pager is first shown.
        linearLayoutList.get(0).setSelected(true);
        // This one drawable colors the indicator of every selected tab's custom view.
        GradientDrawable gradientDrawable1 = (GradientDrawable) getDrawable(R.drawable.omyo_shape_indicator_radius);
        gradientDrawable1.setColor(Color.parseColor(mainColorList.get(colorNormal)));
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The old custom view is dropped before a new bold one is built, and
                // onTabUnselected drops it too, so only the selected tab shows the custom view and
                // indicator.
                tab.setCustomView(null);
                RelativeLayout view = (RelativeLayout) LayoutInflater.from(OMYOListActivity.this).inflate(R.layout.tab_text_layout, null, false);
                TextView textView = view.findViewById(R.id.text_view_tab);
                View viewTab = view.findViewById(R.id.omyo_indicator_view);
                viewTab.setBackground(gradientDrawable1);
                textView.setTextColor(Color.parseColor("#333333"));
                textView.setTextSize(16);
                textView.setText(tab.getText());
                textView.getPaint().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tab.setCustomView(view);
                if (seekBar != null) {
                    // Switching tabs puts the time filter back to the full day, 0 to 1439 minutes.
                    seekBar.setProgress(0f, 1439f);
                }
                // tabIndex records the selected tab.
                tabIndex = tab.getPosition();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                tab.setCustomView(null);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // Creates the tabs from the pager adapter's titles; the listener is added first so the
        // initial selection goes through onTabSelected too.
        tabLayout.setupWithViewPager(viewPager);
        //筛选
        for (int i = 0; i < textViewList.size(); i++) {
            textViewList.get(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The isShowing check stops a second tap from showing the popup again while it
                    // is open.
                    if (popupWindow != null && !popupWindow.isShowing()) {
                        popupWindow.showAsDropDown(tabLayout, 0, DisplayUtils.dp2px(OMYOListActivity.this, 25));
                    }
                }
            });
        }
        //排序
        for (int i = 0; i < leftTextList.size(); i++) {
            final int k = i;
            leftTextList.get(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Remembers which tab opened the sort popup, so the chosen label is written to
                    // that tab only.
                    leftTextIndex = k;
                    if (sortPopupWindow != null && !sortPopupWindow.isShowing()) {
                        sortPopupWindow.showAsDropDown(tabLayout, 0, DisplayUtils.dp2px(OMYOListActivity.this, 25));
                    }
                }
            });
        }

        for (int i = 0; i < smartRefreshLayoutList.size(); i++) {
            final int k = i;
            smartRefreshLayoutList.get(i).setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(RefreshLayout refreshLayout) {
                    // Pull-to-refresh only closes the header; rows are reloaded by the chain
                    // started from sorting or a new location.
                    smartRefreshLayoutList.get(k).finishRefresh();
                }
            });
            smartRefreshLayoutList.get(i).setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore(RefreshLayout refreshLayout) {
                    loadMoreTabIndex = k;
                    // Tab 0 ("全部") sends the screen's category id_2, and tab k sends categoryIdList[k - 1].
                    if (k == 0) {
                        // Requests the tab's stored next page with the current sort, time window
                        // and location; the answer comes to refresh or fail.
                        mMerchantListPresenter.requestMerchantList(ApiAppId.AppId, city, longitude, latitude, sortList, updateString(startTime.getText().toString()), updateString(endTime.getText().toString()), id_2, pageIndexList.get(k).getIndex(), pageSize);
                    } else {
                        mMerchantListPresenter.requestMerchantList(ApiAppId.AppId, city, longitude, latitude, sortList, updateString(startTime.getText().toString()), updateString(endTime.getText().toString()), categoryIdList.get(k - 1), pageIndexList.get(k).getIndex(), pageSize);
                    }
                    // The footer closes when the page arrives, in refresh or fail.
                }

            });
        }
        mLocationClient.startLocation();
    }

    @Override
    public void failClassify(Throwable throwable) {
        Toast.makeText(this, "" + throwable.getMessage(), Toast.LENGTH_SHORT).show();
    }

    /**
     * Pads a one-digit hour to two digits for requests: "9:05" becomes "09:05", while "12:30" is
     * returned unchanged. The split is on the colon, so text without one is treated as a single
     * part.
     */
    private String updateString(String s) {
        String[] parts = s.split("[:]");
        if (parts[0].length() == 1) {
            return "0" + s;
        }
        return s;
    }

    /**
     * Puts back the views that refreshFirst swapped out for the placeholder; tabs with nothing
     * saved are left untouched.
     */
    private void restorePageViews(int index) {
        List<View> pageViews = hiddenPageViews.get(index);
        if (pageViews != null) {
            hiddenPageViews.remove(index);
            linearLayoutList.get(index).removeAllViews();
            for (View view : pageViews) {
                linearLayoutList.get(index).addView(view);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on the location screen's answer (request 1) with result code 2; any other
        // result leaves the list and the click gate as they are.
        if (requestCode == 1) {
            if (resultCode == 2) {
                String cityName = data.getStringExtra("again_city");
                String againAddress = data.getStringExtra("again_address");
                double againLongitude = data.getDoubleExtra("again_longitude", 0);
                double againLatitude = data.getDoubleExtra("again_latitude", 0);
                // The chosen position is stored in LocationConfig, which the location callback
                // prefers over live fixes for coordinates and the address text.
                LocationConfig.isUpdate = true;
                LocationConfig.street = againAddress;
                LocationConfig.longitude = againLongitude;
                LocationConfig.latitude = againLatitude;
                longitude = String.valueOf(againLongitude);
                latitude = String.valueOf(againLatitude);
                locationText.setText(cityName + againAddress);
                // Resets per-tab state the same way the sort popup does, so the chain refills
                // every tab from tab 0 for the new position.
                tabIndexDefault = 0;
                mDataList.clear();
                for (int i = 0; i < pageIndexList.size(); i++) {
                    pageIndexList.get(i).setIndex(pageNum + 1);
                }
                // A new location also sets the sort back to the default key,
                // RECOMMEND_OPERATE_DATE ascending.
                sortList.clear();
                sortList.add(new SortListBean(RECOMMEND_OPERATE_DATE, ASC));
                // The city sent is still the one from the last fix; only the coordinates come from
                // the chosen position.
                mMerchantListPresenter.requestMerchantListFirst(ApiAppId.AppId, city, String.valueOf(againLongitude), String.valueOf(againLatitude), sortList, updateString(startTime.getText().toString()), updateString(endTime.getText().toString()), id_2, pageNum, pageSize);
            }
        }
    }
}
