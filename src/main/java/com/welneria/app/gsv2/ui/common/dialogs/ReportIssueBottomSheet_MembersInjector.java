/*
 * Fills the two injected fields of a ReportIssueBottomSheet, a CoroutinesDispatcherProvider and a
 * GuruServiceApi, from providers held by the injector. injectMembers calls get() on each provider
 * and assigns the result through a static helper. Callers that already hold the values can use the
 * helpers on their own to set a single field.
 */
package com.welneria.app.gsv2.ui.common.dialogs;

import com.welneria.app.gsv2.data.storages.remote.GuruServiceApi;
import com.welneria.app.gsv2.ui.common.views.helpers.CoroutinesDispatcherProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReportIssueBottomSheet_MembersInjector implements MembersInjector<ReportIssueBottomSheet> {
  private final Provider<CoroutinesDispatcherProvider> coroutinesDispatcherProvider;

  private final Provider<GuruServiceApi> guruServiceApiProvider;

  public ReportIssueBottomSheet_MembersInjector(
      Provider<CoroutinesDispatcherProvider> coroutinesDispatcherProvider,
      Provider<GuruServiceApi> guruServiceApiProvider) {
    this.coroutinesDispatcherProvider = coroutinesDispatcherProvider;
    this.guruServiceApiProvider = guruServiceApiProvider;
  }

  public static MembersInjector<ReportIssueBottomSheet> create(
      Provider<CoroutinesDispatcherProvider> coroutinesDispatcherProvider,
      Provider<GuruServiceApi> guruServiceApiProvider) {
    return new ReportIssueBottomSheet_MembersInjector(coroutinesDispatcherProvider, guruServiceApiProvider);
  }

  @Override
  public void injectMembers(ReportIssueBottomSheet instance) {
    // The dispatcher provider is set before the API client; both fields are written on every call,
    // overwriting earlier values.
    injectCoroutinesDispatcherProvider(instance, coroutinesDispatcherProvider.get());
    injectGuruServiceApi(instance, guruServiceApiProvider.get());
  }

  public static void injectCoroutinesDispatcherProvider(ReportIssueBottomSheet instance,
      CoroutinesDispatcherProvider coroutinesDispatcherProvider) {
    // Assigns the field directly, so it must stay visible from this package and must not be
    // private.
    instance.coroutinesDispatcherProvider = coroutinesDispatcherProvider;
  }

  public static void injectGuruServiceApi(ReportIssueBottomSheet instance, GuruServiceApi guruServiceApi) {
    // Stores the given instance as it is, with no null check.
    instance.guruServiceApi = guruServiceApi;
  }
}
