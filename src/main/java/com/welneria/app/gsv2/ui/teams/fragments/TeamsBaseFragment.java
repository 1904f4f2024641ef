package com.welneria.app.gsv2.ui.teams.fragments;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import com.welneria.domain.features.teams.models.remote.FtueStates;

import java.util.List;

/**
 * A page of the teams pagers, before joining (join, create) and after (my team, chat, match,
 * board). The pager calls these when its page is selected or its data must be reloaded.
 */
public abstract class TeamsBaseFragment extends Fragment {

    /**
     * Builds the page's presenter from the arguments it was created with.
     */
    public abstract void initPresenter();

    /**
     * Shows the page's pending popup message, if it has one.
     */
    public abstract void checkForPopMessage();

    /**
     * Reloads the page's data from the server.
     */
    public abstract void updateData();

    /**
     * Shows the first-time dialogs of the given states that belong to this page.
     */
    public abstract void handlFtue(List<FtueStates> ftueStatesList);

    /**
     * The join-team sheet this page opened last. It is kept so that it can be shown again when
     * the member comes back from a screen opened out of it (a teammate's profile).
     */
    protected BottomSheetDialogFragment joinTeamBottomSheet;

    public void setJoinTeamBottomSheet(BottomSheetDialogFragment bottomSheet) {
        joinTeamBottomSheet = bottomSheet;
    }

    /**
     * Shows the page's last join-team sheet again, unless it is still shown or the page has no
     * activity.
     */
    public void reShowBottomSheet() {
        FragmentActivity activity = getActivity();
        if (joinTeamBottomSheet != null && !joinTeamBottomSheet.isAdded() && activity != null) {
            joinTeamBottomSheet.show(activity.getSupportFragmentManager(), null);
        }
    }
}
