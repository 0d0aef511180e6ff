/*
 * Groups the roles for confirming and submitting an order. Confirmation takes app, user, type,
 * merchant, SKU, count and an address. Submission takes an order token, source and order types, an
 * address, a list of per-merchant goods and the pay amount as a string. Both model calls take a
 * parameter map and return an Observable of BaseEntity. The view has a success callback for each
 * step and declares one failure callback.
 */
package com.norsarix.shop.interfaces.contract;

import com.norsarix.mvp.bean.AddressBean;
import com.norsarix.mvp.bean.BaseEntity;
import com.norsarix.mvp.bean.ConfirmOrderAddressEntity;
import com.norsarix.mvp.bean.MerchantGoodsInfosBean;
import com.norsarix.mvp.model.IModel;
import com.norsarix.mvp.view.IView;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Map;

public interface ConfirmOrderContract {
    interface IPresenter {
        void ConfirmOrderPresenter(int appId, int userId, int type, long merchantId, long skuId,
                                   int count, ConfirmOrderAddressEntity address);

        void SubmitContractPresenter(int appId, int userId, String orderToken, int sourceType,
                                     int orderType, AddressBean address, ArrayList<MerchantGoodsInfosBean> merchantGoods, String payAmount);

    }

    interface ConfirmOrderModel extends IModel {
        Observable<BaseEntity> ConfirmOrderContract(Map<String, Object> map);
        /**
         * Shares its map-in, Observable-out shape with the confirmation call, so only the map
         * contents tell the two requests apart.
         */
        Observable<BaseEntity> SubmitContract(Map<String, Object> map);
    }

    interface ConfirmOrderView extends IView {
        void ConfirmOrderSuccess(BaseEntity baseProfileEntity);
        void SubmitSuccess(BaseEntity baseProfileEntity);

        void ConfirmOrderFail(Throwable exception, String code, String msg);
    }

}
