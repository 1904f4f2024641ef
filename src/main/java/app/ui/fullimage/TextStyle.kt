package app.ui.fullimage

import android.graphics.Color
import android.graphics.Typeface
import android.util.TypedValue
import android.view.View
import android.widget.TextView

/**
 * This applies text styling (font, size, color, style) to the provided TextView-like view.
 */
fun applyTextStyle(
  textView: View,
  textSize: Float?,
  fontFamily: String?,
  style: Int?,
  colorHex: String?,
  text: String?
) {
  // textView must be a TextView or null. A null view leaves everything unchanged.
  val view = textView as TextView?
  if (view != null) {
    textSize?.let {
      // Size is in sp and is applied only when given.
      view.setTextSize(TypedValue.COMPLEX_UNIT_SP, it)
    }
    view.typeface = Typeface.create(fontFamily, style ?: Typeface.NORMAL)
    // colorHex is given without the leading '#', as in "FF0000".
    colorHex?.let { view.setTextColor(Color.parseColor("#$it")) }
    view.setText(text)
  }
}
