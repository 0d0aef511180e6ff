/*
 * Requests the inviter id with no arguments through the LOGINTYPEPOST client and maps the reply
 * through ChangeFuntion. The caller subscribes and picks the threads.
 */
package com.norsarix.mine.model;

import com.norsarix.login.retrofit.ChangeFuntion;
import com.norsarix.login.retrofit.HttpFactory;
import com.norsarix.login.retrofit.HttpType;
import com.norsarix.mine.contract.GetInviterIdContract;
import com.norsarix.mvp.api.ApiService;
import com.norsarix.mvp.bean.BaseEntity;
import com.norsarix.mvp.model.BaseModel;

import io.reactivex.Observable;

public class GetInviterIdModel extends BaseModel implements GetInviterIdContract.GetInviterIdIModel {

    @Override
    public Observable<BaseEntity> requestInviter() {

        return HttpFactory.getInstance().factory(HttpType.LOGINTYPEPOST).getRetrofit().create(ApiService.class).getInviterIdRequest().map(new ChangeFuntion<BaseEntity>());
    }
}
