/*
 * Supplies a NetworkConnectivityHelper that UtilityModule.provideNetworkConnectivityHelper makes
 * from a Context fetched on each get(). Unlike the other factories here, its result is marked
 * @Nullable and is passed through without a null check.
 */
package com.welneria.app.gsv2.data.hilt;

import android.content.Context;

import com.welneria.app.gsv2.utilities.NetworkConnectivityHelper;

import javax.inject.Provider;

import org.jetbrains.annotations.Nullable;

public final class UtilityModule_ProvideNetworkConnectivityHelperFactory implements Provider<NetworkConnectivityHelper> {
  private final UtilityModule module;

  private final Provider<Context> contextProvider;

  public UtilityModule_ProvideNetworkConnectivityHelperFactory(UtilityModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  /**
   * Callers must handle a null return, because the module's result goes straight out.
   */
  @Override
  @Nullable
  public NetworkConnectivityHelper get() {
    return provideNetworkConnectivityHelper(module, contextProvider.get());
  }

  public static UtilityModule_ProvideNetworkConnectivityHelperFactory create(UtilityModule module,
      Provider<Context> contextProvider) {
    return new UtilityModule_ProvideNetworkConnectivityHelperFactory(module, contextProvider);
  }

  @Nullable
  public static NetworkConnectivityHelper provideNetworkConnectivityHelper(UtilityModule instance,
      Context context) {
    // There is no requireNonNull here, so a null from the module reaches the injection site
    // unchanged.
    return instance.provideNetworkConnectivityHelper(context);
  }
}
