/*
 * Lists the logged-in account's saved messages as a checkable list and deletes the checked ones in
 * a single request. onResume asks the presenter for the list using the stored sno. onSuccess tells
 * a list reply from a delete reply by its type: a list reply refills beans, and a successful
 * delete triggers a reload. beans is shared by the adapter, the per-row checkboxes, the select-all
 * checkbox and the delete button, and each bean holds its own checked state. delFlag is true only
 * while a delete is pending, so onError can choose the right failure text.
 */
package com.garlara.blwatch.view.function.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garlara.blwatch.R;
import com.garlara.blwatch.base.BaseMvpActivity;
import com.garlara.blwatch.model.bean.LoginInfo;
import com.garlara.blwatch.model.bean.WatchchMsgList;
import com.garlara.blwatch.presenter.MvpCommonPresenter;
import com.garlara.blwatch.utils.ShareManager;
import com.garlara.blwatch.view.BaseMvpView;
import com.garlara.blwatch.widget.ToolBar;
import com.garlara.code.http.BaseResponse;
import com.garlara.code.utils.ToastUtils;
import com.garlara.code.utils.ToolUtils;

import java.util.ArrayList;

/**
 * 收藏的短信管理界面
 */
public class CollectionMsgManageActivity extends BaseMvpActivity<BaseMvpView ,MvpCommonPresenter> implements BaseMvpView {

    @BindView(R.id.toolBar)
    ToolBar toolBar;
    @BindView(R.id.msgList)
    RecyclerView msgList;
    @BindView(R.id.checkbox)
    CheckBox checkbox;
    @BindView(R.id.rlBottom)
    RelativeLayout rlBottom;

    /**
     * Built over beans; every change to beans in this class is followed by notifyDataSetChanged so
     * the rows redraw.
     */
    private BaseQuickAdapter mAdapter;
    private ArrayList<WatchchMsgList.DataBean> beans = new ArrayList<>();
    /**
     * Stays null when no login info is stored, and is then passed unchanged to the list requests.
     */
    private String mSno;
    /**
     * Set only when a delete request goes out, and cleared by any reply or error and on each
     * resume.
     */
    private boolean delFlag;

    /**
     * Passes no extras, because the screen reads its account from ShareManager instead.
     */
    public static void startAction(Context context){
        Intent intent = new Intent(context, CollectionMsgManageActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The back image and the done text both just close the screen.
        toolBar.setTitle(getString(R.string.forward_sms_manage))
               .setOnLeftImageListener(this::finish)
               .setOnRightTextListener(getString(R.string.done),this::editDone);
        LoginInfo loginInfo = ShareManager.getLoginInfo();
        if( loginInfo != null ){
            mSno = loginInfo.getSno();
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        msgList.setLayoutManager(linearLayoutManager);
        mAdapter = new BaseQuickAdapter<WatchchMsgList.DataBean,BaseViewHolder>(R.layout.item_queryfee,beans) {
            @Override
            protected void convert(BaseViewHolder helper, WatchchMsgList.DataBean item) {
                helper.setText(R.id.msgFrom,item.getPhone());
                helper.setText(R.id.msgReceiveTime,ToolUtils.getTime(item.getReceiveTime()));
                helper.setText(R.id.msgContent,item.getContent());
                helper.setChecked(R.id.checkbox,item.isChecked());
                // With true, the row checkbox is made visible on every bind.
                helper.setGone(R.id.checkbox,true);
                // The listener is reattached on each bind, and the isPressed guard ignores the
                // setChecked call just made during binding, so only a user tap writes back to the
                // bean. For example, with three rows where two are checked, tapping the third
                // checks the select-all box.
                helper.setOnCheckedChangeListener(R.id.checkbox, (buttonView, isChecked) -> {
                    if(buttonView.isPressed()) {
                        // The layout position indexes beans directly, since each adapter row is
                        // one bean.
                        beans.get(helper.getLayoutPosition()).setChecked(isChecked);
                        mAdapter.notifyDataSetChanged();
                        if(allItemChecked()){
                            // This programmatic setChecked is not a press, so the select-all
                            // listener ignores it and the other rows are left as they are.
                            checkbox.setChecked(true);
                        }else {
                            checkbox.setChecked(false);
                        }
                    }
                });
            }
        };
        msgList.setAdapter(mAdapter);
        rlBottom.setVisibility(View.VISIBLE);
        // A user tap on select-all copies its state to every bean. With an empty list nothing
        // changes apart from the redraw.
        checkbox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if( buttonView.isPressed() ){
                for(int i = 0; i< beans.size();i++){
                    beans.get(i).setChecked(isChecked);
                }
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * 判断是否所有item都被选中。
     * @return true，全部被check；false，列表为空或有未被check的item
     */
    private boolean allItemChecked(){
        if(beans == null || beans.size() == 0){
            return false;
        }
        for(WatchchMsgList.DataBean item : beans){
            if(!item.isChecked()){
                return false;
            }
        }
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clears any pending-delete state and reloads each time the screen returns to the
        // foreground, so the list is refreshed after leaving.
        delFlag = false;
        getPresenter().getWatchMsgList(mSno,(byte)1);
    }

    @NonNull
    @Override
    public MvpCommonPresenter createPresenter() {
        return new MvpCommonPresenter();
    }

    private void editDone(){
        finish();
    }

    @OnClick({R.id.btnDel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnDel:
                //批量删除选中的短信
                StringBuilder ids = new StringBuilder();
                // Joins the checked ids in list order, with a comma only before the second and
                // later ids. For example, checked ids 5 and 9 give "5,9".
                for (int i = 0; i < beans.size(); i++) {
                    boolean checked = beans.get( i).isChecked();
                    if (checked) {
                        if (ids.length() > 0) {
                            ids.append(",");
                            ids.append(beans.get( i).getId());
                        } else {
                            ids.append(beans.get( i).getId());
                        }
                    }
                }
                // With nothing checked, only a toast is shown, no request is sent and delFlag
                // stays false.
                if(ids.length() > 0){
                    delFlag = true;
                    getPresenter().delWatchMsg(ids.toString());
                }else {
                    ToastUtils.show(getString(R.string.any_item_cannot_be_null));
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected int getRootLayoutId() {
        return R.layout.activity_collection_msg_manage;
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void dismissLoading() {
    }

    @Override
    public void onError(int errorCode) {
        // 602 gets the device-offline message whatever was requested. Other codes show the
        // delete or load failure text, chosen by delFlag.
        if(errorCode == 602) {
            ToastUtils.show(getString(R.string.device_offline));
        } else {
            if(delFlag){
                ToastUtils.show(getString(R.string.del_fail));
            }else {
                ToastUtils.show(getString(R.string.load_fail));
            }
        }
        delFlag = false;
    }

    @Override
    public void onSuccess(BaseResponse response) {
        // Any reply ends the pending request, so the flag is cleared before the response type is
        // looked at.
        delFlag = false;
        if( response instanceof WatchchMsgList) {
            WatchchMsgList mMsgListBean = (WatchchMsgList) response;
            // A list reply with a nonzero status keeps the old rows. Null data yields an empty
            // list.
            if( mMsgListBean.getStatus() == 0 ){
                beans.clear();
                if(mMsgListBean.getData() != null) {
                    beans.addAll(mMsgListBean.getData());
                }
                mAdapter.notifyDataSetChanged();
            }
        } else if (response != null){
            if( response.getStatus() == 0 ){
                ToastUtils.show(getString(R.string.del_success));
                getPresenter().getWatchMsgList(mSno,(byte)1);
            } else {
                ToastUtils.show(getString(R.string.del_fail));
            }
        }
    }
}
