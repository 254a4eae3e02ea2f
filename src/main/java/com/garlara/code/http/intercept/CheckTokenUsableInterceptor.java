package com.garlara.code.http.intercept;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Hands every response body, read without consuming it, to onIntercept, which may replace the
 * response (for example when the server reports the token as no longer valid).
 */
public abstract class CheckTokenUsableInterceptor implements Interceptor {
    private static final long MAX_PEEK_BYTES = 1024 * 1024;

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        String body = response.peekBody(MAX_PEEK_BYTES).string();
        Response newResponse = onIntercept(chain, body);
        return newResponse != null ? newResponse : response;
    }

    /**
     * @return a response to use in place of the original one, or null to keep the original
     */
    protected abstract Response onIntercept(Interceptor.Chain chain, String body);
}
