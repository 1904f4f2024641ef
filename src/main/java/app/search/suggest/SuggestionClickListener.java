/*
 * Forwards a tapped search suggestion's text to the suggestion adapter's item-click function,
 * which is fetched at click time, so a function set after binding still receives it.
 */
package app.search.suggest;

import android.view.View;

import com.welneria.app.views.searchview.PhotoSearchView;

public final class SuggestionClickListener implements View.OnClickListener {
    public final PhotoSearchView.SuggestionAdapter adapter;
    public final String suggestion;

    public SuggestionClickListener(PhotoSearchView.SuggestionAdapter adapter, String suggestion) {
        this.adapter = adapter;
        this.suggestion = suggestion;
    }

    @Override
    public final void onClick(View view) {
        this.adapter.getOnItemClick().invoke(this.suggestion);
    }
}
