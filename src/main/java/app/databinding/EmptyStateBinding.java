/*
 * Binds an empty-state layout by finding its views under a given root, and throws when any of them
 * is absent. bind looks up four views by id in a fixed order and passes them to the constructor,
 * which keeps the root and the ConstraintLayout container as fields.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.welneria.app.R;
import androidx.viewbinding.ViewBinding;

public final class EmptyStateBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final ConstraintLayout clEmptyState;

  public EmptyStateBinding(@NonNull View rootView, @NonNull ConstraintLayout clEmptyState,
      @NonNull AppCompatImageView ivEmpty, @NonNull AppCompatTextView tvEmptyDescription,
      @NonNull AppCompatTextView tvEmptyTitle) {
    this.rootView = rootView;
    this.clEmptyState = clEmptyState;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyStateBinding bind(@NonNull View rootView) {
    // id always holds the last id looked up, so after a failed lookup the code below the block
    // reports exactly that one.
    int id;
    // Each break leaves the labelled block early, and the only way past the block without throwing
    // is the return at its end.
    missingId: {
      id = R.id.clEmptyState;
      // findViewById searches the root and its descendants. A view of another class under this id
      // throws ClassCastException here instead of reaching the missing-id error.
      ConstraintLayout clEmptyState = (ConstraintLayout) rootView.findViewById(id);
      if (clEmptyState == null) {
        break missingId;
      }

      id = R.id.ivEmpty;
      AppCompatImageView ivEmpty = (AppCompatImageView) rootView.findViewById(id);
      if (ivEmpty == null) {
        break missingId;
      }

      id = R.id.tvEmptyDescription;
      AppCompatTextView tvEmptyDescription = (AppCompatTextView) rootView.findViewById(id);
      if (tvEmptyDescription == null) {
        break missingId;
      }

      id = R.id.tvEmptyTitle;
      AppCompatTextView tvEmptyTitle = (AppCompatTextView) rootView.findViewById(id);
      if (tvEmptyTitle == null) {
        break missingId;
      }

      return new EmptyStateBinding(rootView, clEmptyState, ivEmpty, tvEmptyDescription,
          tvEmptyTitle);
    }
    // getResourceName turns the numeric id into its resource name for the message, and it throws
    // if the resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
