/*
 * Sends a guarantor change as a createBody body through the LOGINTYPE client, the same one
 * EvaluationListModel uses for its update. BaseInfoModel and BankCardDetailModel use LOGINTYPEPOST
 * instead. The reply is mapped through ChangeFuntion.
 */
package com.norsarix.mine.model;

import com.norsarix.login.retrofit.ChangeFuntion;
import com.norsarix.login.retrofit.HttpFactory;
import com.norsarix.login.retrofit.HttpType;
import com.norsarix.mine.contract.ChangeGuarantorContract;
import com.norsarix.mvp.api.ApiService;
import com.norsarix.mvp.bean.BaseEntity;
import com.norsarix.mvp.model.BaseModel;

import io.reactivex.Observable;

import java.util.Map;

public class ChangeGuarantorModel extends BaseModel implements ChangeGuarantorContract.ChangeGuarantorModel {

    @Override
    public Observable<BaseEntity> ChangeGuarantorContract(Map<String, Object> map) {
        return HttpFactory.getInstance().factory(HttpType.LOGINTYPE).getRetrofit().create(ApiService.class).updateGuaranteeRequest(createBody(map)).map(new ChangeFuntion<BaseEntity>());    }
}
