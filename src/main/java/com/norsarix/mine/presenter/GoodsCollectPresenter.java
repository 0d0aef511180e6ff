/*
 * Sends a collect request for an item, identified by appId, mallId, userId and a type code, to the
 * model. The response goes to refresh, or the error to fail, on the main thread, while the request
 * runs on an io thread.
 */
package com.norsarix.mine.presenter;

import com.norsarix.mine.contract.GoodsCollectContract;
import com.norsarix.mvp.bean.BaseEntity;
import com.norsarix.mvp.presenter.BasePresenter;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class GoodsCollectPresenter extends BasePresenter<GoodsCollectContract.GoodsCollectIView, GoodsCollectContract.GoodsCollectIModel> {

    public GoodsCollectPresenter(GoodsCollectContract.GoodsCollectIModel model, GoodsCollectContract.GoodsCollectIView view) {
        super(model, view);
    }

    /**
     * 收藏Goods
     *
     * @param appId
     * @param mallId
     * @param userId
     * @param type
     */
    public void requestGoodsCollect(long appId, long mallId, long userId,int type) {
        // The longs are autoboxed as Long and type as Integer; e.g. (1, 2, 3, 0) gives {appId=1,
        // mallId=2, userId=3, type=0}. HashMap does not keep the order the keys were put in.
        Map<String, Object> map = new HashMap<>();
        map.put("appId", appId);
        map.put("mallId", mallId);
        map.put("userId", userId);
        map.put("type", type);
        mModel.requestGoodsCollect(map)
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
     * Empty base-presenter overrides; the request above uses its own observer.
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
