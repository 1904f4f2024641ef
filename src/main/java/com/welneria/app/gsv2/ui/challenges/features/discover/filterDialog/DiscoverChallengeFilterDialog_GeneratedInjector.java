/*
 * Declares how the dependency component fills a DiscoverChallengeFilterDialog's fields.
 */
package com.welneria.app.gsv2.ui.challenges.features.discover.filterDialog;

public interface DiscoverChallengeFilterDialog_GeneratedInjector {
  void injectDiscoverChallengeFilterDialog(DiscoverChallengeFilterDialog discoverChallengeFilterDialog);
}
