/*
 * Saves or edits a product review and fetches object storage settings, implementing the contract's
 * IPresenter. Each of the three methods subscribes to a model observable on an io thread, with
 * delivery on the Android main thread, and registers the Disposable through addSetList. A success
 * goes to a callback for that operation on getView(). A failure from any of the three goes to the
 * same SaveReviewFail callback. Each path calls dismissLoading once, in onError or onComplete.
 */
package com.norsarix.mine.presenter;

import com.norsarix.mine.contract.SaveReviewContract;
import com.norsarix.mvp.bean.BaseEntity;
import com.norsarix.mvp.presenter.BasePresenter;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class SaveReviewPresenter extends BasePresenter<SaveReviewContract.SaveReviewView,
        SaveReviewContract.SaveViewModel> implements SaveReviewContract.IPresenter {

    public SaveReviewPresenter(SaveReviewContract.SaveViewModel iModel, SaveReviewContract.SaveReviewView iView) {
        super(iModel, iView);
    }

    /**
     * These presenter-level callbacks are empty; the three request methods report through their
     * own anonymous observers.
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

    /**
     * 提交评论
     * @param mallId
     * @param orderId
     * @param spuId
     * @param skuId
     * @param memberId
     * @param descriptionMatches
     * @param serviceAttitude
     * @param speedShipment
     * @param pics
     * @param content
     * @param isAnonymity
     */
    @Override
    public void SaveReviewPresenter(String mallId, long orderId, long spuId, long skuId, long memberId,
                                    int descriptionMatches, int serviceAttitude, int speedShipment,
                                    String pics, String content, int isAnonymity) {
        // This is an ordinary void method that shares the class name; it has a return type, so it
        // is not a constructor. It sends the eleven arguments under keys that match their names.
        // orderId, spuId, skuId and memberId are boxed as Long, and the three ratings and
        // isAnonymity as Integer.
        Map<String, Object> params = new HashMap<>();
        params.put("mallId",mallId);
        params.put("orderId",orderId);
        params.put("spuId",spuId);
        params.put("skuId",skuId);
        params.put("memberId",memberId);
        params.put("descriptionMatches",descriptionMatches);
        params.put("serviceAttitude",serviceAttitude);
        params.put("speedShipment",speedShipment);
        params.put("pics",pics);
        params.put("content",content);
        params.put("isAnonymity",isAnonymity);
        mModel.SaveReviewModelContract(params)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<BaseEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // dismissLoading runs in onError or onComplete, when the request
                        // ends, not as it starts.
                        // The Disposable is kept only through addSetList.
                        addSetList(d);
                    }

                    @Override
                    public void onNext(BaseEntity value) {
                        // onNext runs before onComplete, so SaveReviewSuccess gets the reply
                        // before dismissLoading is called.
                        getView().SaveReviewSuccess(value);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // dismissLoading runs before the failure callback. e.getMessage() may be
                        // null for an exception created without a message, and the third argument
                        // is always null here.
                        dismissLoading();
                        getView().SaveReviewFail(e, e.getMessage(), null);
                    }

                    @Override
                    public void onComplete() {
                        dismissLoading();
                    }
                });

    }

    /**
     * 修改评论
     * @param appId
     * @param id
     * @param descriptionMatches
     * @param serviceAttitude
     * @param speedShipment
     * @param pics
     * @param content
     * @param isAnonymity
     */
    @Override
    public void UpdateAppraisePresenter(String appId, long id, int descriptionMatches,
                                        int serviceAttitude, int speedShipment, String pics, String content, int isAnonymity) {
        // An edit is keyed by appId and the review id. A new review is keyed instead by mallId,
        // orderId, spuId, skuId and memberId.
        Map<String, Object> params = new HashMap<>();
        params.put("appId",appId);
        params.put("id",id);
        params.put("descriptionMatches",descriptionMatches);
        params.put("serviceAttitude",serviceAttitude);
        params.put("speedShipment",speedShipment);
        params.put("pics",pics);
        params.put("content",content);
        params.put("isAnonymity",isAnonymity);
        // Only the edit request carries this "update" flag, set to true; the save map has no such
        // key.
        params.put("update",true);
        mModel.UpdateAppraiseModelContract(params)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<BaseEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addSetList(d);
                    }

                    @Override
                    public void onNext(BaseEntity value) {
                        getView().UpdateAppraiseSuccess(value);
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoading();
                        // A failed edit is reported through SaveReviewFail, the same callback used
                        // for a failed save, so the view cannot tell the two apart by callback.
                        getView().SaveReviewFail(e, e.getMessage(), null);
                    }

                    @Override
                    public void onComplete() {
                        dismissLoading();
                    }
                });
    }

    /**
     * 阿里云
     */
    @Override
    public void OssPresenter(){
        // Takes no arguments and builds no map. The reply goes to OssSuccess, and an error goes to
        // SaveReviewFail like the other two requests.
        mModel.OssContract()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<BaseEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addSetList(d);
                    }

                    @Override
                    public void onNext(BaseEntity value) {
                        getView().OssSuccess(value);
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoading();
                        getView().SaveReviewFail(e, e.getMessage(), null);
                    }

                    @Override
                    public void onComplete() {
                        dismissLoading();
                    }
                });
    }

}
