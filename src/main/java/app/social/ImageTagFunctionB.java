package app.social;

import com.welneria.app.fragments.ImageFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Shared no-argument function. It reads a constant and returns Unit, with no effect.
 */
public final class ImageTagFunctionB implements Function0 {
    public static final ImageTagFunctionB INSTANCE = new ImageTagFunctionB();

    @Override
    public final Object invoke() {
        final int tag = ImageFragment.DEFAULT_INT;
        return Unit.INSTANCE;
    }

}
