/*
 * Builds two parallel lists, photo ids and image URLs, from the launch intent, and the pager
 * adapter makes one fragment per index from them, so both lists must keep the same length. Follow
 * changes and member or chat exits collect in resultExtras, and finish() returns them with
 * RESULT_OK plus the challenge. A static flag set by the opener schedules an
 * ImageFragmentRefresher once, shortly after creation.
 */
package com.welneria.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.welneria.app.fragments.ImageFragment;
import com.welneria.app.models.Followee;
import com.welneria.domain.features.challenges.models.Member;
import com.welneria.domain.features.challenges.models.OpenChallenge;
import com.welneria.domain.features.challenges.models.RankingEntry;
import com.welneria.domain.features.photo.models.Photo;
import com.welneria.app.util.Constants;

import java.util.ArrayList;
import java.util.List;

import app.di.ImageActivityBase;
import app.listeners.SocialActionListener;
import app.di.ImageActivityCloseListener;
import app.di.ImageFragmentRefresher;

/**
 * The full-screen photo viewer: one ImageFragment a photo, paged. It is started for result
 * (request code 444) with "photos" or "entries" (or one "image_id"/"image_url"), the "position"
 * to open at, and optionally "challenge_id", "challenge_extra", "event_location" and
 * "hide_reporting". What its screens leave in resultExtras (a member to open, a swap, a deep
 * link, a removed photo) goes back to the caller when it finishes.
 */
public class ImageActivity extends ImageActivityBase implements SocialActionListener {

    /** Set before opening a photo whose comments are to be shown as soon as it is on screen. */
    public static boolean pendingRefresh;

    public ViewPager mViewPager;

    /**
     * Null until a screen leaves something to return; each writer creates it on first use, and
     * finish() copies it into the result.
     */
    public Bundle resultExtras;

    /**
     * Parallel to imageUrls: index i of both lists describes page i, and getCount() reads only
     * this list's size.
     */
    private final List<String> imageIds = new ArrayList<>();
    private final List<String> imageUrls = new ArrayList<>();
    /**
     * 0 when the intent carries no challenge_id.
     */
    private long challengeId;
    private OpenChallenge challenge;
    private String eventLocation;
    private boolean hideReporting;
    /** Members followed and unfollowed here; the caller updates its lists from them. */
    private final ArrayList<Followee> followed = new ArrayList<>();
    private final ArrayList<Followee> unfollowed = new ArrayList<>();

    /**
     * The id extra is added only for a non-null challenge, so the viewer reads 0 otherwise.
     */
    public static void launch(Activity activity, ArrayList<? extends Parcelable> entries, int position,
                              boolean hideReporting, OpenChallenge challenge) {
        Intent intent = new Intent(activity, ImageActivity.class);
        intent.putParcelableArrayListExtra("entries", entries);
        intent.putExtra("position", position);
        intent.putExtra("hide_reporting", hideReporting);
        intent.putExtra("challenge_extra", challenge);
        if (challenge != null) {
            intent.putExtra("challenge_id", challenge.getId());
        }
        activity.startActivityForResult(intent, Constants.REQUEST_CODE_IMAGE_VIEWER);
    }

    /**
     * Delegates with the same arguments, so both entry points build identical intents.
     */
    public static void start(Activity activity, ArrayList<? extends Parcelable> entries, int position,
                             boolean hideReporting, OpenChallenge challenge) {
        launch(activity, entries, position, hideReporting, challenge);
    }

    @Override
    public int layoutId() {
        return R.layout.activity_image;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        challengeId = intent.getLongExtra("challenge_id", 0L);
        challenge = intent.getParcelableExtra("challenge_extra");
        eventLocation = intent.getStringExtra("event_location");
        hideReporting = intent.getBooleanExtra("hide_reporting", false);
        // "entries" wins over "photos". When both are absent, a single image_id gives a one-page
        // viewer, and with none of them the pager is empty.
        ArrayList<Parcelable> items = intent.getParcelableArrayListExtra("entries");
        if (items == null) {
            items = intent.getParcelableArrayListExtra("photos");
        }
        if (items != null) {
            for (Parcelable item : items) {
                // Items of other types are skipped, so the page count can be smaller than the
                // list, and "position" indexes the kept items only.
                addImage(item);
            }
        } else if (intent.getStringExtra("image_id") != null) {
            imageIds.add(intent.getStringExtra("image_id"));
            imageUrls.add(intent.getStringExtra("image_url"));
        }
        findViewById(R.id.close).setOnClickListener(new ImageActivityCloseListener(this));
        mViewPager = findViewById(R.id.viewPager);
        mViewPager.setAdapter(new ImagePagerAdapter(getSupportFragmentManager()));
        // An out-of-range position is ignored and the first page opens; for example, 5 kept items
        // and position 7 open page 0.
        int position = intent.getIntExtra("position", 0);
        if (position > 0 && position < imageIds.size()) {
            mViewPager.setCurrentItem(position, false);
        }
        // Clearing the static flag first makes it apply to this one launch only.
        if (pendingRefresh) {
            pendingRefresh = false;
            // Runs half a second later on the main thread, after onCreate has returned.
            mViewPager.postDelayed(new ImageFragmentRefresher(this), 500L);
        }
    }

