/*
 * Loads a merchant's after-sale list and submits an after-sale application, reporting both
 * outcomes to the view. Both methods follow one pattern. The model's Observable runs on
 * Schedulers.io() and callbacks come back on the Android main thread. onSubscribe calls
 * dismissLoading and passes the Disposable to addSetList. Success goes to a view method specific
 * to the request, and errors go to the shared fail method. The submit call first copies fields
 * from the submit entity into a parameter map.
 */
package com.norsarix.omyo.presenter;

import com.norsarix.mvp.bean.BaseEntity;
import com.norsarix.mvp.bean.OMYOAfterSaleToSubmitEntity;
import com.norsarix.mvp.presenter.BasePresenter;
import com.norsarix.omyo.contract.OMYOAfterSaleContract;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class OMYOAfterSalePresenter extends BasePresenter<OMYOAfterSaleContract.OMYOAfterSaleView, OMYOAfterSaleContract.OMYOAfterSaleModel> implements OMYOAfterSaleContract.IPresenter {
    public OMYOAfterSalePresenter(OMYOAfterSaleContract.OMYOAfterSaleModel iModel, OMYOAfterSaleContract.OMYOAfterSaleView iView) {
        super(iModel, iView);
    }

    /**
     * Loads the after-sale list for appId and merchantId. The result goes to
     * OMYOAfterSaleListSuccess on the main thread.
     */
    @Override
    public void OMYOAfterSaleListPresenter(String appId,String merchantId) {
        // Errors from this request and from the submit request both reach the same getView().fail,
        // so that callback alone does not show which request failed.
        mModel.OMYOAfterSaleListModel(appId,merchantId).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Observer<BaseEntity>() {
            @Override
            public void onSubscribe(@NonNull Disposable disposable) {
                dismissLoading();
                addSetList(disposable);
            }

            @Override
            public void onNext(@NonNull BaseEntity baseEntity) {
                getView().OMYOAfterSaleListSuccess(baseEntity);
            }

            @Override
            public void onError(@NonNull Throwable throwable) {
                getView().fail(throwable);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * submitEntity must not be null, because its getters are called before any request is made.
     * The map gets platformType fixed to "ANDROID" plus six values read from the entity, seven
     * keys in all. merchantGoodsInfos is put exactly as the entity returns it, with no conversion
     * here.
     */
    @Override
    public void OMYOAfterSaleSubmitPresenter(OMYOAfterSaleToSubmitEntity submitEntity) {
        Map<String, Object> map = new HashMap<>();
        map.put("platformType", "ANDROID");
        map.put("appId", submitEntity.getAppId());
        map.put("orderNo", submitEntity.getOrderNo());
        map.put("merchantGoodsInfos", submitEntity.getMerchantGoodsInfos());
        map.put("totalAmount", submitEntity.getTotalAmount());
        map.put("applyReasonId", submitEntity.getApplyReasonId());
        map.put("applyReason", submitEntity.getApplyReason());
        mModel.OMYOAfterSaleSubmitModel(map).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Observer<BaseEntity>() {
            @Override
            public void onSubscribe(@NonNull Disposable disposable) {
                // In both methods dismissLoading runs when the subscription starts, before any
                // result or error arrives.
                dismissLoading();
                addSetList(disposable);
            }

            @Override
            public void onNext(@NonNull BaseEntity baseEntity) {
                getView().OMYOAfterSaleSubmitSuccess(baseEntity);
            }

            @Override
            public void onError(@NonNull Throwable throwable) {
                getView().fail(throwable);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Empty overrides. Neither request reaches them, because each subscribes its own anonymous
     * observer.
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
