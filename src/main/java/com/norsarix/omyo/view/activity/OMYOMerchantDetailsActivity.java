/*
 * Shows the detail screen for one merchant, whose id arrives as the intent extra "id". initView
 * builds two empty tab pages and asks the presenter for merchant details. refresh fills the header
 * and the shop-info page, requests the set meal list and then starts a one-shot location fix.
 * refreshMealList fills the set meal page. The location listener shows the distance to the
 * merchant and only then wires the search bar and the navigation button, using merchant
 * coordinates that refresh stored before the fix was requested. Click handlers open other screens
 * through ARouter, with extras taken from the loaded responses.
 */
package com.norsarix.omyo.view.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.tabs.TabLayout;
import com.norsarix.mvp.api.ApiAppId;
import com.norsarix.mvp.bean.BaseEntity;
import com.norsarix.mvp.bean.OMYOMerchantDetailsEntity;
import com.norsarix.mvp.bean.OmyoSetMealListEntity;
import com.norsarix.mvp.view.BaseMvpActivity;
import com.norsarix.omyo.R;
import com.norsarix.omyo.adapter.MerchantClassifyAdapter;
import com.norsarix.omyo.adapter.MerchantDetailViewPageAdapter;
import com.norsarix.omyo.adapter.MerchantDetailsBottomImgAdapter;
import com.norsarix.omyo.adapter.MerchantDetailsImgAdapter;
import com.norsarix.omyo.adapter.OMYOSetMealAdapter;
import com.norsarix.omyo.adapter.OMYOSetMealNormalAdapter;
import com.norsarix.omyo.contract.MerchantDetailsContract;
import com.norsarix.omyo.decoration.RecyclerItemBottomDecoration;
import com.norsarix.omyo.listener.SetMealRecyclerItemClickListener;
import com.norsarix.omyo.model.MerchantDetailsModel;
import com.norsarix.omyo.presenter.MerchantDetailsPresenter;
import com.norsarix.omyo.view.decoration.MerchantListItemDecoration;
import com.norsarix.omyo.view.decoration.MerchantListItemRightDecoration;
import com.norsarix.utils.DisplayUtils;
import com.norsarix.utils.DistanceUnitUtils;
import com.norsarix.utils.GlideLoadUtils;
import com.norsarix.utils.IsAppInstallationUtils;
import com.norsarix.utils.MarketUtils;
import com.norsarix.utils.SaaSUtils;
import com.norsarix.utils.StatusBarUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.util.ArrayList;
import java.util.List;

/**
 * MVP view for the merchant details contract. The presenter created in initView reports back
 * through refresh or fail for the details request, and through refreshMealList or failMealList for
 * the set meal list.
 */
public class OMYOMerchantDetailsActivity extends BaseMvpActivity<MerchantDetailsPresenter> implements MerchantDetailsContract.MerchantDetailsIView {

