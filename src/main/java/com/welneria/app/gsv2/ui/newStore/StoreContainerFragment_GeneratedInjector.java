/*
 * Declares the one method that fills a StoreContainerFragment's injected members.
 */
package com.welneria.app.gsv2.ui.newStore;

public interface StoreContainerFragment_GeneratedInjector {
  void injectStoreContainerFragment(StoreContainerFragment storeContainerFragment);
}
