/*
 * Builds a menu of three lists, in which each row pairs a title string with a method reference
 * that starts one function screen. A tap looks up the row by its adapter position and calls that
 * starter with this activity as the context. Every time the activity resumes, it asks the
 * presenter for the watch switch status, using the value read from the saved login info when the
 * activity was created. The reply comes back through onSuccess, which caches any
 * GetSwitchStatusBean in ShareManager. The loading and error callbacks do nothing, so the refresh
 * shows no indicator and a failed fetch goes unnoticed on screen.
 */
package com.garlara.blwatch.view.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garlara.blwatch.R;
import com.garlara.blwatch.base.BaseMvpActivity;
import com.garlara.blwatch.model.bean.GetSwitchStatusBean;
import com.garlara.blwatch.presenter.MvpCommonPresenter;
import com.garlara.blwatch.utils.ShareManager;
import com.garlara.blwatch.view.BaseMvpView;
import com.garlara.blwatch.view.function.activity.BindMemberActivity;
import com.garlara.blwatch.view.function.activity.FunctionAActivity;
import com.garlara.blwatch.view.function.activity.FunctionCActivity;
import com.garlara.blwatch.view.function.activity.FunctionCommonAActivity;
import com.garlara.blwatch.view.function.activity.FunctionCommonBActivity;
import com.garlara.blwatch.view.function.activity.FunctionCommonCActivity;
import com.garlara.blwatch.view.function.activity.FunctionCommonDActivity;
import com.garlara.blwatch.view.function.activity.FunctionCommonEActivity;
import com.garlara.blwatch.view.function.activity.FunctionCommonFActivity;
import com.garlara.blwatch.view.function.activity.FunctionCommonGActivity;
import com.garlara.blwatch.view.function.activity.FunctionDActivity;
import com.garlara.blwatch.view.function.activity.FunctionFriendActivity;
import com.garlara.blwatch.view.function.activity.FunctionMoreAActivity;
import com.garlara.blwatch.view.function.activity.FunctionMoreBActivity;
import com.garlara.blwatch.view.function.activity.FunctionMoreCActivity;
import com.garlara.blwatch.view.function.activity.FunctionMoreDActivity;
import com.garlara.blwatch.widget.ToolBar;
import com.garlara.code.http.BaseResponse;

import java.util.Arrays;
import java.util.List;

/**
 * Function menu: lists the watch's function screens in three groups and opens the one tapped.
 */
public class FunctionActivity extends BaseMvpActivity<BaseMvpView, MvpCommonPresenter> implements BaseMvpView {

    /**
     * These bound views are used in onCreate right after super.onCreate, so they must be bound by
     * the time that call returns.
     */
    @BindView(R.id.toolBar)
    ToolBar toolBar;
    @BindView(R.id.rvFunction)
    RecyclerView rvFunction;
    @BindView(R.id.rvFunctionCommon)
    RecyclerView rvFunctionCommon;
    @BindView(R.id.rvFunctionMore)
    RecyclerView rvFunctionMore;

    /**
     * Read once in onCreate and reused on every onResume, which always comes after onCreate, so it
     * is set before its first use.
     */
    private String mSno;

