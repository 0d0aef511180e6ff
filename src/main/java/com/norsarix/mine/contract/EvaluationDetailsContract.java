/*
 * Contract for an evaluation details screen that can also delete an appraisal. Details come back
 * as an Observable of BaseEntity. Deletion instead takes an Observer of DelAppraiseEntity that the
 * model subscribes with, and that result reaches the view through DelSuccess. Both operations
 * share evaluationFail.
 */
package com.norsarix.mine.contract;

import com.norsarix.mvp.bean.BaseEntity;
import com.norsarix.mvp.bean.DelAppraiseEntity;
import com.norsarix.mvp.model.IModel;
import com.norsarix.mvp.view.IView;

import io.reactivex.Observable;
import io.reactivex.Observer;

public interface EvaluationDetailsContract {
    interface EvaluationDetailsView extends IView {
        void evaluationSuccess(BaseEntity entity);
        void DelSuccess(DelAppraiseEntity entity);
        void evaluationFail(Throwable throwable, String msg, String status);
    }

    interface EvaluationDetailsModel extends IModel {
        Observable<BaseEntity> EvaluationDetailsContract(String userId,long shopId,long shopUserId,long shopGoodsSkuId);
        /**
         * This returns nothing; the result reaches the caller only through the Observer passed in.
         */
        void DelAppraiseModelContract(Observer<DelAppraiseEntity> map, String id);
    }

    interface IPresenter {
        void evaluationPresenter(String userId,long shopId,long shopUserId,long shopGoodsSkuId);
        void DelAppraisePresenter(String id);
    }
}
