/*
 * Shows a dialog with no title bar and a transparent window to confirm a product purchase.
 * newInstance stores the product. onAttach takes the parent fragment as the listener.
 * onViewCreated shows the product image and title and wires both buttons. Each button tells the
 * listener, then closes the dialog. onDetach clears the listener, so the dialog holds no reference
 * to the parent once detached.
 */
package com.welneria.app.gsv2.ui.newStore.purchaseConfirm

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment
import com.welneria.app.R
import com.welneria.app.databinding.DialogConfirmPurchaseBinding
import com.welneria.app.gsv2.utilities.extensions.loadImage
import com.welneria.app.util.FragmentArgumentDelegate
import com.welneria.app.util.viewBinding.viewBindingFragment
import com.welneria.domain.features.billing.models.Product

class PurchaseConfirmDialogFragment : DialogFragment() {

    companion object {
        /**
         * Create the dialog through this so product is set; otherwise onViewCreated fills nothing
         * and leaves the buttons unwired.
         */
        fun newInstance(product: Product) = PurchaseConfirmDialogFragment().apply {
            this.product = product
        }
    }

    private val binding: DialogConfirmPurchaseBinding by viewBindingFragment()

    private var callback: PurchaseConfirmCallback? = null

    private var product: Product? by FragmentArgumentDelegate()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // as? yields null when there is no parent fragment or it does not implement the interface;
        // the buttons then only dismiss.
        callback = parentFragment as? PurchaseConfirmCallback
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        super.onCreateDialog(savedInstanceState).apply {
            // Must run before the dialog's content is set, which happens after onCreateDialog
            // returns.
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            // Replaces the default window background so only the layout's own drawing shows.
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.dialog_confirm_purchase, container, false)

    override fun onDetach() {
        super.onDetach()
        callback = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With a null product the whole body is skipped.
        product?.let { product ->
            product.android_asset_url?.let(binding.ivProductImage::loadImage)
                ?: binding.ivProductImage.setImageResource(R.drawable.ic_gift)
            binding.tvTitle.text = getString(R.string.confirm_purchase_title, product.description)
            binding.tvBack.setOnClickListener {
                // The listener runs first, then the dialog closes; with no listener the click only
                // closes it.
                callback?.onBackToStoreClicked()
                dismiss()
            }
            binding.bLetsPlay.setOnClickListener {
                callback?.onPlayClicked()
                dismiss()
            }
        }
    }
}
