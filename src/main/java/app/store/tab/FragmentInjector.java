/*
 * Contract a component implements to inject StoreTabFragment members.
 */
package app.store.tab;

public interface FragmentInjector {
  void injectFragment(StoreTabFragment storeTabFragment);

}
