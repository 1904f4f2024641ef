package com.welneria.app.gsv2.utilities

/** View helpers callable without a view at hand. */
object Views {

    /** Shows the text on the current activity; see String.toSnackBar. */
    fun showSnackBarFromAnywhere(message: String) = message.toSnackBar()
}
