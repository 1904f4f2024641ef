package app.profile.ui;

import com.welneria.app.AppManager;

/**
 * The five profile pages. The ordinal order is the one UserProfileFragment maps to its own pages;
 * getIndex() is the page's position in the own profile's pager, which puts achievements first
 * unless achievements is configured as the default tab (the order ProfileFragment's impression
 * tracking reads positions in).
 */
public enum ProfileTab {
    PHOTOS,
    LIKES,
    ACHIEVEMENTS,
    FOLLOWING,
    FOLLOWERS;

    public int getIndex() {
        if (AppManager.instance.abTestingManager.isAchievementsTabDefault()) {
            return ordinal();
        }
        switch (this) {
            case ACHIEVEMENTS:
                return 0;
            case PHOTOS:
                return 1;
            case LIKES:
                return 2;
            default:
                return ordinal();
        }
    }
}
