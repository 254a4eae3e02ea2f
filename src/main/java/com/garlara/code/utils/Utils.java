package com.garlara.code.utils;

import android.app.Application;

import com.garlara.code.Configurator;

/**
 * 功能：获取 Application
 */
public class Utils {

    private Utils() {
    }

    /**
     * The application that App registered with Configurator.
     */
    public static Application getApp() {
        return (Application) Configurator.getInstance().getContext();
    }
}
