/*
 * Response listing countries with their calling codes. Each item can be sorted through compareTo
 * once the app has filled in its letters.
 */
package com.garlara.blwatch.model.bean;

import com.garlara.blwatch.view.account.activity.PinyinComparator;
import com.garlara.code.http.BaseResponse;

import java.util.List;

/**
 * Countries with their calling codes.
 */
public class GetCountryListBean extends BaseResponse {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One country; letters is the pinyin sort key the app fills in.
     */
    public static class DataBean implements Comparable<DataBean> {
        private String name;
        /**
         * code holds the calling code as text, so any leading characters are kept as received.
         */
        private String code;
        private String letters;

        public String getName() {
            return name;
        }

        public String getCode() {
            return code;
        }

        public String getLetters() {
            return letters;
        }

        public void setLetters(String letters) {
            this.letters = letters;
        }

        @Override
        public int compareTo(DataBean o) {
            // Delegates to a new PinyinComparator on each call, so sorting the list with no
            // comparator gives the same order as sorting it with PinyinComparator.
            return new PinyinComparator().compare(this, o);
        }
    }
}
