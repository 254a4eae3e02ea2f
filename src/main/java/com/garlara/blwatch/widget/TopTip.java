package com.garlara.blwatch.widget;

import android.app.Activity;
import android.support.annotation.ColorRes;

import com.garlara.blwatch.R;
import com.tapadoo.alerter.Alerter;

public class TopTip {


    /**
     * time is the display time in milliseconds. color is a colour resource id, not an ARGB value.
     */
    public static void show(Activity activity, @ColorRes int color, String content, long time){
        Alerter.create(activity)
                .setBackgroundColorRes(color)
                .setDuration(time)
                .enableSwipeToDismiss()
                .setTitle(content)
                .show();

    }

    /**
     * 提示
     */
    public static void hint(Activity activity, String content){
        // Both presets show for 2000 ms, which is two seconds.
        show(activity, R.color.colorPrimary, content, 2000);
    }

    public static void warning(Activity activity, String content){
        show(activity, R.color.warning, content, 2000);
    }
}
