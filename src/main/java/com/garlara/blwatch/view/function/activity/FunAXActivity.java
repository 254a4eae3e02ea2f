/*
 * Shows one contact's head image, name and kind from the intent extras, and lets the user change
 * the image or name, or delete the contact. A new image is picked with Matisse (request 3) and
 * uploaded, and the returned value is kept in savedHead. A new name comes back from
 * EditRelationActivity (request 1) into mName and mType. Nothing is sent until back is pressed:
 * backOrSave sends one update carrying both changes, or simply closes. mFamily "2" marks a friend:
 * its image and name can't be edited, and it is deleted through delFriend instead of delConnector.
 * delFlag picks delete or set texts in onError and onSuccess.
 */
package com.garlara.blwatch.view.function.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.garlara.blwatch.R;
import com.garlara.blwatch.base.BaseMvpActivity;
import com.garlara.blwatch.presenter.MvpCommonPresenter;
import com.garlara.blwatch.qiniu.QiniuUtils;
import com.garlara.blwatch.utils.GlideFourEngine;
import com.garlara.blwatch.utils.ShareManager;
import com.garlara.blwatch.utils.Utils;
import com.garlara.blwatch.view.BaseMvpView;
import com.garlara.blwatch.view.account.activity.EditRelationActivity;
import com.garlara.blwatch.widget.ToolBar;
import com.garlara.blwatch.widget.TopTip;
import com.garlara.blwatch.widget.dialog.LoadingDialog;
import com.garlara.code.http.BaseResponse;
import com.garlara.code.utils.ToastUtils;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.io.File;
import java.util.List;

import timber.log.Timber;

public class FunAXActivity extends BaseMvpActivity<BaseMvpView, MvpCommonPresenter> implements BaseMvpView {

    @BindView(R.id.toolBar)
    ToolBar toolBar;
    @BindView(R.id.ivPortrait)
    ImageView ivPortrait;
    @BindView(R.id.tvModifyPortrait)
    TextView tvModifyPortrait;
    @BindView(R.id.rlModifyPortrait)
    RelativeLayout rlModifyPortrait;
    @BindView(R.id.tvNickName)
    TextView tvNickName;
    @BindView(R.id.rlNickName)
    RelativeLayout rlNickName;
    @BindView(R.id.ivTopBarLeft)
    ImageView ivTopBarLeft;
    @BindView(R.id.tvTopBarTitle)
    TextView tvTopBarTitle;
    @BindView(R.id.ivTopBarRight)
    ImageView ivTopBarRight;
    @BindView(R.id.tvTopBarRight)
    TextView tvTopBarRight;
    @BindView(R.id.btnDel)
    Button btnDel;
    @BindView(R.id.tvNickNameTitle)
    TextView tvNickNameTitle;
    @BindView(R.id.tvNickNameTitles)
    TextView tvNickNameTitles;
    @BindView(R.id.tvType)
    TextView tvType;

