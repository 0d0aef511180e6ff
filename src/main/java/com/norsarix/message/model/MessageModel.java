package com.norsarix.message.model;

import com.norsarix.message.contract.MessageContract;
import com.norsarix.message.retrofit.ChangeFuntion;
import com.norsarix.message.retrofit.HttpFactory;
import com.norsarix.message.retrofit.HttpType;
import com.norsarix.mvp.api.ApiService;
import com.norsarix.mvp.bean.BaseEntity;
import com.norsarix.mvp.model.BaseModel;

import io.reactivex.Observable;

import java.util.Map;

public class MessageModel extends BaseModel implements MessageContract.MessageIModel {

    private ApiService service() {
        return HttpFactory.getInstance().factory(HttpType.TRANSACTIONLOGISTICS).getRetrofit().create(ApiService.class);
    }

    @Override
    public Observable<BaseEntity> requestTransactionLogistics(long appId, long userId, int pageNum, int pageSize) {
        return service().transactionLogisticsRequest(appId, userId, pageNum, pageSize).map(new ChangeFuntion<>());
    }

    @Override
    public Observable<BaseEntity> requestMessageClear(Map<String, Object> map) {
        return service().messageClearRequest(createBody(map)).map(new ChangeFuntion<>());
    }

    @Override
    public Observable<BaseEntity> requestMessageCount(long appId, long userId) {
        return service().messageCountRequest(appId, userId).map(new ChangeFuntion<>());
    }

    @Override
    public Observable<BaseEntity> requestMessageClearMain(Map<String, Object> map) {
        return service().messageClearMainRequest(createBody(map)).map(new ChangeFuntion<>());
    }
}
