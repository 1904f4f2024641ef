/*
 * Base for list fragments that can reload their items; onItemsChanged is an optional hook that
 * does nothing unless a subclass overrides it.
 */
package app.profile.ui;

import com.welneria.app.views.RecyclerViewFragment;

import app.onboarding.model.OnBoardingStep;

public abstract class BaseGridFragment extends RecyclerViewFragment {

    public abstract void reloadItems();

    public void onItemsChanged(OnBoardingStep onBoardingStep) {
    }
}
