/*
 * Supplies a UserLocalDataSource by calling DataModule.provideUserLocalDataSource, which takes no
 * other dependencies. Both get() and the static provideUserLocalDataSource take the same path, so
 * a caller holding only a DataModule can skip the Provider wrapper.
 */
package com.welneria.app.gsv2.data.hilt;

import com.welneria.app.gsv2.ui.challenges.datasources.UserLocalDataSource;

import java.util.Objects;

import javax.inject.Provider;

public final class DataModule_ProvideUserLocalDataSourceFactory implements Provider<UserLocalDataSource> {
  private final DataModule module;

  public DataModule_ProvideUserLocalDataSourceFactory(DataModule module) {
    this.module = module;
  }

  @Override
  public UserLocalDataSource get() {
    return provideUserLocalDataSource(module);
  }

  public static DataModule_ProvideUserLocalDataSourceFactory create(DataModule module) {
    return new DataModule_ProvideUserLocalDataSourceFactory(module);
  }

  public static UserLocalDataSource provideUserLocalDataSource(DataModule instance) {
    // A null from the module fails here at once with a NullPointerException carrying this message,
    // so it never reaches a consumer.
    return Objects.requireNonNull(instance.provideUserLocalDataSource(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
