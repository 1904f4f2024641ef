/*
 * Shows a challenge's three ranking cards (top photographer, top photo and guru's pick), each with
 * the leader's avatar and winning image, and opens the matching detail screen when a filled card
 * is tapped. Battle challenges keep only the top photo card. When the fragment becomes visible a
 * ShowcaseView tour is built; each tap on it advances tourStep from the photo target to the guru's
 * pick target and then hides it. The static pendingTour and tourTarget let other code ask for one
 * card's detail screen to be opened on the next onResume.
 */
package app.social.ranking;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.github.amlcurran.showcaseview.ShowcaseView;
import com.github.amlcurran.showcaseview.targets.ViewTarget;
import com.welneria.app.MainActivity;
import com.welneria.app.R;
import com.welneria.app.mvp.challenges.top.TopPhotoFragment;
import com.welneria.app.mvp.challenges.top.TopPhotographerFragment;
import com.welneria.app.types.MemberGroup;
import com.welneria.domain.features.challenges.models.ChallengeType;
import com.welneria.domain.features.challenges.models.OpenChallenge;
import com.welneria.domain.features.challenges.models.TopData;

import de.hdodenhof.circleimageview.CircleImageView;

import app.challenges.top.listeners.TopPicksFragment;

import java.util.Objects;

public class TopRankingFragment extends Fragment implements View.OnClickListener {
    public OpenChallenge challenge;
    public ShowcaseView showcaseView;
    /**
     * Index of the next tour step to show; post-incremented on each tour tap.
     */
    public int tourStep = 0;
    /**
     * Static, so a request set here applies to whichever instance resumes next; read only while
     * pendingTour is true.
     */
    public static String tourTarget;
    public static boolean pendingTour;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        final Bundle arguments = getArguments();
        Objects.requireNonNull(arguments);
        challenge = arguments.getParcelable("challenge");
        final View view = inflater.inflate(R.layout.fragment_rank, parent, false);

        // Tolerates a missing challenge or ranking, as do the two lookups below.
        final TopData photographer = challenge != null && challenge.getTopRanking() != null && challenge.getTopRanking().getTopPhotographer() != null ? challenge.getTopRanking().getTopPhotographer() : null;
        if (photographer != null) {
            final CircleImageView pgLeaderImage = view.findViewById(R.id.top_photographer_leader_image);
            // The avatar is shown only for members whose group is none of suspended, deactivated,
            // deleted by user or deleted by admin; the others get the gray profile placeholder.
            if (photographer.getMember().getGroupId() != MemberGroup.SUSPENDED.getId() && photographer.getMember().getGroupId() != MemberGroup.DEACTIVATED.getId() && photographer.getMember().getGroupId() != MemberGroup.DELETED_BY_USER.getId() && photographer.getMember().getGroupId() != MemberGroup.DELETED_BY_ADMIN.getId()) {
                com.welneria.app.gsv2.utilities.extensions.ImageViewExtKt.loadImage(pgLeaderImage, photographer.getMember().getAvatar());
            } else {
                pgLeaderImage.setImageResource(R.drawable.ic_profile_gray);
            }
            final ImageView pgImage = view.findViewById(R.id.top_photographer_image);
            com.welneria.app.gsv2.utilities.extensions.ImageViewExtKt.loadImage(pgImage, photographer.getUrl());
            // Only a card with data gets a click listener, so empty cards open nothing.
            view.findViewById(R.id.container_top_photographer).setOnClickListener(new TopPhotographerClickListener(this));
        } else {
            // Without a top photographer, speed challenges hide the card and others show the
            // empty-vote image.
            if (challenge != null && challenge.isSpeedChallengeType()) {
                view.findViewById(R.id.container_top_photographer).setVisibility(View.GONE);
            } else {
                ((ImageView) view.findViewById(R.id.top_photographer_image)).setImageResource(R.drawable.menu_empty_vote_start);
            }
        }

