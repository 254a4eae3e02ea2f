/*
 * Lists the watches bound to the logged-in account and switches the active one. onCreate requests
 * the list through the shared presenter, and onSuccess fills beans and refreshes the adapter. A
 * tap on another watch sends a switch request, and its reply also arrives in onSuccess. The
 * changeWatch flag and changePositon carry the tapped row from the click to that reply, and every
 * error or switch outcome finishes the activity.
 */
package com.garlara.blwatch.view.account.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.garlara.blwatch.R;
import com.garlara.blwatch.base.BaseMvpActivity;
import com.garlara.blwatch.model.bean.GetBindWatchBean;
import com.garlara.blwatch.model.bean.LoginInfo;
import com.garlara.blwatch.presenter.MvpCommonPresenter;
import com.garlara.blwatch.utils.ShareManager;
import com.garlara.blwatch.view.BaseMvpView;
import com.garlara.blwatch.view.function.adapter.ChangeWatchAdapter;
import com.garlara.blwatch.widget.ToolBar;
import com.garlara.code.http.BaseResponse;
import com.garlara.code.utils.ToastUtils;

import java.util.ArrayList;

public class ChangeWatchActivity extends BaseMvpActivity<BaseMvpView, MvpCommonPresenter> implements BaseMvpView {

    @BindView(R.id.toolBar)
    ToolBar toolBar;
    @BindView(R.id.rv)
    RecyclerView rv;
    private String mSno;
    private LoginInfo logininfo;
    ChangeWatchAdapter mAdapter;
    private ArrayList<GetBindWatchBean.DataBean> beans = new ArrayList<>();
    /**
     * Index into beans of the last tapped watch, read back when a switch succeeds.
     */
    private int changePositon;
    /**
     * True only while a switch request is pending; onError uses it to choose between the
     * switch-failure and load-failure messages.
     */
    private boolean changeWatch;

    public static void startAction(Context mContext) {
        mContext.startActivity(new Intent(mContext, ChangeWatchActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        toolBar.setTitle(getString(R.string.switch_watch)).setOnLeftImageListener(() -> finish());
        logininfo = ShareManager.getLoginInfo();
        // Without stored login info mSno stays null, so no row matches the current watch and every
        // tap sends a switch request.
        if (logininfo != null)
            mSno = logininfo.getSno();
        changeWatch=false;
        getPresenter().getBindWatch();

        mAdapter = new ChangeWatchAdapter(beans, this,mSno);
        mAdapter.setOnItemClickListener((parent, view, position, id) -> {
            changeWatch=true;
            changePositon=position;
            String changeSno = beans.get(position).getSno();
            // Tapping the watch that is already active closes the screen without sending a
            // request.
            if (mSno != null && mSno.equals(changeSno)) {
                finish();
            } else {
                getPresenter().changeBindWatch(changeSno);
            }

        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rv.setLayoutManager(linearLayoutManager);
        rv.setAdapter(mAdapter);
    }

    @NonNull
    @Override
    public MvpCommonPresenter createPresenter() {
        return new MvpCommonPresenter();
    }

    @Override
    protected int getRootLayoutId() {
        return R.layout.activity_switch_watch;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void dismissLoading() {

    }

    @Override
    public void onError(int errorCode) {
        // Code 602 shows the device-offline message, whichever request failed.
        if(errorCode==602){
            ToastUtils.show(getString(R.string.device_offline));
        }else {
            if (changeWatch){
                ToastUtils.show(getString(R.string.swicth_fail));
            }else {
                ToastUtils.show(getString(R.string.load_fail));
            }
        }
        changeWatch=false;
        finish();
    }

    @Override
    public void onSuccess(BaseResponse baseResponse) {
        // A GetBindWatchBean is the list reply; any other response type is taken as the reply to
        // changeBindWatch.
        if (baseResponse instanceof GetBindWatchBean) {
            GetBindWatchBean getBindWatchBean = (GetBindWatchBean) baseResponse;
            beans.clear();
            beans.addAll(getBindWatchBean.getData());
            mAdapter.notifyDataSetChanged();
        } else {
            if (baseResponse.getStatus() == 0) {
                ToastUtils.show(getString(R.string.swicth_success));
                if (logininfo != null) {
                    // On status 0 the stored login info is rewritten with the sno, name, phone and
                    // head of the tapped row and then saved, so that watch becomes the current
                    // one.
                    logininfo.setSno(beans.get(changePositon).getSno());
                    logininfo.setName(beans.get(changePositon).getName());
                    logininfo.setPhone(beans.get(changePositon).getPhone());
                    logininfo.setHead(beans.get(changePositon).getHead());
                    ShareManager.saveLoginInfo(logininfo);
                }

                finish();
            } else {
                ToastUtils.show(getString(R.string.swicth_fail));
                finish();

            }
        }
        changeWatch=false;
    }
}
