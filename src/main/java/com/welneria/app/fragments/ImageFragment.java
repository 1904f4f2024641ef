/*
 * Shows one photo full screen with its author, likes, comments, follow state and share options.
 * Arguments supply the photo id, an optional direct URL and flags. onCreateView binds the views,
 * wires the clicks, attaches a zoom handler that lets an unzoomed image be swiped away, loads the
 * URL if one was given, and then calls loadPhotoData. That request fetches the photo data on a
 * background thread and passes it through PhotoDataConsumer, then maps it to the member's team
 * state and binds everything in onSuccess on the main thread. The info toggle, the comments dialog
 * and the details screen do nothing while photoResponse is null, and onDestroyView cancels the
 * pending request.
 */
package com.welneria.app.fragments;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import androidx.fragment.app.FragmentTransaction;
import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.operators.observable.ObservableDoOnEach;
import io.reactivex.internal.operators.observable.ObservableFlatMap;
import io.reactivex.schedulers.Schedulers;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.chrisbanes.photoview.PhotoViewAttacher;
import com.welneria.app.AppManager;
import com.welneria.app.R;
import com.welneria.app.dialogs.PhotoDetailsFragment;
import com.welneria.app.gsv2.data.storages.remote.RxRetroBaseCallback;
import com.welneria.app.gsv2.ui.common.views.customviews.ProfileAvatarCustomView;
import com.welneria.app.gsv2.ui.teams.models.MemberTeamStateResponse;
import com.welneria.app.gsv2.utilities.extensions.ImageViewExtKt;
import com.welneria.app.managers.DataManager;
import com.welneria.app.models.Comment;
import com.welneria.app.models.PhotoData;
import com.welneria.app.network.PhotoDataResponse;
import com.welneria.app.util.GuruUtil;
import com.welneria.app.views.SharePanelLinearLayout;
import com.welneria.domain.features.challenges.models.Member;
import com.welneria.domain.features.challenges.models.OpenChallenge;
import com.welneria.domain.features.teams.models.remote.MemberTeamState;

