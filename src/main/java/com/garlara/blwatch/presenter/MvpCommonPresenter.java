/*
 * Turns each user action of the watch app into one asynchronous server request and reports the
 * outcome to the attached BaseMvpView. Every request method gets the service from
 * APIEngine.getApiService(ApiService.class), runs the call on the RxJava io scheduler, moves the
 * reply to the Android main thread and registers the subscription in one shared
 * CompositeDisposable, which detachView clears so that replies arriving later are dropped. A reply
 * whose status equals the success code (1 for getHomeInfo, 0 for all others) is handed whole to
 * onSuccess, and any other status goes to onError with that number. Failures of the call itself,
 * and exceptions thrown while handling a reply, go to onError(503). The one exception is
 * getGeneralGeoAddressDisposable, which reverse-geocodes a coordinate on the device and answers
 * through a GeoCallBack instead of the view.
 */
package com.garlara.blwatch.presenter;

import android.location.Address;
import android.location.Geocoder;

import com.hannesdorfmann.mosby3.mvp.MvpNullObjectBasePresenter;
import com.garlara.blwatch.http.APIEngine;
import com.garlara.blwatch.model.bean.ChatLogList;
import com.garlara.blwatch.model.bean.CommonlyBean;
import com.garlara.blwatch.model.bean.ConfigBeans;
import com.garlara.blwatch.model.bean.ConnectListBean;
import com.garlara.blwatch.model.bean.ForbidListBean;
import com.garlara.blwatch.model.bean.GetBindWatchBean;
import com.garlara.blwatch.model.bean.GetCountryListBean;
import com.garlara.blwatch.model.bean.GetMsgStatusBean;
import com.garlara.blwatch.model.bean.GetSwitchStatusBean;
import com.garlara.blwatch.model.bean.GoShcoolInfo;
import com.garlara.blwatch.model.bean.GuideBean;
import com.garlara.blwatch.model.bean.HomeInfoBean;
import com.garlara.blwatch.model.bean.LoginsModel;
import com.garlara.blwatch.model.bean.MsgListBean;
import com.garlara.blwatch.model.bean.UploadPictureBean;
import com.garlara.blwatch.model.bean.VerifyInfo;
import com.garlara.blwatch.model.bean.WatchchMsgList;
import com.garlara.blwatch.model.service.ApiService;
import com.garlara.blwatch.view.BaseMvpView;
import com.garlara.code.http.BaseResponse;
import com.garlara.code.utils.Utils;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Mosby's MvpNullObjectBasePresenter makes getView() return a do-nothing BaseMvpView while no view
 * is attached, so the observers below call getView() without a null check even if a reply lands
 * after detach. The presenter keeps no request state besides DISPOSABLES. Calls can overlap and
 * all report through the same onSuccess and onError, and many reply with a plain BaseResponse, so
 * the view can tell them apart only by the runtime type or by which call it started. A server
 * status of 503 reaches the view exactly as a transport failure does.
 */
public class MvpCommonPresenter extends MvpNullObjectBasePresenter<BaseMvpView> {
    /**
     * Holds the subscription of every request started here. subscribeWith returns the
     * DisposableObserver it was given, and that observer is the Disposable added to this set.
     * detachView uses clear rather than dispose: clear disposes and removes the current entries
     * but leaves the container open, so requests started after a later attach are tracked
     * normally, whereas a disposed container would dispose each new entry as soon as it was added.
     */
    private final CompositeDisposable DISPOSABLES = new CompositeDisposable();

    /**
     * First lets Mosby drop its view reference, then cancels every outstanding request and
     * geocoding lookup, so nothing started earlier can call back into a view that has left.
     */
    @Override
    public void detachView() {
        super.detachView();
        // Disposing an observer stops its onNext and onError from being called, even when the
        // reply is already queued for the main thread. Requests made after the view attaches again
        // are unaffected because clear keeps the container usable.
        DISPOSABLES.clear();
    }

    /**
     * Sends account and pwd unchanged, with no local validation. On status 0 the whole LoginsModel
     * goes to onSuccess, so the view reads any login data from that object; any other status is
     * passed to onError as the error code. This observer is the template the other request methods
     * follow, with the differences noted at each.
     */
    public void login(String account, String pwd) {
        // subscribeOn(Schedulers.io()) makes the call run off the main thread, and
        // observeOn(AndroidSchedulers.mainThread()) makes onNext and onError run on the main
        // thread, where the view may touch its widgets. The method itself returns at once; the
        // result arrives later through the view.
        DISPOSABLES.add(APIEngine.getApiService(ApiService.class)
                .login(account, pwd)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<LoginsModel>() {
                    // Reached for any Throwable the call emits and also when onNext forwards its
                    // own exception. The cause is not passed on, so the view gets the fixed code
                    // 503 whatever went wrong.
                    @Override
                    public void onError(Throwable e) {
                        getView().onError(503);
                    }

                    // Nothing is reported on completion; the outcome has already reached the view
                    // through onNext or onError.
                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onNext(LoginsModel baseResponse) {
                        // The try covers both reading the status and the view callback, so an
                        // exception thrown inside the view's onSuccess or onError is caught here
                        // too. Example: status 0, the view's onSuccess throws, the catch calls
                        // onError(e), and the view receives onSuccess followed by onError(503) for
                        // the same reply.
                        try {
                            // Status 0 is success here. Worked: a reply with status 0 goes to
                            // onSuccess(baseResponse); a reply with status 4 goes to onError(4),
                            // so the view receives the server's own number alongside the 503 used
                            // for failures of the call.
                            if (baseResponse.getStatus() == 0) {
                                getView().onSuccess(baseResponse);
                            } else {
                                getView().onError(baseResponse.getStatus());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            // Calls this observer's own onError method directly rather than
                            // signalling through RxJava, so the subscription is not ended by this
                            // path; it only reports 503 to the view.
                            onError(e);
                        }
                    }
                })
        );
    }