    private RecyclerView imgRecycler;
    private RecyclerView bottomRecycler;
    private RecyclerView classifyRecycler;
    private ImageView topBackgroundImg;
    private TextView merchantDetailsName;
    private TextView merchantBottomName;
    private TextView merchantBottomLocation;
    private TextView clockTime;
    private TextView merchantLocationText;
    private TextView merchantStatus;
    private TextView distanceDesc;
    private TextView category1;
    private TextView category2;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private ImageView merchantBusinessLicense;
    private ImageView externalPhoto;
    /**
     * Tab page containers in pager order: index 0 holds the set meal list and index 1 the shop
     * info. Each response replaces their children, so the pager adapter keeps the same two
     * container views throughout.
     */
    private List<LinearLayout> linearLayoutList = new ArrayList<>();
    private LinearLayout callLinear;
    private RelativeLayout detailsSearchRela;
    /**
     * Built on the first showPhotoDialog call and reused on every later call.
     */
    private BottomSheetDialog dialog;
    private LinearLayout merchantLocationToMap;
    /**
     * Read from the intent and used only for the details request.
     */
    private String merchantId;
    /**
     * Set by refresh and read by the set meal click handlers; it stays null until the first
     * details response arrives.
     */
    private OMYOMerchantDetailsEntity.DataBean merchantData;
    private String shopName;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_omyomerchant_details;
    }

    /**
     * 当前位置与商家位置的经纬度
     */
    private double currLocationX;
    /**
     * In both pairs X holds latitude and Y holds longitude. These fields stay 0.0 until refresh or
     * a location fix assigns them.
     */
    private double currLocationY;
    private double locationX;
    private double locationY;
    /**
     * Created in initView rather than here, and started only from refresh, once the merchant
     * coordinates are known.
     */
    public AMapLocationClient mLocationClient = null;
    /**
     * Called once per startLocation, because the option asks for a single fix. An error code of 0
     * means success. Any other code, or a null result, is only logged, and in that case this
     * activity never attaches handlers to the search bar or the map button.
     */
    AMapLocationListener mLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            if (amapLocation != null) {
                if (amapLocation.getErrorCode() == 0) {
                    currLocationX = amapLocation.getLatitude();//获取纬度
                    currLocationY = amapLocation.getLongitude();//获取经度
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Straight-line distance from the device to the merchant, which mToKm
                            // turns into display text. It depends on locationX and locationY,
                            // which refresh parsed before it called startLocation.
                            float distance = AMapUtils.calculateLineDistance(new LatLng(currLocationX, currLocationY), new LatLng(locationX, locationY));
                            distanceDesc.setText("距您" + DistanceUnitUtils.mToKm(distance));
                        }
                    });
                    // The search screen receives the city and coordinates from this particular
                    // fix, captured from the callback's AMapLocation.
                    detailsSearchRela.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ARouter.getInstance()
                                    .build("/OMYO/OMYOFuzzyQueryActivity")
                                    .withString("city",amapLocation.getCity())
                                    .withDouble("longitude",amapLocation.getLongitude())
                                    .withDouble("latitude",amapLocation.getLatitude())
                                    .navigation();
                        }
                    });

                    merchantLocationToMap.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Looks for a map app by its package name. When isInstalled reports it
                            // missing, the same package name is passed to MarketUtils.startMarket
                            // instead.
                            boolean installed = IsAppInstallationUtils.getTools().isInstalled(OMYOMerchantDetailsActivity.this, "com.autonavi.minimap");
                            if(installed){
                                // A route is requested only when both current coordinates are
                                // non-zero; otherwise the tap does nothing.
                                if(currLocationX != 0 && currLocationY != 0){
                                    Intent intent = new Intent();
                                    intent.setAction(Intent.ACTION_VIEW);
                                    intent.addCategory(Intent.CATEGORY_DEFAULT);
                                    // Route URI with the device position as the start (slat/slon)
                                    // and the merchant as the destination (dlat/dlon), latitude
                                    // first in each pair. The remaining query parameters are
                                    // passed exactly as written.
                                    Uri uri = Uri.parse("androidamap://route?sourceApplication=amap&slat="+currLocationX+"&slon="+currLocationY+"&dlat="+locationX+"&dlon="+locationY+"&dev=0&t=1");
                                    intent.setData(uri);
                                    startActivity(intent);
                                }else{
                                    return;
                                }
                            }else{
                                MarketUtils.getTools().startMarket(OMYOMerchantDetailsActivity.this,"com.autonavi.minimap");
                            }

                        }
                    });

                } else {
                    //显示错误信息，ErrCode是错误码，errInfo是错误信息
                    Log.e("AmapError", "location Error, ErrCode:"
                            + amapLocation.getErrorCode() + ", errInfo:"
                            + amapLocation.getErrorInfo());
                }
            } else {
                Log.e("AmapError", "null");
            }
        }
    };
    /**
     * Runs during field initialization, before initView. getDefaultOption reads no instance
     * fields, so it needs no other field to be ready at that point.
     */
    public AMapLocationClientOption mLocationOption = getDefaultOption();
    /**
     * Created in initView; refresh also uses it to request the set meal list.
     */
    private MerchantDetailsPresenter mMerchantDetailsPresenter;

    /**
     * 初始化view
     */
    @Override
    protected void initView() {
        // The listener and option are attached here, but no fix is requested until refresh calls
        // startLocation.
        mLocationClient = new AMapLocationClient(getApplicationContext());
        mLocationClient.setLocationListener(mLocationListener);
        mLocationClient.setLocationOption(mLocationOption);
        StatusBarUtils.setTranslucentStatus(this);
        // View lookups must come before the details request and the tab setup, because both touch
        // these fields.
        initFindId();
        merchantId = getIntent().getStringExtra("id");
        mMerchantDetailsPresenter = new MerchantDetailsPresenter(new MerchantDetailsModel(), this);
        // The answer comes back through refresh or fail.
        mMerchantDetailsPresenter.requestMerchantDetails(ApiAppId.AppId,merchantId);
        // Added once here, not in refresh, because imgRecycler is the same view for every
        // response. The recyclers decorated in refresh are new on each call.
        imgRecycler.addItemDecoration(new MerchantListItemRightDecoration(DisplayUtils.dp2px(this,4)));

        List<String> tabname = new ArrayList<>();

        LayoutInflater inflater = LayoutInflater.from(this);
        // Both pages start as the same placeholder layout. refreshMealList later replaces the
        // children of page 0, and refresh replaces those of page 1.
        LinearLayout setMealPage = (LinearLayout) inflater.inflate(R.layout.omyo_merchant_list_data_layout, null);
        linearLayoutList.add(setMealPage);
        LinearLayout shopInfoPage = (LinearLayout) inflater.inflate(R.layout.omyo_merchant_list_data_layout, null);
        linearLayoutList.add(shopInfoPage);

        // Titles follow the page order: set meals first, then merchant info.
        tabname.add("套餐");
        tabname.add("商家");
        MerchantDetailViewPageAdapter merchantDetailViewPageAdapter = new MerchantDetailViewPageAdapter(linearLayoutList, tabname);

        viewPager.setAdapter(merchantDetailViewPageAdapter);

        // Only the first page container is marked selected.
        linearLayoutList.get(0).setSelected(true);

        // Registered before setupWithViewPager. A selected tab gets a custom view with bold
        // 16-size text in UNI07_MAIN_COLOR. Unselecting removes that custom view, so the tab goes
        // back to its default text rendering.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Drops any previous custom view before attaching a freshly inflated one, so a tab
                // never keeps an old view.
                tab.setCustomView(null);
                RelativeLayout tabView = (RelativeLayout) LayoutInflater.from(OMYOMerchantDetailsActivity.this).inflate(R.layout.merchant_detail_tab_text_layout, null, false);
                TextView textView = tabView.findViewById(R.id.text_view_tab);
                textView.setTextColor(Color.parseColor(SaaSUtils.UNI07_MAIN_COLOR));
                textView.setTextSize(16);
                textView.setText(tab.getText());
                TextPaint tp = textView.getPaint();
                tp.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tab.setCustomView(tabView);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                tab.setCustomView(null);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        // Links tabs and pager, so choosing a tab switches the page and swiping a page changes the
        // selected tab.
        tabLayout.setupWithViewPager(viewPager);

    }

    /**
     * 查找控件ID
     */
    private void initFindId() {
        // Only views that persist across responses are looked up here. Views inside the shop-info
        // page are looked up in refresh.
        imgRecycler = findViewById(R.id.img_recycler);
        topBackgroundImg = findViewById(R.id.top_background_img);
        merchantDetailsName = findViewById(R.id.merchant_details_name);
        merchantStatus = findViewById(R.id.merchant_status);
        merchantLocationText = findViewById(R.id.merchant_location_text);
        clockTime = findViewById(R.id.clock_time);
        callLinear = findViewById(R.id.call_linear);
        detailsSearchRela = findViewById(R.id.details_search_rela);
        merchantLocationToMap = findViewById(R.id.merchant_location_toMap);
        distanceDesc = findViewById(R.id.distance_desc);
        tabLayout = findViewById(R.id.merchant_tab_layout);
        viewPager = findViewById(R.id.merchant_view_pager);

        ImageView whiteSearch = findViewById(R.id.white_search);
        ImageView merchantDetailsImg = findViewById(R.id.merchant_details_img);
        ImageView clockImg = findViewById(R.id.clock_img);
        ImageView grayRightImg = findViewById(R.id.gray_right_img);
        ImageView merchantLocationImg = findViewById(R.id.merchant_location_img);
        ImageView mechantPhoneImg = findViewById(R.id.merchant_phone_img);


        // The back icon is the only view given a click handler in this method.
        merchantDetailsImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Icons are loaded by remote URL through GlideLoadUtils with fit-center scaling, not from
        // resources.
        GlideLoadUtils.loadImageFitCenter(this,"https://cdn.example/miniProgram/web/mermp/static/Android/white_search_img.png",whiteSearch);
        GlideLoadUtils.loadImageFitCenter(this,"https://cdn.example/miniProgram/web/mermp/static/Android/merchant_details_back.png",merchantDetailsImg);
        GlideLoadUtils.loadImageFitCenter(this,"https://cdn.example/miniProgram/web/mermp/static/Android/clock.png",clockImg);
        GlideLoadUtils.loadImageFitCenter(this,"https://cdn.example/miniProgram/web/mermp/static/Android/gray_right_icon.png",grayRightImg);
        GlideLoadUtils.loadImageFitCenter(this,"https://cdn.example/miniProgram/web/mermp/static/Android/merchant_location_icon.png",merchantLocationImg);
        GlideLoadUtils.loadImageFitCenter(this,"https://cdn.example/miniProgram/web/mermp/static/Android/merchant_phone.png",mechantPhoneImg);

    }

    /**
     * Keeps the latest details response. refresh itself works from the local data taken from it.
     */
    OMYOMerchantDetailsEntity omyoMerchantDetailsEntity;

    /**
     * Order matters in this method. It stores merchantData and shopName, requests the meal list,
     * and parses the merchant coordinates, all before startLocation, so the listener sees the
     * merchant position. It builds a fresh shop-info page on every call and swaps it into page 1
     * at the end.
     */
    @Override
    public void refresh(BaseEntity entity) {
        omyoMerchantDetailsEntity = (OMYOMerchantDetailsEntity) entity;
        OMYOMerchantDetailsEntity.DataBean data = omyoMerchantDetailsEntity.getData();
        merchantData = omyoMerchantDetailsEntity.getData();
        shopName = data.getShopName();
        // The set meal list is requested only from here, after shopName and merchantData are set, so
        // refreshMealList can read them. It uses the id from the response, not the intent extra.
        mMerchantDetailsPresenter.requestSetMealList(ApiAppId.AppId,merchantData.getId(),"1");

        // Coordinates arrive as strings. Double.parseDouble throws on null or non-numeric text,
        // which would end this method before any view is filled.
        locationX = Double.parseDouble(data.getLatitude());
        locationY = Double.parseDouble(data.getLongitude());

        LayoutInflater inflater = LayoutInflater.from(OMYOMerchantDetailsActivity.this);
        // Each response gets a newly inflated page, so the recyclers and decorations set up on it
        // do not stack up across calls.
        View shopInfoPage = inflater.inflate(R.layout.merchant_detail_message_layout, null);
        bottomRecycler = shopInfoPage.findViewById(R.id.bottom_recycler);
        merchantBottomName = shopInfoPage.findViewById(R.id.merchant_bottom_name);
        merchantBottomLocation = shopInfoPage.findViewById(R.id.merchant_bottom_location);
        merchantBusinessLicense = shopInfoPage.findViewById(R.id.merchant_business_license);
        externalPhoto = shopInfoPage.findViewById(R.id.external_photo);
        classifyRecycler = shopInfoPage.findViewById(R.id.classifyRecycler);

//        商户信息——底部图片recycler
        bottomRecycler.addItemDecoration(new MerchantListItemRightDecoration(DisplayUtils.dp2px(this,4)));
//        分类recycler
        classifyRecycler.addItemDecoration(new MerchantListItemDecoration(DisplayUtils.dp2px(OMYOMerchantDetailsActivity.this,5)));

        merchantDetailsName.setText(data.getShopName());
        // Status 1 shows the open text in the main color. Any other value shows the resting text
        // and keeps the color from the layout.
        merchantStatus.setText(data.getBusinessStatus() == 1 ? "营业中" : "休息中");
        if (data.getBusinessStatus() == 1) {
            merchantStatus.setTextColor(Color.parseColor(SaaSUtils.UNI07_MAIN_COLOR));
        }
        merchantLocationText.setText(data.getAddressDetail());
        merchantBottomName.setText(data.getShopName());
        merchantBottomLocation.setText(data.getAddressDetail());

        classifyRecycler.setAdapter(new MerchantClassifyAdapter(this, data.getCategoryList()));
        // Vertical scrolling is turned off so the category list does not scroll by itself inside
        // the page.
        classifyRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });

        // Joins the opening-hour ranges with a full-width comma, keeping the first five characters
        // of each time. For example, 09:00:00–14:00:00 and 17:00:00–22:00:00 become
        // "09:00-14:00，17:00-22:00". An empty list leaves the text blank. Any start or end shorter
        // than five characters makes substring throw StringIndexOutOfBoundsException.
        String clockTimeText = "";
        for (int i = 0; i < data.getOpeningHourList().size(); i++) {

            // The first range is written without a separator; every later range gets one placed
            // before it.
            if (TextUtils.isEmpty(clockTimeText)) {
                clockTimeText = data.getOpeningHourList().get(i).getStart().substring(0, 5) +
                        "-" + data.getOpeningHourList().get(i).getEnd().substring(0, 5);
            } else {
                clockTimeText += "，";
                clockTimeText += data.getOpeningHourList().get(i).getStart().substring(0, 5) +
                        "-" + data.getOpeningHourList().get(i).getEnd().substring(0, 5);
            }
        }
        clockTime.setText(clockTimeText);


