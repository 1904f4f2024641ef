/*
 * Wraps a Package in a one-shot RxJava stream: an empty package fails the stream, any other is
 * emitted once and the stream completes. INSTANCE can be shared because the mapper keeps no state.
 */
package app.billing.map;

import io.reactivex.plugins.RxJavaPlugins;
import com.welneria.domain.features.billing.models.Package;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.internal.operators.observable.ObservableError;
import io.reactivex.internal.operators.observable.ObservableJust;

import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;

public final class PackageMapper implements Function<Package, Observable<Package>> {
    public static final PackageMapper INSTANCE = new PackageMapper();

    // An empty package is reported as an error, any other is emitted as is.
    @Override
    public final Observable<Package> apply(Package it) {
        // A null argument throws here, before isEmpty() is reached.
        Intrinsics.checkNotNullParameter(it, "it");
        Observable<Package> observable;
        if (it.isEmpty()) {
            IOException error = new IOException();
            // The single IOException built above is handed back by this callable, so every
            // subscriber receives that same exception object.
            java.util.concurrent.Callable<IOException> errorSupplier = io.reactivex.internal.functions.Functions.justCallable(error);
            // onAssembly passes the new observable through any global RxJava assembly hook before
            // it is returned.
            observable = RxJavaPlugins.onAssembly(new ObservableError<Package>(errorSupplier));
        } else {
            observable = RxJavaPlugins.onAssembly(new ObservableJust<Package>(it));
        }
        return observable;
    }
}
