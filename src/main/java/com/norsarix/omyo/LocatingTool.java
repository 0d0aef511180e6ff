package com.norsarix.omyo;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;

import java.util.ArrayList;

/**
 * 高德定位和地点搜索，OMYO首页与选位置页共用一个实例。
 * 调用方在这里的方法返回之后才设置监听，所以请求都放到主线程下一轮再发出。
 */
public class LocatingTool {

    private static LocatingTool instance;

    /**
     * Both stay null until initPosition and again after destroyLocation; OMYOHomeFragment ignores
     * location callbacks while mLocationOption is null.
     */
    public AMapLocationClient mLocationClient;
    public AMapLocationClientOption mLocationOption;
    public PoiSearch poiSearch;
    public Inputtips inputTips;

    private AMapLocationListener locationListener;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static synchronized LocatingTool getInstance() {
        if (instance == null) {
            instance = new LocatingTool();
        }
        return instance;
    }

    /**
     * 单次定位，带逆地理地址（城市、街道）。定位服务起不来时向监听回报一次失败。
     */
    public void initPosition(Context context) {
        mLocationOption = new AMapLocationClientOption();
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        mLocationOption.setNeedAddress(true);
        mLocationOption.setOnceLocation(true);
        mLocationClient = new AMapLocationClient(context) {
            @Override
            public void setLocationListener(AMapLocationListener listener) {
                super.setLocationListener(listener);
                locationListener = listener;
            }
        };
        mLocationClient.setLocationOption(mLocationOption);
        mLocationClient.startLocation();
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (mLocationClient != null && !mLocationClient.isStarted() && locationListener != null) {
                    AMapLocation failure = new AMapLocation("");
                    failure.setErrorCode(AMapLocation.ERROR_CODE_FAILURE_INIT);
                    locationListener.onLocationChanged(failure);
                }
            }
        });
    }

    public void stopLocation() {
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
        }
    }

    public void destroyLocation() {
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
        }
        mLocationClient = null;
        mLocationOption = null;
        locationListener = null;
    }

    /**
     * 搜索街道周边1公里的地点。搜索失败（高德回空结果）时按"没有地点"回报。
     */
    public void boundPoiSearch(Context context, String street, String city, double longitude, double latitude) {
        PoiSearch.Query query = new PoiSearch.Query(street, "", city);
        query.setPageSize(20);
        poiSearch = new PoiSearch(context, query) {
            @Override
            public void setOnPoiSearchListener(OnPoiSearchListener listener) {
                super.setOnPoiSearchListener(new OnPoiSearchListener() {
                    @Override
                    public void onPoiSearched(PoiResult poiResult, int code) {
                        listener.onPoiSearched(poiResult != null ? poiResult
                                : PoiResult.createPagedResult(query, null, null, null, 1, 0, new ArrayList<PoiItem>()), code);
                    }

                    @Override
                    public void onPoiItemSearched(PoiItem poiItem, int code) {
                        listener.onPoiItemSearched(poiItem, code);
                    }
                });
            }
        };
        poiSearch.setBound(new PoiSearch.SearchBound(new LatLonPoint(latitude, longitude), 1000));
        handler.post(poiSearch::searchPOIAsyn);
    }

    /**
     * 城市内的输入提示。
     */
    public void inPutSearch(Context context, String keyword, String city) {
        InputtipsQuery inputQuery = new InputtipsQuery(keyword, city);
        inputQuery.setCityLimit(true);
        inputTips = new Inputtips(context, inputQuery);
        handler.post(inputTips::requestInputtipsAsyn);
    }
}
