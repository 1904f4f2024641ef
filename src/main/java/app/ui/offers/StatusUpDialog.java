/*
 * Builds a two-page status-up dialog for the status number given in its arguments. The first page
 * shows the status image with a spinning spiral and a crossfading shine. In the background, a
 * server request for that status fills in the reward counts. StatusUpNextListener switches to the
 * rewards page, and the close and back controls dismiss the dialog.
 */
package app.ui.offers;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welneria.app.AppManager;
import com.welneria.app.MainActivity;
import com.welneria.app.R;
import com.welneria.app.network.BaseCallback;
import com.welneria.app.network.Response;
import com.welneria.app.network.StatusUpResponse;
import com.welneria.app.util.AppCompatUtils;
import com.welneria.data.features.challenges.models.RewardResponse;
import com.nostra13.universalimageloader.core.ImageLoader;

import app.onboarding.nav.CrossfadeDrawable;

public class StatusUpDialog extends BaseDialogFragment {
    public static final int DEFAULT_TYPE = 0;
    /**
     * Shared with the request callback and with StatusUpNextListener, which both look up views in
     * it after onCreateView returns.
     */
    public View rootView;
    /**
     * Made visible only by StatusUpNextListener, when the rewards page appears.
     */
    public View closeButton;
    /**
     * Stays 0 until a reward with type ordinal 1 arrives; a later reward of that type overwrites
     * an earlier one.
     */
    public int autofillValue = 0;
    public LinearLayout rewardContainer;
    public View divider;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The host activity must be a MainActivity, or this cast throws ClassCastException.
        MainActivity activity = (MainActivity) getActivity();
        this.rootView = inflater.inflate(R.layout.dialog_status_up, container, false);
        this.closeButton = rootView.findViewById(R.id.close);
        this.divider = this.rootView.findViewById(R.id.viewDivider);
        final LinearLayout pageContainer = this.rootView.findViewById(R.id.container);
        final ImageView image = this.rootView.findViewById(R.id.status_image);
        // Bundle.getInt returns 0 when the status key is absent.
        final int resId = getArguments().getInt("status");

        // Status 3, for example, loads achievements/status_3.png from the app's assets.
        ImageLoader.getInstance().displayImage("assets://achievements/status_" + resId + ".png", image);

        this.rewardContainer = this.rootView.findViewById(R.id.llRewardedVideoContainer);

        TextView back = this.rootView.findViewById(R.id.tvBack);
        LinearLayout watchVideo = this.rootView.findViewById(R.id.llWatchVideo);
        View spiral = this.rootView.findViewById(R.id.spiral);

        Animation rotate = AnimationUtils.loadAnimation(activity, R.anim.spiral);
        // The spiral starts rotating at once, without waiting for the reward request.
        spiral.startAnimation(rotate);

        // An OutOfMemoryError while loading the two shine drawables is caught and ignored. The
        // stars view is then left without the crossfade, and the rest of the dialog still builds.
        try {
            CrossfadeDrawable crossfaded = new CrossfadeDrawable(new Drawable[]{
                    AppCompatUtils.getDrawable(R.drawable.icon_shine_a),
                    AppCompatUtils.getDrawable(R.drawable.icon_shine_b)
            });
            ((ImageView) this.rootView.findViewById(R.id.stars)).setImageDrawable(crossfaded);
            // These fields are set after the drawable is attached to the stars view, and
            // invalidateSelf then asks for a redraw.
            crossfaded.alphaRange = 255;
            crossfaded.duration = 1000;
            crossfaded.pauseDuration = 0;
            crossfaded.startTime = SystemClock.uptimeMillis();
            crossfaded.state = CrossfadeDrawable.State2.PAUSED;
            crossfaded.currentIndex = 0;
            crossfaded.invalidateSelf();
        } catch (OutOfMemoryError e) {
        }
        // The reply arrives after onCreateView has returned, so the callback reaches its views
        // through rootView.
        AppManager.instance.serverApi.getStatusUp(resId).enqueue(new BaseCallback() {
            @Override
            public void onSuccess(Response response) {
                // Each reward reveals its container and shows its value followed by x, so a key
                // reward of 5 shows 5x. Ordinals other than 0, 1 and 2 match no case and are
                // skipped.
                for (RewardResponse reward: ((StatusUpResponse) response).getItems().getRewards()) {
                    // Reward type ordinals: 0 = swap, 1 = autofill, 2 = key
                    switch (reward.getType().ordinal()) {
                        case 2:
                            rootView.findViewById(R.id.key_container).setVisibility(View.VISIBLE);
                            ((TextView) rootView.findViewById(R.id.key)).setText(reward.getValue() + "x");
                            break;
                        case 0:
                            rootView.findViewById(R.id.swap_container).setVisibility(View.VISIBLE);
                            ((TextView) rootView.findViewById(R.id.swap)).setText(reward.getValue() + "x");
                            break;
                        case 1:
                            rootView.findViewById(R.id.autofill_container).setVisibility(View.VISIBLE);
                            ((TextView) rootView.findViewById(R.id.autofill)).setText(reward.getValue() + "x");
                            autofillValue = reward.getValue();
                            break;
                    }
                }
            }
        });
        // The next listener gets pageContainer and the status image so it can remove the first page.
        rootView.findViewById(R.id.next).setOnClickListener(new StatusUpNextListener(this, pageContainer, image));
        // Close and back both dismiss the dialog; the watch-video row gets the shared
        // NoOpClickListener.
        this.closeButton.setOnClickListener(new StatusUpCloseListener(this));
        back.setOnClickListener(new StatusUpBackListener(this));
        watchVideo.setOnClickListener(NoOpClickListener.INSTANCE);
        return this.rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }


}
