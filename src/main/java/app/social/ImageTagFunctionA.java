package app.social;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Shared no-argument function. It returns Unit, with no effect.
 */
public final class ImageTagFunctionA implements Function0 {
    public static final ImageTagFunctionA INSTANCE = new ImageTagFunctionA();

    @Override
    public final Object invoke() {
        return Unit.INSTANCE;
    }

}
