/*
 * A Kotlin no-argument callback that does nothing and returns Unit. INSTANCE is a shared copy.
 */
package app.achievements.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class NoopAction implements Function0<Unit> {
    public static final NoopAction INSTANCE = new NoopAction();

    public NoopAction() {
    }

    @Override
    public final Unit invoke() {
        return Unit.INSTANCE;
    }
}
