/*
 * Lets an implementer decide whether the header shows by default, and be told when it is shown.
 */
package app.di

interface HeaderCallbacks {
    fun needToShowHeaderByDefault(): Boolean
    fun onHeaderShown()
}
