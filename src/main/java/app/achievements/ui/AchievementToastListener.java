/*
 * Shows the achievement's title as a short toast when the bound view is clicked.
 */
package app.achievements.ui;

import android.view.View;
import android.widget.Toast;

import com.welneria.app.models.Achievement;

public final class AchievementToastListener implements View.OnClickListener {
    public final AchievementsAdapter adapter;
    public final Achievement achievement;

    public AchievementToastListener(AchievementsAdapter achievementsAdapter, Achievement achievement) {
        this.adapter = achievementsAdapter;
        this.achievement = achievement;
    }

    /**
     * Nothing else changes on click; the adapter and achievement given at construction are only
     * read.
     */
    @Override
    public final void onClick(View view) {
        // The adapter's activity is the context.
        Toast.makeText(this.adapter.getGuruActivity(), this.achievement.getTitle(), Toast.LENGTH_SHORT).show();
    }
}
