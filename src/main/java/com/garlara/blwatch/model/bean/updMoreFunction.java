/*
 * Request fields for an update, all public Strings, including the numeric-sounding ones.
 */
package com.garlara.blwatch.model.bean;

/**
 * 功能：更多功能更新信息
 * */
public class updMoreFunction {
    public String sno;
    public String switchFlag;
    public String screenTime;
}
