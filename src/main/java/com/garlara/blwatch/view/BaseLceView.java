package com.garlara.blwatch.view;

import com.hannesdorfmann.mosby3.mvp.lce.MvpLceView;
import com.garlara.code.http.BaseResponse;

/**
 * LCE view for list screens: loaded data arrives through setData, other requests through
 * onSuccess and onError.
 */
public interface BaseLceView extends MvpLceView<BaseResponse> {

    void showEmpty();

    void onSuccess(BaseResponse response);

    void onError(int errorCode);
}
