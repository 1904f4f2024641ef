/*
 * Shared singleton no-argument function that returns Unit and does nothing else.
 */
package app.social;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ImageUnitFunctionA implements Function0 {
    public static final ImageUnitFunctionA INSTANCE = new ImageUnitFunctionA();

    @Override
    public final Object invoke() {
        return Unit.INSTANCE;
    }

}
