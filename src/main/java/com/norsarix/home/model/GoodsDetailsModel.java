/*
 * Backs the goods details screen with two call styles. The detail, cart, collect and mini-program
 * calls return a BaseEntity Observable built from an HttpFactory ApiService and mapped through
 * ChangeFuntion, leaving subscription to the caller. The recommendation call instead subscribes
 * the given Observer itself, using the io and main-thread schedulers. Reads use USERCENTERTYPE,
 * while the cart and collect writes use LOGINTYPEPOST with a body from createBody.
 */
package com.norsarix.home.model;

import com.norsarix.home.contract.GoodsDetailsContract;
import com.norsarix.login.retrofit.ChangeFuntion;
import com.norsarix.login.retrofit.HttpFactory;
import com.norsarix.login.retrofit.HttpType;
import com.norsarix.mvp.api.ApiService;
import com.norsarix.mvp.bean.BaseEntity;
import com.norsarix.mvp.bean.DetailsRecommendEntity;
import com.norsarix.mvp.model.BaseModel;

import io.reactivex.Observable;
import io.reactivex.Observer;

import java.util.Map;

/**
 * 类说明：商品详情Model
 */
public class GoodsDetailsModel extends BaseModel implements GoodsDetailsContract.GoodsDetailsModel {

    @Override
    public Observable<BaseEntity> GoodsDetailsModelContract(String goodsId, String shopId, long offset) {
        ApiService req = HttpFactory.getInstance().factory(HttpType.USERCENTERTYPE).getRetrofit().create(ApiService.class);
        return req.goodsDetailsList(goodsId, shopId, offset)
                .map(new ChangeFuntion<BaseEntity>());
    }

    /**
     * Uses the inherited apiService rather than a factory-built one, and results reach
     * DetailsRecommendObservable on the Android main thread.
     */
    @Override
    public void DetailsRecommendContract(Observer<DetailsRecommendEntity> DetailsRecommendObservable, String goodsId, String shopId, String goodsCategoryId) {
        apiService.detailsRecommendList(goodsId, shopId, goodsCategoryId)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(DetailsRecommendObservable);
    }

    /**
     * Add to cart, add collect and cancel collect differ only in the ApiService call; each sends
     * the whole map as the request body.
     */
    @Override
    public Observable<BaseEntity> DetailsAddShoppingTrolleyContract(Map<String, Object> map) {
        ApiService req = HttpFactory.getInstance().factory(HttpType.LOGINTYPEPOST).getRetrofit().create(ApiService.class);
        return req.shoppingTrolleyAddRequest(createBody(map)).map(new ChangeFuntion<BaseEntity>());
    }

    @Override
    public Observable<BaseEntity> DetailsAddCollectContract(Map<String, Object> map) {
        ApiService req = HttpFactory.getInstance().factory(HttpType.LOGINTYPEPOST).getRetrofit().create(ApiService.class);
        return req.goodsAddCollectRequest(createBody(map)).map(new ChangeFuntion<BaseEntity>());
    }


    @Override
    public Observable<BaseEntity> DetailsCancelCollectContract(Map<String, Object> map) {
        ApiService req = HttpFactory.getInstance().factory(HttpType.LOGINTYPEPOST).getRetrofit().create(ApiService.class);
        return req.goodsCancelCollectRequest(createBody(map)).map(new ChangeFuntion<BaseEntity>());
    }


    /**
     * Same request as AllBabyModel.getMiniProgramModelContract, with page_table passed through
     * unchanged.
     */
    @Override
    public Observable<BaseEntity> getMiniProgramModelContract(String page_table) {
        ApiService req = HttpFactory.getInstance().factory(HttpType.USERCENTERTYPE).getRetrofit().create(ApiService.class);
        return req.getMiniProgramRequest(page_table)
                .map(new ChangeFuntion<BaseEntity>());
    }


}
