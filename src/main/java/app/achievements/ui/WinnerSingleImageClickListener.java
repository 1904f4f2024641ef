/*
 * Opens the image viewer on a winner's single image. getImage() is converted to its domain form
 * and sent as a one-entry list at position 0, with the adapter's challenge id, and started for a
 * result like the other viewer launches here. It reads getImage() rather than the images list and
 * runs unchecked, so getImage() must return an entry.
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

public final class WinnerSingleImageClickListener implements View.OnClickListener {
    public final WinnersAdapter adapter;
    public final WinnerItem winner;

    public WinnerSingleImageClickListener(WinnersAdapter winnersAdapter, WinnerItem winnerItem) {
        this.adapter = winnersAdapter;
        this.winner = winnerItem;
    }

    @Override
    public final void onClick(View view) {
        WinnersAdapter winnersAdapter = this.adapter;
        WinnerItem winnerItem = this.winner;
        Objects.requireNonNull(winnersAdapter);
        ArrayList arrayList = new ArrayList();
        arrayList.add(RankingEntryResponseKtKt.toDomain(winnerItem.getImage()));
        Bundle bundle = new Bundle();
        // "dashboard" matches the other winner listeners, while the grid range listener sends
        // "member_profile".
        bundle.putString("event_location", "dashboard");
        bundle.putParcelableArrayList("entries", arrayList);
        bundle.putLong("challenge_id", winnersAdapter.challengeId);
        bundle.putInt("position", 0);
        Intent intent = new Intent(winnersAdapter.activity, ImageActivity.class);
        intent.putExtras(bundle);
        winnersAdapter.activity.startActivityForResult(intent, 444);
    }
}
