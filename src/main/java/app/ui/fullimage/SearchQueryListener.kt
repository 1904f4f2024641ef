/*
 * Forwards every change to the search text into an Rx subject.
 */
package app.ui.fullimage

import androidx.appcompat.widget.SearchView

internal class SearchQueryListener(val subject: io.reactivex.subjects.Subject<String>) : SearchView.OnQueryTextListener {
  override fun onQueryTextSubmit(query: String): Boolean {
    // Submissions are not forwarded, and returning false leaves the SearchView's own handling in
    // place.
    return false
  }

  override fun onQueryTextChange(newText: String): Boolean {
    subject.onNext(newText)
    return false
  }
}