import app.onboarding.nav.SwipeDismissListener;
import app.listeners.SocialActionListener;
import app.social.ImageTagFunctionA;
import app.social.ImageTagFunctionB;
import app.social.ImageUnitFunctionA;
import app.social.ImageUnitFunctionB;
import app.social.ImageBackClickListener;
import app.social.FollowClickListener;
import app.social.FollowCallback;
import app.social.LikeCallback;
import app.social.LikeClickListener;
import app.social.MemberClickListener;
import app.social.MemberStateMapper;
import app.social.PhotoDataConsumer;
import app.social.SharePanelListener;
import app.autosubmit.CommentsDialog;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public class ImageFragment extends Fragment implements View.OnClickListener{

    /**
     * Compared with the photo's like count in updateLikes.
     */
    public static final int DEFAULT_INT = 0;

    public String imageId;
    public String imageUrl;
    public SocialActionListener listener;
    /**
     * Null until the photo request has delivered. toggleInfo, showComments and the info button
     * check it, while onSuccess, updateLikes and updateFollowButton dereference it directly.
     */
    public PhotoDataResponse photoResponse;
    public String eventLocation;
    /**
     * Read from the is_comment argument; onSuccess opens the comments dialog once and then resets
     * it to false.
     */
    public boolean showCommentsOnLoad;
    public OpenChallenge challenge;
    /**
     * Set only in onSuccess, where it decides whether the share panel gets a chat button.
     */
    public MemberTeamStateResponse teamStateResponse;
    /**
     * Captured in doOnSubscribe so that onDestroyView can cancel the request before the views it
     * would update are released.
     */
    private Disposable photoDataDisposable;

    @BindView(R.id.comments_counter)
    public TextView mCommentsCountTextView;

    @BindView(R.id.comments_icon)
    public View mCommentsIconView;

    @BindView(R.id.info_top)
    public View mInfoTopLayoutContainer;

    @BindView(R.id.info_bottom)
    public View mInfoBottomLayoutContainer;

    @BindView(R.id.image)
    public ImageView mImageView;
    @BindView(R.id.likes)
    public TextView mLikesCounterTextView;
    @BindView(R.id.likes_icon)
    public ImageView mLikesIconView;
    @BindView(R.id.follow)
    public Button mFollowButton;
    @BindView(R.id.name)
    public TextView mNameTextView;
    @BindView(R.id.status_and_country)
    public TextView mStatusAndCountryTextView;
    @BindView(R.id.profile_image)
    public ProfileAvatarCustomView mProfileImageView;
    @BindView(R.id.adult_container)
    public LinearLayout mAdultContainerView;
    @BindView(R.id.show)
    public Button mShowAdultButton;
    @BindView(R.id.checkbox)
    public CheckBox mShowAdultContentAllwaysCheckBox;

    @BindView(R.id.share_button)
    public ImageButton mShareButton;
    @BindView(R.id.share_buttons_container)
    public SharePanelLinearLayout mSharePanelLinearLayout;

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        // Throws ClassCastException if the host activity does not implement SocialActionListener.
        listener = (SocialActionListener) activity;
    }

    @Override
    public void onCreate(Bundle saved) {
        super.onCreate(saved);
        // getArguments() must be non-null, so the fragment has to be created with an arguments
        // bundle. image_url may be absent, in which case onSuccess builds the URL from the member
        // id.
        imageId = getArguments().getString("image_id", null);
        imageUrl = getArguments().getString("image_url", null);
        eventLocation = getArguments().getString("event_location");
        showCommentsOnLoad = getArguments().getBoolean("is_comment");
        challenge = getArguments().getParcelable("challenge_extra");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle saved) {
        ViewGroup root = (ViewGroup) inflater.inflate(R.layout.fragment_image, container, false);
        ButterKnife.bind(this, root);

        // Four share URLs for the same image id, each carrying a different tracking code taken
        // from DataManager.
        mSharePanelLinearLayout.setShareUrls(
                "photo",
                R.string.send_share_photo_text,
                GuruUtil.generatePhotoUrl(imageId, DataManager.getInstance().getTrackingCode("1521")),
                GuruUtil.generatePhotoUrl(imageId, DataManager.getInstance().getTrackingCode("1522")),
                GuruUtil.generatePhotoUrl(imageId, DataManager.getInstance().getTrackingCode("1520")),
                GuruUtil.generatePhotoUrl(imageId, DataManager.getInstance().getTrackingCode("1519"))
        );
        mSharePanelLinearLayout.setTriggerViews(mShareButton, mShareButton);

        root.findViewById(R.id.info_button).setOnClickListener(this);
        mCommentsIconView.setOnClickListener(this);
        mImageView.setOnClickListener(this);
        mShareButton.setOnClickListener(this);
        mShowAdultButton.setOnClickListener(this);
        //IMAGE ZOOM
        new ImageZoomAttacher(mImageView, new SwipeDismissListener(mImageView, null, new SwipeDismissListener.DismissCallback() {
            @Override
            public void onDismiss(View view, Object token) {
                mImageView.setVisibility(View.GONE);
                getActivity().onBackPressed();
            }

            @Override
            public boolean canDismiss(Object token) {
                return true;
            }
        }
        ));
        // With a URL supplied, the image loads at once without waiting for photo data; with none,
        // onSuccess loads it later.
        if (!TextUtils.isEmpty(imageUrl)){
            ImageViewExtKt.loadImage(mImageView, imageUrl, null, false, false, null, ImageTagFunctionA.INSTANCE, ImageTagFunctionB.INSTANCE, null, new ArrayList<>(), null, DiskCacheStrategy.NONE);
        }
        loadPhotoData();
        return root;
    }

    public void loadPhotoData(){
        // Loads the photo data first, then the member's team state
        Observable<PhotoDataResponse> observable = AppManager.instance.serverApi.getImageData(imageId);
        Scheduler backgroundScheduler = Schedulers.io();
        // The network call runs on the io scheduler, and the doOnNext step below sees each result
        // on the main thread.
        Observable photoSource = observable.subscribeOn(backgroundScheduler).observeOn(AndroidSchedulers.mainThread());
        // After the PhotoDataConsumer side effect, work moves back to io for the team-state lookup
        // in flatMap, and the subscriber receives the team state on the main thread.
        Observable storedSource = photoSource.doOnNext(new PhotoDataConsumer(this)).observeOn(backgroundScheduler);
        storedSource.flatMap(MemberStateMapper.INSTANCE).observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) {
                        photoDataDisposable = disposable;
                    }
                })
                .subscribe(new RxRetroBaseCallback<MemberTeamStateResponse>("get_member_team_state", null) {
                    @Override
                    public void onSuccess(@NotNull MemberTeamStateResponse memberTeamStateResponse) {
                        super.onSuccess(memberTeamStateResponse);
                        // Null data leaves the screen unbound: no counts, listeners or info toggle
                        // are set.
                        if (photoResponse.getData() != null) {
                            PhotoData data = photoResponse.getData();
                            if (TextUtils.isEmpty(imageUrl)) {
                                // Runs only when no image_url argument was given, so the image is
                                // not loaded twice.
                                imageUrl = GuruUtil.getImageUrl(photoResponse.getData().getMemberId(), imageId, 800, false);
                                ImageViewExtKt.loadImage(mImageView, imageUrl, null, false, false, null, ImageUnitFunctionB.INSTANCE, ImageUnitFunctionA.INSTANCE, null, new ArrayList<>(), null, DiskCacheStrategy.NONE);
                            }
                            teamStateResponse = memberTeamStateResponse;
                            Member member = data.getMember();
                            {
                                mNameTextView.setText(member.getName() != null ? member.getName().trim() : null);
                                //SUPER USERS BADGE
                                if (data.getMember().isModerator()) {
                                    mNameTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_profile_moderator, 0);
                                    mNameTextView.setCompoundDrawablePadding(16);
                                }
                                //STATUS AND COUNTRY
                                mStatusAndCountryTextView.setText(member.getMemberStatusName() + ", " + member.getCountry());
                                //PROFILE IMAGE
                                mProfileImageView.setAvatarData(member.getId(), member.getAvatar(), member.getMemberLeagueId(), 0.0F);

                                // The adult overlay shows only for adult photos when the session
                                // has not opted in.
                                mAdultContainerView.setVisibility(data.isAdult() && !AppManager.instance.userSession.isAdult() ? View.VISIBLE : View.GONE);
                            }
                            //COMMENTS
                            if (!data.getComments().isEmpty()) {
                                mCommentsCountTextView.setText(String.valueOf(data.getComments().size()));
                                ArrayList<Comment> comments = data.getComments();
                                int count = comments.size();
                                for (int i = 0; i < comments.size(); i++) {
                                    ArrayList<Comment> replies = comments.get(i).getReplies();
                                    if (replies != null) {
                                        count += replies.size();
                                    }
                                }
                                mCommentsCountTextView.setText(String.valueOf(count));
                            } else {
                                // With no comments, the counter text is cleared rather than
                                // showing 0.
                                mCommentsCountTextView.setText(null);
                            }
                                // These click listeners are attached only after data arrives, so
                                // taps on like, follow or the avatar do nothing before then.
                                LikeCallback likeCallback = new LikeCallback(ImageFragment.this);
                                mLikesIconView.setOnClickListener(new LikeClickListener(ImageFragment.this, likeCallback));
                                FollowCallback followCallback = new FollowCallback(ImageFragment.this);
                                mFollowButton.setOnClickListener(new FollowClickListener(ImageFragment.this, followCallback));
                                mProfileImageView.setOnClickListener(new MemberClickListener(ImageFragment.this));

                                mCommentsIconView.setBackgroundResource(photoResponse.getData().isCommented() ? R.drawable.comment_icon_full : R.drawable.comment_icon);
                                // This sets the like icon from isLiked and updates the counter.
                                updateLikes();
                                // For the viewer's own photo, the follow button keeps its layout
                                // visibility; for anyone else it is shown and labeled from
                                // isFollowing.
                                if (!AppManager.instance.userSession.getMemberId().equals(member.getId())) {
                                    mFollowButton.setVisibility(View.VISIBLE);
                                    updateFollowButton();
                                }
                                // A null team state counts as not being in a team.
                                boolean inTeam = teamStateResponse != null && teamStateResponse.getState() == MemberTeamState.IN_TEAM;

                                if (inTeam && teamStateResponse.getTeam() != null) {
                                    mSharePanelLinearLayout.addChatButton();
                                    mSharePanelLinearLayout.setListener(new SharePanelListener(ImageFragment.this, data));
                                }
                                if(showCommentsOnLoad){
                                    // Reset before opening, so a later reload does not open the
                                    // dialog again.
                                    showCommentsOnLoad = false;
                                    showComments();
                                }
                            // Flips the info overlays once the data is bound.
                            toggleInfo();
                        }
                    }
                });
    }

    @Override
    public void onDestroyView() {
        // Null when loadPhotoData never subscribed.
        if (photoDataDisposable != null) {
            photoDataDisposable.dispose();
        }
        super.onDestroyView();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.comments_icon:
                showComments();
                break;
            case R.id.info_button: {
                if (photoResponse == null) {
                    break;
                }
                FragmentManager FragmentManager = getActivity().getSupportFragmentManager();
                FragmentTransaction transaction = FragmentManager.beginTransaction();

                // Animations for the push and for the matching pop when the back stack returns
                // here.
                transaction.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left,
                        R.anim.enter_from_left, R.anim.exit_to_right
                );

                // This relies on photoResponse having been loaded. A tap before the photo data
                // arrives does nothing.
                PhotoData data = photoResponse.getData();
                OpenChallenge challenge = this.challenge;
                String tag = "PhotoDetailsFragment";

                Bundle extra = new Bundle();
                extra.putParcelable("data", data);
                extra.putParcelable("challenge_extra", challenge);

                Fragment t = new PhotoDetailsFragment();
                t.setArguments(extra);

                // Replaces whatever occupies R.id.root in the activity, and the back-stack entry
                // lets back return to this photo.
                transaction.replace(R.id.root, t, tag);

                transaction.addToBackStack(tag);
                // Allows committing after the activity has saved its state, at the cost of this
                // transaction being lost if that state is restored.
                transaction.commitAllowingStateLoss();
            }
            break;
            case R.id.image:
                toggleInfo();
                break;
            case R.id.share_button:
                // Swaps the share button for the share panel.
                mShareButton.setVisibility(View.GONE);
                mSharePanelLinearLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.show:
                // The checkbox decides whether the choice is stored on the session. The overlay is
                // hidden either way, but when the box is unchecked, later photos still show it.
                if (mShowAdultContentAllwaysCheckBox.isChecked()) {
                    AppManager.instance.userSession.setAdult(true);
                }
                mAdultContainerView.setVisibility(View.GONE);
                break;
        }
    }

    public void toggleInfo() {
        // Returns early before data arrives or once the fragment has no activity.
        if(photoResponse == null || getActivity() == null){
            return;
        }
        // The animation is chosen from the top container only, while each container flips its own
        // visibility. For example, a visible top gets fade_out played on both and becomes GONE.
        Animation anim = AnimationUtils.loadAnimation(getActivity(), mInfoTopLayoutContainer.getVisibility() == View.VISIBLE ? android.R.anim.fade_out : android.R.anim.fade_in);
        mInfoTopLayoutContainer.startAnimation(anim);
        mInfoBottomLayoutContainer.startAnimation(anim);
        mInfoTopLayoutContainer.setVisibility(mInfoTopLayoutContainer.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        mInfoBottomLayoutContainer.setVisibility(mInfoBottomLayoutContainer.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    public final void updateLikes() {
        // Requires photoResponse with non-null data; both the icon and the counter come from the
        // current PhotoData.
        PhotoData data = photoResponse.getData();
        // A zero like count clears the counter text.
        mLikesIconView.setImageResource(data.isLiked() ? R.drawable.like_icon_full : R.drawable.ic_like);
        if (data.getLikes() != DEFAULT_INT) {
            mLikesCounterTextView.setText(String.valueOf(data.getLikes()));
        } else {
            mLikesCounterTextView.setText(null);
        }
    }

    public void showComments() {
        // Skips silently when detached, without an activity, or before data arrives.
        if ((getActivity() != null) && !isDetached() && photoResponse != null) {
            PhotoDataResponse photoDataResponse = photoResponse;
            String eventLocation = this.eventLocation;
            Bundle args = new Bundle();
            args.putString("user_id", photoDataResponse.getData().getMember().getId());
            args.putLong("event_id", photoDataResponse.getData().getEventId());
            args.putString("event_location", eventLocation);
            args.putParcelableArrayList("comments", photoDataResponse.getData().getComments());
            CommentsDialog t = new CommentsDialog();
            t.setArguments(args);
            // Shown through the child fragment manager, so the dialog is tied to this fragment
            // rather than to the activity.
            t.show(getChildFragmentManager(), "");
        }
    }

    public final void updateFollowButton() {
        // Needs loaded photo data; the label follows the author's isFollowing flag.
        mFollowButton.setText(photoResponse.getData().getMember().isFollowing() ? R.string.unfollow : R.string.follow);
    }

    /**
     * Zoom handler whose touch listener also drives swipe-to-dismiss.
     */
    public class ImageZoomAttacher extends PhotoViewAttacher implements View.OnTouchListener {

        public SwipeDismissListener dismissHandler;

        public ImageZoomAttacher(ImageView imageView, SwipeDismissListener dismissHandler) {
            super(imageView);
            this.dismissHandler = dismissHandler;
            // Single taps on the image go to ImageBackClickListener.
            setOnClickListener(new ImageBackClickListener(ImageFragment.this));
        }

        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            super.onTouch(view, motionEvent);
            // The swipe-dismiss listener receives events only at scale 1, so panning a zoomed
            // image does not dismiss it.
            if (getScale() == 1) {
                dismissHandler.onTouch(view, motionEvent);
            }
            // Always consumes the touch event.
            return true;
        }
    }
}
