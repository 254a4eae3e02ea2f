/*
 * Response body for the more-functions request: the base response fields plus one data object of
 * settings. It shares several field names with GetSwitchStatusBean.DataBean, but it adds
 * createTime and statusX and has no time strings or action fields such as elecAction. Only statusX
 * carries a SerializedName; every other field is filled from the JSON key of the same name.
 */
package com.garlara.blwatch.model.bean;

import com.google.gson.annotations.SerializedName;
import com.garlara.code.http.BaseResponse;

/**
 * 功能：更多功能 获取返回值
 * */
public class MoreFunctionBean extends BaseResponse {
    /**
     * Stays null when the JSON has no data object.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private int            bodyFeel;//体感拨号
        private int         callBellAction;//电话铃声
        private int callLibrateAction;//电话震动
        /**
         * This field is a long, unlike the int fields around it, so a large number fits without
         * overflow.
         */
        private long createTime;
        /**
         * The server id, an int, like the one in GetSwitchStatusBean.DataBean.
         */
        private int           id;
        private int       msgBellAction;//信息铃声
        private int msgLibrateAction;//信息震动
        private int  refuseStrangers;//拒接陌生来电
        private int reportingLoss;//断开丢失上报
        private int          screenTime;//亮屏时长
        /**
         * The only string in this object; it holds whatever the server sends, unchecked.
         */
        private String            sno;
        /**
         * The Java name ends in X while the JSON key is status, so renaming the field is safe but
         * changing the annotation breaks parsing.
         */
        @SerializedName("status") private int statusX;
        /**
         * Held as an int here but as a String in updMoreFunction, so updates need a conversion.
         */
        private int        switchFlag;//开关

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

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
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

        public String getSno() {
            return sno;
        }

        public void setSno(String sno) {
            this.sno = sno;
        }

        /**
         * The getter follows the Java name statusX, not the JSON key status.
         */
        public int getStatusX() {
            return statusX;
        }

        public void setStatusX(int statusX) {
            this.statusX = statusX;
        }

        public int getSwitchFlag() {
            return switchFlag;
        }

        public void setSwitchFlag(int switchFlag) {
            this.switchFlag = switchFlag;
        }
    }
}
