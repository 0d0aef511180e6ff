/*
 * Contract for loading a user's browsing history page by page. The presenter and the model take
 * user id, page and page size. The result goes to FootPrintSuccess or FootPrintFail.
 */
package com.norsarix.mine.contract;

import com.norsarix.mvp.bean.BaseEntity;
import com.norsarix.mvp.model.IModel;
import com.norsarix.mvp.view.IView;

import io.reactivex.Observable;

public interface FootPrintContract {
    interface FootPrintView extends IView {
        void FootPrintSuccess(BaseEntity entity);
        void FootPrintFail(Throwable throwable, String msg, String status);
    }

    interface FootPrintModel extends IModel {
        Observable<BaseEntity> FootPrintContract(String userId,int page,int pageSize);
    }

    interface IPresenter {
        void FootPrintPresenter(String userId,int page,int pageSize);
    }
}
