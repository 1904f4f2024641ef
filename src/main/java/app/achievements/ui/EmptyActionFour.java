/*
 * Shared no-op Kotlin callback; invoke does nothing and returns Unit, and INSTANCE is the reusable
 * object.
 */
package app.achievements.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class EmptyActionFour implements Function0 {
    public static final EmptyActionFour INSTANCE = new EmptyActionFour();

    @Override
    public final Object invoke() {
        return Unit.INSTANCE;
    }
}
