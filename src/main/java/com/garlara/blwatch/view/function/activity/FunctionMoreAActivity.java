package com.garlara.blwatch.view.function.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garlara.blwatch.R;
import com.garlara.blwatch.base.BaseMvpActivity;
import com.garlara.blwatch.model.bean.GetSwitchStatusBean;
import com.garlara.blwatch.model.bean.GoShcoolInfo;
import com.garlara.blwatch.model.bean.LoginInfo;
import com.garlara.blwatch.presenter.MvpCommonPresenter;
import com.garlara.blwatch.utils.ShareManager;
import com.garlara.blwatch.view.BaseMvpView;
import com.garlara.blwatch.widget.ToolBar;
import com.garlara.code.http.BaseResponse;
import com.garlara.code.utils.ToastUtils;

import java.util.Locale;

/**
 * Watch settings screen. It shows cached values from ShareManager first, refreshes them from the
 * server on every resume, and patches the cache after each successful post.
 */
public class FunctionMoreAActivity extends BaseMvpActivity<BaseMvpView, MvpCommonPresenter> implements BaseMvpView {

    @BindView(R.id.toolBar)
    ToolBar toolBar;
    @BindView(R.id.tvLightTime)
    TextView tvLightTime;
    @BindView(R.id.tvWifi)
    TextView tvWifi;
    @BindView(R.id.switchView)
    Switch switchView;
    private String mSno;

    public static void startAction(Context context) {
        context.startActivity(new Intent(context, FunctionMoreAActivity.class));
    }

    private int type;
    private int mScreenTime = 0;
    /** The timeout picked here (0 before a pick), and whether its post has succeeded. */
    private int mPickedScreenTime = 0;
    private boolean mPickedScreenTimeSaved = false;
    /**
     * A plain success response does not say which setting it confirms. This flag picks one: true
     * means the screen time, false means the hour-format flag held in type.
     */
    private boolean mUpdateScreenTime = false;
    private GoShcoolInfo mGoShcoolInfo = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        toolBar.setTitle(getString(R.string.watch_settings)).setOnLeftImageListener(this::finish);

