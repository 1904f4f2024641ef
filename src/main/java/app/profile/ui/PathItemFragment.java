package app.profile.ui;

import android.os.Bundle;
import android.text.SpannableString;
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

/**
 * One page of the member path. It reads status, position and path_item from its arguments, and its
 * creator must set recyclerView.
 */
public class PathItemFragment extends Fragment {
    public static final int DEFAULT_INDEX = 0;
    public RecyclerView recyclerView;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate( R.layout.fragment_item_path, viewGroup, false);
        PathItem pathItem = (PathItem) getArguments().getParcelable("path_item");
        int[] iArr = new int[2];
        ViewGroup viewGroup2 = this.recyclerView;
        // With no selector to align to, the layout is returned unfilled.
        if (viewGroup2 == null) {
            return inflate;
        }
        viewGroup2.getLocationOnScreen(iArr);
        int i = getArguments().getInt("status");
        int i2 = getArguments().getInt("position");
        TextView textView = (TextView) inflate.findViewById(com.appboy.R.id.title);
        // Example: with status 3, positions 0 to 5 show to_unlock and positions 6 to 8 show
        // unlocked.
        if (9 - i2 > i) {
            textView.setText(getString( R.string.to_unlock, pathItem.getStatusName()));
        } else {
            textView.setText(getString(R.string.unlocked, pathItem.getStatusName()));
        }
        View findViewById = inflate.findViewById(R.id.question);
        View findViewById2 = inflate.findViewById(R.id.container);
        View findViewById3 = inflate.findViewById(R.id.bubbles);
        View findViewById4 = inflate.findViewById(R.id.container_open);
        View findViewById5 = inflate.findViewById(R.id.title_container);
        // The arrow's y is the selector's screen top plus size_40, plus size_55 per position;
        // position 2 gives top + size_40 + 2 × size_55.
        inflate.findViewById(R.id.arrow).animate().y((float) (iArr[1] + getResources().getDimensionPixelSize(R.dimen.size_40) + (getResources().getDimensionPixelSize(R.dimen.size_55) * i2))).start();
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) findViewById2.getLayoutParams();
        // Positions 0 to 3 move the container from parent bottom (rule 12) to parent top (rule
        // 10).
        if (i2 <= 3) {
            layoutParams.removeRule(12);
            layoutParams.addRule(10);
        }
        LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) findViewById3.getLayoutParams();
        // The bubbles column is as tall as the selector's full scroll range.
        layoutParams2.height = this.recyclerView.computeVerticalScrollRange();
        findViewById3.setLayoutParams(layoutParams2);
        // Status 9 on page 0 hides the bubbles and shows the guru view in place of the question
        // button and requirement rows.
        if (i == 9 && i2 == 0) {
            inflate.findViewById(R.id.bubbles).setVisibility(8);
            inflate.findViewById(R.id.guru).setVisibility(0);
        } else {
            // Status 0 on page 8 shows the not ranked view.
            if (i == 0 && i2 == 8) {
                inflate.findViewById(R.id.not_ranked).setVisibility(0);
            }
            // Only page 0 with a status below 10 gets the question button and its click handler.
            if (i2 == 0 && i < 10) {
                findViewById.setVisibility(0);
                findViewById.setOnClickListener(new ToggleVisibilityListener(findViewById4, findViewById2, findViewById5));
            }
            LinearLayout linearLayout = (LinearLayout) inflate.findViewById(R.id.path_container);
            int i3 = 0;
            // Adds one row per requirement. i3 counts from 1, so only the second row wraps its
            // title in container_title_part.
            for (RequirementItem requirementItem : pathItem.getRequirements()) {
                i3++;
                LinearLayout linearLayout2 = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.item_requirements, (ViewGroup) null);
                // Fresh ids keep rows inflated from the same layout from sharing ids inside one
                // container.
                linearLayout2.setId(View.generateViewId());
                TextView textView2 = (TextView) linearLayout2.findViewById(R.id.container_title);
                String str = "x";
                String title = i3 == 2 ? getString(R.string.container_title_part, requirementItem.getTitle()) : requirementItem.getTitle();
                // The text is "x", the required count with US grouping, " - ", then the title; a
                // required count of 1500 gives "x1,500 - " and the title.
                SpannableString spannableString = new SpannableString(str + NumberFormat.getNumberInstance(Locale.US).format(requirementItem.getRequired()) + " - " + title);
                // Style 1 is bold and covers exactly the trailing title; flag 33 is
                // SPAN_EXCLUSIVE_EXCLUSIVE.
                spannableString.setSpan(new StyleSpan(1), spannableString.length() - title.length(), spannableString.length(), 33);
                textView2.setText(spannableString);
                ProgressBar progressBar = (ProgressBar) linearLayout2.findViewById(R.id.progress_horizontal_profile);
                progressBar.setProgress((int) requirementItem.getPercent());
                progressBar.setId(View.generateViewId());
                ((TextView) linearLayout2.findViewById(R.id.user_progress)).setText(NumberFormat.getNumberInstance(Locale.US).format(requirementItem.getAchieved()) + "/" + NumberFormat.getNumberInstance(Locale.US).format(requirementItem.getRequired()));
                ImageView imageView = (ImageView) linearLayout2.findViewById(com.appboy.R.id.icon);
                // The check mark shows only when the percent is exactly 100.
                if (requirementItem.getPercent() == 100.0f) {
                    linearLayout2.findViewById(R.id.check).setVisibility(0);
                }
                // Points badges use a bundled drawable at size_35. Any other type loads
                // assets/achievements/<param>.png.
                if (requirementItem.getBadge().getType().equals("points")) {
                    imageView.setImageResource( R.drawable.points_gs);
                    imageView.getLayoutParams().height = getResources().getDimensionPixelSize(R.dimen.size_35);
                    imageView.getLayoutParams().width = getResources().getDimensionPixelSize(R.dimen.size_35);
                } else {
                    StringBuilder builder = new StringBuilder("assets://achievements/");
                    builder.append(requirementItem.getBadge().getParam());
                    builder.append(".png");
                    ImageLoader.getInstance().displayImage(builder.toString(), imageView);
                }
                linearLayout.addView(linearLayout2);
            }
        }
        return inflate;
    }
}
