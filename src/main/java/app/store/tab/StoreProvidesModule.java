/*
 * Dagger module with no provider methods; it contributes no bindings.
 */
package app.store.tab;

import dagger.Module;

@Module
public final class StoreProvidesModule {
}
