/*
 * Plain entity for one stored chat message, written and queried through ChatLogDao by DaoUtils.
 * Every field is a private value with a matching getter and setter and no checks, so any value is
 * accepted.
 */
package com.garlara.blwatch.database.entity;

/**
 * 功能：聊天记录
 */
public class ChatLog {
    /**
     * Primary key, boxed so it may be null; DaoUtils loads and replaces rows by this value.
     */
    private Long id;
    /**
     * Together with ownSno, this marks which account a row belongs to; DaoUtils reads and clears
     * rows by this pair.
     */
    private int ownUid;
    private String ownSno;
    private long create_time;
    private String name;
    private String head;
    /**
     * A value of 0 marks a row as unread for getUnReadInDatabase, which also requires iscome to be
     * 1.
     */
    private int read;
    private String voiceUrl;
    private int from_user_id;
    private int type;
    /**
     * Only rows with a value of 1 are counted as unread.
     */
    private int iscome;
    private String sno;
    private String from_sno;
    private String to_sno;
    /**
     * Added by DaoUtils from its own argument, not from the server bean, and used as a filter in
     * every typed query.
     */
    private int chatType;


    /**
     * Parameter order is relied on positionally by DaoUtils.saveChatLog; reordering, or adding a
     * parameter, silently shifts values between fields of the same type.
     */
    public ChatLog(Long id, int ownUid, String ownSno, long create_time, String name, String head,
            int read, String voiceUrl, int from_user_id, int type, int iscome, String sno,
            String from_sno, String to_sno, int chatType) {
        this.id = id;
        this.ownUid = ownUid;
        this.ownSno = ownSno;
        this.create_time = create_time;
        this.name = name;
        this.head = head;
        this.read = read;
        this.voiceUrl = voiceUrl;
        this.from_user_id = from_user_id;
        this.type = type;
        this.iscome = iscome;
        this.sno = sno;
        this.from_sno = from_sno;
        this.to_sno = to_sno;
        this.chatType = chatType;
    }

    /**
     * The no-argument constructor lets a caller build the object empty and then fill each field
     * through its setter.
     */
    public ChatLog() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getOwnUid() {
        return ownUid;
    }

    public void setOwnUid(int ownUid) {
        this.ownUid = ownUid;
    }

    public long getCreate_time() {
        return create_time;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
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

    public void setSno(String sno) {
        this.sno = sno;
    }

    public String getFrom_sno() {
        return from_sno;
    }

    public void setFrom_sno(String from_sno) {
        this.from_sno = from_sno;
    }

    public String getTo_sno() {
        return to_sno;
    }

    public void setTo_sno(String to_sno) {
        this.to_sno = to_sno;
    }

    public int getChatType() {
        return chatType;
    }

    public void setChatType(int chatType) {
        this.chatType = chatType;
    }

    public String getOwnSno() { return this.ownSno; }

    public void setOwnSno(String ownSno) { this.ownSno = ownSno; }
}
