/*
 * Contract for a logout flow that also fetches OSS data. Logout takes a parameter map, while the
 * OSS request takes none. Each request has its own refresh and fail callback pair on the view.
 */
package com.norsarix.mine.contract;

import com.norsarix.mvp.bean.BaseEntity;
import com.norsarix.mvp.model.IModel;
import com.norsarix.mvp.view.IView;

import io.reactivex.Observable;

import java.util.Map;

public interface LogoutContract {
    interface LogoutIView extends IView{
        void refresh(BaseEntity baseEntity);
        void refreshOSS(BaseEntity baseEntity);
        void fail(Throwable throwable);
        void failOSS(Throwable throwable);
    }

    interface LogoutIModel extends IModel{
        Observable<BaseEntity> requestLogout(Map<String, Object> params);
        Observable<BaseEntity> requestOSS();
    }
}
