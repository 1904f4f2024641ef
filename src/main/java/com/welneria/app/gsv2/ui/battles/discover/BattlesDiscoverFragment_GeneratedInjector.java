/*
 * The single injection method that Hilt_BattlesDiscoverFragment reaches by casting its component
 * to this interface.
 */
package com.welneria.app.gsv2.ui.battles.discover;

public interface BattlesDiscoverFragment_GeneratedInjector {
  void injectBattlesDiscoverFragment(BattlesDiscoverFragment battlesDiscoverFragment);
}
