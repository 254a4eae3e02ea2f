package com.garlara.blwatch.view.function.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garlara.blwatch.R;
import com.garlara.blwatch.base.BaseCommonActivity;
import com.garlara.blwatch.widget.ToolBar;

/**
 * Screen-timeout picker. Six checkboxes act as one single-choice group for 5, 10, 15, 20, 30 or 60
 * seconds. Done returns the choice to the caller with result code 140.
 */
public class FunctionMoreAABctivity extends BaseCommonActivity {

    @BindView(R.id.ivTopBarLeft)
    ImageView ivTopBarLeft;
    @BindView(R.id.ivTopBarRight)
    ImageView ivTopBarRight;
    @BindView(R.id.toolBar)
    ToolBar toolBar;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvTopBarRight)
    TextView tvTopBarRight;
    @BindView(R.id.checkboxA)
    CheckBox checkboxA;
    @BindView(R.id.checkboxB)
    CheckBox checkboxB;
    @BindView(R.id.checkboxC)
    CheckBox checkboxC;
    @BindView(R.id.checkboxD)
    CheckBox checkboxD;
    @BindView(R.id.checkboxE)
    CheckBox checkboxE;
    @BindView(R.id.checkboxF)
    CheckBox checkboxF;
    @BindView(R.id.tvTopBarTitle)
    TextView tvTopBarTitle;

    private int screenTimer;

    @Override
    protected int getLayoutId() {
        return R.layout.item_for_light;

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any value outside the six options, such as 0 when the extra is missing, leaves every box
        // unchecked. screenTimer still carries that value back if Done is tapped.
        int screenTime= getIntent().getIntExtra("screenTime", 0);
        // Start from the current value so confirming without a new choice keeps it
        screenTimer = screenTime;
        if (screenTime == 5){
            checkboxA.setChecked(true);
        } else if (screenTime == 10) {
            checkboxB.setChecked(true);
        } else if (screenTime == 15) {
            checkboxC.setChecked(true);
        } else if (screenTime == 20) {
            checkboxD.setChecked(true);
        } else if (screenTime == 30) {
            checkboxE.setChecked(true);
        } else if (screenTime == 60) {
            checkboxF.setChecked(true);
        }
        toolBar.setTitle(getString(R.string.select_screen_timeout)).setOnLeftImageListener(() -> {
            finish();
        });
        tvTopBarRight.setText(getString(R.string.done));
        tvTopBarRight.setVisibility(View.VISIBLE);
        checkboxA.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // isPressed() limits this to user taps. The setChecked calls made by clear() and below
            // are ignored, so there is no cascade between boxes. Unchecking the selected box
            // leaves screenTimer unchanged.
            if (buttonView.isPressed()) {
                if (isChecked) {
                    // clear() also unchecks the tapped box, so it has to be checked again
                    // afterwards.
                    clear();
                    checkboxA.setChecked(true);
                    screenTimer =5;
                }
            }
        });
        checkboxB.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (buttonView.isPressed()) {
                if (isChecked) {
                    clear();
                    checkboxB.setChecked(true);
                    screenTimer =10;
                }
            }
        });
        checkboxC.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (buttonView.isPressed()) {
                if (isChecked) {
                    clear();
                    checkboxC.setChecked(true);
                    screenTimer =15;
                }
            }
        });
        checkboxD.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (buttonView.isPressed()) {
                if (isChecked) {
                    clear();
                    checkboxD.setChecked(true);
                    screenTimer =20;
                }
            }
        });
        checkboxE.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (buttonView.isPressed()) {
                if (isChecked) {
                    clear();
                    checkboxE.setChecked(true);
                    screenTimer =30;
                }
            }
        });
        checkboxF.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (buttonView.isPressed()) {
                if (isChecked) {
                    clear();
                    checkboxF.setChecked(true);
                    screenTimer =60;
                }
            }
        });
    }

    /**
     * Unchecks all six boxes. It fires their listeners, but those do nothing unless the box is
     * pressed and checked.
     */
    public void clear(){
        checkboxA.setChecked(false);
        checkboxB.setChecked(false);
        checkboxC.setChecked(false);
        checkboxD.setChecked(false);
        checkboxE.setChecked(false);
        checkboxF.setChecked(false);
    }


    @OnClick(R.id.tvTopBarRight)
    public void onViewClicked() {
        // The intent only carries the result back and is never started. The key "screenTimes" and
        // code 140 must match FunctionMoreAActivity.onActivityResult.
        Intent intent = new Intent(this, FunctionMoreAActivity.class);
        intent.putExtra("screenTimes",screenTimer);
        setResult(140,intent);
        finish();
    }
}
