/*
 * Drives a message screen: it fetches the message list, answers apply messages, deletes messages
 * and marks one message as read. Each is a single service call run on an IO thread whose reply is
 * handled on the main thread. All requests share a CompositeDisposable that detachView clears. The
 * list call drives the content, empty and error states of a BaseLceView. The three action calls
 * share one reply pattern: onSuccess for status 0, onError with the server status otherwise, and
 * the fixed code 503 when the call or the reply handling fails.
 */
package com.garlara.blwatch.presenter;

import com.hannesdorfmann.mosby3.mvp.MvpNullObjectBasePresenter;
import com.garlara.blwatch.http.APIEngine;
import com.garlara.blwatch.model.bean.MsgListBean;
import com.garlara.blwatch.model.service.ApiService;
import com.garlara.blwatch.view.BaseLceView;
import com.garlara.code.http.BaseResponse;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

public class MsgListPresenter extends MvpNullObjectBasePresenter<BaseLceView> {
    /**
     * Shared by all four requests; clear() disposes them but keeps the container usable for
     * requests made after a reattach.
     */
    private final CompositeDisposable DISPOSABLES = new CompositeDisposable();

    @Override
    public void detachView() {
        super.detachView();
        // Disposing the pending calls after detaching means their observers receive no more
        // replies for a view that is gone.
        DISPOSABLES.clear();
    }

    public void getMyMessageList(String sno, final boolean pullToRefresh) {
        DISPOSABLES.add(APIEngine.getApiService(ApiService.class).getMessageList(sno)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<MsgListBean>() {
                    @Override
                    public void onNext(MsgListBean msgListBean) {
                        try {
                            if (msgListBean.getStatus() == 0) {
                                // A null list and an empty list both show the empty state; only
                                // status 0 with at least one message shows content.
                                if (msgListBean.getData() != null && msgListBean.getData().size() > 0) {
                                    getView().setData(msgListBean);
                                    getView().showContent();
                                } else {
                                    getView().showEmpty();
                                }
                            } else {
                                // A non-zero status becomes a Throwable carrying the server's
                                // resmsg text, so the view uses the same error display as for a
                                // network failure, with pullToRefresh passed along.
                                getView().showError(new Throwable(msgListBean.getResmsg()), pullToRefresh);
                            }
                        } catch (Exception e) {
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

    /**
     * The message id and the status byte are sent to dealApplyMessage unchanged; this presenter
     * does not check the status value.
     */
    public void dealApplyMessage(int id, Byte status) {
        DISPOSABLES.add(APIEngine.getApiService(ApiService.class).dealApplyMessage(id, status)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<BaseResponse>() {
                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        try {
                            if (baseResponse.getStatus() == 0) {
                                getView().onSuccess(baseResponse);
                            } else {
                                // A rejected request passes the server's status, for example 2
                                // stays 2, while any failure in onError below always becomes 503.
                                getView().onError(baseResponse.getStatus());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            // Reuses onError, so an exception thrown by the view's onSuccess is
                            // reported to the view as code 503.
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

    /**
     * ids is passed through as one string to delMyMessage without being split or checked here.
     */
    public void delMyMessage(String ids) {
        DISPOSABLES.add(APIEngine.getApiService(ApiService.class).delMyMessage(ids)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<BaseResponse>() {
                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        try {
                            if (baseResponse.getStatus() == 0) {
                                getView().onSuccess(baseResponse);
                            } else {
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

    /**
     * Success calls the same onSuccess used by the apply and delete calls, with a plain
     * BaseResponse, so the callback alone does not say which of the three requests finished.
     */
    public void isReadMessage(int id) {
        DISPOSABLES.add(APIEngine.getApiService(ApiService.class).isReadMessage(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<BaseResponse>() {
                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        try {
                            if (baseResponse.getStatus() == 0) {
                                getView().onSuccess(baseResponse);
                            } else {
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
