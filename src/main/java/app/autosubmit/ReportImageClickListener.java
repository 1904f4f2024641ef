/*
 * Handles a choice in a photo's report list. Index 4 opens SimilarReportDialog with the challenge,
 * member, image and pager position. Any other index becomes a numeric reason, and the report
 * request is sent through RetryNetworkFailuresJob so it is retried on failure.
 */
package app.autosubmit;

import android.content.DialogInterface;
import android.os.Bundle;

import com.welneria.app.AppManager;
import com.welneria.app.dialogs.PhotoDetailsFragment;

import app.background.RetryNetworkFailuresJob;

public final class ReportImageClickListener implements DialogInterface.OnClickListener {

    public final PhotoDetailsFragment fragment;
    public final boolean reverseOrder;

    public ReportImageClickListener(PhotoDetailsFragment fragment, boolean reverseOrder) {
        this.fragment = fragment;
        this.reverseOrder = reverseOrder;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (which == 4) {
            // Without photoData this branch does nothing, and the same holds for the report branch
            // below.
            if (fragment.photoData != null) {
                long challengeId = fragment.getImageActivity().getChallengeId();
                String memberId = fragment.photoData.getMemberId();
                String imageId = fragment.photoData.getImageId();
                int position = fragment.getImageActivity().mViewPager.getCurrentItem();
                Bundle bundle = new Bundle();
                bundle.putLong("challenge_id", challengeId);
                bundle.putString("member_id", memberId);
                bundle.putString("image_id", imageId);
                bundle.putInt("position", position);
                SimilarReportDialog similarReportDialog = new SimilarReportDialog();
                similarReportDialog.setArguments(bundle);
                similarReportDialog.show(fragment.getChildFragmentManager(), null);
            }
        } else {
            // The default reason comes from the position. In a reversed list index 0 gives 1 and
            // any other index gives 3; otherwise it is the index plus one, so index 2 gives 3.
            int reason = reverseOrder ? which == 0 ? 1 : 3 : which + 1;
            // The clicked item's label then replaces that default when it matches a known text;
            // "Spam" gives 4 in any position, and other labels keep the default.
            String rep = fragment.reportReasons[which].toString();
            switch (rep) {
                case "Similar":
                    reason = 5;
                    break;
                case "Adult Content":
                    reason = 1;
                    break;
                case "Spam":
                    reason = 4;
                    break;
                case "Copyrights":
                    reason = 3;
                    break;
            }
            long challengeId = fragment.getImageActivity().getChallengeId();
            if (fragment.photoData != null) {
                // A challenge id of 0 is sent as null, so a photo outside a challenge is reported
                // without one.
                RetryNetworkFailuresJob.enqueueWithRetry(
                        AppManager.instance.serverApi.reportImage(
                                challengeId != 0 ? challengeId : null,
                                fragment.photoData.getImageId(),
                                reason, 1
                        )
                );
            }
        }
    }
}
