/*
 * Populates four dependency fields of the ChallengesFragment in this package from Dagger
 * providers. Providers arrive through the constructor or create and are kept for reuse.
 * injectMembers pulls one value from each, in the order prompt notification repository, prompt
 * view provider, navigation resolver, onboarding provider. It writes each value through the
 * matching static setter, and those setters also serve callers that set a single field.
 */
package com.welneria.app.gsv2.ui.challenges.fragments;

import com.welneria.app.gsv2.ui.challenges.views.prompt.PromptViewProvider;
import com.welneria.app.gsv2.ui.common.views.helpers.NavigationResolver;
import com.welneria.app.gsv2.ui.onboarding.OnBoardingProvider;
import com.welneria.app.gsv2.ui.onboarding.repositories.PromptNotificationRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChallengesFragment_MembersInjector implements MembersInjector<ChallengesFragment> {
  private final Provider<PromptNotificationRepository> promptNotificationRepositoryProvider;

  /**
   * A Provider of PromptViewProvider; calling get on it yields the object that ends up in the
   * fragment's promptViewProvider field.
   */
  private final Provider<PromptViewProvider> promptViewProvider;

  private final Provider<NavigationResolver> navigationResolverProvider;

  private final Provider<OnBoardingProvider> onBoardingProvider;

  public ChallengesFragment_MembersInjector(
      Provider<PromptNotificationRepository> promptNotificationRepositoryProvider,
      Provider<PromptViewProvider> promptViewProvider,
      Provider<NavigationResolver> navigationResolverProvider,
      Provider<OnBoardingProvider> onBoardingProvider) {
    this.promptNotificationRepositoryProvider = promptNotificationRepositoryProvider;
    this.promptViewProvider = promptViewProvider;
    this.navigationResolverProvider = navigationResolverProvider;
    this.onBoardingProvider = onBoardingProvider;
  }

  /**
   * Same as calling the constructor. Each parameter has a distinct Provider type, so a misordered
   * call fails to compile.
   */
  public static MembersInjector<ChallengesFragment> create(
      Provider<PromptNotificationRepository> promptNotificationRepositoryProvider,
      Provider<PromptViewProvider> promptViewProvider,
      Provider<NavigationResolver> navigationResolverProvider,
      Provider<OnBoardingProvider> onBoardingProvider) {
    return new ChallengesFragment_MembersInjector(promptNotificationRepositoryProvider, promptViewProvider, navigationResolverProvider, onBoardingProvider);
  }

  @Override
  public void injectMembers(ChallengesFragment instance) {
    // If a provider throws here, injection stops, and this field and the ones after it are left
    // untouched.
    injectPromptNotificationRepository(instance, promptNotificationRepositoryProvider.get());
    injectPromptViewProvider(instance, promptViewProvider.get());
    injectNavigationResolver(instance, navigationResolverProvider.get());
    injectOnBoardingProvider(instance, onBoardingProvider.get());
  }

  public static void injectPromptNotificationRepository(ChallengesFragment instance,
      PromptNotificationRepository promptNotificationRepository) {
    // These are plain field writes, so the fragment's fields must be accessible from this package
    // and non-final.
    instance.promptNotificationRepository = promptNotificationRepository;
  }

  public static void injectPromptViewProvider(ChallengesFragment instance,
      PromptViewProvider promptViewProvider) {
    instance.promptViewProvider = promptViewProvider;
  }

  public static void injectNavigationResolver(ChallengesFragment instance,
      NavigationResolver navigationResolver) {
    instance.navigationResolver = navigationResolver;
  }

  public static void injectOnBoardingProvider(ChallengesFragment instance,
      OnBoardingProvider onBoardingProvider) {
    instance.onBoardingProvider = onBoardingProvider;
  }
}
