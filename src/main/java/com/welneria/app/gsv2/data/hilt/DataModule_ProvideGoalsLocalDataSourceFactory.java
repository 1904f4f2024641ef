/*
 * Builds a GoalsLocalDataSource by handing the AppPreferences from its provider to the DataModule.
 * The preferences are resolved only when get() is called.
 */
package com.welneria.app.gsv2.data.hilt;

import app.data.source.AppPreferences;
import com.welneria.app.gsv2.ui.goals.datasources.GoalsLocalDataSource;

import java.util.Objects;

import javax.inject.Provider;

public final class DataModule_ProvideGoalsLocalDataSourceFactory implements Provider<GoalsLocalDataSource> {
  private final DataModule module;

  /**
   * Looked up on every get() call and never at construction, so creating this factory does not
   * need the preferences to be available yet.
   */
  private final Provider<AppPreferences> oldPrefsProvider;

  public DataModule_ProvideGoalsLocalDataSourceFactory(DataModule module,
      Provider<AppPreferences> oldPrefsProvider) {
    this.module = module;
    this.oldPrefsProvider = oldPrefsProvider;
  }

  @Override
  public GoalsLocalDataSource get() {
    return provideGoalsLocalDataSource(module, oldPrefsProvider.get());
  }

  public static DataModule_ProvideGoalsLocalDataSourceFactory create(DataModule module,
      Provider<AppPreferences> oldPrefsProvider) {
    return new DataModule_ProvideGoalsLocalDataSourceFactory(module, oldPrefsProvider);
  }

  public static GoalsLocalDataSource provideGoalsLocalDataSource(DataModule instance,
      AppPreferences oldPrefs) {
    // Throws a NullPointerException with this message when the module yields null.
    return Objects.requireNonNull(instance.provideGoalsLocalDataSource(oldPrefs), "Cannot return null from a non-@Nullable @Provides method");
  }
}
