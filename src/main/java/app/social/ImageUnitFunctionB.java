/*
 * Shared singleton no-argument function that returns Unit and has no other effect.
 */
package app.social;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ImageUnitFunctionB implements Function0 {
    public static final ImageUnitFunctionB INSTANCE = new ImageUnitFunctionB();

    @Override
    public final Object invoke() {
        return Unit.INSTANCE;
    }

}