//        营业执照
        GlideLoadUtils.loadCircleImageDp4(this,data.getShopPhoto().getBusinessLicenseUrl(),merchantBusinessLicense);
//        商家门面图
        if (!data.getShopPhoto().getFacadeList().isEmpty()) {
            GlideLoadUtils.loadCircleImageDp4(this,data.getShopPhoto().getFacadeList().get(0),externalPhoto);
        }
//        顶部背景图
        if (!data.getShopPhoto().getGoodList().isEmpty()) {
            // The first goods photo also serves as the blurred-style top background. The full list
            // drives the top image strip below.
            GlideLoadUtils.loadCircleImageGSDp4(this, data.getShopPhoto().getGoodList().get(0),topBackgroundImg);
        }
//        商品顶部多列图片recycler
        imgRecycler.setAdapter(new MerchantDetailsImgAdapter(this, data.getShopPhoto().getGoodList()));
        imgRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
//        商户信息底部recycler
        bottomRecycler.setAdapter(new MerchantDetailsBottomImgAdapter(this, data.getShopPhoto().getInShopList()));
        bottomRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        callLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The number is read from this response at tap time, but showPhotoDialog uses it
                // only when the dialog is first built.
                showPhotoDialog(data.getPersonMobile());
            }
        });

        // Called here, after locationX and locationY are set, so the distance and route in the
        // listener use the merchant coordinates. Each details response requests another single
        // fix.
        mLocationClient.startLocation();

        merchantBusinessLicense.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The license image opens LicensePhotoActivity with its URL as the "photo" extra.
                ARouter.getInstance()
                        .build("/LicensePhoto/LicensePhotoActivity")
                        .withString("photo",data.getShopPhoto().getBusinessLicenseUrl())
                        .navigation();
            }
        });
        externalPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same emptiness check as when loading, so tapping an unfilled facade view does
                // nothing.
                if (data.getShopPhoto().getFacadeList().isEmpty()) {
                    return;
                }
                ARouter.getInstance()
                        .build("/LicensePhoto/LicensePhotoActivity")
                        .withString("photo",data.getShopPhoto().getFacadeList().get(0))
                        .navigation();
            }
        });
        // Replaces only the contents; the container stays attached to the pager.
        linearLayoutList.get(1).removeAllViews();
        linearLayoutList.get(1).addView(shopInfoPage);
    }

    /**
     * 显示拨打商家电话的底部弹窗
     * @param personMobile 商家联系电话
     */
    private void showPhotoDialog(String personMobile) {
        // The dialog and its number are set up only once. Later calls just show the existing
        // dialog again, so the number displayed and dialed stays the one passed on the first call.
        if (dialog == null) {
            dialog = new BottomSheetDialog(this, R.style.BottomSheetDialog);
            // A transparent window background lets the inflated layout's own background show.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            View layout = LayoutInflater.from(this).inflate(R.layout.dialog_omyo_call, null, false);
            TextView dialog_phone_text = layout.findViewById(R.id.dialog_phone_text);

            dialog_phone_text.setText(personMobile);

            dialog_phone_text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Hyphens are removed before building the tel: URI; for example, "0571-8888"
                    // becomes "tel:05718888". ACTION_DIAL opens the dialer with the number filled
                    // in and does not place the call.
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + personMobile.replaceAll("-","")));
                    startActivity(intent);
                }
            });
            TextView dialog_dismiss = layout.findViewById(R.id.dialog_dismiss);
            dialog_dismiss.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.setContentView(layout);
            dialog.show();
        } else {
            dialog.show();
        }
    }

    @Override
    public void fail(Throwable t) {
        // String concatenation shows a null message as the text "null" instead of passing null to
        // the toast.
        Toast.makeText(this, "" + t.getMessage(), Toast.LENGTH_SHORT).show();
    }

    /**
     * Inflates a new page on every response and sets it up one of two ways, depending on whether
     * the list is empty. The result then replaces the children of page 0.
     */
    @Override
    public void refreshMealList(BaseEntity entity) {
        OmyoSetMealListEntity omyoSetMealListEntity = (OmyoSetMealListEntity) entity;
        List<OmyoSetMealListEntity.DataBean> data = omyoSetMealListEntity.getData();
        LayoutInflater inflater = LayoutInflater.from(OMYOMerchantDetailsActivity.this);
        LinearLayout setMealPage = (LinearLayout) inflater.inflate(R.layout.omyo_merchant_list_data_layout,null);

        // For a null or empty list: pull-to-refresh is turned off, no footer is set, and the
        // normal adapter is given a null list.
        if(data == null || data.size() == 0){
            SmartRefreshLayout smartLayout = setMealPage.findViewById(R.id.smart_layout);
            smartLayout.setRefreshHeader(new ClassicsHeader(OMYOMerchantDetailsActivity.this));
            smartLayout.setEnableRefresh(false);
            RecyclerView dataRecycler = setMealPage.findViewById(R.id.data_recycler);
            OMYOSetMealNormalAdapter normalAdapter = new OMYOSetMealNormalAdapter(OMYOMerchantDetailsActivity.this,null);
            dataRecycler.setAdapter(normalAdapter);
            dataRecycler.setLayoutManager(new LinearLayoutManager(OMYOMerchantDetailsActivity.this,LinearLayoutManager.VERTICAL,false){
                @Override
                public boolean canScrollVertically() {
                    return true;
                }
            });
        }else{

            // For a non-empty list: a header and footer are set, and the 10 dp bottom decoration
            // goes on this fresh recycler, so it is applied only once.
            SmartRefreshLayout smartLayout = setMealPage.findViewById(R.id.smart_layout);
            smartLayout.setRefreshHeader(new ClassicsHeader(OMYOMerchantDetailsActivity.this));
            smartLayout.setRefreshFooter(new ClassicsFooter(OMYOMerchantDetailsActivity.this));

            RecyclerView dataRecycler = setMealPage.findViewById(R.id.data_recycler);
            dataRecycler.addItemDecoration(new RecyclerItemBottomDecoration(DisplayUtils.dp2px(this,10)));
            OMYOSetMealAdapter omyoSetMealAdapter = new OMYOSetMealAdapter(OMYOMerchantDetailsActivity.this,data);
            omyoSetMealAdapter.setOnItemClickListener(new SetMealRecyclerItemClickListener() {
                @Override
                public void onItemClick(RecyclerView parent, View itemView, int position) {
                    // The details screen gets the meal id and merchant id from the tapped row,
                    // plus the shop name that refresh stored.
                    ARouter.getInstance()
                            .build("/OMYO/OMYOSetMealDetailsActivity")
                            .withString("id",data.get(position).getId())
                            .withString("merchantId",data.get(position).getMerchantId())
                            .withString("merchantName",shopName)
                            .navigation();
                }

                @Override
                public void onToCar(RecyclerView parent, View itemView, int position) {
                }

                // The order screen gets the tapped meal's title, GreenV, deal price as
                // setMealPrice, image, merchant id and meal id. The merchant name falls back to an
                // empty string when merchantData is null.
                @Override
                public void onToPush(RecyclerView parent, View itemView, int position) {
                    Log.e("sdasdasf","" +omyoSetMealListEntity.getData().get(position).getPrice());
                    ARouter.getInstance()
                            .build("/OMYO/OMYOPushOrderActivity")
                            .withString("setMealName",omyoSetMealListEntity.getData().get(position).getTitle())
                            .withString("setMealGreenV",omyoSetMealListEntity.getData().get(position).getGreenV())
                            .withDouble("setMealPrice",omyoSetMealListEntity.getData().get(position).getDealPrice())
                            .withString("setMealImg",omyoSetMealListEntity.getData().get(position).getImg())
                            .withString("merchantId",omyoSetMealListEntity.getData().get(position).getMerchantId())
                            .withString("merchantName",merchantData != null ? merchantData.getShopName() : "")
                            .withString("mealId",omyoSetMealListEntity.getData().get(position).getId())
                            .navigation();
                }
            });
            dataRecycler.setAdapter(omyoSetMealAdapter);
            dataRecycler.setLayoutManager(new LinearLayoutManager(OMYOMerchantDetailsActivity.this,LinearLayoutManager.VERTICAL,false){
                @Override
                public boolean canScrollVertically() {
                    return true;
                }
            });
        }


        // Replaces the set meal page contents while keeping its container in the pager.
        linearLayoutList.get(0).removeAllViews();
        linearLayoutList.get(0).addView(setMealPage);
    }

    @Override
    public void failMealList(Throwable t) {

    }

    @Override
    protected void onDestroy() {
        // Stops and releases the location client before the activity's own teardown.
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
        super.onDestroy();
    }

    /**
     * 默认的定位参数
     */
    private AMapLocationClientOption getDefaultOption(){
        // Asks for one high-accuracy fix that does not prefer GPS, with a 30000 ms network
        // timeout, address data and cached locations allowed. setLocationProtocol is a static
        // call, so it applies to the class as a whole, not only to this option object.
        AMapLocationClientOption mOption = new AMapLocationClientOption();
        mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);//设置定位模式为高精度模式
        mOption.setGpsFirst(false);//设置不优先使用gps
        mOption.setHttpTimeOut(30000);//设置网络请求超时时间为30秒
        mOption.setNeedAddress(true);//设置返回逆地理地址信息
        mOption.setOnceLocation(true);//设置单次定位
        mOption.setOnceLocationLatest(false);//设置不等待wifi刷新
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);//设置网络请求的协议为HTTP
        mOption.setSensorEnable(false);//设置不使用传感器
        mOption.setWifiScan(true); //设置开启wifi扫描
        mOption.setLocationCacheEnable(true); //设置使用缓存定位
        return mOption;
    }
}
