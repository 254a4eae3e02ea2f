/*
 * Backs a chat screen shown through a BaseTalkView. It loads chat members and chat logs from the
 * server, clears logs, sends voice messages, uploads voice files and reads stored chat logs from
 * the local database. Server calls run on an IO thread and reply on the main thread. The upload
 * and the database read are wrapped in Observable.create so they follow the same threading. Every
 * subscription shares one CompositeDisposable that detachView clears, so nothing reaches the view
 * after it detaches. Server replies count status 0 as success: action calls report through
 * onSuccess and onError(int), and log calls report through setData and showError.
 */
package com.garlara.blwatch.presenter;

import com.hannesdorfmann.mosby3.mvp.MvpNullObjectBasePresenter;
import com.garlara.blwatch.database.DaoUtils;
import com.garlara.blwatch.database.entity.ChatLog;
import com.garlara.blwatch.http.APIEngine;
import com.garlara.blwatch.model.bean.ChatLogList;
import com.garlara.blwatch.model.bean.ChatMemBean;
import com.garlara.blwatch.model.bean.TalkList;
import com.garlara.blwatch.model.service.ApiService;
import com.garlara.blwatch.qiniu.QiniuUtils;
import com.garlara.blwatch.view.BaseTalkView;
import com.garlara.code.http.BaseResponse;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.List;

public class TalkPresenter extends MvpNullObjectBasePresenter<BaseTalkView> {
    /**
     * Holds every subscription below; clear() on detach disposes them but, unlike dispose(), still
     * accepts new ones if the presenter is attached again.
     */
    private final CompositeDisposable DISPOSABLES = new CompositeDisposable();

    @Override
    public void detachView() {
        super.detachView();
        DISPOSABLES.clear();
    }

    public void getChatMembers(String sno) {
        // getView() on Mosby's null-object presenter returns a no-op view when none is attached,
        // so the callbacks here need no null check.
        DISPOSABLES.add(APIEngine.getApiService(ApiService.class).getChatMembers(sno)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<ChatMemBean>() {
                    @Override
                    public void onNext(ChatMemBean baseResponse) {
                        try {
                            if (baseResponse.getStatus() == 0) {
                                getView().onSuccess(baseResponse);
                            } else {
                                // A non-zero status is passed to the view as the error code, for
                                // example 1 stays 1.
                                getView().onError(baseResponse.getStatus());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            onError(e);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // Any failure, whether from the network or thrown while handling the
                        // reply, reaches the view as the fixed code 503 after being logged.
                        getView().onError(503);
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    /**
     * Unlike the list presenters, there is no empty check, so a status 0 reply with no entries
     * still goes to setData.
     */
    public void getChatLog(final boolean pullToRefresh, String sno) {
        DISPOSABLES.add(APIEngine.getApiService(ApiService.class).getChatLog(sno)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<ChatLogList>() {
                    @Override
                    public void onNext(ChatLogList response) {
                        try {
                            if (response.getStatus() == 0) {
                                getView().setData(response);
                            } else {
                                getView().showError(new Throwable(response.getResmsg()), pullToRefresh);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            onError(e);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        getView().showError(e, pullToRefresh);
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    /**
     * Handles its reply like getChatMembers: status 0 calls onSuccess, another status is passed to
     * onError, and a failure passes 503.
     */
    public void clearChatLog(String sno) {
        DISPOSABLES.add(APIEngine.getApiService(ApiService.class).clearChatLog(sno)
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
     * The sender's sno, the voice value and chatType are sent unchanged, and the view receives the
     * raw BaseResponse on success.
     */
    public void sendVoice(String sno, String voice, int chatType) {
        DISPOSABLES.add(APIEngine.getApiService(ApiService.class).sendVoice(sno, voice, chatType)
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

    //将音频文件上传至七牛，并获取url
    public void uploadVoice(File file) {
        // subscribeOn(io) starts the upload on an IO thread wherever it sits in the chain, and
        // observeOn(main) moves the result to the main thread whichever thread the upload callback
        // uses.
        DISPOSABLES.add(Observable.create((ObservableEmitter<String> emitter)
                        -> QiniuUtils.uploadFile(file, (status, result)->{
                    // A successful upload emits its result string once, and a failed one goes to
                    // the observer's onError.
                    if(status){
                        emitter.onNext(result);
                    }else{
                        emitter.onError(null);
                    }
                    // After onNext this ends the stream; after an error the create emitter ignores
                    // it, so the view gets exactly one uploadVoiceResult call.
                    emitter.onComplete();
                }))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribeWith(new DisposableObserver<String>() {
                    @Override
                    public void onNext(String result) {
                        getView().uploadVoiceResult(result);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        throwable.printStackTrace();
                        // A null argument tells the view that the upload failed; success always
                        // passes the result string from the upload.
                        getView().uploadVoiceResult(null);
                    }

                    @Override
                    public void onComplete() {
                    }
                }));

    }

    //数据库读取聊天信息
    public void readTalkLog(int chatType, int ownUid, String ownSno, final boolean pullToRefresh){
        // Runs the DaoUtils query on the IO thread so the database read does not block the UI.
        DISPOSABLES.add(Observable.create((ObservableEmitter<List<ChatLog>> emitter) -> {
            try{
                List<ChatLog> result = DaoUtils.readAllChatLog(chatType, ownUid, ownSno);
                // A null result emits nothing and only completes, so readTalkLogDone is not called
                // at all, while an empty list is still delivered.
                if(result != null){
                    emitter.onNext(result);
                }
            }catch(Exception e){
                // After onError, the onComplete below is ignored by the emitter, so the view sees
                // a single readTalkLogDone(null, ...).
                emitter.onError(e);
            }
            emitter.onComplete();
        })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribeWith(new DisposableObserver<List<ChatLog>>() {
                    @Override
                    public void onNext(List<ChatLog> chatBeans) {
                        getView().readTalkLogDone(chatBeans, pullToRefresh);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // A null list marks a failed read, which the view can tell apart from an
                        // empty list read from the database.
                        getView().readTalkLogDone(null, pullToRefresh);
                        throwable.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                })
        );
    }

    /**
     * Fetches the conversation list as a TalkList; it uses the same setData and showError pair as
     * getChatLog, which passes a ChatLogList instead.
     */
    public void getChatLogList(final boolean pullToRefresh, String sno) {
        DISPOSABLES.add(APIEngine.getApiService(ApiService.class).getChatLogList(sno)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<TalkList>() {
                    @Override
                    public void onNext(TalkList response) {
                        try {
                            if (response.getStatus() == 0) {
                                // No empty-state check here either: any status 0 reply goes
                                // straight to setData.
                                getView().setData(response);
                            } else {
                                getView().showError(new Throwable(response.getResmsg()), pullToRefresh);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            onError(e);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        getView().showError(e, pullToRefresh);
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    /**
     * Fetches the log of one conversation with sno, friendSno and uid passed unchanged; the reply
     * is handled exactly as in getChatLog.
     */
    public void getChatLogForFriends(final boolean pullToRefresh, String sno, String friendSno, String uid) {
        DISPOSABLES.add(APIEngine.getApiService(ApiService.class).getChatLogForFriends(sno, friendSno, uid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<ChatLogList>() {
                    @Override
                    public void onNext(ChatLogList response) {
                        try {
                            if (response.getStatus() == 0) {
                                getView().setData(response);
                            } else {
                                getView().showError(new Throwable(response.getResmsg()), pullToRefresh);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            // Calling onError directly sends an exception thrown during view
                            // updates down the same showError path as a network failure, without
                            // ending the stream.
                            onError(e);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        getView().showError(e, pullToRefresh);
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

}
