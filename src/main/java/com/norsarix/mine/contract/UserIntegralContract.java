/*
 * Defines a paged points-history request that takes the user id, operate type, page number and
 * page size all as strings and returns an RxJava Observable of BaseEntity. The view gets either
 * the Throwable or the result.
 */
package com.norsarix.mine.contract;

import com.norsarix.mvp.bean.BaseEntity;
import com.norsarix.mvp.model.IModel;
import com.norsarix.mvp.view.IView;

import io.reactivex.Observable;

public interface UserIntegralContract {
    interface UserIntegralIView extends IView {
        void fail(Throwable throwable);

        void refresh(BaseEntity baseEntity);
    }

    interface UserIntegralIModel extends IModel {
        Observable<BaseEntity> requestUserIntegral(String userId,String operateType,String pageNum,String pageSize);
    }
}
