package com.welneria.app.network;

import com.google.gson.annotations.SerializedName;
import com.welneria.app.models.WinnerItem;

import java.util.ArrayList;

/** A closed challenge's winners and its top photographers (get_winners). */
public class WinnersResponse extends Response {

    private ArrayList<WinnerItem> winners;

    @SerializedName("top_photographers")
    private ArrayList<WinnerItem> topPhotographers;

    public ArrayList<WinnerItem> getWinners() {
        return winners;
    }

    public ArrayList<WinnerItem> getTopPhotographers() {
        return topPhotographers;
    }
}
