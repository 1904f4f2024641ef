/*
 * Dialog fragment shown before joining a challenge. It reads the challenge parcelable from its
 * arguments, shows its title, guru credit and HTML welcome message, and wires the continue and
 * close buttons. Continue goes to JoinChallengeClickListener, which routes the challenge onward
 * and then dismisses; close only dismisses.
 */
package app.autosubmit;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.welneria.app.R;
import com.welneria.app.util.AppCompatUtils;
import com.welneria.domain.features.challenges.models.OpenChallenge;
import com.ms.square.android.expandabletextview.ExpandableTextView;

import app.ui.offers.BaseDialogFragment;

public class PreSubmitDialog extends BaseDialogFragment {

    public static final int defaultValue = 0;

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {

        // The host activity is captured here and handed to the join handler, which decides on an
        // upload only when it is a MainActivity.
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        // The challenge argument is required, since the title is read from it below without a null
        // check.
        OpenChallenge challenge = getArguments().getParcelable("challenge");
        View view = inflater.inflate(R.layout.dialog_presubmit, container, false);
        Button button = (Button) view.findViewById(R.id.btn_continue);
        ExpandableTextView briefView = (ExpandableTextView) view.findViewById(R.id.brief);

        ((TextView) view.findViewById(com.appboy.R.id.title)).setText(challenge.getTitle());

        // The credit line needs both the guru and its name; otherwise the layout's text stays.
        if (challenge.getGuru() != null && challenge.getGuru().getName() != null) {
            ((TextView) view.findViewById(R.id.guru_name)).setText(getResources().getString(R.string.challenge_by, challenge.getGuru().getName()));
        }

        if (challenge.getWelcomeMessage() != null) {
            // The welcome message holds HTML and is converted with fromHtml before it goes into
            // the expandable text view.
            briefView.setText(AppCompatUtils.fromHtml(challenge.getWelcomeMessage()));
        }

        button.setOnClickListener(new JoinChallengeClickListener(this, challenge, activity));
        view.findViewById(R.id.close).setOnClickListener(new PreSubmitCloseListener(this));

        return view;
    }

}
