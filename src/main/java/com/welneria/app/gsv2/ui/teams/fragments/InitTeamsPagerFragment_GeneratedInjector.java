package com.welneria.app.gsv2.ui.teams.fragments;

/**
 * Hilt_InitTeamsPagerFragment.inject casts its component to this type and passes itself.
 */
public interface InitTeamsPagerFragment_GeneratedInjector {
  void injectInitTeamsPagerFragment(InitTeamsPagerFragment initTeamsPagerFragment);
}
