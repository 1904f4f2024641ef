/*
 * Declares the call through which a component fills an IndvEventsFragment's injected members.
 */
package com.welneria.app.gsv2.ui.challenges.indvboard.events.fragments;

public interface IndvEventsFragment_GeneratedInjector {
  void injectIndvEventsFragment(IndvEventsFragment indvEventsFragment);
}
