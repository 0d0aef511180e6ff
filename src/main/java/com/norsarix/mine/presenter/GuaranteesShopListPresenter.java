/*
 * Requests the guarantee shop list, with no arguments, and the info for one shop by appId and id.
 * Each comes from the model on an io thread, with results delivered on the main thread to separate
 * success callbacks. Both requests dismiss loading and register their Disposable with addSetList
 * on subscribe, and both report errors through GuaranteeShopListFail.
 */
package com.norsarix.mine.presenter;

import com.norsarix.mine.contract.GuaranteeShopListContract;
import com.norsarix.mvp.bean.BaseEntity;
import com.norsarix.mvp.presenter.BasePresenter;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class GuaranteesShopListPresenter extends BasePresenter<GuaranteeShopListContract.GuaranteeShopListView, GuaranteeShopListContract.GuaranteeShopListModel>
implements GuaranteeShopListContract.IPresenter{
    public GuaranteesShopListPresenter(GuaranteeShopListContract.GuaranteeShopListModel model, GuaranteeShopListContract.GuaranteeShopListView view) {
        super(model, view);
    }

    @Override
    public void GuaranteeShopListPresenter() {
      // The list request takes no parameters; its result goes unchanged to
      // GuaranteeShopListSuccess.
      mModel.GuaranteeShopListContract()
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
              getView().GuaranteeShopListSuccess(baseEntity);
          }

          @Override
          public void onError(Throwable e) {
              // Only the Throwable carries detail: the message is not extracted and both strings
              // are empty, so the view must read e itself for any text.
              getView().GuaranteeShopListFail(e,"","");
          }

          @Override
          public void onComplete() {

          }
      });
    }

    @Override
    public void GuaranteeShopInfoPresenter(String appId, int id) {
        // appId and id pass straight to the model; id is an int here, unlike the long ids in the
        // evaluation requests.
        mModel.GuaranteeShopInfoContract(appId,id)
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
                        getView().GuaranteeShopInfoSuccess(baseEntity);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Like the list request, this request reports failure. It reuses
                        // GuaranteeShopListFail with two empty strings, so the view receives a
                        // list-failure callback for an info request.
                        getView().GuaranteeShopListFail(e,"","");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Empty base-presenter overrides, unused by the two requests above.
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
