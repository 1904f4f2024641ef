/*
 * Looks up the challenge detail screen's views inside a given root view, stores them in the
 * fragment's fields, and connects six of them to fragment handler methods through debouncing click
 * listeners. The constructor does all of the binding in one pass. unbind reverses it by clearing
 * the fragment's fields and detaching the six listeners. The clickable views are also kept in this
 * object's own fields, so unbind can still reach them after the fragment's fields are set to null.
 * unbind may run at most once, because a second call throws.
 */
package com.welneria.app.mvp.challenges.details;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.islamkhsh.CardSliderViewPager;
import com.welneria.app.R;
import com.welneria.app.gsv2.ui.challenges.features.common.views.ExhibitionBadgeView;
import com.welneria.app.mvp.challenges.ChallengeBadgeImageView;

/**
 * The binding is valid between construction and the first unbind call, and target is null
 * afterwards.
 */
public class DetailsFragment_ViewBinding implements Unbinder {
    public DetailsFragment target;

    /**
     * Each of these six fields holds a view that has a click listener, so unbind can detach it
     * without going through the fragment.
     */
    public View inviteFriendsView;

    public View followView;

    public View joinNowView;

    public View submitView;

    public View rulesView;

    public View voteView;

    /**
     * Every lookup is a required one, so a missing id, or a view whose type does not match the
     * target field, stops construction with an exception whose message names the field and, for
     * clickable views, the handler method.
     */
    public DetailsFragment_ViewBinding(final DetailsFragment target, View source) {
        this.target = target;

        // For each clickable view this local holds the found view before it is cast into the
        // fragment's field, kept in this object's field and given its listener.
        View view;
        target.challengeBadgeImageView = Utils.findRequiredViewAsType(source, R.id.challengeBadgeImageView, "field 'challengeBadgeImageView'", ChallengeBadgeImageView.class);
        target.profileImage = Utils.findRequiredViewAsType(source, R.id.challenge_profile_image, "field 'profileImage'", ImageView.class);
        target.textViewName = Utils.findRequiredViewAsType(source, R.id.textViewName, "field 'textViewName'", TextView.class);
        target.textViewRank = Utils.findRequiredViewAsType(source, R.id.textViewRank, "field 'textViewRank'", TextView.class);
        target.tvCount = Utils.findRequiredViewAsType(source, R.id.tvCount, "field 'tvCount'", TextView.class);
        target.textViewVotes = Utils.findRequiredViewAsType(source, R.id.textViewVotes, "field 'textViewVotes'", TextView.class);
        target.textViewDays = Utils.findRequiredViewAsType(source, R.id.textViewDays, "field 'textViewDays'", TextView.class);
        target.textViewPrizesTitle = Utils.findRequiredViewAsType(source, R.id.textViewPrizes, "field 'textViewPrizesTitle'", TextView.class);
        target.sponsorsContainer = Utils.findRequiredViewAsType(source, R.id.sponsor_container, "field 'sponsorsContainer'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.textViewFollow, "field 'btnFollow' and method 'followClicked'");
        target.btnFollow = Utils.castView(view, R.id.textViewFollow, "field 'btnFollow'", Button.class);
        followView = view;
        // The debouncing listener passes only the first of rapid repeated clicks on to
        // followClicked, with the clicked view as the argument.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.followClicked(v);
            }
        });
        target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", NestedScrollView.class);
        view = Utils.findRequiredView(source, R.id.vote, "field 'vote' and method 'voteClicked'");
        // vote is stored without a cast, so any view type under this id is accepted.
        target.vote = view;
        voteView = view;
        // Taps on the vote view reach voteClicked only through this listener.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.voteClicked(v);
            }
        });
        // The submit view must be a Button, because the cast below fails for any other type.
        view = Utils.findRequiredView(source, R.id.submit, "field 'submitPhotos' and method 'submitClicked'");
        target.submitPhotos = Utils.castView(view, R.id.submit, "field 'submitPhotos'", Button.class);
        submitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.submitClicked(v);
            }
        });
        target.expandable_text = Utils.findRequiredViewAsType(source, R.id.expandable_text, "field 'expandable_text'", TextView.class);
        target.tvSponsor = Utils.findRequiredViewAsType(source, R.id.tvSponsor, "field 'tvSponsor'", TextView.class);
        target.csvpPrizes = Utils.findRequiredViewAsType(source, R.id.csvpPrizes, "field 'csvpPrizes'", CardSliderViewPager.class);
        view = Utils.findRequiredView(source, R.id.btnInviteFriends, "field 'btnInviteFriends' and method 'inviteFriends'");
        target.btnInviteFriends = Utils.castView(view, R.id.btnInviteFriends, "field 'btnInviteFriends'", Button.class);
        inviteFriendsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.inviteFriends(v);
            }
        });
        target.ivHeader = Utils.findRequiredViewAsType(source, R.id.ivHeader, "field 'ivHeader'", ImageView.class);
        // The bottom join view only has to be a TextView, not a Button.
        view = Utils.findRequiredView(source, R.id.tvBottomJoinNow, "field 'tvBottomJoinNow' and method 'joinNow'");
        target.tvBottomJoinNow = Utils.castView(view, R.id.tvBottomJoinNow, "field 'tvBottomJoinNow'", TextView.class);
        joinNowView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.joinNow(v);
            }
        });
        // A rules view that is not an AppCompatTextView fails the cast on the next line.
        view = Utils.findRequiredView(source, R.id.tvRules, "field 'tvRules' and method 'showRules'");
        target.tvRules = Utils.castView(view, R.id.tvRules, "field 'tvRules'", AppCompatTextView.class);
        rulesView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.showRules(v);
            }
        });
        target.llChallengeCreatorContainer = Utils.findRequiredViewAsType(source, R.id.llChallengeCreatorContainer, "field 'llChallengeCreatorContainer'", LinearLayout.class);
        target.exhibitionBadgeView = Utils.findRequiredViewAsType(source, R.id.exhibitionBadgeView, "field 'exhibitionBadgeView'", ExhibitionBadgeView.class);
        // The two separators are plain views with no type check, unlike the pager between them.
        target.mediaSeparator = Utils.findRequiredView(source, R.id.mediaSeparator, "field 'mediaSeparator'");
        target.mediaViewPager = Utils.findRequiredViewAsType(source, R.id.mediaViewPager, "field 'mediaViewPager'", ViewPager.class);
        target.mediaSeparator2 = Utils.findRequiredView(source, R.id.mediaSeparator2, "field 'mediaSeparator2'");
    }

    @Override
    public void unbind() {
        // The target is copied into a local first and then cleared, so a second unbind finds null
        // and throws instead of clearing the fields again.
        DetailsFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.challengeBadgeImageView = null;
        target.profileImage = null;
        target.textViewName = null;
        target.textViewRank = null;
        target.tvCount = null;
        target.textViewVotes = null;
        target.textViewDays = null;
        target.textViewPrizesTitle = null;
        target.sponsorsContainer = null;
        target.btnFollow = null;
        target.scrollview = null;
        target.vote = null;
        target.submitPhotos = null;
        target.expandable_text = null;
        target.tvSponsor = null;
        target.csvpPrizes = null;
        target.btnInviteFriends = null;
        target.ivHeader = null;
        target.tvBottomJoinNow = null;
        target.tvRules = null;
        target.llChallengeCreatorContainer = null;
        target.exhibitionBadgeView = null;
        target.mediaSeparator = null;
        target.mediaViewPager = null;
        target.mediaSeparator2 = null;

        // The listeners are removed through this object's own view fields, because the fragment's
        // fields were already set to null above.
        followView.setOnClickListener(null);
        followView = null;
        voteView.setOnClickListener(null);
        voteView = null;
        submitView.setOnClickListener(null);
        submitView = null;
        inviteFriendsView.setOnClickListener(null);
        inviteFriendsView = null;
        joinNowView.setOnClickListener(null);
        joinNowView = null;
        rulesView.setOnClickListener(null);
        rulesView = null;
    }
}
