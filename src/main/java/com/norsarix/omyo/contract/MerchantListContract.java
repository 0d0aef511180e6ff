/*
 * Pairs a merchant list view with its model. The model fetches merchants by a parameter map or by
 * class id, as RxJava observables. The view has success and failure callbacks for a first load, a
 * refresh and the class request.
 */
package com.norsarix.omyo.contract;

import com.norsarix.mvp.bean.BaseEntity;
import com.norsarix.mvp.model.IModel;
import com.norsarix.mvp.view.IView;

import io.reactivex.Observable;

import java.util.Map;

public interface MerchantListContract {
    interface  MerchantListIView extends IView{
        void refreshFirst(BaseEntity entity);
        void refresh(BaseEntity baseEntity);
        void refreshClassify(BaseEntity entity);
        void fail(Throwable throwable);
        void failFirst(Throwable throwable);
        void failClassify(Throwable throwable);
    }

    interface MerchantListIModel extends IModel{
        Observable<BaseEntity> requestMerchantList(Map<String,Object> map);
        Observable<BaseEntity> requestMerchantListClassify(String classId);
    }
}
