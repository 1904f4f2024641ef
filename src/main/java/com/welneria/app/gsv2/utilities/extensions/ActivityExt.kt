package com.welneria.app.gsv2.utilities.extensions

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope

/**
 * Pops the top back stack entry once the activity is resumed, so it is never done after the
 * activity has saved its state. It is dropped if the activity is destroyed first.
 */
fun FragmentActivity.popBackStackOnResume() {
    lifecycleScope.launchWhenResumed { supportFragmentManager.popBackStack() }
}
