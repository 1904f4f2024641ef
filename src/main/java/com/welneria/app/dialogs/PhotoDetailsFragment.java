/*
 * Shows one photo's details and lets its owner edit them. onCreate reads the photo and an optional
 * challenge from the fragment arguments and decides ownership, and onViewCreated uses that to fill
 * and show or hide the views. The owner can edit the title and description, toggle the adult flag,
 * edit tags and delete the photo; other users can only report it. Changes go to the local
 * PhotoData first and are then sent through RetryNetworkFailuresJob.enqueueWithRetry. Edits are
 * saved when the owner leaves edit mode and again when the view is destroyed.
 */
package com.welneria.app.dialogs;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welneria.app.AppManager;
import com.welneria.app.ImageActivity;
import com.welneria.app.R;
import com.welneria.app.fragments.ImageFragment;
import com.welneria.app.gsv2.utilities.extensions.ImageViewExtKt;
import com.welneria.app.models.PhotoData;
import com.welneria.app.models.PhotoMetaData;
import com.welneria.app.util.GuruUtil;
import com.welneria.app.util.MessageToUser;
import com.welneria.app.views.ImageTags;
import com.welneria.data.common.models.AchievementResponse;
import com.welneria.domain.features.challenges.models.OpenChallenge;
import com.nostra13.universalimageloader.core.ImageLoader;

import app.achievements.ui.AchievementsAdapter.AchievementViewHolder;
import app.autosubmit.DeletePhotoClickListener;
import app.autosubmit.DismissPhotoListener;
import app.autosubmit.PhotoTagsListener;
import app.autosubmit.ProgressDialog;
import app.autosubmit.RemoveFromChallengeListener;
import app.autosubmit.ReportImageClickListener;
import app.background.RetryNetworkFailuresJob;
import app.injection.PermissionActivity;
import app.social.MainFragment;
import app.social.VotersLikersFragment;

import java.lang.ref.WeakReference;
import java.text.NumberFormat;
import java.util.HashMap;
import java.util.Objects;

/**
 * Acts as its own click and checked-change listener, so onClick and onCheckedChanged branch on the
 * view id of whatever was registered in onViewCreated.
 */
