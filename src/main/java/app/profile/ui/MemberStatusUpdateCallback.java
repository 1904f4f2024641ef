/*
 * Receives the viewed member's team state and, when a state is present, rebinds the profile's
 * highlight view as another member's profile with that team and state. Because bindProfile takes a
 * Member, one is assembled from the fragment's profile.
 */
package app.profile.ui;

import com.welneria.app.fragments.profile.UserProfileFragment;
import com.welneria.app.fragments.profile.member_status.MemberStatusHighLightCustomView;
import com.welneria.app.gsv2.data.storages.remote.RxRetroBaseCallback;
import com.welneria.app.gsv2.ui.teams.models.MemberTeamStateResponse;
import com.welneria.domain.common.models.remote.Boost;
import com.welneria.domain.common.models.remote.Chest;
import com.welneria.domain.common.models.remote.ChestAttributes;
import com.welneria.domain.common.models.remote.Country;
import com.welneria.domain.common.models.remote.Member;
import com.welneria.domain.common.models.remote.MemberChest;
import com.welneria.domain.common.models.remote.Ranking;
import com.welneria.domain.common.models.remote.TotalRanking;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

import app.auth.model.ItemStatus;
import app.ui.progress.ProgressView;

public class MemberStatusUpdateCallback extends RxRetroBaseCallback<MemberTeamStateResponse> {

    public final UserProfileFragment fragment;

    public MemberStatusUpdateCallback(UserProfileFragment fragment, String message, ProgressView progressView) {
        super(message, null);
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(@NotNull MemberTeamStateResponse response) {
        super.onSuccess(response);
        // A null state leaves the view as it was; the base success handling has already run either
        // way.
        if(response.getState() != null){
            // Only id, avatar, name, country name and member status come from the profile; ranking
            // totals, lists, chest and boost get zeros, empty strings and ItemStatus.NONE. The
            // status name comes from its string resource when the fragment has a context,
            // otherwise from the enum's own name, and the status ordinal is passed with it.
            Member member = new Member(fragment.profile.getId(), fragment.profile.getAvatar(), fragment.profile.getName(),
                new Country("", null, fragment.profile.getCountry()), fragment.getContext() != null ?
                fragment.getContext().getString(fragment.profile.getMemberStatusName().getNameRes()) : fragment.profile.getMemberStatus().getName(), fragment.profile.getMemberStatus().ordinal(),
                new Ranking(new TotalRanking(0,0,0), new ArrayList<>()), new ArrayList<>(), new ArrayList<>(), new Chest(new ChestAttributes(0, "", "", "", ""), new MemberChest("", 0, 0, 0, "", false)), 0,
                new Boost(ItemStatus.NONE, 0L));
            // Cover, league id, points and moderator flag go straight from the profile, alongside
            // the response's team and state.
            fragment.memberStatusHighLightCv.bindProfile(MemberStatusHighLightCustomView.ProfileType.OTHER, fragment.profile.getProfileCover(), member, fragment.profile.getMemberLeagueId(), fragment.profile.getPoints(), fragment.profile.isModerator(),
                    response.getTeam(),
                    response.getState());
        }
    }
}
