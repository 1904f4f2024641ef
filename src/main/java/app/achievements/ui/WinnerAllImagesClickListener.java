/*
 * Opens the image viewer on all of a winner's images, starting at the tapped one. Each ranking
 * entry response is converted to its domain form. The resulting list, the adapter's challenge id
 * and the start position go into the intent extras before the viewer is started for a result.
 */
package app.achievements.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.welneria.app.ImageActivity;
import com.welneria.app.adapters.WinnersAdapter;
import com.welneria.app.models.WinnerItem;
import com.welneria.data.features.challenges.models.RankingEntryResponse;
import com.welneria.data.features.challenges.models.mappers.RankingEntryResponseKtKt;

import java.util.ArrayList;
import java.util.Objects;

public final class WinnerAllImagesClickListener implements View.OnClickListener {
    public final WinnersAdapter adapter;
    public final int position;
    public final WinnerItem winner;

    public WinnerAllImagesClickListener(WinnersAdapter winnersAdapter, WinnerItem winnerItem, int position) {
        this.adapter = winnersAdapter;
        this.winner = winnerItem;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        WinnersAdapter winnersAdapter = this.adapter;
        WinnerItem winnerItem = this.winner;
        Objects.requireNonNull(winnersAdapter);
        Bundle bundle = new Bundle();
        bundle.putString("event_location", "dashboard");
        ArrayList arrayList = new ArrayList();
        // Order is kept, so the winner's image k becomes entry k.
        for (RankingEntryResponse rankingEntry : winnerItem.getImages()) {
            arrayList.add(RankingEntryResponseKtKt.toDomain(rankingEntry));
        }
        bundle.putParcelableArrayList("entries", arrayList);
        bundle.putLong("challenge_id", winnersAdapter.challengeId);
        // Used as an index into the converted entries, so it must fall within the winner's images.
        bundle.putInt("position", this.position);
        Intent intent = new Intent(winnersAdapter.activity, ImageActivity.class);
        intent.putExtras(bundle);
        // Request code 444 is the same one the other viewer launches in this package use.
        winnersAdapter.activity.startActivityForResult(intent, 444);
    }
}
