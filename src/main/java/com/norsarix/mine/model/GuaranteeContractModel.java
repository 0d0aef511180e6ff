/*
 * Fetches the guarantee agreement for a shop by passing shopId, as a string, to SignRequest on the
 * USERCENTERTYPE client. The reply is mapped through ChangeFuntion, and nothing subscribes here.
 */
package com.norsarix.mine.model;

import com.norsarix.login.retrofit.ChangeFuntion;
import com.norsarix.login.retrofit.HttpFactory;
import com.norsarix.login.retrofit.HttpType;
import com.norsarix.mine.contract.GuaranteeContract;
import com.norsarix.mvp.api.ApiService;
import com.norsarix.mvp.bean.BaseEntity;
import com.norsarix.mvp.model.BaseModel;

import io.reactivex.Observable;

/**
 * 担保协议
 */
public class GuaranteeContractModel extends BaseModel implements GuaranteeContract.GuaranteeModel {



    @Override
    public Observable<BaseEntity> GuaranteeContract(String shopId) {
        return HttpFactory.getInstance().factory(HttpType.USERCENTERTYPE).getRetrofit().create(ApiService.class).SignRequest(shopId).map(new ChangeFuntion<BaseEntity>());
    }
}
