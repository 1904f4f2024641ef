/*
 * Fills the ChallengesRepository and InfoBottomSheetProvider fields of an AutoFillDialog.
 * injectMembers resolves each provider once per call and writes each result through a static
 * setter. The setters assign the dialog's fields directly, so those fields must be visible from
 * this package.
 */
package com.welneria.app.gsv2.ui.challenges.dialogs;

import com.welneria.app.gsv2.ui.challenges.repositories.ChallengesRepository;
import com.welneria.app.gsv2.ui.common.dialogs.InfoBottomSheetProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AutoFillDialog_MembersInjector implements MembersInjector<AutoFillDialog> {
  private final Provider<ChallengesRepository> challengesRepositoryProvider;

  private final Provider<InfoBottomSheetProvider> infoBottomSheetProvider;

  public AutoFillDialog_MembersInjector(
      Provider<ChallengesRepository> challengesRepositoryProvider,
      Provider<InfoBottomSheetProvider> infoBottomSheetProvider) {
    this.challengesRepositoryProvider = challengesRepositoryProvider;
    this.infoBottomSheetProvider = infoBottomSheetProvider;
  }

  public static MembersInjector<AutoFillDialog> create(
      Provider<ChallengesRepository> challengesRepositoryProvider,
      Provider<InfoBottomSheetProvider> infoBottomSheetProvider) {
    return new AutoFillDialog_MembersInjector(challengesRepositoryProvider, infoBottomSheetProvider);
  }

  @Override
  public void injectMembers(AutoFillDialog instance) {
    // The repository is set before the bottom-sheet provider; if the first get throws, the second
    // field keeps its earlier value.
    injectChallengesRepository(instance, challengesRepositoryProvider.get());
    injectInfoBottomSheetProvider(instance, infoBottomSheetProvider.get());
  }

  /**
   * Static, so a caller holding an already-resolved repository can set the field without building
   * an injector; no null check is made.
   */
  public static void injectChallengesRepository(AutoFillDialog instance,
      ChallengesRepository challengesRepository) {
    instance.challengesRepository = challengesRepository;
  }

  public static void injectInfoBottomSheetProvider(AutoFillDialog instance,
      InfoBottomSheetProvider infoBottomSheetProvider) {
    instance.infoBottomSheetProvider = infoBottomSheetProvider;
  }
}
