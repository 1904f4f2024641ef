/*
 * Shows the details screen of one photo challenge and lets the user follow its creator, join or
 * submit, vote, read the rules, and see prizes, media and sponsors. The challenge and a screen
 * type arrive as fragment arguments in onCreate, where the fragment also attaches itself to the
 * injected presenter. onViewCreated then walks the challenge fields and pushes each section
 * through the presenter's view callbacks, which this fragment implements. setupViews runs last and
 * sets the countdown and button visibility. Follow state comes from server requests whose results
 * go to listener classes built with the presenter.
 */
package com.welneria.app.mvp.challenges.details;

import io.reactivex.Observable;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.view.ViewCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import app.achievements.ui.GuruSocialLinksAdapter;
import app.autosubmit.LockedChallengeDialog;
import app.social.ranking.ChallengeSelectionListener;
import app.injection.PermissionActivity;
import app.challenges.details.ChallengeDetailsInteractor;
import app.challenges.details.ChallengeDetailsPresenter;
import app.challenges.details.ChallengeDetailsView;
import app.challenges.details.ChallengeMediaAdapter;
import app.challenges.details.ChallengeUnlockListener;
import app.challenges.details.DetailsCountdownTimer;
import app.challenges.details.FollowErrorHandler;
import app.challenges.details.FollowRequestErrorHandler;
import app.challenges.details.FollowResultListener;
import app.challenges.details.FollowSuccessListener;
import app.challenges.details.GuruClickListener;
import app.challenges.details.HiltDetailsFragment;
import app.challenges.details.ItemOrderComparator;
import app.challenges.details.JoinButtonScrollListener;
import app.challenges.details.PrizeCarouselAdapter;
import app.challenges.details.PrizesDetails;
import app.challenges.details.VideoPlayCallback;
import app.onboarding.model.PhotoSource;
import com.github.islamkhsh.CardSliderViewPager;
import com.welneria.app.AppManager;
import com.welneria.app.R;
import com.welneria.app.gsv2.ui.challenges.features.common.dialogs.UnlockChallengeDialog;
import com.welneria.app.gsv2.ui.challenges.features.common.views.ExhibitionBadgeView;
import com.welneria.app.gsv2.ui.upload.dialog.bottomsheet.UploadPhotoBottomSheet;
import com.welneria.app.gsv2.ui.upload.io.ToAdd;
import com.welneria.app.gsv2.ui.upload.io.ToJoin;
import com.welneria.app.gsv2.ui.upload.io.ToTypeOfChallenge;
import com.welneria.app.gsv2.ui.upload.io.UploadPhotoIntent;
import com.welneria.app.gsv2.ui.voting.activities.VotingActivity;
import com.welneria.app.gsv2.utilities.TextGenerator;
import com.welneria.app.gsv2.utilities.extensions.ImageViewExtKt;
import com.welneria.app.models.Followee;
import com.welneria.app.models.GuruSocialLink;
import com.welneria.app.mvp.challenges.ChallengeBadgeImageView;
import com.welneria.app.network.FollowResponse;
import com.welneria.app.types.Scope;
import com.welneria.app.util.AppCompatUtils;
import com.welneria.app.util.GuruUtil;
import com.welneria.app.util.scheduler.SchedulerUtils;
import com.welneria.domain.features.challenges.models.Award;
import com.welneria.domain.features.challenges.models.ChallengeMedia;
import com.welneria.app.types.ChallengeStatus;
import com.welneria.domain.features.challenges.models.ChallengeType;
import com.welneria.domain.features.challenges.models.Guru;
import com.welneria.domain.features.challenges.models.OpenChallenge;
import com.welneria.domain.features.challenges.models.Sponsor;

import app.analytics.AnalyticsTracker;
import app.analytics.ShowInviteMessageEvent;

import kotlin.collections.CollectionsKt;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The view side of the details screen: the show methods and hideContent are the
 * ChallengeDetailsView callbacks, and onChallengeSelected handles a challenge chosen from a
 * selection list.
 */
public class DetailsFragment extends HiltDetailsFragment implements ChallengeSelectionListener, ChallengeDetailsView {
    /**
     * Value of fragmentType for a running challenge; since getInt returns 0 for a missing
     * argument, an absent "fragment_type" counts as active.
     */
    public static final int ACTIVE_TYPE = 0;

