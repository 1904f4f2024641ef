/*
 * Supplies the ErrorRemoteDataSource built by UtilityModule.provideErrorRemoteDataSource, which
 * takes no arguments. The upload-photos remote data source factory receives this type through its
 * second provider, alongside GuruServiceApi.
 */
package com.welneria.app.gsv2.data.hilt;

import com.welneria.app.gsv2.data.storages.remote.ErrorRemoteDataSource;

import java.util.Objects;

import javax.inject.Provider;

public final class UtilityModule_ProvideErrorRemoteDataSourceFactory implements Provider<ErrorRemoteDataSource> {
  private final UtilityModule module;

  public UtilityModule_ProvideErrorRemoteDataSourceFactory(UtilityModule module) {
    this.module = module;
  }

  @Override
  public ErrorRemoteDataSource get() {
    return provideErrorRemoteDataSource(module);
  }

  public static UtilityModule_ProvideErrorRemoteDataSourceFactory create(UtilityModule module) {
    return new UtilityModule_ProvideErrorRemoteDataSourceFactory(module);
  }

  public static ErrorRemoteDataSource provideErrorRemoteDataSource(UtilityModule instance) {
    ErrorRemoteDataSource source = instance.provideErrorRemoteDataSource();
    // A null source throws, so the remote data source factory never gets a null
    // ErrorRemoteDataSource by this path.
    Objects.requireNonNull(source, "Cannot return null from a non-@Nullable @Provides method");
    return source;
  }
}
