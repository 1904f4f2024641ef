/*
 * Hilt subcomponent declaring no modules or bindings of its own.
 */
package app.di;

import dagger.hilt.internal.GeneratedComponent;

import dagger.Subcomponent;

@Subcomponent
public abstract class EmptySubcomponent implements GeneratedComponent {
}
