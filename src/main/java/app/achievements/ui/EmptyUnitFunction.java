/*
 * A single reusable Kotlin Function0 that performs no action and answers every invoke with
 * Unit.INSTANCE.
 */
package app.achievements.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class EmptyUnitFunction implements Function0 {
    public static final EmptyUnitFunction INSTANCE = new EmptyUnitFunction();

    @Override
    public final Object invoke() {
        return Unit.INSTANCE;
    }
}