    /**
     * Takes no arguments. Its reply is a plain BaseResponse, the same type as register and many
     * others, so a view that starts several of these must track which one it is waiting for.
     */
    public void logout() {
        // The presenter changes nothing locally on success; onSuccess only hands the response
        // over, and any sign-out work on the device is left to the view.
        DISPOSABLES.add(APIEngine.getApiService(ApiService.class)
                .logout()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<BaseResponse>() {
                    @Override
                    public void onError(Throwable e) {
                        getView().onError(503);
                    }

                    @Override
                    public void onComplete() {
                    }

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
                })
        );
    }

    /**
     * The request map is forwarded as given, so the caller chooses every key and value; nothing
     * here adds or checks entries.
     */
    public void register(Map<String, String> request) {
        // As with login, success is status 0 and the view gets the BaseResponse itself rather than
        // a dedicated registration type.
        DISPOSABLES.add(APIEngine.getApiService(ApiService.class)
                .register(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<BaseResponse>() {
                    @Override
                    public void onError(Throwable e) {
                        getView().onError(503);
                    }

                    @Override
                    public void onComplete() {
                    }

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
                })
        );
    }

    /**
     * Forwards phone and usedTo to phoneCode. usedTo is an int whose accepted values are set by
     * the caller and the server; this method does not check them.
     */
    public void getVerCode(String phone, int usedTo) {
        DISPOSABLES.add(APIEngine.getApiService(ApiService.class)
                .phoneCode(phone, usedTo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<BaseResponse>() {
                    @Override
                    public void onError(Throwable e) {
                        getView().onError(503);
                    }

                    @Override
                    public void onComplete() {
                    }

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
                })
        );
    }

    /**
     * Sends the old and new password as given; there is no check here that they are non-empty or
     * different, so such cases are left to the status the server returns.
     */
    public void uptPwd(String oldPwd, String newPwd) {
        DISPOSABLES.add(APIEngine.getApiService(ApiService.class)
                .uptPwd(oldPwd, newPwd)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<BaseResponse>() {
                    @Override
                    public void onError(Throwable e) {
                        getView().onError(503);
                    }

                    @Override
                    public void onComplete() {
                    }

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
                })
        );
    }

    /**
     * Arguments reach resetPwd in the order code, phone, newPwd, the same order as the parameters;
     * all three are Strings, so a caller that mixes them up still compiles.
     */
    public void resetPwd(String code, String phone, String newPwd) {
        DISPOSABLES.add(APIEngine.getApiService(ApiService.class)
                .resetPwd(code, phone, newPwd)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<BaseResponse>() {
                    @Override
                    public void onError(Throwable e) {
                        getView().onError(503);
                    }

                    @Override
                    public void onComplete() {
                    }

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
                })
        );
    }

    /**
     * Unlike every other request method here, this one treats status 1 as success.
     */
    public void getHomeInfo() {
        DISPOSABLES.add(APIEngine.getApiService(ApiService.class)
                .getHomeInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<HomeInfoBean>() {
                    @Override
                    public void onError(Throwable e) {
                        getView().onError(503);
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onNext(HomeInfoBean baseResponse) {
                        try {
                            // Worked: status 1 goes to onSuccess with the HomeInfoBean; status 0,
                            // the success code of all the other methods, goes to onError(0). A
                            // shared status check for this call and the others would break one of
                            // them.
                            if (baseResponse.getStatus() == 1) {
                                getView().onSuccess(baseResponse);
                            } else {
                                getView().onError(baseResponse.getStatus());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            onError(e);
                        }
                    }
                })
        );
    }

    /**
     * Sends only sno and reports the plain BaseResponse under the status-0 rule.
     */
    public void updWatchPosition(String sno) {
        DISPOSABLES.add(APIEngine.getApiService(ApiService.class)
                .updWatchPosition(sno)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<BaseResponse>() {
                    @Override
                    public void onError(Throwable e) {
                        getView().onError(503);
                    }

                    @Override
                    public void onComplete() {
                    }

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
                })
        );
    }

    /**
     * type is a byte, so a caller holding an int must cast, and values outside -128..127 wrap (200
     * becomes -56). The WatchchMsgList reply goes whole to onSuccess on status 0.
     */
    public void getWatchMsgList(String sno, byte type) {
        DISPOSABLES.add(APIEngine.getApiService(ApiService.class)
                .getWatchMsgList(sno, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<WatchchMsgList>() {
                    @Override
                    public void onError(Throwable e) {
                        getView().onError(503);
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onNext(WatchchMsgList baseResponse) {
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
                })
        );
    }

    /**
     * Sends a message with phone and content to watch sno.
     */
    public void doWatchMsg(String sno, String phone, String content) {
        // Arguments go through in the order sno, phone, content; a BaseResponse with status 0 is
        // the only confirmation the view receives.
        DISPOSABLES.add(APIEngine.getApiService(ApiService.class)
                .doWatchMsg(sno, phone, content)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<BaseResponse>() {
                    @Override
                    public void onError(Throwable e) {
                        getView().onError(503);
                    }

                    @Override
                    public void onComplete() {
                    }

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
                })
        );
    }

    /**
     * ids is one String, so when several messages are deleted the caller joins their ids in
     * whatever form the server expects before calling.
     */
    public void delWatchMsg(String ids) {
        DISPOSABLES.add(APIEngine.getApiService(ApiService.class)
                .delWatchMsg(ids)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<BaseResponse>() {
                    @Override
                    public void onError(Throwable e) {
                        getView().onError(503);
                    }

                    @Override
                    public void onComplete() {
                    }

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
                })
        );
    }

    /**
     * The ConnectListBean for sno reaches onSuccess only when its status is 0; otherwise the view
     * gets that status as an error code.
     */
    public void getConnectList(String sno) {
        DISPOSABLES.add(APIEngine.getApiService(ApiService.class)
                .getConnectList(sno)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<ConnectListBean>() {
                    @Override
                    public void onError(Throwable e) {
                        getView().onError(503);
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onNext(ConnectListBean baseResponse) {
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
                })
        );
    }

    /**
     * Reads one GoShcoolInfo reply for sno. The updSchoolPro methods further down each send one
     * group of fields (switch, times, school, home, wifi) in a separate request.
     */
    public void goShcoolInfo(String sno) {
        DISPOSABLES.add(APIEngine.getApiService(ApiService.class)
                .goShcoolInfo(sno)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<GoShcoolInfo>() {
                    @Override
                    public void onError(Throwable e) {
                        getView().onError(503);
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onNext(GoShcoolInfo baseResponse) {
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
                })
        );
    }

    /**
     * The presenter method is spelled getClassForBidList while the service method is
     * getClassForbidList; search for both spellings when tracing this call.
     */
    public void getClassForBidList(String sno) {
        DISPOSABLES.add(APIEngine.getApiService(ApiService.class)
                .getClassForbidList(sno)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<ForbidListBean>() {
                    @Override
                    public void onError(Throwable e) {
                        getView().onError(503);
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onNext(ForbidListBean baseResponse) {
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
                })
        );
    }

    /**
     * id is a boxed Integer, so null can be passed in and is forwarded unchanged to
     * postDelClassForbid together with sno.
     */
    public void postDelClassForbid(String sno, Integer id) {
        DISPOSABLES.add(APIEngine.getApiService(ApiService.class)
                .postDelClassForbid(sno, id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<BaseResponse>() {
                    @Override
                    public void onError(Throwable e) {
                        getView().onError(503);
                    }

                    @Override
                    public void onComplete() {
                    }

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
                })
        );
    }

    /**
     * All nine arguments are forwarded in the same order. The time strings and courseDate are sent
     * as given, so their format must already match what the server reads, and status is a single
     * byte like the switch values elsewhere.
     */
    public void updClassForbid(String sno, Integer id, byte status, String name,
                               String inAm, String outAm, String inPm, String outPm, String courseDate) {
        DISPOSABLES.add(APIEngine.getApiService(ApiService.class)
                .updClassForbid(sno, id, status, name, inAm, outAm, inPm, outPm, courseDate)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<BaseResponse>() {
                    @Override
                    public void onError(Throwable e) {
                        getView().onError(503);
                    }

                    @Override
                    public void onComplete() {
                    }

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
                })
        );
    }

    /**
     * Same fields as updClassForbid but without id and status; the server assigns those.
     */
    public void addClassForbid(String sno, String name, String inAm, String outAm, String inPm, String outPm, String courseDate) {
        // Seven arguments go through in parameter order; six are Strings, so swapping two of the
        // times compiles and stores them under the wrong fields.
        DISPOSABLES.add(APIEngine.getApiService(ApiService.class)
                .addClassForbid(sno, name, inAm, outAm, inPm, outPm, courseDate)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<BaseResponse>() {
                    @Override
                    public void onError(Throwable e) {
                        getView().onError(503);
                    }

                    @Override
                    public void onComplete() {
                    }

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
                })
        );
    }

    /**
     * Sends one byte switch value for sno; any of -128..127 is accepted here without a range
     * check.
     */
    public void updSchoolProSwitch(String sno, byte status) {
        DISPOSABLES.add(APIEngine.getApiService(ApiService.class)
                .updSchoolProSwitch(sno, status)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<BaseResponse>() {
                    @Override
                    public void onError(Throwable e) {
                        getView().onError(503);
                    }

                    @Override
                    public void onComplete() {
                    }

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
                })
        );
    }

    /**
     * Seven strings are forwarded in parameter order, with canBack between outPm and courseDate;
     * because all share the String type, passing them in another order would quietly set the wrong
     * fields.
     */
    public void updSchoolProTime(String sno, String inAm, String outAm, String inPm, String outPm, String canBack, String courseDate) {
        DISPOSABLES.add(APIEngine.getApiService(ApiService.class)
                .updSchoolProTime(sno, inAm, outAm, inPm, outPm, canBack, courseDate)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<BaseResponse>() {
                    @Override
                    public void onError(Throwable e) {
                        getView().onError(503);
                    }

                    @Override
                    public void onComplete() {
                    }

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
                })
        );
    }

    /**
     * Sets the school area and address for sno. It sends other fields than updSchoolProHome,
     * which takes the same argument shape.
     */
    public void updSchoolProSchool(String sno, String area, String addr) {
        // Reply handling is identical to updSchoolProHome and only the service method differs, so
        // calling the wrong one of the two compiles and stores the values under the other fields.
        DISPOSABLES.add(APIEngine.getApiService(ApiService.class)
                .updSchoolProSchool(sno, area, addr)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<BaseResponse>() {
                    @Override
                    public void onError(Throwable e) {
                        getView().onError(503);
                    }

                    @Override
                    public void onComplete() {
                    }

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
                })
        );
    }

    /**
     * Sets the home area and address for sno. The argument shape matches updSchoolProSchool, but
     * the fields sent differ.
     */
    public void updSchoolProHome(String sno, String area, String addr) {
        // Shares its signature with updSchoolProSchool, so the compiler cannot catch a call to the
        // wrong one.
        DISPOSABLES.add(APIEngine.getApiService(ApiService.class)
                .updSchoolProHome(sno, area, addr)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<BaseResponse>() {
                    @Override
                    public void onError(Throwable e) {
                        getView().onError(503);
                    }

                    @Override
                    public void onComplete() {
                    }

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
                })
        );
    }

    /**
     * The network name and pwd are forwarded as given; the presenter keeps no copy of either after
     * the call.
     */
    public void updSchoolProWifi(String sno, String name, String pwd) {
        DISPOSABLES.add(APIEngine.getApiService(ApiService.class)
                .updSchoolProWifi(sno, name, pwd)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<BaseResponse>() {
                    @Override
                    public void onError(Throwable e) {
                        getView().onError(503);
                    }

                    @Override
                    public void onComplete() {
                    }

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
                })
        );
    }

    /**
     * Updates an existing contact by id. Here type is a byte and relation is a String.
     */
    public void updConnectInfo(Integer id, byte type, String phone, String head, String relation) {
        // The update is addressed by id alone; unlike addConnector, no sno is passed.
        DISPOSABLES.add(APIEngine.getApiService(ApiService.class)
                .updConnectInfo(id, type, phone, head, relation)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<BaseResponse>() {
                    @Override
                    public void onError(Throwable e) {
                        getView().onError(503);
                    }

                    @Override
                    public void onComplete() {
                    }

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
                })
        );
    }

    /**
     * Like updConnectInfo it is addressed by id only; because id is a boxed Integer, null can be
     * passed in and is forwarded.
     */
    public void delConnector(Integer id) {
        DISPOSABLES.add(APIEngine.getApiService(ApiService.class)
                .delConnector(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<BaseResponse>() {
                    @Override
                    public void onError(Throwable e) {
                        getView().onError(503);
                    }

                    @Override
                    public void onComplete() {
                    }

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
                })
        );
    }

    /**
     * Removes friends of watch sno, identified by ids.
     */
    public void delFriend(String sno, String ids) {
        // Both sno and ids are single Strings; several ids must be joined by the caller in the
        // form the server expects, as with delWatchMsg.
        DISPOSABLES.add(APIEngine.getApiService(ApiService.class)
                .delFriend(sno, ids)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<BaseResponse>() {
                    @Override
                    public void onError(Throwable e) {
                        getView().onError(503);
                    }

                    @Override
                    public void onComplete() {
                    }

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
                })
        );
    }

    /**
     * Adds a contact. family, type and isAutoConnect are single bytes whose meanings are set by
     * the server.
     */
    public void addConnector(String sno, byte family, byte type, byte isAutoConnect, String phone, String relation) {
        // Six arguments go through in parameter order. Three adjacent byte parameters (family,
        // type, isAutoConnect) make it easy to swap two of them without a compile error.
        DISPOSABLES.add(APIEngine.getApiService(ApiService.class)
                .addConnector(sno, family, type, isAutoConnect, phone, relation)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<BaseResponse>() {
                    @Override
                    public void onError(Throwable e) {
                        getView().onError(503);
                    }

                    @Override
                    public void onComplete() {
                    }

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
                })
        );
    }

    /**
     * Calls the shared updWatchInfo service method with the phone argument set to null;
     * updWatchPhone uses the same service method with photo and wearName null and only phone set.
     * Both report with the status-0 rule.
     */
    public void updUserInfo(String sno, String photo, String wearName) {
        DISPOSABLES.add(APIEngine.getApiService(ApiService.class)
                .updWatchInfo(sno, photo, wearName, null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<BaseResponse>() {
                    @Override
                    public void onError(Throwable e) {
                        getView().onError(503);
                    }

                    @Override
                    public void onComplete() {
                    }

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
                })
        );
    }

    /**
     * Reports a CommonlyBean for sno; updAutoConnectList below sends changes back as one params
     * string.
     */
    public void getAutoConnectList(String sno) {
        DISPOSABLES.add(APIEngine.getApiService(ApiService.class)
                .getAutoConnectList(sno)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<CommonlyBean>() {
                    @Override
                    public void onError(Throwable e) {
                        getView().onError(503);
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onNext(CommonlyBean baseResponse) {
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
                })
        );
    }

    /**
     * params is one String prepared by the caller; this presenter does no encoding or validation
     * of it.
     */
    public void updAutoConnectList(String params) {
        DISPOSABLES.add(APIEngine.getApiService(ApiService.class)
                .updAutoConnectList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<BaseResponse>() {
                    @Override
                    public void onError(Throwable e) {
                        getView().onError(503);
                    }

                    @Override
                    public void onComplete() {
                    }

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
                })
        );
    }

    /**
     * Reads the GetSwitchStatusBean for sno; the post methods that follow each send one status
     * value for sno.
     */
    public void getSwitchStatus(String sno) {
        DISPOSABLES.add(APIEngine.getApiService(ApiService.class)
                .getSwitchStatus(sno)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<GetSwitchStatusBean>() {
                    @Override
                    public void onError(Throwable e) {
                        getView().onError(503);
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onNext(GetSwitchStatusBean baseResponse) {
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
                })
        );
    }

    /**
     * Like the post methods after it, this takes sno and one byte status and reports only whether
     * the server answered with status 0. The presenter keeps no copy of the value sent, so the
     * view must remember what it asked for.
     */
    public void postConnect(String sno, byte status) {
        DISPOSABLES.add(APIEngine.getApiService(ApiService.class)
                .postConnect(sno, status)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<BaseResponse>() {
                    @Override
                    public void onError(Throwable e) {
                        getView().onError(503);
                    }

                    @Override
                    public void onComplete() {
                    }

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
                })
        );
    }

    /**
     * Same shape as postConnect with a different endpoint; the status byte is sent as given.
     */
    public void postWearAction(String sno, byte status) {
        DISPOSABLES.add(APIEngine.getApiService(ApiService.class)
                .postWearAction(sno, status)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<BaseResponse>() {
                    @Override
                    public void onError(Throwable e) {
                        getView().onError(503);
                    }

                    @Override
                    public void onComplete() {
                    }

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
                })
        );
    }

    /**
     * If this call fails the view gets 503 with no hint of which switch failed, so a view that
     * sends several switches at once cannot tell them apart on error.
     */
    public void postElecAction(String sno, byte status) {
        DISPOSABLES.add(APIEngine.getApiService(ApiService.class)
                .postElecAction(sno, status)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<BaseResponse>() {
                    @Override
                    public void onError(Throwable e) {
                        getView().onError(503);
                    }

                    @Override
                    public void onComplete() {
                    }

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
                })
        );
    }

    /**
     * Forwards status for sno to postBodyFeel; there is no retry here after an error.
     */
    public void postBodyFeel(String sno, byte status) {
        DISPOSABLES.add(APIEngine.getApiService(ApiService.class)
                .postBodyFeel(sno, status)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<BaseResponse>() {
                    @Override
                    public void onError(Throwable e) {
                        getView().onError(503);
                    }

                    @Override
                    public void onComplete() {
                    }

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
                })
        );
    }

    /**
     * Reports through the same view callbacks as the other switches, so the BaseResponse given to
     * onSuccess does not name the switch that changed.
     */
    public void postRefuseStrangers(String sno, byte status) {
        DISPOSABLES.add(APIEngine.getApiService(ApiService.class)
                .postRefuseStrangers(sno, status)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<BaseResponse>() {
                    @Override
                    public void onError(Throwable e) {
                        getView().onError(503);
                    }

                    @Override
                    public void onComplete() {
                    }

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
                })
        );
    }

    /**
     * Sends sno and status to postCallPosiAction; any status other than 0 in the reply is passed
     * straight to onError.
     */
    public void postCallPosiAction(String sno, byte status) {
        DISPOSABLES.add(APIEngine.getApiService(ApiService.class)
                .postCallPosiAction(sno, status)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<BaseResponse>() {
                    @Override
                    public void onError(Throwable e) {
                        getView().onError(503);
                    }

                    @Override
                    public void onComplete() {
                    }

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
                })
        );
    }

    /**
     * Same single-byte pattern; the presenter does not read the current value first, so the caller
     * decides the new state.
     */
    public void postReceiveMsg(String sno, byte status) {
        DISPOSABLES.add(APIEngine.getApiService(ApiService.class)
                .postReceiveMsg(sno, status)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<BaseResponse>() {
                    @Override
                    public void onError(Throwable e) {
                        getView().onError(503);
                    }

                    @Override
                    public void onComplete() {
                    }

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
                })
        );
    }

    /**
     * postVoiceAction1 and postVoiceAction2 share their signature and reply handling; only the
     * service method differs.
     */
    public void postVoiceAction1(String sno, byte status) {
        DISPOSABLES.add(APIEngine.getApiService(ApiService.class)
                .postVoiceAction1(sno, status)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<BaseResponse>() {
                    @Override
                    public void onError(Throwable e) {
                        getView().onError(503);
                    }

                    @Override
                    public void onComplete() {
                    }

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
                })
        );
    }

    /**
     * Counterpart of postVoiceAction1; calling the wrong one of the two compiles and reaches the
     * other endpoint.
     */
    public void postVoiceAction2(String sno, byte status) {
        DISPOSABLES.add(APIEngine.getApiService(ApiService.class)
                .postVoiceAction2(sno, status)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<BaseResponse>() {
                    @Override
                    public void onError(Throwable e) {
                        getView().onError(503);
                    }

                    @Override
                    public void onComplete() {
                    }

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
                })
        );
    }

    /**
     * The presenter spelling postShutdownAction maps to the service method postShutDownAction.
     * onTime and offTime are sent unchanged in the same request as status, so their format is
     * fixed by the caller.
     */
    public void postShutdownAction(String sno, byte status, String onTime, String offTime) {
        DISPOSABLES.add(APIEngine.getApiService(ApiService.class)
                .postShutDownAction(sno, status, onTime, offTime)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<BaseResponse>() {
                    @Override
                    public void onError(Throwable e) {
                        getView().onError(503);
                    }

                    @Override
                    public void onComplete() {
                    }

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
                })
        );
    }

    /**
     * Single-byte switch for sno, handled like postConnect.
     */
    public void postStepAction(String sno, byte status) {
        DISPOSABLES.add(APIEngine.getApiService(ApiService.class)
                .postStepAction(sno, status)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<BaseResponse>() {
                    @Override
                    public void onError(Throwable e) {
                        getView().onError(503);
                    }

                    @Override
                    public void onComplete() {
                    }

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
                })
        );
    }

    /**
     * One status byte for sno; on status 0 the view only learns that the server accepted it.
     */
    public void postReportingLoss(String sno, byte status) {
        DISPOSABLES.add(APIEngine.getApiService(ApiService.class)
                .postReportingLoss(sno, status)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<BaseResponse>() {
                    @Override
                    public void onError(Throwable e) {
                        getView().onError(503);
                    }

                    @Override
                    public void onComplete() {
                    }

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
                })
        );
    }


    /**
     * postCallBell and postMsgBell look alike, but this one calls postCallBell while postMsgBell
     * calls postMsgCallBell.
     */
    public void postCallBell(String sno, byte status) {
        DISPOSABLES.add(APIEngine.getApiService(ApiService.class)
                .postCallBell(sno, status)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<BaseResponse>() {
                    @Override
                    public void onError(Throwable e) {
                        getView().onError(503);
                    }

                    @Override
                    public void onComplete() {
                    }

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
                })
        );
    }


    /**
     * Forwards to postCallLibrate; postMsgLibrate sends the same shape to another endpoint.
     */
    public void postCallLibrate(String sno, byte status) {
        DISPOSABLES.add(APIEngine.getApiService(ApiService.class)
                .postCallLibrate(sno, status)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<BaseResponse>() {
                    @Override
                    public void onError(Throwable e) {
                        getView().onError(503);
                    }

                    @Override
                    public void onComplete() {
                    }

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
                })
        );
    }

    /**
     * Calls postMsgCallBell, whose name differs from this method's; search by that name when
     * tracing the request.
     */
    public void postMsgBell(String sno, byte status) {
        DISPOSABLES.add(APIEngine.getApiService(ApiService.class)
                .postMsgCallBell(sno, status)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<BaseResponse>() {
                    @Override
                    public void onError(Throwable e) {
                        getView().onError(503);
                    }

                    @Override
                    public void onComplete() {
                    }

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
                })
        );
    }

    /**
     * Same byte status pattern as postCallLibrate, addressed to postMsgLibrate.
     */
    public void postMsgLibrate(String sno, byte status) {
        DISPOSABLES.add(APIEngine.getApiService(ApiService.class)
                .postMsgLibrate(sno, status)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<BaseResponse>() {
                    @Override
                    public void onError(Throwable e) {
                        getView().onError(503);
                    }

                    @Override
                    public void onComplete() {
                    }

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
                })
        );
    }

    /**
     * Unlike the other switch methods, status is an int here, so values beyond -128..127, such as
     * 300, pass through without a cast or wrapping.
     */
    public void postScreenTime(String sno, int status) {
        DISPOSABLES.add(APIEngine.getApiService(ApiService.class)
                .postScreenTime(sno, status)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<BaseResponse>() {
                    @Override
                    public void onError(Throwable e) {
                        getView().onError(503);
                    }

                    @Override
                    public void onComplete() {
                    }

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
                })
        );
    }

    /**
     * Sends one byte for sno to postTimeFormat; the presenter does not map the byte to any format.
     */
    public void postTimeFormat(String sno, byte status) {
        DISPOSABLES.add(APIEngine.getApiService(ApiService.class)
                .postTimeFormat(sno, status)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<BaseResponse>() {
                    @Override
                    public void onError(Throwable e) {
                        getView().onError(503);
                    }

                    @Override
                    public void onComplete() {
                    }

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
                })
        );
    }

    /**
     * 获取消息提醒开关状态
     */
    public void getMsgStatus() {
        // Takes no sno, unlike the per-watch reads above; the GetMsgStatusBean is handled with the
        // status-0 rule.
        DISPOSABLES.add(APIEngine.getApiService(ApiService.class)
                .getMsgStatus()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<GetMsgStatusBean>() {
                    @Override
                    public void onError(Throwable e) {
                        getView().onError(503);
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onNext(GetMsgStatusBean baseResponse) {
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
                })
        );
    }

    /**
     * 设置消息提醒开关状态
     */
    public void postMsgStatus(byte status) {
        // Sends only the status byte, with no sno, whereas postMsgBell and postMsgLibrate are
        // addressed to one watch.
        DISPOSABLES.add(APIEngine.getApiService(ApiService.class)
                .postMsgStatus(status)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<BaseResponse>() {
                    @Override
                    public void onError(Throwable e) {
                        getView().onError(503);
                    }

                    @Override
                    public void onComplete() {
                    }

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
                })
        );
    }


    /**
     * 修改手表手机号码
     */
    public void updWatchPhone(String sno, String phone) {
        // Reuses updWatchInfo, the service method updUserInfo calls, but passes null for photo and
        // wearName and sets only phone.
        DISPOSABLES.add(APIEngine.getApiService(ApiService.class)
                .updWatchInfo(sno, null, null, phone)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<BaseResponse>() {
                    @Override
                    public void onError(Throwable e) {
                        getView().onError(503);
                    }

                    @Override
                    public void onComplete() {
                    }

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
                })
        );
    }


    /**
     * 校验sno
     */
    public void verifySno(String sno) {
        // The VerifyInfo reaches onSuccess only with status 0; any other status reaches onError as
        // a bare number, so the view decides what each code means.
        DISPOSABLES.add(APIEngine.getApiService(ApiService.class)
                .verifySno(sno)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<VerifyInfo>() {
                    @Override
                    public void onError(Throwable e) {
                        getView().onError(503);
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onNext(VerifyInfo baseResponse) {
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
                })
        );
    }

    /**
     * 解绑手表
     */
    public void unbindWatch(String sno) {
        // Sends only sno. The presenter keeps no record of bound watches, so any list the view
        // shows must be reloaded, for example with getBindWatch, after onSuccess.
        DISPOSABLES.add(APIEngine.getApiService(ApiService.class)
                .unbindWatch(sno)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<BaseResponse>() {
                    @Override
                    public void onError(Throwable e) {
                        getView().onError(503);
                    }

                    @Override
                    public void onComplete() {
                    }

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
                })
        );
    }

    /**
     * 绑定手表
     */
    public void bindWatch(String sno, String phone, String name, Byte type, String relation) {
        // type is a boxed Byte, so null can be passed and is forwarded as null. The relation string
        // is sent in the caller's format.
        DISPOSABLES.add(APIEngine.getApiService(ApiService.class)
                .bindWatch(sno, phone, name, type, relation)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<BaseResponse>() {
                    @Override
                    public void onError(Throwable e) {
                        getView().onError(503);
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        try {
                            // Status 0 confirms the request; as elsewhere, an exception thrown by
                            // the view's onSuccess is caught and reported as 503.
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
                })
        );
    }

    /**
     * 获取已绑定的手表
     */
    public void getBindWatch() {
        // Takes no arguments and reports a GetBindWatchBean on status 0.
        DISPOSABLES.add(APIEngine.getApiService(ApiService.class)
                .getBindWatch()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<GetBindWatchBean>() {
                    @Override
                    public void onError(Throwable e) {
                        getView().onError(503);
                        // Unlike the other request methods, this onError also prints the stack
                        // trace, after the view has already been given 503.
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onNext(GetBindWatchBean baseResponse) {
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
                })
        );
    }


    /**
     * 切换绑定的手表
     */
    public void changeBindWatch(String sno) {
        // Sends sno to changeBindWatch; success is only a status 0 reply, and the presenter holds
        // no current-watch value to update.
        DISPOSABLES.add(APIEngine.getApiService(ApiService.class)
                .changeBindWatch(sno)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<BaseResponse>() {
                    @Override
                    public void onError(Throwable e) {
                        getView().onError(503);
                    }

                    @Override
                    public void onComplete() {
                    }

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
                })
        );
    }

    /**
     * 获取新手指导信息
     */
    public void getGuide() {
        // No arguments; the GuideBean is passed whole to the view on status 0.
        DISPOSABLES.add(APIEngine.getApiService(ApiService.class)
                .getGuide()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<GuideBean>() {
                    @Override
                    public void onError(Throwable e) {
                        getView().onError(503);
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onNext(GuideBean baseResponse) {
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
                })
        );
    }

    /**
     * 获取国家列表
     */
    public void getCountryList() {
        // No arguments and nothing is cached, so a caller that needs the GetCountryListBean again
        // must repeat the request.
        DISPOSABLES.add(APIEngine.getApiService(ApiService.class)
                .getCountryList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<GetCountryListBean>() {
                    @Override
                    public void onError(Throwable e) {
                        getView().onError(503);
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onNext(GetCountryListBean baseResponse) {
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
                })
        );
    }

    /**
     * 获取系统配置信息
     */
    public void getSystemConfig() {
        // No arguments and no caching: every call sends a new request and gives the ConfigBeans
        // reply to the view.
        DISPOSABLES.add(APIEngine.getApiService(ApiService.class)
                .getSystemConfig()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<ConfigBeans>() {
                    @Override
                    public void onError(Throwable e) {
                        getView().onError(503);
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onNext(ConfigBeans baseResponse) {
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
                })
        );
    }

    /**
     * 上传图片文件
     */
    public void uploadPicture(String relationUrl, String imgPath) {
        // new File only builds a path object and does not open it, so a missing or unreadable
        // imgPath is not noticed until OkHttp writes the body, and that failure reaches the view
        // as 503.
        File file = new File(imgPath);
        // relationUrl is optional: when it is null this body stays null and is passed to
        // uploadPicture as null.
        RequestBody relationUrlBody = null;
        if (relationUrl != null) {
            // The relationUrl string is wrapped as a text/plain body.
            relationUrlBody =
                    RequestBody.create(MediaType.parse("text/plain"), relationUrl);
        }
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("head", file.getName(),
                        RequestBody.create(MediaType.parse("image/*"), file));
        // The text body and the built multipart body are passed as two separate arguments; the
        // UploadPictureBean reply follows the status-0 rule.
        DISPOSABLES.add(APIEngine.getApiService(ApiService.class)
                .uploadPicture(
                        relationUrlBody, builder.build())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<UploadPictureBean>() {
                    @Override
                    public void onError(Throwable e) {
                        getView().onError(503);
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onNext(UploadPictureBean baseResponse) {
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
                })
        );
    }


    /**
     * The presenter name getMyMessageList maps to the service method getMessageList; the
     * MsgListBean for sno reaches the view on status 0.
     */
    public void getMyMessageList(String sno) {
        DISPOSABLES.add(APIEngine.getApiService(ApiService.class)
                .getMessageList(sno)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<MsgListBean>() {
                    @Override
                    public void onError(Throwable e) {
                        getView().onError(503);
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onNext(MsgListBean baseResponse) {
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
                })
        );
    }

    /**
     * Same pattern as the other reads; only the parameter is named response here, and the
     * ChatLogList for sno is passed whole.
     */
    public void getChatLog(String sno) {
        DISPOSABLES.add(APIEngine.getApiService(ApiService.class)
                .getChatLog(sno)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<ChatLogList>() {
                    @Override
                    public void onError(Throwable e) {
                        getView().onError(503);
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onNext(ChatLogList response) {
                        try {
                            if (response.getStatus() == 0) {
                                getView().onSuccess(response);
                            } else {
                                getView().onError(response.getStatus());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            onError(e);
                        }
                    }
                })
        );
    }

    /**
     * Receives one address line from getGeneralGeoAddressDisposable on the main thread; it is not
     * called when no address is found or the lookup fails.
     */
    public interface GeoCallBack {
        void geoResult(String address);
    }

    /**
     * Reverse-geocodes lat and lng with the platform Geocoder on the io scheduler and hands the
     * first address line to geoCallBack on the main thread. The subscription joins DISPOSABLES, so
     * detachView cancels a pending lookup and the callback then never runs. No result or error is
     * reported to the view.
     */
    public void getGeneralGeoAddressDisposable(final double lat, final double lng, final GeoCallBack geoCallBack) {
        // observeOn is written before subscribeOn, but subscribeOn applies to this create block
        // wherever it sits in the chain, so the lookup still runs on io while onNext runs on the
        // main thread.
        DISPOSABLES.add(Observable.create((ObservableOnSubscribe<String>) observableEmitter -> {

            // Stays null unless a lookup succeeds and yields a line.
            String address = null;
            // Only the point 0,0 is skipped: the test uses OR, so lat 0 with lng 10 is still
            // looked up, while lat 0 with lng 0 ends the stream with no value.
            if (lat != 0 || lng != 0) {
                // Uses the application context from Utils.getApp(), so the Geocoder holds no
                // reference to an Activity.
                Geocoder coder = new Geocoder(Utils.getApp().getApplicationContext());
                // getFromLocation blocks, which is why this runs under subscribeOn(io), and asks
                // for at most one result. An IOException it throws leaves the lambda, RxJava
                // passes it to onError below, and that onError does nothing, so the failure is
                // silent.
                List<Address> geoaddress = coder.getFromLocation(lat, lng, 1);
                // The list can be null or empty when nothing is known at the point; both leave
                // address null.
                if (geoaddress != null && geoaddress.size() > 0) {
                    // getAddressLine(0) can itself return null, which the check below also covers.
                    address = geoaddress.get(0).getAddressLine(0);
                }
            }
            // RxJava 2 turns a null passed to onNext into an error, so only a real address is
            // emitted; otherwise the subscriber sees just onComplete.
            if (address != null) {
                observableEmitter.onNext(address);
            }
            // Reached on every path that does not throw, whether or not an address was emitted.
            observableEmitter.onComplete();
        })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribeWith(new DisposableObserver<String>() {

                    @Override
                    public void onNext(String address) {
                        // geoCallBack may be null, in which case the lookup still runs and its
                        // result is dropped.
                        if (geoCallBack != null && address != null) {
                            geoCallBack.geoResult(address);
                        }
                    }

                    // Geocoder failures arrive here and are ignored; the callback is simply never
                    // called.
                    @Override
                    public void onError(Throwable throwable) {
                    }

                    @Override
                    public void onComplete() {
                    }


                }));
    }
}
