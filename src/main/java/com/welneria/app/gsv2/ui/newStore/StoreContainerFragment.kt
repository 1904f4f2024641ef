/*
 * Shows either the new or the legacy store screen as the single child in flContainer, picked by
 * the state its view model publishes, and forwards header and store callbacks to that child.
 * onViewCreated starts observing the state, and each emitted state replaces the child. The
 * show_back_header argument set by newInstance shows a back header in setupHeader. When the
 * argument is explicitly false, the default header depends on the children.
 */
package com.welneria.app.gsv2.ui.newStore

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import app.di.HeaderCallbacks
import app.events.ProductHolder
import app.store.tab.StoreFragment
import com.welneria.app.R
import com.welneria.app.gsv2.data.deeplinks.StorePages
import com.welneria.app.gsv2.ui.base.BaseStoreFragment
import com.welneria.app.gsv2.utilities.extensions.doOnCreate
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class StoreContainerFragment : Hilt_StoreContainerFragment(R.layout.fragment_store_container),
    HeaderCallbacks {

    private val viewModel: StoreContainerViewModel by viewModels()

    companion object {
        const val SHOW_BACK_HEADER_KEY = "show_back_header"
        @JvmStatic
        fun newInstance() = newInstance(false)
        @JvmStatic
        fun newInstance(showBackHeader: Boolean): StoreContainerFragment {
            StoreContainerFragment()
            return StoreContainerFragment().also {
                it.arguments = bundleOf(
                    SHOW_BACK_HEADER_KEY to showBackHeader
                )
            }
        }
    }

    // Once created, runs the action on every child fragment that is a T; other children are skipped.
    private inline fun <reified T> delegateToChildren(crossinline action: T.() -> Unit) {
        doOnCreate {
            childFragmentManager.fragments.forEach { fragment ->
                val target = fragment as? T
                target?.action()
            }
        }
    }

    private fun observerStoreContainerState() {
        viewModel.storeContainerState.observe(viewLifecycleOwner){ state ->
            updateStoreFragment(state)
        }
    }

    private fun updateStoreFragment(state: StoreContainerState){
        // The when is exhaustive over the sealed state, so a new state subclass needs its own
        // branch here.
        val fragment = when(state) {
            StoreContainerState.NewStore -> NewStoreFragment.newInstance()
            StoreContainerState.LegacyStore -> StoreFragment()
        }
        // replace removes whatever child is already in the container, so an emission equal to the
        // last one still rebuilds the child.
        childFragmentManager.beginTransaction().replace(R.id.flContainer, fragment).commit()
    }

    override fun needToShowHeaderByDefault(): Boolean {
        // Reading childFragmentManager before the fragment is attached throws, so an unattached
        // fragment answers false first.
        if (isAdded) {
            // Example: with the argument false and one child answering true, the result is true.
            // With no arguments, null == false gives false, so the header stays off.
            return arguments?.getBoolean(SHOW_BACK_HEADER_KEY) == false && childFragmentManager.fragments.isNotEmpty() &&
                    childFragmentManager.fragments.any {
                        (it as? HeaderCallbacks)?.needToShowHeaderByDefault() == true
                    }
        } else return false
    }

    override fun onHeaderShown() {
        delegateToChildren<HeaderCallbacks> {
            onHeaderShown()
        }
    }

    override fun onStoreProductsFinish(queryProductsFinishEvent: ProductHolder) {
        delegateToChildren<BaseStoreFragment> {
            onStoreProductsFinish(queryProductsFinishEvent)
        }
    }

    override fun setStoreTab(storeTabType: StorePages) {
        delegateToChildren<BaseStoreFragment> {
            setStoreTab(storeTabType)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // LiveData redelivers its latest state to a new view lifecycle, so a recreated view gets
        // its child again.
        observerStoreContainerState()
        setupHeader(view)
    }

    fun setupHeader(view: View){
        // The header is made visible only when the argument is true. Otherwise it keeps the
        // visibility set in the layout.
        if (arguments?.getBoolean(SHOW_BACK_HEADER_KEY) == true){
            val container = view.findViewById<View>(R.id.headerContainer)
            container.isVisible = true
            view.findViewById<View>(R.id.ivBackPress).setOnClickListener { activity?.onBackPressed() }
        }
    }
}
