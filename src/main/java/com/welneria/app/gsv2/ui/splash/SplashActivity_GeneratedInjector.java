/*
 * Declares the injection method that Hilt_SplashActivity casts its component to.
 */
package com.welneria.app.gsv2.ui.splash;

public interface SplashActivity_GeneratedInjector {
  void injectSplashActivity(SplashActivity splashActivity);
}
