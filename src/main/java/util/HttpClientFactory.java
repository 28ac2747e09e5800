/*
 * Single shared factory whose build() returns a new OkHttpClient on every call. The interceptor
 * set by setLogger is added if there is one. A logger change affects only clients built
 * afterwards, and setLogger returns the factory so calls can be chained.
 */
package util;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

/**
 * Builds the app's OkHttp clients, with the logger that was set last.
 */
public class HttpClientFactory {
    private static final HttpClientFactory INSTANCE = new HttpClientFactory();
    private Interceptor logger;

    public static HttpClientFactory getInstance() {
        return INSTANCE;
    }

    public HttpClientFactory setLogger(Interceptor logger) {
        this.logger = logger;
        return this;
    }

    public OkHttpClient build() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        if (logger != null) {
            builder.addInterceptor(logger);
        }
        return builder.build();
    }
}
