/*
 * Shows a store screen with a tab bar above a bucket view of products. Store state from this
 * screen's view model is handed to the bucket view. Tapping a tab scrolls the bucket view.
 * Scrolling the bucket view selects the matching tab without firing the tab listener, so the two
 * never drive each other in a loop. Tapping a product starts a purchase through the
 * activity-scoped billing view model. That view model's confirmation updates can then lead to a
 * confirm dialog. Tab positions and pages are mapped by the two top-level functions: 0 is FILL, 1
 * is SWAP and 2 is BOOST.
 */
package com.welneria.app.gsv2.ui.newStore

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.google.android.material.tabs.TabLayout
import app.di.HeaderCallbacks
import com.welneria.app.R
import com.welneria.app.databinding.FragmentNewStoreBinding
import com.welneria.app.gsv2.data.deeplinks.ChallengesPages
import com.welneria.app.gsv2.data.deeplinks.StorePages
import com.welneria.app.gsv2.ui.newStore.custom.buckets.BucketScrollListener
import com.welneria.app.gsv2.ui.newStore.custom.buckets.ProductsBucketListener
import com.welneria.app.gsv2.ui.newStore.purchaseConfirm.PurchaseConfirmCallback
import com.welneria.app.gsv2.ui.newStore.purchaseConfirm.PurchaseConfirmDialogFragment
import com.welneria.app.gsv2.utilities.extensions.selectTabWithoutTrigger
import com.welneria.app.mvp.billing.BillingViewModelImpl
import com.welneria.app.util.viewBinding.viewBindingFragment
import app.events.ProductHolder
import app.billing.BillingViewModel
import com.welneria.domain.features.billing.models.Product
import com.welneria.domain.features.billing.models.local.PurchaseConfirmUpdate
import com.welneria.domain.features.billing.models.local.PurchaseMode
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class NewStoreFragment : Hilt_NewStoreFragment(R.layout.fragment_new_store), HeaderCallbacks,
    PurchaseConfirmCallback {

    private val viewModel: NewStoreViewModel by viewModels<NewStoreViewModelImpl>()
    /**
     * Scoped to the activity, so every fragment in the same activity shares this billing instance
     * and its purchase updates.
     */
    private val billingViewModel: BillingViewModel by activityViewModels<BillingViewModelImpl>()
    private val binding by viewBindingFragment(FragmentNewStoreBinding::bind)

    override fun needToShowHeaderByDefault(): Boolean {
        return true
    }

    companion object {
        @JvmStatic
        fun newInstance() = NewStoreFragment()
    }

    /**
     * A null state is ignored. After a state with a non-null tabScrollTo has been handed to the
     * bucket view, resetScroll is called on the view model.
     */
    private fun addProducts(state: StoreState?) {
        state?.let {
            binding.bvStore.setState(it)
            if (it.tabScrollTo != null) {
                viewModel.resetScroll()
            }
        }
    }

    private fun observeData() {
        // Both observers are tied to viewLifecycleOwner, so they stop when the view is destroyed
        // and are added again by the next onViewCreated.
        viewModel.getStoreStateLiveData().observe(viewLifecycleOwner) { addProducts(it) }
        billingViewModel.purchaseConfirmUpdate.observe(viewLifecycleOwner) {
            // Confirmation updates for any other purchase mode are left to other screens.
            if (it.purchaseMode == PurchaseMode.NEW_STORE) {
                showPurchaseConfirmDialog(it)
            }
        }
    }

    private fun scrollToPosition(page: StorePages) {
        binding.bvStore.smoothScrollTo(page)
    }

    private fun setupTabs() {
        val listener = object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab?.let {
                    viewModel.sendAnalytics(it)
                }
                // A null tab gives a null position, which createTabFromIndex maps to FILL. A null
                // tab therefore still scrolls to FILL, while sending no analytics.
                when (createTabFromIndex(tab?.position)) {
                    StorePages.SWAP -> {
                        scrollToPosition(StorePages.SWAP)
                    }
                    StorePages.FILL -> {
                        scrollToPosition(StorePages.FILL)
                    }
                    StorePages.BOOST -> {
                        scrollToPosition(StorePages.BOOST)
                    }
                    else -> {
                    }
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }
        }
        // The listener is kept in a variable so the scroll listener below can pass the same object
        // to selectTabWithoutTrigger.
        binding.tabLayout.addOnTabSelectedListener(listener)
        // Keeps the selected tab in sync with the scrolled bucket without scrolling again
        binding.bvStore.setScrollListener(object : BucketScrollListener {
            override fun onScroll(page: StorePages) {
                when (page) {
                    StorePages.SWAP -> {
                        // These indices must stay in step with createTabFromIndex and
                        // getIndexFromTab: SWAP 1, FILL 0, BOOST 2.
                        binding.tabLayout.selectTabWithoutTrigger(1, listener)
                    }
                    StorePages.FILL -> {
                        binding.tabLayout.selectTabWithoutTrigger(0, listener)
                    }
                    StorePages.BOOST -> {
                        binding.tabLayout.selectTabWithoutTrigger(2, listener)
                    }
                    else -> {
                    }
                }
            }
        })

        binding.bvStore.setListener(object : ProductsBucketListener {
            override fun onProductClick(product: Product, page: StorePages) {
                // requireActivity throws if the fragment is not attached when the click arrives.
                viewModel.purchase(requireActivity(), billingViewModel, product, page)
            }
        })
    }

    private fun showPurchaseConfirmDialog(update: PurchaseConfirmUpdate) {
        // Acts only when success is exactly the string "success" and a product is present; any
        // other update is dropped. In that case home is opened first, then connect is called on
        // billing, and then the dialog is shown on childFragmentManager.
        if (update.success == "success") {
            update.product?.let { item ->
                val mainView = getMainView()
                mainView?.openHome()
                billingViewModel.connect()
                PurchaseConfirmDialogFragment.newInstance(item).show(childFragmentManager, null)
            }

        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        observeData()
        setupTabs()
    }

    /**
     * Does not scroll the view directly; the page request goes through the view model.
     */
    override fun setStoreTab(storeTabType: StorePages) {
        viewModel.scrollTo(storeTabType)
    }

    override fun onBackToStoreClicked() {
        getMainView()?.showSplash()
    }

    override fun onHeaderShown() {
        getMainView()?.getHeaderView()?.apply {
            setMenuIconVisibility(false)
            setLevelVisibility(true)
            setStoreProductsVisibility(true)
            enableNotificationImage(true)
            enableAvatarImage(true)
        }
    }

    override fun onPlayClicked() {
        getMainView()?.openChallengesPage(ChallengesPages.JOINED)
    }

    /**
     * Products are fetched again every time. A purchase is forwarded to the main view only when
     * the event carries a product id.
     */
    override fun onStoreProductsFinish(queryProductsFinishEvent: ProductHolder) {
        viewModel.fetchProducts(billingViewModel)
        val productId = queryProductsFinishEvent.product
        if (productId != null) {
            getMainView()?.purchaseProduct(productId)
        }
    }
}

/**
 * Example: index 1 gives SWAP. A null index, or any index outside 0 to 2 such as 5, falls back to
 * FILL.
 */
fun createTabFromIndex(index: Int?) : StorePages {
   return when(index) {
        0 -> {
            StorePages.FILL
        }
        1 -> {
            StorePages.SWAP
        }
        2 -> {
            StorePages.BOOST
        }
       else -> {
           StorePages.FILL
       }
    }
}

/**
 * Inverse of createTabFromIndex for the three tab pages. Any other page gives 0, the FILL tab,
 * which matches that function's fallback.
 */
fun getIndexFromTab(storePage: StorePages) : Int {
    return when(storePage) {
        StorePages.SWAP -> {
            1
        }
        StorePages.FILL -> {
            0
        }
        StorePages.BOOST -> {
            2
        }
        else -> {
            0
        }
    }
}
