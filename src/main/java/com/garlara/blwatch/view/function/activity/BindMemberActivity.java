/*
 * Shows the family members from the logged-in user's connect list in a two-column grid and ends it
 * with an invite tile that opens InviteFamilyActivity. The list is fetched again on every onResume
 * with the stored sno. onSuccess keeps only entries whose family is "1" and appends an empty
 * DataBean as the invite placeholder. Both callbacks rebuild the beans list in place, which the
 * adapter also holds, and then notify it, so the last element must be the placeholder. On error
 * the grid shrinks to the placeholder alone.
 */
package com.garlara.blwatch.view.function.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garlara.blwatch.R;
import com.garlara.blwatch.base.BaseMvpActivity;
import com.garlara.blwatch.model.bean.ConnectListBean;
import com.garlara.blwatch.model.bean.LoginInfo;
import com.garlara.blwatch.presenter.MvpCommonPresenter;
import com.garlara.blwatch.utils.ShareManager;
import com.garlara.blwatch.utils.Utils;
import com.garlara.blwatch.view.BaseMvpView;
import com.garlara.blwatch.widget.ToolBar;
import com.garlara.code.http.BaseResponse;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class BindMemberActivity extends BaseMvpActivity<BaseMvpView, MvpCommonPresenter> implements BaseMvpView {

    @BindView(R.id.toolBar)
    ToolBar toolBar;
    @BindView(R.id.rvFamilyMember)
    RecyclerView rvFamilyMember;
    private String mSno;
    private String mAccount;
    private BaseQuickAdapter mAdapter;
    /**
     * The adapter holds this same list by reference, so the code changes it in place and calls
     * notifyDataSetChanged instead of replacing it.
     */
    private ArrayList<ConnectListBean.DataBean> beans = new ArrayList<>();

    public static void startAction(Context context) {
        Intent intent = new Intent(context, BindMemberActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires a stored LoginInfo, because the result is used without a null check.
        LoginInfo logininfo = ShareManager.getLoginInfo();
        mSno = logininfo.getSno();
        mAccount = logininfo.getAccount();
        toolBar.setTitle(getString(R.string.title_bind_member))
                .setOnLeftImageListener(this::finish);

        setUpFunction();
    }

    /**
     * Fetching in onResume refreshes the grid each time the user comes back, for example from the
     * invite screen.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getPresenter().getConnectList(mSno);
    }

    private void setUpFunction() {
        // Two columns, so one member plus the invite tile fills a single row.
        rvFamilyMember.setLayoutManager(new GridLayoutManager(getApplicationContext(), 2));
        mAdapter = new BaseQuickAdapter<ConnectListBean.DataBean, BaseViewHolder>(R.layout.item_bind_member, beans) {
            @Override
            protected void convert(BaseViewHolder helper, ConnectListBean.DataBean bean) {
                // The layout position is compared with beans.size(). No header is added, so
                // position 0 is the first bean.
                int position = helper.getLayoutPosition();
                // The last item is the placeholder entry for inviting a new member
                if (position == beans.size() - 1) {
                    Glide.with(mContext)
                            .load(R.drawable.add_new_number)
                            .into((CircleImageView) helper.getView(R.id.ivPortrait));
                    helper.setText(R.id.tvName, getString(R.string.item_invite_member));
                    // In BaseQuickAdapter, setGone with false hides the view and true shows it, so
                    // both badges are hidden on the invite tile.
                    helper.setGone(R.id.tvAdmin, false);
                    helper.setGone(R.id.tvMe, false);
                    helper.itemView.setOnClickListener(v -> InviteFamilyActivity.startAction(BindMemberActivity.this));
                } else {
                    // A recycled invite tile keeps its listener otherwise.
                    helper.itemView.setOnClickListener(null);
                    String head = bean.getHead();
                    String relation = bean.getRelation();
                    // A flag of "1" marks an admin; null or any other value does not.
                    boolean isAdmin = "1".equals(bean.getFlag());
                    boolean isMe;
                    // The viewer is identified by comparing the logged-in account with the
                    // member's phone through Utils.compareNumber.
                    if (mAccount != null && Utils.compareNumber(mAccount, bean.getPhone())) {
                        isMe = true;
                    } else {
                        isMe = false;
                    }

                    // 255 is the fallback when type is null, empty or not an integer. For example,
                    // "3" parses to 3, while "x" throws, the stack trace is printed, and type
                    // stays 255.
                    int type = 255;
                    if (bean.getType() != null && bean.getType().length() >= 1) {
                        try {
                            type = Integer.valueOf(bean.getType());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    // A non-empty head URL is loaded with the type-based default as its error
                    // image. Otherwise the default is set directly.
                    if (head != null && head.length() > 0) {
                        Glide.with(mContext)
                                .load(head)
                                .apply(new RequestOptions().error(Utils.getDefaultHeadByType(type)))
                                .into((CircleImageView) helper.getView(R.id.ivPortrait));
                    } else {
                        helper.setImageResource(R.id.ivPortrait, Utils.getDefaultHeadByType(type));
                    }

                    // A null or empty relation falls back to the no_name string.
                    if (relation != null && relation.length() > 0) {
                        helper.setText(R.id.tvName, relation);
                    } else {
                        helper.setText(R.id.tvName, getString(R.string.no_name));
                    }

                    if (isAdmin) {
                        helper.setGone(R.id.tvAdmin, true);
                    } else {
                        helper.setGone(R.id.tvAdmin, false);
                    }

                    if (isMe) {
                        helper.setGone(R.id.tvMe, true);
                    } else {
                        helper.setGone(R.id.tvMe, false);
                    }
                }

            }
        };

        rvFamilyMember.setAdapter(mAdapter);
    }

    @Override
    protected int getRootLayoutId() {
        return R.layout.layout_bind_member;
    }

    @NonNull
    @Override
    public MvpCommonPresenter createPresenter() {
        return new MvpCommonPresenter();
    }


    @Override
    public void showLoading() {

    }

    @Override
    public void dismissLoading() {

    }

    /**
     * Any error drops every member and leaves only the placeholder, so the invite tile can still
     * be reached.
     */
    @Override
    public void onError(int errorCode) {
        beans.clear();
        beans.add(new ConnectListBean.DataBean());
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onSuccess(BaseResponse response) {
        // Other response types are ignored, and a null data list leaves the current grid
        // unchanged.
        if (response instanceof ConnectListBean) {
            ConnectListBean mConnectListBean = (ConnectListBean) response;
            if (mConnectListBean.getData() != null) {
                List<ConnectListBean.DataBean> dataList = mConnectListBean.getData();
                beans.clear();
                for (ConnectListBean.DataBean data : dataList) {
                    // For example, entries with family "1", "0" and null give one member tile plus
                    // the invite tile.
                    if ("1".equals(data.getFamily())) {
                        beans.add(data);
                    }
                }
                beans.add(new ConnectListBean.DataBean());

                mAdapter.notifyDataSetChanged();
            }
        }
    }
}
