/*
 * Shows four switches for call ringing, call vibration, message ringing and message vibration.
 * onCreate reads mSno from the stored login info and sets the switches from the cached switch
 * status. A user tap records the new value as pending and sends it through the presenter. The
 * presenter answers through onSuccess, which writes a pending value into the cached status and
 * saves it, or through onError, which restores the switches from the cache. The cached status
 * therefore changes only after a request succeeds.
 */
package com.garlara.blwatch.view.function.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;

import com.garlara.blwatch.R;
import com.garlara.blwatch.base.BaseMvpActivity;
import com.garlara.blwatch.model.bean.GetSwitchStatusBean;
import com.garlara.blwatch.model.bean.LoginInfo;
import com.garlara.blwatch.presenter.MvpCommonPresenter;
import com.garlara.blwatch.utils.ShareManager;
import com.garlara.blwatch.view.BaseMvpView;
import com.garlara.blwatch.widget.ToolBar;
import com.garlara.code.http.BaseResponse;
import com.garlara.code.utils.ToastUtils;

/**
 *声音与震动界面
 *
 *
 */
public class SoundAndSnakeActivity extends BaseMvpActivity<BaseMvpView, MvpCommonPresenter> implements BaseMvpView {

    @BindView(R.id.ivTopBarLeft)
    ImageView ivTopBarLeft;
    @BindView(R.id.tvTopBarTitle)
    TextView tvTopBarTitle;
    @BindView(R.id.tvTopBarRight)
    TextView tvTopBarRight;
    @BindView(R.id.ivTopBarRight)
    ImageView ivTopBarRight;
    @BindView(R.id.toolBar)
    ToolBar toolBar;
    @BindView(R.id.switchViewcallBell)
    Switch switchViewcallBell;
    @BindView(R.id.switchViewcallLibrate)
    Switch switchViewcallLibrate;
    @BindView(R.id.switchViewMsgBell)
    Switch switchViewMsgBell;
    @BindView(R.id.switchViewMsgLibrate)
    Switch switchViewMsgLibrate;
    /**
     * Sent with every switch request; stays null when no login info is stored.
     */
    private String mSno;

    /**
     * Pending value per switch, one field for each of the four switches. -1 means no request is
     * waiting, and 0 or 1 is the value last sent, which onSuccess reads back.
     */
    private int pendingCallBell=-1;
    private int pendingCallLibrate=-1;
    private int pendingMsgBell=-1;
    private int pendingMsgLibrate=-1;

    /**
     * Starts this screen from the given Context without any extras.
     */
    public static void startAction(Context context) {
        context.startActivity(new Intent(context, SoundAndSnakeActivity.class));
    }


