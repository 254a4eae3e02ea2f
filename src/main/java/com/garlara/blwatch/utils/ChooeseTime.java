/*
 * Shows a dialog that picks an hour and minute, preset to the current time. On a button tap it
 * hands the choice to the listener, or reports a cancel. The dialog never dismisses itself; the
 * listener receives the dialog so that it can do so.
 */
package com.garlara.blwatch.utils;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.NumberPicker;

import com.garlara.blwatch.R;

import java.util.Calendar;
import java.util.Locale;

/**
 * 功能：选择时间（24 小时制，时、分）的对话框，初始为当前时间
 */
public class ChooeseTime extends Dialog {

    /**
     * Must be set before either button is tapped, since the click handlers call it without a null
     * check.
     */
    private OnSelectedListener mOnSelectedListener;

    public ChooeseTime(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_chooese_time);

        // Pads each wheel value to two digits, so 7 is shown as "07".
        NumberPicker.Formatter twoDigits = value -> String.format(Locale.US, "%02d", value);
        // Read once in onCreate, so the preset is the time the dialog was first created, not the
        // time it is shown again.
        Calendar now = Calendar.getInstance();

        NumberPicker npHour = findViewById(R.id.npChooseHour);
        npHour.setMinValue(0);
        npHour.setMaxValue(23);
        npHour.setFormatter(twoDigits);
        npHour.setValue(now.get(Calendar.HOUR_OF_DAY));

        NumberPicker npMinute = findViewById(R.id.npChooseMinute);
        npMinute.setMinValue(0);
        npMinute.setMaxValue(59);
        npMinute.setFormatter(twoDigits);
        npMinute.setValue(now.get(Calendar.MINUTE));

        // Formats the values the same way as the wheels, so hour 9 and minute 5 arrive as "09" and
        // "05".
        findViewById(R.id.btnChooseOk).setOnClickListener(v -> mOnSelectedListener.ok(this,
                String.format(Locale.US, "%02d", npHour.getValue()),
                String.format(Locale.US, "%02d", npMinute.getValue())));
        findViewById(R.id.btnChooseCancel).setOnClickListener(v -> mOnSelectedListener.cancel(this));
    }

    public void setOnSelectedListener(OnSelectedListener onSelectedListener) {
        mOnSelectedListener = onSelectedListener;
    }

    public interface OnSelectedListener {
        /**
         * @param hour   two digits, "00" to "23"
         * @param minute two digits, "00" to "59"
         */
        void ok(ChooeseTime dialog, String hour, String minute);

        void cancel(ChooeseTime dialog);
    }
}
