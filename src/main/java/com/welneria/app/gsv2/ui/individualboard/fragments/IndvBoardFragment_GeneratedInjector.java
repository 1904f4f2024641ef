/*
 * Hilt_IndvBoardFragment.inject() casts its component to this before injecting.
 */
package com.welneria.app.gsv2.ui.individualboard.fragments;

public interface IndvBoardFragment_GeneratedInjector {
  void injectIndvBoardFragment(IndvBoardFragment indvBoardFragment);
}
