/*
 * Static helpers over the chat log table, each fetching the ChatLogDao afresh from the shared
 * DaoManager session. Rows saved from server beans are keyed by the server id, so saving the same
 * message again replaces the row instead of adding one. Reads filter by chat type and by the
 * owning uid and sno. updateChatRead and clearAllChatLog reuse getChatLogById and readAllChatLog
 * rather than building their own queries.
 */
package com.garlara.blwatch.database;

import com.garlara.blwatch.database.entity.ChatLog;
import com.garlara.blwatch.model.bean.ChatLogList;

import java.util.List;

public class DaoUtils {

    private static ChatLogDao getChatLogDao() {
        return DaoManager.getInstance().getDaoSession().getChatLogDao();
    }

    /**
     * Counts rows of this chat type with read 0 and iscome 1, with no owner filter, so rows of
     * every stored uid and sno are included; the whole list is loaded only to take its size.
     */
    public static int getUnReadInDatabase(int chatType) {
        List<ChatLog> list = getChatLogDao().queryBuilder().where(ChatLogDao.Properties.ChatType.eq(chatType),
                ChatLogDao.Properties.Read.eq(0), ChatLogDao.Properties.Iscome.eq(1)).list();
        return list.size();
    }

    public static void saveChatLog(ChatLogList.DataBean chatLog, int ownUid, String ownSno, int chatType) {
        // The argument order must match the fifteen-parameter ChatLog constructor exactly, because
        // several neighbouring parameters share a type and a swap would still compile.
        getChatLogDao().insertOrReplace(new ChatLog(Long.valueOf(chatLog.getId()), ownUid, ownSno,
                chatLog.getCreateTime(), chatLog.getName(), chatLog.getHead(), chatLog.getRead(), chatLog.getVoiceUrl(),
                chatLog.getFrom_user_id(), chatLog.getType(), chatLog.getIscome(), chatLog.getSno(),
                chatLog.getFrom_sno(), chatLog.getTo_sno(), chatType
        ));
    }

    public static List<ChatLog> readAllChatLog(int chatType, int uid, String ownSno) {
        return getChatLogDao().queryBuilder().where(ChatLogDao.Properties.ChatType.eq(chatType),
                ChatLogDao.Properties.OwnUid.eq(uid), ChatLogDao.Properties.OwnSno.eq(ownSno)).list();
    }

    public static List<ChatLog> readAllChatLog(int uid, String ownSno) {
        return getChatLogDao().queryBuilder().where(ChatLogDao.Properties.OwnUid.eq(uid),
                ChatLogDao.Properties.OwnSno.eq(ownSno)).list();
    }


    public static ChatLog getChatLogById(long logId) {
        return getChatLogDao().load(logId);
    }

    /**
     * Does nothing when no row has this id; otherwise only the read value changes and the whole
     * row is written back under the same key.
     */
    public static void updateChatRead(long chatLogId, int status) {
        ChatLog chatLog = getChatLogById(chatLogId);
        if (chatLog != null) {
            chatLog.setRead(status);
            getChatLogDao().insertOrReplace(chatLog);
        }

    }

    /**
     * Deletes row by row the exact set that the three-filter readAllChatLog returns, so other chat
     * types and owners are kept.
     */
    public static void clearAllChatLog(int chatType, int curUid, String ownSno) {
        List<ChatLog> allChatLog = readAllChatLog(chatType, curUid, ownSno);
        for (ChatLog chatLog : allChatLog) {
            getChatLogDao().delete(chatLog);
        }
    }
}
