/*
 * Contract for fetching inviter information with no parameters. The model returns an Observable of
 * BaseEntity whose result goes to refresh, and errors go to fail.
 */
package com.norsarix.mine.contract;

import com.norsarix.mvp.bean.BaseEntity;
import com.norsarix.mvp.model.IModel;
import com.norsarix.mvp.view.IView;

import io.reactivex.Observable;

public interface GetInviterIdContract {
    interface GetInviterIdIView extends IView {
        void refresh(BaseEntity baseEntity);
        void fail(Throwable throwable);
    }

    interface GetInviterIdIModel extends IModel {
        Observable<BaseEntity> requestInviter();
    }
}
