/*
 * Supplies an ErrorRemoteDataSource straight from the DataModule with no other dependencies. get()
 * delegates to the static provideErrorRemoteDataSource, which throws a NullPointerException if the
 * module returns null.
 */
package com.welneria.app.gsv2.data.hilt;

import com.welneria.app.gsv2.data.storages.remote.ErrorRemoteDataSource;

import java.util.Objects;

import javax.inject.Provider;

public final class DataModule_ProvideErrorRemoteDataSourceFactory implements Provider<ErrorRemoteDataSource> {
  private final DataModule module;

  public DataModule_ProvideErrorRemoteDataSourceFactory(DataModule module) {
    this.module = module;
  }

  @Override
  public ErrorRemoteDataSource get() {
    // Calls the module again each time, since no instance is cached in this factory.
    return provideErrorRemoteDataSource(module);
  }

  public static DataModule_ProvideErrorRemoteDataSourceFactory create(DataModule module) {
    return new DataModule_ProvideErrorRemoteDataSourceFactory(module);
  }

  public static ErrorRemoteDataSource provideErrorRemoteDataSource(DataModule instance) {
    return Objects.requireNonNull(instance.provideErrorRemoteDataSource(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
