/*
 * Supplies a MaintenanceRepository from the DataModule alone. get() calls the static
 * provideMaintenanceRepository, which invokes the module's no-argument method and throws a
 * NullPointerException if it returns null.
 */
package com.welneria.app.gsv2.data.hilt;

import com.welneria.app.gsv2.ui.onboarding.domain.repositories.MaintenanceRepository;

import java.util.Objects;

import javax.inject.Provider;

public final class DataModule_ProvideMaintenanceRepositoryFactory implements Provider<MaintenanceRepository> {
  private final DataModule module;

  public DataModule_ProvideMaintenanceRepositoryFactory(DataModule module) {
    this.module = module;
  }

  @Override
  public MaintenanceRepository get() {
    // The module is the only state held, so every call goes straight back to the module method.
    return provideMaintenanceRepository(module);
  }

  public static DataModule_ProvideMaintenanceRepositoryFactory create(DataModule module) {
    return new DataModule_ProvideMaintenanceRepositoryFactory(module);
  }

  public static MaintenanceRepository provideMaintenanceRepository(DataModule instance) {
    return Objects.requireNonNull(instance.provideMaintenanceRepository(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
