/*
 * Serves as the shared base for challenge ranking screens. onCreate reads the challenge from the
 * fragment arguments and passes it to the inherited presenter. onViewCreated sets up the toolbar,
 * the progress dialog and the two Facebook buttons. The presenter's callbacks then fill the
 * adapter and choose between the grid and an empty image. Subclasses supply the title, the view-by
 * dialog and the adapter. The filter type held by the presenter decides which Facebook button
 * shows and whether a friends list made up only of the current user counts as empty.
 */
package com.welneria.app.mvp.challenges.top;

import androidx.appcompat.app.ActionBar;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.welneria.app.AppManager;
import com.welneria.app.R;
import com.welneria.app.gsv2.ui.upload.dialog.bottomsheet.UploadPhotoBottomSheet;
import com.welneria.app.gsv2.ui.upload.io.ToAdd;
import com.welneria.app.gsv2.ui.upload.io.UploadPhotoIntent;
import com.welneria.app.gsv2.ui.voting.activities.VotingActivity;
import com.welneria.app.network.InviteUrlsResponse;
import com.welneria.app.types.FilterType;
import com.welneria.app.types.Scope;
import com.welneria.app.util.GuruUtil;
import com.welneria.app.views.GuruButton;
import com.welneria.app.types.ChallengeStatus;
import com.welneria.domain.features.challenges.models.OpenChallenge;
import com.welneria.domain.features.challenges.models.RankingEntry;
import com.welneria.domain.features.photo.models.TopPhoto;
import com.welneria.domain.features.photo.models.TopPhotographer;