        final TopData topPhoto = challenge != null && challenge.getTopRanking() != null ? challenge.getTopRanking().getTopPhoto() : null;
        if (topPhoto != null) {
            final CircleImageView photoLeaderImage = view.findViewById(R.id.top_photo_leader_image);
            // Same group test as the photographer avatar.
            if (topPhoto.getMember().getGroupId() != MemberGroup.SUSPENDED.getId() && topPhoto.getMember().getGroupId() != MemberGroup.DEACTIVATED.getId() && topPhoto.getMember().getGroupId() != MemberGroup.DELETED_BY_USER.getId() && topPhoto.getMember().getGroupId() != MemberGroup.DELETED_BY_ADMIN.getId()) {
                com.welneria.app.gsv2.utilities.extensions.ImageViewExtKt.loadImage(photoLeaderImage, topPhoto.getMember().getAvatar());
            } else {
                photoLeaderImage.setImageResource(R.drawable.ic_profile_gray);
            }
            final ImageView photoImage = view.findViewById(R.id.top_photo_image);
            com.welneria.app.gsv2.utilities.extensions.ImageViewExtKt.loadImage(photoImage, topPhoto.getUrl());
            view.findViewById(R.id.container_top_photo).setOnClickListener(new TopPhotoClickListener(this));
        } else {
            ((ImageView) view.findViewById(R.id.top_photo_image)).setImageResource(R.drawable.menu_empty_vote_start);
        }

        final TopData guruPick = challenge != null && challenge.getTopRanking() != null ? challenge.getTopRanking().getGuruPick() : null;
        // An empty guru's pick uses its own no-picks image, unlike the other two cards.
        if (guruPick != null) {
            final CircleImageView guruLeaderImage = view.findViewById(R.id.top_pick_leader_image);
            if (guruPick.getMember().getGroupId() != MemberGroup.SUSPENDED.getId() && guruPick.getMember().getGroupId() != MemberGroup.DEACTIVATED.getId() && guruPick.getMember().getGroupId() != MemberGroup.DELETED_BY_USER.getId() && guruPick.getMember().getGroupId() != MemberGroup.DELETED_BY_ADMIN.getId()) {
                com.welneria.app.gsv2.utilities.extensions.ImageViewExtKt.loadImage(guruLeaderImage, guruPick.getMember().getAvatar());
            } else {
                guruLeaderImage.setImageResource(R.drawable.ic_profile_gray);
            }
            final ImageView imageView = view.findViewById(R.id.top_pick_image);
            com.welneria.app.gsv2.utilities.extensions.ImageViewExtKt.loadImage(imageView, guruPick.getUrl());
            view.findViewById(R.id.container_top_pick).setOnClickListener(new TopPickClickListener(this));
        } else {
            ((ImageView) view.findViewById(R.id.top_pick_image)).setImageResource(R.drawable.menu_empty_no_picks);
        }

