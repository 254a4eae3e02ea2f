/*
 * Shows the signed-in user's nickname and portrait and lets them change both, sending the changes
 * only when the screen is left. Edits are held in two pending fields: a new nickname from a
 * dialog, and the URL returned after a picked image is uploaded through QiniuUtils; null in either
 * means unchanged. Leaving by the toolbar back icon or the back key calls backOrSave, which
 * finishes at once when nothing changed and otherwise asks the presenter to update the user info.
 * A successful reply copies the pending values into the stored LoginInfo, and the screen closes on
 * any reply.
 */
package com.garlara.blwatch.view.account.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.garlara.blwatch.R;
import com.garlara.blwatch.base.BaseMvpActivity;
import com.garlara.blwatch.model.bean.LoginInfo;
import com.garlara.blwatch.presenter.MvpCommonPresenter;
import com.garlara.blwatch.qiniu.QiniuUtils;
import com.garlara.blwatch.utils.GlideFourEngine;
import com.garlara.blwatch.utils.ShareManager;
import com.garlara.blwatch.utils.Utils;
import com.garlara.blwatch.view.BaseMvpView;
import com.garlara.blwatch.widget.ToolBar;
import com.garlara.blwatch.widget.dialog.LoadingDialog;
import com.garlara.code.http.BaseResponse;
import com.garlara.code.utils.ToastUtils;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.io.File;
import java.util.List;

import timber.log.Timber;

public class MineDataActivity extends BaseMvpActivity<BaseMvpView, MvpCommonPresenter> implements BaseMvpView {


    @BindView(R.id.ivTopBarLeft)
    ImageView ivTopBarLeft;
    @BindView(R.id.tvTopBarTitle)
    TextView tvTopBarTitle;
    @BindView(R.id.tvTopBarRight)
    TextView tvTopBarRight;
    @BindView(R.id.ivTopBarRight)
    ImageView ivTopBarRight;
    @BindView(R.id.toolBar)
    ToolBar toolBar;
    @BindView(R.id.ivPortrait)
    ImageView ivPortrait;
    @BindView(R.id.tvModifyPortrait)
    TextView tvModifyPortrait;
    @BindView(R.id.ivEnterPortraitiv)
    ImageView ivEnterPortraitiv;
    @BindView(R.id.rlModifyPortrait)
    RelativeLayout rlModifyPortrait;
    @BindView(R.id.tvNickNameTitle)
    TextView tvNickNameTitle;
    @BindView(R.id.tvNickName)
    TextView tvNickName;
    @BindView(R.id.EnterNickName)
    ImageView EnterNickName;
    @BindView(R.id.rlNickName)
    RelativeLayout rlNickName;


    private LoadingDialog mLoadingDialog;

    /**
     * Request code that ties the Matisse picker launch to its result in onActivityResult.
     */
    private final static int CHOOSE_IMG_REQUEST_CODE = 11;
    /**
     * Read from the stored login info in onCreate and sent unchanged with every update.
     */
    private String mSno;
    /**
     * Pending nickname; stays null until the dialog confirms a non-empty name, which is how
     * backOrSave tells that no name was changed.
     */
    private String mEdSetName = null;
    /**
     * Pending portrait URL; null until an upload callback delivers one, so a picked image counts
     * as a change only after its upload completes.
     */
    private String savedHead = null;
    /**
     * Set once backOrSave runs, so onError closes the screen only after an update has been
     * attempted.
     */
    private boolean backUpd = false;

