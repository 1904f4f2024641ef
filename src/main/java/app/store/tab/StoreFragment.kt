/*
 * Hosts the store's tabbed pager. onViewCreated caches the views and wires the refresh link. The
 * products-finished callback then hides the empty state and loading dialog, installs a pager
 * adapter with three or four pages depending on billing readiness, sets each tab's icon and label,
 * and starts a purchase if the event carries a product. setStoreTab moves the pager to the page
 * for a store section, and RefreshClickListener shows the loading dialog held here.
 */
package app.store.tab

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.viewpager.widget.ViewPager
import app.autosubmit.ProgressDialog
import app.events.ProductHolder
import com.google.android.material.tabs.TabLayout
import com.welneria.app.MainActivity
import com.welneria.app.R
import com.welneria.app.fragments.rStore.StoreViewModel
import com.welneria.app.gsv2.data.deeplinks.StorePages
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class StoreFragment : HiltBaseStoreFragment(R.layout.fragment_store) {

    companion object {
        private const val INITIAL_TAB_INDEX = 0
    }

    /**
     * Set in onViewCreated; onStoreProductsFinish uses it to look up the views when none are
     * cached.
     */
    @Volatile
    var rootView: View? = null
    var viewPager: ViewPager? = null
    var tabLayout: TabLayout? = null
    var emptyStateView: View? = null
    var refreshView: TextView? = null

    /**
     * Created only when null and then reused; shown on refresh and dismissed when products finish.
     */
    @Volatile
    var loadingDialog: ProgressDialog? = null

    val viewModel: StoreViewModel by viewModels()

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onStoreProductsFinish(queryProductsFinishEvent: ProductHolder) {

        // The lookup runs only when all four are null; it returns without changes if there is no
        // root view or the host is not MainActivity.
        if (emptyStateView == null && loadingDialog == null
            && viewPager == null && tabLayout == null
        ) {
            // views not bound yet: look them up from the root view
            if (rootView == null || activity == null ||
                activity !is MainActivity
            ) {
                return
            }
            emptyStateView =
                rootView!!.findViewById(R.id.layoutEmptyState)
            if (loadingDialog == null) {
                loadingDialog = ProgressDialog(context)
            }
            viewPager =
                rootView!!.findViewById(R.id.vpStore)
            tabLayout = rootView!!.findViewById(R.id.tlStore)
        }

        emptyStateView!!.visibility = View.GONE
        loadingDialog!!.dismiss()
        loadingDialog!!.hide()

        viewPager!!.visibility = View.VISIBLE

        val mainActivity = activity as? MainActivity
        // Offers count as available only when the host is MainActivity and billing reports ready;
        // a null at any step gives false.
        val hasOffers = mainActivity?.billingViewModel?.isBillingReady == true

        // set pager adapter
        if (viewPager != null && activity != null) {
            // A new adapter on each call, so the page count follows hasOffers: 3 pages without
            // offers, 4 with.
            val storePagerAdapter = StorePagerAdapter(childFragmentManager, hasOffers)
            viewPager?.adapter = storePagerAdapter
        }

        // calculate tab pages data
        val storePages = mutableListOf<StorePages>()
        // This order must match StorePagerAdapter positions and setStoreTab indices, since tabs
        // are matched to pages by index.
        storePages.add(StorePages.SWAP)
        storePages.add(StorePages.FILL)
        storePages.add(StorePages.BOOST)
        if (hasOffers) {
            storePages.add(StorePages.GIFT)
        }


        // set tab layout data
        tabLayout?.apply {
            viewPager?.let {
                // setupWithViewPager rebuilds the tabs from the adapter, so it must run before
                // getTabAt below.
                setupWithViewPager(it)
                addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                    override fun onTabSelected(tab: TabLayout.Tab?) {
                        // Analytics are sent only while the fragment is not detached, and any
                        // exception from sending is swallowed so tab switching carries on.
                        try {
                            if (!isDetached) {
                                tab?.let {
                                    viewModel.sendAnalytics(it)
                                }
                            }
                        } catch (ignore: Exception) {}
                    }

                    override fun onTabReselected(tab: TabLayout.Tab?) {
                    }

                    override fun onTabUnselected(tab: TabLayout.Tab?) {
                    }
                })

                // init tab icon and text
                storePages.forEachIndexed { index, storePages ->
                    val tab = getTabAt(index)

                    // Example: with hasOffers false, indices 0–2 get the swap, flash and key
                    // icons, and GIFT is neither listed nor given a tab.
                    val data = when (storePages) {
                        StorePages.SWAP -> StoreTabData(R.drawable.icon_swap_selected, R.string.title_starter_pack_item_1)
                        StorePages.FILL -> StoreTabData(R.drawable.icon_flash_selected, R.string.title_starter_pack_item_2)
                        StorePages.BOOST -> StoreTabData(R.drawable.icon_key_selected, R.string.boost)
                        StorePages.GIFT -> StoreTabData(R.drawable.gift_icon, R.string.tab_gift)
                    }

                    // getTabAt gives null for an index with no tab; the icon and text are then
                    // skipped.
                    activity?.let { activity ->
                        tab?.let {
                            it.icon = ContextCompat.getDrawable(activity, data.icon)
                            it.text = activity.getString(data.text)
                        }
                    }
                }
            }
        }
        // The purchase starts only after the pager is rebuilt, and only when the event holds a
        // product and the host is MainActivity.
        queryProductsFinishEvent.product?.let { product ->
            (activity as? MainActivity)?.purchaseProduct(product)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // init class properties
        rootView = view
        viewPager = view.findViewById(R.id.vpStore)
        tabLayout = view.findViewById(R.id.tlStore)
        emptyStateView = view.findViewById(R.id.layoutEmptyState)
        refreshView = view.findViewById(R.id.tvRefresh)
        // An existing dialog is kept, so one created by onStoreProductsFinish or an earlier view
        // is reused.
        if (loadingDialog == null) {
            loadingDialog = ProgressDialog(context)
        }

        refreshView?.setOnClickListener(RefreshClickListener(this))
    }

    /**
     * Indices follow StorePagerAdapter's page order. With only three pages, GIFT's index 3 is
     * clamped by ViewPager to the last page, and a null pager leaves everything unchanged.
     */
    override fun setStoreTab(storeTabType: StorePages) {
        when (storeTabType) {
            StorePages.SWAP -> viewPager?.currentItem = INITIAL_TAB_INDEX
            StorePages.FILL -> viewPager?.currentItem = 1
            StorePages.BOOST -> viewPager?.currentItem = 2
            StorePages.GIFT -> viewPager?.currentItem = 3
        }
    }
}
