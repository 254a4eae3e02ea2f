/*
 * Sets up app-wide services at startup: the local database, the Baidu map SDK with GCJ02
 * coordinates, and a shared configuration holding the API host and an OkHttp client, then the API
 * engine. The client's token interceptor parses each response body. For status 105, 106 or 107 it
 * posts a delayed message to a main-thread handler, which opens the abnormal-account popup. The
 * static userAbnormal flag is shared between interceptor and handler, so the popup opens once
 * until a response with another status clears the flag. mHandler must exist before any request
 * runs, which is why it is created ahead of the client.
 */
package com.garlara.blwatch;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Handler;
import android.os.Message;
import android.support.multidex.MultiDexApplication;

import com.baidu.mapapi.CoordType;
import com.baidu.mapapi.SDKInitializer;
import com.google.gson.Gson;
import com.garlara.blwatch.database.DaoManager;
import com.garlara.blwatch.http.APIEngine;
import com.garlara.blwatch.http.BlInterceptor;
import com.garlara.blwatch.widget.AbnormalPopupActivity;
import com.garlara.code.Configurator;
import com.garlara.code.http.BaseResponse;
import com.garlara.code.http.intercept.CheckTokenUsableInterceptor;

import java.lang.ref.WeakReference;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import timber.log.Timber;

public class App extends MultiDexApplication {
    /**
     * Default API base URL, used only when the system property blwatch.api.host is not set.
     */
    private static final String API_HOST = "http://203.0.113.10:7271/apiServer/api/";

    //上传下载共用
    private static final int DEFAULT_TIMEOUT = 15; //超时

    /**
     * Message code that routes a delayed abnormal-account notice to AppHandler; its value only has
     * to be distinct among this handler's messages.
     */
    private static final int WHAT_LOGIN_ISEMPTY = 0x1232;
    /**
     * Created in onCreate and used from the interceptor, which can run on OkHttp worker threads.
     */
    private static AppHandler mHandler = null;
    private static boolean userAbnormal = false;

    @Override
    public void onCreate() {
        super.onCreate();
        //数据库
        DaoManager.initDaoManager(this);

        // The no-argument Handler constructor binds to the creating thread's looper, so building
        // it here in onCreate ties it to the main thread.
        mHandler = new AppHandler(this);
        //百度地图
        SDKInitializer.initialize(this);
        SDKInitializer.setCoordType(CoordType.GCJ02);

        // Interceptors run in the order added: BlInterceptor first, then the token check, then
        // logging.
        Configurator.getInstance()
                .withApplicationContext(this)
                .withApiHost(System.getProperty("blwatch.api.host", API_HOST))
                .withOkHttpClient(new OkHttpClient.Builder()
                        .addInterceptor(new BlInterceptor()) //拦截器
                        .addInterceptor(new CheckTokenUsableInterceptor() {
                            @Override
                            protected Response onIntercept(Interceptor.Chain chain, String body) {
                                Timber.i("onIntercept: %s", body);
                                //跳过HTTP 400的响应，其余按BaseResponse解析状态码
                                if (body != null && !body.contains("HTTP Status 400")) {
                                    try {
                                        // A body that is not JSON, or an empty one that parses to
                                        // null, throws here and is caught and logged below, so the
                                        // flag stays as it was.
                                        BaseResponse baseResponse = new Gson().fromJson(body, BaseResponse.class);
                                        //状态码105、106、107表示账号异常
                                        if (baseResponse.getStatus() == 106
                                                || baseResponse.getStatus() == 105
                                                || baseResponse.getStatus() == 107) {
                                            Timber.i("onIntercept: %s", baseResponse.getStatus());
                                            // arg1 carries the status into the handler; the 500 ms
                                            // delay defers the popup rather than opening it
                                            // mid-request.
                                            Message msg = mHandler.obtainMessage(WHAT_LOGIN_ISEMPTY, baseResponse.getStatus(), 0);
                                            mHandler.sendMessageDelayed(msg, 500);
                                        } else {
                                            // Any other parsed status clears the flag, so a later
                                            // 105–107 can open the popup again.
                                            userAbnormal = false;
                                        }
                                    } catch (Exception e) {
                                        Timber.w(e.toString());
                                    }
                                }
                                return null;
                            }
                        })

                        // Bodies hold passwords and tokens, so only a debuggable build logs them.
                        .addInterceptor(new HttpLoggingInterceptor().setLevel(
                                (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0
                                        ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE))
                        .readTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                        .writeTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                        .connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                        .build());

        APIEngine.init();
    }

    /**
     * Keeps only a weak reference to the App; if it has been collected, queued messages are
     * dropped.
     */
    private static class AppHandler extends Handler {
        private final WeakReference<App> mApp;

        AppHandler(App app) {
            mApp = new WeakReference<>(app);
        }

        @Override
        public void handleMessage(Message msg) {
            App app = mApp.get();
            if (app != null) {
                switch (msg.what) {
                    case WHAT_LOGIN_ISEMPTY: //账号异常时弹出提示页面
                        // Two requests returning 106 close together post two messages; the first
                        // sets the flag and opens the popup, the second sees true and does
                        // nothing.
                        if (!userAbnormal) {
                            userAbnormal = true;
                            int status = msg.arg1;
                            Intent intent = new Intent(app, AbnormalPopupActivity.class);
                            // Required because the activity is started from the Application
                            // context, which has no task of its own.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            // The popup reads the status from the "abnormal_status" extra.
                            intent.putExtra("abnormal_status", status);
                            app.startActivity(intent);
                        }
                        break;
                    default:
                }
            }
        }
    }
}
