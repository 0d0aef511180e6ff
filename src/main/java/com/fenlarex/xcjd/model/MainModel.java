/*
 * Fetches the main screen's tab data by calling apiService.mainV2Request with the id. The request
 * runs on the io scheduler and results reach the given observer on the Android main thread.
 */
package com.fenlarex.xcjd.model;

import com.norsarix.mvp.bean.MainTabEntity;
import com.norsarix.mvp.model.BaseModel;
import com.fenlarex.xcjd.contract.MainContract;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class MainModel extends BaseModel implements MainContract.MainModel {
    @Override
    public void MainModelContract(Observer<MainTabEntity> observer, String id) {
        apiService.mainV2Request(id).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }
}
