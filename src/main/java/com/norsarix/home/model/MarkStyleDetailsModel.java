/*
 * Loads one market style and its goods. Both methods build a USERCENTERTYPE ApiService through
 * HttpFactory and return the reply mapped through ChangeFuntion as a BaseEntity Observable; no
 * subscription is made here.
 */
package com.norsarix.home.model;

import com.norsarix.home.contract.MarkStyleDetailsContract;
import com.norsarix.login.retrofit.ChangeFuntion;
import com.norsarix.login.retrofit.HttpFactory;
import com.norsarix.login.retrofit.HttpType;
import com.norsarix.mvp.api.ApiService;
import com.norsarix.mvp.bean.BaseEntity;
import com.norsarix.mvp.model.BaseModel;

import io.reactivex.Observable;

public class MarkStyleDetailsModel extends BaseModel implements MarkStyleDetailsContract.MarkStyleDetailsModel {

    @Override
    public Observable<BaseEntity> MarkStyleDetailsContract(String marketStyleId) {
        ApiService req = HttpFactory.getInstance().factory(HttpType.USERCENTERTYPE).getRetrofit().create(ApiService.class);
        return req.marketStyleDetailList(marketStyleId).map(new ChangeFuntion<BaseEntity>());
    }

    /**
     * limit arrives as a String and is passed unchanged along with the style and shop ids.
     */
    @Override
    public Observable<BaseEntity> MarkStyleGoodsDetailsContract(String limit, String marketStyleId, String shopId) {
        ApiService req = HttpFactory.getInstance().factory(HttpType.USERCENTERTYPE).getRetrofit().create(ApiService.class);
        return req.marketStyleDetailGoodsList(limit, marketStyleId, shopId).map(new ChangeFuntion<BaseEntity>());
    }
}
