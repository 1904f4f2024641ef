/*
 * Minimal view contract: a presenter can switch its progress indicator on or off.
 */
package app.injection

interface MvpView {
    fun showProgress(show: Boolean)
}
