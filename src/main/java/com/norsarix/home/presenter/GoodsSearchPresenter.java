/*
 * Serves the goods search screen, which needs hot keywords for a store, type-ahead hints, paged
 * goods results and a merchant search. Every request method follows one pattern: it gets an
 * Observable from the model, runs the upstream on the io scheduler, observes on the Android main
 * thread, registers the Disposable with addSetList and forwards the single BaseEntity or Throwable
 * to a matching view callback. The four goods-result variants, two of them limited to a store, all
 * report through refreshResult and failResult, so the view receives their pages in one place. The
 * class declares no fields, and the caller supplies the paging values on every call.
 */
package com.norsarix.home.presenter;

import com.norsarix.home.contract.GoodsSearchContract;
import com.norsarix.mvp.bean.BaseEntity;
import com.norsarix.mvp.presenter.BasePresenter;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * This class implements no contract presenter interface, so its request methods are plain public
 * methods.
 */
public class GoodsSearchPresenter extends BasePresenter<GoodsSearchContract.GoodsSearchIView, GoodsSearchContract.GoodsSearchIModel> {
    public GoodsSearchPresenter(GoodsSearchContract.GoodsSearchIModel mModel, GoodsSearchContract.GoodsSearchIView mView) {
        super(mModel, mView);
    }

    /**
     * No request below subscribes these class-level callbacks, because each one uses its own
     * anonymous Observer.
     */
    @Override
    public void onNext(BaseEntity baseEntity) {

    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onComplete() {

    }

    public void requestHotSearch(String storeId) {
        // Hot keywords are asked for by store id alone, and the response goes to refreshHot, or to
        // failHot on error.
        mModel.requestHotSearch(storeId).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Observer<BaseEntity>() {
            // The disposable is handed to addSetList, so these subscriptions are collected
            // by the base presenter.
            @Override
            public void onSubscribe(Disposable d) {
                addSetList(d);
            }

            @Override
            public void onNext(BaseEntity baseEntity) {
                mView.refreshHot(baseEntity);
            }

            @Override
            public void onError(Throwable e) {
                mView.failHot(e);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    public void requestSearchHint(String keyword, String storeId) {
        // Each call starts a separate request, and nothing here cancels an earlier hint request,
        // so several responses reach refreshHint in the order they complete.
        mModel.requestSearchHint(keyword, storeId).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Observer<BaseEntity>() {
            @Override
            public void onSubscribe(Disposable d) {
                addSetList(d);
            }

            @Override
            public void onNext(BaseEntity baseEntity) {
                mView.refreshHint(baseEntity);
            }

            @Override
            public void onError(Throwable e) {
                mView.failHint(e);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * This overload takes the price filter and sortOrder as separate strings, while the
     * five-parameter overload below takes a single sequence string instead, and Java tells the two
     * apart only by the count of arguments.
     */
    public void requestSearchResult(long mallId, String keyword, String price, String sortOrder, int pageNo, int pageSize) {
        mModel.requestSearchResult(mallId, keyword, price, sortOrder, pageNo, pageSize).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Observer<BaseEntity>() {
            @Override
            public void onSubscribe(Disposable d) {
                addSetList(d);
            }

            @Override
            public void onNext(BaseEntity baseEntity) {
                // Both requestSearchResult overloads report through refreshResult, so the view
                // cannot tell from the callback which overload produced a page.
                mView.refreshResult(baseEntity);
            }

            @Override
            public void onError(Throwable e) {
                mView.failResult(e);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    public void requestSearchResult(long mallId, String keyword, String sequence, int pageNo, int pageSize) {
        // Here the model is given the mall, keyword, sequence and paging values in that order,
        // with no price argument.
        mModel.requestSearchResult(mallId, keyword, sequence, pageNo, pageSize).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Observer<BaseEntity>() {
            @Override
            public void onSubscribe(Disposable d) {
                addSetList(d);
            }

            @Override
            public void onNext(BaseEntity baseEntity) {
                mView.refreshResult(baseEntity);
            }

            @Override
            public void onError(Throwable e) {
                mView.failResult(e);
            }

            @Override
            public void onComplete() {

            }
        });
    }

//    筛选的搜索
    public void requestSearchOnlyStoreResult(long mallId, String keyword, String price, String sortType, int pageNo, int pageSize, String storeId) {
        // This store-limited form adds a storeId after the paging values and uses sortType in the
        // place that sortOrder holds in requestSearchResult.
        mModel.requestSearchOnlyStoreResult(mallId, keyword, price, sortType, pageNo, pageSize, storeId).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Observer<BaseEntity>() {
            @Override
            public void onSubscribe(Disposable d) {
                addSetList(d);
            }

            @Override
            public void onNext(BaseEntity baseEntity) {
                mView.refreshResult(baseEntity);
            }

            @Override
            public void onError(Throwable e) {
                mView.failResult(e);
            }

            @Override
            public void onComplete() {

            }
        });
    }

//    没有筛选的搜索
    public void requestSearchOnlyStoreResult(long mallId, String keyword, String sequence, int pageNo, int pageSize, String storeId) {
        // The two store-limited overloads share one name, and Java picks this one for six
        // arguments and the filtered one for seven.
        mModel.requestSearchOnlyStoreResult(mallId, keyword, sequence, pageNo, pageSize, storeId).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Observer<BaseEntity>() {
            @Override
            public void onSubscribe(Disposable d) {
                addSetList(d);
            }

            @Override
            public void onNext(BaseEntity baseEntity) {
                mView.refreshResult(baseEntity);
            }

            @Override
            public void onError(Throwable e) {
                mView.failResult(e);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * The merchant search sends only the mall id and keyword, with no paging values, and it has
     * its own view callbacks, separate from the goods result callbacks.
     */
    public void requestMerChantSearch(long mallId, String keyword) {
        mModel.requestMerchantSearch(mallId, keyword).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Observer<BaseEntity>() {
            @Override
            public void onSubscribe(Disposable d) {
                addSetList(d);
            }

            @Override
            public void onNext(BaseEntity baseEntity) {
                mView.refreshMerchantSearch(baseEntity);
            }

            @Override
            public void onError(Throwable e) {
                mView.failMerchantSearch(e);
            }

            @Override
            public void onComplete() {

            }
        });
    }


}
