package com.welneria.app.gsv2.ui.teams.fragments;

/**
 * The Hilt base of MessageFragment casts its component to this type and passes itself.
 */
public interface MessageFragment_GeneratedInjector {
  void injectMessageFragment(MessageFragment messageFragment);
}
