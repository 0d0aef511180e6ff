/*
 * Sends a collect request for a merchant to the model and reports the response to refresh, or the
 * error to fail, on the main thread, with the request running on an io thread.
 */
package com.norsarix.mine.presenter;

import com.norsarix.mine.contract.MerchantCollectContract;
import com.norsarix.mvp.bean.BaseEntity;
import com.norsarix.mvp.presenter.BasePresenter;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class MerchantCollectPresenter extends BasePresenter<MerchantCollectContract.MerchantCollectIView, MerchantCollectContract.MerchantCollectIModel> {

    public MerchantCollectPresenter(MerchantCollectContract.MerchantCollectIModel model, MerchantCollectContract.MerchantCollectIView view) {
        super(model, view);
    }

    /**
     * 收藏Merchant
     *
     * @param appId
     * @param mallId
     * @param userId
     * @param type
     */
    public void requestMerchantCollect(long appId, long mallId, long userId,int type) {
        // Five entries: a fixed platformType of "ANDROID" plus the four arguments; e.g. (10, 20,
        // 30, 1) yields appId=10, mallId=20, userId=30 as Long and type=1 as Integer.
        Map<String, Object> map = new HashMap<>();
        map.put("platformType", "ANDROID");
        map.put("appId", appId);
        map.put("mallId", mallId);
        map.put("userId", userId);
        map.put("type", type);

        mModel.requestMerchantCollect(map)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io()).subscribe(new Observer<BaseEntity>() {
            @Override
            public void onSubscribe(Disposable d) {
                // The Disposable is passed to addSetList; loading is not dismissed in this
                // request.
                addSetList(d);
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
     * Empty base-presenter overrides; the inline observer above handles results.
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
