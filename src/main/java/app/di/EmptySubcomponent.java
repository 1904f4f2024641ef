package app.di;

import dagger.Subcomponent;

/**
 * Subcomponent with no modules of its own, so it adds no bindings beyond its parent's.
 */
@Subcomponent
public abstract class EmptySubcomponent implements g.a.b.a {
}
