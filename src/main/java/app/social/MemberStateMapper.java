/*
 * RxJava function that, for each PhotoDataResponse, requests the signed-in member's team state and
 * returns that request as an Observable. If the request fails, the error is replaced by
 * MemberStateErrorMapper's single NONE response, so the stream it returns does not fail on it.
 */
package app.social;

import io.reactivex.plugins.RxJavaPlugins;
import com.welneria.app.AppManager;
import com.welneria.app.gsv2.data.storages.remote.ApiServiceBuilder;
import com.welneria.app.network.PhotoDataResponse;

public final class MemberStateMapper implements io.reactivex.functions.Function {
    public static final MemberStateMapper INSTANCE = new MemberStateMapper();

    @Override
    public final Object apply(Object o) {
        // The input must be a PhotoDataResponse; any other type throws ClassCastException here.
        final PhotoDataResponse response = (PhotoDataResponse) o;
        // The request uses the session's member id, not the photo owner's.
        final io.reactivex.Observable me = ApiServiceBuilder.INSTANCE.getDependentVersion()
                .getMemberTeamState(AppManager.instance.userSession.getMemberId());
        final MemberStateErrorMapper errorMapper = MemberStateErrorMapper.INSTANCE;
        // Falls back to the error mapper's result when the request fails
        return RxJavaPlugins.onAssembly(me.onErrorResumeNext(errorMapper));
    }

}
