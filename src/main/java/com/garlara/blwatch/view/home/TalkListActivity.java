/*
 * Shows the chat list screen. It starts with two local rows, one for the logged-in user and one
 * family-group row, then asks TalkPresenter for the chat log list for the login's sno. It repeats
 * that request on every resume, on each pull-down refresh and on each "com.garlara.blwatch.push"
 * broadcast. Results come back through setData, which swaps in the server rows. Errors fall back
 * to the empty view only when no rows exist, and every path ends the refresh animation. The
 * broadcast receiver is registered in initCreate and unregistered in onDestroy, so the two calls
 * must stay paired.
 */
package com.garlara.blwatch.view.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;
import com.garlara.blwatch.R;
import com.garlara.blwatch.base.BaseLceRecyclerViewFragment;
import com.garlara.blwatch.database.entity.ChatLog;
import com.garlara.blwatch.model.bean.LoginInfo;
import com.garlara.blwatch.model.bean.TalkList;
import com.garlara.blwatch.presenter.TalkPresenter;
import com.garlara.blwatch.utils.ShareManager;
import com.garlara.blwatch.view.BaseTalkView;
import com.garlara.blwatch.widget.ToolBar;
import com.garlara.code.http.BaseResponse;
import com.garlara.code.utils.ToolUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class TalkListActivity extends BaseLceRecyclerViewFragment<BaseQuickAdapter, TwinklingRefreshLayout,
        BaseResponse, BaseTalkView, TalkPresenter>
        implements BaseTalkView {

    /**
     * Backing list handed to the adapter in createAdapetr; the row click handler also looks up the
     * tapped position in this list.
     */
    private List<TalkList.DataBean> mBeans = new ArrayList<>();

    @BindView(R.id.toolBar)
    ToolBar toolBar;
    private int mUid;
    private String mSno;

    public static void startAction(Context context) {
        context.startActivity(new Intent(context, TalkListActivity.class));
    }

    /**
     * Kept as a field so the same instance can be passed to both registerReceiver and
     * unregisterReceiver.
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Drops null intents and any other action, so only the push broadcast triggers a
            // reload.
            if (intent != null && "com.garlara.blwatch.push".equals(intent.getAction())) {
                Timber.v("receive push broadcast");
                // Same request as pull-to-refresh, so a push refreshes the list without user
                // action.
                getPresenter().getChatLogList(true, mSno);
            }
        }
    };

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);

        //tool bar
        toolBar.setTitle(getString(R.string.title_talk))
                .setOnLeftImageListener(this::finish)
                .showRightImage(false)
                .showRightText(false);

        // Login info is read once here; mSno is then reused by every reload path.
        LoginInfo logininfo = ShareManager.getLoginInfo();
        mUid = logininfo.getUid();
        mSno = logininfo.getSno();

        contentView.setHeaderView(new SinaRefreshView(this));
        // Only pull-down refresh is enabled; with load-more off the list is never paged.
        contentView.setEnableLoadmore(false);
        contentView.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                getPresenter().getChatLogList(true, mSno);
            }
        });

        // Must be matched by the unregisterReceiver in onDestroy; unregistering a receiver that
        // was never registered throws IllegalArgumentException.
        registerReceiver(mReceiver, new IntentFilter("com.garlara.blwatch.push"));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, for example after TalkActivity closes, so unread
        // counts are fetched again.
        loadData(false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_talklist;
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(mReceiver);
        super.onDestroy();
    }

    //adapter
    @Override
    protected BaseQuickAdapter createAdapetr() {
        // Seeds two rows before the adapter exists so the list is not empty before the first
        // response; both take the current time, so their time column shows now.
        LoginInfo info = ShareManager.getLoginInfo();
        TalkList.DataBean ownRow = new TalkList.DataBean();
        ownRow.setCreateTime(System.currentTimeMillis());
        ownRow.setName(info.getName());
        ownRow.setHead(info.getHead());
        mBeans.add(ownRow);


        TalkList.DataBean familyRow = new TalkList.DataBean();
        familyRow.setCreateTime(System.currentTimeMillis());
        // The "4" marker is what convert and the click handler use to treat this row as the family
        // group.
        familyRow.setFamily("4");
        mBeans.add(familyRow);

        BaseQuickAdapter listAdapter = new BaseQuickAdapter<TalkList.DataBean, BaseViewHolder>(R.layout.item_talk_list,
                mBeans) {
            @Override
            protected void convert(BaseViewHolder helper, TalkList.DataBean item) {
                String head = item.getHead();
                String name = item.getName();
                String family = item.getFamily();

                // This one check drives both the fallback icon and the fixed title for the family
                // row.
                boolean isFamily = "4".equals(family);

                //head portrait
                if ((head != null) && (head.length() > 0)) {
                    // A non-empty head URL is loaded with Glide at 100x100, with a placeholder
                    // while loading and the default portrait if the load fails.
                    Glide.with(TalkListActivity.this)
                            .load(head)
                            .apply(
                                    new RequestOptions()
                                            .error(R.drawable.ic_portrait_default)
                                            .placeholder(R.drawable.placeholder)
                                            .override(100, 100))
                            .into((CircleImageView) helper.getView(R.id.ivIcon));
                } else {
                    if (isFamily) {
                        helper.setImageResource(R.id.ivIcon, R.drawable.chaticongroup);
                    } else {
                        helper.setImageResource(R.id.ivIcon, R.drawable.ic_portrait_default);
                    }
                }

                //name
                if (isFamily) {
                    helper.setText(R.id.tvName, getString(R.string.item_family_chat));
                } else {
                    // A null name leaves the name view's text as it already was.
                    if (name != null) {
                        helper.setText(R.id.tvName, name);
                    }
                }

                //unread message
                int unRead = 0;
                // Parses the unread count and caps it at 99. For example, "7" shows 7, "150" shows
                // 99, and "x" throws NumberFormatException, is caught, stays 0 and hides the
                // badge.
                String unReadNum = item.getUnRead();

                if (unReadNum != null && !unReadNum.isEmpty()) {
                    try {
                        unRead = Integer.parseInt(unReadNum);
                        if (unRead > 99) unRead = 99;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                if (unRead > 0) {
                    helper.setVisible(R.id.tvChatNum, true);
                    helper.setText(R.id.tvChatNum, Integer.toString(unRead));
                    // The voiceNew text switches to the warning color while unread messages exist
                    // and back to the hint color at zero.
                    helper.setTextColor(R.id.voiceNew, getColor(R.color.warningColor));
                } else {
                    helper.setVisible(R.id.tvChatNum, false);
                    helper.setTextColor(R.id.voiceNew, getColor(R.color.editHintColor));
                }

                //time
                helper.setText(R.id.tvTime, ToolUtils.getHourMinute(item.getCreateTime()));
            }
        };

        //click listener
        listAdapter.setOnItemClickListener((adapter, view, position) -> {

            // Passes the tapped row's family value, so the family row opens with "4" and other
            // rows pass their own value, which may be null.
            TalkActivity.startAction(this, mBeans.get(position).getFamily());
        });
        return listAdapter;
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(this);
    }

    @NonNull
    @Override
    public TalkPresenter createPresenter() {
        return new TalkPresenter();
    }

    @Override
    public void uploadVoiceResult(String result) {

    }

    @Override
    public void onError(int errorCode) {
        // Shows the empty view only when no rows are present; existing rows stay visible on
        // failure.
        if (getAdapter() != null && getAdapter().getData().isEmpty()) {
            setEmpty();
            showEmpty();
        }
        // Always stops the header so a failed refresh does not keep spinning.
        contentView.finishRefreshing(true);
    }

    @Override
    public void onSuccess(BaseResponse response) {
    }

    @Override
    public void setData(BaseResponse data) {
        // Only a TalkList response is handled; any other BaseResponse is ignored.
        if (data instanceof TalkList) {
            // A null or empty server list keeps the current rows if there are any, and otherwise
            // shows the empty view.
            if (((TalkList) data).getData() == null || ((TalkList) data).getData().isEmpty()) {
                if (mBeans.isEmpty()) {
                    showEmpty();
                } else {
                    showContent();
                }
            } else {

                List<TalkList.DataBean> logList = ((TalkList) data).getData();

                Timber.v("chatloglist size:%s", logList.size());

                // A non-empty server list replaces every adapter row, including the two seeded
                // ones.
                getAdapter().replaceData(logList);
                getAdapter().notifyDataSetChanged();
                showContent();
            }
        }
    }

    @Override
    public void loadData(boolean pullToRefresh) {
        // The presenter is always called with true, whatever pullToRefresh is.
        super.loadData(pullToRefresh);
        getPresenter().getChatLogList(true, mSno);
    }

    @Override
    public void showContent() {
        super.showContent();
        // Ending the refresh here covers every success path that shows content.
        contentView.finishRefreshing(true);
    }

    @Override
    public void showEmpty() {
        // Shows the empty view via setEmpty instead of the base showEmpty, and also ends the
        // refresh.
        setEmpty();
        contentView.finishRefreshing(true);
    }

    @Override
    public void showError(Throwable e, boolean pullToRefresh) {
        // Mirrors onError: the empty view appears only with no rows, otherwise the current content
        // stays.
        if (getAdapter() != null && getAdapter().getData().isEmpty()) {
            setEmpty();
            showEmpty();
        } else {
            showContent();
        }
    }

    @Override
    public void readTalkLogDone(List<ChatLog> logList, boolean pullToRefresh) {

    }

    @Override
    public void saveTalkLogDone() {

    }

}
