/*
 * Contract for a profile screen with three model requests: fetching base info, updating it from a
 * parameter map, and fetching OSS data. Each request has its own refresh and fail callback pair on
 * the view.
 */
package com.norsarix.mine.contract;

import com.norsarix.mvp.bean.BaseEntity;
import com.norsarix.mvp.model.IModel;
import com.norsarix.mvp.view.IView;

import io.reactivex.Observable;

import java.util.Map;

public interface BaseInfoContract {
    interface BaseInfoIView extends IView {
        void refresh(BaseEntity baseEntity);
        void refreshUpdate(BaseEntity baseEntity);
        void refreshOSS(BaseEntity baseEntity);
        void fail(Throwable throwable);
        void failUpdate(Throwable throwable);
        void failOSS(Throwable throwable);
    }

    interface BaseInfoIModel extends IModel {
        /**
         * Unlike the update request, fetching takes no parameters.
         */
        Observable<BaseEntity> requestBaseInfo();
        Observable<BaseEntity> requestUpdateBaseInfo(Map<String, Object> params);
        Observable<BaseEntity> requestOSS();
    }
}
