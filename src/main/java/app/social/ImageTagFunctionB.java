package app.social;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Shared no-argument function. It returns Unit, with no effect.
 */
public final class ImageTagFunctionB implements Function0 {
    public static final ImageTagFunctionB INSTANCE = new ImageTagFunctionB();

    @Override
    public final Object invoke() {
        return Unit.INSTANCE;
    }

}
