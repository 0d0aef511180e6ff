/*
 * Lists evaluations, updates one and deletes one. Listing and update return Observables mapped
 * through ChangeFuntion. Delete subscribes the given observer itself, like
 * EvaluationDetailsModel.DelAppraiseModelContract.
 */
package com.norsarix.mine.model;

import com.norsarix.login.retrofit.ChangeFuntion;
import com.norsarix.login.retrofit.HttpFactory;
import com.norsarix.login.retrofit.HttpType;
import com.norsarix.mine.contract.EvaluationListContract;
import com.norsarix.mvp.api.ApiService;
import com.norsarix.mvp.bean.BaseEntity;
import com.norsarix.mvp.bean.DelAppraiseEntity;
import com.norsarix.mvp.model.BaseModel;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class EvaluationListModel extends BaseModel implements EvaluationListContract.evaluationModel {

    /**
     * Arguments go to evaluationCenterRequest by position. result fills the slot
     * EvaluationCenterModel passes as shopId, and appraiseId, fromId and toId fill its page,
     * pagesize and isEnable.
     */
    @Override
    public Observable<BaseEntity> evaluationContract(String resource, long result, int appraiseId, int fromId, int toId) {
        return HttpFactory.getInstance().factory(HttpType.USERCENTERTYPE).getRetrofit().create(ApiService.class).evaluationCenterRequest(resource,result,  appraiseId,  fromId,  toId).map(new ChangeFuntion<BaseEntity>());
    }

    /**
     * The update goes out as a createBody body over the LOGINTYPE client.
     */
    @Override
    public Observable<BaseEntity> UpdateAppraiseModelContract(Map<String, Object> map) {
        return HttpFactory.getInstance().factory(HttpType.LOGINTYPE).getRetrofit().create(ApiService.class).updateAppraiseRequest(createBody(map)).map(new ChangeFuntion<BaseEntity>());
    }

    /**
     * Subscribes immediately, with the io scheduler for the call and the main thread for the
     * observer. There is no ChangeFuntion mapping.
     */
    @Override
    public void DelAppraiseModelContract(Observer<DelAppraiseEntity> Observer, String appraiseId) {
        apiService.delAppraiseRequest(appraiseId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Observer);
    }
}
