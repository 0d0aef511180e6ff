/*
 * Defines the home screen contract. The presenter loads the header, paged goods lists, a check and
 * the shop id list. The model delivers those through a passed RxJava Observer into typed entities.
 * The state and user-centre requests instead return Observables of BaseEntity, and they report
 * through their own refresh and fail pairs on the view.
 */
package com.norsarix.home.contract;

import com.norsarix.mvp.bean.BaseEntity;
import com.norsarix.mvp.bean.CheckEntity;
import com.norsarix.mvp.bean.HomeEntity;
import com.norsarix.mvp.bean.HomeGetShopIdListEntity;
import com.norsarix.mvp.bean.HomeGoodsEntity;
import com.norsarix.mvp.model.IModel;
import com.norsarix.mvp.view.IView;

import io.reactivex.Observable;
import io.reactivex.Observer;

import java.util.Map;

public interface HomeContract {
    interface IPresenter {
        void HomeContractPresenter( String token);

        /**
         * Both this and HomeBottomDetailsPresenter take page and pageSize, and the model methods
         * that take those values deliver HomeGoodsEntity.
         */
        void HomeDetailsContractPresenter(String shopId, String token,int page,int pageSize);

        void HomeBottomDetailsPresenter(String shopId, String token,int page,int pageSize);

        void HomeCheckPresenter(String shopId, String mGoodsId);

        void HomeGetShopIdPresenter(String token);
    }

    interface HomeView extends IView {
        void onHomeSuccess(HomeEntity data);
        void onHomeFail(Throwable e, String shopId, String goodsId);
        void onHomeGoodsSuccess(HomeGoodsEntity data);

        void onHomeCheckSuccess(CheckEntity data);

        void HomeGetShopIdSuccess(HomeGetShopIdListEntity data);

        void refreshState(BaseEntity data);

        void refreshHome(HomeGoodsEntity data);

        void refreshUserCenter(BaseEntity data);

        void failState(Throwable throwable);

        void failHome(Throwable throwable);

        void failUserCenter(Throwable throwable);
    }

    interface HomeModel extends IModel {
        void HomeModelContract(Observer<HomeEntity> listObserver, String token);

        /**
         * This overload differs from the header request by parameter count, not just by its
         * Observer type. Because generics are erased, another overload with the same count and
         * only a different Observer type would not compile.
         */
        void HomeModelContract(Observer<HomeGoodsEntity> listObserver, String shopId, String token,int page,int pageSize);

        /**
         * This has the same shape as the paged overload above, and its results arrive only via
         * listObserver.
         */
        void HomeBottomDetailsPresenter(Observer<HomeGoodsEntity> listObserver, String shopId1, String token, int page, int pageSize);

        void HomeGetShopIdModelContract(Observer<HomeGetShopIdListEntity> listObserver, String token);

        void HomeCheckContract(Observer<CheckEntity> listObserver, String shopId, String token);

        Observable<BaseEntity> requestMyState(Map<String, Object> params);

        Observable<BaseEntity> requestUserCenter(String token);
    }
}
