package com.garlara.blwatch.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.garlara.blwatch.model.bean.GetSwitchStatusBean;
import com.garlara.blwatch.model.bean.LoginInfo;
import com.garlara.code.Configurator;
import com.google.gson.Gson;

/**
 * 功能：本地存储 登录信息、手表开关状态、地图类型（SharedPreferences，对象存为 JSON）
 */
public class ShareManager {
    private static final String PREFS_NAME = "blwatch_prefs";
    private static final String KEY_LOGIN_INFO = "login_info";
    private static final String KEY_WATCH_SWITCH_STATUS = "watch_switch_status";
    private static final String KEY_MAP_TYPE = "map_type";

    private static final Gson GSON = new Gson();

    private ShareManager() {
    }

    private static SharedPreferences getPrefs() {
        return Configurator.getInstance().getContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * @return the stored login info, or null when none was saved
     */
    public static LoginInfo getLoginInfo() {
        String json = getPrefs().getString(KEY_LOGIN_INFO, null);
        return json == null ? null : GSON.fromJson(json, LoginInfo.class);
    }

    public static void saveLoginInfo(LoginInfo loginInfo) {
        getPrefs().edit().putString(KEY_LOGIN_INFO, GSON.toJson(loginInfo)).apply();
    }

    /**
     * Marks the stored login as logged out and drops its bind state (bind type 1 steers MainActivity
     * to neither the bind hint nor the wait-confirm view). The rest of the login info (the account
     * shown on the login screen, for one) stays.
     */
    public static void cleanLoginStatus() {
        LoginInfo loginInfo = getLoginInfo();
        if (loginInfo != null) {
            loginInfo.setLogin(false);
            loginInfo.setBindType(1);
            saveLoginInfo(loginInfo);
        }
    }

    /**
     * @return the cached switch status of the current watch, or null when none was saved
     */
    public static GetSwitchStatusBean getWatchSwitchStatus() {
        String json = getPrefs().getString(KEY_WATCH_SWITCH_STATUS, null);
        return json == null ? null : GSON.fromJson(json, GetSwitchStatusBean.class);
    }

    public static void saveWatchSwitchStatus(GetSwitchStatusBean switchStatus) {
        getPrefs().edit().putString(KEY_WATCH_SWITCH_STATUS, GSON.toJson(switchStatus)).apply();
    }

    /**
     * @return 0 for the Baidu map (the default), 1 for the Google map
     */
    public static int getMapType() {
        return getPrefs().getInt(KEY_MAP_TYPE, 0);
    }

    public static void setMapType(int mapType) {
        getPrefs().edit().putInt(KEY_MAP_TYPE, mapType).apply();
    }
}