    /**
     * Comes from the "id" extra with a default of 0, and identifies the contact in update and
     * delete requests.
     */
    private Integer mId;
    /**
     * Null until the name editor returns a result; backOrSave compares it with mRelation.
     */
    private String mName;
    private String mPhone;
    private String mRelation;
    private String mHead;
    private String mFamily;
    /**
     * Starts from the "type" extra and is replaced by the editor's "position". It picks the
     * default head image and is sent as a byte in the update.
     */
    private int mType = 0;
    /**
     * Null until an upload finishes; a non-null value makes backOrSave send an update.
     */
    private String savedHead = null;
    private LoadingDialog mLoadingDialog;
    private boolean delFlag;
    /**
     * Together with meAdmin, blocks deletion in onViewClicked.
     */
    private boolean isMe = false;
    private boolean meAdmin = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        toolBar.setTitle(getString(R.string.title_contacts_detail));
        mPhone = getIntent().getStringExtra("phone");
        mId = getIntent().getIntExtra("id", 0);
        mHead = getIntent().getStringExtra("head");
        mRelation = getIntent().getStringExtra("relation");
        String itemType = getIntent().getStringExtra("type");
        isMe = getIntent().getBooleanExtra("me", false);
        meAdmin = getIntent().getBooleanExtra("admin",false);
        mFamily = getIntent().getStringExtra("family");
        // A non-numeric type is logged and leaves mType at 0, which then picks the default head
        // image.
        if( itemType != null && itemType.length() >= 1 ) {
            try {
                mType = Integer.valueOf(itemType);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // A non-empty head URL is loaded at 100x100, with the type's default head used as both
        // placeholder and error image. Otherwise the default head is set directly.
        if(mHead != null && mHead.length() > 0 ) {
            Glide.with(this)
                    .load(mHead)
                    .apply(new RequestOptions()
                            .error(Utils.getDefaultHeadByType(mType))
                            .placeholder(Utils.getDefaultHeadByType(mType))
                            .override(100, 100))
                    .into(ivPortrait);
        }else{
            ivPortrait.setImageResource(Utils.getDefaultHeadByType(mType));
        }

        if(mRelation != null && mRelation.length() != 0) {
            tvNickName.setText(mRelation);
        } else {
            tvNickName.setText(getString(R.string.no_name));
        }
        //家庭号码
        if( "1".equals(mFamily) ){
            // Family contacts get the phone icon at its natural size. setBounds is required
            // because setCompoundDrawables draws nothing without bounds.
            Drawable mDrawable = getResources().getDrawable(R.drawable.pphone);
            mDrawable.setBounds(0, 0, mDrawable.getMinimumWidth(), mDrawable.getMinimumHeight());
            tvType.setCompoundDrawables(null, null, mDrawable,null);
            tvType.setText(getString(R.string.contacts_family_members));
        }else if( "2".equals(mFamily) ){
            // A friend has all compound icons removed from these labels and is relabelled with the
            // friend titles.
            tvModifyPortrait.setCompoundDrawables(null,null,null,null);
            tvModifyPortrait.setText(R.string.head_portrait);
            tvNickNameTitle.setText(R.string.nickname);
            tvNickName.setCompoundDrawables(null,null,null,null);
            tvType.setCompoundDrawables(null, null, null,null);
            tvType.setText(R.string.friends);
        }else {
            // Any other value, including a missing extra, is shown as a normal contact.
            Drawable mDrawable = getResources().getDrawable(R.drawable.shcoolphone);
            mDrawable.setBounds(0, 0, mDrawable.getMinimumWidth(), mDrawable.getMinimumHeight());
            tvType.setCompoundDrawables(null, null, mDrawable,null);
            tvType.setText(getString(R.string.normal_contacts));
        }
    }

    @NonNull
    @Override
    public MvpCommonPresenter createPresenter() {
        return new MvpCommonPresenter();
    }

    @Override
    protected int getRootLayoutId() {
        return R.layout.activity_fun_ax;
    }

    @OnClick({ R.id.ivTopBarLeft, R.id.rlModifyPortrait, R.id.rlNickName, R.id.tvTopBarRight, R.id.btnDel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivTopBarLeft:
                backOrSave();
                break;
            case R.id.rlModifyPortrait:    //好友不能修改头像
                // Taps are ignored for friends. The picker allows one item plus camera capture,
                // and its result arrives under request 3.
                if( !"2".equals(mFamily) ){
                    Matisse.from(this)
                           .choose(MimeType.allOf())
                           .countable(true)
                           .maxSelectable(1)
                           .capture(true)
                           .captureStrategy( new CaptureStrategy(true,"com.garlara.blwatch.MyFileProvider"))
                           .gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.grid_expected_size))
                           .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                           .thumbnailScale(0.85f)
                           .imageEngine(new GlideFourEngine())
                           .forResult( 3 );
                }
                break;
            case R.id.rlNickName:
                if( !"2".equals(mFamily) ){
                    // The editor is opened with type 1. Only its result code 170 is used in
                    // onActivityResult.
                    Intent intent=new Intent( this, EditRelationActivity.class);
                    intent.putExtra("type",1);
                    startActivityForResult(intent, 1);
                }
                break;
            case R.id.btnDel:
                // The self check runs before the admin check, so its message wins when both flags
                // are set. delFlag is raised just before the request so the reply texts refer to
                // the delete.
                if( isMe ){
                    TopTip.hint(this,getString(R.string.can_not_delete_me));
                } else if(meAdmin){
                    TopTip.hint(this,getString(R.string.can_not_delete_admin));
                }else {
                    delFlag = true;
                    if( "2".equals(mFamily) ){
                        // Friends are deleted by the account's sno plus the id as a string; other
                        // contacts by id alone.
                        getPresenter().delFriend(ShareManager.getLoginInfo().getSno(),Integer.toString(mId));
                    }else {
                        getPresenter().delConnector(mId);
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Closes any upload dialog that is still open before the save-or-close step.
        if( mLoadingDialog != null && mLoadingDialog.isAdded() ){
            mLoadingDialog.dismiss();
        }
        backOrSave();
    }

    private void backOrSave(){
        // Cleared so the reply to the update below uses the set texts.
        delFlag = false;
        // Saves only when a new head was uploaded or a name picked in the editor differs from the
        // original relation. Otherwise the screen simply closes.
        if( savedHead !=null || ( mName != null && !mName.equals(mRelation) )) {
            // Either value can still be null when only the other one changed; both are passed as
            // they are.
            getPresenter().updConnectInfo(mId,(byte)mType,mPhone,savedHead,mName);
        }else{
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 170 from the name editor is accepted. Its "position" becomes the type,
        // and its "relation" becomes the name, both sent by backOrSave.
        if( requestCode == 1 && resultCode == 170){
            // Both extras fall back to defaults (0 and null) when absent.
            mType = data.getIntExtra("position",0);
            mName = data.getStringExtra("relation");
            tvNickName.setText(mName);
            // Redraws the kind label after a name change. The friend branch only resets its text.
            if( "1".equals(mFamily) ){
                Drawable mDrawable = getResources().getDrawable(R.drawable.pphone);
                mDrawable.setBounds(0, 0, mDrawable.getMinimumWidth(), mDrawable.getMinimumHeight());
                tvType.setCompoundDrawables(null, null, mDrawable,null);
                tvType.setText(getString(R.string.contacts_family_members));
            }else if("2".equals(mFamily)){
                tvType.setText(R.string.friends);
            }else {
                Drawable mDrawable = getResources().getDrawable(R.drawable.shcoolphone);
                mDrawable.setBounds(0, 0, mDrawable.getMinimumWidth(), mDrawable.getMinimumHeight());
                tvType.setCompoundDrawables(null, null, mDrawable,null);
                tvType.setText(getString(R.string.normal_contacts));
            }
        }
        if (requestCode == 3 && resultCode == Activity.RESULT_OK) {
            List<Uri> selected = Matisse.obtainResult(data);
            // Only the first selected item is used.
            if(selected != null && selected.get(0) != null) {
                String filePath = Utils.getRealPathFromURI(this,selected.get(0));
                Timber.v("select image:%s",filePath);
                delFlag = false;
                mLoadingDialog = LoadingDialog.show(getSupportFragmentManager());
                // The upload result becomes savedHead and is shown at once. Nothing reaches the
                // server until backOrSave runs.
                QiniuUtils.uploadFile(new File(filePath), (status, result) -> {
                    savedHead = result;
                    Glide
                            .with(this)
                            .load(savedHead)
                            .apply(new RequestOptions()
                                    .error(R.drawable.ic_portrait_default)
                                    .placeholder(R.drawable.placeholder)
                                    .override(100, 100))
                            .into(ivPortrait);
                    // The dialog may already be gone if back was pressed during the upload, hence
                    // the isAdded check.
                    if( mLoadingDialog != null && mLoadingDialog.isAdded() ){
                        mLoadingDialog.dismiss();
                    }
                });
            }
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void dismissLoading() {

    }

    @Override
    public void onError(int errorCode) {
        // 602 always gets the device-offline message. Other codes show a delete or set failure,
        // chosen by delFlag.
        if(errorCode == 602) {
            ToastUtils.show(getString(R.string.device_offline));
        } else {
            if( delFlag ) {
                ToastUtils.show(getString(R.string.del_fail));
            } else {
                ToastUtils.show(getString(R.string.set_fail));
            }
        }
        delFlag = false;
    }

    @Override
    public void onSuccess(BaseResponse response) {
        // A nonzero status shows nothing, keeps the screen open and leaves delFlag as it was.
        if( response.getStatus() == 0 ) {
            if( delFlag ){
                ToastUtils.show(getString(R.string.del_success));
            }else {
                ToastUtils.show(getString(R.string.set_success));
            }
            delFlag = false;
            // Any successful delete or update closes the screen, which is how a save made by
            // backOrSave ends.
            finish();
        }
    }

}
