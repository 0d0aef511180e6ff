/*
 * Sends the two guarantee requests and returns each result as an RxJava Observable of BaseEntity.
 * Both methods use the same chain: HttpFactory picks a Retrofit instance by HttpType, Retrofit
 * builds a new ApiService proxy on every call, one endpoint is invoked, and the response is mapped
 * through the login package's ChangeFuntion.
 */
package com.norsarix.mine.model;

import com.norsarix.login.retrofit.ChangeFuntion;
import com.norsarix.login.retrofit.HttpFactory;
import com.norsarix.login.retrofit.HttpType;
import com.norsarix.mine.contract.MyGuaranteesContract;
import com.norsarix.mvp.api.ApiService;
import com.norsarix.mvp.bean.BaseEntity;
import com.norsarix.mvp.model.BaseModel;

import io.reactivex.Observable;

import java.util.Map;

public class MyGuaranteesModel extends BaseModel implements MyGuaranteesContract.MyGuaranteesModel {
    /**
     * Passes the paging, status and keyword values to GuaranteeListRequest as separate arguments,
     * without checking page or pageSize and without building a body.
     */
    @Override
    public Observable<BaseEntity> MyGuaranteesContract(String userId, int page, int pageSize, int status, String keyword) {
        return HttpFactory.getInstance().factory(HttpType.USERCENTERTYPE).getRetrofit().create(ApiService.class)
                .GuaranteeListRequest(userId, page, pageSize, status, keyword)
                .map(new ChangeFuntion<>());
    }

    /**
     * Unlike the list call, this wraps the whole parameters map into a request body with the
     * inherited createBody and sends it on the LOGINTYPEPOST instance.
     */
    @Override
    public Observable<BaseEntity> AuditContract(Map<String, Object> parameters) {
        return HttpFactory.getInstance().factory(HttpType.LOGINTYPEPOST).getRetrofit().create(ApiService.class)
                .auditRequest(createBody(parameters))
                .map(new com.norsarix.login.retrofit.ChangeFuntion<>());
    }

 }
