/*
 * Declares the call through which a component fills an IndvBoardContainerFragment's injected
 * members.
 */
package com.welneria.app.gsv2.ui.challenges.indvboard.container;

public interface IndvBoardContainerFragment_GeneratedInjector {
  void injectIndvBoardContainerFragment(IndvBoardContainerFragment indvBoardContainerFragment);
}
