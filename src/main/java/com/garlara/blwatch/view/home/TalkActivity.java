/*
 * Shows a voice-only chat screen, for a family group or a single contact, whose messages are
 * cached in a local database and refreshed from a server through TalkPresenter. On each resume the
 * stored log is read first, and that read then asks the server for newer messages. setData saves
 * them and reads the database again, so the list is filled from stored rows. Holding the send
 * button records an AAC file, which is uploaded and then sent as a message by its returned URL.
 * Tapping a message plays its audio with one reused MediaPlayer, while lastPlayPosition,
 * stopPlayAni and animation together make only the playing row animate.
 */
package com.garlara.blwatch.view.home;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;

import butterknife.BindView;
import butterknife.OnTouch;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lcodecore.tkrefreshlayout.Footer.SinaRefreshFooterView;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.garlara.blwatch.R;
import com.garlara.blwatch.adapter.TalkAdapter;
import com.garlara.blwatch.base.BaseLceRecyclerViewFragment;
import com.garlara.blwatch.database.DaoUtils;
import com.garlara.blwatch.database.entity.ChatLog;
import com.garlara.blwatch.model.bean.ChatLogList;
import com.garlara.blwatch.model.bean.ChatLogList.DataBean;
import com.garlara.blwatch.model.bean.LoginInfo;
import com.garlara.blwatch.presenter.TalkPresenter;
import com.garlara.blwatch.utils.ShareManager;
import com.garlara.blwatch.utils.Utils;
import com.garlara.blwatch.view.BaseTalkView;
import com.garlara.blwatch.widget.ToolBar;
import com.garlara.blwatch.widget.dialog.AudioRecoderDialog;
import com.garlara.blwatch.widget.dialog.AudioRecoderUtils;
import com.garlara.blwatch.widget.dialog.LoadingDialog;
import com.garlara.blwatch.widget.dialog.WarnDialog;
import com.garlara.code.http.BaseResponse;
import com.garlara.code.utils.ToastUtils;
import com.garlara.code.utils.ToolUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

/**
 * Acts as the view for TalkPresenter, receives recorder level updates and handles taps on child
 * views inside message rows.
 */
