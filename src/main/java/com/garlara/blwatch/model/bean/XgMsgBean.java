/*
 * Read-only push fields; the ints default to 0 and phone to null when absent.
 */
package com.garlara.blwatch.model.bean;

/**
 * Custom content of a push message.
 */
public class XgMsgBean {
    private int pushType;
    private int type;
    private String phone;

    public int getPushType() {
        return pushType;
    }

    public int getType() {
        return type;
    }

    public String getPhone() {
        return phone;
    }
}
