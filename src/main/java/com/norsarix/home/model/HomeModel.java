/*
 * Supplies the home page data. Most methods subscribe the caller's Observer to a request on the
 * inherited apiService, running it on the Rx io scheduler and delivering results on the Android
 * main thread. The last two instead build an ApiService through HttpFactory and return a
 * BaseEntity Observable mapped by ChangeFuntion for the caller to subscribe. HomeModelContract is
 * overloaded: the two-argument form loads shop data into a HomeEntity Observer, and the
 * five-argument form loads a goods page into a HomeGoodsEntity Observer.
 */
package com.norsarix.home.model;

import com.norsarix.home.contract.HomeContract;
import com.norsarix.login.retrofit.ChangeFuntion;
import com.norsarix.login.retrofit.HttpFactory;
import com.norsarix.login.retrofit.HttpType;
import com.norsarix.mvp.api.ApiService;
import com.norsarix.mvp.bean.BaseEntity;
import com.norsarix.mvp.bean.CheckEntity;
import com.norsarix.mvp.bean.HomeEntity;
import com.norsarix.mvp.bean.HomeGetShopIdListEntity;
import com.norsarix.mvp.bean.HomeGoodsEntity;
import com.norsarix.mvp.model.BaseModel;

import io.reactivex.Observable;
import io.reactivex.Observer;

import java.util.Map;

/**
 * 类说明：Home的Model
 */
public class HomeModel extends BaseModel implements HomeContract.HomeModel {

    //获取首页店铺
    @Override
    public void HomeModelContract(Observer<HomeEntity> HomeObservable, String shopId) {
        apiService.HomeList(shopId)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(HomeObservable);
    }

    //获取ShpoId集合
    @Override
    public void HomeGetShopIdModelContract(Observer<HomeGetShopIdListEntity> HomeGetShopIdObservable, String userNo) {
        // Keyed by userNo alone, unlike the other calls here, which take a shopId.
        apiService.HomeGetShopIdList(userNo)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(HomeGetShopIdObservable);
    }

    //校验
    @Override
    public void HomeCheckContract(Observer<CheckEntity> checkObservable, String shopId, String userNo) {
        apiService.CheckList(shopId, userNo)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(checkObservable);
    }

    //获取首页第一屏数据
    @Override
    public void HomeModelContract(Observer<HomeGoodsEntity> HomeObservable, String shopId, String goodsCategoryId, int page, int size) {
        apiService.homeGoodsList(shopId, goodsCategoryId, page, size)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(HomeObservable);
    }

    //获取首页的猜你喜欢数据
    @Override
    public void HomeBottomDetailsPresenter(Observer<HomeGoodsEntity> LikeObservable, String shopId, String goodsCategoryId, int page, int size) {
        // Sends the same homeGoodsList request as the five-argument HomeModelContract; only the
        // receiving Observer differs, so a change to that request affects both.
        apiService.homeGoodsList(shopId, goodsCategoryId, page, size)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(LikeObservable);
    }

    @Override
    public Observable<BaseEntity> requestMyState(Map<String, Object> map) {
        // Posts the map as a body from createBody through a LOGINTYPEPOST ApiService.
        ApiService req = HttpFactory.getInstance().factory(HttpType.LOGINTYPEPOST).getRetrofit().create(ApiService.class);
        return req.myStateRequest(createBody(map)).map(new ChangeFuntion<BaseEntity>());
    }

    /**
     * offset is taken as a String here and passed unchanged, while the other models pass a long.
     */
    @Override
    public Observable<BaseEntity> requestUserCenter(String offset) {
        ApiService req = HttpFactory.getInstance().factory(HttpType.USERCENTERTYPE).getRetrofit().create(ApiService.class);
        return req.userCenterRequest(offset).map(new ChangeFuntion<BaseEntity>());
    }


}
