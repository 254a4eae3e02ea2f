/*
 * Collects a name and phone number and sends one of two presenter requests, chosen by whether a
 * bindSno extra arrived in the launching Intent. With no bindSno it adds a contact for the
 * logged-in sno through addConnector. With one it calls bindWatch, and the hasAdmin extra decides
 * whether the watch phone and watch name fields are shown and required. Results come back through
 * the BaseMvpView callbacks: onSuccess acts only on status 0, while onError maps codes to toasts
 * or, in bind mode, updates the stored LoginInfo bind type, opens the next screen and finishes.
 * mBindSno and unbindFlag are state that both callbacks read to pick their branch.
 */
package com.garlara.blwatch.view.function.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garlara.blwatch.MainActivity;
import com.garlara.blwatch.R;
import com.garlara.blwatch.base.BaseMvpActivity;
import com.garlara.blwatch.model.bean.LoginInfo;
import com.garlara.blwatch.presenter.MvpCommonPresenter;
import com.garlara.blwatch.utils.ShareManager;
import com.garlara.blwatch.view.BaseMvpView;
import com.garlara.blwatch.view.account.activity.AddWatchActivity;
import com.garlara.blwatch.widget.ToolBar;
import com.garlara.blwatch.widget.dialog.TipDialog;
import com.garlara.code.http.BaseResponse;
import com.garlara.code.utils.ToastUtils;

public class AddNumActivity extends BaseMvpActivity<BaseMvpView, MvpCommonPresenter> implements BaseMvpView {

    @BindView(R.id.toolBar)
    ToolBar toolBar;
    @BindView(R.id.edName)
    EditText edName;
    @BindView(R.id.edPhone)
    EditText edPhone;
    @BindView(R.id.llPhone)
    LinearLayout llPhone;
    @BindView(R.id.btnSaves)
    Button btnSaves;
    @BindView(R.id.watchPhone)
    EditText watchPhone;
    @BindView(R.id.watchName)
    EditText watchName;
    @BindView(R.id.llWatchPhone)
    LinearLayout llWatchPhone;
    @BindView(R.id.llWatchName)
    LinearLayout llWatchName;
    /**
     * Slot index from the "position" extra, defaulting to 0. Both requests narrow it to a byte, so
     * a value outside -128..127 wraps, e.g. 200 is sent as -56.
     */
    private int mPos;
    private String mSno;
    /**
     * A non-null value selects bind mode for the layout, the validation and both callbacks.
     * onError resets it to null after it handles a bind result.
     */
    private String mBindSno = null;
    private String mAccount = null;
    /**
     * Set when a failed bind requests unbindWatch. mBindSno is null by then, so any later callback
     * runs the add-mode branch, and this flag keeps those add-mode toasts from showing.
     */
    private boolean unbindFlag = false;
    @BindView(R.id.ivTopBarLeft)
    ImageView ivTopBarLeft;
    @BindView(R.id.tvTopBarTitle)
    TextView tvTopBarTitle;
    @BindView(R.id.tvTopBarRight)
    TextView tvTopBarRight;
    @BindView(R.id.ivTopBarRight)
    ImageView ivTopBarRight;
    /**
     * Taken from the "hasAdmin" extra. When true, the bind request leaves out the watch phone and
     * watch name, and only the relation name is required.
     */
    private boolean mHasAdmin = false;

