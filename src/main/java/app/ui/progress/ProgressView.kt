/*
 * Lets callers switch a progress indicator on or off, optionally with a message.
 */
package app.ui.progress

interface ProgressView<T> {
    fun setProgress(enable: Boolean, message: String? = null)
}
