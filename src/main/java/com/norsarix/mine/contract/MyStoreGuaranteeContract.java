/*
 * Defines the view, model and presenter interfaces for the store guarantee deposit feature,
 * covering two requests: apply and view. Model calls return RxJava Observables of BaseEntity, and
 * the view has one shared failure callback carrying the Throwable, a message and a code.
 */
package com.norsarix.mine.contract;

import com.norsarix.mvp.bean.BaseEntity;
import com.norsarix.mvp.model.IModel;
import com.norsarix.mvp.view.IView;

import io.reactivex.Observable;

import java.util.Map;

public interface MyStoreGuaranteeContract {
    public interface MyStoreGuaranteeView extends IView {
        //失败
        void MyGuaranteeFail(Throwable throwable, String msg,String code);

        //保证金申请
        void GuaranteeSendSuccess(BaseEntity baseEntity);

        //保证金查看
        void GuaranteeShopInfoSuccess(BaseEntity baseEntity);
    }

    public interface MyStoreGuaranteeModel extends IModel{
        //保证金申请
        Observable<BaseEntity> GuaranteeSendContract(Map<String,Object> sendMap);

        //保证金查看
        Observable<BaseEntity> GuaranteeShopInfoContract(String userId, int type);

    }

    /**
     * The apply call takes a url and a mobile string, while the model's apply call takes a map
     * instead.
     */
    public interface IPresenter{
        //保证金申请
        void GuaranteeSendPresenter( String url, String mobile);

        //保证金查看
        void GuaranteeShopInfoPresenter(String userId, int type);
    }

}
