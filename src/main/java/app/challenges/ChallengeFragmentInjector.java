/*
 * Injection entry point the base challenge fragment calls to inject a ChallengeFragment.
 */
package app.challenges;

import com.welneria.app.mvp.challenges.ChallengeFragment;

public interface ChallengeFragmentInjector {

    void injectFragment(ChallengeFragment fragment);
}
