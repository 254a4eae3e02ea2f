package com.garlara.blwatch.model.bean;

import com.garlara.code.http.BaseResponse;

/**
 * System configuration: company information shown in the app.
 */
public class ConfigBeans extends BaseResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * To read the company, a caller chains getData().getConfig().getCompany(), and either step can
     * return null if that level was absent.
     */
    public static class DataBean {
        private ConfigBean config;

        public ConfigBean getConfig() {
            return config;
        }
    }

    public static class ConfigBean {
        private String company;
        private String copyright;
        private String website;

        public String getCompany() {
            return company;
        }

        public String getCopyright() {
            return copyright;
        }

        public String getWebsite() {
            return website;
        }
    }
}
