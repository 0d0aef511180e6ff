/*
 * Defines the Uni02 classification contract. The presenter passes a user id, and the model
 * delivers a Uni02ClassificationEntity into the Observer it is handed instead of returning a
 * stream. The view gets either success or an error alone.
 */
package com.norsarix.home.contract;

import com.norsarix.mvp.bean.Uni02ClassificationEntity;
import com.norsarix.mvp.model.IModel;
import com.norsarix.mvp.view.IView;

import io.reactivex.Observer;

public interface Uni02ClassificationContract {
    interface IPresenter {
        void Uni02ClassificationContractPresenter(String userId);
    }

    interface Uni02ClassificationView extends IView {
        void onUni02ClassificationSuccess(Uni02ClassificationEntity data);

        void onUni02ClassificationFail(Throwable e);

    }

    interface Uni02ClassificationModel extends IModel {
        void Uni02ClassificationModelContract(Observer<Uni02ClassificationEntity> listObserver, String userId);

    }
}
