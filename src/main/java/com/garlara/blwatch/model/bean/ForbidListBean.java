/*
 * Response listing the class-time forbid periods of a watch, each with a name, an action code,
 * morning and afternoon windows and a repeat setting.
 */
package com.garlara.blwatch.model.bean;

import com.garlara.code.http.BaseResponse;

import java.util.List;

/**
 * Class-time forbid periods of a watch.
 */
public class ForbidListBean extends BaseResponse {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        /**
         * action is an int code whose values are not defined in this class.
         */
        private int action;
        private String name;
        /**
         * Each period has two windows, a morning start/end pair and an afternoon start/end pair,
         * all kept as unparsed text like repeat.
         */
        private String startAm;
        private String endAm;
        private String startPm;
        private String endPm;
        private String repeat;

        public int getId() {
            return id;
        }

        public int getAction() {
            return action;
        }

        public String getName() {
            return name;
        }

        public String getStartAm() {
            return startAm;
        }

        public String getEndAm() {
            return endAm;
        }

        public String getStartPm() {
            return startPm;
        }

        public String getEndPm() {
            return endPm;
        }

        public String getRepeat() {
            return repeat;
        }
    }
}
