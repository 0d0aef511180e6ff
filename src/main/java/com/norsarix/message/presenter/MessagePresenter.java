package com.norsarix.message.presenter;

import com.norsarix.message.contract.MessageContract;
import com.norsarix.mvp.bean.BaseEntity;
import com.norsarix.mvp.presenter.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

/**
 * 每个请求各自回调到 view 的一对 refreshX / failX。
 */
public class MessagePresenter extends BasePresenter<MessageContract.MessageIView, MessageContract.MessageIModel> {

    public MessagePresenter(MessageContract.MessageIModel model, MessageContract.MessageIView view) {
        super(model, view);
    }

    public void requestTransactionLogistics(long appId, long userId, int pageNum, int pageSize) {
        addSetList(mModel.requestTransactionLogistics(appId, userId, pageNum, pageSize)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(entity -> mView.refresh(entity), e -> mView.fail(e)));
    }

    /**
     * 交易物流消息置为已读
     */
    public void requestMessageClear(long appId, long userId) {
        addSetList(mModel.requestMessageClear(body(appId, userId))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(entity -> mView.refreshClear(entity), e -> mView.failClear(e)));
    }

    public void requestMessageCount(long appId, long userId) {
        addSetList(mModel.requestMessageCount(appId, userId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(entity -> mView.refreshCount(entity), e -> mView.failCount(e)));
    }

    /**
     * 全部消息置为已读
     */
    public void requestMessageClearMain(long appId, long userId) {
        addSetList(mModel.requestMessageClearMain(body(appId, userId))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(entity -> mView.refreshClearMain(entity), e -> mView.failClearMain(e)));
    }

    private HashMap<String, Object> body(long appId, long userId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("appId", appId);
        map.put("userId", userId);
        return map;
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
