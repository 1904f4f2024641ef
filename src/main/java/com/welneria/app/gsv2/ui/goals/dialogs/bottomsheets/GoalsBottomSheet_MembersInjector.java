/*
 * Holds a Provider and, on each injectMembers call, asks it for an OnBoardingProvider and writes
 * that into the sheet's field.
 */
package com.welneria.app.gsv2.ui.goals.dialogs.bottomsheets;

import com.welneria.app.gsv2.ui.onboarding.OnBoardingProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets onBoardingProvider by direct field assignment, so that field must stay neither private nor
 * final.
 */
public final class GoalsBottomSheet_MembersInjector implements MembersInjector<GoalsBottomSheet> {
  private final Provider<OnBoardingProvider> onBoardingProvider;

  public GoalsBottomSheet_MembersInjector(Provider<OnBoardingProvider> onBoardingProvider) {
    this.onBoardingProvider = onBoardingProvider;
  }

  public static MembersInjector<GoalsBottomSheet> create(
      Provider<OnBoardingProvider> onBoardingProvider) {
    return new GoalsBottomSheet_MembersInjector(onBoardingProvider);
  }

  @Override
  public void injectMembers(GoalsBottomSheet instance) {
    // get() is called on every injection, so whether sheets share one OnBoardingProvider depends
    // on how the Provider is scoped.
    injectOnBoardingProvider(instance, onBoardingProvider.get());
  }

  /**
   * Lets a caller set the field with an instance it already has, without a Provider.
   */
  public static void injectOnBoardingProvider(GoalsBottomSheet instance,
      OnBoardingProvider onBoardingProvider) {
    instance.onBoardingProvider = onBoardingProvider;
  }
}
