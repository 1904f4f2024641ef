/*
 * Declares callbacks through which a host receives an app bar and an optional floating action
 * button, and is asked to handle that button.
 */
package app.profile.ui

import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.floatingactionbutton.FloatingActionButton

interface AppBarFabCallbacks {
    fun provideAppBar(appBar: AppBarLayout)

    fun provideFab(fab: FloatingActionButton?)

    fun handleFab(fab: FloatingActionButton?)
}
