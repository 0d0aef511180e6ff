/*
 * Asks the model for inviter data with no arguments and passes the response to the view's refresh,
 * or the error to fail, on the main thread while the request itself runs on an io thread.
 */
package com.norsarix.mine.presenter;

import com.norsarix.mine.contract.GetInviterIdContract;
import com.norsarix.mvp.bean.BaseEntity;
import com.norsarix.mvp.presenter.BasePresenter;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class GetInviterIdPresenter extends BasePresenter<GetInviterIdContract.GetInviterIdIView, GetInviterIdContract.GetInviterIdIModel> {

    public GetInviterIdPresenter(GetInviterIdContract.GetInviterIdIModel model, GetInviterIdContract.GetInviterIdIView view) {
        super(model, view);
    }

    //邀请好友
    public void requestInviter() {
        // Results reach the view through the mView field directly rather than through getView(),
        // and subscribing happens on the calling thread.
        mModel.requestInviter()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io()).subscribe(new Observer<BaseEntity>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(BaseEntity baseEntity) {
                mView.refresh(baseEntity);
            }

            @Override
            public void onError(Throwable e) {
                mView.fail(e);
            }

            @Override
            public void onComplete() {

            }
        });
    }


    /**
     * Empty overrides demanded by the base presenter; nothing in this class calls them.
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
