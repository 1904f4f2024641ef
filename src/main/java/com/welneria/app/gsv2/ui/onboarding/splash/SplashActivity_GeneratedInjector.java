package com.welneria.app.gsv2.ui.onboarding.splash;

/**
 * Hilt_SplashActivity.inject calls this to fill the activity's injected members.
 */
public interface SplashActivity_GeneratedInjector {
  void injectSplashActivity(SplashActivity splashActivity);
}
