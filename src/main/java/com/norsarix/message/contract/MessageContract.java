package com.norsarix.message.contract;

import com.norsarix.mvp.bean.BaseEntity;
import com.norsarix.mvp.model.IModel;
import com.norsarix.mvp.view.IView;

import io.reactivex.Observable;

import java.util.Map;

/**
 * 消息中心：交易物流分页、交易物流已读、未读数、全部已读。
 */
public interface MessageContract {

    interface MessageIModel extends IModel {

        Observable<BaseEntity> requestTransactionLogistics(long appId, long userId, int pageNum, int pageSize);

        Observable<BaseEntity> requestMessageClear(Map<String, Object> parameters);

        Observable<BaseEntity> requestMessageCount(long appId, long userId);

        Observable<BaseEntity> requestMessageClearMain(Map<String, Object> parameters);
    }

    interface MessageIView extends IView {

        void refresh(BaseEntity t);

        void fail(Throwable t);

        void refreshClear(BaseEntity t);

        void failClear(Throwable t);

        void refreshCount(BaseEntity t);

        void failCount(Throwable t);

        void refreshClearMain(BaseEntity t);

        void failClearMain(Throwable t);
    }
}
