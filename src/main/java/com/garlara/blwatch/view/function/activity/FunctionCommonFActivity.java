/*
 * Manages auto-answer settings: a master switch plus a list of entries loaded from the presenter
 * and shown in a RecyclerView through FunCommonFAdapter. The switch sends postConnect, the list is
 * fetched with getAutoConnectList, and the save button sends the whole list as one string. All of
 * these results come back through the same onSuccess and onError. A CommonlyBean response refills
 * the list. For other responses, the flags updateSwitch and updateAutoConnect record which write
 * is pending, so each result caches the switch value, finishes the screen, or rolls back.
 */
package com.garlara.blwatch.view.function.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.Switch;

import butterknife.BindView;
import butterknife.OnClick;

import com.garlara.blwatch.R;
import com.garlara.blwatch.base.BaseMvpActivity;
import com.garlara.blwatch.model.bean.CommonlyBean;
import com.garlara.blwatch.model.bean.GetSwitchStatusBean;
import com.garlara.blwatch.model.bean.LoginInfo;
import com.garlara.blwatch.presenter.MvpCommonPresenter;
import com.garlara.blwatch.utils.ShareManager;
import com.garlara.blwatch.view.BaseMvpView;
import com.garlara.blwatch.view.function.adapter.FunCommonFAdapter;
import com.garlara.blwatch.widget.ToolBar;
import com.garlara.code.http.BaseResponse;
import com.garlara.code.utils.ToastUtils;

import java.util.ArrayList;

public class FunctionCommonFActivity extends BaseMvpActivity<BaseMvpView, MvpCommonPresenter> implements BaseMvpView {
    @BindView(R.id.toolBar)
    ToolBar toolBar;
    @BindView(R.id.rcSwitchedOn)
    RecyclerView rcSwitchedOn;
    @BindView(R.id.btnSave)
    Button btnSave;
    /**
     * The adapter holds this same list instance, so it is cleared and refilled in place rather
     * than replaced.
     */
    private ArrayList<CommonlyBean.DataBean> beans = new ArrayList<>();

    @BindView(R.id.switchView)
    Switch switchView;
    private int mUid;
    private String mPhone;
    private String mSno;
    private FunCommonFAdapter mAdapter;
    /**
     * At most one of these flags is set before each write request; both are cleared once its
     * result is handled.
     */
    private boolean updateSwitch = false;
    private boolean updateAutoConnect = false;

    public static void startAction(Context context) {
        context.startActivity(new Intent(context, FunctionCommonFActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        toolBar.setTitle(getString(R.string.auto_answer))
                .setOnLeftImageListener(this::finish);

        LoginInfo logininfo = ShareManager.getLoginInfo();

        if (logininfo != null) {
            mSno = logininfo.getSno();
            mUid = logininfo.getUid();
            mPhone = logininfo.getPhone();
        }
        initSwitchStatus();
        switchView.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (buttonView.isPressed()) {
                updateSwitch = true;
                // Marks the pending request as a switch change so that its result updates the
                // cache or resets the switch.
                updateAutoConnect = false;

                if (isChecked) {
                    switchView.setText(getString(R.string.opened));
                    getPresenter().postConnect(mSno, (byte) 1);
                    // Remembered so onSuccess can write the chosen value into the cached status.
                    autoConnect = 1;
                } else {
                    switchView.setText(getString(R.string.closed));
                    getPresenter().postConnect(mSno, (byte) 0);
                    autoConnect = 0;
                }
            }
        });
        // The list load is sent with both flags false, so a failure shows the load-failed message
        // instead of the set-failed one.
        getPresenter().getAutoConnectList(mSno);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rcSwitchedOn.setLayoutManager(linearLayoutManager);
        // When there is no stored login, the adapter gets a uid of 0 and a null phone.
        mAdapter = new FunCommonFAdapter(beans, this, mUid, mPhone);
        rcSwitchedOn.setAdapter(mAdapter);

    }
    /**
     * The last value chosen with the switch. initSwitchStatus declares a local of the same name,
     * so that method never changes this field.
     */
    int autoConnect = 0;
    private void initSwitchStatus() {
        GetSwitchStatusBean watchswitch = ShareManager.getWatchSwitchStatus();
        int autoConnect = 0;
        if (watchswitch != null && watchswitch.getData() != null) {
            autoConnect = watchswitch.getData().getAutoConnect();
        }

        // Only a cached value of 1 counts as on; any other value or a missing cache shows off.
        if (autoConnect == 1) {
            switchView.setChecked(true);
            switchView.setText(getString(R.string.opened));
        } else {
            switchView.setChecked(false);
            switchView.setText(getString(R.string.closed));
        }
    }