    /**
     * Launches with no extras, so the screen opens in add-contact mode with position 0 and an
     * empty name field.
     */
    public static void startAction(Context context) {
        Intent intent = new Intent(context, AddNumActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        toolBar.setTitle(getString(R.string.add_watch_friend))
                .setOnLeftImageListener(this::finish);

        mPos = getIntent().getIntExtra("position", 0);
        String mRelation = getIntent().getStringExtra("relation");
        mBindSno = getIntent().getStringExtra("bindSno");
        mHasAdmin = getIntent().getBooleanExtra("hasAdmin", false);
        edName.setText(mRelation);
        // With no stored LoginInfo, mSno and mAccount stay null.
        LoginInfo logininfo = ShareManager.getLoginInfo();
        if (logininfo != null) {
            mSno = logininfo.getSno();
            mAccount = logininfo.getAccount();
        }
        // Bind mode hides the contact phone row. The watch phone and watch name rows appear only
        // when no admin exists yet.
        if (mBindSno != null) {
            toolBar.setTitle(getString(R.string.bind_watch));
            llPhone.setVisibility(View.GONE);
            if (!mHasAdmin) {
                llWatchPhone.setVisibility(View.VISIBLE);
                llWatchName.setVisibility(View.VISIBLE);
            }
        }

    }

    @Override
    protected int getRootLayoutId() {
        return R.layout.activity_add_num;
    }

    @NonNull
    @Override
    public MvpCommonPresenter createPresenter() {
        return new MvpCommonPresenter();
    }


    /**
     * Checks the trimmed input and sends one presenter request. Any empty required field shows the
     * same toast and sends nothing.
     */
    @OnClick(R.id.btnSaves)
    public void onViewClicked() {
        if (mBindSno != null) {
            String watchphone = watchPhone.getText().toString().trim();
            String watchname = watchName.getText().toString().trim();
            String mName = edName.getText().toString().trim();
            // Without an admin, all three fields are required; with one, only the relation name
            // is.
            if (!mHasAdmin) {
                if (TextUtils.isEmpty(watchphone) || TextUtils.isEmpty(watchname) || TextUtils.isEmpty(mName)) {
                    ToastUtils.show(getString(R.string.any_item_cannot_be_null));
                    return;
                }
            } else {
                if (TextUtils.isEmpty(mName)) {
                    ToastUtils.show(getString(R.string.any_item_cannot_be_null));
                    return;
                }
            }


            if (!mHasAdmin) {
                getPresenter().bindWatch(mBindSno, watchPhone.getText().toString().trim(),
                        watchName.getText().toString().trim(),
                        (byte) mPos, mName);
            } else {
                // An admin is already present, so the watch phone and watch name are sent as null.
                getPresenter().bindWatch(mBindSno, null, null, (byte) mPos, mName);
            }

        } else {

            String phone = edPhone.getText().toString().trim();
            String mName = edName.getText().toString().trim();
            if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(mName)) {
                ToastUtils.show(getString(R.string.any_item_cannot_be_null));
                return;
            }
            // The two literal 0 bytes are always sent as given; mPos is the only value here that
            // comes from the launching Intent.
            getPresenter().addConnector(mSno, (byte) 0, (byte) mPos, (byte) 0, phone, mName);
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void dismissLoading() {

    }

    /**
     * Codes 602 and 205 get their own toasts in either mode and leave the screen open.
     */
    @Override
    public void onError(int errorCode) {
        if (errorCode == 602) {
            ToastUtils.show(getString(R.string.device_offline));
            return;
        }
        if (errorCode == 205) {
            ToastUtils.show(getString(R.string.contacts_full));
            return;
        }
        // Bind mode treats code 1 as a bind success: it saves bind type 1 and opens MainActivity.
        // Any other code saves bind type 2, requests an unbind and opens AddWatchActivity. Both
        // paths clear mBindSno and finish.
        if (mBindSno != null) {
            if (errorCode == 1) {
                TipDialog.show(getString(R.string.bind_success), getSupportFragmentManager());
                LoginInfo logininfo = ShareManager.getLoginInfo();
                logininfo.setBindType(1);
                ShareManager.saveLoginInfo(logininfo);
                MainActivity.startAction(this, false);

            } else {
                ToastUtils.show(getString(R.string.bind_fail));
                unbindFlag = true;
                LoginInfo logininfo = ShareManager.getLoginInfo();
                logininfo.setBindType(2);
                ShareManager.saveLoginInfo(logininfo);
                getPresenter().unbindWatch(mBindSno);
                AddWatchActivity.startAction(this);
            }
            mBindSno = null;
            finish();
        } else {
            // In add mode, code 204 gets its own toast. Any other code shows the add-failure toast
            // unless unbindFlag is set.
            if (errorCode == 204) {
                ToastUtils.show(getString(R.string.number_repeat));
                return;
            }

            if (!unbindFlag) {
                ToastUtils.show(getString(R.string.add_fail));
            }
        }


    }

    @Override
    public void onSuccess(BaseResponse response) {

        int resultStatus = response.getStatus();

        // Any nonzero status is ignored, and the screen stays open.
        if (resultStatus == 0) {
            // A bind request that succeeds saves bind type 0, shows the apply-for hint and moves
            // to MainActivity. An add that succeeds toasts and finishes, unless unbindFlag is set.
            if (mBindSno != null) {
                LoginInfo logininfo = ShareManager.getLoginInfo();
                logininfo.setBindType(0);
                ShareManager.saveLoginInfo(logininfo);
                TipDialog.show(getString(R.string.apply_for_hint_content), getSupportFragmentManager());
                MainActivity.startAction(this, false);
                finish();
            } else {
                if (!unbindFlag) {
                    ToastUtils.show(getString(R.string.add_success));
                    finish();
                }
            }
        }


    }
}
