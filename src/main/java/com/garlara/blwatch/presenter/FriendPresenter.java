/*
 * Loads a user's friend list and deletes friends through the service from APIEngine, running each
 * call on an IO thread and reporting to a BaseLceView on the Android main thread. Both requests
 * are added to one CompositeDisposable, and detachView clears it so pending replies are dropped
 * once the view is gone. A reply status of 0 counts as success, and any other status is turned
 * into an error for the view.
 */
package com.garlara.blwatch.presenter;

import com.hannesdorfmann.mosby3.mvp.MvpNullObjectBasePresenter;
import com.garlara.blwatch.http.APIEngine;
import com.garlara.blwatch.model.bean.FriendListBean;
import com.garlara.blwatch.model.service.ApiService;
import com.garlara.blwatch.view.BaseLceView;
import com.garlara.code.http.BaseResponse;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

public class FriendPresenter extends MvpNullObjectBasePresenter<BaseLceView> {
    /**
     * Tracks every request this presenter starts; clear() disposes them but, unlike dispose(),
     * still accepts new ones if the presenter is attached again.
     */
    private final CompositeDisposable DISPOSABLES = new CompositeDisposable();

    @Override
    public void detachView() {
        super.detachView();
        DISPOSABLES.clear();
    }

    public void getFriendsList(String sno, final boolean pullToRefresh) {
        DISPOSABLES.add(APIEngine.getApiService(ApiService.class).getFriendsList(sno)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<FriendListBean>() {
                    @Override
                    public void onNext(FriendListBean response) {
                        try {
                            // Status 0 is success: with three friends the view gets setData and
                            // showContent, and with zero friends it gets showEmpty.
                            if (response.getStatus() == 0) {
                                // getData() is not checked for null here; if it is null, the
                                // exception is caught below and the view shows an error instead of
                                // the empty state.
                                if (response.getData().size() > 0) {
                                    getView().setData(response);
                                    getView().showContent();
                                } else {
                                    getView().showEmpty();
                                }
                            } else {
                                getView().showError(new Throwable(response.getResmsg()), pullToRefresh);
                            }
                        } catch (Exception e) {
                            // Calls this observer's own onError directly, so an exception while
                            // updating the view is shown like a network failure; the stream itself
                            // is not ended.
                            onError(e);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        getView().showError(e, pullToRefresh);
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    public void delFriend(String sno, String ids){
        DISPOSABLES.add(APIEngine.getApiService(ApiService.class).delFriend(sno, ids)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<BaseResponse>() {
                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        try {
                            if (baseResponse.getStatus() == 0) {
                                getView().onSuccess(baseResponse);
                            } else {
                                // The view receives the server's own non-zero status here, while
                                // onError below always passes the fixed code 503, so both kinds of
                                // failure use one callback.
                                getView().onError(baseResponse.getStatus());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            onError(e);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        getView().onError(503);
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }
}
