/*
 * Builds parameter maps for merchant list queries (plain, recommended, keyword search, filtered
 * and first load) and for the category list, sends them through the model and hands each result to
 * the view. Every list method fills a fresh HashMap with platformType fixed to "ANDROID" plus the
 * caller's app, location, sort and paging values, then calls the same model method,
 * requestMerchantList. The variants differ only in the extra keys they add and in which view
 * callbacks get the result. Model work runs on Schedulers.io() and callbacks arrive on the Android
 * main thread. No state is kept between calls, so each call stands alone.
 */
package com.norsarix.omyo.presenter;

import com.norsarix.mvp.bean.BaseEntity;
import com.norsarix.mvp.bean.SortListBean;
import com.norsarix.mvp.presenter.BasePresenter;
import com.norsarix.omyo.contract.MerchantListContract;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * * description: 商家列表
 */
public class MerchantListPresenter extends BasePresenter<MerchantListContract.MerchantListIView, MerchantListContract.MerchantListIModel> {
    public MerchantListPresenter(MerchantListContract.MerchantListIModel iModel, MerchantListContract.MerchantListIView iView) {
        super(iModel, iView);
    }

    /**
     * Base list query with no date range or category, so the map holds only the eight common keys.
     * The cityId argument is sent under the key cityName, and lng and lat go as strings under
     * longitude and latitude. Success goes to refresh and failure to fail, the same callbacks
     * every list variant except requestMerchantListFirst uses, so the view cannot tell which
     * variant answered.
     */
    public void requestMerchantNoDateList(String appId, String cityId, String lng, String lat, List<SortListBean> sortList, int pageNum, int pageSize) {
        Map<String, Object> map = new HashMap<>();
        map.put("platformType", "ANDROID");
        map.put("appId", appId);
        map.put("cityName", cityId);
        map.put("longitude", lng);
        map.put("latitude", lat);
        map.put("sortList", sortList);
        map.put("pageNum", pageNum);
        map.put("pageSize", pageSize);

        mModel.requestMerchantList(map).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Observer<BaseEntity>() {
            @Override//第一个调用的方法
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(BaseEntity baseEntity) {//成功的时候调用
                mView.refresh(baseEntity);
            }

            @Override
            public void onError(Throwable e) { //出现异常时调用
                mView.fail(e);
            }

            @Override
            public void onComplete() {//最后调用的方法
            }
        });
    }

    /**
     * Same as the seven-argument overload plus a recommend key holding the int as given. For
     * example, recommend 1 with pageNum 1 and pageSize 10 sends nine keys. This overload builds
     * its own map rather than calling the other one, so a key added to one must also be added to
     * the other.
     */
    public void requestMerchantNoDateList(String appId, String cityId, String lng, String lat, List<SortListBean> sortList, int pageNum, int pageSize, int recommend) {
        Map<String, Object> map = new HashMap<>();
        map.put("platformType", "ANDROID");
        map.put("appId", appId);
        map.put("cityName", cityId);
        map.put("longitude", lng);
        map.put("latitude", lat);
        map.put("sortList", sortList);
        map.put("pageNum", pageNum);
        map.put("pageSize", pageSize);
        map.put("recommend", recommend);

        mModel.requestMerchantList(map).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Observer<BaseEntity>() {
            @Override//第一个调用的方法
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(BaseEntity baseEntity) {//成功的时候调用
                mView.refresh(baseEntity);
            }

            @Override
            public void onError(Throwable e) { //出现异常时调用
                mView.fail(e);
            }

            @Override
            public void onComplete() {//最后调用的方法
            }
        });
    }

    /**
     * Adds the search text under the lower-case key keyword. A null keyWord is still put in the
     * map, since HashMap accepts null values.
     */
    public void requestMerchantSearchList(String appId, String cityId, String lng, String lat, List<SortListBean> sortList, String keyWord, int pageNum, int pageSize) {
        Map<String, Object> map = new HashMap<>();
        map.put("platformType", "ANDROID");
        map.put("appId", appId);
        map.put("cityName", cityId);
        map.put("longitude", lng);
        map.put("latitude", lat);
        map.put("sortList", sortList);
        map.put("pageNum", pageNum);
        map.put("pageSize", pageSize);
        map.put("keyword", keyWord);

        mModel.requestMerchantList(map).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Observer<BaseEntity>() {
            @Override//第一个调用的方法
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(BaseEntity baseEntity) {//成功的时候调用
                mView.refresh(baseEntity);
            }

            @Override
            public void onError(Throwable e) { //出现异常时调用
                mView.fail(e);
            }

            @Override
            public void onComplete() {//最后调用的方法
            }
        });
    }

    /**
     * Filtered query that adds start, end and categoryId as strings as given, giving eleven keys
     * in all. HashMap keeps no fixed key order, so nothing here depends on the order of entries.
     */
    public void requestMerchantList(String appId, String cityId, String lng, String lat, List<SortListBean> sortList, String start, String end, String categoryId, int pageNum, int pageSize) {
        Map<String, Object> map = new HashMap<>();
        map.put("platformType", "ANDROID");
        map.put("appId", appId);
        map.put("cityName", cityId);
        map.put("longitude", lng);
        map.put("latitude", lat);
        map.put("sortList", sortList);
        map.put("start", start);
        map.put("end", end);
        map.put("categoryId", categoryId);
        map.put("pageNum", pageNum);
        map.put("pageSize", pageSize);

        mModel.requestMerchantList(map).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Observer<BaseEntity>() {
            @Override//第一个调用的方法
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(BaseEntity baseEntity) {//成功的时候调用
                mView.refresh(baseEntity);
            }

            @Override
            public void onError(Throwable e) { //出现异常时调用
                mView.fail(e);
            }

            @Override
            public void onComplete() {//最后调用的方法
            }
        });
    }

    /**
     * Sends exactly the same map as requestMerchantList but routes the result to refreshFirst and
     * failFirst, so the view can handle the first load apart from later pages. If the keys change,
     * both methods must change together.
     */
    public void requestMerchantListFirst(String appId, String cityId, String lng, String lat, List<SortListBean> sortList, String start, String end, String categoryId, int pageNum, int pageSize) {
        Map<String, Object> map = new HashMap<>();
        map.put("platformType", "ANDROID");
        map.put("appId", appId);
        map.put("cityName", cityId);
        map.put("longitude", lng);
        map.put("latitude", lat);
        map.put("sortList", sortList);
        map.put("start", start);
        map.put("end", end);
        map.put("categoryId", categoryId);
        map.put("pageNum", pageNum);
        map.put("pageSize", pageSize);

        mModel.requestMerchantList(map).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Observer<BaseEntity>() {
            @Override//第一个调用的方法
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(BaseEntity baseEntity) {//成功的时候调用
                mView.refreshFirst(baseEntity);
            }

            @Override
            public void onError(Throwable e) { //出现异常时调用
                mView.failFirst(e);
            }

            @Override
            public void onComplete() {//最后调用的方法
            }
        });
    }

    /**
     * The category request takes only platformType and passes it to the model as given, rather
     * than the fixed "ANDROID" the list queries use. Results go to refreshClassify and
     * failClassify.
     */
    public void requestMerchantListClassify(String platformType) {
        mModel.requestMerchantListClassify(platformType).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Observer<BaseEntity>() {
            @Override//第一个调用的方法
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(BaseEntity baseEntity) {//成功的时候调用
                mView.refreshClassify(baseEntity);
            }

            @Override
            public void onError(Throwable e) { //出现异常时调用
                mView.failClassify(e);
            }

            @Override
            public void onComplete() {//最后调用的方法
            }
        });
    }

    /**
     * Empty presenter-level overrides of the base type. None of this class's requests reach them,
     * because each request subscribes its own anonymous observer.
     */
    @Override
    public void onComplete() {
    }

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onNext(BaseEntity baseEntity) {
    }
}