    /**
     * Read from the "challenge" argument in onCreate; setupViews, startJoinFlow, showRules and the
     * show callbacks dereference it without a null check.
     */
    public OpenChallenge challenge;
    /**
     * Kept so setupViews can cancel a previous timer before starting another, and so onDestroy can
     * stop it.
     */
    public CountDownTimer countDownTimer;
    /**
     * ACTIVE_TYPE (0) allows the bottom join label and vote button, 1 shows an upcoming label
     * instead of a countdown, and any other value gets a countdown but no bottom join label or
     * vote button.
     */
    public int fragmentType;

    @BindView(R.id.textViewDays)
    public TextView textViewDays;
    @BindView(R.id.tvCount)
    public TextView tvCount;
    @BindView(R.id.textViewVotes)
    public TextView textViewVotes;
    @BindView(R.id.textViewPrizes)
    public TextView textViewPrizesTitle;

    @BindView(R.id.textViewName)
    public TextView textViewName;
    @BindView(R.id.textViewRank)
    public TextView textViewRank;
    @BindView(R.id.textViewFollow)
    public Button btnFollow;

    @BindView(R.id.vote)
    public View vote;
    @BindView(R.id.mediaSeparator)
    public View mediaSeparator;
    @BindView(R.id.mediaSeparator2)
    public View mediaSeparator2;
    @BindView(R.id.mediaViewPager)
    public ViewPager mediaViewPager;
    @BindView(R.id.csvpPrizes)
    public CardSliderViewPager csvpPrizes;
    @BindView(R.id.submit)
    public Button submitPhotos;
    @BindView(R.id.btnInviteFriends)
    public Button btnInviteFriends;
    @BindView(R.id.expandable_text)
    public TextView expandable_text;
    @BindView(R.id.tvSponsor)
    public TextView tvSponsor;
    @BindView(R.id.challenge_profile_image)
    public ImageView profileImage;

    @BindView(R.id.scrollview)
    public NestedScrollView scrollview;

    @BindView(R.id.exhibitionBadgeView)
    public ExhibitionBadgeView exhibitionBadgeView;
    @BindView(R.id.challengeBadgeImageView)
    public ChallengeBadgeImageView challengeBadgeImageView;
    @BindView(R.id.tvBottomJoinNow)
    public TextView tvBottomJoinNow;

    /**
     * Must be injected before onCreate calls attachView; it stores the challenge and creator
     * member id that the follow requests read.
     */
    @Inject
    public ChallengeDetailsPresenter presenter;
    @BindView(R.id.tvRules)
    public AppCompatTextView tvRules;

