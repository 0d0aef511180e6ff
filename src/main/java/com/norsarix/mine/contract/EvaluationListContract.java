/*
 * Contract for an evaluation list screen with three operations: loading a page of appraisals,
 * updating one from a map, and deleting one by id. Loading and updating return Observables of
 * BaseEntity. Deletion pushes a DelAppraiseEntity into a caller-supplied Observer. Each operation
 * has its own success callback, and all three share evaluationFail.
 */
package com.norsarix.mine.contract;

import com.norsarix.mvp.bean.BaseEntity;
import com.norsarix.mvp.bean.DelAppraiseEntity;
import com.norsarix.mvp.model.IModel;
import com.norsarix.mvp.view.IView;

import io.reactivex.Observable;
import io.reactivex.Observer;

import java.util.Map;

public interface EvaluationListContract {
    interface evaluationView extends IView {
        void evaluationSuccess(BaseEntity entity);
        void UpdateAppraiseSuccess(BaseEntity entity);
        void DelSuccess(DelAppraiseEntity entity);
        void evaluationFail(Throwable throwable, String msg, String status);
    }

    interface evaluationModel extends IModel {
        Observable<BaseEntity> evaluationContract(String userId,long shopId,int index,int page, int pageSize);
        Observable<BaseEntity> UpdateAppraiseModelContract(Map<String,Object> map);
        /**
         * Unlike the other two operations, deletion returns nothing and delivers its result only
         * through the given Observer.
         */
        void DelAppraiseModelContract(Observer<DelAppraiseEntity> map, String id);
    }

    interface IPresenter {
        void evaluationPresenter(String userId,long shopId,int index,int page, int pageSize);
        /**
         * These eight fields are what the presenter turns into the map passed to
         * UpdateAppraiseModelContract.
         */
        void UpdateAppraisePresenter(String appraiseId, long shopUserId, int anonymousFlag, int comprehensiveDescMatch, int comprehensiveDeliverySpeed, String comprehensiveContent, String comprehensiveImage, int type);
        void DelAppraisePresenter(String id);
    }
}
