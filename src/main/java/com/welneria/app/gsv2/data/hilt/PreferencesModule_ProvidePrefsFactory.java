/*
 * Hands out the app's Prefs object by calling PreferencesModule.providePrefs without arguments,
 * and rejects a null result.
 */
package com.welneria.app.gsv2.data.hilt;

import com.welneria.app.util.Prefs;

import java.util.Objects;

import javax.inject.Provider;

public final class PreferencesModule_ProvidePrefsFactory implements Provider<Prefs> {
  private final PreferencesModule module;

  public PreferencesModule_ProvidePrefsFactory(PreferencesModule module) {
    this.module = module;
  }

  @Override
  public Prefs get() {
    return providePrefs(module);
  }

  public static PreferencesModule_ProvidePrefsFactory create(PreferencesModule module) {
    return new PreferencesModule_ProvidePrefsFactory(module);
  }

  public static Prefs providePrefs(PreferencesModule instance) {
    // A null from the module becomes a NullPointerException with this message.
    return Objects.requireNonNull(instance.providePrefs(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
