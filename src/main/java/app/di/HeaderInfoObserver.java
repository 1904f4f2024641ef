/*
 * Observer for MainActivity that puts header info into the activity's header view whenever a
 * HeaderInfoReady state arrives. Any other HeaderState2 value is ignored.
 */
package app.di;

import androidx.lifecycle.Observer;

import com.welneria.app.MainActivity;

import java.util.Objects;

public final class HeaderInfoObserver implements Observer {
    public final MainActivity mainActivity;

    public HeaderInfoObserver(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public final void onChanged(Object value) {
        MainActivity mainActivity = this.mainActivity;
        // A value that is not a HeaderState2 throws ClassCastException. A null value passes the
        // cast, fails the instanceof check and is ignored.
        HeaderState2 state = (HeaderState2) value;
        Objects.requireNonNull(mainActivity);
        if (state instanceof HeaderState2.HeaderInfoReady) {
            mainActivity.getHeaderView().setHeaderInfo(((HeaderState2.HeaderInfoReady) state).getHeaderInfo());
        }
    }
}
