package com.garlara.blwatch.qiniu;

import android.os.Handler;
import android.os.Looper;

import com.garlara.blwatch.http.APIEngine;
import com.garlara.blwatch.model.bean.UploadTokenBean;
import com.garlara.blwatch.model.service.ApiService;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UploadManager;

import java.io.File;
import java.util.UUID;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import timber.log.Timber;

/**
 * 功能：七牛上传文件（图片、语音），先向服务器取上传 token，再以表单上传，返回文件的访问地址
 */
public class QiniuUtils {
    /**
     * System property naming the upload host as "host:port". When set, files go there over http
     * and are served back from http://host:port/key.
     */
    private static final String UPLOAD_HOST_PROPERTY = "blwatch.upload.host";
    /**
     * Domain the uploaded files are served from when the SDK picks the upload zone itself.
     */
    private static final String DOWNLOAD_DOMAIN = "http://files.blwatch.example.com";
    /**
     * Files up to this size go up in a single form upload.
     */
    private static final int PUT_THRESHOLD = 64 * 1024 * 1024;

    private QiniuUtils() {
    }

    public interface UploadCallback {
        /**
         * Runs on the main thread.
         *
         * @param status true when the file was uploaded
         * @param result the file's URL, or null when the upload failed
         */
        void onResult(boolean status, String result);
    }

    /**
     * Asks the API for an upload token, then uploads the file under a new random key. The
     * callback runs on the main thread.
     */
    public static void uploadFile(final File file, final UploadCallback callback) {
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        APIEngine.getApiService(ApiService.class).getUploadToken().enqueue(new Callback<UploadTokenBean>() {
            @Override
            public void onResponse(Call<UploadTokenBean> call, Response<UploadTokenBean> response) {
                UploadTokenBean bean = response.body();
                mainHandler.post(() -> {
                    if (bean == null || bean.getStatus() != 0) {
                        Timber.w("upload token not received: %s", response.code());
                        callback.onResult(false, null);
                    } else {
                        upload(file, bean.getUploadToken(), callback);
                    }
                });
            }

            @Override
            public void onFailure(Call<UploadTokenBean> call, Throwable t) {
                Timber.w(t, "upload token request failed");
                mainHandler.post(() -> callback.onResult(false, null));
            }
        });
    }

    private static void upload(File file, String token, final UploadCallback callback) {
        String host = System.getProperty(UPLOAD_HOST_PROPERTY);
        Configuration.Builder builder = new Configuration.Builder().putThreshhold(PUT_THRESHOLD);
        final String domain;
        if (host != null && !host.isEmpty()) {
            builder.zone(new FixedZone(new String[]{host})).useHttps(false);
            domain = "http://" + host;
        } else {
            domain = DOWNLOAD_DOMAIN;
        }
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        String key = UUID.randomUUID().toString().replace("-", "") + (dot >= 0 ? name.substring(dot) : "");
        new UploadManager(builder.build()).put(file, key, token, (upKey, info, res) -> {
            if (info.isOK()) {
                callback.onResult(true, domain + "/" + upKey);
            } else {
                Timber.w("upload failed: %s", info);
                callback.onResult(false, null);
            }
        }, null);
    }
}
