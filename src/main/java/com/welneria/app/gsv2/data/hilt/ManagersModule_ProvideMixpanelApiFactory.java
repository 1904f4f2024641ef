/*
 * Supplies a MixpanelAPI by passing a Context from the injected provider to
 * ManagersModule.provideMixpanelApi. get() fetches the Context anew on every call and then
 * delegates to the static method, which also checks the result for null.
 */
package com.welneria.app.gsv2.data.hilt;

import android.content.Context;

import java.util.Objects;

import javax.inject.Provider;

import com.mixpanel.android.mpmetrics.MixpanelAPI;

public final class ManagersModule_ProvideMixpanelApiFactory implements Provider<MixpanelAPI> {
  private final ManagersModule module;

  private final Provider<Context> contextProvider;

  public ManagersModule_ProvideMixpanelApiFactory(ManagersModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public MixpanelAPI get() {
    // The Context is read from its provider only when an instance is requested, not when the
    // factory is built.
    return provideMixpanelApi(module, contextProvider.get());
  }

  public static ManagersModule_ProvideMixpanelApiFactory create(ManagersModule module,
      Provider<Context> contextProvider) {
    return new ManagersModule_ProvideMixpanelApiFactory(module, contextProvider);
  }

  public static MixpanelAPI provideMixpanelApi(ManagersModule instance, Context context) {
    // A null client from the module fails fast here with a NullPointerException.
    return Objects.requireNonNull(instance.provideMixpanelApi(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
