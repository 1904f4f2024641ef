package app.social;

import com.welneria.app.AppManager;
import com.welneria.app.fragments.ImageFragment;
import com.welneria.app.gsv2.data.storages.remote.ApiServiceBuilder;
import com.welneria.app.network.PhotoDataResponse;

/**
 * Replaces each photo response with a team-state request for the signed-in member. Later stages
 * therefore receive that state, not the photo.
 */
public final class MemberStateMapper implements i.a.u.f_2 {
    public static final MemberStateMapper INSTANCE = new MemberStateMapper();

    @Override
    public final Object apply(Object o) {
        final PhotoDataResponse response = (PhotoDataResponse) o;
        final int tag = ImageFragment.DEFAULT_INT;
        final i.a.n_2 me = ApiServiceBuilder.INSTANCE.getDependentVersion()
                .getMemberTeamState(AppManager.instance.userSession.getMemberId());
        final MemberStateErrorMapper errorMapper = MemberStateErrorMapper.INSTANCE;
        // Falls back to the error mapper's result when the request fails
        return f.s.a.o(new i.a.v.e.e.i_2<>(me, errorMapper));
    }

}
