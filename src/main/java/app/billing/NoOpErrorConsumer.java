package app.billing;

import i.a.u.Consumer;

/**
 * Swallows errors, so a failed package lookup has no effect.
 */
public final class NoOpErrorConsumer implements Consumer {
    public static final NoOpErrorConsumer INSTANCE = new NoOpErrorConsumer();

    @Override
    public final void accept(Object obj) {
        Throwable error = (Throwable) obj;
    }
}
