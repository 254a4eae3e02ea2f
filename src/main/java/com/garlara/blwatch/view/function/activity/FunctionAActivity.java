/*
 * Shows the logged-in account's name, phone and portrait above a RecyclerView of contact entries,
 * with buttons that open the personal-data screen and the add-contact screen. onCreate reads the
 * stored login info, sets up the toolbar, attaches FunctionAdapter to the beans list and fills the
 * header. onResume then asks the presenter for the contact list of mSno. The presenter answers
 * through onSuccess, which refills beans and refreshes the adapter, or through onError, which
 * shows a toast. The @BindView fields are the ones FunctionAActivity_ViewBinding assigns.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.garlara.blwatch.R;
import com.garlara.blwatch.base.BaseMvpActivity;
import com.garlara.blwatch.model.bean.ConnectListBean;
import com.garlara.blwatch.model.bean.LoginInfo;
import com.garlara.blwatch.presenter.MvpCommonPresenter;
import com.garlara.blwatch.utils.ShareManager;
import com.garlara.blwatch.view.BaseMvpView;
import com.garlara.blwatch.view.account.activity.EditRelationActivity;
import com.garlara.blwatch.view.account.activity.MineDataActivity;
import com.garlara.blwatch.view.function.adapter.FunctionAdapter;
import com.garlara.blwatch.widget.ToolBar;
import com.garlara.code.http.BaseResponse;
import com.garlara.code.utils.ToastUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class FunctionAActivity extends BaseMvpActivity<BaseMvpView, MvpCommonPresenter> implements BaseMvpView {
    @BindView(R.id.toolBar)
    ToolBar toolBar;
    @BindView(R.id.ivIcon)
    CircleImageView ivIcon;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvNum)
    TextView tvNum;
    @BindView(R.id.ivTopBarLeft)
    ImageView ivTopBarLeft;
    @BindView(R.id.tvTopBarTitle)
    TextView tvTopBarTitle;
    @BindView(R.id.tvTopBarRight)
    TextView tvTopBarRight;
    @BindView(R.id.ivTopBarRight)
    ImageView ivTopBarRight;
    @BindView(R.id.btnEdit)
    Button btnEdit;
    @BindView(R.id.mListView)
    RecyclerView mListView;
    @BindView(R.id.btnAddContact)
    Button btnAddContact;
    @BindView(R.id.lnheader)
    LinearLayout lnheader;
    /**
     * The adapter keeps a reference to beans, so the list is changed in place (clear and addAll)
     * rather than replaced, otherwise the adapter would keep showing the old object.
     */
    FunctionAdapter mAdapter;
    private ArrayList<ConnectListBean.DataBean> beans = new ArrayList<>();
    private String mSno;  //手表SN号

    /**
     * No extras are put in the Intent; everything the screen shows comes from ShareManager and the
     * presenter.
     */
    public static void startAction(Context context) {
        Intent intent = new Intent(context, FunctionAActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // All header data and the serial number used for the contact request come from the stored
        // login info, read once here.
        LoginInfo logininfo = ShareManager.getLoginInfo();
        mSno = logininfo.getSno();
        String mAccount = logininfo.getAccount();
        String mPhone = logininfo.getPhone();
        String mName = logininfo.getName();
        String mHead = logininfo.getHead();

        // The toolbar's left icon closes this activity.
        toolBar.setTitle(getString(R.string.phb_title)).setOnLeftImageListener(this::finish);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mListView.setLayoutManager(linearLayoutManager);
        mAdapter = new FunctionAdapter(beans, this, mAccount);
        mListView.setAdapter(mAdapter);

        // A null or empty name leaves whatever text the layout already holds.
        if (mName != null && mName.length()>0) {
            tvName.setText(mName);
        }
        // Glide shows the placeholder while loading and the default portrait on failure, and
        // decodes the image at 100 by 100 pixels.
        if (mHead != null) {
            Glide.with(this).load(mHead).apply(new RequestOptions().error(R.drawable.ic_portrait_default).
                    placeholder(R.drawable.placeholder).override(100, 100)).into(ivIcon);
        }
        // The phone is not checked, and TextView shows null as empty text.
        tvNum.setText(mPhone);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The contact list is reloaded each time the screen comes to the foreground, including on
        // return from the screens opened in onViewClicked.
        getPresenter().getConnectList(mSno);
    }

    @NonNull
    @Override
    public MvpCommonPresenter createPresenter() {
        return new MvpCommonPresenter();
    }

    @Override
    protected int getRootLayoutId() {
        return R.layout.activity_fun_a;
    }

    /**
     * No progress indicator is shown; both loading hooks do nothing.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void dismissLoading() {

    }

    @Override
    public void onError(int errorCode) {
        // errorCode is ignored, so every failure shows the same load-failed message.
        ToastUtils.show(getString(R.string.load_fail));
    }

    @Override
    public void onSuccess(BaseResponse response) {
        // Responses of any other type are ignored. A null data list keeps the current entries,
        // while an empty list clears them.
        if (response instanceof ConnectListBean) {
            ConnectListBean mConnectListBean = (ConnectListBean) response;
            if (mConnectListBean.getData() != null) {
                beans.clear();
                beans.addAll(mConnectListBean.getData());
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Only the two listed ids are handled; any other view passed in does nothing.
     */
    @OnClick({R.id.btnEdit, R.id.btnAddContact})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnEdit:
                MineDataActivity.startAction(this);
                break;
            case R.id.btnAddContact:
                EditRelationActivity.startAction(this, true, null,false);
                break;
        }
    }
}
