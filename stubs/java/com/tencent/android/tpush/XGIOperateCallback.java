// Stand-in for Tencent push (com.tencent.android.tpush): the result callback of a push operation.
package com.tencent.android.tpush;

/**
 * Told on the main thread whether a push operation (registration, account binding) succeeded.
 */
public interface XGIOperateCallback {

    void onSuccess(Object data, int flag);

    void onFail(Object data, int errCode, String msg);
}
