/*
 * One page of the member path pager. It shows one status tier and the requirements to reach it.
 * The pager adapter supplies the member status, the page position and the PathItem as arguments,
 * and sets the selector RecyclerView directly on the field. The page uses that list's screen
 * position and scroll range to place its arrow and size its bubble background. It then chooses
 * special states for the top and bottom pages, or adds one progress row per requirement.
 */
package app.profile.ui;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.welneria.app.R;
import com.welneria.app.models.PathItem;
import com.welneria.app.models.RequirementItem;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.NumberFormat;
import java.util.Locale;

public class PathItemFragment extends Fragment {
    public static final int DEFAULT_INDEX = 0;
    public RecyclerView recyclerView;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate( R.layout.fragment_item_path, viewGroup, false);
        // The cast assumes "path_item" holds a PathItem. It is read before the selector check, so
        // a missing argument fails even on the early-return path.
        PathItem pathItem = (PathItem) getArguments().getParcelable("path_item");
        int[] location = new int[2];
        // The selector list is not part of the arguments and is only set by the creator. Without
        // it the page shows just the inflated layout.
        if (this.recyclerView == null) {
            return inflate;
        }
        this.recyclerView.getLocationOnScreen(location);
        int status = getArguments().getInt("status");
        int position = getArguments().getInt("position");
        TextView textView = (TextView) inflate.findViewById(com.appboy.R.id.title);
        // A page is still locked while 9 - position exceeds the member status. For example, with
        // status 5, position 3 gives 6 > 5 and shows to_unlock, while position 4 gives 5 > 5,
        // which is false, and shows unlocked.
        if (9 - position > status) {
            textView.setText(getString( R.string.to_unlock, pathItem.getStatusName()));
        } else {
            textView.setText(getString(R.string.unlocked, pathItem.getStatusName()));
        }
        View question = inflate.findViewById(R.id.question);
        View container = inflate.findViewById(R.id.container);
        View bubbles = inflate.findViewById(R.id.bubbles);
        View containerOpen = inflate.findViewById(R.id.container_open);
        View titleContainer = inflate.findViewById(R.id.title_container);
        // The arrow moves to the selector's screen top plus size_40, plus one size_55 step per
        // position. Position 2, for example, lands at top + size_40 + 2 × size_55.
        inflate.findViewById(R.id.arrow).animate().y((float) (location[1] + getResources().getDimensionPixelSize(R.dimen.size_40) + (getResources().getDimensionPixelSize(R.dimen.size_55) * position))).start();
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) container.getLayoutParams();
        // Positions 0 to 3 move the container from parent bottom to parent top.
        if (position <= 3) {
            layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        }
        LinearLayout.LayoutParams bubblesParams = (LinearLayout.LayoutParams) bubbles.getLayoutParams();
        // The bubble background is as tall as the selector's full scroll range, not just its
        // visible height.
        bubblesParams.height = this.recyclerView.computeVerticalScrollRange();
        bubbles.setLayoutParams(bubblesParams);
        // At status 9, the top page shows the guru view in place of the bubbles and adds no
        // requirement rows.
        if (status == 9 && position == 0) {
            inflate.findViewById(R.id.bubbles).setVisibility(View.GONE);
            inflate.findViewById(R.id.guru).setVisibility(View.VISIBLE);
        } else {
            // The not_ranked marker appears only on page 8 when the status is 0.
            if (status == 0 && position == 8) {
                inflate.findViewById(R.id.not_ranked).setVisibility(View.VISIBLE);
            }
            // Because status 9 at position 0 is handled above, the help toggle here covers the top
            // page for any other status below 10.
            if (position == 0 && status < 10) {
                question.setVisibility(View.VISIBLE);
                question.setOnClickListener(new ToggleVisibilityListener(containerOpen, container, titleContainer));
            }
            LinearLayout linearLayout = (LinearLayout) inflate.findViewById(R.id.path_container);
            int rowNumber = 0;
            // Adds one row per requirement. rowNumber counts from 1, so only the second row wraps its
            // title in container_title_part.
            for (RequirementItem requirementItem : pathItem.getRequirements()) {
                rowNumber++;
                LinearLayout row = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.item_requirements, (ViewGroup) null);
                row.setId(View.generateViewId());
                TextView rowTitle = (TextView) row.findViewById(R.id.container_title);
                String title = rowNumber == 2 ? getString(R.string.container_title_part, requirementItem.getTitle()) : requirementItem.getTitle();
                // Counts are formatted with US grouping regardless of device locale. For example,
                // required 1500 with title T gives "x1,500 - T".
                SpannableString spannableString = new SpannableString("x" + NumberFormat.getNumberInstance(Locale.US).format(requirementItem.getRequired()) + " - " + title);
                // Bold covers exactly the trailing title.
                spannableString.setSpan(new StyleSpan(Typeface.BOLD), spannableString.length() - title.length(), spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                rowTitle.setText(spannableString);
                ProgressBar progressBar = (ProgressBar) row.findViewById(R.id.progress_horizontal_profile);
                // The percent is truncated toward zero, so 99.9 gives 99. The next line writes
                // "achieved/required" in the same US format, for example "250/1,000".
                progressBar.setProgress((int) requirementItem.getPercent());
                // Each inflated row and its progress bar get fresh ids, so the repeated rows do
                // not share view ids.
                progressBar.setId(View.generateViewId());
                ((TextView) row.findViewById(R.id.user_progress)).setText(NumberFormat.getNumberInstance(Locale.US).format(requirementItem.getAchieved()) + "/" + NumberFormat.getNumberInstance(Locale.US).format(requirementItem.getRequired()));
                ImageView imageView = (ImageView) row.findViewById(com.appboy.R.id.icon);
                // The check mark needs a percent of exactly 100.0.
                if (requirementItem.getPercent() == 100.0f) {
                    row.findViewById(R.id.check).setVisibility(View.VISIBLE);
                }
                // A "points" badge uses the bundled drawable at size_35 square. getType() must not
                // be null, or equals throws.
                if (requirementItem.getBadge().getType().equals("points")) {
                    imageView.setImageResource( R.drawable.points_gs);
                    imageView.getLayoutParams().height = getResources().getDimensionPixelSize(R.dimen.size_35);
                    imageView.getLayoutParams().width = getResources().getDimensionPixelSize(R.dimen.size_35);
                } else {
                    // Other badges load a PNG named by the badge param from the achievements
                    // assets folder through ImageLoader.
                    StringBuilder builder = new StringBuilder("assets://achievements/");
                    builder.append(requirementItem.getBadge().getParam());
                    builder.append(".png");
                    ImageLoader.getInstance().displayImage(builder.toString(), imageView);
                }
                linearLayout.addView(row);
            }
        }
        return inflate;
    }
}
