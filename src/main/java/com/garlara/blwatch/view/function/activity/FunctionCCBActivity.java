/*
 * Builds one new time rule and sends it to the presenter. The user picks the morning and afternoon
 * start and end times through ChooeseTime dialogs, can rename the entry through a text dialog, and
 * picks weekdays in FunctionWeeksActivity, whose answer comes back through onActivityResult. The
 * save button reads every value back from the on-screen TextViews and calls addClassForbid. The
 * presenter then answers through onSuccess or onError. Saving is refused until a weekday result
 * has arrived.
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

public class FunctionCCBActivity extends BaseMvpActivity<BaseMvpView, MvpCommonPresenter> implements BaseMvpView {

    @BindView(R.id.toolBar)
    ToolBar toolBar;
    @BindView(R.id.tvNotTime)
    TextView tvNotTime;
    @BindView(R.id.btnSaves)
    Button btnSaves;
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

    /**
     * Sno of the logged-in user; it stays null when no login info is stored and is then passed to
     * the presenter as null.
     */
    private String mSno;
    /**
     * Set only by a matching result from the weekday picker, and save refuses to send while it is
     * still null.
     */
    private String mWeek;

    @Override
    protected int getRootLayoutId() {
        return R.layout.activity_function_ccb;
    }

    @NonNull
    @Override
    public MvpCommonPresenter createPresenter() {
        return new MvpCommonPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        LoginInfo login = ShareManager.getLoginInfo();
        if (login != null) {
            mSno = login.getSno();
        }
        Intent intent = getIntent();
        // A missing extra counts as 0, so the default label gets number 1. With "forbid_size" = 2
        // the label gets String.valueOf(3), that is "3".
        int haveForbidSize = intent.getIntExtra("forbid_size", 0);
        toolBar.setTitle(getString(R.string.add_forbidden_time)).setOnLeftImageListener(this::finish);
        tvNotTime.setText(String.format(Locale.US, getString(R.string.format_disabled_time), String.valueOf(haveForbidSize + 1)));


    }

    /**
     * Opens a time picker whose OK writes "hour:minute" into the given TextView. That TextView is
     * the only place the chosen time is kept, and save reads it from there later. Hour and minute
     * are joined exactly as the dialog passes them, with no padding or checking here.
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

    @OnClick({R.id.btnSaves, R.id.llAmStartTime, R.id.llAmEndTime, R.id.llPmStartTime, R.id.llPmEndTime, R.id.llWeek, R.id.llName})
    public void onViewClicked(View view) {
        switch (view.getId()) {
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
                // Request code 2 is the value onActivityResult tests for, so the two must be
                // changed together.
                Intent intent = new Intent(this, FunctionWeeksActivity.class);
                intent.putExtra("type", 2);
                startActivityForResult(intent, 2);
                break;
            case R.id.llName:
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                LayoutInflater lf = LayoutInflater.from(this);
                View dialogView = lf.inflate(R.layout.f_dialog, null);
                final AlertDialog alertDialog = builder.setView(dialogView).create();
                final EditText edName = dialogView.findViewById(R.id.edSetName);
                ImageView ivClose = dialogView.findViewById(R.id.ivClose);
                Button btnComfirm = dialogView.findViewById(R.id.btnConfirm);
                ivClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alertDialog.dismiss();
                    }
                });
                // Any text, even an empty one, replaces the default label in tvNotTime, which save
                // then sends trimmed as the name.
                btnComfirm.setOnClickListener(v -> {
                    String edSetName = edName.getText().toString();
                    tvNotTime.setText(edSetName);
                    alertDialog.dismiss();
                });
                alertDialog.show();
                break;
            case R.id.btnSaves:
                // Only mWeek is checked before sending. Name and time texts go to the presenter
                // trimmed but otherwise as displayed, even if empty.
                String name = tvNotTime.getText().toString().trim();
                String startAm = tvAmStartTime.getText().toString().trim();
                String endAm = tvAmEndTime.getText().toString().trim();
                String startPm = tvPmStartTime.getText().toString().trim();
                String endPm = tvPmEndTime.getText().toString().trim();
                if (mWeek != null) {
                    getPresenter().addClassForbid(mSno, name, startAm, endAm, startPm, endPm, mWeek);
                } else {
                    ToastUtils.show(getString(R.string.any_item_cannot_be_null));
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both request code 2 and result code 140 must match. Any other result, such as backing
        // out of the picker, leaves the earlier weekday choice and its label unchanged.
        if (requestCode == 2 && resultCode == 140) {
            mWeek = data.getStringExtra("week");
            tvWeek.setText(Utils.getWeekStr(this, mWeek));
        }

    }

    /**
     * The loading callbacks do nothing, so no progress is shown while the request runs.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void dismissLoading() {

    }

    /**
     * Error 602 shows the device-offline message and every other code shows a generic failure. The
     * screen stays open either way, with the entered values kept, so the user can save again.
     */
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
        // Status 0 shows success and closes the screen. Any other status fails as onError does.
        if (response.getStatus() == 0) {
            ToastUtils.show(getString(R.string.set_success));
            finish();
        } else {
            onError(response.getStatus());
        }

    }
}
