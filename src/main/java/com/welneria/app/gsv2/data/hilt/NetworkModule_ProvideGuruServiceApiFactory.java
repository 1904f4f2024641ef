package com.welneria.app.gsv2.data.hilt;

import com.welneria.app.gsv2.data.storages.remote.GuruServiceApi;

import java.util.Objects;

import javax.inject.Provider;

import m.c0;

public final class NetworkModule_ProvideGuruServiceApiFactory implements Provider<GuruServiceApi> {
  private final NetworkModule module;

  private final Provider<c0> retrofitProvider;

  public NetworkModule_ProvideGuruServiceApiFactory(NetworkModule module,
      Provider<c0> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public GuruServiceApi get() {
    return provideGuruServiceApi(module, retrofitProvider.get());
  }

  public static NetworkModule_ProvideGuruServiceApiFactory create(NetworkModule module,
      Provider<c0> retrofitProvider) {
    return new NetworkModule_ProvideGuruServiceApiFactory(module, retrofitProvider);
  }

  /**
   * Both ServerApi and GuruServiceApi are built from a c0 instance supplied by a provider.
   * Changing how c0 is built changes both APIs. A null api throws.
   */
  public static GuruServiceApi provideGuruServiceApi(NetworkModule instance, c0 retrofit) {
    GuruServiceApi api = instance.provideGuruServiceApi(retrofit);
    Objects.requireNonNull(api, "Cannot return null from a non-@Nullable @Provides method");
    return api;
  }
}
