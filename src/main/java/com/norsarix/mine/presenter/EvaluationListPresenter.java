/*
 * Sends four kinds of request about evaluations to the model: a new rating, a delete, a full
 * update and an anonymity-only update. Each response goes to its own view callback. Three of them
 * subscribe to an Observable from the model, run on an io thread and report on the Android main
 * thread; the delete instead hands its Observer to the model together with the appId. Each
 * onSubscribe dismisses loading and passes the Disposable to addSetList, and every failure reaches
 * evaluationFail.
 */
package com.norsarix.mine.presenter;

import com.norsarix.mine.contract.EvaluationListContract;
import com.norsarix.mvp.bean.BaseEntity;
import com.norsarix.mvp.bean.DelAppraiseEntity;
import com.norsarix.mvp.presenter.BasePresenter;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class EvaluationListPresenter extends BasePresenter<EvaluationListContract.evaluationView, EvaluationListContract.evaluationModel>
                                    implements EvaluationListContract.IPresenter {


    public EvaluationListPresenter(EvaluationListContract.evaluationModel model, EvaluationListContract.evaluationView view) {
        super(model, view);
    }

    @Override
    public void evaluationPresenter(String appId, long purchaseId, int descriptionMatches,
                                    int serviceAttitude,int speedShipment) {
        // subscribeOn acts wherever it sits in the chain, so the model's work runs on an io thread
        // while observeOn moves onNext and onError to the main thread for the view.
        mModel.evaluationContract(appId,purchaseId,descriptionMatches,serviceAttitude,speedShipment)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<BaseEntity>() {
            @Override
            public void onSubscribe(Disposable d) {
                // onSubscribe runs synchronously on the subscribing thread, so loading is
                // dismissed before the request even starts, not when it answers.
                dismissLoading();
                addSetList(d);
            }

            @Override
            public void onNext(BaseEntity baseEntity) {
                getView().evaluationSuccess(baseEntity);
            }

            @Override
            public void onError(Throwable e) {
                // getMessage() may be null; it goes in the second argument and null in the third,
                // the reverse of the order FootPrintFail receives.
                getView().evaluationFail(e, e.getMessage(), null);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void DelAppraisePresenter(String appId) {
       // No schedulers are set in this method, so the threads these callbacks run on depend on how
       // the model subscribes the given Observer.
       mModel.DelAppraiseModelContract(new Observer<DelAppraiseEntity>() {
           @Override
           public void onSubscribe(Disposable d) {
               dismissLoading();
               addSetList(d);
           }

           @Override
           public void onNext(DelAppraiseEntity delAppraiseEntity) {
               getView().DelSuccess(delAppraiseEntity);
           }

           @Override
           public void onError(Throwable e) {
               getView().evaluationFail(e, e.getMessage(), null);
           }

           @Override
           public void onComplete() {

           }
       },appId);
    }

    @Override
    public void UpdateAppraisePresenter(String appId, long id, int descriptionMatches, int serviceAttitude, int speedShipment, String pics, String content, int isAnonymity) {
       // Keys are the field names the model receives; e.g. id 42, ratings 5, 4, 5 and isAnonymity
       // 1 give nine entries, with id boxed as Long and the ints as Integer, plus update=true on
       // every call.
       Map<String,Object> map = new HashMap<>();
       map.put("appId",appId);
       map.put("id",id);
       map.put("descriptionMatches",descriptionMatches);
       map.put("serviceAttitude",serviceAttitude);
       map.put("speedShipment",speedShipment);
       map.put("pics",pics);
       map.put("content",content);
       map.put("isAnonymity",isAnonymity);
       map.put("update",true);
       mModel.UpdateAppraiseModelContract(map)
               .observeOn(AndroidSchedulers.mainThread())
               .subscribeOn(Schedulers.io())
               .subscribe(new Observer<BaseEntity>() {
           @Override
           public void onSubscribe(Disposable d) {
               dismissLoading();
               addSetList(d);
           }

           @Override
           public void onNext(BaseEntity baseEntity) {
               getView().UpdateAppraiseSuccess(baseEntity);
           }

           @Override
           public void onError(Throwable e) {
               getView().evaluationFail(e, e.getMessage(), null);
           }

           @Override
           public void onComplete() {

           }
       });
    }


    //晒单设置隐私(点击star后的修改)
    public void UpdateAppraiseNormalPresenter(String appId,long id,int  isAnonymity){
        // Same model call and success callback as the full update, but only appId, id, isAnonymity
        // and update=true are sent, so ratings, pics and content are left out of this request.
        Map<String,Object> map = new HashMap<>();
        map.put("appId",appId);
        map.put("id",id);
        map.put("isAnonymity",isAnonymity);
        map.put("update",true);
        mModel.UpdateAppraiseModelContract(map)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<BaseEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        dismissLoading();
                        addSetList(d);
                    }

                    @Override
                    public void onNext(BaseEntity baseEntity) {
                        getView().UpdateAppraiseSuccess(baseEntity);
                    }

                    @Override
                    public void onError(Throwable e) {
                        getView().evaluationFail(e, e.getMessage(), null);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Empty overrides required by the base presenter; the requests above use their own inline
     * observers instead.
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
