/*
 * Injection entry point the Hilt base casts its component to for DetailsFragment.
 */
package app.challenges.details;

import com.welneria.app.mvp.challenges.details.DetailsFragment;

public interface DetailsInjector {
  void inject(DetailsFragment detailsFragment);
}
