/*
 * Shows one message passed from MsgActivity: a serialized bean under "dateBean" plus precomputed
 * "title" and "content" strings. The toolbar's right text deletes the message. The btnRead button
 * and the back key both go through setReadState, which for an unread message sends a mark-read
 * request and closes the screen only from the response callback. isReadModify tells onSuccess and
 * onError whether a response answers mark-read or delete. The LCE view methods that load or show
 * content are empty, since the screen loads no list.
 */
package com.garlara.blwatch.view.home;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garlara.blwatch.R;
import com.garlara.blwatch.base.BaseMvpActivity;
import com.garlara.blwatch.model.bean.MsgListBean;
import com.garlara.blwatch.presenter.MsgListPresenter;
import com.garlara.blwatch.view.BaseLceView;
import com.garlara.blwatch.widget.ToolBar;
import com.garlara.code.http.BaseResponse;
import com.garlara.code.utils.ToastUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 功能：消息详情界面
 */

public class MsgDetailActivity extends BaseMvpActivity<BaseLceView, MsgListPresenter> implements BaseLceView {

    @BindView(R.id.ivTopBarLeft) ImageView ivTopBarLeft;
    @BindView(R.id.tvTopBarTitle) TextView tvTopBarTitle;
    @BindView(R.id.tvTopBarRight) TextView tvTopBarRight;
    @BindView(R.id.ivTopBarRight) ImageView ivTopBarRight;
    @BindView(R.id.tvTime) TextView tvTime;
    @BindView(R.id.tvContent) TextView tvContent;
    @BindView(R.id.toolBar) ToolBar toolBar;
    @BindView(R.id.tvTitle) TextView tvTitle;

    private MsgListBean.DataBean mBean;
    /**
     * Read flag captured once from the bean, so a message counts as unread for this whole screen
     * visit.
     */
    private int mIsRead;
    /**
     * True only while a mark-read request is pending. Both callbacks check it first and reset it.
     */
    private boolean isReadModify = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        toolBar.setTitle(getString(R.string.msg_info))
                .setOnRightTextListener(getString(R.string.del), this::delMsg);
        // These extra keys must match the ones MsgActivity.onItemClick puts.
        mBean = (MsgListBean.DataBean) getIntent().getSerializableExtra("dateBean");
        mIsRead = mBean.getIsRead();

        tvTitle.setText(getIntent().getStringExtra("title"));
        tvContent.setText(getIntent().getStringExtra("content"));
        Long time = mBean.getCreateTime();
        Date date = new Date(time);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        tvTime.setText(sdf.format(date));
    }

    @Override
    @NonNull
    public MsgListPresenter createPresenter() {
        return new MsgListPresenter();
    }

    @Override
    protected int getRootLayoutId() {
        return R.layout.activity_msg_detail;
    }

    @Override
    public void showEmpty() {

    }

    /**
     * Sends the single id as a string, the one-entry form of MsgActivity's comma list.
     * isReadModify stays false, so the response is handled as a delete.
     */
    private void delMsg(){
        getPresenter().delMyMessage(String.valueOf(mBean.getId()));
    }

    /**
     * Code 602 shows the offline toast. Other codes show the delete-failed toast only for a
     * delete. After a failed mark-read the screen still closes, so back always leaves.
     */
    @Override
    public void onError(int errorCode) {
        if (errorCode == 602) {
            ToastUtils.show(getString(R.string.device_offline));
        } else {
            if (!isReadModify) {
                ToastUtils.show(getString(R.string.del_fail));
            }
        }
        if (isReadModify) finish();
        isReadModify = false;
    }

    /**
     * A mark-read response closes silently. Any other response is a delete: status 0 toasts
     * success, anything else toasts failure, and the screen closes either way.
     */
    @Override
    public void onSuccess(BaseResponse response) {
        if (isReadModify) {
            isReadModify = false;
            finish();
            return;
        }
        if (response.getStatus() == 0) {
            ToastUtils.show(getString(R.string.del_success));
        } else {
            ToastUtils.show(getString(R.string.del_fail));
        }
        finish();
    }

    @OnClick(R.id.btnRead)
    public void onViewClicked() {
        setReadState();
    }

    /**
     * super is not called, so the screen leaves only through setReadState or the response
     * callbacks it triggers.
     */
    @Override
    public void onBackPressed() {
        setReadState();
    }

    // Marks an unread message as read before leaving; finish happens in the response callbacks
    private void setReadState(){
        if (mIsRead == 0) {
            isReadModify = true;
            getPresenter().isReadMessage(mBean.getId());
        } else {
            finish();
        }
    }

    @Override
    public void showLoading(boolean pullToRefresh) {

    }

    @Override
    public void showContent() {

    }

    @Override
    public void showError(Throwable e, boolean pullToRefresh) {

    }

    @Override
    public void setData(BaseResponse data) {

    }

    @Override
    public void loadData(boolean pullToRefresh) {

    }
}
