/*
 * Sets a LoginErrorDialog's single injected field, its navigation resolver, from a stored Dagger
 * Provider. injectMembers calls get once per call and writes the result through the static setter,
 * which can also be used on its own.
 */
package com.welneria.app.gsv2.ui.onboarding.login;

import com.welneria.app.gsv2.ui.common.views.helpers.NavigationResolver;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginErrorDialog_MembersInjector implements MembersInjector<LoginErrorDialog> {
  private final Provider<NavigationResolver> navigationResolverProvider;

  public LoginErrorDialog_MembersInjector(
      Provider<NavigationResolver> navigationResolverProvider) {
    this.navigationResolverProvider = navigationResolverProvider;
  }

  public static MembersInjector<LoginErrorDialog> create(
      Provider<NavigationResolver> navigationResolverProvider) {
    return new LoginErrorDialog_MembersInjector(navigationResolverProvider);
  }

  @Override
  public void injectMembers(LoginErrorDialog instance) {
    // A fresh get on every call, so injecting again replaces the field with whatever the provider
    // returns now.
    injectNavigationResolver(instance, navigationResolverProvider.get());
  }

  public static void injectNavigationResolver(LoginErrorDialog instance,
      NavigationResolver navigationResolver) {
    instance.navigationResolver = navigationResolver;
  }
}
