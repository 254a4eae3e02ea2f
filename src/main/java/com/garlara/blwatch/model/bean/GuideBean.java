/*
 * Response listing guide pages, each with one image value.
 */
package com.garlara.blwatch.model.bean;

import com.garlara.code.http.BaseResponse;

import java.util.List;

/**
 * Guide pages.
 */
public class GuideBean extends BaseResponse {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /**
         * image is the only field of a page and has no setter.
         */
        private String image;

        public String getImage() {
            return image;
        }
    }
}
