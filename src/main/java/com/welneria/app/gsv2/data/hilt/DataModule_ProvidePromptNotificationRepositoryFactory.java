/*
 * Supplies a PromptNotificationRepository straight from the DataModule. get() delegates to the
 * static providePromptNotificationRepository, which calls the module's no-argument method and
 * turns a null result into a NullPointerException.
 */
package com.welneria.app.gsv2.data.hilt;

import com.welneria.app.gsv2.ui.onboarding.domain.repositories.PromptNotificationRepository;

import java.util.Objects;

import javax.inject.Provider;

public final class DataModule_ProvidePromptNotificationRepositoryFactory implements Provider<PromptNotificationRepository> {
  private final DataModule module;

  public DataModule_ProvidePromptNotificationRepositoryFactory(DataModule module) {
    this.module = module;
  }

  @Override
  public PromptNotificationRepository get() {
    // Nothing is cached here, so each call asks the module again.
    return providePromptNotificationRepository(module);
  }

  public static DataModule_ProvidePromptNotificationRepositoryFactory create(DataModule module) {
    return new DataModule_ProvidePromptNotificationRepositoryFactory(module);
  }

  public static PromptNotificationRepository providePromptNotificationRepository(DataModule instance) {
    return Objects.requireNonNull(instance.providePromptNotificationRepository(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
