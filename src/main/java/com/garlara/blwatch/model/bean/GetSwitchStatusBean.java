/*
 * Response body for the switch-status request: the base response fields plus a data object holding
 * one set of settings. The fields carry no SerializedName, so the JSON keys must match the field
 * names exactly, and renaming a field stops it from being filled. Keys missing from the JSON leave
 * ints at 0 and strings at null.
 */
package com.garlara.blwatch.model.bean;

import com.garlara.code.http.BaseResponse;

/**
 * 功能：服务器端返回的开关状态
 * */
public class GetSwitchStatusBean extends BaseResponse {
    /**
     * Stays null when the response has no data object, so callers must check it before reading any
     * setting.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * A static nested class, so Gson can build it without an outer instance.
     */
    public static class DataBean {

        /**
         * Most settings here are ints; the shown code gives no meaning to any value.
         */
        private int autoConnect;
        private int bodyFeel;
        private int callBellAction;
        private int callLibrateAction;
        private int callPosiAction;
        /**
         * Unlike the other settings, closeTime and openTime are strings, so the format is whatever
         * the server sends, with no parsing here.
         */
        private String closeTime;
        private int elecAction;
        /**
         * The record id from the server, an int, whereas ChatLog uses a Long key; keep the two
         * apart.
         */
        private int id;
        private int msgBellAction;
        private int msgLibrateAction;
        private String openTime;
        private int receiveMsg;
        private int refuseStrangers;
        private int reportingLoss;
        private int screenTime;
        private int shutdownAction;
        /**
         * The only string besides the two times; it is also a field of MoreFunctionBean's data.
         */
        private String sno;
        private int stepAction;
        /**
         * The name is shared with MoreFunctionBean and updMoreFunction, but updMoreFunction holds
         * it as a String, so values moving between them need converting.
         */
        private int switchFlag;
        /**
         * Two separate settings share this prefix, each with its own JSON key, voiceAction1 and
         * voiceAction2.
         */
        private int voiceAction1;
        private int voiceAction2;
        /**
         * Unset, it reads 0, like every other int setting, so 0 cannot be told apart from a
         * missing key.
         */
        private int wearAction;

        public int getAutoConnect() {
            return autoConnect;
        }

        public void setAutoConnect(int autoConnect) {
            this.autoConnect = autoConnect;
        }

        public int getBodyFeel() {
            return bodyFeel;
        }

        public void setBodyFeel(int bodyFeel) {
            this.bodyFeel = bodyFeel;
        }

        public int getCallBellAction() {
            return callBellAction;
        }

        public void setCallBellAction(int callBellAction) {
            this.callBellAction = callBellAction;
        }

        public int getCallLibrateAction() {
            return callLibrateAction;
        }

        public void setCallLibrateAction(int callLibrateAction) {
            this.callLibrateAction = callLibrateAction;
        }

        public int getCallPosiAction() {
            return callPosiAction;
        }

        public void setCallPosiAction(int callPosiAction) {
            this.callPosiAction = callPosiAction;
        }

        public String getCloseTime() {
            return closeTime;
        }

        public void setCloseTime(String closeTime) {
            this.closeTime = closeTime;
        }

        public int getElecAction() {
            return elecAction;
        }

        public void setElecAction(int elecAction) {
            this.elecAction = elecAction;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getMsgBellAction() {
            return msgBellAction;
        }

        public void setMsgBellAction(int msgBellAction) {
            this.msgBellAction = msgBellAction;
        }

        public int getMsgLibrateAction() {
            return msgLibrateAction;
        }

        public void setMsgLibrateAction(int msgLibrateAction) {
            this.msgLibrateAction = msgLibrateAction;
        }

        public String getOpenTime() {
            return openTime;
        }

        public void setOpenTime(String openTime) {
            this.openTime = openTime;
        }

        public int getReceiveMsg() {
            return receiveMsg;
        }

        public void setReceiveMsg(int receiveMsg) {
            this.receiveMsg = receiveMsg;
        }

        public int getRefuseStrangers() {
            return refuseStrangers;
        }

        public void setRefuseStrangers(int refuseStrangers) {
            this.refuseStrangers = refuseStrangers;
        }

        public int getReportingLoss() {
            return reportingLoss;
        }

        public void setReportingLoss(int reportingLoss) {
            this.reportingLoss = reportingLoss;
        }

        public int getScreenTime() {
            return screenTime;
        }

        public void setScreenTime(int screenTime) {
            this.screenTime = screenTime;
        }

        public int getShutdownAction() {
            return shutdownAction;
        }

        public void setShutdownAction(int shutdownAction) {
            this.shutdownAction = shutdownAction;
        }

        public String getSno() {
            return sno;
        }

        public void setSno(String sno) {
            this.sno = sno;
        }

        public int getStepAction() {
            return stepAction;
        }

        public void setStepAction(int stepAction) {
            this.stepAction = stepAction;
        }

        public int getSwitchFlag() {
            return switchFlag;
        }

        public void setSwitchFlag(int switchFlag) {
            this.switchFlag = switchFlag;
        }

        public int getVoiceAction1() {
            return voiceAction1;
        }

        public void setVoiceAction1(int voiceAction1) {
            this.voiceAction1 = voiceAction1;
        }

        public int getVoiceAction2() {
            return voiceAction2;
        }

        public void setVoiceAction2(int voiceAction2) {
            this.voiceAction2 = voiceAction2;
        }

        public int getWearAction() {
            return wearAction;
        }

        public void setWearAction(int wearAction) {
            this.wearAction = wearAction;
        }
    }
}
