/*
 * Loads a named list through the presenter's getCountryList call and shows it sorted. onCreate
 * reads the "code" extra and sends the request. onSuccess gives each entry the PinYinUtil result
 * for its name, sorts the entries and builds a new SortAdapter with the code. Load failures only
 * show a toast and leave the screen open.
 */
package com.garlara.blwatch.view.account.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.garlara.blwatch.R;
import com.garlara.blwatch.base.BaseMvpActivity;
import com.garlara.blwatch.model.bean.GetCountryListBean;
import com.garlara.blwatch.presenter.MvpCommonPresenter;
import com.garlara.blwatch.utils.PinYinUtil;
import com.garlara.blwatch.view.BaseMvpView;
import com.garlara.blwatch.widget.ToolBar;
import com.garlara.code.http.BaseResponse;
import com.garlara.code.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FunCityActivity extends BaseMvpActivity<BaseMvpView, MvpCommonPresenter> implements BaseMvpView {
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
    @BindView(R.id.rv)
    RecyclerView rv;

    private LinearLayoutManager manager;
    private SortAdapter mAdapter;
    private PinyinComparator mComparator ;
    List<GetCountryListBean.DataBean> beans = new ArrayList<>();
    /**
     * Value of the "code" extra, passed unchanged to the adapter; it is null when the caller sends
     * none.
     */
    private String mCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        toolBar.setTitle("地区").setOnLeftImageListener(() -> finish());
        mCode=getIntent().getStringExtra("code");
        getPresenter().getCountryList();
    }

    @NonNull
    @Override
    public MvpCommonPresenter createPresenter() {
        return new MvpCommonPresenter();
    }

    @Override
    protected int getRootLayoutId() {
        return R.layout.activity_fun_city;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void dismissLoading() {

    }

    @Override
    public void onError(int errorCode) {
        // Code 602 gets the device-offline message, and every other code gets the generic failure
        // message.
        if (errorCode == 602) {
            ToastUtils.show(getString(R.string.device_offline));
        } else {
            ToastUtils.show(getString(R.string.set_fail));
        }
    }

    @Override
    public void onSuccess(BaseResponse baseResponse) {
        if (baseResponse instanceof GetCountryListBean) {
            GetCountryListBean getCountryListBean = (GetCountryListBean) baseResponse;
            // The list is cleared first so that a repeated reply replaces the entries rather than
            // appending to them.
            beans.clear();
            // Logs the entry count, treating a null list as 0.
            Log.e("size", (getCountryListBean.getData() == null ? 0 : getCountryListBean.getData().size()) + "");
            if (getCountryListBean.getData() != null && getCountryListBean.getData().size() > 0) {
                for (int i = 0; i < getCountryListBean.getData().size(); i++) {
                    // Each entry's letters are set before the sort below, which uses the entries'
                    // natural ordering.
                    getCountryListBean.getData().get(i).setLetters(PinYinUtil.getPinYin(getCountryListBean.getData().get(i).getName()));
                    beans.add(getCountryListBean.getData().get(i));
                }
            }
            // With a null or empty list this sorts nothing, and the adapter shows an empty list.
            Collections.sort(beans);
            manager = new LinearLayoutManager(this);
            manager.setOrientation(LinearLayoutManager.VERTICAL);
            rv.setLayoutManager(manager);
            // A fresh layout manager and adapter are built on every list reply, so a later reply
            // replaces the whole view.
            mAdapter = new SortAdapter(this, beans,mCode);
            rv.setAdapter(mAdapter);
            mAdapter.notifyDataSetChanged();
        }
    }
}
