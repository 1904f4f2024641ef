/*
 * Sends the whole current text of a field to a subject after each change.
 */
package app.ui.fullimage

import android.text.Editable
import android.text.TextWatcher

internal class TextChangeWatcher
constructor(val subject: io.reactivex.subjects.PublishSubject<String>)
  : TextWatcher {

  override fun onTextChanged(
    charSequence: CharSequence,
    start: Int,
    before: Int,
    count: Int
  ) {
    // Each edit emits the full text, not just the changed part.
    subject.onNext(charSequence.toString())
  }

  override fun beforeTextChanged(
    s: CharSequence,
    start: Int,
    count: Int,
    after: Int
  ) = Unit

  override fun afterTextChanged(s: Editable) = Unit
}
