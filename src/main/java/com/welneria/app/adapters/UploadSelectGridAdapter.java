/*
 * A RecyclerView adapter that shows a grid of photos a user can pick for upload. Each cell loads
 * its photo, dims it, shows a check mark when the photo is in selectedPhotos and a warning icon
 * when the photo reports an issue. The tap and remove listeners each receive this adapter and the
 * cell's PhotoUri. The remove button's visibility depends only on the fixed scope.
 */
package com.welneria.app.adapters;

import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welneria.app.R;
import com.welneria.app.network.UploadRestrictionsResponse;
import com.welneria.app.types.Scope;
import com.welneria.app.util.AppCompatUtils;
import com.welneria.domain.features.challenges.models.PhotoUri;

import app.injection.PermissionActivity;
import app.achievements.ui.BaseGuruAdapter;
import app.achievements.ui.BaseViewHolder;
import app.achievements.ui.UploadSelectClickListener;
import app.achievements.ui.UploadRemoveListener;
import app.achievements.ui.EmptyUnitFunction;
import app.achievements.ui.EmptyUnitAction;
import app.autosubmit.UploadSelectDialog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class UploadSelectGridAdapter extends BaseGuruAdapter {
    public final UploadRestrictionsResponse restrictions;
    public final View parentView;
    public final List<PhotoUri> photoUris;
    /**
     * Starts empty and is only read in this class. The check mark uses contains, so it relies on
     * PhotoUri equality.
     */
    public final List<PhotoUri> selectedPhotos;
    /**
     * Compared with Scope ids to decide whether cells get a remove button.
     */
    public final int scope;

    public final UploadSelectDialog.UploadSelectListener listener;

    public UploadSelectGridAdapter(PermissionActivity activity, View parentView, int scope, ArrayList<PhotoUri> photoUris, UploadRestrictionsResponse restrictions, UploadSelectDialog.UploadSelectListener listener) {
        super(new WeakReference<>(activity));
        // The caller's list is kept by reference, so row count and content follow that list.
        this.photoUris = photoUris;
        this.selectedPhotos = new ArrayList<>();
        this.listener = listener;
        this.scope = scope;
        this.restrictions = restrictions;
        this.parentView = parentView;
    }

    @Override
    public int getItemCount() {
        // A null photo list yields an empty grid instead of a crash.
        return photoUris != null ? photoUris.size() : 0;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder viewHolder, int position) {
        final ViewHolder holder = (ViewHolder) viewHolder;
        // The remove button is never set back to visible here. That is consistent because scope is
        // final, so every cell of one adapter gets the same treatment.
        if (scope == Scope.MEMBER_UPLOAD_PHOTOS_TO_ACCOUNT.getScope()) {
            holder.remove.setVisibility(View.GONE);
        }
        final PhotoUri photoUri = photoUris.get(position);
        loadImageWithCallbacks(photoUri.getPathToShowPhoto(), holder.image, EmptyUnitFunction.INSTANCE, EmptyUnitAction.INSTANCE);
        // Drawing the translucent colour with DARKEN dims the photo so the check and warning icons
        // stand out.
        holder.image.setColorFilter(AppCompatUtils.getColor(R.color.translucent), PorterDuff.Mode.DARKEN);
        holder.image.setOnClickListener(new UploadSelectClickListener(this, photoUri));

        holder.remove.setOnClickListener(new UploadRemoveListener(this, photoUri));

        // Both branches set visibility because holders are recycled and would otherwise keep the
        // previous photo's state.
        if (selectedPhotos.contains(photoUri)) {
            holder.check.setVisibility(View.VISIBLE);
        } else {
            holder.check.setVisibility(View.GONE);
        }

        // getIssue must not return null. An empty issue string means the photo has no problem to
        // flag.
        if (photoUri.getIssue().isEmpty()) {
            holder.warning.setVisibility(View.GONE);
        } else {
            holder.warning.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_upload_grid, parent, false);
        return new ViewHolder(view);
    }

    public static class ViewHolder extends BaseViewHolder {

        @BindView(R.id.image)
        public ImageView image;

        @BindView(R.id.check)
        public ImageView check;

        @BindView(R.id.warning)
        public ImageView warning;

        @BindView(R.id.remove)
        public ImageView remove;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields from the inflated row so onBindViewHolder can use them
            // straight away.
            ButterKnife.bind(this, itemView);
        }
    }
}
