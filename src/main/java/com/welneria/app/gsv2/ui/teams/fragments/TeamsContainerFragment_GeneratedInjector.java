package com.welneria.app.gsv2.ui.teams.fragments;

/**
 * Hilt_TeamsContainerFragment.inject casts its component to this type and passes itself.
 */
public interface TeamsContainerFragment_GeneratedInjector {
  void injectTeamsContainerFragment(TeamsContainerFragment teamsContainerFragment);
}
