package com.welneria.app.network;

import com.welneria.app.models.VoterLiker;

import java.util.ArrayList;

/** One page of a photo's voters or likers (get_votes_list, get_likes_list). */
public class VotersLikersResponse extends Response {

    private ArrayList<VoterLiker> items;

    public ArrayList<VoterLiker> getItems() {
        return items;
    }
}
