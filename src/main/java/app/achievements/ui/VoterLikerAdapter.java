/*
 * A RecyclerView adapter listing people who voted or liked, with one row per VoterLiker in likers.
 * The mode chosen at construction decides how a row's icon and challenge line are drawn. Each row
 * shows name with status, a relative time and an avatar, and a tap hands the person to
 * VoterProfileClickListener, which reaches the activity through this adapter's fragment. likers
 * starts empty, and nothing here adds to it.
 */
package app.achievements.ui;

import android.content.Context;
import android.content.res.Resources;
import android.text.format.DateUtils;
import android.view.View;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.welneria.app.R;
import com.welneria.app.models.VoterLiker;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import app.injection.PermissionActivity;
import app.social.VotersLikersFragment;

public class VoterLikerAdapter extends BaseGuruAdapter {
    /**
     * The fragment whose activity supplies strings and resources at bind time and receives profile
     * taps.
     */
    public VotersLikersFragment fragment;
    public final ArrayList<VoterLiker> likers = new ArrayList<>();
    /**
     * Read on every bind, so a change takes effect once rows are rebound.
     */
    public int mode;

    /**
     * Looks up a row's views once per inflated item_voter_liker layout, so binding only sets
     * values; the time and icon ids come from com.appboy.R.
     */
    public static class VoterLikerViewHolder extends BaseViewHolder {
        public final ImageView avatarView;
        public final TextView challengeNameView;
        public final View containerView;
        public final ImageView iconView;
        public final TextView nameStatusView;
        public final TextView timeView;

        public VoterLikerViewHolder(View view) {
            super(view);
            this.nameStatusView = (TextView) view.findViewById(R.id.name_status);
            this.challengeNameView = (TextView) view.findViewById(R.id.challenge_name);
            this.timeView = (TextView) view.findViewById(com.appboy.R.id.time);
            this.iconView = (ImageView) view.findViewById(com.appboy.R.id.icon);
            this.avatarView = (ImageView) view.findViewById(R.id.avatar);
            this.containerView = view.findViewById(R.id.container);
        }
    }

    /**
     * The activity is held only through the WeakReference passed to the base adapter.
     */
    public VoterLikerAdapter(PermissionActivity permissionActivity, VotersLikersFragment votersLikersFragment, int mode) {
        super(new WeakReference(permissionActivity));
        this.fragment = votersLikersFragment;
        this.mode = mode;
    }

    @Override
    public int getItemCount() {
        ArrayList<VoterLiker> arrayList = this.likers;
        // An empty list gives zero rows.
        return arrayList == null ? 0 : arrayList.size();
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        VoterLikerViewHolder voterLikerViewHolder = (VoterLikerViewHolder) holder;
        VoterLiker voterLiker = this.likers.get(position);
        // This is null when the fragment is not attached, and the voter-only text and icon are
        // then skipped.
        Context activity = this.fragment.getActivity();
        if (voterLiker != null) {
            // Name and status are joined by a comma and a space, and a null status is printed as
            // the text null.
            voterLikerViewHolder.nameStatusView.setText(voterLiker.getName() + ", " + voterLiker.getMemberStatusName());
            // The date must be in epoch milliseconds; it is shown relative to now at second
            // precision.
            voterLikerViewHolder.timeView.setText(DateUtils.getRelativeTimeSpanString(voterLiker.getDate(), System.currentTimeMillis(), DateUtils.SECOND_IN_MILLIS));
            // Mode 1 lists likers, any other mode lists voters with their voting power
            if (this.mode == 1) {
                // The challenge line takes no space in liker rows.
                voterLikerViewHolder.challengeNameView.setVisibility(View.GONE);
                voterLikerViewHolder.iconView.setImageResource(R.drawable.liker_icon);
            } else if (activity != null) {
                voterLikerViewHolder.challengeNameView.setText(activity.getString(R.string.vote_for_challenge, new Object[]{voterLiker.getChallengeTitle()}));
                Resources resources = activity.getResources();
                StringBuilder builder = new StringBuilder("voter_power_");
                // Example: voting power 3 looks up a drawable named voter_power_3 in the app's
                // package, and getIdentifier returns 0 when no such drawable exists.
                builder.append(voterLiker.getVotingPower());
                voterLikerViewHolder.iconView.setImageResource(resources.getIdentifier(builder.toString(), "drawable", activity.getPackageName()));
            }
            loadImage2(voterLiker.getAvatar(), voterLikerViewHolder.avatarView);
            // A new listener is set on every bind, so a recycled row opens the person it now
            // shows.
            voterLikerViewHolder.itemView.setOnClickListener(new VoterProfileClickListener(this, voterLiker));
        }
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // The row is not attached to the parent here, because the RecyclerView adds it itself.
        return new VoterLikerViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_voter_liker, viewGroup, false));
    }
}
