/*
 * Edits one forbidden period: a name, a morning start and end, an afternoon start and end, and a
 * repeat-week string. All of them are filled from intent extras along with an action and an id.
 * Save sends every field through updClassForbid, and the toolbar's right text sends
 * postDelClassForbid for the same id. The name is changed in a dialog, the times through
 * ChooeseTime pickers and the week through FunctionWeeksActivity. The week comes back in
 * onActivityResult. Replies to both save and delete reach the same onSuccess and onError.
 */
package com.garlara.blwatch.view.function.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garlara.blwatch.R;
import com.garlara.blwatch.base.BaseMvpActivity;
import com.garlara.blwatch.model.bean.LoginInfo;
import com.garlara.blwatch.presenter.MvpCommonPresenter;
import com.garlara.blwatch.utils.ChooeseTime;
import com.garlara.blwatch.utils.ShareManager;
import com.garlara.blwatch.utils.Utils;
import com.garlara.blwatch.view.BaseMvpView;
import com.garlara.blwatch.widget.ToolBar;
import com.garlara.code.http.BaseResponse;
import com.garlara.code.utils.ToastUtils;

import java.util.Locale;

/**
 * @类描述：     添加禁用时间段和修改禁用时间段的界面
 */
public class FunctionCCActivity extends BaseMvpActivity<BaseMvpView, MvpCommonPresenter> implements BaseMvpView {
    @BindView(R.id.toolBar)
    ToolBar toolBar;
    @BindView(R.id.tvNotTime)
    TextView tvNotTime;
    @BindView(R.id.tvAmStartTime)
    TextView tvAmStartTime;
    @BindView(R.id.tvAmEndTime)
    TextView tvAmEndTime;
    @BindView(R.id.tvPmStartTime)
    TextView tvPmStartTime;
    @BindView(R.id.tvPmEndTime)
    TextView tvPmEndTime;
    @BindView(R.id.tvWeek)
    TextView tvWeek;
    @BindView(R.id.btnSaves)
    Button btnSaves;

    /**
     * Narrowed from the int extra. It is 0 when the extra is absent, and values outside -128..127
     * wrap, so 256 becomes 0.
     */
    private byte mAction;
    private String mSno;
    /**
     * Row id used by both save and delete. It is 0 when the extra is absent.
     */
    private int mId;
    /**
     * Null when no "week" extra was sent. The week picker's result replaces it.
     */
    private String mWeek;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mAction = (byte) getIntent().getIntExtra("action", 0);
        mId = getIntent().getIntExtra("id", 0);
        final String startAm = getIntent().getStringExtra("startAm");
        final String endAm = getIntent().getStringExtra("endAm");
        final String startPm = getIntent().getStringExtra("startPm");
        final String endPm = getIntent().getStringExtra("endPm");
        final String name = getIntent().getStringExtra("name");
        mWeek = getIntent().getStringExtra("week");

