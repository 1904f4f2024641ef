package com.welneria.app.gsv2.ui.learn.player;

/**
 * Hilt_PlayerPageFragment.inject casts its component to this type and passes itself.
 */
public interface PlayerPageFragment_GeneratedInjector {
  void injectPlayerPageFragment(PlayerPageFragment playerPageFragment);
}
