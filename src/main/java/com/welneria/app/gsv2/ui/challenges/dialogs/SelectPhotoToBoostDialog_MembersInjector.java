/*
 * Fills three fields of an existing SelectPhotoToBoostDialog: a challenges repository, a coroutine
 * dispatcher provider and an info bottom sheet provider. The injector keeps one Provider per
 * dependency, set once through the constructor or create. injectMembers pulls a value from each
 * Provider and passes it to a matching static setter, which writes it straight into the dialog's
 * field. The static setters can also be called on their own to set a single field without an
 * injector.
 */
package com.welneria.app.gsv2.ui.challenges.dialogs;

import com.welneria.app.gsv2.ui.challenges.repositories.ChallengesRepository;
import com.welneria.app.gsv2.ui.common.dialogs.InfoBottomSheetProvider;
import com.welneria.app.gsv2.ui.common.views.helpers.CoroutinesDispatcherProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SelectPhotoToBoostDialog_MembersInjector implements MembersInjector<SelectPhotoToBoostDialog> {
  private final Provider<ChallengesRepository> challengesRepositoryProvider;

  private final Provider<CoroutinesDispatcherProvider> coroutinesDispatcherProvider;

  private final Provider<InfoBottomSheetProvider> infoBottomSheetProvider;

  /**
   * Stores the providers exactly as given, with no null checks; a null provider only fails later,
   * when injectMembers calls get on it.
   */
  public SelectPhotoToBoostDialog_MembersInjector(
      Provider<ChallengesRepository> challengesRepositoryProvider,
      Provider<CoroutinesDispatcherProvider> coroutinesDispatcherProvider,
      Provider<InfoBottomSheetProvider> infoBottomSheetProvider) {
    this.challengesRepositoryProvider = challengesRepositoryProvider;
    this.coroutinesDispatcherProvider = coroutinesDispatcherProvider;
    this.infoBottomSheetProvider = infoBottomSheetProvider;
  }

  public static MembersInjector<SelectPhotoToBoostDialog> create(
      Provider<ChallengesRepository> challengesRepositoryProvider,
      Provider<CoroutinesDispatcherProvider> coroutinesDispatcherProvider,
      Provider<InfoBottomSheetProvider> infoBottomSheetProvider) {
    return new SelectPhotoToBoostDialog_MembersInjector(challengesRepositoryProvider, coroutinesDispatcherProvider, infoBottomSheetProvider);
  }

  @Override
  public void injectMembers(SelectPhotoToBoostDialog instance) {
    // A null instance fails inside this first setter, after the repository provider has already
    // been asked for a value.
    injectChallengesRepository(instance, challengesRepositoryProvider.get());
    injectCoroutinesDispatcherProvider(instance, coroutinesDispatcherProvider.get());
    injectInfoBottomSheetProvider(instance, infoBottomSheetProvider.get());
  }

  /**
   * Assigns the field directly with no check, so a null argument is stored as null and the
   * dialog's field must be reachable from this package.
   */
  public static void injectChallengesRepository(SelectPhotoToBoostDialog instance,
      ChallengesRepository challengesRepository) {
    instance.challengesRepository = challengesRepository;
  }

  public static void injectCoroutinesDispatcherProvider(SelectPhotoToBoostDialog instance,
      CoroutinesDispatcherProvider coroutinesDispatcherProvider) {
    instance.coroutinesDispatcherProvider = coroutinesDispatcherProvider;
  }

  public static void injectInfoBottomSheetProvider(SelectPhotoToBoostDialog instance,
      InfoBottomSheetProvider infoBottomSheetProvider) {
    instance.infoBottomSheetProvider = infoBottomSheetProvider;
  }
}
