/*
 * Shared no-op Kotlin callback whose invoke returns Unit without side effects; use INSTANCE
 * instead of constructing.
 */
package app.achievements.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class EmptyActionThree implements Function0 {
    public static final EmptyActionThree INSTANCE = new EmptyActionThree();

    @Override
    public final Object invoke() {
        return Unit.INSTANCE;
    }
}
