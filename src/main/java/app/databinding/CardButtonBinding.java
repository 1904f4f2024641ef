/*
 * Wraps a single CardView root so it can be passed around as a ViewBinding and read back through
 * getRoot.
 */
package app.databinding;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import com.google.android.material.button.MaterialButton;
import androidx.viewbinding.ViewBinding;

public final class CardButtonBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  public CardButtonBinding(@NonNull CardView rootView, @NonNull MaterialButton button) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }
}
