/*
 * Supplies the CoroutinesDispatcherProvider returned by
 * UtilityModule.provideCoroutineDispatcherProvider. It takes no dependencies, so get() simply
 * forwards to the static method, which also rejects a null result.
 */
package com.welneria.app.gsv2.data.hilt;

import com.welneria.app.gsv2.ui.common.views.helpers.CoroutinesDispatcherProvider;

import java.util.Objects;

import javax.inject.Provider;

public final class UtilityModule_ProvideCoroutineDispatcherProviderFactory implements Provider<CoroutinesDispatcherProvider> {
  private final UtilityModule module;

  public UtilityModule_ProvideCoroutineDispatcherProviderFactory(UtilityModule module) {
    this.module = module;
  }

  @Override
  public CoroutinesDispatcherProvider get() {
    // Each call asks the module again, so any single shared instance must come from the module
    // method or from scoping outside this factory.
    return provideCoroutineDispatcherProvider(module);
  }

  public static UtilityModule_ProvideCoroutineDispatcherProviderFactory create(UtilityModule module) {
    return new UtilityModule_ProvideCoroutineDispatcherProviderFactory(module);
  }

  public static CoroutinesDispatcherProvider provideCoroutineDispatcherProvider(
      UtilityModule instance) {
    CoroutinesDispatcherProvider provider = instance.provideCoroutineDispatcherProvider();
    // A null result throws NullPointerException with the fixed message.
    Objects.requireNonNull(provider, "Cannot return null from a non-@Nullable @Provides method");
    return provider;
  }
}