    /**
     * Starts the menu without extras, because everything the menu needs comes from ShareManager.
     */
    public static void startAction(Context context) {
        context.startActivity(new Intent(context, FunctionActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must run first, because the toolbar and the three lists are used right after this call
        // and need the layout from getRootLayoutId and the bindings in place.
        super.onCreate(savedInstanceState);
        // The toolbar's back arrow finishes this activity through a method reference.
        toolBar.setTitle(getString(R.string.function))
                .setOnLeftImageListener(this::finish);
        // Read only here, so if the saved login changes while this activity is alive, the status
        // requests keep using the old value until the activity is recreated.
        mSno = ShareManager.getLoginInfo().getSno();

        // The order of this list is the order of the rows on screen, and the click handler indexes
        // the same list by position; for example, the third row (position 2) starts
        // FunctionFriendActivity.
        setUpList(rvFunction, Arrays.asList(
                new FunctionItem(R.string.phb_title, FunctionAActivity::startAction),
                new FunctionItem(R.string.title_bind_member, BindMemberActivity::startAction),
                new FunctionItem(R.string.title_friends, FunctionFriendActivity::startAction),
                new FunctionItem(R.string.title_disable_classes, FunctionCActivity::startAction),
                new FunctionItem(R.string.adorn_check, FunctionDActivity::startAction)));
        // The second group uses the same pattern; inserting an item here shifts the position of
        // every row after it, and each row still starts its own screen because position and list
        // stay in step.
        setUpList(rvFunctionCommon, Arrays.asList(
                new FunctionItem(R.string.title_watch_fee, FunctionCommonAActivity::startAction),
                new FunctionItem(R.string.forward_sms, FunctionCommonBActivity::startAction),
                new FunctionItem(R.string.call_position, FunctionCommonCActivity::startAction),
                new FunctionItem(R.string.title_steps, FunctionCommonDActivity::startAction),
                new FunctionItem(R.string.timing_switcher, FunctionCommonEActivity::startAction),
                new FunctionItem(R.string.auto_answer, FunctionCommonFActivity::startAction),
                new FunctionItem(R.string.reserve_power, FunctionCommonGActivity::startAction)));
        setUpList(rvFunctionMore, Arrays.asList(
                new FunctionItem(R.string.watch_settings, FunctionMoreAActivity::startAction),
                new FunctionItem(R.string.refuse_stranger, FunctionMoreBActivity::startAction),
                new FunctionItem(R.string.body_sensor_answer, FunctionMoreCActivity::startAction),
                new FunctionItem(R.string.watch_loss, FunctionMoreDActivity::startAction)));
    }

    /**
     * The switch screens open with the cached watch switch status, so it is fetched again each
     * time the menu shows.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Runs on first show and again whenever a function screen closes and the menu returns, so
        // the cached status is refreshed before the next screen opens.
        getPresenter().getSwitchStatus(mSno);
    }

    /**
     * Gives one RecyclerView a vertical list whose rows show only the item title, and makes a tap
     * start the screen stored on that item.
     */
    private void setUpList(RecyclerView recyclerView, List<FunctionItem> items) {
        BaseQuickAdapter<FunctionItem, BaseViewHolder> adapter = new BaseQuickAdapter<FunctionItem, BaseViewHolder>(R.layout.item_function, items) {
            @Override
            protected void convert(BaseViewHolder helper, FunctionItem item) {
                helper.setText(R.id.tvName, getString(item.titleRes));
            }
        };
        // The position is looked up in the same items list the adapter was built from, so a row
        // and its starter always match.
        adapter.setOnItemClickListener((a, view, position) -> items.get(position).starter.start(this));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // With nested scrolling off, the three lists move with their parent when scrolled instead
        // of each taking the scroll gesture for itself.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(adapter);
    }

    @NonNull
    @Override
    public MvpCommonPresenter createPresenter() {
        // Each activity instance gets its own presenter, whose replies come back through onSuccess
        // and onError.
        return new MvpCommonPresenter();
    }

    @Override
    protected int getRootLayoutId() {
        return R.layout.activity_function;
    }

    /**
     * Left empty, so the status refresh runs without any progress indicator.
     */
    @Override
    public void showLoading() {
    }

    @Override
    public void dismissLoading() {
    }

    /**
     * A failed fetch keeps the cached status; the switch screens show it, or closed without one.
     */
    @Override
    public void onError(int errorCode) {
    }

    @Override
    public void onSuccess(BaseResponse response) {
        // The presenter may deliver other response types; only the switch status is cached, and
        // any other response is ignored here.
        if (response instanceof GetSwitchStatusBean) {
            ShareManager.saveWatchSwitchStatus((GetSwitchStatusBean) response);
        }
    }

    /**
     * Opens one function screen.
     */
    private interface Starter {
        void start(Context context);
    }

    /**
     * One menu entry: its title and how its screen is started.
     */
    private static class FunctionItem {
        final int titleRes;
        final Starter starter;

        FunctionItem(int titleRes, Starter starter) {
            this.titleRes = titleRes;
            this.starter = starter;
        }
    }
}
