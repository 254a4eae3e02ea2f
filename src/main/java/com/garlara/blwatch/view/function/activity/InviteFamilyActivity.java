/*
 * Shows the logged-in sno as text and as a QR code that carries the round launcher icon as its
 * logo. The sno is read from ShareManager in onCreate. The QR bitmap is built in a posted Handler
 * task and then loaded into the image view with Glide. The presenter callbacks are empty, because
 * this screen sends no request.
 */
package com.garlara.blwatch.view.function.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.garlara.blwatch.R;
import com.garlara.blwatch.base.BaseMvpActivity;
import com.garlara.blwatch.model.bean.LoginInfo;
import com.garlara.blwatch.presenter.MvpCommonPresenter;
import com.garlara.blwatch.utils.ShareManager;
import com.garlara.blwatch.view.BaseMvpView;
import com.garlara.blwatch.widget.ToolBar;
import com.garlara.code.http.BaseResponse;
import com.garlara.code.utils.EncodingUtils;

public class InviteFamilyActivity extends BaseMvpActivity<BaseMvpView,MvpCommonPresenter> implements BaseMvpView {

    @BindView(R.id.toolBar)
    ToolBar toolBar;
    @BindView(R.id.ivOrcode)
    ImageView ivOrcode;
    @BindView(R.id.tvBindCode)
    TextView tvBindCode;
    private String mSno;
    public static void startAction(Context context){
        context.startActivity(new Intent(context,InviteFamilyActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        toolBar.setTitle(getString(R.string.item_invite_member))
                .setOnLeftImageListener(this::finish);
        LoginInfo logininfo  =ShareManager.getLoginInfo();
        // mSno is read without checking logininfo for null. The text and the QR code are skipped
        // only when the sno itself is null.
        mSno=logininfo.getSno();
        if(mSno!=null){
            tvBindCode.setText(mSno);
            // Posting to a Handler made on the main thread runs the QR encoding later on that same
            // thread, after onCreate has returned.
            new Handler().post(() -> {
                Bitmap logo =  BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher_round);
                // Encodes mSno into a 300 by 300 bitmap with the logo placed on it, and Glide then
                // shows that bitmap in ivOrcode.
                Bitmap bitmap = EncodingUtils.createQRCode(mSno, 300, 300,logo);
                Glide.with(InviteFamilyActivity.this)
                        .load(bitmap)
                        .into(ivOrcode);
            });
        }
    }

    @Override
    protected int getRootLayoutId() {
        return R.layout.layout_invite_family;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void dismissLoading() {

    }

    /**
     * Left empty: no code in this class starts a request, so the presenter callbacks are never
     * needed.
     */
    @Override
    public void onError(int code) {

    }

    @Override
    public void onSuccess(BaseResponse response) {

    }

    @NonNull
    @Override
    public MvpCommonPresenter createPresenter() {
        return new MvpCommonPresenter();
    }
}
