/*
 * Fetches one evaluation's details and deletes an evaluation. The details call returns an
 * unsubscribed Observable mapped through ChangeFuntion, while the delete call subscribes at once.
 */
package com.norsarix.mine.model;

import com.norsarix.login.retrofit.ChangeFuntion;
import com.norsarix.login.retrofit.HttpFactory;
import com.norsarix.login.retrofit.HttpType;
import com.norsarix.mine.contract.EvaluationDetailsContract;
import com.norsarix.mvp.api.ApiService;
import com.norsarix.mvp.bean.BaseEntity;
import com.norsarix.mvp.bean.DelAppraiseEntity;
import com.norsarix.mvp.model.BaseModel;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 评论详情Model层
 */
public class EvaluationDetailsModel extends BaseModel
        implements EvaluationDetailsContract.EvaluationDetailsModel {

    @Override
    public Observable<BaseEntity> EvaluationDetailsContract(String result, long appraiseId, long OrderNo, long userId) {
        return HttpFactory.getInstance().factory(HttpType.USERCENTERTYPE).getRetrofit().create(ApiService.class).EvaluatedDetailsRequest(result,appraiseId, OrderNo, userId).map(new ChangeFuntion<BaseEntity>());
    }

    /**
     * Uses the inherited apiService, not HttpFactory, and skips ChangeFuntion, so the observer
     * gets the raw DelAppraiseEntity. The request runs on the io scheduler and callbacks arrive on
     * the Android main thread.
     */
    @Override
    public void DelAppraiseModelContract(Observer<DelAppraiseEntity> Observer, String appraiseId) {
        apiService.delAppraiseRequest(appraiseId)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(Observer);   }
}