public class TalkActivity extends BaseLceRecyclerViewFragment<BaseQuickAdapter, TwinklingRefreshLayout, BaseResponse, BaseTalkView, TalkPresenter>
        implements BaseTalkView, AudioRecoderUtils.OnAudioStatusUpdateListener
        , BaseQuickAdapter.OnItemChildClickListener {

    @BindView(R.id.toolBar)
    ToolBar toolBar;

    /**
     * Device number and user id taken from the saved login; together with mChatType they key every
     * database and presenter call.
     */
    private String mSno;
    private int mUid;
    /**
     * Raw "family" extra; the value "4" selects family-chat mode.
     */
    private String mFamily;
    private AudioRecoderDialog mRecoderDialog;
    private AudioRecoderUtils mRecoderUtils;
    /**
     * Path of the recording in progress, reused by the touch handler to delete it and by
     * uploadVoiceResult to remove it after upload.
     */
    private String recordFilePath;

    /**
     * Time the send button was pressed; onUpdate subtracts it to show elapsed recording time.
     */
    private long downT;
    /**
     * The one running play animation, shared across rows so that it can be stopped from any bind
     * or from stopPlaySound.
     */
    private AnimationDrawable animation = null;
    /**
     * Adapter position of the message being played, or -1 when nothing plays.
     */
    private int lastPlayPosition = -1;
    /**
     * One-shot request, set before notifying a row, that makes the next non-playing bind stop the
     * animation; that bind clears it again.
     */
    private boolean stopPlayAni = false;
    private List<DataBean> mBeans = new ArrayList<>();
    private Handler playHandler = null;
    private MediaPlayer mMediaPlayer = null;
    private LoadingDialog mLoadingDialog;
    /**
     * Marks that the next onSuccess or onError belongs to a voice send.
     */
    private Boolean sendVoiceFlag = false;
    /**
     * While true, onSuccess and onError show no toast for that response; both reset it afterwards.
     */
    private Boolean updateReadFlag = false;

    private boolean isFamilyChat = false;
    /**
     * Chat type passed to the database and presenter: 0 for the family chat, 1 otherwise.
     */
    private int mChatType = 0;

    /**
     * Routes the next onSuccess or onError to the clear-log result handling.
     */
    private boolean clearLog = false;

    /**
     * Opens the chat screen; the family string decides between family and single-contact mode.
     */
    public static void startAction(Context context, String family) {
        Intent intent = new Intent(context, TalkActivity.class);
        intent.putExtra("family", family);
        context.startActivity(intent);
    }

    /**
     * Reads the login, picks the mode and toolbar actions, asks for recording permissions and
     * registers the push receiver that onDestroy unregisters.
     */
    @Override
    protected void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        LoginInfo loginInfo = ShareManager.getLoginInfo();
        mSno = loginInfo.getSno();
        mUid = loginInfo.getUid();
        mFamily = getIntent().getStringExtra("family");
        // Only the exact string "4" turns family mode on; a missing extra gives single-contact
        // mode.
        isFamilyChat = "4".equals(mFamily);
        String chatName;
        if (isFamilyChat) {
            chatName = getString(R.string.item_family_chat);
        } else {
            chatName = loginInfo.getName();
        }
        // A login without a name still gets a readable title.
        if (null == chatName) {
            chatName = getString(R.string.default_name);
        }
        toolBar.setTitle(chatName).setOnLeftImageListener(this::finish);
        if (isFamilyChat) {
            // Family mode opens the member list; single mode instead offers to wipe the stored
            // conversation after a confirmation.
            toolBar.setRighticon(R.drawable.chat_mem).setOnRightImageListener(
                    () -> TalkMemberActivity.startAction(this));
        } else {
            toolBar.setRighticon(R.drawable.delete_single).setOnRightImageListener(
                    () -> {
                        WarnDialog dialog = WarnDialog.show(getSupportFragmentManager(),
                                getString(R.string.empty_talk_record),
                                getString(R.string.empty_talk_record_hint_content));
                        dialog.setOnClickListener(new WarnDialog.OnClickListener() {
                            @Override
                            public void onCancel() {

                            }

                            @Override
                            public void onConfirm() {
                                mLoadingDialog = LoadingDialog.show(getSupportFragmentManager());
                                ToastUtils.showLong(getString(R.string.cache_clearing));
                                // Clearing only deletes local rows (type 1 for this user and sno)
                                // and reports success right away; the list is emptied with them.
                                DaoUtils.clearAllChatLog(1, mUid, mSno);
                                clearTalkLogResult(true);
                                showEmpty();
                                mBeans.clear();
                                getAdapter().notifyDataSetChanged();
                            }
                        });
                    });
        }
        // Family chat keeps type 0 and every other chat uses type 1, matching the type that the
        // clear action deletes.
        if (!isFamilyChat) {
            mChatType = 1;
        }
        setupRecord();

        // Pull-up load-more is kept while pull-down refresh is off, so older or new messages are
        // fetched only by scrolling up from the bottom footer.
        contentView.setBottomView(new SinaRefreshFooterView(this));

        contentView.setEnableRefresh(false);

        contentView.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // A true flag tells the presenter this is a load-more fetch rather than the
                // automatic one after the first read.
                if (!isFamilyChat) {
                    getPresenter().getChatLogForFriends(true, mSno, null, null);
                } else {
                    getPresenter().getChatLog(true, mSno);
                }
            }
        });
        registerReceiver(mReceiver, new IntentFilter("com.garlara.blwatch.push"));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every resume starts with a non-refresh read, which in turn triggers the server fetch in
        // readTalkLogDone.
        loadData(false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_talk;
    }

    @Override
    protected void onDestroy() {
        // Stops and frees the player before the receiver goes, so no playback outlives the screen.
        releasePlaySound();
        unregisterReceiver(mReceiver);
        super.onDestroy();
    }

    /**
     * Builds the message adapter on mBeans, binding the avatar, sender label, read marker, time
     * and the voice icon or its animation.
     */
    @Override
    protected BaseQuickAdapter createAdapetr() {
        BaseQuickAdapter<DataBean, BaseViewHolder> adapter = new TalkAdapter(mBeans,
                R.layout.chatting_item_msg_text_left, R.layout.chatting_item_msg_text_right) {
            @Override
            protected void convert(BaseViewHolder helper, DataBean item) {
                String head = item.getHead();
                String name = item.getName();

                // A non-empty head URL is loaded by Glide, scaled to 100 by 100, with the per-type
                // default image shown if it fails; otherwise the default is set directly.
                if (head != null && head.length() > 0) {
                    Glide.with(TalkActivity.this)
                            .load(head)
                            .apply(new RequestOptions()
                                    .error(Utils.getDefaultHeadByType(item.getType()))
                                    .placeholder(R.drawable.placeholder)
                                    .override(100, 100))
                            .into((CircleImageView) helper.getView(R.id.iv_userhead));
                } else {
                    helper.setImageResource(R.id.iv_userhead,
                            Utils.getDefaultHeadByType(item.getType()));
                }

                // iscome 0 marks the user's own message, which shows a fixed label and leaves the
                // read marker untouched.
                if (0 == item.getIscome()) {
                    helper.setText(R.id.tv_username, getString(R.string.contacts_me));
                } else {
                    if (name != null) {
                        helper.setText(R.id.tv_username, name);
                    }
                    // Read value 1 and any other value give tv_read opposite states through
                    // setGone.
                    if (1 == item.getRead()) {
                        helper.setGone(R.id.tv_read, false);
                    } else {
                        helper.setGone(R.id.tv_read, true);
                    }
                }
                helper.setText(R.id.tv_sendtime, ToolUtils.getTime(item.getCreateTime()));

                // Only one row animates: the one at lastPlayPosition, unless a stop was requested.
                // The animation field is shared, so binding a new playing row replaces the
                // previous drawable; another row's bind stops it only when a stop was requested or
                // its recycled view still shows it.
                if (!stopPlayAni && (lastPlayPosition == helper.getLayoutPosition())) {
                    helper.setVisible(R.id.chatVoice, true);
                    // Item type 0 uses the left-hand drawables, any other type the right-hand
                    // ones.
                    if (item.getItemType() == 0) {
                        helper.setBackgroundRes(R.id.chatVoice, R.drawable.left_play_anim);
                    } else {
                        helper.setBackgroundRes(R.id.chatVoice, R.drawable.right_play_anim);
                    }
                    // The background was just set from an animation-list resource, so the cast
                    // holds; keeping it lets stopPlaySound halt it later.
                    animation = (AnimationDrawable) helper.getView(R.id.chatVoice).getBackground();
                    animation.start();
                } else {
                    // A row that is not playing stops the shared animation only when a stop was
                    // asked or when this recycled view still shows it, so scrolling other rows
                    // into view never halts playback.
                    if (animation != null && (stopPlayAni
                            || animation == helper.getView(R.id.chatVoice).getBackground())) {
                        animation.stop();
                        animation = null;
                    }
                    // The stop request is consumed by this bind, so later binds of other rows
                    // leave a new animation alone.
                    stopPlayAni = false;
                    helper.setVisible(R.id.chatVoice, true);
                    if (item.getItemType() == 0) {
                        helper.setBackgroundRes(R.id.chatVoice, R.drawable.left_voice_playing_f3);
                    } else {
                        helper.setBackgroundRes(R.id.chatVoice, R.drawable.right_voice_playing_f3);
                    }
                }

                // Both the icon and the text area route taps to onItemChildClick.
                helper.addOnClickListener(R.id.chatVoice);
                helper.addOnClickListener(R.id.tv_chatcontent);
            }
        };
        adapter.setOnItemChildClickListener(this);
        return adapter;
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        LinearLayoutManager lm = new LinearLayoutManager(this);
        // Items fill from the bottom, so a short conversation sits against the input area as in
        // most chat views.
        lm.setStackFromEnd(true);
        return lm;
    }

    @NonNull
    @Override
    public TalkPresenter createPresenter() {
        return new TalkPresenter();
    }

    /**
     * Handles a server chat log: each message gets its direction, is saved locally, and then the
     * database is read again with pullToRefresh true.
     */
    @Override
    public void setData(BaseResponse data) {
        if (data instanceof ChatLogList) {
            if (((ChatLogList) data).getData() == null ||
                    ((ChatLogList) data).getData().isEmpty()) {
                // An empty server answer shows the empty state only if nothing is displayed yet,
                // so cached messages stay visible.
                if (mBeans.isEmpty()) {
                    showEmpty();
                }
            } else {
                List<DataBean> logList = ((ChatLogList) data).getData();
                Timber.v("chatlog size:%s", logList.size());
                if (!logList.isEmpty()) {
                    for (DataBean item : logList) {
                        // A message counts as incoming when, in family mode, another user id sent
                        // it, or when it carries a sender sno; for example mUid 5 with
                        // from_user_id 7 in family mode gives iscome 1.
                        if ((isFamilyChat && mUid != item.getFrom_user_id()) || item.getFrom_sno() != null) {
                            item.setIscome(1);
                        } else {
                            item.setIscome(0);
                        }
                        DaoUtils.saveChatLog(item, mUid, mSno, mChatType);
                    }
                    // The true flag makes readTalkLogDone skip another server fetch, which stops
                    // the read-fetch-save cycle after one round.
                    getPresenter().readTalkLog(mChatType, mUid, mSno, true);
                }
            }
        }
    }

    @Override
    public void loadData(boolean pullToRefresh) {
        super.loadData(pullToRefresh);
        // Reads stored messages first; the server fetch follows from readTalkLogDone.
        getPresenter().readTalkLog(mChatType, mUid, mSno, pullToRefresh);
    }

    @Override
    public void showContent() {
        super.showContent();
        // Every outcome ends the load-more footer, so a pull never stays spinning.
        contentView.finishLoadmore(true);
    }

    @Override
    public void showError(Throwable e, boolean pullToRefresh) {
        // An error leaves existing messages on screen and only shows the empty state when the list
        // is empty.
        if (getAdapter() != null &&
                getAdapter().getData().isEmpty()) {
            setEmpty();
            showEmpty();
        }
        contentView.finishLoadmore(true);
    }

    @Override
    public void showEmpty() {
        setEmpty();
        contentView.finishLoadmore(true);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.chatVoice:
            case R.id.tv_chatcontent:
                stopPlaySound();
                DataBean curItem = mBeans.get(position);
                String voiceUrl = curItem.getVoiceUrl();
                // Only .amr, .aac and .mp3 URLs are played; a message without a URL or with any
                // other ending shows a format error instead.
                if (null != voiceUrl && (voiceUrl.endsWith(".amr") || voiceUrl.endsWith(".aac") || voiceUrl.endsWith(".mp3"))) {
                    lastPlayPosition = position;
                    // Both the completion and the error callbacks rebind the playing row with a
                    // stop request and reset lastPlayPosition, so the icon returns to its still
                    // frame.
                    startPlaySound(voiceUrl, mp -> {
                        if (getAdapter() != null && lastPlayPosition != -1) {
                            stopPlayAni = true;
                            getAdapter().notifyItemChanged(lastPlayPosition);
                            lastPlayPosition = -1;
                        }
                        Timber.v("playVoice complete");
                    }, (mp, what, extra) -> {
                        if (getAdapter() != null && lastPlayPosition != -1) {
                            stopPlayAni = true;
                            getAdapter().notifyItemChanged(lastPlayPosition);
                            lastPlayPosition = -1;
                        }
                        Timber.v("playVoice error");
                        ToastUtils.show(getString(R.string.play_fail));
                        // Returning true tells MediaPlayer the error was handled, so the
                        // completion listener is not called as well.
                        return true;
                    });
                } else {
                    lastPlayPosition = -1;
                    ToastUtils.show(getString(R.string.voice_format_error));
                }

                // Only incoming unread messages are marked, both in memory and in the database.
                if (1 == curItem.getIscome() && 0 == curItem.getRead()) {
                    curItem.setRead(1);
                    sendVoiceFlag = false;
                    DaoUtils.updateChatRead(curItem.getId(), curItem.getRead());
                }

                if (getAdapter() != null) {
                    // Clearing the stop request before the rebind lets this row start its
                    // animation when it is the one now playing.
                    stopPlayAni = false;
                    getAdapter().notifyItemChanged(position);
                }
                break;
        }
    }

    private void initRecordFolder() {
        // Recordings are kept in a Records folder at the root of external storage.
        File folder = new File(Environment.getExternalStorageDirectory() + File.separator + "Records");
        if (!folder.exists()) {
            folder.mkdirs();
        }
    }

    private String getRecordBasePath() {
        return Environment.getExternalStorageDirectory() + File.separator + "Records";
    }

    /**
     * Asks for microphone and storage access together; recording objects exist only after a grant,
     * and a refusal or error closes the screen.
     */
    private void setupRecord() {
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions
                .request(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Boolean granted) {
                        if (granted) {
                            // The folder can only be made once storage may be written.
                            initRecordFolder();
                            mRecoderDialog = new AudioRecoderDialog(TalkActivity.this);
                            mRecoderDialog.setShowAlpha(0.98f);
                            mRecoderUtils = new AudioRecoderUtils();
                            mRecoderUtils.setOnAudioStatusUpdateListener(TalkActivity.this);
                        } else {
                            ToastUtils.show(getString(R.string.hint_refuse_some_permmission));
                            finish();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.show(getString(R.string.hint_refuse_some_permmission));
                        finish();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @OnTouch(R.id.tv_send)
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                stopPlaySound();
                // Each recording gets a file named after the current time in milliseconds, so
                // presses do not overwrite each other.
                recordFilePath = getRecordBasePath() + File.separator + System.currentTimeMillis() + ".aac";
                mRecoderUtils.startRecord(recordFilePath);
                downT = System.currentTimeMillis();
                mRecoderDialog.showAtLocation(view, Gravity.CENTER, 0, 0);
            }
            break;
            case MotionEvent.ACTION_UP: {
                if (mRecoderUtils.isRecord()) {
                    File file = new File(recordFilePath);
                    // A value below 1000 from stopRecord counts as too short: for a return of 800
                    // the file is deleted and nothing is sent.
                    boolean tooShort = mRecoderUtils.stopRecord() < 1000L;
                    if (tooShort) {
                        ToastUtils.showLong(getString(R.string.record_too_short));
                        if (file.exists()) {
                            file.delete();
                        }
                    }
                    mRecoderDialog.dismiss();
                    if (!tooShort) {
                        sendVoice(recordFilePath);
                    }
                }
            }
            break;
            case MotionEvent.ACTION_MOVE: {
                // sliding out of the button cancels the recording
                if (mRecoderUtils.isRecord() && (event.getX() < 0 || event.getY() < 0)) {
                    mRecoderUtils.stopRecord();
                    ToastUtils.showLong(getString(R.string.voice_is_cancel));
                    mRecoderDialog.dismiss();
                    File file = new File(recordFilePath);
                    if (file.exists()) {
                        file.delete();
                    }
                }
            }
            break;
            case MotionEvent.ACTION_CANCEL: {
                if (mRecoderUtils.isRecord()) {
                    mRecoderUtils.stopRecord();
                    ToastUtils.showLong(getString(R.string.voice_is_cancel));
                    mRecoderDialog.dismiss();
                    File file = new File(recordFilePath);
                    if (file.exists()) {
                        file.delete();
                    }
                }
            }
            break;
        }
        // Returning false leaves the event unconsumed for other handlers.
        return false;
    }

    @Override
    public void onUpdate(double db) {
        if (mRecoderDialog != null) {
            int level = (int) db;
            mRecoderDialog.setLevel(level);
            mRecoderDialog.setTime(System.currentTimeMillis() - downT);
        }
    }

    /**
     * Uploading is the first of two steps; uploadVoiceResult sends the message once the file has a
     * URL.
     */
    private void sendVoice(String recordFilePath) {
        File file = new File(recordFilePath);
        getPresenter().uploadVoice(file);
    }

    /**
     * Plays a URL on the main-thread handler, reusing one MediaPlayer and routing any setup
     * exception to the same error callback.
     */
    void startPlaySound(String name,
                        MediaPlayer.OnCompletionListener onCompletionListener,
                        MediaPlayer.OnErrorListener onError) {
        if (null == playHandler) {
            playHandler = new Handler();
        }
        playHandler.post(() -> {
            if (mMediaPlayer == null) {
                mMediaPlayer = new MediaPlayer();
                AudioAttributes.Builder attrBuilder = new AudioAttributes.Builder();
                attrBuilder.setLegacyStreamType(AudioManager.STREAM_MUSIC);
                mMediaPlayer.setAudioAttributes(attrBuilder.build());
            }
            try {
                Timber.v("playVoice:%s", name);
                mMediaPlayer.setOnErrorListener(onError);
                if (mMediaPlayer.isPlaying()) {
                    mMediaPlayer.stop();
                }
                // Reset returns a reused player to its idle state, which setDataSource requires.
                mMediaPlayer.reset();
                mMediaPlayer.setDataSource(name);
                mMediaPlayer.prepareAsync();
                // playback starts once preparation has finished
                mMediaPlayer.setOnPreparedListener(mediaPlayer -> mMediaPlayer.start());
                mMediaPlayer.setOnCompletionListener(onCompletionListener);
            } catch (Exception e) {
                Timber.w("playError:%s", e.toString());
                // The error callback is called without a player and with zero codes, which the
                // callbacks here ignore.
                onError.onError(null, 0, 0);
            }
        });
    }

    /**
     * Halts the animation, drops any start still queued on the handler, stops audio and rebinds
     * the last playing row with a stop request.
     */
    void stopPlaySound() {
        if (null != animation) {
            animation.stop();
        }
        animation = null;
        if (null != playHandler) {
            playHandler.removeCallbacksAndMessages(null);
        }
        if (null != mMediaPlayer && mMediaPlayer.isPlaying()) {
            mMediaPlayer.stop();
        }
        if (lastPlayPosition != -1 && getAdapter() != null) {
            stopPlayAni = true;
            getAdapter().notifyItemChanged(lastPlayPosition);
            lastPlayPosition = -1;
        }
    }

    /**
     * Frees the player entirely; a later startPlaySound would build a new handler and player.
     */
    void releasePlaySound() {
        if (null != playHandler) {
            playHandler.removeCallbacksAndMessages(null);
        }
        playHandler = null;
        if (null != mMediaPlayer) {
            if (mMediaPlayer.isPlaying()) {
                mMediaPlayer.stop();
            }
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }

    /**
     * Waits one second before dismissing the loading dialog and reporting the result; isAdded
     * avoids dismissing a dialog not attached.
     */
    private void clearTalkLogResult(boolean isSuccess) {
        new Handler().postDelayed(() -> {
            if (mLoadingDialog != null && mLoadingDialog.isAdded()) {
                mLoadingDialog.dismiss();
            }
            if (isSuccess) {
                ToastUtils.showLong(getString(R.string.clear_done));
            } else {
                ToastUtils.showLong(getString(R.string.clear_fail));
            }
        }, 1000L);
    }

    /**
     * Routes a failed request by flag: clear first, then voice send, then any other request unless
     * it was a read update; code 602 shows the device_offline string instead of the generic
     * failure.
     */
    @Override
    public void onError(int errorCode) {
        if (clearLog) {
            clearLog = false;
            if (errorCode == 602) {
                ToastUtils.show(getString(R.string.device_offline));
            } else {
                clearTalkLogResult(false);
            }
        } else if (sendVoiceFlag) {
            sendVoiceFlag = false;
            ToastUtils.showLong(getString(R.string.send_fail));
        } else if (!updateReadFlag) {
            if (errorCode == 602) {
                ToastUtils.show(getString(R.string.device_offline));
            } else {
                ToastUtils.show(getString(R.string.set_fail));
            }
        }
        updateReadFlag = false;
    }

    @Override
    public void onSuccess(BaseResponse response) {
        if (sendVoiceFlag) {
            sendVoiceFlag = false;
            if (response.getStatus() != 0) {
                ToastUtils.showLong(getString(R.string.send_fail));
            } else {
                ToastUtils.showLong(getString(R.string.send_succues));
                if (!isFamilyChat) {
                    // After a successful send the log is fetched again so the new message appears
                    // once stored and read back.
                    getPresenter().getChatLogForFriends(false, mSno, null, null);
                } else {
                    getPresenter().getChatLog(false, mSno);
                }
            }
        } else if (clearLog) {
            clearLog = false;
            if (response.getStatus() == 0) {
                clearTalkLogResult(true);
                setEmpty();
                showEmpty();
                mBeans.clear();
            } else {
                clearTalkLogResult(false);
            }
        } else if (!updateReadFlag) {
            if (response.getStatus() == 0) {
                ToastUtils.show(getString(R.string.set_success));
            } else {
                ToastUtils.show(getString(R.string.set_fail));
            }
        }
        updateReadFlag = false;
    }

    @Override
    public void readTalkLogDone(List<ChatLog> logList, boolean pullToRefresh) {
        Timber.v("readTalkLogDone:%d", logList != null ? logList.size() : 0);
        if (logList == null || logList.isEmpty()) {
            // An empty result shows the empty state only on the second read, after the server
            // fetch; the first read leaves the loading state to that fetch.
            if (pullToRefresh) {
                setEmpty();
                showEmpty();
            }
            mBeans.clear();
        } else {
            List<DataBean> list = new ArrayList<>();
            for (ChatLog bean : logList) {
                DataBean item = new DataBean();
                item.setId(bean.getId());
                item.setCreateTime(bean.getCreate_time());
                item.setName(bean.getName());
                item.setHead(bean.getHead());
                item.setRead(bean.getRead());
                item.setFrom_user_id(bean.getFrom_user_id());
                item.setVoiceUrl(bean.getVoiceUrl());
                item.setType(bean.getType());
                item.setIscome(bean.getIscome());
                list.add(item);
            }
            getAdapter().replaceData(list);
            showContent();
            // Scrolling to the last index keeps the newest message in view; with one item there is
            // nothing to scroll.
            if (getAdapter().getData().size() > 1) {
                getRecyclerView().scrollToPosition(getAdapter().getData().size() - 1);
            }
        }
        // Only the first read fetches from the server; setData's follow-up read passes true, so
        // the cycle stops there.
        if (!pullToRefresh) {
            if (!isFamilyChat) {
                getPresenter().getChatLogForFriends(false, mSno, null, null);
            } else {
                getPresenter().getChatLog(false, mSno);
            }
        }
    }

    @Override
    public void saveTalkLogDone() {
    }

    /**
     * A push broadcast fetches new messages with the load-more flag; setData then stores them and
     * refreshes the list.
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (null != intent && "com.garlara.blwatch.push".equals(intent.getAction())) {
                Timber.v("receive push broadcast");
                if (!isFamilyChat) {
                    getPresenter().getChatLogForFriends(true, mSno, null, null);
                } else {
                    getPresenter().getChatLog(true, mSno);
                }
            }
        }
    };

    /**
     * A null result means the upload failed and nothing is sent; otherwise the local file is
     * removed and the URL is sent as a message.
     */
    @Override
    public void uploadVoiceResult(String result) {
        Timber.v("uploadResult:%s", result);
        if (result != null) {
            File file = new File(recordFilePath);
            if (file.exists()) {
                file.delete();
            }
            sendVoiceFlag = true;
            getPresenter().sendVoice(mSno, result, mChatType);
        }
    }
}
