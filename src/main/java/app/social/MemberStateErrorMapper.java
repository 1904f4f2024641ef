/*
 * RxJava function that turns any error into an Observable emitting one MemberTeamStateResponse,
 * with state NONE and a null second value. Every error maps to the same fallback, whatever the
 * throwable.
 */
package app.social;

import io.reactivex.plugins.RxJavaPlugins;
import com.welneria.app.gsv2.ui.teams.models.MemberTeamStateResponse;
import com.welneria.domain.features.teams.models.remote.MemberTeamState;

public final class MemberStateErrorMapper implements io.reactivex.functions.Function {
    public static final MemberStateErrorMapper INSTANCE = new MemberStateErrorMapper();

    @Override
    public final Object apply(Object o) {
        final Throwable t = (Throwable) o;
        final MemberTeamState state = MemberTeamState.NONE;
        final MemberTeamStateResponse just = new MemberTeamStateResponse(state, null);
        // onAssembly runs the new Observable through any registered RxJava assembly hooks before
        // it is returned.
        return RxJavaPlugins.onAssembly(new io.reactivex.internal.operators.observable.ObservableJust<>(just));
    }

}
