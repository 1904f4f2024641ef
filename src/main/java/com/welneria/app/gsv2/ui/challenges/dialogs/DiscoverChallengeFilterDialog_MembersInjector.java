/*
 * Injects a ChallengesRepository and a CoroutinesDispatcherProvider into a
 * DiscoverChallengeFilterDialog. The injector holds one Provider per field. injectMembers calls
 * get on each exactly once and passes the value to a static setter. The setter writes the dialog's
 * field directly, so those fields cannot be private.
 */
package com.welneria.app.gsv2.ui.challenges.dialogs;

import com.welneria.app.gsv2.ui.challenges.repositories.ChallengesRepository;
import com.welneria.app.gsv2.ui.common.views.helpers.CoroutinesDispatcherProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DiscoverChallengeFilterDialog_MembersInjector implements MembersInjector<DiscoverChallengeFilterDialog> {
  private final Provider<ChallengesRepository> challengesRepositoryProvider;

  /**
   * A Provider of the dispatcher provider; the name matches the dialog field it feeds, not this
   * field's own type.
   */
  private final Provider<CoroutinesDispatcherProvider> coroutinesDispatcherProvider;

  public DiscoverChallengeFilterDialog_MembersInjector(
      Provider<ChallengesRepository> challengesRepositoryProvider,
      Provider<CoroutinesDispatcherProvider> coroutinesDispatcherProvider) {
    this.challengesRepositoryProvider = challengesRepositoryProvider;
    this.coroutinesDispatcherProvider = coroutinesDispatcherProvider;
  }

  public static MembersInjector<DiscoverChallengeFilterDialog> create(
      Provider<ChallengesRepository> challengesRepositoryProvider,
      Provider<CoroutinesDispatcherProvider> coroutinesDispatcherProvider) {
    return new DiscoverChallengeFilterDialog_MembersInjector(challengesRepositoryProvider, coroutinesDispatcherProvider);
  }

  @Override
  public void injectMembers(DiscoverChallengeFilterDialog instance) {
    // The repository is set before the dispatcher provider; if the first get throws, the second
    // field stays as it was.
    injectChallengesRepository(instance, challengesRepositoryProvider.get());
    injectCoroutinesDispatcherProvider(instance, coroutinesDispatcherProvider.get());
  }

  public static void injectChallengesRepository(DiscoverChallengeFilterDialog instance,
      ChallengesRepository challengesRepository) {
    instance.challengesRepository = challengesRepository;
  }

  /**
   * Assigns without checking for null, so passing null clears the dialog's field.
   */
  public static void injectCoroutinesDispatcherProvider(DiscoverChallengeFilterDialog instance,
      CoroutinesDispatcherProvider coroutinesDispatcherProvider) {
    instance.coroutinesDispatcherProvider = coroutinesDispatcherProvider;
  }
}
