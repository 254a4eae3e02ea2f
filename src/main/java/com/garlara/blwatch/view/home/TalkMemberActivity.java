/*
 * Shows the chat member grid in four columns. initData asks TalkPresenter for members, and
 * onSuccess fills the grid with them plus one trailing blank bean drawn as an add tile that opens
 * InviteFamilyActivity. The clearLog flag routes a response to clear-log result handling instead
 * of the member list. The clear button opens a WarnDialog. Confirming it deletes the local chat
 * logs through DaoUtils and reports the result after a one-second delay.
 */
package com.garlara.blwatch.view.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garlara.blwatch.R;
import com.garlara.blwatch.base.BaseMvpActivity;
import com.garlara.blwatch.database.DaoUtils;
import com.garlara.blwatch.database.entity.ChatLog;
import com.garlara.blwatch.model.bean.ChatMemBean;
import com.garlara.blwatch.model.bean.LoginInfo;
import com.garlara.blwatch.presenter.TalkPresenter;
import com.garlara.blwatch.utils.ShareManager;
import com.garlara.blwatch.utils.Utils;
import com.garlara.blwatch.view.BaseTalkView;
import com.garlara.blwatch.view.function.activity.InviteFamilyActivity;
import com.garlara.blwatch.widget.ToolBar;
import com.garlara.blwatch.widget.dialog.LoadingDialog;
import com.garlara.blwatch.widget.dialog.WarnDialog;
import com.garlara.code.http.BaseResponse;
import com.garlara.code.utils.ToastUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class TalkMemberActivity extends BaseMvpActivity<BaseTalkView, TalkPresenter> implements BaseTalkView {

    //常规
    @BindView(R.id.toolBar)
    ToolBar toolBar;

    @BindView(R.id.rvMemList)
    RecyclerView rvMemList;

    private BaseQuickAdapter mAdapter;
    /**
     * Server members followed by one blank bean; the last index is always the add tile while the
     * list is non-empty.
     */
    private ArrayList<ChatMemBean.DataBean> beans = new ArrayList<>();
    private int mUid;
    private String mSno;
    private String mAccount;
    private LoadingDialog mLoadingDialog;

    public static void startAction(Context context) {
        context.startActivity(new Intent(context, TalkMemberActivity.class));
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);

        LoginInfo logininfo = ShareManager.getLoginInfo();
        mSno = logininfo.getSno();
        mUid = logininfo.getUid();
        // mAccount is matched against each member's phone to label the user's own tile.
        mAccount = logininfo.getAccount();
    }

    @Override
    protected void initData() {
        super.initData();

        //获取成员列表
        getPresenter().getChatMembers(mSno);
    }

    @Override
    protected void initView() {
        super.initView();

        //toolbar
        toolBar.setTitle(getString(R.string.member))
                .setOnLeftImageListener(this::finish);

        //recycle view
        rvMemList.setLayoutManager(new GridLayoutManager(getApplicationContext(), 4));
        mAdapter = new BaseQuickAdapter<ChatMemBean.DataBean, BaseViewHolder>(R.layout.item_member, beans) {
            @Override
            protected void convert(BaseViewHolder helper, ChatMemBean.DataBean item) {
                int position = helper.getLayoutPosition();

                // For example, with 3 members plus the blank bean the size is 4, so position 3
                // becomes the add tile.
                if (position == beans.size() - 1) {
                    //Last position is add
                    Glide.with(mContext).load(R.drawable.add_new_number).into((CircleImageView) helper.getView(R.id.ivPortrait));
                    helper.setText(R.id.tvName, getString(R.string.item_add));
                    helper.itemView.setOnClickListener(v -> {
                        InviteFamilyActivity.startAction(TalkMemberActivity.this);
                    });
                } else {
                    // A recycled add tile's view must not open the invite screen for a member.
                    helper.itemView.setOnClickListener(null);
                    String head = item.getHead();
                    String relation = item.getRelation();
                    String name = item.getName();

                    //head portrait
                    if ((head != null) && (head.length() > 0)) {
                        Glide.with(mContext)
                                .load(head)
                                .apply(
                                        new RequestOptions()
                                                .error(R.drawable.ic_portrait_default)
                                                .placeholder(R.drawable.placeholder)
                                                .override(100, 100))
                                .into((CircleImageView) helper.getView(R.id.ivPortrait));
                    } else {
                        // Without a head URL the portrait comes from Utils.getDefaultHeadByType
                        // for the member's type.
                        helper.setImageResource(R.id.ivPortrait, Utils.getDefaultHeadByType(item.getType()));
                    }

                    //name
                    if (Utils.compareNumber(mAccount, item.getPhone())) {
                        helper.setTextColor(R.id.tvName, getColor(R.color.yellowColor));
                        helper.setText(R.id.tvName, getString(R.string.contacts_me));
                    } else {
                        helper.setTextColor(R.id.tvName, getColor(R.color.itemTextColor));

                        // Relation is preferred over name; with both empty the text view keeps
                        // whatever it already showed.
                        if ((relation != null) && (relation.length() > 0)) {
                            helper.setText(R.id.tvName, relation);
                        } else if ((name != null) && (name.length() > 0)) {
                            helper.setText(R.id.tvName, name);
                        }
                    }
                }
            }
        };
        rvMemList.setAdapter(mAdapter);
    }

    @Override
    protected int getRootLayoutId() {
        return R.layout.activity_talk_mem;
    }

    @NonNull
    @Override
    public TalkPresenter createPresenter() {
        return new TalkPresenter();
    }

    @Override
    public void readTalkLogDone(List<ChatLog> logList, boolean pullToRefresh) {

    }

    @Override
    public void saveTalkLogDone() {

    }

    @Override
    public void uploadVoiceResult(String result) {

    }

    //返回结果
    @Override
    public void onError(int errorCode) {
        // While a clear is pending, error 602 shows the device-offline toast and any other code
        // reports the clear as failed; the flag is reset first so only one response is consumed.
        if(clearLog){
            clearLog = false;
            if(errorCode == 602){
                ToastUtils.show(getString(R.string.device_offline));
            }else{
                clearTalkLogResult(false);
            }
        }else{
            // A failed member load leaves only the add tile, so inviting is still possible.
            beans.clear();
            beans.add(new ChatMemBean.DataBean());
            mAdapter.notifyDataSetChanged();
            ToastUtils.show(getString(R.string.load_fail));
        }
    }

    /**
     * Set while a clear request is awaiting its response; onSuccess and onError both reset it.
     */
    private boolean clearLog = false;

    @Override
    public void onSuccess(BaseResponse response) {
        // Member responses are checked first, so a ChatMemBean never reaches the clear-log branch.
        if (response instanceof ChatMemBean) {
            if (response.getStatus() == 0) {
                List<ChatMemBean.DataBean> resultList = ((ChatMemBean) response).getData();

                // An empty member list leaves the grid unchanged.
                if (resultList.size() > 0) {
                    beans.clear();
                    beans.addAll(resultList);
                    // Appends the blank bean that convert draws as the add tile.
                    beans.add(new ChatMemBean.DataBean());
                    mAdapter.notifyDataSetChanged();
                }
            } else {
                ToastUtils.show(getString(R.string.load_fail));
            }
        }else if(clearLog){
            clearLog = false;
            // Status 0 means the clear succeeded; any other status reports failure.
            if (response.getStatus() == 0) {
                clearTalkLogResult(true);
            }else{
                clearTalkLogResult(false);
            }
        }
    }

    @Override
    public void showLoading(boolean pullToRefresh) {

    }

    @Override
    public void setData(BaseResponse data) {

    }

    @Override
    public void loadData(boolean pullToRefresh) {

    }

    @Override
    public void showContent() {

    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void showError(Throwable e, boolean pullToRefresh) {

    }

    @OnClick({R.id.rvClearTalk})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rvClearTalk:
                WarnDialog dialog = WarnDialog.show(getSupportFragmentManager(), getString(R.string.empty_talk_record),
                        getString(R.string.empty_talk_record_hint_content));
                //添加监听，实现了接口WarnDialog的OnClickListener监听抽象类,
                dialog.setOnClickListener(new WarnDialog.OnClickListener() {
                    //确定监听
                    @Override
                    public void onConfirm() {
                        //清理缓存
                        mLoadingDialog = LoadingDialog.show(getSupportFragmentManager());
                        ToastUtils.showLong(getString(R.string.cache_clearing));
                        DaoUtils.clearAllChatLog(0, mUid, mSno);
                        // Success is reported right after the local delete, without waiting for
                        // any server response.
                        clearTalkLogResult(true);
                    }

                    //取消监听
                    @Override
                    public void onCancel() {

                    }
                });
                break;
        }
    }

    private void clearTalkLogResult(boolean isSuccess){
        // Handler() binds to the calling thread's looper, here the UI thread; the toast appears
        // after 1000 ms.
        new Handler().postDelayed(() -> {
            // Dismisses only if the dialog is still added, so one that was already removed is
            // skipped.
            if( (mLoadingDialog != null) && mLoadingDialog.isAdded()){
                mLoadingDialog.dismiss();
            }
            if(isSuccess){
                ToastUtils.showLong(getString(R.string.clear_done));
            }else {
                ToastUtils.showLong(getString(R.string.clear_fail));
            }
        },1000);
    }
}
