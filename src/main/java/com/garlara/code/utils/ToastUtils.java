package com.garlara.code.utils;

import android.widget.Toast;

import com.garlara.code.Configurator;

/**
 * Shows toasts with the application context. Call on the main thread.
 */
public class ToastUtils {

    private ToastUtils() {
    }

    public static void show(String msg) {
        Toast.makeText(Configurator.getInstance().getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    public static void showLong(String msg) {
        Toast.makeText(Configurator.getInstance().getContext(), msg, Toast.LENGTH_LONG).show();
    }
}
