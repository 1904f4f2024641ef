package app.di;

import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;

import com.welneria.app.MainActivity;
import com.welneria.app.R;
import com.welneria.app.gsv2.ui.challenges.domain.models.PromptNotification;
import com.welneria.app.gsv2.ui.challenges.views.prompt.PromptView;
import com.welneria.app.gsv2.utilities.LiveDataEvent;
import com.welneria.app.util.GuruUtil;

import java.util.Objects;

/**
 * Shows each new prompt notification as a view added to the activity root.
 */
public final class PromptObserver implements Observer
{
    public final MainActivity mainActivity;
    
    @Override
    public final void onChanged(final Object event) {
        final MainActivity mainActivity = this.mainActivity;
        final LiveDataEvent liveDataEvent = (LiveDataEvent)event;
        Objects.requireNonNull(mainActivity);
        // A null result leaves the screen unchanged.
        final PromptNotification promptNotification = (PromptNotification)liveDataEvent.getContentIfNotHandled();
        final ViewGroup promptView = mainActivity.promptView;
        // Skip when the same notification is already on screen
        final int n = (promptView != null && promptView.getVisibility() == 0 && mainActivity.promptView.getNotification() == promptNotification) ? 1 : 0;
        // Notifications are compared by reference, so an equal but different object is shown
        // again. The previous prompt view is not removed here; only the reference moves.
        if (promptNotification != null && n == 0) {
            final PromptView promptView2 = mainActivity.promptViewProvider.getPromptView(mainActivity, promptNotification, new LoginPromptListener(mainActivity));
            // Example: 8 dp converted to pixels for the device density gives the elevation.
            promptView2.setNotification(promptNotification);
            promptView2.setElevation(GuruUtil.dpToPixel(mainActivity, 8));
            promptView2.setBackground(ContextCompat.getDrawable(mainActivity, R.drawable.background_prompt));
            ((ViewGroup)mainActivity.findViewById(R.id.root)).addView(promptView2);
            mainActivity.promptView = promptView2;
            promptView2.show();
        }
    }

    public PromptObserver(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }
}
