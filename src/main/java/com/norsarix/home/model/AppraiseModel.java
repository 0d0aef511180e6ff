/*
 * Loads product reviews and their statistics. Unlike the Observable-returning models, each method
 * subscribes the caller's Observer itself. The request runs on the Rx io scheduler and results
 * arrive on the Android main thread, so the Observer can update views directly.
 */
package com.norsarix.home.model;

import com.norsarix.home.contract.AppraiseContract;
import com.norsarix.mvp.bean.AppraiseEntity;
import com.norsarix.mvp.bean.StatisticalAppraiseEntity;
import com.norsarix.mvp.model.BaseModel;

import io.reactivex.Observer;

/**
 * 类说明：展示评价Model
 */
public class AppraiseModel extends BaseModel implements AppraiseContract.AppraiseModel {

    @Override
    public void AppraiseIsHaveModelContract(Observer<AppraiseEntity> HaveObservable, String goodsId, String shopId,
                                            boolean showAll, int page) {
        // Page size is fixed at 10 here, so callers only choose the page number; showAll is passed
        // through unchanged.
        apiService.AppraiseIsHaveList(goodsId, shopId, showAll, page, 10)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(HaveObservable);

    }

    @Override
    public void AppraiseAllModelContract(Observer<AppraiseEntity> AllObservable, String goodsId, String shopId, int page) {
        apiService.AppraiseAllList(goodsId, shopId, page, 10)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(AllObservable);
    }

    @Override
    public void StatisticalAppraiseModelContract(Observer<StatisticalAppraiseEntity> StatisticalObservable,
                                                 String goodsId, String shopId) {
        // No paging arguments: only the goods and shop ids are sent.
        apiService.StatisticalAppraiseList(goodsId, shopId)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(StatisticalObservable);
    }


}