    @Override
    protected int getRootLayoutId() {
        return R.layout.activity_sound_and_snake;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LoginInfo loginInfo = ShareManager.getLoginInfo();
        if (loginInfo != null) {
            mSno = loginInfo.getSno();
        }
        // The toolbar's left icon closes the screen.
        toolBar.setTitle(getString(R.string.sound_and_shake)).setOnLeftImageListener(this::finish);

        // Switches are filled in before their listeners are attached, so this first setup sends no
        // request.
        initSwitchStatus();

        switchViewcallBell.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Only a user tap sends a request; setChecked calls, such as the revert in onError,
            // change the switch while it is not pressed and are ignored here.
            if (buttonView.isPressed()) {
                if (isChecked) {
                    pendingCallBell=1;
                    // The pending field is set before posting so onSuccess can read back the sent
                    // value; turning the switch on stores 1 and posts (byte) 1.
                    getPresenter().postCallBell(mSno, (byte) pendingCallBell);
                } else {
                    pendingCallBell=0;
                    getPresenter().postCallBell(mSno, (byte) pendingCallBell);
                }
            }
        });
        switchViewcallLibrate.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (buttonView.isPressed()) {
                if (isChecked) {
                    pendingCallLibrate=1;
                    getPresenter().postCallLibrate(mSno, (byte) pendingCallLibrate);
                } else {
                    pendingCallLibrate=0;
                    getPresenter().postCallLibrate(mSno, (byte) pendingCallLibrate);
                }
            }
        });
        switchViewMsgBell.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (buttonView.isPressed()) {
                if (isChecked) {
                    pendingMsgBell=1;
                    getPresenter().postMsgBell(mSno, (byte) pendingMsgBell);
                } else {
                    pendingMsgBell=0;
                    getPresenter().postMsgBell(mSno, (byte) pendingMsgBell);
                }
            }
        });
        switchViewMsgLibrate.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (buttonView.isPressed()) {
                if (isChecked) {
                    pendingMsgLibrate=1;
                    getPresenter().postMsgLibrate(mSno, (byte) pendingMsgLibrate);
                } else {
                    pendingMsgLibrate=0;
                    getPresenter().postMsgLibrate(mSno, (byte) pendingMsgLibrate);
                }
            }
        });

    }

    /**
     * Copies the cached switch status onto the four switches; with no cache or no data all four
     * end up unchecked.
     */
    private void initSwitchStatus() {
        int callBellAction = 0, callLibrateAction = 0, msgBellAction = 0, msgLibrateAction = 0;
        GetSwitchStatusBean watchSwitch = ShareManager.getWatchSwitchStatus();
        if (watchSwitch != null && watchSwitch.getData() != null) {
            callBellAction = watchSwitch.getData().getCallBellAction();
            callLibrateAction = watchSwitch.getData().getCallLibrateAction();
            msgBellAction = watchSwitch.getData().getMsgBellAction();
            msgLibrateAction = watchSwitch.getData().getMsgLibrateAction();
        }

        // Any nonzero value counts as on, so a cached 2 checks the switch just as 1 does.
        if (callBellAction == 0) {
            switchViewcallBell.setChecked(false);
        } else {
            switchViewcallBell.setChecked(true);
        }

        if (callLibrateAction == 0) {
            switchViewcallLibrate.setChecked(false);
        } else {
            switchViewcallLibrate.setChecked(true);
        }

        if (msgBellAction == 0) {
            switchViewMsgBell.setChecked(false);
        } else {
            switchViewMsgBell.setChecked(true);
        }

        if (msgLibrateAction == 0) {
            switchViewMsgLibrate.setChecked(false);
        } else {
            switchViewMsgLibrate.setChecked(true);
        }
    }



    @NonNull
    @Override
    public MvpCommonPresenter createPresenter() {
        return new MvpCommonPresenter();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void dismissLoading() {

    }

    @Override
    public void onError(int errorCode) {
        // Error code 602 gets the offline message; every other code gets the generic failure
        // message.
        if (errorCode == 602) {
            ToastUtils.show(getString(R.string.device_offline));
        } else {
            ToastUtils.show(getString(R.string.set_fail));
        }

        // Reverts the switches to the cached status, which only onSuccess updates, so the failed
        // toggle is undone on screen, and drops the pending values, which no success may save now.
        initSwitchStatus();
        pendingCallBell = pendingCallLibrate = pendingMsgBell = pendingMsgLibrate = -1;
    }

    @Override
    public void onSuccess(BaseResponse t) {
        // Each response applies and resets only the first pending value, in the order call bell,
        // call vibrate, message bell, message vibrate.
        // If several switches were toggled before replies came back, the rest are handled by later
        // responses in that same order, whichever request each response answers.
        GetSwitchStatusBean watchSwitch = ShareManager.getWatchSwitchStatus();
        // Only 0 and 1 count as pending, and -1 falls through to the next switch. For example, if
        // the call bell is turned on and the message bell off before any reply, pendingCallBell is
        // 1 and pendingMsgBell is 0. The first success stores callBellAction 1 and the second
        // stores msgBellAction 0.
        if (pendingCallBell==0 || pendingCallBell == 1) {
            ToastUtils.show(getString(R.string.set_success));
            // With no cached status the value is not stored, yet the pending value is still
            // cleared below and the switch keeps its new position.
            if (watchSwitch != null && watchSwitch.getData() != null) {
                watchSwitch.getData().setCallBellAction(pendingCallBell);
                ShareManager.saveWatchSwitchStatus(watchSwitch);
            }
            pendingCallBell=-1;
        } else if (pendingCallLibrate==0 || pendingCallLibrate == 1) {
            ToastUtils.show(getString(R.string.set_success));
            if (watchSwitch != null && watchSwitch.getData() != null) {
                watchSwitch.getData().setCallLibrateAction(pendingCallLibrate);
                ShareManager.saveWatchSwitchStatus(watchSwitch);
            }
            pendingCallLibrate=-1;
        } else if (pendingMsgBell==0 || pendingMsgBell == 1) {
            ToastUtils.show(getString(R.string.set_success));
            if (watchSwitch != null && watchSwitch.getData() != null) {
                watchSwitch.getData().setMsgBellAction(pendingMsgBell);
                ShareManager.saveWatchSwitchStatus(watchSwitch);
            }
            pendingMsgBell=-1;
        } else if (pendingMsgLibrate==0 || pendingMsgLibrate == 1) {
            ToastUtils.show(getString(R.string.set_success));
            if (watchSwitch != null && watchSwitch.getData() != null) {
                watchSwitch.getData().setMsgLibrateAction(pendingMsgLibrate);
                ShareManager.saveWatchSwitchStatus(watchSwitch);
            }
            pendingMsgLibrate=-1;
        }else {
            // A success with nothing pending still shows the success message and changes no cached
            // value.
            ToastUtils.show(getString(R.string.set_success));
        }
    }
}
