/*
 * Click listener for one media item in ChallengeMediaAdapter. It passes that item's id to the
 * adapter's onVideoItemClick callback.
 */
package app.challenges.details;

import android.view.View;

import com.welneria.domain.features.challenges.models.ChallengeMediaData;

import kotlin.jvm.internal.Intrinsics;

public final class MediaClickListener implements View.OnClickListener {
    public final ChallengeMediaAdapter owner;
    public final ChallengeMediaData media;

    @Override
    public final void onClick(View view) {
        ChallengeMediaAdapter owner = this.owner;
        ChallengeMediaData media = this.media;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        Intrinsics.checkNotNullParameter(media, "$it");
        // The callback is read from the adapter at click time, so a callback replaced after
        // binding still receives the click.
        owner.getOnVideoItemClick().invoke(media.getId());
    }

    public MediaClickListener(ChallengeMediaAdapter owner, ChallengeMediaData media) {
        this.owner = owner;
        this.media = media;
    }
}
