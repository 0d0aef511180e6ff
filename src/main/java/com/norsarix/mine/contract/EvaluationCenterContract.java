/*
 * Contract for a paged evaluation list. The presenter and the model take the same arguments: user,
 * shop, appraise status, page and page size. The model returns an Observable of BaseEntity whose
 * outcome goes to the success or fail callback.
 */
package com.norsarix.mine.contract;

import com.norsarix.mvp.bean.BaseEntity;
import com.norsarix.mvp.model.IModel;
import com.norsarix.mvp.view.IView;

import io.reactivex.Observable;

public interface EvaluationCenterContract {
    interface evaluationCenterView extends IView {
        void evaluationCenterSuccess(BaseEntity entity);
        void evaluationCenterFail(Throwable throwable, String msg, String status);
    }

    interface evaluationCenterModel extends IModel {
        /**
         * page and pageSize are passed straight through, so the caller keeps track of which page
         * to request next.
         */
        Observable<BaseEntity> evaluationCenterContract(String userId,long shopId,int appraiseStatus,int page, int pageSize);
    }

    interface IPresenter {
        void evaluationCenterPresenter(String userId,long shopId,int appraiseStatus,int page, int pageSize);
    }
}
