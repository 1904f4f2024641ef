/*
 * Shows the congratulations layout and passes any tap on its root view to the listener given to
 * newInstance.
 */
package com.welneria.app.gsv2.ui.challenges.features.firstJoin.congrats

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.welneria.app.R
import com.welneria.app.databinding.FragmentCongratsBinding
import com.welneria.app.util.viewBinding.viewBindingFragment

class CongratsFragment : Fragment(R.layout.fragment_congrats) {

    private val binding by viewBindingFragment(FragmentCongratsBinding::bind)

    private var listener: Listener? = null

    companion object {

        fun newInstance(listener: Listener) =
            CongratsFragment().apply { this.listener = listener }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.root.setOnClickListener {
            // When no listener was set, for example when the fragment was created without
            // newInstance, taps do nothing.
            listener?.onContentClick()
        }
    }

    interface Listener {

        fun onContentClick()
    }
}
