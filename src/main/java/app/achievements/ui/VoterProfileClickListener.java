/*
 * Opens the profile of a tapped voter or liker by converting it to a domain member and passing
 * that to the hosting ImageActivity.
 */
package app.achievements.ui;

import android.view.View;

import com.welneria.app.ImageActivity;
import com.welneria.app.models.VoterLiker;
import com.welneria.data.features.challenges.models.mappers.MemberResponseKt;

public class VoterProfileClickListener implements View.OnClickListener {
    public final VoterLikerAdapter adapter;
    public final VoterLiker liker;

    public VoterProfileClickListener(VoterLikerAdapter voterLikerAdapter, VoterLiker voterLiker) {
        this.adapter = voterLikerAdapter;
        this.liker = voterLiker;
    }

    @Override
    public void onClick(View view) {
        // The fragment must be hosted by an ImageActivity or this cast throws; a detached fragment
        // returns null, and the tap is ignored.
        ImageActivity imageActivity = (ImageActivity) this.adapter.fragment.getActivity();
        if (imageActivity != null) {
            imageActivity.onMemberJoined(MemberResponseKt.toDomain(this.liker));
        }
    }
}
