/*
 * Fetches one guarantee shop's details and sends a guarantee for a given id. Each call goes
 * through the model on the IO scheduler, and its result is delivered to the view on the main
 * thread. The shop lookup passes its two arguments to the model directly, while the send builds a
 * two-key map. Each subscription dismisses loading and registers its Disposable at once. Both
 * errors reach MyGuaranteeFail with an empty string and the Throwable's message.
 */
package com.norsarix.mine.presenter;

import com.norsarix.mine.contract.MyStoreGuaranteeContract;
import com.norsarix.mvp.bean.BaseEntity;
import com.norsarix.mvp.presenter.BasePresenter;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class MyStoreGuaranteesPresenter extends BasePresenter<MyStoreGuaranteeContract.MyStoreGuaranteeView, MyStoreGuaranteeContract.MyStoreGuaranteeModel> implements MyStoreGuaranteeContract.IPresenter {


    public MyStoreGuaranteesPresenter(MyStoreGuaranteeContract.MyStoreGuaranteeModel model, MyStoreGuaranteeContract.MyStoreGuaranteeView view) {
        super(model, view);
    }

    @Override
    public void GuaranteeShopInfoPresenter(String AppId, int GuaranteeShopId) {

        // AppId and GuaranteeShopId are handed to the model unchanged, and no request map is built
        // for this lookup.
        mModel.GuaranteeShopInfoContract(AppId, GuaranteeShopId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<BaseEntity>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        dismissLoading();
                        addSetList(disposable);
                    }

                    @Override
                    public void onNext(BaseEntity baseEntity) {
                        getView().GuaranteeShopInfoSuccess(baseEntity);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // getMessage() returns null for exceptions created without a message. So
                        // the third argument can be null, while the second is always the empty
                        // string.
                        getView().MyGuaranteeFail(throwable, "", throwable.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void GuaranteeSendPresenter(String merchantId, String id) {
        HashMap<String,Object> map = new HashMap<>();
        // The merchantId argument is sent under the appId key. id stays a String here, unlike the
        // int shop id used by the lookup above.
        map.put("appId", merchantId);
        map.put("id", id);
        mModel.GuaranteeSendContract(map)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<BaseEntity>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        dismissLoading();
                        addSetList(disposable);
                    }

                    @Override
                    public void onNext(BaseEntity hotSearchBean) {
                        getView().GuaranteeSendSuccess(hotSearchBean);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        getView().MyGuaranteeFail(throwable, "", throwable.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * No-op. Both requests report through their own Observers.
     */
    @Override
    public void onNext(BaseEntity entity) {

    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onComplete() {

    }

}
