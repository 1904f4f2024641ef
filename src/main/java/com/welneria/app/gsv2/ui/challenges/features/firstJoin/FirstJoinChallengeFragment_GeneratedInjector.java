/*
 * Hook a generated component implements to inject dependencies into FirstJoinChallengeFragment.
 */
package com.welneria.app.gsv2.ui.challenges.features.firstJoin;

public interface FirstJoinChallengeFragment_GeneratedInjector {
  void injectFirstJoinChallengeFragment(FirstJoinChallengeFragment firstJoinChallengeFragment);
}
