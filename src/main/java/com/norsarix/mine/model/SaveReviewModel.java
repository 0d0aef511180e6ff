/*
 * Saves and updates reviews and fetches OSS upload data, returning each as an Observable of
 * BaseEntity. Every call uses the login package's HttpFactory and ChangeFuntion. The two review
 * writes send a createBody body on LOGINTYPE, and the OSS request takes no input and goes to
 * USERCENTERTYPE.
 */
package com.norsarix.mine.model;

import com.norsarix.login.retrofit.ChangeFuntion;
import com.norsarix.login.retrofit.HttpFactory;
import com.norsarix.login.retrofit.HttpType;
import com.norsarix.mine.contract.SaveReviewContract;
import com.norsarix.mvp.api.ApiService;
import com.norsarix.mvp.bean.BaseEntity;
import com.norsarix.mvp.model.BaseModel;

import io.reactivex.Observable;

import java.util.Map;

public class SaveReviewModel extends BaseModel implements SaveReviewContract.SaveViewModel{
    /**
     * Builds the body from the whole parameters map; no keys are checked here.
     */
    @Override
    public Observable<BaseEntity> SaveReviewModelContract(Map<String, Object> parameters) {
        return HttpFactory.getInstance().factory(HttpType.LOGINTYPE).getRetrofit().create(ApiService.class)
                .saveReviewRequest(createBody(parameters))
                .map(new ChangeFuntion<>());
    }

    /**
     * Takes no arguments and calls OssRequest on the USERCENTERTYPE instance rather than the
     * LOGINTYPE one the review writes use.
     */
    @Override
    public Observable<BaseEntity> OssContract() {
        return HttpFactory.getInstance().factory(HttpType.USERCENTERTYPE).getRetrofit().create(ApiService.class)
                .OssRequest()
                .map(new ChangeFuntion<>());
    }

    /**
     * Uses the same chain as saving but calls updateAppraiseRequest, so the map must carry
     * whatever the update needs.
     */
    @Override
    public Observable<BaseEntity> UpdateAppraiseModelContract(Map<String, Object> parameters) {
        return HttpFactory.getInstance().factory(HttpType.LOGINTYPE).getRetrofit().create(ApiService.class)
                .updateAppraiseRequest(createBody(parameters))
                .map(new ChangeFuntion<>());
    }
}
