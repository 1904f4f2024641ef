/*
 * Polling loop for new team invites, run as a Runnable for one MainActivity. Each pass calls
 * checkNewTeamInvites when a user token exists and at least 120000 ms have passed since the
 * activity's lastVoteCheckTime, then sleeps for the time left, keeping that wait in the static
 * MainActivity.stopTimeoutMs it shares with other code. The loop ends once the thread is
 * interrupted or MainActivity.newTeamInvitesEnabled becomes false.
 */
package app.di;

import com.welneria.app.AppManager;
import com.welneria.app.MainActivity;

import java.util.Objects;

public final class InactivityWatcher implements Runnable
{
    public final MainActivity mainActivity;
    
    @Override
    public final void run() {
        final MainActivity mainActivity = this.mainActivity;
        // Fails at once with NullPointerException if the watcher was built with a null activity.
        Objects.requireNonNull(mainActivity);
        // Checks for new team invites every two minutes while the feature is enabled
        while (!Thread.currentThread().isInterrupted() && MainActivity.newTeamInvitesEnabled) {
            try {
                final long currentTimeMillis = System.currentTimeMillis();
                if (!AppManager.instance.userSession.getToken().isEmpty() && currentTimeMillis - mainActivity.lastVoteCheckTime >= 120000L) {
                    mainActivity.checkNewTeamInvites(currentTimeMillis);
                }
                else if (AppManager.instance.userSession.getToken().isEmpty()) {
                    // Without a token no check is made, and the next one waits the full interval.
                    MainActivity.stopTimeoutMs = 120000L;
                }
                else {
                    // Example: last check at 100000, now 190000, so 90000 ms have passed and the
                    // wait is 30000 ms; this branch runs only when under 120000 ms have passed, so
                    // the result is positive.
                    MainActivity.stopTimeoutMs = 120000L - (currentTimeMillis - mainActivity.lastVoteCheckTime);
                }
                // Rechecked so no sleep happens when the flag was cleared during this pass; the
                // while condition then ends the loop.
                if (MainActivity.newTeamInvitesEnabled) {
                    long stopTimeoutMs;
                    // Thread.sleep throws IllegalArgumentException for a negative value, so a
                    // negative stored timeout is replaced by the full interval.
                    if ((stopTimeoutMs = MainActivity.stopTimeoutMs) < 0L) {
                        stopTimeoutMs = 120000L;
                    }
                    Thread.sleep(stopTimeoutMs);
                }
                // Reset after each pass so the next pass starts from the full interval.
                MainActivity.stopTimeoutMs = 120000L;
            }
            catch (InterruptedException ex) {
                // Catching the exception clears the thread's interrupt status, so it is set
                // again here and the loop condition ends the loop.
                ex.printStackTrace();
                Thread.currentThread().interrupt();
            }
        }
    }

    public InactivityWatcher(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }
}
