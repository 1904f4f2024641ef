/*
 * Shows one store tab as a three-column grid of products and starts a purchase when an item is
 * clicked. The page is written into the arguments by newInstance and read back in onCreate.
 * onCreateView then picks a header image and caption for that page. It also chains a billing
 * LiveData through a list observer, which passes lists of six or more items into a
 * MediatorLiveData. An adapter observer on that mediator replaces the grid adapter on each
 * emission. A click logs an analytics event and hands the product to the activity's billing view
 * model.
 */
package app.store.tab

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.MediatorLiveData
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics2.AnalyticsEvent
import com.welneria.app.MainActivity
import com.welneria.app.R
import com.welneria.app.fragments.rStore.StoreTabViewModel
import com.welneria.app.gsv2.data.deeplinks.StorePages
import com.welneria.domain.features.billing.models.Product
import com.welneria.domain.features.billing.models.local.PurchaseMode

class StoreTabFragment : HiltBaseFragment(), ProductsAdapter2.OnProductClickListener {

    /**
     * Read by the adapter observers and assigned in onCreateView, so reading it before the view is
     * created throws.
     */
    lateinit var storeItemsList: RecyclerView
    /**
     * Stays null when no arguments were set. Null, or any page other than SWAP and FILL, gets the
     * key layout in onCreateView.
     */
    var storePages: StorePages? = null

    private val viewModel: StoreTabViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // When arguments are present they must hold a StorePages under this key, because the
            // cast does not accept null.
            storePages = it.getSerializable(ARG_StoreTypeTab) as StorePages
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootView = inflater.inflate(R.layout.fragment_store_tab_fragment_new, container,  false)

        // The host must be MainActivity, otherwise this cast throws.
        val billingViewModel = (requireActivity() as MainActivity).billingViewModel

        storeItemsList = rootView.findViewById(R.id.rvStoreItems)
        // Three columns, vertical scrolling, not reversed.
        storeItemsList.layoutManager = GridLayoutManager(context, 3, GridLayoutManager.VERTICAL, false)

        when (storePages) {
            StorePages.SWAP -> {
                rootView.findViewById<ImageView>(R.id.ivHeaderBundle).setImageResource(R.drawable.swap_il)
                rootView.findViewById<TextView>(R.id.tvHeaderCaption).text = getString(R.string.swap_buy_title)
                // This mediator is local to the call. Its source stays active only while the
                // mediator has an active observer, which here is tied to the view lifecycle.
                val mediatorDrop = MediatorLiveData<MutableList<Any?>>()
                mediatorDrop.addSource(
                    billingViewModel.subscriptionProducts,
                    SwapListObserver(mediatorDrop)
                )
                mediatorDrop.observe(viewLifecycleOwner, SwapAdapterObserver(this))
            }
            StorePages.FILL -> {
                rootView.findViewById<ImageView>(R.id.ivHeaderBundle).setImageResource(R.drawable.autofill_il)
                rootView.findViewById<TextView>(R.id.tvHeaderCaption).text = getString(R.string.autofill_buy_title)
                val mediatorDrop = MediatorLiveData<MutableList<Any?>>()
                mediatorDrop.addSource(
                    billingViewModel.inAppProducts,
                    AutofillListObserver(mediatorDrop)
                )
                mediatorDrop.observe(viewLifecycleOwner, FillAdapterObserver(this))
            }
            else -> {
                // The key page, and any page not matched above, reads billingViewModel.products
                // and renders through BoostAdapterObserver, which tags the adapter as the BOOST
                // page.
                rootView.findViewById<ImageView>(R.id.ivHeaderBundle).setImageResource(R.drawable.key_il)
                rootView.findViewById<TextView>(R.id.tvHeaderCaption).text = getString(R.string.key_buy_title)
                val mediatorDrop = MediatorLiveData<MutableList<Any?>>()
                mediatorDrop.addSource(
                    billingViewModel.products,
                    KeyListObserver(mediatorDrop)
                )
                mediatorDrop.observe(viewLifecycleOwner, BoostAdapterObserver(this))
            }
        }



        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onProductClick(product: Product, type: StorePages) {
        // Log which package was selected, keyed by the store page's position
        val productId = product.id
        // This mapping depends on the declaration order of StorePages. For example, ordinal 1
        // yields fills_select_package. Ordinals above 2 skip tracking, but the purchase below
        // still runs.
        val uiAction = when (type.ordinal) {
            0 -> "swaps_select_package"
            1 -> "fills_select_package"
            2 -> "keys_select_package"
            else -> null
        }
        if (uiAction != null) {
            viewModel.mixpanelAnalytics.trackEvent(
                AnalyticsEvent.createStoreEvent(
                    uiAction,
                    viewModel.keyAmount,
                    viewModel.fillAmount,
                    viewModel.swapAmount,
                    packageId = productId
                )
            )
        }

        (requireActivity() as MainActivity)
            .billingViewModel
            .purchase(
                requireActivity(),
                product.id,
                PurchaseMode.OLD_STORE,
                product)
    }

    companion object {
        private val ARG_StoreTypeTab: String = "storeTypeTab"

        @JvmStatic
        fun newInstance(storeTab: StorePages): StoreTabFragment {
            // The page is stored as a Serializable so onCreate can restore it, including when the
            // system recreates the fragment from its arguments.
            val fragment = StoreTabFragment()
            val args = Bundle()
            args.putSerializable(ARG_StoreTypeTab, storeTab)
            fragment.arguments = args
            return fragment
        }
    }


}
