/*
 * Shows either a voting tutorial or, when a positive "time_left" in seconds is passed, a
 * non-cancelable countdown of days, hours, minutes and seconds that dismisses itself on finish. It
 * also shows an optional sponsor image and a voting-power icon chosen from the session's voting
 * power. countDownTimer is shared with CloseTutorialClickListener, which uses it to tell countdown
 * mode apart and sets the static backToVoting flag.
 */
package app.autosubmit;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.welneria.app.AppManager;
import com.welneria.app.R;
import com.welneria.app.gsv2.utilities.extensions.ImageViewExtKt;
import com.welneria.domain.features.challenges.models.Sponsor;

import app.ui.offers.BaseDialogFragment;
import app.injection.PermissionActivity;

import java.util.concurrent.TimeUnit;

public class VoteTutorialDialog extends BaseDialogFragment {

    /**
     * Set only in countdown mode, cleared in onFinish and cancelled in onDestroyView.
     */
    public CountDownTimer countDownTimer;
    public PermissionActivity hostActivity;

    /**
     * Nine icons, indexed 0 to 8 by the voting-power level computed in onCreateView.
     */
    public static final int[] votingPowerIcons = {R.drawable.ic_voting_power_01,R.drawable.ic_voting_power_02,R.drawable.ic_voting_power_03,
    R.drawable.ic_voting_power_04,R.drawable.ic_voting_power_05,R.drawable.ic_voting_power_06,R.drawable.ic_voting_power_07,
    R.drawable.ic_voting_power_08,R.drawable.ic_voting_power_09};

    /**
     * Static, so the value outlives this dialog instance and can be read without one.
     */
    public static boolean backToVoting;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The cast requires a PermissionActivity host, which is kept so the close listener can
        // finish it.
        hostActivity = (PermissionActivity) getActivity();
        View view = inflater.inflate(R.layout.dialog_vote_tutorial, container, false);
        TextView daysTextView = (TextView) view.findViewById(R.id.days);
        TextView hoursTextView = (TextView) view.findViewById(R.id.hrs);
        TextView minutesTextView = (TextView) view.findViewById(R.id.mins);
        TextView secondsTextView = (TextView) view.findViewById(R.id.secs);

        Button closeButton = (Button) view.findViewById(R.id.go);

        TextView title = (TextView) view.findViewById(R.id.challenge);
        title.setText(getArguments().getString("challenge"));

        // Given in seconds and multiplied by 1000 when the timer is built, so 0 or less selects
        // the tutorial view.
        long countDownStart = getArguments().getLong("time_left");
        final Sponsor sponsor = (Sponsor) getArguments().getParcelable("sponsor");

        if(sponsor != null){
            view.findViewById(R.id.sponsor_container).setVisibility(View.VISIBLE);
            ImageView imageView = (ImageView) view.findViewById(R.id.sponsor_image);
            ImageViewExtKt.loadImage(imageView, sponsor.getImageUrl());
        }

        if (countDownStart > 0) {
            // In countdown mode, only the close button or the end of the timer closes the dialog.
            setCancelable(false);
            closeButton.setText(R.string.close_caps);
            view.findViewById(R.id.tutorial).setVisibility(View.GONE);
            view.findViewById(R.id.countdown).setVisibility(View.VISIBLE);
            countDownTimer = new CountDownTimer(countDownStart * 1000, 1000) {

                @Override
                public void onTick(long millisUntilFinished) {
                    // Each unit is taken off before the next is computed; for example, 90061000 ms
                    // gives 1 day, then 3661000 leaves 1 hour, 61000 leaves 1 minute and 1000
                    // leaves 1 second. Days are unpadded and the other units use two digits.
                    long days = TimeUnit.DAYS.convert(millisUntilFinished, TimeUnit.MILLISECONDS);
                    daysTextView.setText(String.valueOf(days));
                    millisUntilFinished -= TimeUnit.MILLISECONDS.convert(days, TimeUnit.DAYS);

                    long hours = TimeUnit.HOURS.convert(millisUntilFinished, TimeUnit.MILLISECONDS);
                    hoursTextView.setText(String.format("%02d", hours));
                    millisUntilFinished -= TimeUnit.MILLISECONDS.convert(hours, TimeUnit.HOURS);

                    long minutes = TimeUnit.MINUTES.convert(millisUntilFinished, TimeUnit.MILLISECONDS);
                    minutesTextView.setText(String.format("%02d", minutes));
                    millisUntilFinished -= TimeUnit.MILLISECONDS.convert(minutes, TimeUnit.MINUTES);

                    long seconds = TimeUnit.SECONDS.convert(millisUntilFinished, TimeUnit.MILLISECONDS);
                    secondsTextView.setText(String.format("%02d", seconds));
                }

                @Override
                public void onFinish() {
                    // Cleared before dismissing so the field reports that the countdown is over.
                    countDownTimer = null;
                    dismissAllowingStateLoss();
                }
            };
            countDownTimer.start();
        } else {
            view.findViewById(R.id.tutorial).setVisibility(View.VISIBLE);
            view.findViewById(R.id.countdown).setVisibility(View.GONE);
        }

        closeButton.setOnClickListener(new CloseTutorialClickListener(this));

        ImageView imageView = (ImageView) view.findViewById(R.id.voting_power);
        // For example, voting power 0 or 1 gives index 0, 5 gives index 4, and 12 caps at index 8,
        // the last icon.
        int level = 1 + Math.min(votingPowerIcons.length, Math.max(0, AppManager.instance.userSession.getVotingPower() - 1));
        imageView.setImageResource(votingPowerIcons[Math.min(votingPowerIcons.length - 1, level - 1)]);

        return view;

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelled with the view so that no further ticks write to text views of a destroyed
        // layout.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }
}
