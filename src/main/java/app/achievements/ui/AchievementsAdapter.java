/*
 * Feeds a RecyclerView with one header row, then the achievements, then the challenges, all read
 * from the achievements response. getItemCount and getItemViewType split positions into three
 * bands. onCreateViewHolder inflates the layout for each type code, and onBindViewHolder turns a
 * position back into an index within its band. Images and asset pictures go through the inherited
 * loadImage2 and displayAssetImage. Each bound row gets a new click listener that holds this
 * adapter and the row's item.
 */
package app.achievements.ui;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.welneria.app.R;
import com.welneria.app.gsv2.utilities.extensions.PhotoExtKt;
import com.welneria.app.models.Achievement;
import com.welneria.app.models.AchievementChallenge;
import com.welneria.app.network.AchievementsResponse;

import java.lang.ref.WeakReference;

import app.injection.PermissionActivity;

public class AchievementsAdapter extends BaseGuruAdapter {

    /**
     * Callers set this field, and nothing in this class notifies the RecyclerView when it changes.
     * While it is null, only the header row is counted.
     */
    public AchievementsResponse achievements;

    public static class ProfileHeaderViewHolder extends BaseViewHolder {
        public ProfileHeaderViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    /**
     * Holder for one achievement grid card: its icon, its count text and the clickable container.
     */
    public static class AchievementViewHolder extends BaseViewHolder {
        public final ImageView image;
        public final TextView number;
        public final View container;

        public AchievementViewHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image);
            container = itemView.findViewById(R.id.container);
            number = itemView.findViewById(R.id.number);
        }

    }

    /**
     * Holder for one challenge row: a two-part title, the challenge photo, a badge picture and the
     * clickable container.
     */
    public static class ChallengeViewHolder2 extends BaseViewHolder {
        public final TextView title;
        public final AppCompatImageView badge;
        public final AppCompatImageView image;
        public final View container;

        public ChallengeViewHolder2(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title_name);
            badge = itemView.findViewById(R.id.achievement);
            image = itemView.findViewById(R.id.image);
            container = itemView.findViewById(R.id.container);
        }
    }

    public AchievementsAdapter(PermissionActivity activity) {
        // The superclass receives only a WeakReference to the activity, and this class keeps no
        // direct reference of its own.
        super(new WeakReference<>(activity));
    }

    /**
     * Example: 3 achievements and 2 challenges give 3 + 2 + 1 = 6 rows.
     */
    @Override
    public int getItemCount() {
        // the header row is always shown
        return achievements == null ? 1 : (achievements.getAchievements().size() + achievements.getChallenges().size()) + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Type codes are 1 for the header, 0 for an achievement and 2 for a challenge, and
        // onCreateViewHolder must use the same codes. Example with 3 achievements: position 0
        // gives 1, positions 1 to 3 give 0, and position 4 onward gives 2.
        if (position == 0) return 1;
        // There is no null check here. Positions above 0 exist only when getItemCount counted a
        // non-null response.
        if (position-1 < achievements.getAchievements().size()) {
            return 0;
        }
        return 2;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        BaseViewHolder baseViewHolder = (BaseViewHolder) holder;
        if (getItemViewType(position) == 1) {
            // the header placeholder has nothing to bind
        } else if (getItemViewType(position) == 2) {
            // Removes the header and the achievement band from the position. With 3 achievements,
            // position 4 maps to challenge index 4 - 3 - 1 = 0.
            AchievementChallenge challenge = achievements.getChallenges().get((position - achievements.getAchievements().size())-1);
            ChallengeViewHolder2 viewHolder = (ChallengeViewHolder2)baseViewHolder;

            SpannableString spannableString = new SpannableString(challenge.getChallenge().getTitle() + "\nCHALLENGE");
            // Shrinks the newline and "CHALLENGE" to 70% and leaves the title at full size. For
            // the title "Sunset" the text has length 6 + 1 + 9 = 16, so the span covers [6, 16).
            spannableString.setSpan(new RelativeSizeSpan(0.7f), challenge.getChallenge().getTitle().length(), spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            viewHolder.title.setText(spannableString);

            String url = PhotoExtKt.getUrl(challenge.getChallenge().getImage(), false);
            loadImage2(url, viewHolder.image);

            // The badge picture path is built from the badge parameter under a "challenge/" folder
            // with a .png suffix.
            displayAssetImage("challenge/" + challenge.getBadge().getParam() + ".png", viewHolder.badge);

            // Assigning a new listener replaces the one the recycled holder kept from an earlier
            // position.
            viewHolder.container.setOnClickListener(new AchievementChallengeClickListener(this, challenge));
        } else {
            // Only the header comes before this band, so position 1 is achievement index 0.
            Achievement achievement = achievements.getAchievements().get(position-1);
            AchievementViewHolder viewHolder = (AchievementViewHolder)baseViewHolder;
            SpannableString spannableString = new SpannableString("x" + achievement.getCount());
            // Bolds only the digits and leaves the leading "x" plain. A count of 12 gives "x12"
            // with the span at [1, 3).
            spannableString.setSpan(new StyleSpan(Typeface.BOLD), 1, String.valueOf(achievement.getCount()).length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            viewHolder.number.setText(spannableString);
            displayAssetImage("achievements/" + achievement.getIcon() + ".png", viewHolder.image);
            viewHolder.container.setOnClickListener(new AchievementToastListener(this, achievement));
        }

    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        BaseViewHolder viewHolder;
        // Each branch must match a code returned by getItemViewType. Any code other than 1 or 0
        // falls through to the challenge layout.
        if (viewType == 1) {
            View headerView = LayoutInflater.from(parent.getContext()).inflate(R.layout.profile_header_placeholder, parent, false);
            viewHolder = new ProfileHeaderViewHolder(headerView);
        } else if (viewType == 0) {
            View rowView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_achievements_grid_card, parent, false);
            viewHolder = new AchievementViewHolder(rowView);
        } else {
            View rowView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_achievements_challenge, parent, false);
            viewHolder = new ChallengeViewHolder2(rowView);
        }
        return viewHolder;
    }
}
