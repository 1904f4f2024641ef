/*
 * The single injection method that Hilt_BattlesContainerFragment reaches by casting its component
 * to this interface.
 */
package com.welneria.app.gsv2.ui.battles.container;

public interface BattlesContainerFragment_GeneratedInjector {
  void injectBattlesContainerFragment(BattlesContainerFragment battlesContainerFragment);
}
