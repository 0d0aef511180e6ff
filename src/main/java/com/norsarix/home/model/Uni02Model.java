/*
 * Fetches Uni02 data either as a whole list for a sign or as one page identified by pageId and
 * sign, through the apiService inherited from BaseModel. Each method subscribes the passed
 * observer directly, running the request on the io scheduler and delivering onNext, onError and
 * onComplete on the Android main thread. The caller therefore receives callbacks rather than an
 * Observable.
 */
package com.norsarix.home.model;

import com.norsarix.home.contract.Uni02Contract;
import com.norsarix.mvp.bean.Uni02Entity;
import com.norsarix.mvp.bean.Uni02PageEntity;
import com.norsarix.mvp.model.BaseModel;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class Uni02Model extends BaseModel implements Uni02Contract.Uni02Model {

    @Override
    public void Uni02ModelContract(Observer<Uni02Entity> observer, String sign) {
        apiService.Uni02List(sign)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public void Uni02PageModelContract(Observer<Uni02PageEntity> observer,  String pageId,String sign) {
        apiService.Uni02PageList(pageId, sign)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

}