    public static void startAction(Context context) {
        Intent intent = new Intent(context, MineDataActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Needs a stored LoginInfo, as left by a completed login; its values fill the initial
        // view.
        LoginInfo logininfo = ShareManager.getLoginInfo();
        mSno = logininfo.getSno();
        String name = logininfo.getName();
        String headStr = logininfo.getHead();

        if (headStr != null) {
            // The portrait is decoded at 100 by 100 pixels, with a placeholder while it loads and
            // the default portrait if the URL fails.
            Glide.with(this).asBitmap().load(headStr).apply(new RequestOptions().error(R.drawable.ic_portrait_default).placeholder(R.drawable.placeholder).override(100, 100)).into(ivPortrait);
        }

        if (name != null) {
            tvNickName.setText(name);
        }

    }

    @NonNull
    @Override
    public MvpCommonPresenter createPresenter() {
        return new MvpCommonPresenter();
    }

    @Override
    protected int getRootLayoutId() {
        return R.layout.activity_mine_data;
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

        // Before a save attempt a failure only shows the toast; after one it also closes the
        // screen.
        if (backUpd) {
            finish();
        }
    }


    @Override
    public void onSuccess(BaseResponse response) {
        // Only status 0 updates the stored info; either way the screen closes, since this reply
        // ends a save started by backOrSave.
        if (response.getStatus() == 0) {
            ToastUtils.show(getString(R.string.set_success));
            LoginInfo logininfo = ShareManager.getLoginInfo();
            if(logininfo !=null){
                // Each value is copied only if it was changed, so an unchanged field keeps what
                // was stored.
                if (mEdSetName != null && !mEdSetName.isEmpty()) {
                    logininfo.setName(mEdSetName);
                }

                if (savedHead != null) {
                    logininfo.setHead(savedHead);
                }

                ShareManager.saveLoginInfo(logininfo);
            }

            finish();
        } else {
            ToastUtils.show(getString(R.string.set_fail));
            finish();
        }

    }

    @OnClick({R.id.ivTopBarLeft, R.id.rlModifyPortrait, R.id.rlNickName})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivTopBarLeft:
                backOrSave();
                break;

            case R.id.rlModifyPortrait:
                // Opens the picker for a single image, with camera capture written through the
                // given file provider authority; the result returns to onActivityResult under
                // CHOOSE_IMG_REQUEST_CODE.
                Matisse.from(this)
                        .choose(MimeType.ofImage())
                        .countable(true)
                        .maxSelectable(1)
                        .capture(true)
                        .captureStrategy(new CaptureStrategy(true, "com.garlara.blwatch.MyFileProvider"))
                        .gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.grid_expected_size))
                        .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                        .thumbnailScale(0.85f)
                        .imageEngine(new GlideFourEngine())
                        .forResult(CHOOSE_IMG_REQUEST_CODE);
                break;

            case R.id.rlNickName:
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                View dialogView = LayoutInflater.from(this).inflate(R.layout.fa_dialog, null);

                AlertDialog alertDialog = builder.setView(dialogView).create();

                EditText edName = dialogView.findViewById(R.id.edSetName);
                Button btnComfirm = dialogView.findViewById(R.id.btnConfirm);
                Button btnCancel = dialogView.findViewById(R.id.btnCancel);

                btnCancel.setOnClickListener(v -> alertDialog.dismiss());

                // Confirming only updates the pending name and the label; nothing is sent until
                // the screen is left.
                btnComfirm.setOnClickListener(v -> {
                    // An empty field keeps the current name.
                    String name = edName.getText().toString();
                    if (!name.isEmpty()) {
                        mEdSetName = name;
                        tvNickName.setText(mEdSetName);
                    }
                    alertDialog.dismiss();

                });

                alertDialog.show();
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // The default back handling is never called; closing is left to backOrSave or to the reply
        // to the update it sends.
        if (mLoadingDialog != null && mLoadingDialog.isAdded()) {
            mLoadingDialog.dismiss();
        }
        backOrSave();
    }


    private void backOrSave() {
        backUpd = true;
        // Both fields null means no edit was confirmed and no upload completed, so the screen
        // closes without a request; otherwise either value may still be null when passed to the
        // presenter.
        if (savedHead == null && mEdSetName == null) {
            finish();
        } else {
            getPresenter().updUserInfo(mSno, savedHead, mEdSetName);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == CHOOSE_IMG_REQUEST_CODE && resultCode == RESULT_OK) {
            // Only the first picked URI is used, matching the one-image limit set when the picker
            // was opened; Utils turns it into a file path for the upload.
            List<Uri> selected = Matisse.obtainResult(data);
            if (selected != null) {
                if (selected.get(0) != null) {
                    String filePath = Utils.getRealPathFromURI(this, selected.get(0));
                    Timber.v("select image:%s", filePath);
                    mLoadingDialog = LoadingDialog.show(getSupportFragmentManager());
                    // The callback stores the uploaded URL as the pending portrait, shows it right
                    // away and closes the loading dialog; the account gets it only when backOrSave
                    // sends it.
                    QiniuUtils.uploadFile(new File(filePath), (name, imgUrl) -> {
                        savedHead = imgUrl;
                        Glide.with(this).load(savedHead).apply(new RequestOptions().error(R.drawable.ic_portrait_default).placeholder(R.drawable.placeholder).override(100, 100)).into(ivPortrait);

                        if (mLoadingDialog != null && mLoadingDialog.isAdded()) {
                            mLoadingDialog.dismiss();
                        }
                    });


                }
            }
        }

    }


}
