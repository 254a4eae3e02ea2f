/*
 * Entry screen that waits one second and then opens MainActivity, passing on whether the app was
 * launched from a push-notification click. onCreate reads the push click result, closes at once
 * when the activity is not the task root, and otherwise posts a delayed GO_HOME message.
 * SplashHandler takes that message and calls back into the activity through a weak reference.
 */
package com.garlara.blwatch.view.config;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.garlara.blwatch.MainActivity;
import com.garlara.blwatch.R;
import com.garlara.blwatch.base.BaseMvpActivity;
import com.garlara.blwatch.presenter.MvpCommonPresenter;
import com.garlara.blwatch.view.BaseMvpView;
import com.garlara.code.http.BaseResponse;
import com.garlara.code.utils.ToastUtils;
import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushManager;

import java.lang.ref.WeakReference;

import timber.log.Timber;

public class SplashActivity extends BaseMvpActivity<BaseMvpView, MvpCommonPresenter> implements BaseMvpView {
    private static final long SPLASH_DELAY_MILLIS = 1000;
    /**
     * Static, and replaced with a new handler each time the activity launches as task root.
     */
    private static SplashHandler mHandler = null;
    private final static int GO_HOME = 8010;
    private final static int GO_GUIDE = 8011;

    private void goHome(boolean hasMsg) {
        MainActivity.startAction(this, hasMsg);
        finish();
    }

    private void goGuide() {
        Intent intent = new Intent(this, GuideActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A non-null click result is taken as a launch from a notification, and that flag is
        // passed on to MainActivity.
        XGPushClickedResult clickedResult = XGPushManager.onActivityStarted(this);
        boolean hasMsg = clickedResult != null;
        if (hasMsg) {
            Timber.i("xgNotifyClick:" + clickedResult.toString());
        }
        //检查其他启动栈
        if (!isTaskRoot()) {
            // When not the task root, the activity was launched into an existing task, so it just
            // closes and uncovers the screen already there.
            finish();
        } else {
            mHandler = new SplashHandler(this);
            init(hasMsg);
        }
    }

    //do not handle BACK
    @Override
    public void onBackPressed() {
    }

    @Override
    @NonNull
    public MvpCommonPresenter createPresenter() {
        return new MvpCommonPresenter();
    }

    @Override
    protected int getRootLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void dismissLoading() {

    }

    @Override
    public void onError(int errorCode) {
        if (errorCode == 602) {
            ToastUtils.show(getString(R.string.device_offline));
        } else {
            ToastUtils.show(getString(R.string.set_fail));
        }
    }

    @Override
    public void onSuccess(BaseResponse response) {

    }

    private void init(boolean hasMsg) {
        Message msg = mHandler.obtainMessage();
        msg.what = GO_HOME;
        // The flag travels as a boxed Boolean in obj, and handleMessage casts it back.
        msg.obj = hasMsg;
        mHandler.sendMessageDelayed(msg, SPLASH_DELAY_MILLIS);
    }

    private static class SplashHandler extends Handler {
        private final WeakReference<SplashActivity> mActivity;

        SplashHandler(SplashActivity activity) {
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            SplashActivity activity = mActivity.get();
            // If the activity has already been collected, the message is dropped and nothing is
            // opened.
            if (activity != null) {
                switch (msg.what) {
                    case GO_HOME:
                        activity.goHome((Boolean) msg.obj);
                        break;
                    case GO_GUIDE:
                        activity.goGuide();
                        break;
                }
            }
        }
    }
}
