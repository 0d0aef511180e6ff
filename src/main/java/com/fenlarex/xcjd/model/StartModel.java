/*
 * Fetches splash data by calling apiService.StartList with the id. The request runs on the io
 * scheduler and results reach the given observer on the Android main thread, where views can be
 * touched.
 */
package com.fenlarex.xcjd.model;

import com.norsarix.mvp.bean.StartEntity;
import com.norsarix.mvp.model.BaseModel;
import com.fenlarex.xcjd.contract.StartContract;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class StartModel extends BaseModel implements StartContract.StartModel {

    @Override
    public void StartModelContract(Observer<StartEntity> observer, String id) {
        apiService.StartList(id).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }
}