        LoginInfo logininfo = ShareManager.getLoginInfo();
        if (logininfo != null) {
            mSno = logininfo.getSno();
        }
        // Delete is sent at once, with no confirmation. Its reply goes to onSuccess, so a status-0
        // delete closes the screen like a save does.
        toolBar.setTitle(getString(R.string.disabled_detail))
                .setOnLeftImageListener(this::finish)
                .setOnRightTextListener(getString(R.string.del), () -> {
                    getPresenter().postDelClassForbid(mSno, mId);
                });
        // A missing extra gives null here, which the TextView shows as empty.
        tvAmStartTime.setText(startAm);
        tvAmEndTime.setText(endAm);
        tvPmEndTime.setText(endPm);
        tvPmStartTime.setText(startPm);
        tvNotTime.setText(name);
        tvWeek.setText(Utils.getWeekStr(this, mWeek));
    }

    @NonNull
    @Override
    public MvpCommonPresenter createPresenter() {
        return new MvpCommonPresenter();
    }

    @Override
    protected int getRootLayoutId() {
        return R.layout.activity_function_cc;
    }

    @OnClick({R.id.btnSaves, R.id.llName, R.id.llAmStartTime, R.id.llAmEndTime, R.id.llPmStartTime, R.id.llPmEndTime, R.id.llWeek})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnSaves:
                final String name = tvNotTime.getText().toString().trim();
                final String startAm = tvAmStartTime.getText().toString().trim();
                final String endAm = tvAmEndTime.getText().toString().trim();
                final String startPm = tvPmStartTime.getText().toString().trim();
                final String endPm = tvPmEndTime.getText().toString().trim();

                // Every field is sent as displayed, together with mAction and mWeek. Nothing is
                // checked here, so empty strings or a null week reach the presenter unchanged.
                getPresenter().updClassForbid(mSno, mId, mAction, name, startAm, endAm, startPm, endPm, mWeek);
                break;
            case R.id.llName:
                // The name dialog writes the text into tvNotTime without trimming when confirmed.
                // The close icon discards it. Save trims the name later.
                final AlertDialog.Builder builder = new AlertDialog.Builder(this);
                final LayoutInflater lf = LayoutInflater.from(this);
                final View dialogView = lf.inflate(R.layout.f_dialog, null);
                final AlertDialog alertDialog = builder.setView(dialogView).create();
                final EditText edName = dialogView.findViewById(R.id.edSetName);
                final ImageView ivClose = dialogView.findViewById(R.id.ivClose);
                final Button btnComfirm = dialogView.findViewById(R.id.btnConfirm);
                ivClose.setOnClickListener(v -> alertDialog.dismiss());
                btnComfirm.setOnClickListener(v -> {
                    final String edSetName = edName.getText().toString();
                    tvNotTime.setText(edSetName);
                    alertDialog.dismiss();
                });
                alertDialog.show();
                break;
            case R.id.llAmStartTime:
                timeDialog(tvAmStartTime);
                break;
            case R.id.llAmEndTime:
                timeDialog(tvAmEndTime);
                break;
            case R.id.llPmStartTime:
                timeDialog(tvPmStartTime);
                break;
            case R.id.llPmEndTime:
                timeDialog(tvPmEndTime);
                break;
            case R.id.llWeek:
                Intent intent = new Intent(this, FunctionWeeksActivity.class);
                // Request code 1 pairs with the check in onActivityResult. Changing one without
                // the other drops the picked week.
                intent.putExtra("type", 1);
                intent.putExtra("weekstr", mWeek);
                startActivityForResult(intent, 1);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 with result code 130 replaces the week. Other results are ignored.
        if (requestCode == 1 && resultCode == 130) {
            mWeek = data.getStringExtra("week");
            tvWeek.setText(Utils.getWeekStr(this, mWeek));
        }
    }

    /**
     * Writes the picked hour and minute as "hh:mm" into the given field, for example "13" and "00"
     * give "13:00". Unlike FunctionBBActivity's picker, it rebuilds no summary.
     */
    private void timeDialog(final TextView textView) {
        final ChooeseTime dtpd = new ChooeseTime(this, R.style.dialog1);
        dtpd.setOnSelectedListener(new ChooeseTime.OnSelectedListener() {
            @Override
            public void ok(ChooeseTime dialog, String hour, String minute) {
                textView.setText(String.format(Locale.US, "%s:%s", hour, minute));
                dialog.dismiss();
            }

            @Override
            public void cancel(ChooeseTime dialog) {
                dialog.dismiss();
            }
        });
        dtpd.show();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void dismissLoading() {

    }

    @Override
    public void onError(int errorCode) {
        // Code 602 shows the device-offline message, and any other code shows the generic failure.
        // The screen stays open.
        if (errorCode == 602) {
            ToastUtils.show(getString(R.string.device_offline));
        } else {
            ToastUtils.show(getString(R.string.set_fail));
        }
    }

    @Override
    public void onSuccess(BaseResponse response) {
        // Only status 0 closes the screen. Otherwise it fails as onError does and stays open for
        // another try.
        if (response.getStatus() == 0) {
            ToastUtils.show(getString(R.string.set_success));
            finish();
        } else {
            onError(response.getStatus());
        }
    }
}
