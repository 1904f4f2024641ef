/*
 * Shared predicate, callable as a Kotlin function, that answers true only for an
 * AchievContainerPagerFragment or a subclass of it; any other fragment, or null, gives false.
 */
package app.profile.ui;

import kotlin.jvm.functions.Function1;
import androidx.fragment.app.Fragment;

import com.welneria.app.gsv2.ui.achievements.container.AchievContainerPagerFragment;

public final class IsAchievementsFragment implements Function1<Fragment, Boolean> {

    public static final IsAchievementsFragment instance = new IsAchievementsFragment();

    @Override
    public final Boolean invoke(Fragment fragment) {
        Fragment it = fragment;
        return it instanceof AchievContainerPagerFragment;
    }
}
