/*
 * Sets three fields on a BoostLockedDialog: a ChallengesRepository, a CoroutinesDispatcherProvider
 * and an InfoBottomSheetProvider. create captures the three providers. injectMembers then calls
 * get on each in that order and hands every result to a matching static setter, which assigns the
 * dialog field directly. Injecting twice replaces the fields with whatever the providers return
 * the second time.
 */
package com.welneria.app.gsv2.ui.challenges.dialogs;

import com.welneria.app.gsv2.ui.challenges.repositories.ChallengesRepository;
import com.welneria.app.gsv2.ui.common.dialogs.InfoBottomSheetProvider;
import com.welneria.app.gsv2.ui.common.views.helpers.CoroutinesDispatcherProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BoostLockedDialog_MembersInjector implements MembersInjector<BoostLockedDialog> {
  private final Provider<ChallengesRepository> challengesRepositoryProvider;

  /**
   * Despite its name, this field holds a Provider of CoroutinesDispatcherProvider; get must be
   * called to reach the dispatcher provider itself.
   */
  private final Provider<CoroutinesDispatcherProvider> coroutinesDispatcherProvider;

  /**
   * Likewise a Provider wrapping InfoBottomSheetProvider rather than the bottom-sheet provider
   * itself.
   */
  private final Provider<InfoBottomSheetProvider> infoBottomSheetProvider;

  public BoostLockedDialog_MembersInjector(
      Provider<ChallengesRepository> challengesRepositoryProvider,
      Provider<CoroutinesDispatcherProvider> coroutinesDispatcherProvider,
      Provider<InfoBottomSheetProvider> infoBottomSheetProvider) {
    this.challengesRepositoryProvider = challengesRepositoryProvider;
    this.coroutinesDispatcherProvider = coroutinesDispatcherProvider;
    this.infoBottomSheetProvider = infoBottomSheetProvider;
  }

  public static MembersInjector<BoostLockedDialog> create(
      Provider<ChallengesRepository> challengesRepositoryProvider,
      Provider<CoroutinesDispatcherProvider> coroutinesDispatcherProvider,
      Provider<InfoBottomSheetProvider> infoBottomSheetProvider) {
    return new BoostLockedDialog_MembersInjector(challengesRepositoryProvider, coroutinesDispatcherProvider, infoBottomSheetProvider);
  }

  @Override
  public void injectMembers(BoostLockedDialog instance) {
    // Each get runs here, at injection time, so the dialog keeps the instances resolved at this
    // point and never sees the providers.
    injectChallengesRepository(instance, challengesRepositoryProvider.get());
    injectCoroutinesDispatcherProvider(instance, coroutinesDispatcherProvider.get());
    injectInfoBottomSheetProvider(instance, infoBottomSheetProvider.get());
  }

  public static void injectChallengesRepository(BoostLockedDialog instance,
      ChallengesRepository challengesRepository) {
    instance.challengesRepository = challengesRepository;
  }

  public static void injectCoroutinesDispatcherProvider(BoostLockedDialog instance,
      CoroutinesDispatcherProvider coroutinesDispatcherProvider) {
    instance.coroutinesDispatcherProvider = coroutinesDispatcherProvider;
  }

  public static void injectInfoBottomSheetProvider(BoostLockedDialog instance,
      InfoBottomSheetProvider infoBottomSheetProvider) {
    instance.infoBottomSheetProvider = infoBottomSheetProvider;
  }
}
