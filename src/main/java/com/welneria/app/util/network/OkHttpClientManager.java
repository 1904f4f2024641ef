/*
 * Builds the OkHttp client used for API calls, with TLS 1.2 over the platform's default trust
 * store and three-minute timeouts. An interceptor stamps every request with fixed headers, the
 * current session token when there is one, and a Basic Authorization header. Each call builds a
 * fresh client and also replaces the process-wide default socket factory for HttpsURLConnection.
 */
package com.welneria.app.util.network;

import android.text.TextUtils;
import android.util.Base64;

import com.welneria.app.util.Prefs;

import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.logging.HttpLoggingInterceptor;

public class OkHttpClientManager {
    public OkHttpClientManager() {
    }

    public OkHttpClient getOkClient() {
        try {
            // Platform default trust store
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init((KeyStore) null);
            // Takes the first trust manager and casts it to X509TrustManager, because OkHttp needs
            // that manager alongside the socket factory built from it.
            final X509TrustManager trustManager = (X509TrustManager) trustManagerFactory.getTrustManagers()[0];
            SSLContext sslContext = SSLContext.getInstance("TLSv1.2");
            sslContext.init(null, new TrustManager[]{trustManager}, new SecureRandom());
            final SSLSocketFactory sslSocketFactory = sslContext.getSocketFactory();
            // Side effect beyond the returned client: every HttpsURLConnection opened later in the
            // process uses this TLS 1.2 factory.
            HttpsURLConnection.setDefaultSSLSocketFactory(sslSocketFactory);
            final HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
            // Level NONE makes this interceptor pass requests through without logging anything.
            loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);

            return new OkHttpClient.Builder()
                    .sslSocketFactory(sslSocketFactory, trustManager)
                    .readTimeout(3, TimeUnit.MINUTES)
                    .writeTimeout(3, TimeUnit.MINUTES)
                    .connectTimeout(3, TimeUnit.MINUTES)
                    .addInterceptor(chain -> {
                        final Request.Builder request = chain.request().newBuilder();
                        request.addHeader("X-API-VERSION", "21");
                        request.addHeader("X-ENV", "ANDROID");
                        request.addHeader("X-Requested-With", "XMLHttpRequest");

                        // Read on each request, so a login or logout takes effect without
                        // rebuilding the client; a null or empty id sends no X-TOKEN header.
                        final String token = Prefs.getInstance().getSessionId();
                        if (!TextUtils.isEmpty(token))
                            request.addHeader("X-TOKEN", token);

                        // Always true in this build
                        if ("com".contains("com")) {
                            String credentials = "YOUR_USERNAME:YOUR_PASSWORD";
                            // NO_WRAP keeps the header on one line; the standard alphabet keeps
                            // '+' and '/'. getBytes() uses the platform default charset.
                            String auth = "Basic " + new String(Base64.encode(credentials.getBytes(), Base64.NO_WRAP));
                            request.addHeader("Authorization", auth);
                        }
                        // Application interceptors run in the order they were added, so the
                        // logging interceptor after this one sees these headers.
                        return chain.proceed(request.build());
                    })
                    .addInterceptor(loggingInterceptor)
                    .build();
        } catch (Exception e) {
            // Any setup failure, such as an unavailable TLS version, is rethrown as an unchecked
            // exception.
            throw new RuntimeException(e);
        }
    }
}
