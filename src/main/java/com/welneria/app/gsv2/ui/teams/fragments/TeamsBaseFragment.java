package com.welneria.app.gsv2.ui.teams.fragments;

import androidx.fragment.app.Fragment;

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
}
