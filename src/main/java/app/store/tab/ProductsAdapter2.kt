/*
 * Shows store products as rows in a RecyclerView. Each bound row takes the product at its position
 * and the drawable id at the same index of the images array, fills in the text fields, and sets a
 * ProductPurchaseClickListener built from this adapter and that product as the click handler. The
 * row count is fixed at six, whatever the size of products, so products must hold at least six
 * entries or binding throws.
 */
package app.store.tab

import android.content.res.TypedArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.welneria.app.R
import com.welneria.app.gsv2.data.deeplinks.StorePages
import com.welneria.domain.features.billing.models.Product

class ProductsAdapter2(val listener: OnProductClickListener,
                       val type: StorePages,
                       val products: List<Product>,
                       val images: TypedArray) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Looks up the row's child views once per inflated item, so binding only assigns values.
     */
    inner class ProductViewHolder internal constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val bundleImage: ImageView = itemView.findViewById(R.id.ivBundle)
        var mostPopularImage: ImageView = itemView.findViewById(R.id.ivMostPopular)
        val detailsText: TextView = itemView.findViewById(R.id.tvBundleDetails)
        var descriptionText: TextView = itemView.findViewById(R.id.tvBundleDescription)
        val priceText: TextView = itemView.findViewById(R.id.tvBundlePrice)
    }

    interface OnProductClickListener {
        fun onProductClick(product: Product, storePages: StorePages)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        with (holder as ProductViewHolder) {
            val product = products[position]
            // -1 is returned when the array entry at this position holds no resource, and that id
            // is then passed on to setImageResource.
            val resId = images.getResourceId(position, -1)
            // Only the fifth row (position 4) shows the most-popular badge.
            if (position == 4) {
                holder.mostPopularImage.setVisibility(View.VISIBLE)
            } else {
                holder.mostPopularImage.setVisibility(View.GONE)
            }
            // Decoding a large drawable can run out of memory; the error is swallowed so the row
            // still gets its details, description and price.
            try {
                holder.bundleImage.setImageResource(resId)
            } catch (ignore: OutOfMemoryError) {}
            holder.detailsText.text = product.details
            holder.descriptionText.text = product.description
            holder.priceText.text = product.price
            holder.itemView.setOnClickListener(ProductPurchaseClickListener(this@ProductsAdapter2,product))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // attachToRoot is false because RecyclerView attaches the row to the parent itself.
        return ProductViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.adapter_store_tab_item, parent, false))
    }

    override fun getItemCount(): Int {
        return 6
    }
}
