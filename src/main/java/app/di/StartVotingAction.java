/*
 * Kotlin function object bound to a MainActivity and an onboarding section; invoked with an
 * OpenChallenge, it starts voting for that challenge's id through the activity's
 * navigationResolver and returns Unit.
 */
package app.di;

import com.welneria.app.MainActivity;
import com.welneria.domain.features.challenges.models.OpenChallenge;
import com.welneria.domain.features.onboarding.models.OnBoardingSection;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class StartVotingAction implements Function1
{
    public final MainActivity mainActivity;
    public final OnBoardingSection section;
    
    @Override
    public final Object invoke(final Object challenge) {
        final MainActivity mainActivity = this.mainActivity;
        // The argument must be an OpenChallenge or the cast throws ClassCastException;
        // navigationResolver is set in onMainActivityReady.
        mainActivity.navigationResolver.startVoting(mainActivity, ((OpenChallenge)challenge).getId(), this.section, false);
        return Unit.INSTANCE;
    }

    public StartVotingAction(MainActivity mainActivity, OnBoardingSection section) {
        this.mainActivity = mainActivity;
        this.section = section;
    }
}
