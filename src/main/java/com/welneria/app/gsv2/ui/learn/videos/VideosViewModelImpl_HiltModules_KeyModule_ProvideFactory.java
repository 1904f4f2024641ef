/*
 * Exposes KeyModule.provide() as a Provider<String>, making the view model's class-name string
 * available wherever a provider is expected.
 */
package com.welneria.app.gsv2.ui.learn.videos;

import java.util.Objects;

import javax.inject.Provider;

public final class VideosViewModelImpl_HiltModules_KeyModule_ProvideFactory implements Provider<String> {
  @Override
  public String get() {
    return provide();
  }

  public static VideosViewModelImpl_HiltModules_KeyModule_ProvideFactory create() {
    // Stateless, so a single shared instance is returned, created lazily when InstanceHolder is
    // first loaded.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // A null result from the module fails at once with a NullPointerException carrying this
    // message.
    return Objects.requireNonNull(VideosViewModelImpl_HiltModules.KeyModule.provide(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static final class InstanceHolder {
    private static final VideosViewModelImpl_HiltModules_KeyModule_ProvideFactory INSTANCE = new VideosViewModelImpl_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
