/*
 * Carries a server list of voice messages and lets each message choose its own row layout. Each
 * DataBean is a MultiItemEntity, so a multi-type adapter asks it for a view type through
 * getItemType, which is derived from iscome.
 */
package com.garlara.blwatch.model.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.garlara.blwatch.adapter.TalkAdapter;
import com.garlara.code.http.BaseResponse;

import java.util.List;

/**
 * Voice chat log of a watch: family group chat or the watch's own chat.
 */
public class ChatLogList extends BaseResponse {
    /**
     * Never initialised here, so it stays null unless the response fills it; callers must check
     * before iterating.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One voice message. iscome is set by the app: 1 incoming, 0 sent by this user.
     */
    public static class DataBean implements MultiItemEntity {
        /**
         * id and createTime are long, so values past the int range still fit.
         */
        private long id;
        private long createTime;
        private String name;
        private String head;
        /**
         * read and type are plain int codes whose meaning is not defined in this class.
         */
        private int read;
        private String voiceUrl;
        private int from_user_id;
        private int type;
        private int iscome;
        /**
         * sno, from_sno and to_sno have getters only, so code outside the class cannot change them
         * once the object is filled.
         */
        private String sno;
        private String from_sno;
        private String to_sno;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getHead() {
            return head;
        }

        public void setHead(String head) {
            this.head = head;
        }

        public int getRead() {
            return read;
        }

        public void setRead(int read) {
            this.read = read;
        }

        public String getVoiceUrl() {
            return voiceUrl;
        }

        public void setVoiceUrl(String voiceUrl) {
            this.voiceUrl = voiceUrl;
        }

        public int getFrom_user_id() {
            return from_user_id;
        }

        public void setFrom_user_id(int from_user_id) {
            this.from_user_id = from_user_id;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getIscome() {
            return iscome;
        }

        public void setIscome(int iscome) {
            this.iscome = iscome;
        }

        public String getSno() {
            return sno;
        }

        public String getFrom_sno() {
            return from_sno;
        }

        public String getTo_sno() {
            return to_sno;
        }

        @Override
        public int getItemType() {
            // For example, iscome 1 gives TYPE_MSG_FROM, while 0, the unset default, or any other
            // value such as 2 gives TYPE_MSG_TO. So an item whose iscome was never set shows as a
            // sent message.
            return iscome == 1 ? TalkAdapter.TYPE_MSG_FROM : TalkAdapter.TYPE_MSG_TO;
        }
    }
}
