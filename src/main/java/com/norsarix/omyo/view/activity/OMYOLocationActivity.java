/*
 * Map-based place picker built on AMap: it shows the device location on a map and lists points of
 * interest, first those near the street and coordinates passed in, then input tips for a typed
 * keyword. onCreate reads city, street and coordinates from the intent, binds views, forwards
 * onCreate to the MapView, gets the AMap, configures location display and starts the nearby POI
 * search. Both searches go through the LocatingTool singleton, and this activity registers as the
 * listener on the search object the tool exposes. Results arrive in onPoiSearched or
 * onGetInputtips, and each replaces the adapter of the one RecyclerView. The MapView's lifecycle
 * calls are forwarded from the matching activity callbacks.
 */
package com.norsarix.omyo.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.Tip;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.norsarix.omyo.LocatingTool;
import com.norsarix.omyo.R;
import com.norsarix.omyo.adapter.BoundPoiSearchAdapter;
import com.norsarix.omyo.adapter.InputPoiSearchAdapter;
import com.norsarix.utils.GlideLoadUtils;
import com.norsarix.utils.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

public class OMYOLocationActivity extends AppCompatActivity implements AMap.OnMapLoadedListener, PoiSearch.OnPoiSearchListener, Inputtips.InputtipsListener {
    private ImageView omyoLocationBack;
    private MapView omyoLocationMap;
    private RecyclerView omyoGeofenceRv;
    private EditText omyoPoiSearchEt;
    private ImageView omyoPoiSearchIm;
    private TextView omyoPoiSearchTv;

    AMap aMap;
    MyLocationStyle myLocationStyle;

    /**
     * Read straight from the intent in onCreate. Missing strings stay null, and missing
     * coordinates become 0.0.
     */
    String city;
    String street;
    double longitude;
    double latitude;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location);

        Intent intent = getIntent();
        city = intent.getStringExtra("city");
        street = intent.getStringExtra("street");
        longitude = intent.getDoubleExtra("longitude",0.0);
        latitude = intent.getDoubleExtra("latitude",0.0);

        // This order matters: initView binds omyoLocationMap before its onCreate is forwarded, and
        // createOMYOMap sets aMap before locatingPoint dereferences it.
        initView();
        omyoLocationMap.onCreate(savedInstanceState);
        createOMYOMap();
        locatingPoint();
        boundPoi();
    }

    private void initView() {
        StatusBarUtils.setStatusBarMode(this, true, R.color.gray_f7);
        ARouter.getInstance().inject(this);
        omyoLocationBack = findViewById(R.id.omyo_location_back);
        omyoLocationMap = findViewById(R.id.omyo_location_map);
        omyoGeofenceRv = findViewById(R.id.omyo_geofence_rv);
        omyoPoiSearchEt = findViewById(R.id.omyo_poiSearch_et);
        omyoPoiSearchIm = findViewById(R.id.omyo_poiSearch_im);
        omyoPoiSearchTv = findViewById(R.id.omyo_poiSearch_tv);
        // The layout manager is set once here, and both result adapters reuse it.
        omyoGeofenceRv.setLayoutManager(new LinearLayoutManager(this));

        GlideLoadUtils.loadImage(this,"https://linkgo-common.oss-cn-shanghai.aliyuncs.com/miniProgram/web/mermp/static/Android/back.png",omyoLocationBack);
        GlideLoadUtils.loadImage(this,"https://linkgo-common.oss-cn-shanghai.aliyuncs.com/miniProgram/web/mermp/static/Android/find.png",omyoPoiSearchIm);

        omyoLocationBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        omyoPoiSearchTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               intPutTipsPoi();
            }
        });
    }

    private void intPutTipsPoi() {
        if (TextUtils.isEmpty(omyoPoiSearchEt.getText().toString())) {
            Toast.makeText(this,"搜索项不能为空",Toast.LENGTH_SHORT).show();
        }else {
            LocatingTool.getInstance().inPutSearch(this,omyoPoiSearchEt.getText().toString(), city);
            // The tool's inputTips field is read after inPutSearch, so that call must leave it
            // non-null or this line throws.
            LocatingTool.getInstance().inputTips.setInputtipsListener(this);
        }
    }

    private void boundPoi() {
        LocatingTool.getInstance().boundPoiSearch(this,street, city, longitude, latitude);
        // The same holds for poiSearch, which boundPoiSearch must have set before the listener is
        // attached.
        LocatingTool.getInstance().poiSearch.setOnPoiSearchListener(this);
    }

    private void locatingPoint() {
        aMap.setOnMapLoadedListener(OMYOLocationActivity.this);
        myLocationStyle = new MyLocationStyle();
        // The location dot refreshes every 2000 ms.
        myLocationStyle.interval(2000);
        myLocationStyle.myLocationType(4);
        aMap.setMyLocationStyle(myLocationStyle);
        // The built-in location button and zoom controls are hidden, leaving only the map and the
        // blue dot.
        aMap.getUiSettings().setMyLocationButtonEnabled(false);
        aMap.setMyLocationEnabled(true);// 设置为true表示启动显示定位蓝点
        aMap.getUiSettings().setZoomControlsEnabled(false);
    }

    private void createOMYOMap() {
        // The guard keeps the first AMap instance taken from the MapView.
        if (aMap == null) {
            aMap = omyoLocationMap.getMap();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        omyoLocationMap.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        omyoLocationMap.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        omyoLocationMap.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        omyoLocationMap.onSaveInstanceState(outState);
    }

    /**
     * This persistable variant passes only outState on to the map.
     */
    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
        omyoLocationMap.onSaveInstanceState(outState);
    }

    @Override
    public void onMapLoaded() {
        // Zooms to level 15 once the map has finished loading.
        aMap.moveCamera(CameraUpdateFactory.zoomTo(15));
    }

    @Override
    public void onPoiSearched(PoiResult poiResult, int resultCode) {
        // A failed search or a null result returns early, leaving the current list as it was.
        if (resultCode != AMapException.CODE_AMAP_SUCCESS || poiResult == null) {
            return;
        }
        ArrayList<PoiItem> poiList = poiResult.getPois();
        BoundPoiSearchAdapter boundPoiSearchAdapter = new BoundPoiSearchAdapter(OMYOLocationActivity.this,poiList,OMYOLocationActivity.this);
        omyoGeofenceRv.setAdapter(boundPoiSearchAdapter);
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int resultCode) {

    }

    @Override
    public void onGetInputtips(List<Tip> tipList, int resultCode) {
        // Failed or null tip results are ignored in the same way, so the earlier POI list stays
        // visible.
        if (resultCode != AMapException.CODE_AMAP_SUCCESS || tipList == null) {
            return;
        }
        InputPoiSearchAdapter inputPoiSearchAdapter = new InputPoiSearchAdapter(this,tipList,OMYOLocationActivity.this);
        omyoGeofenceRv.setAdapter(inputPoiSearchAdapter);
    }
}
