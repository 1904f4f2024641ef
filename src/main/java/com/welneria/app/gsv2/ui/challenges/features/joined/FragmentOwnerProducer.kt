package com.welneria.app.gsv2.ui.challenges.features.joined

import androidx.fragment.app.Fragment

/**
 * FragmentOwnerProducer
 *
 * Owner producer of the `viewModels` delegate: the fragment itself.
 */
class FragmentOwnerProducer(
    private val fragment: Fragment
) : () -> Fragment {

    /**
     * Returns the same fragment every time, so the fragment's own store is used.
     */
    override fun invoke(): Fragment = fragment
}
