/*
 * Shared Rx error consumer: it casts its argument to Throwable and does nothing else, so errors
 * passed to it are discarded.
 */
package app.billing;

import io.reactivex.functions.Consumer;

public final class NoOpErrorConsumer implements Consumer {
    public static final NoOpErrorConsumer INSTANCE = new NoOpErrorConsumer();

    @Override
    public final void accept(Object obj) {
        Throwable error = (Throwable) obj;
    }
}
