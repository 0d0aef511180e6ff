/*
 * Defines the ThirdToken request contract, with no presenter interface. The model sends a
 * parameter map and returns an Observable of BaseEntity, and the view gets either
 * refreshThirdToken or failThirdToken.
 */
package com.norsarix.home.contract;

import com.norsarix.mvp.bean.BaseEntity;
import com.norsarix.mvp.model.IModel;
import com.norsarix.mvp.view.IView;

import io.reactivex.Observable;

import java.util.Map;

public interface ThirdTokenContract {
    /**
     * 功能：model层契约
     */
    interface ThirdTokenModel extends IModel {
        Observable<BaseEntity> requestThirdToken(Map<String, Object> params);
    }

    /**
     * 功能：view层契约
     */
    interface ThirdTokenView extends IView {
        void refreshThirdToken(BaseEntity data);
        void failThirdToken(Throwable throwable);
    }
}
