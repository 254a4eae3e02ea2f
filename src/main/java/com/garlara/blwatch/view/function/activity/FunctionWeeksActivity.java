/*
 * Weekday picker screen: it reads seven '0'/'1' characters, Monday first, from the "weekstr" extra
 * into seven check boxes, and on done writes the boxes back in the same order under "week". The
 * result code comes from the "type" extra, so each calling screen can tell its own reply apart.
 * Leaving by the toolbar's left image finishes without setting a result.
 */
package com.garlara.blwatch.view.function.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.CheckBox;

import butterknife.BindView;

import com.garlara.blwatch.R;
import com.garlara.blwatch.base.BaseCommonActivity;
import com.garlara.blwatch.widget.ToolBar;
import com.garlara.code.utils.ToastUtils;

/**
 * Weekday picker. The days travel as seven '0'/'1' characters from Monday to Sunday: read from
 * "weekstr", returned under "week" with the result code that the caller's "type" expects.
 */
public class FunctionWeeksActivity extends BaseCommonActivity {

    @BindView(R.id.toolBar)
    ToolBar toolBar;
    @BindView(R.id.checkboxMon)
    CheckBox checkboxMon;
    @BindView(R.id.checkboxTue)
    CheckBox checkboxTue;
    @BindView(R.id.checkboxWed)
    CheckBox checkboxWed;
    @BindView(R.id.checkboxThu)
    CheckBox checkboxThu;
    @BindView(R.id.checkboxFri)
    CheckBox checkboxFri;
    @BindView(R.id.checkboxSat)
    CheckBox checkboxSat;
    @BindView(R.id.checkboxSun)
    CheckBox checkboxSun;

    /**
     * Index i matches character i of the week string, Monday at 0 and Sunday at 6; reading and
     * writing both depend on this order.
     */
    private CheckBox[] mDays;
    /**
     * Read once in onCreate; 0 when the caller sent no "type".
     */
    private int mType;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_function_weeks;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing "type" gives 0, so done then answers with result code 120.
        mType = getIntent().getIntExtra("type", 0);
        String week = getIntent().getStringExtra("weekstr");
        // The box fields must be bound by the time super.onCreate returns, because the array takes
        // their current values and the loop below calls methods on them.
        mDays = new CheckBox[]{checkboxMon, checkboxTue, checkboxWed, checkboxThu, checkboxFri, checkboxSat, checkboxSun};
        // With no "weekstr" the boxes keep the state the layout gives them.
        if (week != null) {
            // Bounded by both lengths: "101" sets only Monday to Wednesday, and characters past
            // the seventh are ignored.
            for (int i = 0; i < mDays.length && i < week.length(); i++) {
                // Any character other than '1' unchecks the day.
                mDays[i].setChecked(week.charAt(i) == '1');
            }
        }
        // The left image finishes without calling setResult, so the caller receives
        // RESULT_CANCELED and no "week".
        toolBar.setTitle(getString(R.string.week_repeat))
                .setOnLeftImageListener(this::finish)
                .setOnRightTextListener(getString(R.string.done), this::done);
    }

    private void done() {
        // Builds the reply in box order, for example Monday and Friday checked gives "1000100".
        StringBuilder week = new StringBuilder();
        for (CheckBox day : mDays) {
            week.append(day.isChecked() ? '1' : '0');
        }
        // With no day checked a toast is shown and the screen stays open, so a reply always has at
        // least one '1'.
        if (week.indexOf("1") < 0) {
            ToastUtils.show(getString(R.string.any_item_cannot_be_null));
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("week", week.toString());
        setResult(resultCode(mType), intent);
        finish();
    }

    /**
     * The codes the callers match: type 1 (FunctionCCActivity) 130, type 2 (FunctionCCBActivity)
     * 140, type 3 (FunctionBBActivity) 150.
     */
    private static int resultCode(int type) {
        // Steps of ten per type; for example type 2 gives 120 + 20 = 140.
        return 120 + 10 * type;
    }
}
