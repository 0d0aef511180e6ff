/*
 * Loads classification lists and search results for a mall, with two overloads of each that differ
 * only in whether a syc string is sent. All four methods follow one path: the model builds the
 * observable, and subscribeOn starts it on an io thread. observeOn moves callbacks to the main
 * thread, where the anonymous observer forwards a result to mView.refresh or an error to
 * mView.fail. Because all four share those two view callbacks, the view cannot tell from the
 * callback alone which request produced a result. None of them dismisses a loading indicator.
 */
package com.norsarix.home.presenter;

import com.norsarix.home.contract.Uni02ClassificationListContract;
import com.norsarix.mvp.bean.BaseEntity;
import com.norsarix.mvp.presenter.BasePresenter;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class Uni02ClassificationListPresenter
        extends BasePresenter<Uni02ClassificationListContract.Uni02ClassificationListIView, Uni02ClassificationListContract.Uni02ClassificationListIModel> {

    public Uni02ClassificationListPresenter(Uni02ClassificationListContract.Uni02ClassificationListIModel model,
                                            Uni02ClassificationListContract.Uni02ClassificationListIView view) {
        super(model, view);
    }

    /**
     * These class-level observer callbacks, onSubscribe included, are empty; each request below
     * subscribes its own anonymous observer instead.
     */
    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(BaseEntity baseEntity) {

    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onComplete() {

    }

    /**
     * The six-argument form includes syc. Overloads are chosen by argument count, so
     * requestUni02ClassificationList(1L, "a", "p", null, 1, 0) binds here and passes a null syc to
     * the model.
     */
    public void requestUni02ClassificationList(long mallId, String list, String powerCode, String syc, int currentPage, int isMore) {
        // Arguments reach the model in the order they arrive, so currentPage and isMore are passed
        // through unchanged for paging.
        mModel.requestUni02ClassificationList(mallId, list,powerCode,syc,currentPage,isMore)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<BaseEntity>() {
                    // The disposable is passed to addSetList, like the presenters that call
                    // it in onSubscribe.
                    @Override
                    public void onSubscribe(Disposable d) {
                        addSetList(d);
                    }

                    @Override
                    public void onNext(BaseEntity baseEntity) {
                        mView.refresh(baseEntity);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.fail(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Same flow without syc, calling the model's five-argument overload.
     */
    public void requestUni02ClassificationList(long mallId, String list, String powerCode,  int currentPage, int isMore) {
        mModel.requestUni02ClassificationList(mallId, list,powerCode,currentPage,isMore)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<BaseEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addSetList(d);
                    }

                    @Override
                    public void onNext(BaseEntity baseEntity) {
                        mView.refresh(baseEntity);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.fail(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Same flow for a search: searchKey, powerCode, syc, currentPage, isMore and file go to the
     * model in that order, and the result reaches the same refresh callback as the list requests.
     */
    public void requestSearchResult(long mallId, String searchKey, String powerCode, String syc, int currentPage,
                                    int isMore, String file) {

        mModel.requestSearchResult(mallId,searchKey,powerCode,syc,currentPage,isMore,file)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<BaseEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addSetList(d);
                    }

                    @Override
                    public void onNext(BaseEntity baseEntity) {
                        mView.refresh(baseEntity);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.fail(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Six-argument search form without syc. file is the last argument in both overloads, so
     * switching between them only drops the fourth argument.
     */
    public void requestSearchResult(long mallId, String searchKey, String powerCode,  int currentPage,
                                    int isMore, String file) {
        mModel.requestSearchResult(mallId,searchKey,powerCode,currentPage,isMore,file)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<BaseEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addSetList(d);
                    }

                    @Override
                    public void onNext(BaseEntity baseEntity) {
                        mView.refresh(baseEntity);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.fail(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
