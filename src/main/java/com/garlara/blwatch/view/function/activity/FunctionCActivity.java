/*
 * Shows the forbidden periods of the logged-in device in a list and lets each entry be switched on
 * or off. It also opens the add screen. onResume loads the list through getClassForBidList.
 * onSuccess tells the reply apart by type: a ForbidListBean refills the list, and any other
 * response is the result of a switch change. updateSwitch marks that a switch request is pending,
 * so onError can tell a failed switch from a failed load. After a failed switch the list is loaded
 * again.
 */
package com.garlara.blwatch.view.function.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garlara.blwatch.R;
import com.garlara.blwatch.base.BaseMvpActivity;
import com.garlara.blwatch.model.bean.ForbidListBean;
import com.garlara.blwatch.model.bean.LoginInfo;
import com.garlara.blwatch.presenter.MvpCommonPresenter;
import com.garlara.blwatch.utils.ShareManager;
import com.garlara.blwatch.view.BaseMvpView;
import com.garlara.blwatch.view.function.adapter.FunctionCAdapter;
import com.garlara.blwatch.widget.ToolBar;
import com.garlara.code.http.BaseResponse;
import com.garlara.code.utils.ToastUtils;

import java.util.ArrayList;

/**
 * @类描述：   禁用时间段的界面
 */
public class FunctionCActivity extends BaseMvpActivity<BaseMvpView, MvpCommonPresenter> implements BaseMvpView {
    @BindView(R.id.ivTopBarLeft)
    ImageView ivTopBarLeft;
    @BindView(R.id.tvTopBarTitle)
    TextView tvTopBarTitle;
    @BindView(R.id.tvTopBarRight)
    TextView tvTopBarRight;
    @BindView(R.id.ivTopBarRight)
    ImageView ivTopBarRight;
    @BindView(R.id.reSchool)
    RecyclerView reSchool;
    @BindView(R.id.toolBar)
    ToolBar toolBar;
    @BindView(R.id.btnSave)
    Button btnSave;

    FunctionCAdapter mAdapter;
    /**
     * Cleared and refilled in place on each successful load, after which the adapter is notified.
     */
    private ArrayList<ForbidListBean.DataBean> beans = new ArrayList<>();
    private String mSno;
    /**
     * Set when a switch request is sent, and cleared when its success or failure arrives.
     */
    private boolean updateSwitch = false;

    public static void startAction(Context context) {
        context.startActivity(new Intent(context, FunctionCActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        toolBar.setTitle(getString(R.string.title_disable_classes))
                .setOnLeftImageListener(this::finish);

        LoginInfo logininfo = ShareManager.getLoginInfo();
        mSno = logininfo.getSno();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        reSchool.setLayoutManager(linearLayoutManager);
        // Reacts only while the button is pressed, so checked changes not made by a user touch
        // send nothing. Checked maps to action 1 and unchecked to 0. The row's id is sent, with
        // null for name, times and week.
        mAdapter = new FunctionCAdapter(beans, this, (buttonView, isChecked, position) -> {
            if (buttonView.isPressed()) {
                byte action;
                if (isChecked) {
                    action = 1;
                } else {
                    action = 0;
                }
                updateSwitch = true;
                getPresenter().updClassForbid(mSno, beans.get(position).getId(), action, null, null, null, null, null, null);
            }
        });
        reSchool.setAdapter(mAdapter);
    }

    @NonNull
    @Override
    public MvpCommonPresenter createPresenter() {
        return new MvpCommonPresenter();
    }

    @Override
    protected int getRootLayoutId() {
        return R.layout.activity_fun_c;
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void dismissLoading() {
    }

    @Override
    public void onError(int errorCode) {
        // A failed switch shows its message, clears the flag and reloads the list. Any other error
        // is reported as a failed load.
        if (updateSwitch) {
            if (errorCode == 602) {
                ToastUtils.show(getString(R.string.device_offline));
            } else {
                ToastUtils.show(getString(R.string.set_fail));
            }
            updateSwitch = false;
            getPresenter().getClassForBidList(mSno);
        } else {
            ToastUtils.show(getString(R.string.load_fail));
        }
    }

    @Override
    public void onSuccess(BaseResponse response) {
        // A ForbidListBean with a nonzero status leaves the list as it was and shows nothing.
        if (response instanceof ForbidListBean) {
            ForbidListBean mForbidListBean = (ForbidListBean) response;
            if (mForbidListBean.getStatus() == 0) {
                beans.clear();

                beans.addAll(mForbidListBean.getData());
                mAdapter.notifyDataSetChanged();
            }
        } else {
            updateSwitch = false;
            if (response != null && response.getStatus() == 0) {
                ToastUtils.show(getString(R.string.set_success));
            } else {
                // As in onError, the list is reloaded so the switch shows the server's state again.
                ToastUtils.show(getString(R.string.set_fail));
                getPresenter().getClassForBidList(mSno);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the list is fetched again after coming back from the add
        // screen.
        getPresenter().getClassForBidList(mSno);
    }

    @OnClick(R.id.btnSave)
    public void onViewClicked() {
        // The add screen opens only while fewer than five entries exist. With 4 entries it opens
        // with forbid_size 4, and with 5 a long toast is shown instead.
        if (beans.size() < 5) {
            Intent intent = new Intent(this, FunctionCCBActivity.class);
            intent.putExtra("forbid_size", beans.size());
            startActivity(intent);
        } else {
            ToastUtils.showLong(getString(R.string.forbid_period_no_more_than_five));
        }
    }
}
