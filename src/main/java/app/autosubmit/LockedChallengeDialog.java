/*
 * Dialog fragment for a locked challenge. It reads the challenge parcelable from its arguments,
 * fills in the title, the guru credit and both status badges, and wires the close, cancel and vote
 * views. Close and cancel only dismiss, while vote opens voting for the challenge through
 * VoteClickListener.
 */
package app.autosubmit;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welneria.app.R;
import com.welneria.domain.features.challenges.models.OpenChallenge;

import app.ui.offers.BaseDialogFragment;

public class LockedChallengeDialog extends BaseDialogFragment {

    public static final int defaultValue = 0;

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {

        OpenChallenge challenge = getArguments().getParcelable("challenge");
        View view = inflater.inflate(R.layout.dialog_locked_challenge, container, false);
        // Without a challenge argument the text views keep their inflated content, but the three
        // buttons below are still wired.
        if (challenge != null) {
            ((TextView) view.findViewById(com.appboy.R.id.title)).setText(challenge.getTitle());

            // The credit line is set only when both the guru and its name exist; otherwise the
            // layout's text stays.
            if (challenge.getGuru() != null && challenge.getGuru().getName() != null) {
                ((TextView) view.findViewById(R.id.textViewChallengeBy)).setText(getResources().getString(R.string.challenge_by, challenge.getGuru().getName()));
            }

            // Each badge appears in upper case, so a badge "ends soon" shows as "ENDS SOON"; a
            // null badge leaves its view unchanged.
            if (challenge.badge_left != null) {
                ((TextView) view.findViewById(R.id.textViewStatusLeft)).setText(challenge.badge_left.toUpperCase());
            }

            if (challenge.badge_right != null) {
                ((TextView) view.findViewById(R.id.textViewStatusRight)).setText(challenge.badge_right.toUpperCase());
            }
        }

        view.findViewById(R.id.close).setOnClickListener(new CloseDialogListener(this));
        view.findViewById(R.id.cancel).setOnClickListener(new CancelDialogListener(this));
        view.findViewById(R.id.vote).setOnClickListener(new VoteClickListener(this, challenge));

        return view;
    }

}
