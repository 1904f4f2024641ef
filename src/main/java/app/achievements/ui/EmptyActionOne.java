/*
 * Shared no-op Kotlin callback; invoke only returns Unit, and INSTANCE is the one reusable object.
 */
package app.achievements.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class EmptyActionOne implements Function0 {
    public static final EmptyActionOne INSTANCE = new EmptyActionOne();

    @Override
    public final Object invoke() {
        return Unit.INSTANCE;
    }
}
