/*
 * Sets the three dependencies of an already constructed SelectPhotoToSwapDialog: the challenges
 * repository, the coroutine dispatcher provider and the info bottom sheet provider. One Provider
 * per field is captured at construction. injectMembers then reads each Provider once and hands the
 * value to a static setter that assigns the dialog's field directly. The setters are public and
 * static, so a single field can be set without building the injector.
 */
package com.welneria.app.gsv2.ui.challenges.dialogs;

import com.welneria.app.gsv2.ui.challenges.repositories.ChallengesRepository;
import com.welneria.app.gsv2.ui.common.dialogs.InfoBottomSheetProvider;
import com.welneria.app.gsv2.ui.common.views.helpers.CoroutinesDispatcherProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SelectPhotoToSwapDialog_MembersInjector implements MembersInjector<SelectPhotoToSwapDialog> {
  private final Provider<ChallengesRepository> challengesRepositoryProvider;

  private final Provider<CoroutinesDispatcherProvider> coroutinesDispatcherProvider;

  private final Provider<InfoBottomSheetProvider> infoBottomSheetProvider;

  /**
   * Keeps the three providers without null checks; a missing provider surfaces only as a failure
   * on its get call inside injectMembers.
   */
  public SelectPhotoToSwapDialog_MembersInjector(
      Provider<ChallengesRepository> challengesRepositoryProvider,
      Provider<CoroutinesDispatcherProvider> coroutinesDispatcherProvider,
      Provider<InfoBottomSheetProvider> infoBottomSheetProvider) {
    this.challengesRepositoryProvider = challengesRepositoryProvider;
    this.coroutinesDispatcherProvider = coroutinesDispatcherProvider;
    this.infoBottomSheetProvider = infoBottomSheetProvider;
  }

  public static MembersInjector<SelectPhotoToSwapDialog> create(
      Provider<ChallengesRepository> challengesRepositoryProvider,
      Provider<CoroutinesDispatcherProvider> coroutinesDispatcherProvider,
      Provider<InfoBottomSheetProvider> infoBottomSheetProvider) {
    return new SelectPhotoToSwapDialog_MembersInjector(challengesRepositoryProvider, coroutinesDispatcherProvider, infoBottomSheetProvider);
  }

  @Override
  public void injectMembers(SelectPhotoToSwapDialog instance) {
    // Arguments are evaluated first, so with a null instance the repository provider is still
    // called before the assignment fails.
    injectChallengesRepository(instance, challengesRepositoryProvider.get());
    injectCoroutinesDispatcherProvider(instance, coroutinesDispatcherProvider.get());
    injectInfoBottomSheetProvider(instance, infoBottomSheetProvider.get());
  }

  public static void injectChallengesRepository(SelectPhotoToSwapDialog instance,
      ChallengesRepository challengesRepository) {
    instance.challengesRepository = challengesRepository;
  }

  public static void injectCoroutinesDispatcherProvider(SelectPhotoToSwapDialog instance,
      CoroutinesDispatcherProvider coroutinesDispatcherProvider) {
    instance.coroutinesDispatcherProvider = coroutinesDispatcherProvider;
  }

  /**
   * Plain field assignment: nothing is validated, and a null argument leaves the field null.
   */
  public static void injectInfoBottomSheetProvider(SelectPhotoToSwapDialog instance,
      InfoBottomSheetProvider infoBottomSheetProvider) {
    instance.infoBottomSheetProvider = infoBottomSheetProvider;
  }
}
