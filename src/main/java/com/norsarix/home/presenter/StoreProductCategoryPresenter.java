/*
 * Serves a store's product-category screen with five independent requests. They cover
 * recommendations and categories by appId and merId, the same collection and cancel maps as the
 * store detail page, and a mini-program lookup by appId. Each runs on the io scheduler, delivers
 * success to its own view method on the main thread, dismisses loading when it subscribes and
 * records its Disposable through addSetList. Every onError body is empty, so a failed call ends
 * with loading already dismissed and no view callback.
 */
package com.norsarix.home.presenter;

import com.norsarix.home.contract.StoreProductCategoryContract;
import com.norsarix.mvp.bean.BaseEntity;
import com.norsarix.mvp.presenter.BasePresenter;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class StoreProductCategoryPresenter extends BasePresenter<StoreProductCategoryContract.StoreProductCategoryView, StoreProductCategoryContract.StoreProductCategoryModel> implements StoreProductCategoryContract.IPresenter{
    public StoreProductCategoryPresenter(StoreProductCategoryContract.StoreProductCategoryModel mModel, StoreProductCategoryContract.StoreProductCategoryView mView) {
        super(mModel, mView);
    }

    /**
     * appid and merId pass straight to the model; only a successful result reaches the view,
     * through StoreRecommendSuccess.
     */
    @Override
    public void StoreRecommendContractPresenter(String appid, long merId) {
        mModel.StoreRecommendModelContract(appid, merId).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<BaseEntity>(){

                    @Override
                    public void onSubscribe(Disposable d) {
                        // dismissLoading runs at subscription time, so the indicator is gone
                        // before any response. With onError empty, nothing else signals that the
                        // request failed.
                        dismissLoading();
                        addSetList(d);
                    }

                    @Override
                    public void onNext(BaseEntity baseEntity) {
                        getView().StoreRecommendSuccess(baseEntity);
                    }

                    // An error stops here; the Throwable is neither passed on nor kept.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }

                });
    }

    /**
     * Uses the same four keys as the store detail page, with storeId under type and typeId under
     * merchantId. For example, mallId 3, storeId 1, userId 7 and typeId 42 give {mallId=3, type=1,
     * userId=7, merchantId=42}.
     */
    @Override
    public void CollectionContractPresenter(int mallId, int storeId, int userId, long typeId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("mallId", mallId);
        map.put("type", storeId);
        map.put("userId", userId);
        map.put("merchantId", typeId);
        mModel.CollectionModelContract(map).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<BaseEntity>(){

                    @Override
                    public void onSubscribe(Disposable d) {
                        dismissLoading();
                        addSetList(d);
                    }

                    @Override
                    public void onNext(BaseEntity baseEntity) {
                        getView().CollectionSuccess(baseEntity);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }

                });
    }

    /**
     * The second argument here is named type and maps straight to the type key. Otherwise the map
     * matches the collection request, and success goes to CancelSuccess.
     */
    @Override
    public void CancelContractPresenter(int mallId, int type, int userId, long typeId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("mallId", mallId);
        map.put("type", type);
        map.put("userId", userId);
        map.put("merchantId", typeId);
        mModel.CancelModelContract(map).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<BaseEntity>(){

                    @Override
                    public void onSubscribe(Disposable d) {
                        dismissLoading();
                        addSetList(d);
                    }

                    @Override
                    public void onNext(BaseEntity baseEntity) {
                        getView().CancelSuccess(baseEntity);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }

                });
    }

    /**
     * Fetches categories for appId and merId; a result goes to StoreProductCategorySuccess.
     */
    @Override
    public void StoreProductCategoryContractPresenter(String appId, long merId) {
        mModel.StoreProductCategoryModelContract(appId, merId).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<BaseEntity>(){

                    @Override
                    public void onSubscribe(Disposable d) {
                        dismissLoading();
                        addSetList(d);
                    }

                    @Override
                    public void onNext(BaseEntity baseEntity) {
                        getView().StoreProductCategorySuccess(baseEntity);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }

                });
    }

    /**
     * Takes only appId, with no store identifier, and reports a result through
     * getMiniProgramSuccess.
     */
    @Override
    public void getMiniProgramPresenter(String appId) {
        mModel.getMiniProgramModelContract(appId).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<BaseEntity>(){

                    @Override
                    public void onSubscribe(Disposable d) {
                        dismissLoading();
                        addSetList(d);
                    }

                    @Override
                    public void onNext(BaseEntity baseEntity) {
                        getView().getMiniProgramSuccess(baseEntity);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }

                });
    }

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
