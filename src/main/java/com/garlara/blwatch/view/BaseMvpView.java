package com.garlara.blwatch.view;

import com.hannesdorfmann.mosby3.mvp.MvpView;
import com.garlara.code.http.BaseResponse;

/**
 * View of MvpCommonPresenter: every request reports its reply or its error code here.
 */
public interface BaseMvpView extends MvpView {

    void onSuccess(BaseResponse response);

    void onError(int code);

    void showLoading();

    void dismissLoading();
}
