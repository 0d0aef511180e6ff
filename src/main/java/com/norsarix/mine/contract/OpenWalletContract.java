/*
 * Defines a single open-wallet request, whose model call takes a key-value map and returns an
 * RxJava Observable of BaseEntity. The view gets either the Throwable or the result.
 */
package com.norsarix.mine.contract;

import com.norsarix.mvp.bean.BaseEntity;
import com.norsarix.mvp.model.IModel;
import com.norsarix.mvp.view.IView;

import io.reactivex.Observable;

import java.util.Map;

public interface OpenWalletContract {
    interface OpenWalletIView extends IView {
        void fail(Throwable throwable);

        void refresh(BaseEntity baseEntity);
    }

    interface OpenWalletIModel extends IModel {
        Observable<BaseEntity> requestOpenWallet(Map<String, Object> stringObjectMap);
    }
}
