/*
 * Shows introductory pages fetched from the server, then moves on to the home screen. onCreate
 * asks the presenter for the guide data; onSuccess turns each returned entry into an ImageView
 * loaded by Glide and hands the list to the ViewPager. The goto button leaves for MainActivity and
 * closes this screen.
 */
package com.garlara.blwatch.view.config;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.garlara.blwatch.MainActivity;
import com.garlara.blwatch.R;
import com.garlara.blwatch.base.BaseMvpActivity;
import com.garlara.blwatch.model.bean.GuideBean;
import com.garlara.blwatch.presenter.MvpCommonPresenter;
import com.garlara.blwatch.view.BaseMvpView;
import com.garlara.blwatch.view.function.adapter.ViewPagerAdapter;
import com.garlara.code.http.BaseResponse;
import com.garlara.code.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends BaseMvpActivity<BaseMvpView, MvpCommonPresenter> implements BaseMvpView {

    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.iv_goto)
    Button ivGoto;
    private ViewPagerAdapter mAdapter;
    private ArrayList<GuideBean.DataBean> mBeans = new ArrayList<>();
    private List<View> mViewList = new ArrayList<>();
    private String mImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The pager has no adapter until this reply arrives, so it stays empty until then.
        getPresenter().getGuide();
        // Goes on as the splash does: home, or login for a logged-out user.
        ivGoto.setOnClickListener(v -> {
            // False is passed here, whereas the splash passes its own notification-click flag.
            MainActivity.startAction(this, false);
            finish();
        });
    }

    @Override
    @NonNull
    public MvpCommonPresenter createPresenter() {
        return new MvpCommonPresenter();
    }

    @Override
    protected int getRootLayoutId() {
        return R.layout.activity_guide;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void dismissLoading() {

    }

    @Override
    public void onError(int errorCode) {
        if (errorCode == 602) {
            ToastUtils.show(getString(R.string.device_offline));
        } else {
            ToastUtils.show(getString(R.string.set_fail));
        }
    }

    @Override
    public void onSuccess(BaseResponse response) {
        if (response instanceof GuideBean) {
            GuideBean guideBean = (GuideBean) response;
            // One page is made per entry; an empty list gives a pager with no pages, and mImage
            // ends up holding the last URL.
            for (int i = 0; i < guideBean.getData().size(); i++) {
                mImage = guideBean.getData().get(i).getImage();
                ImageView page = new ImageView(this);
                Glide.with(this).load(mImage).into(page);
                mViewList.add(page);
            }
            mAdapter = new ViewPagerAdapter(mViewList);
            viewpager.setAdapter(mAdapter);
        } else {
            ToastUtils.show(getString(R.string.set_fail));
        }
    }
}
