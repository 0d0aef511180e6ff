/*
 * Changes a phone number and sends a message code, each as an Observable of BaseEntity. The update
 * uses the mine package's HttpFactory on USERORDERTYPE. The code request uses the fully qualified
 * login package's factory on LOGINTYPEPOST. Both turn their parameters map into a body with the
 * inherited createBody.
 */
package com.norsarix.mine.model;

import com.norsarix.mine.contract.UpdatePhoneContract;
import com.norsarix.mine.retrofit.ChangeFuntion;
import com.norsarix.mine.retrofit.HttpFactory;
import com.norsarix.mine.retrofit.HttpType;
import com.norsarix.mvp.api.ApiService;
import com.norsarix.mvp.bean.BaseEntity;
import com.norsarix.mvp.model.BaseModel;

import io.reactivex.Observable;

import java.util.Map;

public class UpdatePhoneModel extends BaseModel implements UpdatePhoneContract.UpdatePhoneIModel {

    /**
     * Sends the update map as a body on the mine package's USERORDERTYPE instance.
     */
    @Override
    public Observable<BaseEntity> requestUpdatePhone(Map<String, Object> parameters) {
        return HttpFactory.getInstance().factory(HttpType.USERORDERTYPE).getRetrofit().create(ApiService.class)
                .updatePhoneRequest(createBody(parameters))
                .map(new ChangeFuntion<>());
    }

    /**
     * Uses fully qualified login package classes because the imports point to the mine package's
     * factory, type and mapper.
     */
    @Override
    public Observable<BaseEntity> requestSendMessageCode(Map<String, Object> parameters) {
        return com.norsarix.login.retrofit.HttpFactory.getInstance().factory(com.norsarix.login.retrofit.HttpType.LOGINTYPEPOST).getRetrofit().create(ApiService.class)
                .sendMessageCodeRequest(createBody(parameters))
                .map(new com.norsarix.login.retrofit.ChangeFuntion<>());
    }

}
