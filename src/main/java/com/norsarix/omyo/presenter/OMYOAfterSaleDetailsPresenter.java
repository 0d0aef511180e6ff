/*
 * Requests after-sale details for one order and hands the response to the view. The single request
 * method passes app, merchant and order identifiers to the model, runs the work on the IO
 * scheduler and gets the result on the Android main thread. On subscribe it calls dismissLoading
 * and passes the Disposable to addSetList from the base presenter. On success it calls
 * OMYOAfterSaleDetailsSuccess on the view returned by getView().
 */
package com.norsarix.omyo.presenter;

import com.norsarix.mvp.bean.BaseEntity;
import com.norsarix.mvp.presenter.BasePresenter;
import com.norsarix.omyo.contract.OMYOAfterSaleDetailsContract;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class OMYOAfterSaleDetailsPresenter extends BasePresenter<OMYOAfterSaleDetailsContract.OMYOAfterSaleDetailsView, OMYOAfterSaleDetailsContract.OMYOAfterSaleDetailsModel> implements OMYOAfterSaleDetailsContract.IPresenter {
    public OMYOAfterSaleDetailsPresenter(OMYOAfterSaleDetailsContract.OMYOAfterSaleDetailsModel iModel, OMYOAfterSaleDetailsContract.OMYOAfterSaleDetailsView iView) {
        super(iModel, iView);
    }

    /**
     * Implements the contract's request method. appId, merchantId and orderNo reach the model
     * unchanged and in that order.
     */
    @Override
    public void OMYOAfterSaleDetailsPresenter(String appId,String merchantId, String orderNo) {
        mModel.OMYOAfterSaleDetailsModel(appId,merchantId,orderNo).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Observer<BaseEntity>() {
            @Override
            public void onSubscribe(@NonNull Disposable disposable) {
                dismissLoading();
                addSetList(disposable);
            }

            @Override
            public void onNext(@NonNull BaseEntity baseEntity) {
                getView().OMYOAfterSaleDetailsSuccess(baseEntity);
            }

            @Override
            public void onError(@NonNull Throwable throwable) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Empty overrides. The details request uses its own anonymous observer and never calls them.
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
