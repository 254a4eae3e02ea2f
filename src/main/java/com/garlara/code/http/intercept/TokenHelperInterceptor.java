package com.garlara.code.http.intercept;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds the logged-in user's uid and token to every request as the query parameters "uid" and
 * "token". Subclasses say where the values come from.
 */
public abstract class TokenHelperInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        loadUserInfo();
        Request request = chain.request();
        String uid = getUid();
        String token = getToken();
        if (uid != null && token != null) {
            HttpUrl url = request.url().newBuilder()
                    .addQueryParameter("uid", uid)
                    .addQueryParameter("token", token)
                    .build();
            request = request.newBuilder().url(url).build();
        }
        return chain.proceed(request);
    }

    /**
     * Called before each request so that getUid and getToken return current values.
     */
    protected abstract void loadUserInfo();

    protected abstract String getUid();

    protected abstract String getToken();
}