        // A null or non-battle challenge keeps all three cards and returns here.
        if (challenge == null || challenge.getType() != ChallengeType.Battle) {
            setHasOptionsMenu(true);
            return view;
        }
        // Battle challenges show the top photo card alone.
        view.findViewById(R.id.container_top_photographer).setVisibility(View.GONE);
        view.findViewById(R.id.container_top_pick).setVisibility(View.GONE);
        if (requireArguments().getBoolean(null)) {
            openTopPhotoFragment();
        }
        setHasOptionsMenu(true);
        return view;
    }

    public void onDestroyView() {
        super.onDestroyView();
        // The tour overlay is hidden and dropped with the view.
        if (showcaseView != null) {
            showcaseView.hide();
            showcaseView = null;
        }
    }

    public void onResume() {
        super.onResume();
        if (pendingTour) {
            // The flag is cleared first, so a request is served by one resume only.
            pendingTour = false;
            // An unmatched target opens nothing; each known one opens its screen only if that
            // ranking entry exists.
            switch (tourTarget) {
                case "top-photographer":
                    if (challenge.getTopRanking().getTopPhotographer() != null)
                        openTopPhotographerFragment();
                    break;
                case "top-photo":
                    if (challenge.getTopRanking().getTopPhoto() != null)
                        openTopPhotoFragment();
                    break;
                case "gurus-top-pick":
                    if (challenge.getTopRanking().getGuruPick() != null)
                        openGuruPickFragment();
                    break;
            }
        }
    }

    public final void openTopPhotographerFragment() {
        // Pending transactions are run first so the back stack is up to date before adding. Any
        // exception in building or adding the screen, such as a host that is not a MainActivity,
        // is printed and swallowed.
        getActivity().getSupportFragmentManager().executePendingTransactions();
        try {
            final MainActivity mainActivity = (MainActivity) getActivity();
            final Bundle bundle = new Bundle();
            bundle.putParcelable("challenge", challenge);
            final TopPhotographerFragment fragment = new TopPhotographerFragment();
            fragment.setArguments(bundle);
            mainActivity.addFragment(fragment, "TopPhotographer");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void openTopPhotoFragment() {
        // Does nothing when detached; the other two openers have no such check.
        if (getActivity() == null)
            return;

        final Bundle bundle = new Bundle();
        bundle.putParcelable("challenge", challenge);
        final TopPhotoFragment fragment = new TopPhotoFragment();
        fragment.setArguments(bundle);
        final MainActivity mainActivity = (MainActivity) getActivity();
        // Tagged with the class name, while the other two screens use fixed tags.
        mainActivity.addFragment(fragment, TopPhotoFragment.class.getName());
    }

    public final void openGuruPickFragment() {
        final Bundle bundle = new Bundle();
        bundle.putParcelable("challenge", challenge);
        TopPicksFragment fragment = new TopPicksFragment();
        fragment.setArguments(bundle);
        ((MainActivity) getActivity()).addFragment(fragment, "GURU'S TOP PICK");
    }

    @Override
    public void onClick(final View v) {
        // The current step is shown and then the counter moves on, so the first tap shows step 0.
        showTourStep(tourStep++);
    }

    public final void showTourStep(final int step) {
        final View view = getView();
        if (view == null)
            return;

        int titleRes, textRes, targetIndex;
        View targetView;
        // Step 0 targets the top photo badge, 1 the guru's pick badge, 2 hides and drops the tour,
        // and any other step is ignored. Steps 0 to 2 need showcaseView to have been built by
        // setUserVisibleHint.
        switch (step) {
            case 0:
                titleRes = R.string.tour_top_ranking_photo_title;
                textRes = R.string.tour_top_ranking_photo_text;
                // targetIndex holds a view id, looked up in this fragment's view below.
                targetIndex = R.id.top_photo_badge_container;
                break;
            case 1:
                titleRes = R.string.tour_top_ranking_gurus_pick_title;
                textRes = R.string.tour_top_ranking_gurus_pick_text;
                targetIndex = R.id.top_picks_badge_container;
                break;
            case 2:
                showcaseView.hide();
                showcaseView = null;
                return;
            default:
                return;
        }

        targetView = view.findViewById(targetIndex);

        showcaseView.setContentTitle(getString(titleRes));
        showcaseView.setContentText(getString(textRes));
        showcaseView.setShowcase(new ViewTarget(targetView), true);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        final FragmentActivity activity = getActivity();
        if (isVisibleToUser && activity != null) {
            showcaseView = new ShowcaseView.Builder(activity)
                    .singleShot(7)
                    .setTarget(new ViewTarget(getView().findViewById(R.id.top_photographer_badge_container)))
                    .setContentTitle(R.string.tour_top_ranking_photographer_title)
                    .setContentText(R.string.tour_top_ranking_photographer_text)
                    .setOnClickListener(this)
                    .build();
            // Speed challenges hide the photographer card, so the tour jumps straight to step 0,
            // the top photo, and the next tap shows the guru's pick.
            if (challenge != null && challenge.isSpeedChallengeType()) {
                showTourStep(tourStep++);
            }
        }
    }
}
