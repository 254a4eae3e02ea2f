/*
 * Lets the user view and change a timed shutdown setting: an on/off type plus an open time and a
 * close time. The starting state comes from the cached switch status in ShareManager and is shown
 * in the switch and the two time text views. A hand toggle of the switch, or the confirm button,
 * posts mSno, type and both times through the presenter. The fields timeOpen, timeClose and type
 * are shared by the picker callback, the click handler and the result callbacks, so onSuccess
 * caches whatever they hold when the response arrives, while onError redraws the views from the
 * cache.
 */
package com.garlara.blwatch.view.function.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garlara.blwatch.R;
import com.garlara.blwatch.base.BaseMvpActivity;
import com.garlara.blwatch.model.bean.GetSwitchStatusBean;
import com.garlara.blwatch.model.bean.LoginInfo;
import com.garlara.blwatch.presenter.MvpCommonPresenter;
import com.garlara.blwatch.utils.ChooeseTime;
import com.garlara.blwatch.utils.ShareManager;
import com.garlara.blwatch.view.BaseMvpView;
import com.garlara.blwatch.widget.ToolBar;
import com.garlara.code.http.BaseResponse;
import com.garlara.code.utils.ToastUtils;

import java.util.Locale;

public class FunctionCommonEActivity extends BaseMvpActivity<BaseMvpView, MvpCommonPresenter> implements BaseMvpView {
    @BindView(R.id.toolBar)
    ToolBar toolBar;
    @BindView(R.id.btnConfirm)
    Button btnConfirm;
    @BindView(R.id.btnCancel)
    Button btnCancel;
    @BindView(R.id.switchView)
    Switch switchView;
    @BindView(R.id.tvNo)
    TextView tvNo;
    @BindView(R.id.tvOff)
    TextView tvOff;
    /**
     * Hold "hour:minute" strings from the cache or the picker; both start null until one of those
     * fills them, and null values are sent as they are.
     */
    private String timeOpen;
    private String timeClose;
    private String mSno;
    /**
     * 1 means on and 0 means off; it is sent to the presenter cast to a byte.
     */
    private int type = 0;

    public static void startAction(Context context) {
        context.startActivity(new Intent(context, FunctionCommonEActivity.class));
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        toolBar.setTitle(getString(R.string.timing_switcher))
                .setOnLeftImageListener(this::finish);
        // With no stored login, mSno stays null and is still passed to every request.
        LoginInfo logininfo = ShareManager.getLoginInfo();
        if (logininfo!=null){
            mSno = logininfo.getSno();
        }
        // The listener is attached after this call, and its isPressed check ignores setChecked
        // calls, so neither this setup nor the reset in onError sends a request.
        initSwitchStatus();
        switchView.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (buttonView.isPressed()){
                if (isChecked){
                    type = 1;
                    switchView.setText(getString(R.string.opened));
                }else{
                    type = 0;
                    switchView.setText(getString(R.string.closed));
                }
                // A toggle sends the current times without opening the picker, so they are null if
                // neither the cache nor the picker supplied them.
                getPresenter().postShutdownAction(mSno,(byte)type,timeOpen,timeClose);

            }
        });

    }

    /**
     * Reads the cached status; any shutdownAction other than 0 counts as on. With no cached data,
     * type becomes 0 and the time fields and text views keep their earlier values.
     */
    private void initSwitchStatus() {

        GetSwitchStatusBean watchswitch = ShareManager.getWatchSwitchStatus();
        int shutdownAction =0;
        if (watchswitch!=null && watchswitch.getData()!=null){
            shutdownAction = watchswitch.getData().getShutdownAction();
            timeOpen = watchswitch.getData().getOpenTime();
            timeClose= watchswitch.getData().getCloseTime();
        }
        // Text is only replaced when a time exists, so the layout's own text stays visible
        // otherwise.
        if (timeClose!=null)tvOff.setText(timeClose);
        if (timeOpen!=null)tvNo.setText(timeOpen);
        if (shutdownAction==0){
            type=shutdownAction;
            switchView.setText(getString(R.string.closed));
            switchView.setChecked(false);
        }else{
            type=shutdownAction;
            switchView.setChecked(true);
            switchView.setText(getString(R.string.opened));
        }
    }

    @NonNull
    @Override
    public MvpCommonPresenter createPresenter() {
        return new MvpCommonPresenter();
    }

    @Override
    protected int getRootLayoutId() {
        return R.layout.activity_fun_common_e;
    }

    @OnClick({R.id.btnCancel, R.id.btnConfirm, R.id.tvNo, R.id.tvOff})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnCancel:
                finish();
                break;
            case R.id.btnConfirm:
                // Confirm reads the times back from the text views, so it sends whatever they
                // show, including layout text that was never replaced.
                timeOpen = tvNo.getText().toString().trim();
                timeClose= tvOff.getText().toString().trim();
                getPresenter().postShutdownAction(mSno,(byte)type,timeOpen,timeClose);
                break;
            case R.id.tvNo:
                timeDialog(tvNo);
                break;
            case R.id.tvOff:
                timeDialog(tvOff);
                break;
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
        // Code 602 gets the device-offline message; every other code gets the generic failure
        // message.
        if (errorCode == 602){
            ToastUtils.show(getString(R.string.device_offline));
        }else {
            ToastUtils.show(getString(R.string.set_fail));
        }
        // The failed change was never cached, so reloading from the cache puts the switch and type
        // back to the last saved state.
        initSwitchStatus();
    }

    @Override
    public void onSuccess(BaseResponse response) {
        // A null response is dropped without any toast or cache change.
        if (response == null)return;
        if (response.getStatus()==0){
            ToastUtils.show(getString(R.string.set_success));
            GetSwitchStatusBean watchswitch = ShareManager.getWatchSwitchStatus();
            if (watchswitch!=null && watchswitch.getData()!=null){
                // Stores the field values current at response time; a change made while the
                // request was pending is what gets saved.
                watchswitch.getData().setShutdownAction(type);
                watchswitch.getData().setOpenTime(timeOpen);
                watchswitch.getData().setCloseTime(timeClose);
                ShareManager.saveWatchSwitchStatus(watchswitch);
            }

        }else{
            ToastUtils.show(getString(R.string.set_fail));
        }
    }

    /**
     * Opens a time picker and writes the chosen time into the tapped view and into the matching
     * field, told apart by the view's id.
     */
    private void timeDialog(final TextView textView) {
        final ChooeseTime timePicker = new ChooeseTime(this, R.style.dialog1);
        timePicker.setOnSelectedListener(new ChooeseTime.OnSelectedListener() {
            @Override
            public void ok(ChooeseTime dialog, String hour, String minute) {
                dialog.dismiss();
                // For example, hour "08" and minute "30" give "08:30".
                String timeStr = String.format(Locale.US, "%s:%s", hour, minute);
                textView.setText(timeStr);
                switch (textView.getId()){
                    case R.id.tvNo:
                        timeOpen = timeStr;
                        break;
                    case R.id.tvOff:
                        timeClose = timeStr;
                        break;
                }
                // The buttons are shown once both times are non-null and are never hidden again
                // here; a cached open time means one pick of the close time is enough.
                if (timeOpen!=null && timeClose!=null){
                    btnConfirm.setVisibility(View.VISIBLE);
                    btnCancel.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void cancel(ChooeseTime dialog) {
                dialog.dismiss();
            }
        });
        timePicker.show();
    }
}
