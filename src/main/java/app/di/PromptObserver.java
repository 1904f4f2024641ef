/*
 * Shows prompt notifications on MainActivity as they arrive through LiveData events. Each event's
 * content is taken only if not yet handled; when present and not the notification already visible,
 * a new PromptView is obtained from the activity's promptViewProvider, styled, added to the root
 * layout and stored in mainActivity.promptView, so the next event is compared against it.
 */
package app.di;

import android.view.View;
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

public final class PromptObserver implements Observer
{
    public final MainActivity mainActivity;
    
    @Override
    public final void onChanged(final Object event) {
        final MainActivity mainActivity = this.mainActivity;
        final LiveDataEvent liveDataEvent = (LiveDataEvent)event;
        Objects.requireNonNull(mainActivity);
        // A null content, as when the event was already handled, makes this call do nothing.
        final PromptNotification promptNotification = (PromptNotification)liveDataEvent.getContentIfNotHandled();
        final ViewGroup promptView = mainActivity.promptView;
        // Skip when the same notification is already on screen
        final boolean alreadyShown = promptView != null && promptView.getVisibility() == View.VISIBLE && mainActivity.promptView.getNotification() == promptNotification;
        // The check compares by reference, so an equal but distinct notification object is still
        // shown.
        if (promptNotification != null && !alreadyShown) {
            final PromptView newPromptView = mainActivity.promptViewProvider.getPromptView(mainActivity, promptNotification, new LoginPromptListener(mainActivity));
            newPromptView.setNotification(promptNotification);
            // Elevation is 8 dp, converted to pixels by GuruUtil.dpToPixel for this activity.
            newPromptView.setElevation(GuruUtil.dpToPixel(mainActivity, 8));
            newPromptView.setBackground(ContextCompat.getDrawable(mainActivity, R.drawable.background_prompt));
            ((ViewGroup)mainActivity.findViewById(R.id.root)).addView(newPromptView);
            mainActivity.promptView = newPromptView;
            newPromptView.show();
        }
    }

    public PromptObserver(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }
}
