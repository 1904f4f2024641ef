/*
 * Adapts a Kotlin no-argument function to Runnable, invoking it on each run and discarding its
 * result.
 */
package app.search.suggest;

import kotlin.jvm.functions.Function0;

public final class JobRunnable implements Runnable {
    public final Function0 job;

    public JobRunnable(Function0 job) {
        this.job = job;
    }

    @Override
    public final void run() {
        this.job.invoke();
    }
}
