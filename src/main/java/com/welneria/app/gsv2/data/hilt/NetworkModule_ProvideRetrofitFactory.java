package com.welneria.app.gsv2.data.hilt;

import java.util.Objects;

import javax.inject.Provider;

import m.c0;

import okhttp3.OkHttpClient;

public final class NetworkModule_ProvideRetrofitFactory implements Provider<c0> {
  private final NetworkModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public NetworkModule_ProvideRetrofitFactory(NetworkModule module,
      Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public c0 get() {
    // This sits in the middle of the chain: OkHttpClient factory, then this factory, then the
    // ServerApi and GuruServiceApi factories. Each get() pulls a client first.
    return provideRetrofit(module, okHttpClientProvider.get());
  }

  public static NetworkModule_ProvideRetrofitFactory create(NetworkModule module,
      Provider<OkHttpClient> okHttpClientProvider) {
    return new NetworkModule_ProvideRetrofitFactory(module, okHttpClientProvider);
  }

  public static c0 provideRetrofit(NetworkModule instance, OkHttpClient okHttpClient) {
    c0 retrofit = instance.provideRetrofit(okHttpClient);
    Objects.requireNonNull(retrofit, "Cannot return null from a non-@Nullable @Provides method");
    return retrofit;
  }
}
