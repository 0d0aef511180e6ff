/*
 * Loads the home screen's content and the user checks it needs, and delivers each response to a
 * HomeView callback. Five requests pass an anonymous Observer to the model together with their
 * arguments, so the model handles subscription and threading, and each of those observers calls
 * dismissLoading when subscribed. The other two requests, my state and user center, take an
 * Observable from the model and set the io and main-thread schedulers here. The class declares no
 * fields of its own and uses the model and view held by BasePresenter.
 */
package com.norsarix.home.presenter;

import android.util.Log;

import com.norsarix.home.contract.HomeContract;
import com.norsarix.mvp.bean.BaseEntity;
import com.norsarix.mvp.bean.CheckEntity;
import com.norsarix.mvp.bean.HomeEntity;
import com.norsarix.mvp.bean.HomeGetShopIdListEntity;
import com.norsarix.mvp.bean.HomeGoodsEntity;
import com.norsarix.mvp.presenter.BasePresenter;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

/**
 * Presenter for the home screen. Requests whose observer is passed into the model are registered
 * through addSetList. Requests subscribed directly here are registered in their onSubscribe.
 */
public class HomePresenter extends BasePresenter<HomeContract.HomeView, HomeContract.HomeModel> implements HomeContract.IPresenter {

    public HomePresenter(HomeContract.HomeModel mModel, HomeContract.HomeView mView) {
        super(mModel, mView);
    }

    @Override
    public void HomeContractPresenter(String mallServerId) {
        // The model's HomeModelContract is called here with a HomeEntity observer and one string,
        // and the goods methods below call it with a HomeGoodsEntity observer and four arguments.
        mModel.HomeModelContract(new Observer<HomeEntity>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                // The loading state is dismissed when the request subscribes, before the home data
                // comes back.
                dismissLoading();
                addSetList(disposable);
            }

            @Override
            public void onNext(HomeEntity o) {
                getView().onHomeSuccess(o);
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        }, mallServerId);
    }

    @Override
    public void HomeGetShopIdPresenter(String userId) {
        // Here userId is passed as a String, while requestMyState below takes it as a long.
        mModel.HomeGetShopIdModelContract(new Observer<HomeGetShopIdListEntity>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                dismissLoading();
                addSetList(disposable);
            }

            @Override
            public void onNext(HomeGetShopIdListEntity entity) {
                getView().HomeGetShopIdSuccess(entity);
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        }, userId);
    }

    @Override
    public void HomeCheckPresenter(String token, String mallServerId) {
        // The token and mallServerId follow the observer in that order.
        mModel.HomeCheckContract(new Observer<CheckEntity>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                dismissLoading();
                addSetList(disposable);
            }

            @Override
            public void onNext(CheckEntity o) {
                getView().onHomeCheckSuccess(o);
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        },token,  mallServerId );
    }

    @Override
    public void HomeDetailsContractPresenter(String spuId, String storeId, int pageSize, int pageNo) {
        // Same model call and arguments as HomeBottomDetailsPresenter. Only the success
        // callbacks differ.
        mModel.HomeModelContract(new Observer<HomeGoodsEntity>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                dismissLoading();
                addSetList(disposable);
            }

            @Override
            public void onNext(HomeGoodsEntity o) {
                getView().onHomeGoodsSuccess(o);
            }

            @Override
            public void onError(Throwable e) {
                // Of the five requests that pass an observer to the model, only the two goods-list
                // requests pass errors to the view, through failHome.
                getView().failHome(e);
            }

            @Override
            public void onComplete() {

            }
        }, spuId, storeId, pageSize, pageNo);
    }

    @Override
    public void HomeBottomDetailsPresenter(String spuId, String storeId, int pageSize, int pageNo) {
        // pageSize comes before pageNo, so pageSize 10 with pageNo 2 asks the model for the second
        // page of ten.
        mModel.HomeModelContract(new Observer<HomeGoodsEntity>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                dismissLoading();
                addSetList(disposable);
            }

            @Override
            public void onNext(HomeGoodsEntity o) {
                getView().refreshHome(o);
            }

            @Override
            public void onError(Throwable e) {
                getView().failHome(e);
            }

            @Override
            public void onComplete() {

            }
        }, spuId, storeId, pageSize, pageNo);
    }


    public void requestMyState(long mallId, long userId) {
        HashMap<String, Object> map = new HashMap<>();
        // platformType is the fixed string "ANDROID" on every call.
        map.put("platformType", "ANDROID");
        // mallId is stored under both appId and mallId, so the two fields always match, and mallId
        // 7 sends appId 7 and mallId 7.
        map.put("appId", mallId);
        map.put("mallId", mallId);
        map.put("userId", userId);
        mModel.requestMyState(map).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Observer<BaseEntity>() {
            @Override
            public void onSubscribe(Disposable d) {
                addSetList(d);
            }

            @Override
            public void onNext(BaseEntity baseEntity) {
                // The state response is logged with tag "vup" and then passed unchanged to
                // refreshState.
                Log.e("vup", "onNext:");
                mView.refreshState(baseEntity);
            }

            @Override
            public void onError(Throwable e) {
                mView.failState(e);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    public void requestUserCenter(String token) {
        // The token goes straight to the model, and the result comes back on the main thread to
        // refreshUserCenter, or to failUserCenter on error.
        mModel.requestUserCenter(token).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Observer<BaseEntity>() {
            @Override
            public void onSubscribe(Disposable d) {
                addSetList(d);
            }

            @Override
            public void onNext(BaseEntity baseEntity) {
                mView.refreshUserCenter(baseEntity);
            }

            @Override
            public void onError(Throwable e) {
                mView.failUserCenter(e);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * The requests above each report through their own anonymous Observer, so nothing calls these
     * empty overrides.
     */
    @Override
    public void onNext(BaseEntity baseEntity) {

    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onComplete() {

    }


}
