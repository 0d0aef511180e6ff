/*
 * Pages through evaluations. The five arguments go to evaluationCenterRequest in order (result,
 * shopId, page, pagesize, isEnable) on the USERCENTERTYPE client. EvaluationListModel calls the
 * same endpoint.
 */
package com.norsarix.mine.model;

import com.norsarix.login.retrofit.ChangeFuntion;
import com.norsarix.login.retrofit.HttpFactory;
import com.norsarix.login.retrofit.HttpType;
import com.norsarix.mine.contract.EvaluationCenterContract;
import com.norsarix.mvp.api.ApiService;
import com.norsarix.mvp.bean.BaseEntity;
import com.norsarix.mvp.model.BaseModel;

import io.reactivex.Observable;

public class EvaluationCenterModel extends BaseModel implements EvaluationCenterContract.evaluationCenterModel {
    @Override
    public Observable<BaseEntity> evaluationCenterContract(String result, long shopId, int page, int pagesize, int isEnable) {
        return HttpFactory.getInstance().factory(HttpType.USERCENTERTYPE).getRetrofit().create(ApiService.class).evaluationCenterRequest(result,shopId, page, pagesize, isEnable).map(new ChangeFuntion<BaseEntity>());
    }
}
