package com.welneria.app.gsv2.ui.voting.fragments;

/**
 * Base for ScrollImagesFragment: injects through the fragment component's ScrollImagesFragment
 * injector, which also fills the members it inherits from BaseVotingFragment.
 */
public abstract class Hilt_ScrollImagesFragment extends BaseVotingFragment {
  private boolean injected = false;

  @Override
  public void inject() {
    if (!injected) {
      injected = true;
      ((ScrollImagesFragment_GeneratedInjector) generatedComponent()).injectScrollImagesFragment((ScrollImagesFragment) this);
    }
  }
}