    @BindView(R.id.sponsor_container)
    public LinearLayout sponsorsContainer;
    @BindView(R.id.ivHeader)
    public ImageView ivHeader;
    @BindView(R.id.llChallengeCreatorContainer)
    public LinearLayout llChallengeCreatorContainer;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_challenge_details;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // getArguments() must be non-null here or this throws; a missing "challenge" key leaves
        // challenge null, and onViewCreated then skips all setup.
        challenge = getArguments().getParcelable("challenge");
        fragmentType = getArguments().getInt("fragment_type");
        // Attaching before the view exists lets presenter.getView() already return a view in
        // onViewCreated, though each section there still checks it for null.
        presenter.attachView(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops further ticks of the timer, which was constructed with this fragment, once the
        // fragment is destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without a challenge argument every section, setupViews included, is skipped and the
        // layout keeps its defaults.
        if (challenge != null) {
            // Hands the challenge to the presenter before any section is shown.
            presenter.setChallenge(challenge);
            if (challenge.getGuru() != null) {
                ChallengeDetailsView guruView = presenter.getView();
                if (guruView != null) {
                    guruView.showGuru(challenge.getGuru());
                }
                // Collect the guru's non-empty social links
                Guru guru = challenge.getGuru();
                // Links are added in the order of the checks below: website, facebook, twitter,
                // instagram, youtube. A guru with only instagram and youtube set yields a two-item
                // list.
                ArrayList<GuruSocialLink> socialLinks = new ArrayList<>();
                if (!TextUtils.isEmpty(guru.website)) {
                    socialLinks.add(new GuruSocialLink("website", guru.website));
                }
                if (!TextUtils.isEmpty(guru.facebook)) {
                    socialLinks.add(new GuruSocialLink("facebook", guru.facebook));
                }
                if (!TextUtils.isEmpty(guru.twitter)) {
                    socialLinks.add(new GuruSocialLink("twitter", guru.twitter));
                }
                if (!TextUtils.isEmpty(guru.instagram)) {
                    socialLinks.add(new GuruSocialLink("instagram", guru.instagram));
                }
                if (!TextUtils.isEmpty(guru.youtube)) {
                    socialLinks.add(new GuruSocialLink("youtube", guru.youtube));
                }
                // An empty list leaves the social links row untouched.
                if (socialLinks.size() > 0) {
                    ChallengeDetailsView linksView = presenter.getView();
                    if (linksView != null) {
                        linksView.showSocialLinks(socialLinks);
                    }
                }
            }
            // With a creator member id the current follow state is fetched; without one the follow
            // button is hidden, since there is no one to follow.
            String memberId = challenge.memberId;
            if (memberId != null) {
                presenter.setMemberId(memberId);
                presenter.checkViewAttached();
                // Asks the server whether the user follows this member; the request is composed
                // with the ioToMain transformer, and its result and error go to
                // FollowResultListener and FollowRequestErrorHandler, both built with the
                // presenter.
                Observable request = presenter.getDetailsInteractor().getServerApi().is_following(presenter.getMemberId());
                request.compose(SchedulerUtils.INSTANCE.ioToMain())
                        .subscribe(new FollowResultListener(presenter), new FollowRequestErrorHandler(presenter));
            } else {
                ChallengeDetailsView followView = presenter.getView();
                if (followView != null) {
                    followView.hideContent();
                }
            }
            ChallengeDetailsView votesView = presenter.getView();
            if (votesView != null) {
                // readableCount formats the vote total, and the span below bolds the first
                // votes.length() characters of the formatted string; a 4-character count bolds
                // characters 0 to 3.
                String votes = GuruUtil.readableCount(challenge.getVotes());
                SpannableString votesText = new SpannableString(
                        presenter.getDetailsInteractor().getApplication().getString(R.string.votes_count, votes));
                votesText.setSpan(new StyleSpan(Typeface.BOLD), 0, votes.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                votesView.showSubtitle(votesText);
            }
            // The prizes header is only built when prizesCost is non-empty, and so are the header
            // image and prize carousel that showHeader also fills.
            if (!TextUtils.isEmpty(challenge.getPrizesCost())) {
                ChallengeDetailsView prizesView = presenter.getView();
                if (prizesView != null) {
                    SpannableString prizesText = new SpannableString(
                            presenter.getDetailsInteractor().getApplication().getString(R.string.prizes_cost, challenge.getPrizesCost()));
                    // The bold span covers the cost plus one more character, so a cost of "500"
                    // bolds the first four characters of the formatted text.
                    prizesText.setSpan(new StyleSpan(Typeface.BOLD), 0, challenge.getPrizesCost().length() + 1,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    prizesView.showHeader(prizesText);
                }
            }
            // The welcome message is passed on as HTML and rendered by showDescription.
            if (challenge.getWelcomeMessage() != null) {
                ChallengeDetailsView descriptionView = presenter.getView();
                if (descriptionView != null) {
                    descriptionView.showDescription(challenge.getWelcomeMessage());
                }
            }
            if (challenge.getSponsors() != null) {
                ChallengeDetailsView sponsorsView = presenter.getView();
                if (sponsorsView != null) {
                    sponsorsView.showSponsors(challenge.getSponsors());
                }
            }
            // Only challenges that accept a join or submission get the delayed reveal of the
            // submit button.
            if (challenge.isCanJoinOrSubmit()) {
                ChallengeDetailsView submitView = presenter.getView();
                if (submitView != null) {
                    submitView.showEmptyState();
                }
            }
            // Only media items with a type are shown, in sorted order
            Iterable<?> challengeMediaList = challenge.getChallengeMediaList();
            List<ChallengeMedia> mediaList;
            if (challengeMediaList != null) {
                ArrayList<ChallengeMedia> typedMedia = new ArrayList<>();
                for (Object item : challengeMediaList) {
                    // Each element is cast to ChallengeMedia, so an element of any other type
                    // throws ClassCastException here.
                    ChallengeMedia media = (ChallengeMedia) item;
                    if (media.getType() != null) {
                        typedMedia.add(media);
                    }
                }
                // sortedWith returns a new list ordered by ItemOrderComparator and leaves the
                // challenge's own list unchanged.
                mediaList = CollectionsKt.sortedWith(typedMedia, new ItemOrderComparator<>());
            } else {
                mediaList = null;
            }
            // A null list, or one whose items all lack a type, leaves the media pager and
            // separators untouched.
            if (mediaList != null && !mediaList.isEmpty()) {
                ChallengeDetailsView mediaView = presenter.getView();
                if (mediaView != null) {
                    mediaView.showMedia(mediaList);
                }
            }
            presenter.checkViewAttached();
            // setupViews runs after every section callback above.
            setupViews();
        }
    }

    @Override
    public void showProgress(boolean shouldShow) {
        // Delegates to the base class progress dialog; followClicked turns it on before sending
        // its request.
        showProgressDialog(shouldShow);
    }

    public final void setupViews() {
        // Battle challenges hide the rules link.
        if (challenge.getType() == ChallengeType.Battle) {
            tvRules.setVisibility(View.GONE);
        }
        // Timer
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Type 1 gets a static label and no timer; every other type starts a fresh timer after the
        // old one was cancelled above.
        if (fragmentType == 1) {
            textViewDays.setText(getString(R.string.upcoming));
        } else {
            // The duration is the time left until closeTime in milliseconds, with a tick every
            // 1000 ms; 90000 ms left gives about ninety ticks. If closeTime has already passed,
            // the duration is zero or negative, and Android's CountDownTimer calls onFinish as
            // soon as it starts.
            countDownTimer = new DetailsCountdownTimer(
                    this,
                    challenge.getCloseTime() - (new Date()).getTime(), 1000)
                    .start();
        }
        ViewCompat.setElevation(vote, getResources().getDimensionPixelSize(R.dimen.size_5));
        ViewCompat.setElevation(btnInviteFriends, getResources().getDimensionPixelSize(R.dimen.size_5));
        ViewCompat.setElevation(submitPhotos, getResources().getDimensionPixelSize(R.dimen.size_5));

        // A non-zero timeJoined picks the submit label; a null member or a zero timeJoined picks
        // join now.
        if (challenge.getMember() != null && challenge.getMember().getTimeJoined() != 0) {
            submitPhotos.setText(R.string.submit_photo_2);
        } else {
            submitPhotos.setText(R.string.join_now);
        }
        // The bottom join label and vote button are hidden unless all three hold: active screen
        // type, ACTIVE status, and isCanJoinOrSubmit.
        if (fragmentType != ACTIVE_TYPE
                || challenge.getStatus() != ChallengeStatus.ACTIVE
                || !challenge.isCanJoinOrSubmit()) {
            tvBottomJoinNow.setVisibility(View.GONE);
            vote.setVisibility(View.GONE);
        }

        // Runs after the hide above and can undo it for the vote button only. On an active screen
        // for an ACTIVE challenge with a non-zero timeJoined, voting shows even when
        // isCanJoinOrSubmit is false.
        if (fragmentType == ACTIVE_TYPE &&
                challenge.getStatus() == ChallengeStatus.ACTIVE &&
                challenge.getMember() != null &&
                challenge.getMember().getTimeJoined() != 0) {
            vote.setVisibility(View.VISIBLE);
        }

        // The listener is built with this fragment and reacts to scroll changes of the details
        // page.
        scrollview.setOnScrollChangeListener(new JoinButtonScrollListener(this));
        // The exhibition badge needs both the exhibition type and a non-null badge type; otherwise
        // the view is set to GONE.
        if(challenge.isExhibitionChallengeType() && challenge.getBadgeType() != null){
            ExhibitionBadgeView.ExhibitionBadge exhibitionBadge = ExhibitionBadgeView.ExhibitionBadge.Companion.getExhibitionBadge(getContext(), challenge.getBadgeType(), challenge.getBadgeLeft(), challenge.getBadgeRight());
            exhibitionBadgeView.setExhibitionBadge(exhibitionBadge);
            exhibitionBadgeView.setVisibility(View.VISIBLE);
        }else{
            exhibitionBadgeView.setVisibility(View.GONE);
        }
        // The challenge badge view gets the whole challenge, whichever badge branch ran above.
        challengeBadgeImageView.setChallengeBadge(challenge);
    }

    @Override
    public void showEmptyState() {
        // The reveal is posted with a 100 ms delay. showEmptyState is only called when
        // isCanJoinOrSubmit is true, which is the case where showHeader leaves the button visible.
        submitPhotos.postDelayed(new Runnable() {
            @Override
            public void run() {
                submitPhotos.setVisibility(View.VISIBLE);
            }
        }, 100L);
    }

    @Override
    public void hideContent() {
        btnFollow.setVisibility(View.GONE);
    }

    @Override
    public void onChallengeSelected(OpenChallenge challenge) {
        // Opens the chosen challenge through the host's main view, using its id as a string and
        // the submit scope; nothing happens without a main view.
        if (getMainView() != null)
            getMainView().openChallengeWithScope(challenge, String.valueOf(challenge.getId()), false, Scope.SUBMIT_TO_CHALLENGE);
    }

    @Override
    public void showDescription(String htmlDescription) {
        // LinkMovementMethod makes links in the HTML description clickable.
        expandable_text.setMovementMethod(LinkMovementMethod.getInstance());
        expandable_text.setText(TextGenerator.INSTANCE.fromHtml(htmlDescription));
    }

    @Override
    public void showFollowResponse(@NotNull FollowResponse response) {
        String errorJoined;
        // Only a BLOCKED_FROM_USER error produces feedback; any other response is ignored here.
        if (response.getError() == com.welneria.app.types.Error.BLOCKED_FROM_USER) {
            // Falls back to a fixed message when the server sends none, so errorJoined is non-null
            // at the check below in both branches.
            if (response.getMessage() == null) {
                errorJoined = "Something went wrong. Please try again later.";
            } else {
                errorJoined = response.getMessage();
            }
            if (errorJoined != null) {
                Toast.makeText(AppManager.instance, errorJoined, Toast.LENGTH_LONG).show();
            }
        }
    }

    @OnClick(R.id.textViewFollow)
    public void followClicked(View view) {
        // The button stays disabled until showFollowees re-enables it, so repeated taps cannot
        // send overlapping requests.
        btnFollow.setEnabled(false);
        // The progress dialog is shown here; nothing in this method hides it again.
        ChallengeDetailsView detailsView = presenter.getView();
        if (detailsView != null) {
            detailsView.showProgress(true);
        }
        presenter.checkViewAttached();
        ChallengeDetailsInteractor interactor = presenter.getDetailsInteractor();
        // The presenter's current follow flag chooses the request: not following sends follow,
        // following sends unFollow. Both pass the interactor title, the logged-in user's id and
        // the creator's member id.
        boolean isFollowing = presenter.isFollowed();
        String memberId = presenter.getMemberId();
        // The member id is only set in onViewCreated when the challenge has one, and otherwise
        // hideContent removed this button; a null id throws NullPointerException here.
        Objects.requireNonNull(memberId);
        Observable request;
        if (!isFollowing) {
            request = interactor.getServerApi().follow(interactor.getTitle(), AppManager.instance.userSession.getUserId(), memberId);
        } else {
            request = interactor.getServerApi().unFollow(interactor.getTitle(), AppManager.instance.userSession.getUserId(), memberId);
        }
        // Success goes to FollowSuccessListener and errors to FollowErrorHandler, both built with
        // the presenter.
        request.compose(SchedulerUtils.INSTANCE.ioToMain())
                .subscribe(new FollowSuccessListener(presenter), new FollowErrorHandler(presenter));
    }

    @OnClick(R.id.btnInviteFriends)
    public void inviteFriends(View view) {
        // Only logs the analytics event with the flag set to true; this method does no sharing of
        // its own.
        AnalyticsTracker.INSTANCE.logAnalyticsEvent(ShowInviteMessageEvent.INSTANCE, true);

    }

    @OnClick(R.id.tvBottomJoinNow)
    public void joinNow(View view) {
        // Both join controls go through startJoinFlow, so they behave the same.
        startJoinFlow();

    }

    @OnClick(R.id.submit)
    public void submitClicked(View view) {
        startJoinFlow();

    }

    public final void startJoinFlow() {
        // A time-locked challenge first shows the unlock dialog, whose ChallengeUnlockListener
        // holds this fragment. Otherwise an open challenge goes to the upload sheet, and a closed
        // one goes to LockedChallengeDialog, which receives the challenge under the same
        // "challenge" key this fragment reads.
        if (challenge.isLockedByTime()) {
            UnlockChallengeDialog.Companion.getInstance(
                    challenge, new ChallengeUnlockListener(this)).show(getChildFragmentManager(), null);
        } else {
            if (challenge.isCanJoinOrSubmit()) {
                openUploadSheet();
            } else {
                Bundle bundle = new Bundle();
                bundle.putParcelable("challenge", challenge);
                LockedChallengeDialog lockedChallengeDialog = new LockedChallengeDialog();
                lockedChallengeDialog.setArguments(bundle);
                lockedChallengeDialog.show(getChildFragmentManager(), null);
            }
        }
    }

    public final void openUploadSheet() {
        ToTypeOfChallenge toTypeOfChallenge;
        // Without a ranking, or with null entries, the sheet starts a join through ToJoin; with
        // entries present it adds photos through ToAdd. Both take photos from the device.
        if (challenge.getRanking() == null ||
                challenge.getRanking().getEntries() == null) {
            toTypeOfChallenge = new ToJoin("join", PhotoSource.DEVICE, challenge, null);
        } else {
            toTypeOfChallenge = new ToAdd(PhotoSource.DEVICE, challenge, null);
        }
        UploadPhotoBottomSheet
                .newInstance(new UploadPhotoIntent.Challenge(toTypeOfChallenge))
                .show(getChildFragmentManager(), null);
    }

    @OnClick(R.id.tvRules)
    public void showRules(View view) {
        // With null or empty rules the tap does nothing and no dialog is built.
        if (challenge.getRules() == null || challenge.getRules().size() == 0) {
            return;
        }
        Dialog dialog = new Dialog(getContext());
        dialog.setContentView(R.layout.dialog_details_rules);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
        dialog.setCanceledOnTouchOutside(false);

        // Limits 1 to 4 pick a matching icon; any other count keeps the icon the dialog layout
        // shows by default.
        switch (challenge.getMaxPhotoSubmits()) {
            case 1:
                ((AppCompatImageView) dialog.findViewById(R.id.ivChallengePhotosLimit)).setImageResource(R.drawable.ic_rules_dialog_photo_limit_1);
                break;
            case 2:
                ((AppCompatImageView) dialog.findViewById(R.id.ivChallengePhotosLimit)).setImageResource(R.drawable.ic_rules_dialog_photo_limit_2);
                break;
            case 3:
                ((AppCompatImageView) dialog.findViewById(R.id.ivChallengePhotosLimit)).setImageResource(R.drawable.ic_rules_dialog_photo_limit_3);
                break;
            case 4:
                 ((AppCompatImageView) dialog.findViewById(R.id.ivChallengePhotosLimit)).setImageResource(R.drawable.ic_rules_dialog_photo_limit_4);
                break;
            default:
                break;
        }
        ((AppCompatTextView) dialog.findViewById(R.id.submition_limit_description)).setText(AppCompatUtils.fromHtml(challenge.getRules().get(0).getDescription()));
        if (challenge.getRules().size() > 1) ((AppCompatTextView) dialog.findViewById(R.id.submission_rules_description)).setText(AppCompatUtils.fromHtml(challenge.getRules().get(1).getDescription()));
        if (challenge.getRules().size() > 2) ((AppCompatTextView) dialog.findViewById(R.id.level_requirements_description)).setText(AppCompatUtils.fromHtml(challenge.getRules().get(2).getDescription()));
        if (challenge.getRules().size() > 3) ((AppCompatTextView) dialog.findViewById(R.id.submition_format_description)).setText(AppCompatUtils.fromHtml(challenge.getRules().get(3).getDescription()));
        if (challenge.getRules().size() > 4) ((AppCompatTextView) dialog.findViewById(R.id.eligibility_description)).setText(AppCompatUtils.fromHtml(challenge.getRules().get(4).getDescription()));
        if (challenge.getRules().size() > 5) ((AppCompatTextView) dialog.findViewById(R.id.copyright_description)).setText(AppCompatUtils.fromHtml(challenge.getRules().get(5).getDescription()));
        if (challenge.getRules().size() > 6) ((AppCompatTextView) dialog.findViewById(R.id.voting_description)).setText(AppCompatUtils.fromHtml(challenge.getRules().get(6).getDescription()));
        if(challenge.getRules().size() > 7){
            ((AppCompatTextView) dialog.findViewById(R.id.participation_description)).setText(AppCompatUtils.fromHtml(challenge.getRules().get(7).getDescription()));
        }

        ((AppCompatTextView) dialog.findViewById(R.id.copyright_description)).setMovementMethod(LinkMovementMethod.getInstance());
        ((AppCompatTextView) dialog.findViewById(R.id.participation_description)).setMovementMethod(LinkMovementMethod.getInstance());

        // The dialog can only be closed from inside, since outside taps were disabled above.
        dialog.show();
    }

    @Override
    public void showHeader(@NotNull SpannableString prizes) {
        // Besides the prizes text, this fills the header image and the prize carousel. When
        // joining is not allowed it sets the submit button INVISIBLE, which keeps its space in the
        // layout.
        textViewPrizesTitle.setText(prizes);
        if (!challenge.isCanJoinOrSubmit()) {
            submitPhotos.setVisibility(View.INVISIBLE);
        }

        String imageUrl;
        // The challenge's own image URL is used only when the image, its member id, its id and the
        // URL are all non-null; otherwise GuruUtil builds a URL from the challenge's memberId and
        // imageId at size 800.
        if (challenge.image != null &&
                challenge.image.getMemberId() != null &&
                challenge.image.getId() != null &&
                challenge.getImageUrl() != null) {
            imageUrl = challenge.getImageUrl();
            ImageViewExtKt.loadImage(ivHeader, imageUrl);
        } else {
            imageUrl = GuruUtil.getImageUrl(challenge.memberId, challenge.imageId, 800,
                    false);
            ImageViewExtKt.loadImage(ivHeader, imageUrl);
        }

        // index counts the awards used so far. Up to three awards map in order onto the top
        // photographer, top photo and guru's pick slots, and any further awards are not shown.
        int index = 0;
        ArrayList<PrizesDetails> list = new ArrayList<>();
        // Speed challenges skip the top photographer slot, so their first award fills top photo. A
        // speed challenge with two awards shows top photo and guru's pick, while a normal one with
        // two shows top photographer and top photo.
        if (!challenge.isSpeedChallengeType() && challenge.getAwards().size() > 0) {

            Award award = challenge.getAwards().get(index++);
            // A missing icon or PNG URL passes null as the icon URL.
            String iconUrl = award.getIcon() != null && award.getIcon().getPngUrl() != null ? award.getIcon().getPngUrl() : null;
            list.add(
                    new PrizesDetails(
                            R.drawable.ic_badge_topphotoographer,
                            R.drawable.top_photographer_award,

                            award.getImageUrl(),
                            award.getTitle(),
                            award.getBrand(),
                            iconUrl));
        }
        if (challenge.getAwards().size() > index) {

            Award award = challenge.getAwards().get(index++);
            String url = award.getIcon() != null && award.getIcon().getPngUrl() != null ? award.getIcon().getPngUrl() : null;
            list.add(
                    new PrizesDetails(
                            R.drawable.ic_badge_topphoto,
                            R.drawable.top_photo_award,
                            award.getImageUrl(),
                            award.getTitle(),
                            award.getBrand(),
                            url));
        }
        if (challenge.getAwards().size() > index) {

            Award award = challenge.getAwards().get(index++);
            String url = award.getIcon() != null && award.getIcon().getPngUrl() != null ? award.getIcon().getPngUrl() : null;
            list.add(
                    new PrizesDetails(
                            R.drawable.ic_badge_guruspick,
                            R.drawable.gurus_top_pick_award,
                            award.getImageUrl(),
                            award.getTitle(),
                            award.getBrand(),
                            url));
        }
        // A new adapter replaces any earlier one; with no awards the carousel is empty.
        csvpPrizes.setAdapter(
                new PrizeCarouselAdapter(
                        list));
    }

    @Override
    public void showSubtitle(@NotNull SpannableString subtitle) {
        // Battles show the player count under a fixed label, and the formatted vote subtitle is
        // not used.
        if (challenge.getType() == ChallengeType.Battle) {
            tvCount.setText("Participants: ");
            textViewVotes.setText(String.valueOf(challenge.getPlayers()));
        } else {
            textViewVotes.setText(subtitle);
        }
    }

    @Override
    public void showGuru(@NotNull Guru guru) {
        // The creator container is null-checked before use; a tap on it is handled by
        // GuruClickListener, built with this fragment and the guru argument.
        if (llChallengeCreatorContainer != null) {
            llChallengeCreatorContainer.setOnClickListener(new GuruClickListener(this, guru));
        }
        // The name, moderator icon, rank and avatar are read from challenge.getGuru(), not from
        // the guru argument.
        textViewName.setText(challenge.getGuru().getName());
        if (challenge.getGuru().isModerator()) {
            // Moderators get an icon at the end of the name, with 16 px padding.
            textViewName.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_profile_moderator, 0);
            textViewName.setCompoundDrawablePadding(16);
        }

        textViewRank.setText(challenge.getGuru().getGuruRankName());
        // An empty avatar leaves the profile image unchanged.
        if (!TextUtils.isEmpty(challenge.getGuru().getAvatar())) {
            ImageViewExtKt.loadImage(profileImage, challenge.getGuru().getAvatar(), null, false, true);
        }
    }

    @OnClick(R.id.vote)
    public void voteClicked(View view) {
        // Does nothing unless the fragment has an activity and the user is logged in; the voting
        // screen receives the challenge id and a flag to hide the exposure meter.
        if (getActivity() != null && GuruUtil.isLoggedIn()) {
            Intent in = new Intent(getContext(), VotingActivity.class);
            in.putExtra("hideExposureMeter", true);
            in.putExtra("challengeId", challenge.getId());
            getActivity().startActivity(in);
        }
    }

    @Override
    public void showMedia(@NotNull List<ChallengeMedia> media) {
        // VideoPlayCallback is built with this fragment and handed to the media adapter together
        // with the sorted list.
        mediaViewPager.setAdapter(new ChallengeMediaAdapter(media, new VideoPlayCallback(this)));
        mediaViewPager.setPageMargin(getResources().getDimensionPixelOffset(R.dimen.size_10));
        mediaViewPager.setVisibility(View.VISIBLE);

        mediaSeparator.setVisibility(View.VISIBLE);
        mediaSeparator2.setVisibility(View.VISIBLE);
    }

    @Override
    public void showSponsors(@NotNull List<? extends Sponsor> sponsors) {
        // An empty list hides the sponsor title; the rows below are built from
        // challenge.getSponsors().
        if (sponsors.size() == 0) {
            tvSponsor.setVisibility(View.GONE);
        }
        for (Sponsor challengeSponsor : challenge.getSponsors()) {
            LayoutInflater inflater = getLayoutInflater();
            // Each sponsor inflates one item_sponsor row with no parent, fills its logo and text,
            // and appends it.
            View view = inflater.inflate(R.layout.item_sponsor, null, false);
            ImageView logo = view.findViewById(R.id.splogo);
            TextView description = view.findViewById(R.id.spdescription);
            ImageViewExtKt.loadImage(logo, challengeSponsor.getImageUrl(), null, false, false);
            description.setText(challengeSponsor.getText());
            // Rows are appended, so every call adds to the rows already in the container.
            sponsorsContainer.addView(view);
        }

    }

    @Override
    public void showFollowees(boolean isFollowing, ArrayList<Followee> followingList) {
        // Sets the label from the new state and re-enables the button that followClicked disabled.
        // It then gives the main view, if any, the followee list with an empty second list.
        if (isFollowing) {
            btnFollow.setText(R.string.unfollow);
        } else {
            btnFollow.setText(R.string.follow);
        }
        btnFollow.setEnabled(true);
        if (getMainView() != null) {
            getMainView().updateFollowees(followingList, new ArrayList<>());
        }
    }

    @Override
    public void showFollowState(boolean isFollowing) {
        if (isFollowing) {
            btnFollow.setText(R.string.unfollow);
        } else {
            btnFollow.setText(R.string.follow);
        }
    }

    @Override
    public void showSocialLinks(@NotNull ArrayList<GuruSocialLink> socialLinks) {
        // Links scroll horizontally. The adapter keeps a weak reference to the host activity,
        // which is cast to PermissionActivity, so any other host type throws ClassCastException.
        LinearLayoutManager manager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        GuruSocialLinksAdapter adapter = new GuruSocialLinksAdapter(socialLinks, new WeakReference<>((PermissionActivity) getActivity()));
        // requireView throws when the fragment has no view, so this only works after the view is
        // created.
        RecyclerView rvGuruSocialLinks = requireView().findViewById(R.id.rvGuruSocialLinks);
        rvGuruSocialLinks.setLayoutManager(manager);
        rvGuruSocialLinks.setAdapter(adapter);
    }
}
