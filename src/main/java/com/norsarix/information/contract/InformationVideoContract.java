/*
 * Declares the video-feed contract. The model turns a parameter map into an Observable of
 * BaseEntity, and the view receives either that entity through refresh or the error through fail.
 */
package com.norsarix.information.contract;

import com.norsarix.mvp.bean.BaseEntity;
import com.norsarix.mvp.model.IModel;
import com.norsarix.mvp.view.IView;

import io.reactivex.Observable;

import java.util.Map;

public interface InformationVideoContract {

    public interface InformationVideoModel extends IModel {
        Observable<BaseEntity> InformationVideoContract(Map<String, Object> map);
    }

    public interface InformationVideoView extends IView {
        void fail(Throwable th);

        void refresh(BaseEntity baseEntity);
    }
}
