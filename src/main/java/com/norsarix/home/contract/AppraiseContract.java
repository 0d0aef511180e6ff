/*
 * Defines the contract for a shop's review screen. The presenter asks for the full review list, a
 * filtered list and review statistics. Rather than returning a stream, the model pushes each
 * result into the RxJava Observer it is handed.
 */
package com.norsarix.home.contract;

import com.norsarix.mvp.bean.AppraiseEntity;
import com.norsarix.mvp.bean.StatisticalAppraiseEntity;
import com.norsarix.mvp.model.IModel;
import com.norsarix.mvp.view.IView;

import io.reactivex.Observer;

public interface AppraiseContract {
    interface IPresenter {
        void AppraiseAllPresenter(String mUserId, String mShopId, int filter);

        void AppraiseIsHavePresenter(String mUserId, String mShopId, boolean filter, int filter1);

        void StatisticalAppraisePresenter(String token, String shopId);
    }

    interface AppraiseView extends IView {
        void onAppraiseAllSuccess(AppraiseEntity data);

        void onAppraiseFail(Throwable e, String mUserId, String mShopId);

        void onAppraiseIsHaveSuccess(AppraiseEntity data);

        void onStatisticalAppraiseSuccess(StatisticalAppraiseEntity data);
    }

    interface AppraiseModel extends IModel {
        void AppraiseAllModelContract(Observer<AppraiseEntity> listObserver, String token, String shopId, int filter);

        void AppraiseIsHaveModelContract(Observer<AppraiseEntity> listObserver, String token, String shopId, boolean filter, int filter1);

        /**
         * The argument order is shopId then token, the reverse of the other two model methods and
         * of StatisticalAppraisePresenter.
         */
        void StatisticalAppraiseModelContract(Observer<StatisticalAppraiseEntity> listObserver, String shopId, String token);
    }
}
