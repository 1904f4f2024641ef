package com.welneria.app.gsv2.data.hilt;

import com.welneria.app.gsv2.ui.onboarding.domain.repositories.MaintenanceRepository;

import java.util.Objects;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class NetworkModule_ProvideOkHttpClientFactory implements Provider<OkHttpClient> {
  private final NetworkModule module;

  private final Provider<MaintenanceRepository> maintenanceRepositoryProvider;

  public NetworkModule_ProvideOkHttpClientFactory(NetworkModule module,
      Provider<MaintenanceRepository> maintenanceRepositoryProvider) {
    this.module = module;
    this.maintenanceRepositoryProvider = maintenanceRepositoryProvider;
  }

  @Override
  public OkHttpClient get() {
    // The MaintenanceRepository is fetched on every get(). Each call builds a new client unless
    // the caller scopes this provider, and every Retrofit built from it depends on that client.
    return provideOkHttpClient(module, maintenanceRepositoryProvider.get());
  }

  public static NetworkModule_ProvideOkHttpClientFactory create(NetworkModule module,
      Provider<MaintenanceRepository> maintenanceRepositoryProvider) {
    return new NetworkModule_ProvideOkHttpClientFactory(module, maintenanceRepositoryProvider);
  }

  public static OkHttpClient provideOkHttpClient(NetworkModule instance,
      MaintenanceRepository maintenanceRepository) {
    OkHttpClient client = instance.provideOkHttpClient(maintenanceRepository);
    // A null client throws NullPointerException. This keeps the Retrofit factory, which calls
    // provideRetrofit with this client, from ever receiving null.
    Objects.requireNonNull(client, "Cannot return null from a non-@Nullable @Provides method");
    return client;
  }
}
