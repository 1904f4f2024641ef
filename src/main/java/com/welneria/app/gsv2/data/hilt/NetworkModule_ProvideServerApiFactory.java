/*
 * Produces the ServerApi that NetworkModule.provideServerApi builds from a Retrofit taken from
 * retrofitProvider at each get(). It mirrors the GuruServiceApi factory, which also takes a
 * Retrofit, so both APIs carry whatever configuration that Retrofit holds. Nothing is cached, and
 * the static method can be called directly with a Retrofit that is already built.
 */
package com.welneria.app.gsv2.data.hilt;

import com.welneria.app.gsv2.data.storages.remote.ServerApi;

import java.util.Objects;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideServerApiFactory implements Provider<ServerApi> {
  private final NetworkModule module;

  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideServerApiFactory(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ServerApi get() {
    // The Retrofit is requested anew on each call. Whether it is the same instance that
    // GuruServiceApi receives depends on how retrofitProvider is scoped.
    return provideServerApi(module, retrofitProvider.get());
  }

  public static NetworkModule_ProvideServerApiFactory create(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideServerApiFactory(module, retrofitProvider);
  }

  public static ServerApi provideServerApi(NetworkModule instance, Retrofit retrofit) {
    // A null result throws NullPointerException, so injected ServerApi references are never null.
    // Construction depends entirely on the Retrofit passed in.
    ServerApi api = instance.provideServerApi(retrofit);
    Objects.requireNonNull(api, "Cannot return null from a non-@Nullable @Provides method");
    return api;
  }
}
