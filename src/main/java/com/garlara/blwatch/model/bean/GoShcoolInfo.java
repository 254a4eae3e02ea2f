/*
 * Response holding the school-mode settings of a watch: the school and home areas, the school
 * times, the repeat setting and Wi-Fi.
 */
package com.garlara.blwatch.model.bean;

import com.garlara.code.http.BaseResponse;

import java.io.Serializable;

/**
 * School mode of a watch: school and home areas, school times and Wi-Fi.
 */
public class GoShcoolInfo extends BaseResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Areas are flat "lat,lng,lat,lng,..." lists.
     */
    public static class DataBean implements Serializable {
        private String schoolAddress;
        /**
         * schoolData and homeData hold the area points, while schoolAddress and homeAddress hold
         * the place text; for example, "22.5,113.9,22.6,114.0" is two points.
         */
        private String schoolData;
        private String homeAddress;
        private String homeData;
        private String inAm;
        /**
         * All times and the repeat setting stay as unparsed strings, so the format checks are left
         * to the code that reads them.
         */
        private String outAm;
        private String inPm;
        private String outPm;
        private String backTime;
        private String repeat;
        private String wifi;
        private String wifiPwd;

        public String getSchoolAddress() {
            return schoolAddress;
        }

        public String getSchoolData() {
            return schoolData;
        }

        public String getHomeAddress() {
            return homeAddress;
        }

        public String getHomeData() {
            return homeData;
        }

        public String getInAm() {
            return inAm;
        }

        public String getOutAm() {
            return outAm;
        }

        public String getInPm() {
            return inPm;
        }

        public String getOutPm() {
            return outPm;
        }

        public String getBackTime() {
            return backTime;
        }

        public String getRepeat() {
            return repeat;
        }

        public String getWifi() {
            return wifi;
        }

        public String getWifiPwd() {
            return wifiPwd;
        }
    }
}
