package com.garlara.blwatch.widget.dialog;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.garlara.blwatch.R;

import java.util.Locale;

/**
 * Popup shown while a voice clip records: the elapsed time and the input level. While it shows,
 * the screen behind takes the alpha set by setShowAlpha.
 */
public class AudioRecoderDialog extends PopupWindow {

    /**
     * Loudest level AudioRecoderUtils reports: 20 * log10(32767), the largest amplitude, is about 90 dB.
     */
    private static final int MAX_LEVEL = 90;

    private final Activity mActivity;
    private final TextView tvRecordTime;
    private final ProgressBar pbRecordLevel;
    private float mShowAlpha = 1f;

    public AudioRecoderDialog(Activity activity) {
        super(LayoutInflater.from(activity).inflate(R.layout.dialog_audio_recoder, null),
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mActivity = activity;
        View view = getContentView();
        tvRecordTime = view.findViewById(R.id.tvRecordTime);
        pbRecordLevel = view.findViewById(R.id.pbRecordLevel);
        pbRecordLevel.setMax(MAX_LEVEL);
    }

    public void setShowAlpha(float alpha) {
        mShowAlpha = alpha;
    }

    /**
     * Shows the input level in dB.
     */
    public void setLevel(int level) {
        pbRecordLevel.setProgress(level);
    }

    /**
     * Shows the elapsed recording time, given in milliseconds, as m:ss.
     */
    public void setTime(long time) {
        long seconds = time / 1000;
        tvRecordTime.setText(String.format(Locale.US, "%d:%02d", seconds / 60, seconds % 60));
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        setLevel(0);
        setTime(0);
        setWindowAlpha(mShowAlpha);
        super.showAtLocation(parent, gravity, x, y);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        setWindowAlpha(1f);
    }

    private void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams params = mActivity.getWindow().getAttributes();
        params.alpha = alpha;
        mActivity.getWindow().setAttributes(params);
    }
}
