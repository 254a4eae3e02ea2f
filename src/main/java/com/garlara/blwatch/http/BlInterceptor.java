/*
 * Supplies the uid and token that the base TokenHelperInterceptor needs, read from the stored
 * login info. getUid and getToken return whatever the last loadUserInfo stored, so both stay null
 * until one load finds login info.
 */
package com.garlara.blwatch.http;

import com.garlara.blwatch.model.bean.LoginInfo;
import com.garlara.blwatch.utils.ShareManager;
import com.garlara.code.http.intercept.TokenHelperInterceptor;

/**
 * 功能：拦截器 提供 uid 与 token
 */
public class BlInterceptor extends TokenHelperInterceptor {


    private String mUid;
    private String mToken;

    @Override
    protected void loadUserInfo() {
        try {
            LoginInfo logininfo = ShareManager.getLoginInfo();
            // With no login info, or on an exception, the fields keep their earlier values instead
            // of being cleared.
            if (logininfo != null) {
                mUid = logininfo.getUid() + "";
                mToken = logininfo.getToken();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected String getUid() {
        return mUid;
    }

    @Override
    protected String getToken() {
        return mToken;
    }
}
