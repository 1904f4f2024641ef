package app.social;

import com.welneria.app.fragments.ImageFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Shared no-argument function. It reads a constant and returns Unit, with no effect.
 */
public final class ImageTagFunctionA implements Function0 {
    public static final ImageTagFunctionA INSTANCE = new ImageTagFunctionA();

    @Override
    public final Object invoke() {
        final int tag = ImageFragment.DEFAULT_INT;
        return Unit.INSTANCE;
    }

}
