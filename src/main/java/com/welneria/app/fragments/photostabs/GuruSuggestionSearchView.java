/*
 * A search field whose drop-down suggestions come only from an in-memory cache keyed by the exact
 * query text, and which forwards submitted queries to one external listener. Both constructors run
 * initSearchView, which registers the view as its own query and close listener, installs a cursor
 * adapter that shows the "text" column in a one-line row, and turns suggestion taps into
 * submissions. Each text change rebuilds the adapter's cursor from the cached array, and clearing
 * the text is reported as an empty submission. Nothing here writes to the cache; it is public.
 */
package com.welneria.app.fragments.photostabs;

import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.LruCache;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.cursoradapter.widget.SimpleCursorAdapter;

import com.welneria.app.R;

public class GuruSuggestionSearchView extends SearchView implements SearchView.OnQueryTextListener, SearchView.OnCloseListener {
    public OnQueryTextSubmitListener submitListener;
    /**
     * Holds up to 50 queries, each mapped to its suggestion array; lookups need an exact key
     * match, so "ca" and "cat" are separate entries.
     */
    public final LruCache<String, String[]> suggestionCache = new LruCache<>(50);
    /**
     * Zero leaves the row text color as the layout sets it; any other value is applied as a color
     * int in the adapter's getView.
     */
    public int suggestionTextColor = 0;

    public GuruSuggestionSearchView(Context context) {
        super(context);
        initSearchView();
    }

    public GuruSuggestionSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initSearchView();
    }


    @Override
    public boolean onQueryTextChange(String newText) {
        // Clearing the box drops focus and reports an empty query, so the listener can reset its
        // results.
        if (TextUtils.isEmpty(newText)) {
            clearFocus();
            if (null != submitListener){
                submitListener.onQueryTextSubmit("");
            }
        }
        else {
            final String[] tokens = suggestionCache.get(newText);
            if (null != tokens) {
                // The cursor adapter needs an "_id" column, and "text" matches its from-column;
                // tokens {"cat","car"} become rows (0,"cat") and (1,"car").
                String[] fields = new String[] {"_id", "text"};
                MatrixCursor matrixCursor = new MatrixCursor(fields);
                int index = 0;
                for (String token : tokens) {
                    matrixCursor.addRow(new String[] { Integer.toString(index++), token });
                }

                // changeCursor closes the previous cursor, so building a new one on every
                // keystroke does not leave old ones open.
                getSuggestionsAdapter().changeCursor(matrixCursor);
            }
            else {
                // A cache miss empties the drop-down instead of leaving rows from an earlier
                // query.
                getSuggestionsAdapter().changeCursor(null);
            }
        }
        return false;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        clearFocus();
        if (null != submitListener){
            submitListener.onQueryTextSubmit(query);
        }
        return false;
    }

    @Override
    public boolean onClose() {
        return false;
    }

    public interface OnQueryTextSubmitListener {
        void onQueryTextSubmit(String query);
    }
    public void setOnQueryTextSubmitListener(OnQueryTextSubmitListener listener) {
        this.submitListener = listener;
    }

    public void setSuggestionTextColor(int color) {
        this.suggestionTextColor = color;
    }

    public void setSearchAnalyticsEventName(String searchAnalyticsEventName) {
        return;
    }

    public final void initSearchView() {
        setOnQueryTextListener(this);
        setOnCloseListener(this);
        setFocusableInTouchMode(true);
        final String[] from = {"text"};
        final int[] to = { android.R.id.text1 };
        final SimpleCursorAdapter simpleCursorAdapter = new SimpleCursorAdapter(getContext(), android.R.layout.simple_dropdown_item_1line, null, from, to) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                TextView textView = (TextView) view;
                int color = GuruSuggestionSearchView.this.suggestionTextColor;
                if (0 != color) {
                    textView.setTextColor(color);
                }
                return textView;
            }
        };
        setSuggestionsAdapter(simpleCursorAdapter);

        SearchView.SearchAutoComplete searchAutoComplete = findViewById(R.id.search_src_text);
        // One typed character is enough to show the drop-down, instead of the default two.
        searchAutoComplete.setThreshold(1);

        setOnSuggestionListener(new OnSuggestionListener() {
            @Override
            public boolean onSuggestionSelect(int position) {
                // Returning true stops SearchView's default handling when a row is highlighted.
                return true;
            }

            @Override
            public boolean onSuggestionClick(int position) {
                // Sets and submits the tapped row's text; the default handling needs searchable
                // info this view does not have.
                final Cursor cursor = (Cursor) getSuggestionsAdapter().getItem(position);
                // Submitting with true runs onQueryTextSubmit, which clears focus and passes the
                // row text to the listener.
                setQuery(cursor.getString(cursor.getColumnIndexOrThrow("text")), true);
                return true;
            }
        });
    }



}
