/*
 * Data-binding class for a photo selection layout. The public constructor has
 * ViewDataBinding.mapBindings fill a 12-slot array from the view tree. The private constructor
 * passes slots 5 to 11 to PhotosHeaderBinding, keeps slots 0 and 1 as the header and root layouts,
 * and checks the included layouts in slots 2 to 4. No variables are bound, so mDirtyFlags alone
 * tracks pending work: it is set to 1 with a rebind request at construction and in
 * invalidateAll(), and reset to 0 by executeBindings().
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.welneria.app.R;
import com.welneria.app.gsv2.ui.upload.customviews.PhotosHeaderCustomView;

import java.util.Objects;

public class PhotosSelectionBinding extends PhotosHeaderBinding {
    @NonNull
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.llSelectedPhotos, 5);
        sViewsWithIds.put(R.id.rvSelectedPhotos, 6);
        sViewsWithIds.put(R.id.viewLineDemarcation, 7);
        sViewsWithIds.put(R.id.tvSelectedPhotosCounter, 8);
        sViewsWithIds.put(R.id.ivBump, 9);
        sViewsWithIds.put(R.id.photoHeaderCustomView, 10);
        sViewsWithIds.put(R.id.rvPhotos, 11);
    }

    @NonNull
    public final LinearLayout headerLayout;
    @NonNull
    public final FrameLayout rootLayout;

    // dirty flag
    public long mDirtyFlags = -1L;

    public PhotosSelectionBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
    }

    private PhotosSelectionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the superclass parameter order. A slot passed in the wrong position
        // fails with a ClassCastException when the view types differ, and lands silently in the
        // wrong field when the types match.
        super(bindingComponent, root, 0, (ImageView) bindings[9], (LinearLayout) bindings[5], (PhotosHeaderCustomView) bindings[10], (RecyclerView) bindings[11], (RecyclerView) bindings[6], (TextView) bindings[8], (View) bindings[7]);

        // Slots 0 and 1 have no null check, so the layout must contain both views, or setTag
        // throws a NullPointerException.
        this.headerLayout = (LinearLayout) bindings[0];
        this.headerLayout.setTag(null);

        this.rootLayout = (FrameLayout) bindings[1];
        this.rootLayout.setTag(null);

        // the included layouts are only checked for their required views
        if (bindings[2] != null) {
            View noPhotoState = (View) bindings[2];
            // The cast runs before the id check, so a view that is not a LinearLayout fails with a
            // ClassCastException first. A LinearLayout without tvNoPhotoStateBody fails with a
            // NullPointerException whose message names that id's full resource name.
            LinearLayout noPhotoStateLayout = (LinearLayout) noPhotoState;
            if (noPhotoState.findViewById(R.id.tvNoPhotoStateBody) == null) {
                String resourceName = noPhotoState.getResources().getResourceName(R.id.tvNoPhotoStateBody);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
        }

        if (bindings[3] != null) {
            View emptyState = (View) bindings[3];
            Objects.requireNonNull(emptyState, "rootView");
            LinearLayout emptyStateLayout = (LinearLayout) emptyState;
        }

        if (bindings[4] != null) {
            View uploadState = (View) bindings[4];
            // Here the id check runs before the cast, so a missing btnUploadFromDevice is reported
            // even when the view is not a LinearLayout.
            if (uploadState.findViewById(R.id.btnUploadFromDevice) == null) {
                String resourceName = uploadState.getResources().getResourceName(R.id.btnUploadFromDevice);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
            LinearLayout uploadStateLayout = (LinearLayout) uploadState;
        }

        // Registers this binding on the root, so DataBindingUtil.getBinding(root) returns it.
        root.setTag(R.id.dataBinding, this);

        synchronized (this) {
            // hasPendingBindings() reports true from here until executeBindings() zeroes the flags.
            mDirtyFlags = 0x1L;
        }

        requestRebind();
    }

    // clears the dirty flags
    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    // true while the dirty flags are set
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    // The layout declares no variables and observes no fields, so a rebind only clears the flags.
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
