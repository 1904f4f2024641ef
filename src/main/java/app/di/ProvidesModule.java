/*
 * Empty Dagger module that adds no bindings wherever it is included.
 */
package app.di;

import dagger.Module;

@Module
public final class ProvidesModule {
}
