package com.welneria.app.network;

import com.welneria.data.features.challenges.models.RewardResponse;

import java.util.List;

/** The rewards the member gets on reaching a new status (get_status_up). */
public class StatusUpResponse extends Response {

    private Items items;

    public Items getItems() {
        return items;
    }

    public static class Items {
        private List<RewardResponse> rewards;

        public List<RewardResponse> getRewards() {
            return rewards;
        }
    }
}
