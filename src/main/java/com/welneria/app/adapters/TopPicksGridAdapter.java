/*
 * Shows a challenge's top picks as a grid of RankingEntry thumbnails, one cell per entry, under
 * the presenter and activity given to the base adapter. updateEntries appends to the entries list
 * and refreshes, and onCreateViewHolder inflates the grid cell. onBindViewHolder either loads the
 * 200-size photo with progress actions and click handlers, or, for removed members, shows a
 * removed marker and clears them. Adult entries stay covered unless the session user is marked
 * adult.
 */
package com.welneria.app.adapters;

import kotlin.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welneria.app.AppManager;
import com.welneria.app.MainActivity;
import com.welneria.app.R;
import com.welneria.app.types.MemberGroup;
import view.util.UiUtils2;
import com.welneria.domain.features.challenges.models.RankingEntry;
import com.nostra13.universalimageloader.core.ImageLoader;

import app.challenges.top.listeners.TopPresenter;
import app.achievements.ui.BasePresenterGuruAdapter;
import app.achievements.ui.BaseViewHolder;
import app.achievements.ui.TopPicksAdultClickListener;
import app.achievements.ui.TopPicksHideProgressAction;
import app.achievements.ui.TopPicksImageClickListener;
import app.achievements.ui.TopPicksShowProgressAction;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;

import org.jetbrains.annotations.NotNull;

public class TopPicksGridAdapter extends BasePresenterGuruAdapter {

    /**
     * Backing list, final and created empty. Only updateEntries adds to it.
     */
    public final ArrayList<RankingEntry> entries;
    public final long challengeId;
    public MainActivity activity;

    public static class ViewHolder extends BaseViewHolder {
        @BindView(R.id.image)
        public ImageView image;
        @BindView(R.id.progress)
        public ProgressBar progress;

        @BindView(R.id.adult_container)
        public LinearLayout adultContainer;

        @BindView(R.id.show)
        public Button show;

        @BindView(R.id.checkbox)
        public AppCompatCheckBox showCheckbox;


        @BindView(R.id.removed_image_indication)
        public View removedImageIndication;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            image = itemView.findViewById(R.id.image);
            progress = itemView.findViewById(R.id.progress);

            adultContainer = itemView.findViewById(R.id.adult_container);
            show = itemView.findViewById(R.id.show);
            showCheckbox = itemView.findViewById(R.id.checkbox);

            removedImageIndication = itemView.findViewById(R.id.removed_image_indication);
        }
    }

    public TopPicksGridAdapter(TopPresenter topPresenter, MainActivity activity, long challengeId) {
        super(topPresenter, new WeakReference<>(activity));
        this.activity = activity;
        entries = new ArrayList<>();
        this.challengeId = challengeId;
    }

    /**
     * Appends rather than replaces, so repeated calls accumulate entries. A null collection adds
     * nothing but still triggers a full refresh.
     */
    @Override
    public void updateEntries(@NotNull Collection<? extends RankingEntry> collection) {

        if (entries != null && collection != null) {
            entries.addAll(collection);
        }
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {

        return entries == null ? 0 : entries.size();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false because the RecyclerView attaches the cell itself.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_top_picks_grid, parent, false);

        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final BaseViewHolder holder1, int position) {

        RankingEntry entry;

        ViewHolder holder = (ViewHolder) ((BaseViewHolder) holder1);

        entry = entries.get(position);

        boolean removedMember;

        // Every entry needs a member, since its group is read unconditionally. These four groups
        // count as removed.
        if (entry.getMember().getGroupId() == MemberGroup.SUSPENDED.getId() || entry.getMember().getGroupId() == MemberGroup.DEACTIVATED.getId() || entry.getMember().getGroupId() == MemberGroup.DELETED_BY_USER.getId() || entry.getMember().getGroupId() == MemberGroup.DELETED_BY_ADMIN.getId()) {
            removedMember = true;
        } else {
            removedMember = false;
        }

        // INVISIBLE rather than GONE keeps the marker's space in the cell for active members.
        holder.removedImageIndication.setVisibility(removedMember ? View.VISIBLE : View.INVISIBLE);

        // For removed members, the listeners are cleared and the pending image load is cancelled,
        // so a recycled cell neither opens nor later shows a previous entry.
        if (removedMember) {
            holder.image.setOnClickListener(null);
            holder.show.setOnClickListener(null);
            ImageLoader.getInstance().cancelDisplayTask(holder.image);
            holder.progress.setVisibility(View.GONE);
        } else {
            // The photo is requested at size 200 with a 200x200 target. The holder goes to the two
            // progress actions passed to loadImageWithCallbacks around the load.
            String imageUrl = UiUtils2.buildPhotoUrl(entry.getMemberId(), entry.getImageId(), 200, true);

            loadImageWithCallbacks(imageUrl, holder.image,
                    new TopPicksShowProgressAction(holder) ,
                    new Pair<>(200, 200),
                    new TopPicksHideProgressAction(holder));

            // The click listener captures the position as it was at bind time.
            holder.image.setOnClickListener(new TopPicksImageClickListener(this, position));
            holder.show.setOnClickListener(new TopPicksAdultClickListener(this, holder));
        }

        // Removed entries never show the adult overlay; others show it only when the entry is
        // adult and the session user is not marked adult.
        holder.adultContainer.setVisibility(removedMember ? View.GONE : entry.isAdult() && !AppManager.instance.userSession.isAdult() ? View.VISIBLE : View.GONE);

    }

}
