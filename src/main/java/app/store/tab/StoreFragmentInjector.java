/*
 * Contract a component implements to inject StoreFragment members.
 */
package app.store.tab;

public interface StoreFragmentInjector {
  void injectStoreFragment(StoreFragment storeFragment);
}
