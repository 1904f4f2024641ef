/*
 * Dagger module with no bindings; it adds nothing to the graph.
 */
package app.store.tab;

import dagger.Module;

@Module
public abstract class StoreAbstractModule {

}
