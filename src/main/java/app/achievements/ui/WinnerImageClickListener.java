/*
 * Opens the image viewer on only the first of a winner's images, at position 0, with the adapter's
 * challenge id. A winner whose images are null or empty leaves the tap without effect.
 */
package app.achievements.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.welneria.app.ImageActivity;
import com.welneria.app.adapters.WinnersAdapter;
import com.welneria.app.models.WinnerItem;
import com.welneria.data.features.challenges.models.mappers.RankingEntryResponseKtKt;

import java.util.ArrayList;
import java.util.Objects;

public final class WinnerImageClickListener implements View.OnClickListener {
    public final WinnersAdapter adapter;
    public final WinnerItem winner;

    public WinnerImageClickListener(WinnersAdapter winnersAdapter, WinnerItem winnerItem) {
        this.adapter = winnersAdapter;
        this.winner = winnerItem;
    }

    @Override
    public final void onClick(View view) {
        WinnersAdapter winnersAdapter = this.adapter;
        WinnerItem winnerItem = this.winner;
        Objects.requireNonNull(winnersAdapter);
        if (winnerItem.getImages() != null && !winnerItem.getImages().isEmpty()) {
            ArrayList arrayList = new ArrayList();
            // Example: a winner with three images still opens a one-entry list holding image 0.
            arrayList.add(RankingEntryResponseKtKt.toDomain(winnerItem.getImages().get(0)));
            Bundle bundle = new Bundle();
            bundle.putString("event_location", "dashboard");
            bundle.putParcelableArrayList("entries", arrayList);
            bundle.putLong("challenge_id", winnersAdapter.challengeId);
            // Always 0, since the list holds a single entry.
            bundle.putInt("position", 0);
            Intent intent = new Intent(winnersAdapter.activity, ImageActivity.class);
            intent.putExtras(bundle);
            // Started for a result with the same request code as the other viewer launches in this
            // package.
            winnersAdapter.activity.startActivityForResult(intent, 444);
        }
    }
}
