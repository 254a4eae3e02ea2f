/*
 * Edits a set of school times (morning in and out, afternoon in and out, a back time) and a
 * repeat-week string, then sends them all through the presenter. onCreate reads the device number
 * from the stored login info and fills the fields from an optional "goShcool" extra. Each time row
 * opens a ChooeseTime picker, and the week row opens FunctionWeeksActivity, whose result comes
 * back in onActivityResult. mWeek is shared by onCreate, onActivityResult and the save click. The
 * save result arrives in onSuccess or onError, which show a message and close the screen only on
 * status 0.
 */
package com.garlara.blwatch.view.function.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garlara.blwatch.R;
import com.garlara.blwatch.base.BaseMvpActivity;
import com.garlara.blwatch.model.bean.GoShcoolInfo;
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

public class FunctionBBActivity extends BaseMvpActivity<BaseMvpView, MvpCommonPresenter> implements BaseMvpView {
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
    @BindView(R.id.tvInAm)
    TextView tvInAm;
    @BindView(R.id.tvOutAm)
    TextView tvOutAm;
    @BindView(R.id.tvInPm)
    TextView tvInPm;
    @BindView(R.id.tvOutPm)
    TextView tvOutPm;
    @BindView(R.id.tvWeek)
    TextView tvWeek;
    @BindView(R.id.tvMoreTime)
    TextView tvMoreTime;
    @BindView(R.id.tvAmTime)
    TextView tvAmTime;
    @BindView(R.id.tvPmTime)
    TextView tvPmTime;

    /**
     * Device number from the stored login info. It stays null when no login info is stored and is
     * passed to the presenter as it is.
     */
    private String mSno;
    /**
     * Repeat-week string, set from the extra or from the week picker's result. It is sent to the
     * picker as "weekstr", and saving is refused while it is null.
     */
    private String mWeek;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LoginInfo logininfo = ShareManager.getLoginInfo();
        if (logininfo != null) {
            mSno = logininfo.getSno();
        }
        // The extra may be absent. Then the fields keep their layout text and mWeek stays null, so
        // saving is blocked until a week is picked.
        GoShcoolInfo.DataBean goShcoolInfo = (GoShcoolInfo.DataBean) getIntent().getSerializableExtra("goShcool");
        tvTopBarTitle.setText(getString(R.string.school_set_time_title));
        tvTopBarRight.setText(getString(R.string.save));
        tvTopBarRight.setVisibility(View.VISIBLE);
        if (goShcoolInfo != null) {
            tvInAm.setText(goShcoolInfo.getInAm());
            tvOutAm.setText(goShcoolInfo.getOutAm());
            tvInPm.setText(goShcoolInfo.getInPm());
            tvOutPm.setText(goShcoolInfo.getOutPm());
            tvMoreTime.setText(goShcoolInfo.getBackTime());
            mWeek = goShcoolInfo.getRepeat();
            tvWeek.setText(Utils.getWeekStr(this, mWeek));
        }
        // Each summary joins the in and out texts with a dash, so "07:30" and "11:45" give
        // "07:30-11:45". timeDialog's ok rebuilds both summaries in the same way.
        tvAmTime.setText(String.format(Locale.US, "%s-%s", tvInAm.getText().toString().trim(), tvOutAm.getText().toString().trim()));
        tvPmTime.setText(String.format(Locale.US, "%s-%s", tvInPm.getText().toString().trim(), tvOutPm.getText().toString().trim()));
    }

    @NonNull
    @Override
    public MvpCommonPresenter createPresenter() {
        return new MvpCommonPresenter();
    }

    @Override
    protected int getRootLayoutId() {
        return R.layout.activity_goschool;
    }

    /**
     * Opens a ChooeseTime picker for the given field. On ok, hour "08" and minute "05" become
     * "08:05" in that field, and both summaries are rebuilt because the field may be one of the
     * four in or out times. For tvMoreTime they come out unchanged. Cancel only dismisses the
     * picker.
     */
    private void timeDialog(final TextView textView) {
        final ChooeseTime dtpd = new ChooeseTime(this, R.style.dialog1);
        dtpd.setOnSelectedListener(new ChooeseTime.OnSelectedListener() {
            @Override
            public void ok(ChooeseTime dialog, String hour, String minute) {
                textView.setText(String.format(Locale.US, "%s:%s", hour, minute));
                tvAmTime.setText(String.format(Locale.US, "%s-%s", tvInAm.getText().toString().trim(), tvOutAm.getText().toString().trim()));
                tvPmTime.setText(String.format(Locale.US, "%s-%s", tvInPm.getText().toString().trim(), tvOutPm.getText().toString().trim()));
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
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result with request code 3 and result code 150 replaces the week. Any other
        // result is ignored. The 3 must stay equal to the request code used when starting the
        // picker.
        if (requestCode == 3 && resultCode == 150) {
            mWeek = data.getStringExtra("week");
            tvWeek.setText(Utils.getWeekStr(this, mWeek));
        }
    }

    /**
     * Title, right icon and toolbar clicks are bound but have no case below, so they do nothing.
     */
    @OnClick({R.id.ivTopBarLeft, R.id.tvTopBarTitle, R.id.tvTopBarRight, R.id.ivTopBarRight, R.id.toolBar, R.id.llInAm, R.id.llInPm, R.id.llOutAm, R.id.llOutPm, R.id.llMoreTime, R.id.llWeek})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivTopBarLeft:
                finish();
                break;
            case R.id.llInAm:
                timeDialog(tvInAm);
                break;
            case R.id.llOutAm:
                timeDialog(tvOutAm);
                break;
            case R.id.llInPm:
                timeDialog(tvInPm);
                break;
            case R.id.llOutPm:
                timeDialog(tvOutPm);
                break;
            case R.id.llMoreTime:
                timeDialog(tvMoreTime);
                break;
            case R.id.llWeek:
                Intent intent = new Intent(this, FunctionWeeksActivity.class);
                // Request code 3 is the value onActivityResult checks for. Changing one without
                // the other drops the picked week.
                intent.putExtra("type", 3);
                intent.putExtra("weekstr", mWeek);
                startActivityForResult(intent, 3);
                break;
            case R.id.tvTopBarRight:
                final String inAm = tvInAm.getText().toString().trim();
                final String inPm = tvInPm.getText().toString().trim();
                final String outAm = tvOutAm.getText().toString().trim();
                final String outPm = tvOutPm.getText().toString().trim();
                final String backTime = tvMoreTime.getText().toString().trim();
                // Only the week is checked. Empty time fields are sent as empty strings.
                if (mWeek == null) {
                    ToastUtils.show(getString(R.string.any_item_cannot_be_null));
                    return;
                }
                getPresenter().updSchoolProTime(mSno, inAm, outAm, inPm, outPm, backTime, mWeek);
                break;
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
        // Code 602 shows the device-offline message, and any other code shows the generic failure.
        // The screen stays open either way.
        if (errorCode == 602) {
            ToastUtils.show(getString(R.string.device_offline));
        } else {
            ToastUtils.show(getString(R.string.set_fail));
        }
    }

    @Override
    public void onSuccess(BaseResponse response) {
        // Status 0 closes the screen. Any other status shows the failure message and keeps the
        // edits on screen.
        if (response.getStatus() == 0) {
            ToastUtils.show(getString(R.string.set_success));
            finish();
        } else {
            ToastUtils.show(getString(R.string.set_fail));
        }
    }
}
