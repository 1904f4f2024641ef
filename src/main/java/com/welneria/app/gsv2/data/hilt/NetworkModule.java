/*
 * Builds the single HTTP stack the app's Retrofit interfaces share: an OkHttp client carrying a
 * session-header interceptor and a maintenance watcher, a Retrofit instance on top of it, and the
 * ServerApi and GuruServiceApi proxies created from that Retrofit. Because every provider is
 * @Singleton, both interfaces use the same client, base URL, Rx call adapter and Gson converter.
 */
package com.welneria.app.gsv2.data.hilt;

import com.google.gson.Gson;
import com.welneria.app.gsv2.data.storages.remote.GuruServiceApi;
import com.welneria.app.gsv2.data.storages.remote.HeadersInterceptor;
import com.welneria.app.gsv2.data.storages.remote.ServerApi;
import com.welneria.app.gsv2.ui.onboarding.domain.repositories.MaintenanceRepository;

import java.util.Arrays;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import kotlinx.coroutines.flow.MutableStateFlow;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The game server's client and its Retrofit interfaces.
 */
@Module
public class NetworkModule {

    /** The server's base URL: the system property server.url, else the code's placeholder. */
    public static String baseUrl() {
        // Retrofit rejects a base URL whose path does not end in a slash, so a value given through
        // server.url must keep the trailing slash.
        return System.getProperty("server.url", "https://api.photoapp.example/");
    }

    /**
     * Sends the session headers with every request, and reports a 503 (the server is under
     * maintenance) to the maintenance repository, whose flow the main screen collects.
     */
    @Provides
    @Singleton
    public OkHttpClient provideOkHttpClient(MaintenanceRepository maintenanceRepository) {
        Interceptor maintenanceInterceptor = new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws java.io.IOException {
                // The request runs first and the response is returned unchanged, so callers still
                // receive the 503 as an HTTP error after the flag is set.
                Response response = chain.proceed(chain.request());
                // Only a 503 touches the flag, and nothing here sets it back to false, so a later
                // successful response leaves it true.
                if (response.code() == 503) {
                    ((MutableStateFlow<Boolean>) maintenanceRepository.getFlow()).setValue(true);
                }
                return response;
            }
        };
        // The app's own OkHttpClient wrapper takes both interceptors and returns the configured
        // okhttp3 client.
        return new com.welneria.app.gsv2.data.storages.remote.OkHttpClient(
                Arrays.asList(new HeadersInterceptor(), maintenanceInterceptor)).initOkHttpClient();
    }

    @Provides
    @Singleton
    public Retrofit provideRetrofit(OkHttpClient okHttpClient) {
        // RxJava2CallAdapterFactory lets interface methods return Rx types, which observers such
        // as RxRetroBaseCallback consume, and GsonConverterFactory maps JSON bodies to the
        // response models.
        return new Retrofit.Builder()
                .baseUrl(baseUrl())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(new Gson()))
                .client(okHttpClient)
                .build();
    }

    @Provides
    @Singleton
    public ServerApi provideServerApi(Retrofit retrofit) {
        return retrofit.create(ServerApi.class);
    }

    @Provides
    @Singleton
    public GuruServiceApi provideGuruServiceApi(Retrofit retrofit) {
        return retrofit.create(GuruServiceApi.class);
    }
}
