package com.welneria.app.gsv2.ui.achievements.container;

/**
 * The Hilt base of AchievContainerPagerFragment casts its component to this type and passes itself.
 */
public interface AchievContainerPagerFragment_GeneratedInjector {
  void injectAchievContainerPagerFragment(AchievContainerPagerFragment achievContainerPagerFragment);
}
