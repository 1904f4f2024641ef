/*
 * Injection entry point for IndvEventsTabFragment, called from
 * Hilt_IndvEventsTabFragment.inject().
 */
package com.welneria.app.gsv2.ui.individualboard.fragments;

public interface IndvEventsTabFragment_GeneratedInjector {
  void injectIndvEventsTabFragment(IndvEventsTabFragment indvEventsTabFragment);
}