        LoginInfo logininfo = ShareManager.getLoginInfo();
        // Without login info, mSno stays null and is still passed to every presenter call.
        if (logininfo != null) {
            mSno = logininfo.getSno();
        }
        initSwitchStatus();
        switchView.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // isPressed() keeps programmatic setChecked calls, from initSwitchStatus and
            // onSuccess, from posting a change.
            if (buttonView.isPressed()) {
                if (isChecked) {
                    type = 1;
                    mUpdateScreenTime = false;
                    getPresenter().postTimeFormat(mSno, (byte) type);
                } else {
                    type = 0;
                    mUpdateScreenTime = false;
                    getPresenter().postTimeFormat(mSno, (byte) type);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A saved pick has met the status read around its post; a later resume shows the server's.
        if (mPickedScreenTimeSaved) {
            mPickedScreenTime = 0;
            mPickedScreenTimeSaved = false;
        }
        // Both requests run on every resume, including the return from the screen-time picker.
        getPresenter().goShcoolInfo(mSno);
        getPresenter().getSwitchStatus(mSno);
    }

    private void initSwitchStatus() {
        // With no cached status the screen shows 0 seconds and the switch off.
        int switchFlag = 0;
        GetSwitchStatusBean watchswitch = ShareManager.getWatchSwitchStatus();
        if (watchswitch != null && watchswitch.getData() != null) {
            mScreenTime = watchswitch.getData().getScreenTime();
            switchFlag = watchswitch.getData().getSwitchFlag();
        }

        // For example, mScreenTime 15 shows as "15" followed by the seconds string. Locale.US
        // keeps the digits ASCII.
        tvLightTime.setText(String.format(Locale.US, "%s %s", mScreenTime, getString(R.string.seconds)));
        if (switchFlag == 1) {
            switchView.setChecked(true);
        } else {
            switchView.setChecked(false);
        }
    }


    @NonNull
    @Override
    public MvpCommonPresenter createPresenter() {
        return new MvpCommonPresenter();
    }

    @Override
    protected int getRootLayoutId() {
        return R.layout.activity_fun_more_a;
    }

    @OnClick({R.id.rlSoundSnake, R.id.rlWifi, R.id.rlHourType, R.id.rlLightTime})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.rlSoundSnake:
                SoundAndSnakeActivity.startAction(this);
                break;
            case R.id.rlWifi:
                intent = new Intent(this, FunctionWifiActivity.class);
                if (mGoShcoolInfo != null && mGoShcoolInfo.getData() != null) {
                    intent.putExtra("wifi", mGoShcoolInfo.getData().getWifi());
                    intent.putExtra("password", mGoShcoolInfo.getData().getWifiPwd());
                }
                startActivity(intent);
                break;
            case R.id.rlHourType:
                // A tap on the row counts as a press of the switch, so the listener posts it.
                switchView.setPressed(true);
                switchView.toggle();
                switchView.setPressed(false);
                break;
            case R.id.rlLightTime:
                intent = new Intent(this, FunctionMoreAABctivity.class);
                intent.putExtra("screenTime", mScreenTime);
                // Request code 3 pairs with result code 140 from FunctionMoreAABctivity. Leaving
                // the picker with back gives a different result code, and the request is ignored.
                startActivityForResult(intent, 3);
                break;
            default:
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 3 && resultCode == 140) {
            // The label changes before the server confirms. If the post fails, onError restores
            // the cached value.
            mScreenTime = data.getIntExtra("screenTimes", 0);
            mPickedScreenTime = mScreenTime;
            mPickedScreenTimeSaved = false;
            tvLightTime.setText(String.format(Locale.US, "%s %s", mScreenTime, getString(R.string.seconds)));
            mUpdateScreenTime = true;
            getPresenter().postScreenTime(mSno, mScreenTime);
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void dismissLoading() {

    }

    @Override
    public void onError(int errorCode) {
        // Code 602 is reported as the watch being offline, anything else as a failed setting.
        // Either way the screen reverts to the cached values.
        if (errorCode == 602) {
            ToastUtils.show(getString(R.string.device_offline));
        } else {
            ToastUtils.show(getString(R.string.set_fail));
        }
        mPickedScreenTime = 0;
        mPickedScreenTimeSaved = false;
        initSwitchStatus();
    }

    @Override
    public void onSuccess(BaseResponse entity) {
        if (entity instanceof GoShcoolInfo) {
            mGoShcoolInfo = (GoShcoolInfo)entity;
            if (mGoShcoolInfo.getData() != null) {
                tvWifi.setText(mGoShcoolInfo.getData().getWifi());
            }
        } else if (entity instanceof GetSwitchStatusBean) {
            GetSwitchStatusBean switchStatusBean = (GetSwitchStatusBean) entity;
            if (switchStatusBean.getData() != null) {
                // A status read before the picked timeout reached the server still holds the old one.
                if (mPickedScreenTimeSaved) {
                    switchStatusBean.getData().setScreenTime(mPickedScreenTime);
                }
                // A fresh server status replaces the whole cache, not only the displayed fields.
                ShareManager.saveWatchSwitchStatus(switchStatusBean);
                // A picked timeout stays shown; the cache takes it once its post succeeds.
                mScreenTime = mPickedScreenTime != 0 ? mPickedScreenTime : switchStatusBean.getData().getScreenTime();
                int switchFlag = switchStatusBean.getData().getSwitchFlag();

                tvLightTime.setText(String.format(Locale.US, "%s %s", mScreenTime, getString(R.string.seconds)));
                if (switchFlag == 1) {
                    switchView.setChecked(true);
                } else {
                    switchView.setChecked(false);
                }
            }
        } else if (entity != null) {
            // Status 0 means the last post succeeded. The cache is patched only if it already
            // exists.
            if (entity.getStatus() == 0) {
                ToastUtils.show(getString(R.string.set_success));
                GetSwitchStatusBean watchswitch = ShareManager.getWatchSwitchStatus();
                if (mUpdateScreenTime) {
                    mPickedScreenTimeSaved = true;
                    if (watchswitch != null && watchswitch.getData() != null) {
                        watchswitch.getData().setScreenTime(mScreenTime);
                        ShareManager.saveWatchSwitchStatus(watchswitch);
                    }
                } else {
                    if (watchswitch != null && watchswitch.getData() != null) {
                        watchswitch.getData().setSwitchFlag(type);
                        ShareManager.saveWatchSwitchStatus(watchswitch);
                    }
                }
            } else {
                onError(entity.getStatus());
            }
        }

    }
}
