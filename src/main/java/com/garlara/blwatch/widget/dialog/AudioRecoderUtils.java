/*
 * Records microphone audio to an AAC file and reports loudness while recording. startRecord sets
 * up a MediaRecorder and starts a loop on a Handler that reads the peak amplitude every SPACE
 * milliseconds and passes a decibel value to the listener. stopRecord ends that loop, releases the
 * recorder and returns the elapsed milliseconds. The recording flag and the recorder field are
 * shared state: the loop keeps running only while the recorder is non-null.
 */
package com.garlara.blwatch.widget.dialog;

import android.media.MediaRecorder;
import android.os.Handler;

import java.io.IOException;

import timber.log.Timber;

public class AudioRecoderUtils {

    //录音器
    private MediaRecorder mMediaRecorder;

    /**
     * 1000 * 60 * 10 = 600000 ms, a ten-minute cap passed to setMaxDuration.
     */
    public static final int MAX_LENGTH = 1000 * 60 * 10;//最大录音时长1000*60*10;

    private long startTime;
    private long endTime;
    private boolean recording = false;

    /**
     * The no-argument Handler is bound to the Looper of the thread that creates this object, so
     * the polling runs on that thread.
     */
    private final Handler mHandler = new Handler();

    /**
     * With a divisor of 1, ratio equals the raw peak amplitude.
     */
    private int BASE = 1;
    private int SPACE = 100;// 间隔取样时间

    private OnAudioStatusUpdateListener audioStatusUpdateListener;

    /**
     * 开始录音 使用aac格式
     *
     * @param filePath 录音文件路径
     */
    public void startRecord(String filePath) {
        // A second start while recording is ignored, so the running recorder is not replaced.
        if (recording) return;
        mMediaRecorder = new MediaRecorder();
        mMediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        mMediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS);
        mMediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        //'.aac'这个扩展名带上
        mMediaRecorder.setOutputFile(filePath);
        mMediaRecorder.setMaxDuration(MAX_LENGTH);

        // On IOException the recorder is released, recording stays false and no level polling
        // starts, so a later stopRecord returns 0.
        try {
            mMediaRecorder.prepare();
            mMediaRecorder.start();
            /**
             * 获取开始时间*
             */
            startTime = System.currentTimeMillis();
            recording = true;
            // The first reading is taken at once; each later one is scheduled by updateMicStatus
            // itself.
            updateMicStatus();
        } catch (IOException e) {
            Timber.i("call startAmr(File mRecAudioFile) failed!" + e.getMessage());
            mMediaRecorder.release();
            mMediaRecorder = null;
        }

    }

    /**
     * 停止录音
     */
    public long stopRecord() {
        // A RuntimeException from stop or release is logged and 0 is returned in place of the
        // duration.
        try {
            long recordTime = 0;
            if (recording) {
                /**获取结束录音的时间*/
                endTime = System.currentTimeMillis();
                recording = false;
                // Cancels the pending poll first so no reading is scheduled against a recorder
                // that is about to be released.
                mHandler.removeCallbacks(mUpdateMicStatusTimer);
                // stop throws when it comes too soon after start; the recorder is released anyway.
                try {
                    mMediaRecorder.stop();
                } finally {
                    mMediaRecorder.reset();
                    mMediaRecorder.release();
                    mMediaRecorder = null;
                }
                Timber.i("recordTime:" + (endTime - startTime));
                // For example, a start at 10000 ms and a stop at 13500 ms return 3500.
                recordTime = endTime - startTime;
            }
            return recordTime;
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        return 0;
    }


    /**
     * 判断是否正在录制
     *
     * @return 录制状态
     */
    public boolean isRecord() {
        return recording;
    }

    /**
     * 设置录音过程中的音量回调监听器
     *
     * @param audioStatusUpdateListener
     */
    public void setOnAudioStatusUpdateListener(OnAudioStatusUpdateListener audioStatusUpdateListener) {
        this.audioStatusUpdateListener = audioStatusUpdateListener;
    }

    private Runnable mUpdateMicStatusTimer = this::updateMicStatus;

    /**
     * 更新语音状态：获取分贝值
     */
    private void updateMicStatus() {
        // Once stopRecord or a failed start nulls the recorder, this check ends the loop.
        if (mMediaRecorder != null) {
            double ratio = (double) mMediaRecorder.getMaxAmplitude() / BASE;
            double db = 0;// 分贝
            if (ratio > 1) {
                // For example, a peak amplitude of 1000 gives 20 * log10(1000) = 60 dB. A peak of
                // 0 or 1 gives no callback, but polling still goes on.
                db = 20 * Math.log10(ratio);
                if (null != audioStatusUpdateListener) {
                    audioStatusUpdateListener.onUpdate(db);
                }
            }
            // Reschedules itself every SPACE = 100 ms while the recorder exists.
            mHandler.postDelayed(mUpdateMicStatusTimer, SPACE);
        }

    }

    /**
     * 录音音量回调监听器
     */
    public interface OnAudioStatusUpdateListener {
        void onUpdate(double db);
    }
}
