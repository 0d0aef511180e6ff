/*
 * Defines a keyword search within an app. The presenter passes the app id and keyword to the
 * model's RxJava observable, and the view gets the result through one success callback.
 */
package com.norsarix.omyo.contract;

import com.norsarix.mvp.bean.BaseEntity;
import com.norsarix.mvp.model.IModel;
import com.norsarix.mvp.view.IView;

import io.reactivex.Observable;

public interface OMYOFuzzyQueryContract {
    interface OMYOFuzzyQueryView extends IView{
        void onOMYOFuzzyQuerySuccess(BaseEntity baseEntity);
    }

    interface OMYOFuzzyQueryModel extends IModel{
        Observable<BaseEntity> OMYOFuzzyQueryModel(String appId,String keyword);
    }

    interface IPresenter {
        void OMYOFuzzyQueryPresenter(String appId,String keyword);
    }
}
