/*
 * Lists the logged-in account's friends in a pull-to-refresh RecyclerView and lets the user select
 * and delete them. The list is loaded through FriendPresenter on every onResume and on each
 * pull-down, and setData passes the result to the adapter. The adapter is built over the beans
 * list, which the edit and delete code reads for its checked flags. The toolbar's right text
 * toggles edit mode, which shows per-row checkboxes plus a bottom bar with a select-all checkbox
 * and a delete button. Delete sends the ids of the checked rows, and the screen closes on success.
 */
package com.garlara.blwatch.view.function.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;
import com.garlara.blwatch.R;
import com.garlara.blwatch.base.BaseLceRecyclerViewFragment;
import com.garlara.blwatch.model.bean.FriendListBean;
import com.garlara.blwatch.model.bean.LoginInfo;
import com.garlara.blwatch.presenter.FriendPresenter;
import com.garlara.blwatch.utils.ShareManager;
import com.garlara.blwatch.utils.Utils;
import com.garlara.blwatch.view.BaseLceView;
import com.garlara.blwatch.widget.ToolBar;
import com.garlara.code.http.BaseResponse;
import com.garlara.code.utils.ToastUtils;

import java.util.ArrayList;

/**
 * 好友
 */

public class FunctionFriendActivity extends BaseLceRecyclerViewFragment<BaseQuickAdapter, TwinklingRefreshLayout, BaseResponse, BaseLceView, FriendPresenter> implements BaseLceView {
    @BindView(R.id.toolBar)
    ToolBar toolBar;
    @BindView(R.id.tvTopBarRight)
    TextView tvTopBarRight;
    @BindView(R.id.btnDel)
    Button btnDel;
    @BindView(R.id.checkbox)
    CheckBox checkbox;
    @BindView(R.id.rlBottom)
    RelativeLayout rlBottom;
    /**
     * Read by convert, so rebinding the rows shows or hides their checkboxes.
     */
    private boolean isEditStatus = false;
    private ArrayList<FriendListBean.DataBean> beans = new ArrayList<>();
    /**
     * Used for deletion; stays null if no login info is cached.
     */
    private String mSno;

