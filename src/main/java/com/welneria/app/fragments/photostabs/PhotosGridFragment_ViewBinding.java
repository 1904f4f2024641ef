/*
 * Finds the photo grid fragment's views in an inflated layout and stores them in its public
 * fields, then sets those fields back to null on unbind. Every lookup is required, so the source
 * view must contain each listed id with the matching type or the constructor fails; unbind may run
 * only once per binding.
 */
package com.welneria.app.fragments.photostabs;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welneria.app.R;

public class PhotosGridFragment_ViewBinding implements Unbinder {
  public PhotosGridFragment target;

  public PhotosGridFragment_ViewBinding(PhotosGridFragment target, View source) {
    // Kept so unbind can reach the same fragment later; becoming null marks this binding as used
    // up.
    this.target = target;

    target.mSearchEmptyTextView = Utils.findRequiredViewAsType(source, R.id.empty_text, "field 'mSearchEmptyTextView'", TextView.class);
    target.photosCount = Utils.findRequiredViewAsType(source, R.id.photos_count, "field 'photosCount'", TextView.class);
    target.submitPhotos = Utils.findRequiredViewAsType(source, R.id.submit_photos, "field 'submitPhotos'", Button.class);
    target.photoGrid = Utils.findRequiredViewAsType(source, R.id.photo_grid, "field 'photoGrid'", RecyclerView.class);
    target.mSearchEmptyView = Utils.findRequiredView(source, R.id.search_empty, "field 'mSearchEmptyView'");
    target.submitContainer = Utils.findRequiredView(source, R.id.submit_container, "field 'submitContainer'");
  }

  @Override
  public void unbind() {
    PhotosGridFragment target = this.target;
    // Clearing target before the fields means any second unbind throws instead of quietly
    // repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSearchEmptyTextView = null;
    target.photosCount = null;
    target.submitPhotos = null;
    target.photoGrid = null;
    target.mSearchEmptyView = null;
    target.submitContainer = null;
  }
}