import app.injection.BaseTopFragment2;
import app.challenges.top.listeners.FacebookLoginClickListener;
import app.challenges.top.listeners.InviteClickListener;
import app.challenges.top.listeners.TopFragmentCallback;
import app.achievements.ui.BasePresenterGuruAdapter;
import app.autosubmit.ProgressDialog;
import app.autosubmit.SpeedPreSubmitDialog;
import app.events.TimedEntryHolder;
import app.social.ranking.ChallengeSelectionListener;
import app.onboarding.model.PhotoSource;
import app.injection.PermissionActivity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class BaseTopFragment extends BaseTopFragment2 implements ChallengeSelectionListener {
    @BindView(R.id.photo_grid)
    public RecyclerView mRecyclerView;

    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.empty_view)
    public ImageView emptyView;
    @BindView(R.id.invite_button)
    public GuruButton invite_button;
    @BindView(R.id.fblogin_button)
    public TextView fbloginButton;
    /**
     * The dialog is created in onViewCreated, so both progress methods depend on that step having
     * run.
     */
    public ProgressDialog progressDialog;
    /**
     * The challenge comes from the "challenge" argument and may be null. When it is null, the vote
     * menu item is removed and voting is skipped.
     */
    public OpenChallenge challenge;

    public BaseTopFragment() {
        getClass().getName();
    }

    /**
     * The subclass returns this title, and onViewCreated sets it on the action bar.
     */
    public abstract String getTitle();
    public abstract void showViewByDialog();
    /**
     * The adapter holds the ranking entries that onTopResponse loads and counts.
     */
    public abstract BasePresenterGuruAdapter getAdapter();

    @Override
    public void addScrollListener(@NotNull RecyclerView.OnScrollListener listener) {
        mRecyclerView.addOnScrollListener(listener);
    }

    /**
     * Outside the FRIENDS filter, both buttons are hidden. In FRIENDS mode exactly one button
     * shows: invite when the session's "facebook_connected" flag is true and friends permission is
     * granted, otherwise the Facebook login button.
     */
    public void updateFacebookButtons() {
        if (topPresenter.getFilterType() == FilterType.FRIENDS) {
            if (AppManager.instance.userSession.preferences.getBoolean("facebook_connected", false) && GuruUtil.isFriendsPermissionGranted()) {
                invite_button.setVisibility(View.VISIBLE);
                fbloginButton.setVisibility(View.GONE);
            } else {
                fbloginButton.setVisibility(View.VISIBLE);
                invite_button.setVisibility(View.GONE);
            }
        } else {
            fbloginButton.setVisibility(View.GONE);
            invite_button.setVisibility(View.GONE);
        }
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This line requires an arguments bundle, and the challenge is read under the key
        // "challenge".
        OpenChallenge Challenge = getArguments().getParcelable("challenge");
        this.challenge = Challenge;
        // The presenter gets the challenge only when one was supplied.
        if (challenge != null) {
            topPresenter.setChallenge(challenge);
        }
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_top_photo, menu);
        // Voting is offered only for a challenge that exists and is not CLOSED.
        if (challenge == null || challenge.getStatus() == ChallengeStatus.CLOSED) {
            menu.removeItem(R.id.vote);
        }
    }

    @Override
    public void onEmptyShowStore(int messageCount) {
        // The toast shows first, and then the store tab opens with the count, but only if a main
        // view is available.
        Toast.makeText(getActivity(), getString(R.string.swaps_left), Toast.LENGTH_LONG).show();
        if (getMainView() != null) {
            getMainView().openStoreTab(messageCount, true, null);
        }
    }

    @Override
    public void onFacebookResponse(boolean isLoggedIn) {
        if (!isLoggedIn) {
            Toast.makeText(getActivity(), R.string.error_login_failed, Toast.LENGTH_SHORT).show();
        } else {
            // The buttons are refreshed before the success toast, because a new login can switch
            // the screen from the login button to the invite button.
            updateFacebookButtons();
            Toast.makeText(getActivity(), R.string.login_facebook_success, Toast.LENGTH_SHORT).show();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)

    public void onMessageEvent(TimedEntryHolder entry) {
        if (getAdapter() == null) {
            return;
        }
        getActivity().getSupportFragmentManager().popBackStack();
        getActivity().getSupportFragmentManager().popBackStack();
        Toast.makeText(getActivity(), getString(R.string.swap_success), Toast.LENGTH_LONG).show();
    }


    @Override
    public void onTopResponse(@Nullable TopPhotographer result, String sortType) {

    }


    @Override
    public void onTopResponseRank(@NotNull TopPhoto photographer) {

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // The up arrow pops one back stack entry while the fragment is attached to an activity.
        if (itemId == android.R.id.home) {
            if (getActivity() != null) {
                getActivity().getSupportFragmentManager().popBackStack();
            }
        } else if (itemId == R.id.viewBy) {
            showViewByDialog();
            return true;
        } else if (itemId == R.id.vote) {

            // Voting opens only for a logged-in user with a challenge and an attached activity.
            // The item is consumed either way.
            if (getActivity() != null && challenge != null && GuruUtil.isLoggedIn()) {
                Intent intent = new Intent(getContext(), VotingActivity.class);
                // The exposure meter flag is set from whether the user can still join or submit to
                // this challenge.
                intent.putExtra("hideExposureMeter", challenge.isCanJoinOrSubmit());
                intent.putExtra("challengeId", challenge.getId());
                getActivity().startActivity(intent);
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onShareUrlResponse(@Nullable InviteUrlsResponse response) {
        // Sharing goes ahead only when the response carries a Facebook invite URL.
        if (response != null && response.getItems() != null && response.getItems().getFacebook() != null) {
            String facebook = response.getItems().getFacebook();
            if (getActivity() != null) {
                // If the Facebook app package is not installed, a toast is shown instead of
                // sharing.
                if (!GuruUtil.isApplicationInstalled("com.facebook.katana")) {
                    GuruUtil.showApplicationNotExistToast("com.facebook.katana");
                } else {
                    try {
                        // The URL's "tc" query parameter is reported as a shared tracking code
                        // when it is present. A failure while parsing or reporting is caught, so
                        // the share below still runs.
                        Uri shareUrl = Uri.parse(facebook);
                        String tCode = shareUrl.getQueryParameter("tc");
                        if (!TextUtils.isEmpty(tCode)) {
                            AppManager.instance.serverApi.reportTrackingCodeShared(tCode).enqueue(new TopFragmentCallback(this));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The shared text is the invite string, then " \n ", then the Facebook URL.
                    String text = getContext().getString(R.string.invite_text_for_send) + " \n " + facebook;
                    GuruUtil.sendShareText(getActivity(), "com.facebook.katana", text);
                }
            }
        }
    }

    @Override
    public void onSubmitClicked(@NotNull OpenChallenge challenge) {
        // Speed challenges open a pre-submit dialog with the challenge and a scope. All other
        // challenges open the upload bottom sheet with the device as the photo source.
        if (challenge.isSpeedChallengeType()) {
            Scope scope = Scope.SWAP_PHOTOS;
            SpeedPreSubmitDialog dialog = new SpeedPreSubmitDialog();
            Bundle bundle = new Bundle();
            bundle.putParcelable("challenge", challenge);
            // The scope is passed by ordinal, so the receiving dialog must map it back using the
            // same Scope order, and reordering the enum would change its meaning.
            bundle.putInt("scope", scope.ordinal());
            dialog.setArguments(bundle);
            dialog.show(getActivity().getSupportFragmentManager(), "SpeedPreSubmitDialog");
        } else {
            ToAdd toAdd = new ToAdd(PhotoSource.DEVICE, challenge, null);
            UploadPhotoBottomSheet.newInstance(new UploadPhotoIntent.Challenge(toAdd)).show(getChildFragmentManager(), null);
        }
    }

    @Override
    public void onSwapSelectClicked(@NotNull OpenChallenge challenge) {
        showSwapAppChooseDialog(challenge);
    }

    /**
     * A null response leaves the adapter unchanged, and emptiness is then judged by the entries
     * already present.
     */
    @Override
    public void onTopResponse(@Nullable TopPhoto response) {
        if (response != null) {
            getAdapter().updateEntries(response.getItems());
        }
        boolean showEmpty = getAdapter().getItemCount() == 0;
        if (!showEmpty && response != null && topPresenter.getFilterType() == FilterType.FRIENDS) {
            // The friends list counts as empty when it holds no member other than the current user
            boolean hasOtherMember = false;
            // Example: with the FRIENDS filter and items whose member ids are all "AbC" while the
            // session id is "abc", no other member is found and the empty view shows, because the
            // comparison ignores case.
            if (response.getItems() != null && response.getItems().size() != 0) {
                String memberId = AppManager.instance.userSession.getMemberId();
                for (RankingEntry entry : response.getItems()) {
                    if (!memberId.equalsIgnoreCase(entry.getMemberId())) {
                        hasOtherMember = true;
                        break;
                    }
                }
            }
            showEmpty = !hasOtherMember;
        }
        if (showEmpty) {
            mRecyclerView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
            // The empty image is chosen by the current filter type, and updateFacebookButtons then
            // decides which Facebook prompt shows under it.
            emptyView.setImageResource(topPresenter.getFilterType().getEmptyImage(false));
            updateFacebookButtons();
        } else {
            mRecyclerView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            // When the grid has content, both Facebook buttons are hidden, whatever the filter.
            fbloginButton.setVisibility(View.GONE);
            invite_button.setVisibility(View.GONE);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        progressDialog = new ProgressDialog(getActivity());
        toolbar.setTitleTextColor(Color.WHITE);
        toolbar.setSubtitleTextColor(Color.WHITE);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
        toolbar.setBackgroundColor(Color.BLACK);
        ((PermissionActivity) getActivity()).setSupportActionBar(toolbar);
        ActionBar supportActionBar = ((PermissionActivity) getActivity()).getSupportActionBar();
        supportActionBar.setTitle(getTitle());
        supportActionBar.setDisplayHomeAsUpEnabled(true);
        // This call makes onCreateOptionsMenu run, so the top-photo menu and its vote item appear.
        setHasOptionsMenu(true);
        invite_button.setOnClickListener(new InviteClickListener(this));
        fbloginButton.setOnClickListener(new FacebookLoginClickListener(this));

    }

    @Override
    public void removeOnScrollListener(@NotNull RecyclerView.OnScrollListener listener) {
        mRecyclerView.removeOnScrollListener(listener);
    }

    @Override
    public void showProgress(boolean show) {
        // Showing and hiding both go through the same dialog instance that onViewCreated created.
        if (show) {
            progressDialog.show();
        } else {
            progressDialog.dismiss();
        }
    }

    @Override
    public int getLayoutId() {
        return 0;
    }

    /**
     * The Facebook flow shares the single progress dialog, so a hide from either progress method
     * dismisses it for both.
     */
    @Override
    public void showProgressForFacebook(boolean show) {
        if (show) {
            progressDialog.show();
        } else {
            progressDialog.dismiss();
        }
    }
}