public class PhotoDetailsFragment extends MainFragment implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    /**
     * Bound by ButterKnife.bind in onViewCreated, so these are null before that call;
     * onDestroyView nulls the two text fields again.
     */
    @BindView(R.id.likes) public TextView likes;
    @BindView(R.id.votes) public TextView votes;
    @BindView(R.id.title) public EditText mTitleTextView;
    @BindView(R.id.description) public EditText mDescriptionTextView;
    @BindView(R.id.adult_checkbox) public CheckBox adultContentCheckBox;
    @BindView(R.id.imageTags) public ImageTags imageTags;
    /**
     * Stays null when the "data" argument is missing, and onViewCreated then stops right after
     * setting up the toolbar.
     */
    public PhotoData photoData;
    /**
     * True only when the session's member id equals the photo's member id; left false when
     * photoData is null.
     */
    public boolean isOwner;
    /**
     * Read from the "challenge_extra" argument and left null when it is absent.
     */
    public OpenChallenge challenge;
    /**
     * Built in onCreate, so setLoading must not be called before onCreate has run.
     */
    public ProgressDialog progressDialog;
    /**
     * Rebuilt on each press of the report item, with two or four entries depending on the
     * hide_reporting extra.
     */
    public CharSequence[] reportReasons;
    public static final int defaultValue = 0;
    /**
     * Held weakly, so getImageActivity returns null once the activity has been collected.
     */
    public WeakReference<ImageActivity> activityRef;

    public PhotoDetailsFragment() {
        super(R.layout.fragment_photo_details);
    }

    /**
     * Turning loading off calls dismiss and then hide on the same dialog.
     */
    public static void setLoading(PhotoDetailsFragment fragment, boolean loading) {
        if (loading) {
            fragment.progressDialog.show();
        } else{
            fragment.progressDialog.dismiss();
            fragment.progressDialog.hide();
        }
    }

    /**
     * Only the adult checkbox is handled, and it is registered only for owners. The model is
     * updated before the request is queued, so later reads of photoData.isAdult, for example in
     * uploadImageData, already see the new value.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (buttonView.getId() != R.id.adult_checkbox)
            return;

        photoData.setAdult(isChecked);

        RetryNetworkFailuresJob.enqueueWithRetry(
            AppManager.instance.serverApi.setPhotoDataAdult(photoData.getImageId(), isChecked));
    }

    /**
     * The empty-state button closes this screen and opens comments on the pager's current page.
     * Likes and votes open the same list with type 1 or type 2.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.empty_button:
                getImageActivity().getSupportFragmentManager().popBackStack();
                // Assumes the pager adapter is an ImagePagerAdapter whose currentFragment is an
                // ImageFragment; any other type throws ClassCastException.
                ImageFragment imageFragment = (ImageFragment) ((ImageActivity.ImagePagerAdapter) getImageActivity().mViewPager.getAdapter()).currentFragment;
                imageFragment.showComments();
                break;
            case R.id.likes:
                openVotersLikers(1);
                break;
            case R.id.votes:
                openVotersLikers(2);
                break;
        }
    }

    public final ImageActivity getImageActivity() {
        return activityRef.get();
    }

    /**
     * The host must be an ImageActivity, or the cast throws. When there are no arguments,
     * requireArguments throws IllegalStateException, which the empty catches swallow, leaving the
     * field null.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityRef = new WeakReference<>((ImageActivity) getActivity());
        try {
            photoData = requireArguments().getParcelable("data");
        } catch (RuntimeException e) {
        }
        if (photoData != null){
            isOwner= AppManager.instance.userSession.getMemberId().equals(photoData.getMemberId());
        }
        try {
            challenge = requireArguments().getParcelable("challenge_extra");
        } catch (RuntimeException e) {
        }
        progressDialog = new ProgressDialog(getContext());
    }

    /**
     * Owners keep delete and edit and lose report; everyone else keeps report and loses delete and
     * edit.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.photo_info, menu);
        if (!isOwner) menu.removeItem(R.id.delete);
        if (isOwner) menu.removeItem(R.id.report);
        else menu.removeItem(R.id.edit);
    }

    /**
     * saveEdits runs before the text fields are nulled, since it reads both of them.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (isOwner) saveEdits();

        mTitleTextView = null;
        mDescriptionTextView = null;
    }

    /**
     * Home hides the keyboard and pops this fragment. Delete uses a challenge-specific message
     * when the activity's challenge id is positive, and a plain yes/no alert otherwise.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                GuruUtil.showHideKeyboard(false, mTitleTextView);
                getImageActivity().getSupportFragmentManager().popBackStack();
                return true;
            case R.id.delete:
                if (getImageActivity().getChallengeId() > 0)
                    MessageToUser.showMessage(R.string.delete_photo_text_challenge, R.string.delete_photo_title, getActivity(), new RemoveFromChallengeListener(this), DismissPhotoListener.INSTANCE
                    );
                else
                    new AlertDialog.Builder(requireContext()).setTitle(R.string.delete_photo_title).setMessage(
                        R.string.delete_photo_text).setPositiveButton(android.R.string.yes, new DeletePhotoClickListener(this)).setNegativeButton(android.R.string.no, null).setIcon(
                        android.R.drawable.ic_dialog_alert).show();
                return true;
            case R.id.edit:
                // An enabled title field means edit mode is on, so this press ends it: the fields
                // are locked, the gray style and hints come back, the item reads "edit" again and
                // the edits are saved. Otherwise edit mode starts and the item reads "done".
                if (mTitleTextView.isEnabled()) {
                    mTitleTextView.setEnabled(false);
                    mDescriptionTextView.setEnabled(false);
                    mTitleTextView.setBackgroundResource(R.drawable.corner_rounded_gray);
                    mDescriptionTextView.setBackgroundResource(R.drawable.corner_rounded_gray);
                    mTitleTextView.setHint(R.string.photo_title);
                    mDescriptionTextView.setHint(R.string.photo_description);
                    item.setTitle(R.string.edit);
                    GuruUtil.showHideKeyboard(false, mTitleTextView);

                    saveEdits();
                } else {
                    mTitleTextView.setEnabled(true);
                    mDescriptionTextView.setEnabled(true);
                    mTitleTextView.setBackgroundResource(R.drawable.corner_rounded_dark_gray);
                    mDescriptionTextView.setBackgroundResource(R.drawable.corner_rounded_dark_gray);
                    mTitleTextView.setHint(R.string.photo_title_hint);
                    mDescriptionTextView.setHint(R.string.photo_description_hint);
                    item.setTitle(R.string.done);
                    mTitleTextView.requestFocus();
                    GuruUtil.showHideKeyboard(true, mTitleTextView);
                    // Puts the caret after the existing text so typing appends to it.
                    mTitleTextView.setSelection(mTitleTextView.getText().length());
                }
                return true;
            case R.id.report:
                // If the intent has no extras, getExtras returns null and the exception is
                // swallowed, so hideReporting stays true and two reasons are listed. Extras
                // without the key give false and four reasons.
                Activity activity = getImageActivity();
                Objects.requireNonNull(activity);
                boolean hideReporting=true;
                try {
                    hideReporting = activity.getIntent().getExtras().getBoolean("hide_reporting",false);
                }catch (Exception ignored){
                }
                if(hideReporting)
                    reportReasons= new CharSequence[]{"Adult Content","Copyrights"};
                else
                    reportReasons= new CharSequence[]{"Adult Content","Copyrights","Spam","Similar"};
                AlertDialog.Builder builder = new AlertDialog.Builder(getImageActivity());
                // The click listener receives the same flag that chose the list.
                builder.setItems(reportReasons, new ReportImageClickListener(this,hideReporting));
                builder.setNegativeButton(R.string.cancel, null);
                builder.show();
                return true;
        }
        // Unhandled items go to the superclass.
        return super.onOptionsItemSelected(item);
    }

    /**
     * The host must be a PermissionActivity so this fragment's toolbar can become its action bar,
     * shown with an up arrow and no title.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);

        Toolbar toolbar = view.findViewById(R.id.toolbar);
        PermissionActivity activity = (PermissionActivity) getActivity();
        activity.setSupportActionBar(toolbar);

        ActionBar actionBar = activity.getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setTitle(null);

        setHasOptionsMenu(true);

        // stays true only while a non-owner sees a photo without any details
        boolean cleanPhoto = !isOwner;

        if (photoData == null) {
            return;
        }

        String title = photoData.getTitle();
        String description = photoData.getDescription();

        mTitleTextView.setText(title);
        mDescriptionTextView.setText(description);

        // Uses the default locale, so 12345 likes show as "12,345" in an English locale.
        NumberFormat formatter = NumberFormat.getInstance();
        // The achievement count is computed once and reused for the counter, the grid title and
        // the choice to show the grid.
        int achievements = photoData.getAchievements().size();

        setCountText(likes, photoData.getLikes(), formatter);
        setCountText(votes, photoData.getVotes(), formatter);
        setCountText(view.findViewById(R.id.achievements), achievements, formatter);
        setCountText(view.findViewById(R.id.views), photoData.getViews(), formatter);

        // The listener is attached after setChecked, so showing the stored value does not send a
        // server request.
        if (isOwner) {
            adultContentCheckBox.setChecked(photoData.isAdult());
            adultContentCheckBox.setOnCheckedChangeListener(this);
        } else {
            adultContentCheckBox.setVisibility(View.GONE);

            // For non-owners, an empty title or description is hidden, and either one being
            // present ends the clean-photo case.
            if (TextUtils.isEmpty(title)) {
                mTitleTextView.setVisibility(View.GONE);
            } else {
                cleanPhoto = false;
            }

            if (TextUtils.isEmpty(description)) {
                mDescriptionTextView.setVisibility(View.GONE);
            } else {
                cleanPhoto = false;
            }

            // Read-only fields with no background so they look like plain text.
            mTitleTextView.setEnabled(false);
            mDescriptionTextView.setEnabled(false);
            mTitleTextView.setBackground(null);
            mDescriptionTextView.setBackground(null);
        }

        // Three-column grid. Nested scrolling is turned off so the grid scrolls with the page.
        if (photoData != null && photoData.getAchievements() != null && achievements > 0) {
            TextView achievementsTitle = view.findViewById(R.id.achievements_title);
            achievementsTitle.setText(getString(R.string.achievements_count, achievements));

            RecyclerView recyclerView = view.findViewById(R.id.achievements_grid);
            recyclerView.setNestedScrollingEnabled(false);
            recyclerView.setAdapter(new AchievementsGridAdapter());
            recyclerView.setLayoutManager(new GridLayoutManager(recyclerView.getContext(), 3));

            cleanPhoto = false;
        } else {
            view.findViewById(R.id.achievements_title).setVisibility(View.GONE);
            view.findViewById(R.id.achievements_separator).setVisibility(View.GONE);
        }

        // Likes open for everyone; votes open only for the owner.
        likes.setOnClickListener(this);
        if(isOwner)
            votes.setOnClickListener(this);

        String cameraModel = null;
        String cameraLens = null;
        String expTime = null;
        // Zero means no ISO value, and that row is hidden.
        int iso = 0;
        String focalLength = null;
        String fNumber = null;
        PhotoMetaData metaData = photoData.getMetaData();
        if (metaData != null) {
            cameraModel = metaData.getModel();
            cameraLens = metaData.getLens();
            expTime = metaData.getExposureTime();

            iso = metaData.getIso();

            focalLength = metaData.getFocalLength();
            fNumber = metaData.getFNumber();
        }

        // Each call sits to the left of the || so it always runs and hides its row. For example,
        // when the camera is set, haveMeta is already true, yet the lens row is still bound or
        // hidden.
        boolean haveMeta = bindTextOrHide(view.findViewById(R.id.meta_camera), cameraModel);
        haveMeta = bindTextOrHide(view.findViewById(R.id.meta_lens), cameraLens) || haveMeta;
        haveMeta = bindTextOrHide(view.findViewById(R.id.meta_expose_time), expTime) || haveMeta;
        haveMeta = bindTextOrHide(view.findViewById(R.id.meta_iso), (iso != 0 ? Integer.toString(iso) : null)) || haveMeta;
        haveMeta = bindTextOrHide(view.findViewById(R.id.meta_angle), focalLength) || haveMeta;
        haveMeta = bindTextOrHide(view.findViewById(R.id.meta_iris), fNumber) || haveMeta;

        // The metadata header shows only when at least one row is visible.
        view.findViewById(R.id.metadata_title).setVisibility(haveMeta ? View.VISIBLE : View.GONE);

        // Reached only by a non-owner viewing a photo with no title, description, achievements or
        // metadata. The subtitle names the photo's member, and the button leads to comments.
        if (!haveMeta && cleanPhoto) {
            view.findViewById(R.id.empty_view).setVisibility(View.VISIBLE);
            view.findViewById(R.id.empty_button).setOnClickListener(this);
            TextView emptyText = view.findViewById(R.id.empty_text);
            emptyText.setText(getString(R.string.empty_photo_details_subtitle, photoData.getMember().getName()));
        }

        // Tags can be edited only by the owner, who also gets the tag click listener.
        imageTags.setTagsEditable(isOwner, photoData.getLabels());

        if (isOwner) {
            imageTags.setOnTagClickListener(new PhotoTagsListener(this));
        }
    }

    /**
     * Replaces the root container with a VotersLikersFragment, passing the image id and the type
     * (1 for likes, 2 for votes). The transaction goes on the back stack so Back returns here, and
     * commitAllowingStateLoss lets it commit even after the activity has saved its state.
     */
    public final void openVotersLikers(int type){
        if(getActivity().getSupportFragmentManager()!=null){
            FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left,R.anim.enter_from_left, R.anim.exit_to_right);
            String id=photoData.getImageId();
            Fragment likersFragment = new VotersLikersFragment();
            Bundle bundle = new Bundle();
            bundle.putString("id", id);
            bundle.putInt("type",type);
            likersFragment.setArguments(bundle);
            fragmentTransaction.replace(R.id.root,likersFragment,"VotersLikersFragment");
            fragmentTransaction.addToBackStack("VotersLikersFragment");
            fragmentTransaction.commitAllowingStateLoss();
        }
    }
    
    /**
     * Needs both text fields, so it must run before onDestroyView nulls them. It sends only when a
     * trimmed value differs from the model. For example, "Sunset " against a stored "Sunset" sends
     * nothing, while an empty field against a null stored title does send, because "".equals(null)
     * is false.
     */
    public final void saveEdits() {

        final String title = mTitleTextView.getText().toString().trim();
        final String description = mDescriptionTextView.getText().toString().trim();

        if (photoData != null && (
            !title.equals(photoData.getTitle()) || !description.equals(photoData.getDescription())
        )) {
            photoData.setTitle(title);
            photoData.setDescription(description);

            RetryNetworkFailuresJob.enqueueWithRetry(
                AppManager.instance.serverApi.setPhotoDataTexts(photoData.getImageId(), title, description)
            );
        }
    }

    /**
     * Counts of zero or less keep the layout's own text and are dimmed to 30% opacity.
     */
    public final void setCountText(TextView tv, int count, NumberFormat formatter) {
        if (count > 0) {
            tv.setText(formatter.format(count));
        } else {
            tv.setAlpha(0.3f);
        }
    }

    /**
     * Hides the view for null or empty text and returns whether the text was shown.
     */
    public final boolean bindTextOrHide(TextView tv, String text) {
        boolean isNotEmpty = !TextUtils.isEmpty(text);

        if (isNotEmpty) {
            tv.setText(text);
        } else {
            tv.setVisibility(View.GONE);
        }

        return isNotEmpty;
    }

    /**
     * Hides the tag view when there are no labels. Labels are sent as indexed keys, so ["sky",
     * "sea"] becomes labels[0]=sky and labels[1]=sea, along with the current title, description
     * and adult flag.
     */
    public final void uploadImageData(){
        if (photoData.getLabels() == null || photoData.getLabels().isEmpty()){
            imageTags.setVisibility(View.GONE);
        }

        HashMap<String, String> data = new HashMap<>();
        if (photoData != null && photoData.getLabels() != null)
            for (int i = 0; i < photoData.getLabels().size(); i++)
                data.put("labels[" + i + "]", photoData.getLabels().get(i));

        //uloadowanie opisu
        RetryNetworkFailuresJob.enqueueWithRetry(
            AppManager.instance.serverApi.setImageData(
                photoData.getImageId(),
                data,
                photoData.getTitle(),
                photoData.getDescription(),
                photoData.isAdult()));
    }

    /**
     * Reads the fragment's photoData directly, so the list is never copied into the adapter.
     */
    public class AchievementsGridAdapter extends RecyclerView.Adapter {

        @Override
        public int getItemCount() {
            return photoData.getAchievements().size();
        }

        @NonNull
        @Override
        public AchievementViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new AchievementViewHolder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.item_achievements_grid, parent, false)
            );
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            AchievementViewHolder ah = (AchievementViewHolder) holder;
            final PhotoData photo = photoData;

            // Skips binding when the position is past the end of the list or the entry is null.
            if (photo != null && photo.getAchievements() != null && photo.getAchievements().size() > position) {
                AchievementResponse ad = photo.getAchievements().get(position);

                if (ad != null) {
                    // Only the digits are bold. For a count of 12, the text is "x12" and the span
                    // covers characters 1 to 3.
                    SpannableString countSpan = new SpannableString("x" + ad.getCount());
                    countSpan.setSpan(new StyleSpan(Typeface.BOLD), 1, 1 + String.valueOf(ad.getCount()).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    ah.number.setText(countSpan);

                    if(ad.getAchievementIcon().getPngUrl() != null){
                        ImageViewExtKt.loadImage(ah.image, ad.getAchievementIcon().getPngUrl());
                    }else if(ad.getBadge() != null){
                        String tempString="assets://achievements/"+ad.getBadge().getAssetValue()+".png";
                        ImageLoader.getInstance().displayImage(tempString, ah.image);
                    }
                }
            }
        }
    }

}
