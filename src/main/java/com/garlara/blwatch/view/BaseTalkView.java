package com.garlara.blwatch.view;

import com.garlara.blwatch.database.entity.ChatLog;

import java.util.List;

/**
 * View of TalkPresenter: the LCE list view plus the local chat log and voice upload results.
 */
public interface BaseTalkView extends BaseLceView {

    void readTalkLogDone(List<ChatLog> logList, boolean pullToRefresh);

    void saveTalkLogDone();

    void uploadVoiceResult(String result);
}
