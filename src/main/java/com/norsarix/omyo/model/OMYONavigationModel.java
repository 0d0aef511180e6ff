/*
 * Loads navigation data with a parameterless GET through the shared HttpFactory and maps the reply
 * into BaseEntity with ChangeFuntion.
 */
package com.norsarix.omyo.model;

import com.norsarix.mvp.api.ApiService;
import com.norsarix.mvp.bean.BaseEntity;
import com.norsarix.mvp.model.BaseModel;
import com.norsarix.omyo.contract.OMYONavigationContract;
import com.norsarix.omyo.retrofit.ChangeFuntion;
import com.norsarix.omyo.retrofit.HttpFactory;
import com.norsarix.omyo.retrofit.HttpType;

import io.reactivex.Observable;

public class OMYONavigationModel extends BaseModel implements OMYONavigationContract.OMYONavigationModel {
    /**
     * The method takes no input, so every call sends the same request.
     */
    @Override
    public Observable<BaseEntity> OMYONavigationContract() {
        return HttpFactory.getInstance().factory(HttpType.GET)
                .getRetrofit()
                .create(ApiService.class)
                .getOMYONavigationRequest()
                .map(new ChangeFuntion<>());
    }

}
