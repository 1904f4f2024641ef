/*
 * Callback contract for toggling an active flag and showing a text message.
 */
package app.data.source2

interface Listener {
    fun setActive(isActive: Boolean)
    fun showMessage(message: String)
}