    public static void startAction(Context context) {
        context.startActivity(new Intent(context, FunctionFriendActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fun_friend;
    }

    @Override
    protected void initCreate(@Nullable Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        toolBar.setTitle(getString(R.string.title_friends))
                .setOnLeftImageListener(this::finish)
                .setOnRightTextListener(getString(R.string.edit), this::editDone);
        LoginInfo loginInfo = ShareManager.getLoginInfo();
        if (loginInfo != null) {
            mSno = loginInfo.getSno();
        }
        contentView.setHeaderView(new SinaRefreshView(this));
        // Load-more is off; only a pull-down reloads, and it passes true so a failure keeps the
        // current list.
        contentView.setEnableLoadmore(false);
        contentView.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                loadData(true);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the list each time the screen comes to the front, including the first time.
        loadData(false);
    }

    /**
     * Toggles edit mode. Entering disables the refresh layout so a pull does not reload
     * mid-selection. The master checkbox is reset before its listener is attached. Leaving removes
     * that listener before unchecking the box, and clears every bean's flag so the next edit
     * starts with nothing selected.
     */
    private void editDone() {
        if (!isEditStatus) {
            contentView.setEnabled(false);
            isEditStatus = true;
            tvTopBarRight.setText(getString(R.string.done));
            rlBottom.setVisibility(View.VISIBLE);
            checkbox.setChecked(false);
            checkbox.setOnCheckedChangeListener((buttonView, isChecked) -> {
                // The pressed check keeps setChecked calls made by the row listeners from
                // selecting or clearing every row.
                if (buttonView.isPressed()) {
                    for (int i = 0; i < beans.size(); i++) {
                        beans.get(i).setChecked(isChecked);
                    }
                    getAdapter().notifyDataSetChanged();
                }
            });
        } else {
            contentView.setEnabled(true);
            isEditStatus = false;
            tvTopBarRight.setText(getString(R.string.edit));
            rlBottom.setVisibility(View.GONE);
            checkbox.setOnCheckedChangeListener(null);
            checkbox.setChecked(false);
            for (int i = 0; i < beans.size(); i++) {
                beans.get(i).setChecked(false);
            }
        }
        // Rebinds every row so its checkbox visibility follows the new isEditStatus.
        getAdapter().notifyDataSetChanged();
    }

    @Override
    protected BaseQuickAdapter createAdapetr() {
        BaseQuickAdapter<FriendListBean.DataBean, BaseViewHolder> adapter = new BaseQuickAdapter<FriendListBean.DataBean, BaseViewHolder>(R.layout.item_friend, beans) {
            @Override
            protected void convert(BaseViewHolder helper, FriendListBean.DataBean item) {
                // Stays 255 when the type string is null, empty or not an integer; "2" gives 2,
                // while "x" logs the exception and keeps 255. The type only matters when there is
                // no head URL.
                int  type = 255;
                if(item.getType() != null && item.getType().length() >= 1){
                    try {
                        type = Integer.valueOf(item.getType());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // A non-empty head URL is loaded with the default portrait as the error image;
                // otherwise the image is chosen from the type.
                if(item.getHead() != null && !item.getHead().isEmpty()){
                    Glide.with(mContext)
                            .load(item.getHead())
                            .apply(new RequestOptions().error(R.drawable.ic_portrait_default))
                            .into((ImageView) helper.getView(R.id.ivIcon));
                }else {
                    helper.setImageResource(R.id.ivIcon, Utils.getDefaultHeadByType(type));
                }

                // The name falls back to relation, then to no_name; the number to friendNumber, then
                // to none, so a recycled row keeps nothing of its previous friend.
                if (item.getName() != null) {
                    helper.setText(R.id.tvName, item.getName());
                } else if (item.getRelation() != null) {
                    helper.setText(R.id.tvName, item.getRelation());
                } else {
                    helper.setText(R.id.tvName, getString(R.string.no_name));
                }
                if (item.getPhone() != null) {
                    helper.setText(R.id.tvNum, item.getPhone());
                } else if (item.getFriendNumber() != null) {
                    helper.setText(R.id.tvNum, item.getFriendNumber());
                } else {
                    helper.setText(R.id.tvNum, "");
                }
                // The row checkbox is visible only in edit mode.
                helper.setGone(R.id.checkbox, isEditStatus);
                if (isEditStatus) {
                    helper.setChecked(R.id.checkbox, item.isChecked());
                    // Updates the bean at this row's position, refreshes the rows, then syncs the
                    // master box. For example, with 3 friends of which 2 are checked, checking the
                    // third makes allItemChecked true, so the master box is checked.
                    helper.setOnCheckedChangeListener(R.id.checkbox,(buttonView, isChecked) -> {
                                if (buttonView.isPressed()) {
                                    beans.get(helper.getLayoutPosition()).setChecked(isChecked);
                                    getAdapter().notifyDataSetChanged();
                                    if (allItemChecked()) {
                                        checkbox.setChecked(true);
                                    } else {
                                        checkbox.setChecked(false);
                                    }
                                }
                            });
                }
            }
        };

        return adapter;
    }

    /**
     * Returns false for an empty list, so with no friends the master box stays unchecked.
     */
    private boolean allItemChecked() {
        if (beans == null || beans.size() == 0) {
            return false;
        }
        for (FriendListBean.DataBean item : beans) {
            if (!item.isChecked()) {
                return false;
            }
        }
        return true;
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(this);
    }

    @NonNull
    @Override
    public FriendPresenter createPresenter() {
        return new FriendPresenter();
    }

    @OnClick(R.id.btnDel)
    public void onViewClicked() {
        // Joins the ids of checked beans with commas and no leading comma; checked ids 5 and 9
        // give "5,9". If nothing is checked, a toast is shown and no request is sent.
        int count = beans.size();
        StringBuilder ids = new StringBuilder();
        for (int i = 0; i < count; i++) {
            if (beans.get(i).isChecked()) {
                if(ids.length() > 0){
                    ids.append(",");
                    ids.append(beans.get(i).getId());
                }else {
                    ids.append(beans.get(i).getId());
                }
            }
        }
        if (ids.length() > 0) {
            getPresenter().delFriend(mSno,ids.toString());
        }else {
            ToastUtils.show(getString(R.string.any_item_cannot_be_null));
        }

    }

    @Override
    public void loadData(boolean pullToRefresh) {
        // The base class runs first; the pullToRefresh flag then travels through the presenter to
        // showError.
        super.loadData(pullToRefresh);
        LoginInfo loginInfo = ShareManager.getLoginInfo();
        getPresenter().getFriendsList(loginInfo.getSno(),pullToRefresh);
    }

    @Override
    public void setData(BaseResponse data) {
        // Only a FriendListBean fills the list; an empty data list shows the empty state, and
        // other response types are ignored.
        if(data instanceof FriendListBean){
            if(((FriendListBean) data).getData().isEmpty()){
                setEmpty();
            }else {
                getAdapter().replaceData(((FriendListBean) data).getData());
            }
        }
    }

    @Override
    public void showContent() {
        super.showContent();
        // Stops the pull-down indicator, whether or not a refresh started it.
        contentView.finishRefreshing(true);
    }

    @Override
    public void showError(Throwable e, boolean pullToRefresh) {
        // A failed pull-to-refresh keeps the current list on screen; only a non-pull load switches
        // to the error state. Both cases stop the indicator and show a toast.
        if (!pullToRefresh) {
            super.showError(e, pullToRefresh);
        }
        contentView.finishRefreshing(true);
        ToastUtils.show(getString(R.string.load_fail));
    }

    @Override
    public void showEmpty() {
        setEmpty();
        contentView.finishRefreshing(true);
    }

    @Override
    public void onError(int errorCode) {
        // Status 602 shows the device-offline message; any other code is reported as a failed
        // delete.
        if(errorCode == 602){
            ToastUtils.show(getString(R.string.device_offline));
        }else {
            ToastUtils.show(getString(R.string.del_fail));
        }
    }

    @Override
    public void onSuccess(BaseResponse response) {
        // On status 0 the screen shows a toast and closes rather than reloading; any other status
        // only shows the failure toast.
        if(response.getStatus() == 0){
            ToastUtils.show(getString(R.string.del_success));
            finish();
        }else {
            ToastUtils.show(getString(R.string.del_fail));
        }
    }

}
