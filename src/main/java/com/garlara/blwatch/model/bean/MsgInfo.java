package com.garlara.blwatch.model.bean;

/**
 * Item view types of the message list.
 */
public class MsgInfo {
    public static final int[] TYPE = {0, 1};
}
