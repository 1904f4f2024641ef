/*
 * Copies a PromptViewProvider into a SplashActivity's promptViewProvider field. injectMembers asks
 * the stored Provider for a value on each call and hands it to the static
 * injectPromptViewProvider, which does the field write. The static create is a shortcut for the
 * constructor.
 */
package com.welneria.app.gsv2.ui.onboarding.splash;

import com.welneria.app.gsv2.ui.challenges.views.prompt.PromptViewProvider;
import com.welneria.app.gsv2.ui.splash.SplashActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SplashActivity_MembersInjector implements MembersInjector<SplashActivity> {
  private final Provider<PromptViewProvider> promptViewProvider;

  public SplashActivity_MembersInjector(Provider<PromptViewProvider> promptViewProvider) {
    this.promptViewProvider = promptViewProvider;
  }

  public static MembersInjector<SplashActivity> create(
      Provider<PromptViewProvider> promptViewProvider) {
    return new SplashActivity_MembersInjector(promptViewProvider);
  }

  @Override
  public void injectMembers(SplashActivity instance) {
    // Each call asks the provider for a value, so repeated injection may set a different instance,
    // depending on how the binding is scoped.
    injectPromptViewProvider(instance, promptViewProvider.get());
  }

  public static void injectPromptViewProvider(SplashActivity instance,
      PromptViewProvider promptViewProvider) {
    instance.promptViewProvider = promptViewProvider;
  }
}
