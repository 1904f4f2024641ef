/*
 * Provides one shared click listener that does nothing, for views that must carry a listener.
 */
package app.challenges.top.listeners;

import android.view.View;

public final class NoOpClickListener implements View.OnClickListener {

    public static final NoOpClickListener INSTANCE = new NoOpClickListener();

    // Clicks are intentionally ignored
    @Override
    public final void onClick(View view) {
    }
}
