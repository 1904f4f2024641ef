/*
 * Runnable that fetches the team state of the member whose id is in the held ProfileResponse. On
 * success it fills the profile fragment's member status highlight view. The request runs on the IO
 * scheduler and the result arrives on the main thread, so the view binding happens on the UI
 * thread. The Member passed to the view takes its id, avatar, name, country and status from the
 * response, and fills ranking, chest, counters and boost with zero or empty placeholders.
 */
package app.profile.ui;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import com.welneria.app.fragments.profile.ProfileFragment;
import com.welneria.app.fragments.profile.ProfileLoadCallback;
import com.welneria.app.fragments.profile.member_status.MemberStatusHighLightCustomView;
import com.welneria.app.gsv2.data.storages.remote.ApiServiceBuilder;
import com.welneria.app.gsv2.data.storages.remote.RxRetroBaseCallback;
import com.welneria.app.gsv2.ui.teams.models.MemberTeamStateResponse;
import com.welneria.app.network.ProfileResponse;
import com.welneria.domain.common.models.remote.Boost;
import com.welneria.domain.common.models.remote.Chest;
import com.welneria.domain.common.models.remote.ChestAttributes;
import com.welneria.domain.common.models.remote.Country;
import com.welneria.domain.common.models.remote.Member;
import com.welneria.domain.common.models.remote.MemberChest;
import com.welneria.domain.common.models.remote.Ranking;
import com.welneria.domain.common.models.remote.TotalRanking;

import app.auth.model.ItemStatus;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public class MemberStatusUpdateTask implements Runnable {
    public final ProfileLoadCallback outer;
    public final ProfileResponse response;

    public MemberStatusUpdateTask(ProfileLoadCallback profileLoadCallback, ProfileResponse profileResponse) {
        this.outer = profileLoadCallback;
        this.response = profileResponse;
    }

    @Override
    public void run() {
        // The subscription is not stored, so nothing cancels it if the fragment goes away before
        // the response arrives.
        ApiServiceBuilder.INSTANCE.getDependentVersion().getMemberTeamState(this.response.getId()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxRetroBaseCallback<MemberTeamStateResponse>("get_member_team_state", null) {
            @Override
            public void onSuccess(@NotNull MemberTeamStateResponse teamState) {
                // The base callback's success handling runs before this view is bound.
                super.onSuccess(teamState);
                ProfileResponse response = MemberStatusUpdateTask.this.response;
                // The status label is the localized string from getMemberStatusName when the
                // fragment has a context. Without one it falls back to the raw name from
                // getMemberStatus. The numeric status comes from getMemberStatus().ordinal().
                Member member = new Member(response.getId(), response.getAvatar(), response.getName(),
                        new Country("", null, response.getCountry()),
                        MemberStatusUpdateTask.this.outer.profileFragment.getContext() != null
                        ? MemberStatusUpdateTask.this.outer.profileFragment.getContext().getString(response.getMemberStatusName().getNameRes())
                        : response.getMemberStatus().getName(), response.getMemberStatus().ordinal(),
                        new Ranking(new TotalRanking(0, 0, 0), new ArrayList<>()), new ArrayList<>(), new ArrayList<>(),
                        new Chest(new ChestAttributes(0, "", "", "", ""), new MemberChest("", 0, 0, 0, "", false)), 0,
                        new Boost(ItemStatus.NONE, 0L));
                // The view is bound as the MINE profile type, with the cover, league, points and
                // moderator flag from the response and the team from the fetched state.
                MemberStatusUpdateTask.this.outer.profileFragment.memberStatusHighLightCv.bindProfile(
                        MemberStatusHighLightCustomView.ProfileType.MINE, response.getProfileCover(), member,
                        response.getMemberLeagueId(), response.getPoints(), response.isModerator(),
                        teamState.getTeam(), null);
            }
        });
    }
}
