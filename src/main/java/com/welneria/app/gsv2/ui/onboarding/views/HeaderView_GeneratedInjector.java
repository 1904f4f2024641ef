package com.welneria.app.gsv2.ui.onboarding.views;

/**
 * Hilt_HeaderView.inject casts its component to this type and passes itself.
 */
public interface HeaderView_GeneratedInjector {
  void injectHeaderView(HeaderView headerView);
}
