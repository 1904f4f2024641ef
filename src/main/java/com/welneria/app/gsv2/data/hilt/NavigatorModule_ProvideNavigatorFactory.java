/*
 * Supplies a Navigator that NavigatorModule.provideNavigator builds from a Context, which is taken
 * from contextProvider on each get(). Which Context arrives is up to that provider, and this
 * factory keeps no instance between calls.
 */
package com.welneria.app.gsv2.data.hilt;

import android.content.Context;

import com.welneria.app.gsv2.data.navigation.Navigator;

import java.util.Objects;

import javax.inject.Provider;

public final class NavigatorModule_ProvideNavigatorFactory implements Provider<Navigator> {
  private final NavigatorModule module;

  private final Provider<Context> contextProvider;

  public NavigatorModule_ProvideNavigatorFactory(NavigatorModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public Navigator get() {
    // The Context is fetched before the module is called, so a failure in contextProvider surfaces
    // before any Navigator is built.
    return provideNavigator(module, contextProvider.get());
  }

  public static NavigatorModule_ProvideNavigatorFactory create(NavigatorModule module,
      Provider<Context> contextProvider) {
    return new NavigatorModule_ProvideNavigatorFactory(module, contextProvider);
  }

  public static Navigator provideNavigator(NavigatorModule instance, Context context) {
    Navigator navigator = instance.provideNavigator(context);
    // A null Navigator throws NullPointerException rather than being injected.
    Objects.requireNonNull(navigator, "Cannot return null from a non-@Nullable @Provides method");
    return navigator;
  }
}
