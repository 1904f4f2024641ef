package com.welneria.app.gsv2.data.hilt;

import com.welneria.app.gsv2.data.storages.remote.GuruServiceApi;

import java.util.Objects;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideGuruServiceApiFactory implements Provider<GuruServiceApi> {
  private final NetworkModule module;

  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideGuruServiceApiFactory(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public GuruServiceApi get() {
    return provideGuruServiceApi(module, retrofitProvider.get());
  }

  public static NetworkModule_ProvideGuruServiceApiFactory create(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideGuruServiceApiFactory(module, retrofitProvider);
  }

  /**
   * Both ServerApi and GuruServiceApi are built from a Retrofit instance supplied by a provider.
   * Changing how Retrofit is built changes both APIs. A null api throws.
   */
  public static GuruServiceApi provideGuruServiceApi(NetworkModule instance, Retrofit retrofit) {
    GuruServiceApi api = instance.provideGuruServiceApi(retrofit);
    Objects.requireNonNull(api, "Cannot return null from a non-@Nullable @Provides method");
    return api;
  }
}
