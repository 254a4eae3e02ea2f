/*
 * Home-screen response. data holds the current watch in tbWatchMain beside an admin flag, a
 * message flag and a chat count, and every field here is read-only.
 */
package com.garlara.blwatch.model.bean;

import com.google.gson.annotations.SerializedName;
import com.garlara.code.http.BaseResponse;

/**
 * Home screen data: the current watch, admin flag, unread counts. Status 1 is success.
 */
public class HomeInfoBean extends BaseResponse {
    /**
     * Null when the response had no data object, so a failed status must be checked before reading
     * it.
     */
    private WatchData data;

    public WatchData getData() {
        return data;
    }

    public static class WatchData {
        /**
         * The current watch; it can be null, for example when the account has no bound watch.
         */
        private DataBean tbWatchMain;
        /**
         * isFlag, hasMessage and allChatCount are primitives, so missing values read as 0.
         */
        private int isFlag;
        private int hasMessage;
        private int allChatCount;

        public DataBean getTbWatchMain() {
            return tbWatchMain;
        }

        public int getIsFlag() {
            return isFlag;
        }

        public int getHasMessage() {
            return hasMessage;
        }

        public int getAllChatCount() {
            return allChatCount;
        }

        /**
         * The watch: position, battery, steps and status codes (comma-separated).
         */
        public static class DataBean {
            private int id;
            private String sno;
            private String name;
            private String phone;
            private String head;
            /**
             * lat and lng default to 0.0, so a watch with no reported position reads as 0,0 unless
             * callers check for it.
             */
            private double lat;
            private double lng;
            private int accuracy;
            private int flag;
            /**
             * electric, stepSport and isLink are int codes shown on the home screen.
             */
            private int electric;
            private int stepSport;
            private int isLink;
            /**
             * The JSON key "status" is read into statusX; renaming the field keeps working only
             * while this annotation stays.
             */
            @SerializedName("status")
            private String statusX;
            /**
             * updateTime is a long, so a millisecond timestamp fits.
             */
            private long updateTime;

            public int getId() {
                return id;
            }

            public String getSno() {
                return sno;
            }

            public String getName() {
                return name;
            }

            public String getPhone() {
                return phone;
            }

            public String getHead() {
                return head;
            }

            public double getLat() {
                return lat;
            }

            public double getLng() {
                return lng;
            }

            public int getAccuracy() {
                return accuracy;
            }

            public int getFlag() {
                return flag;
            }

            public int getElectric() {
                return electric;
            }

            public int getStepSport() {
                return stepSport;
            }

            public int getIsLink() {
                return isLink;
            }

            public String getStatusX() {
                return statusX;
            }

            public long getUpdateTime() {
                return updateTime;
            }
        }
    }
}