    @NonNull
    @Override
    public MvpCommonPresenter createPresenter() {
        return new MvpCommonPresenter();
    }

    @Override
    protected int getRootLayoutId() {
        return R.layout.activity_fun_common_f;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void dismissLoading() {

    }

    @Override
    public void onError(int errorCode) {
        if (errorCode == 602){
            ToastUtils.show(getString(R.string.device_offline));
        }else {
            // The message depends on which request was pending: a write shows set-failed, a load
            // shows load-failed.
            if (updateSwitch || updateAutoConnect){
                ToastUtils.show(getString(R.string.set_fail));
            }else{
                ToastUtils.show(getString(R.string.load_fail));
            }
        }
        // A failed switch change is undone from the cache; a failed save reloads the list from the
        // server, dropping local edits.
        if (updateSwitch) {
            updateSwitch = false;
            initSwitchStatus();
        }
        if (updateAutoConnect){
            updateAutoConnect = false;
            getPresenter().getAutoConnectList(mSno);
        }
    }

    @Override
    public void onSuccess(BaseResponse response) {
        if (response == null) return;
        // Only a list load returns a CommonlyBean. A non-zero status there leaves the list as it
        // was and shows nothing.
        if (response instanceof CommonlyBean) {
            CommonlyBean commonlyBean = (CommonlyBean) response;
            if (commonlyBean.getStatus() == 0) {
                beans.clear();
                beans.addAll(commonlyBean.getData());
                mAdapter.notifyDataSetChanged();
            }
        } else {
            if (response.getStatus() == 0) {
                ToastUtils.show(getString(R.string.set_success));
                // With updateSwitch false, this success belongs to a save, which closes the
                // screen.
                if (updateSwitch) {
                    GetSwitchStatusBean watchswitch = ShareManager.getWatchSwitchStatus();
                    if (watchswitch != null && watchswitch.getData() != null) {
                        watchswitch.getData().setAutoConnect(autoConnect);
                        ShareManager.saveWatchSwitchStatus(watchswitch);
                    }
                }else{
                    finish();
                }
            } else {
                // The flags are still set at this point, so onError shows set-failed (or offline
                // for 602) and rolls back before they are cleared below.
                onError(response.getStatus());
            }
            updateSwitch = false;
            updateAutoConnect = false;
        }
    }

    @OnClick({R.id.ivTopBarLeft, 2131296677, R.id.btnSave})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnSave:
                // Joins entries as "id,autoConnect" pairs separated by ";"; for example, ids 5 and
                // 7 with values 1 and 0 give "5,1;7,0", and an empty list sends "".
                StringBuilder pairs = new StringBuilder();
                for (int i = 0; i < beans.size(); i++) {
                    if (i != 0) {
                        pairs.append(";");
                    }
                    pairs.append(beans.get(i).getId());
                    pairs.append(",");
                    pairs.append(beans.get(i).getAutoConnect());
                }
                updateSwitch = false;
                updateAutoConnect = true;
                getPresenter().updAutoConnectList(pairs.toString());
                break;
            // The toolbar's left icon closes the screen without saving.
            case R.id.ivTopBarLeft:
                finish();
                break;
        }
    }
}
