package com.welneria.app.types;

import com.welneria.app.R;

/**
 * "View by" filters of the top photos, top picks and top photographers lists. The filter is the
 * value sent as the "filter" form field; toString() is the dialog row label, rows listed in
 * ordinal order. ME stays last: it is left out of the photographers dialog while no level is
 * shown.
 */
public enum FilterType {
    DEFAULT("default", "All"),
    FRIENDS("friends", "Friends"),
    COUNTRY("country", "My country"),
    ME("me", "Me");

    private final String filter;
    private final String label;

    FilterType(String filter, String label) {
        this.filter = filter;
        this.label = label;
    }

    public String getFilter() {
        return filter;
    }

    /**
     * Image shown when the list is empty under this filter.
     */
    public int getEmptyImage(boolean picks) {
        if (picks) {
            return R.drawable.menu_empty_no_picks;
        }
        return this == FRIENDS ? R.drawable.empty_following : R.drawable.menu_empty_vote_start;
    }

    @Override
    public String toString() {
        return label;
    }
}
