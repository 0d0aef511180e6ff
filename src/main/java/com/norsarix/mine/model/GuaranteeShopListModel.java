/*
 * Reads the guarantee shop list and one shop's info. Both calls use the USERCENTERTYPE client,
 * with results mapped through ChangeFuntion.
 */
package com.norsarix.mine.model;

import com.norsarix.login.retrofit.ChangeFuntion;
import com.norsarix.login.retrofit.HttpFactory;
import com.norsarix.login.retrofit.HttpType;
import com.norsarix.mine.contract.GuaranteeShopListContract;
import com.norsarix.mvp.api.ApiService;
import com.norsarix.mvp.bean.BaseEntity;
import com.norsarix.mvp.model.BaseModel;

import io.reactivex.Observable;

/**
 * 担保店铺列表
 */
public class GuaranteeShopListModel extends BaseModel implements GuaranteeShopListContract.GuaranteeShopListModel { @Override
    public Observable<BaseEntity> GuaranteeShopListContract() {
        return HttpFactory.getInstance().factory(HttpType.USERCENTERTYPE).getRetrofit().create(ApiService.class).guaranteeShopListRequest().map(new ChangeFuntion<BaseEntity>());
    }

    /**
     * shopId and isStatus go unchanged to guaranteeShopInfoRequest. The list call takes no
     * arguments, but this one needs a shop.
     */
    @Override
    public Observable<BaseEntity> GuaranteeShopInfoContract(String shopId, int isStatus) {
        return HttpFactory.getInstance().factory(HttpType.USERCENTERTYPE).getRetrofit().create(ApiService.class).guaranteeShopInfoRequest(shopId,isStatus).map(new ChangeFuntion<BaseEntity>());
    }

}
