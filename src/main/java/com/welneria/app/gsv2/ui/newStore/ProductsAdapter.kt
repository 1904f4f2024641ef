/*
 * Shows products in a RecyclerView, one row per product inflated from the item_store_product
 * layout. The adapter owns a mutable product list that updateAllNotify replaces as a whole.
 * storePage must be set before rows bind, since binding is skipped while it is null. Each view
 * holder fills in the image, title, price and label, and passes pay-button taps, with the product
 * and page, to the optional listener.
 */
package com.welneria.app.gsv2.ui.newStore

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.welneria.app.R
import com.welneria.app.databinding.ItemStoreProductBinding
import com.welneria.app.gsv2.data.deeplinks.StorePages
import com.welneria.app.gsv2.ui.newStore.custom.buckets.ProductsBucketListener
import com.welneria.app.gsv2.utilities.extensions.loadImage
import com.welneria.app.util.viewBinding.LazyViewBindingProperty
import com.welneria.domain.features.billing.models.Product

class ProductsAdapter(
    private val products: MutableList<Product> = mutableListOf(),
    private val listener: ProductsBucketListener?,
) : RecyclerView.Adapter<ProductsAdapter.ProductViewHolder>() {

    /**
     * Page handed to the listener on each tap; while it is null, onBindViewHolder leaves a
     * recycled row showing whatever it last held.
     */
    var storePage: StorePages? = null

    /**
     * Returns the backing list itself rather than a copy, so it reflects later updateAllNotify
     * calls.
     */
    val items: List<Product>
        get() = products

    /**
     * Clears and refills the list, then redraws every row, since no per-item change is worked out.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun updateAllNotify(items: List<Product>) {
        this.products.clear()
        this.products.addAll(items)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return products.size
    }

    override fun onBindViewHolder(holder: ProductViewHolder, position: Int) {
        storePage?.let { holder.bind(products[position], it) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductViewHolder {
        return ProductViewHolder.newInstance(parent, listener)
    }

    class ProductViewHolder(view: View, private val listener: ProductsBucketListener?) :
        RecyclerView.ViewHolder(view) {
        private val binding by LazyViewBindingProperty { viewHolder: RecyclerView.ViewHolder ->
            ItemStoreProductBinding.bind(viewHolder.itemView)
        }

        companion object {

            fun newInstance(
                parent: ViewGroup,
                listener: ProductsBucketListener?
            ): ProductViewHolder {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_store_product, parent, false)
                return ProductViewHolder(view, listener)
            }
        }

        fun bind(product: Product, page: StorePages) = with(binding) {
            ivProductImage.loadImage(product.android_asset_url)
            tvTitle.text = product.description
            bPay.text = product.price
            // The lambda captures this product and page, so a rebound row reports its newest
            // values.
            bPay.setOnClickListener { listener?.onProductClick(product, page) }
            if (!product.isBestOffer && !product.isPopular) {
                ivLabel.visibility = View.GONE
            } else {
                ivLabel.visibility = View.VISIBLE
            }
            // When a product is both best offer and popular, the best-offer icon is shown.
            if (product.isBestOffer) {
                ivLabel.setImageResource(
                    com.welneria.app.R.drawable.ic_best_offer
                )
            } else if (product.isPopular) {
                ivLabel.setImageResource(
                    com.welneria.app.R.drawable.ic_popular
                )
            }
        }
    }
}