    private void addImage(Parcelable item) {
        if (item instanceof RankingEntry) {
            RankingEntry entry = (RankingEntry) item;
            imageIds.add(entry.getImageId());
            // Both RankingEntry classes add the same pair of values.
            imageUrls.add(entry.getImageUrl(entry.getMemberId(), false));
        } else if (item instanceof com.welneria.app.models.RankingEntry) {
            com.welneria.app.models.RankingEntry entry = (com.welneria.app.models.RankingEntry) item;
            imageIds.add(entry.getImageId());
            imageUrls.add(entry.getImageUrl(entry.getMemberId(), false));
        } else if (item instanceof Photo) {
            Photo photo = (Photo) item;
            imageIds.add(photo.getId());
            // A Photo falls back to its photo URL when its image URL is null.
            imageUrls.add(photo.getImageUrl() != null ? photo.getImageUrl() : photo.getPhotoUrl());
        }
    }

    public long getChallengeId() {
        return challengeId;
    }

    public boolean isHideReporting() {
        return hideReporting;
    }

    /** A member picked on a photo (its author, a commenter): the caller opens the member's profile. */
    public void onMemberJoined(Member member) {
        // Replaces any member already stored, then finishes at once, so the caller gets this
        // member together with whatever else was collected.
        if (resultExtras == null) {
            resultExtras = new Bundle();
        }
        resultExtras.putParcelable("member", member);
        finish();
    }

    /**
     * Toggles go to the followed list and selections to the unfollowed list, both through mark.
     */
    @Override
    public void onFolloweeToggled(Followee followee, boolean selected) {
        mark(followed, followee, selected);
    }

    @Override
    public void onFolloweeSelected(Followee followee, boolean selected) {
        mark(unfollowed, followee, selected);
    }

    private void mark(ArrayList<Followee> list, Followee followee, boolean in) {
        // Matching by id keeps at most one entry per member: a repeated event replaces it, and
        // false removes it. Example: true, false, true for one member leaves one entry.
        list.removeIf(f -> f.getId().equals(followee.getId()));
        if (in) {
            list.add(followee);
        }
        if (resultExtras == null) {
            resultExtras = new Bundle();
        }
        // Both lists are put again on every change, so the extras hold the latest pair even when
        // only one list changed.
        resultExtras.putParcelableArrayList("followed", followed);
        resultExtras.putParcelableArrayList("unfollowed", unfollowed);
    }

    /** Going to the team chat from the share panel: the caller opens the chat. */
    @Override
    public void onDismissed() {
        if (resultExtras == null) {
            resultExtras = new Bundle();
        }
        resultExtras.putBoolean("ImageActivity.Navigate_to_chat", true);
        // Finishing right away returns the chat flag together with any follow changes already
        // recorded.
        finish();
    }

    /**
     * Member selection, votes and likes leave nothing in the result.
     */
    @Override
    public void onMemberSelected(String memberId) {
    }

    @Override
    public void onPhotoVoted(Photo photo, boolean voted) {
    }

    @Override
    public void onPhotoLiked(Photo photo, boolean liked) {
    }

    @Override
    public void finish() {
        // Reached from the member and chat exits above and from a normal back press, so the result
        // is RESULT_OK and carries the challenge back even when nothing changed.
        Intent result = new Intent();
        if (resultExtras != null) {
            result.putExtras(resultExtras);
        }
        result.putExtra("challenge_extra", challenge);
        setResult(RESULT_OK, result);
        super.finish();
    }

    /** One ImageFragment a photo; remembers the page on screen. */
    public class ImagePagerAdapter extends FragmentStatePagerAdapter {

        public Object currentFragment;

        public Object lastPrimaryItem;

        public ImagePagerAdapter(FragmentManager fm) {
            // Only the page on screen is resumed; neighbouring pages kept by the pager stay
            // started.
            super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            // Each page gets its own id and URL plus the shared location and challenge.
            Bundle args = new Bundle();
            args.putString("image_id", imageIds.get(position));
            args.putString("image_url", imageUrls.get(position));
            args.putString("event_location", eventLocation);
            args.putParcelable("challenge_extra", challenge);
            ImageFragment fragment = new ImageFragment();
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public int getCount() {
            return imageIds.size();
        }

        @Override
        public void setPrimaryItem(@NonNull android.view.ViewGroup container, int position, @NonNull Object object) {
            super.setPrimaryItem(container, position, object);
            // Both fields hold the page most recently made primary and are set together here.
            currentFragment = object;
            lastPrimaryItem = object;
        }
    }
}
