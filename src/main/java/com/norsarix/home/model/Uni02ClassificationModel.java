/*
 * Fetches classification data for a sign value and, unlike the Observable-returning models,
 * subscribes the caller's observer itself. The request runs on the io scheduler, and results and
 * errors are delivered on the Android main thread. It uses the apiService inherited from
 * BaseModel.
 */
package com.norsarix.home.model;

import com.norsarix.home.contract.Uni02ClassificationContract;
import com.norsarix.mvp.bean.Uni02ClassificationEntity;
import com.norsarix.mvp.model.BaseModel;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class Uni02ClassificationModel extends BaseModel implements Uni02ClassificationContract.Uni02ClassificationModel {

    @Override
    public void Uni02ClassificationModelContract(Observer<Uni02ClassificationEntity> observer, String sign) {
        apiService.uni02ClassificationList(sign)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

}
