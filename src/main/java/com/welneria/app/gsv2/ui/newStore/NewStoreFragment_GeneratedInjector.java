/*
 * Declares the one method that fills a NewStoreFragment's injected members.
 */
package com.welneria.app.gsv2.ui.newStore;

public interface NewStoreFragment_GeneratedInjector {
  void injectNewStoreFragment(NewStoreFragment newStoreFragment);
}
