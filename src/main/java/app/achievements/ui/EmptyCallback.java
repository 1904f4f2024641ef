/*
 * A shared no-op Kotlin callback that returns Unit; reuse the single instance rather than creating
 * new ones.
 */
package app.achievements.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class EmptyCallback implements Function0 {
    public static final EmptyCallback instance = new EmptyCallback();

    @Override
    public final Object invoke() {
        return Unit.INSTANCE;
    }
}
