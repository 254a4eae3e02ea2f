/*
 * Holds one process-wide database session. initDaoManager opens blwatch.db and builds the session,
 * and getInstance hands that session out afterwards.
 */
package com.garlara.blwatch.database;

import android.content.Context;

/**
 * 功能：数据库管理，App 启动时打开数据库并提供 DaoSession
 */
public class DaoManager {
    private static final String DB_NAME = "blwatch.db";

    private static DaoManager sInstance;

    private final DaoSession mDaoSession;

    private DaoManager(Context context) {
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context, DB_NAME);
        mDaoSession = new DaoMaster(helper.getWritableDb()).newSession();
    }

    public static void initDaoManager(Context context) {
        // The application context is used so that the static instance never holds an activity.
        sInstance = new DaoManager(context.getApplicationContext());
    }

    public static DaoManager getInstance() {
        // Returns null until initDaoManager has run; calling init again replaces the instance with
        // a new helper and session.
        return sInstance;
    }

    public DaoSession getDaoSession() {
        return mDaoSession;
    }
}
