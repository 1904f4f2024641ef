/*
 * Shows a popup, which the user can't cancel, for one content card passed in through
 * FragmentArgumentDelegate. When the view is created, the popup attaches its observers, then asks
 * the view model to parse the card's description and fetch the card. The title and header image
 * are set straight from the state. The description observer fills the description text and appends
 * one list row per item. The deep-link observer opens a non-null url and then dismisses the popup,
 * while the close button dismisses it directly and the checkout button only calls the view model.
 */
package com.welneria.app.gsv2.ui.individualboard.dialogs.popups

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import com.welneria.app.R
import com.welneria.app.gsv2.data.deeplinks.HandleDeepLink
import com.welneria.app.gsv2.ui.individualboard.viewmodels.ContentCardState
import com.welneria.app.gsv2.ui.individualboard.viewmodels.LeaguesContentCardViewModel
import com.welneria.app.gsv2.ui.individualboard.viewmodels.LeaguesContentCardViewModelImpl
import com.welneria.app.gsv2.utilities.extensions.loadImage
import com.welneria.app.gsv2.utilities.extensions.setOrGone
import com.welneria.app.util.FragmentArgumentDelegate
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class LeaguesContentCardDialog : Hilt_LeaguesContentCardDialog() {

    /**
     * Read and written through FragmentArgumentDelegate; when it yields null, onViewCreated skips
     * the fetch, title and image but still wires the buttons.
     */
    private var contentCardState: ContentCardState? by FragmentArgumentDelegate()
    /**
     * Typed as the interface but created as LeaguesContentCardViewModelImpl, scoped to this dialog
     * fragment.
     */
    private val viewModel: LeaguesContentCardViewModel by viewModels<LeaguesContentCardViewModelImpl>()

    companion object {
        fun newInstance(
            card: ContentCardState
        ) = LeaguesContentCardDialog().also {
            // Set before the fragment is shown, so onViewCreated can read it.
            it.contentCardState = card
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Back press and outside touches no longer dismiss; only the close button or a deep-link
        // emission do.
        isCancelable = false
        val dialog = super.onCreateDialog(savedInstanceState)
        // Requested on the dialog before any content is added to it.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)

        // Transparent window so only the layout's own background is drawn.
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_leagues_content_card, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observers are attached first, then the card's parse and fetch requests start.
        observeData()

        contentCardState?.let { state ->
            viewModel.parseDescription(state.description)
            viewModel.fetchContentCard(requireContext(), state.id)

            requireView().findViewById<AppCompatTextView>(R.id.tvTitle).text = state.title

            requireView().findViewById<AppCompatImageView>(R.id.ivContentCard)
                .loadImage(state.imageUrl, R.drawable.placeholder_content_card_header)
        }

        requireView().findViewById<AppCompatImageView>(R.id.closeImageView).setOnClickListener {
            dismiss()
        }

        requireView().findViewById<AppCompatButton>(R.id.bCheckout).setOnClickListener {
            viewModel.checkout()
        }

        requireView().findViewById<ConstraintLayout>(R.id.clContentCard).let {
            // Child views, such as the header image, are clipped to the container's outline.
            it.clipToOutline = true
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun observeData() {
        viewModel.descriptionStateLiveData.observe(viewLifecycleOwner) { state ->
            requireView().findViewById<AppCompatTextView>(R.id.tvDescription).setOrGone(state.general)
            // Rows are appended to what the container already holds; nothing is removed first.
            setItems(state.items)
        }

        // Every emission dismisses the popup, including a null url, which skips the deep-link
        // handling.
        viewModel.deepLinkLiveData.observe(viewLifecycleOwner) { url ->
            url?.let {
                HandleDeepLink.handle(url)
            }

            dismiss()
        }
    }

    private fun setItems(items: List<String>) {
        val viewContainer = requireView().findViewById<LinearLayoutCompat>(R.id.llItemsContainer)
        items.forEach { item ->
            val view = LayoutInflater.from(requireContext()).inflate(R.layout.item_content_card_list, null) as TextView
            view.text = item
            viewContainer.addView(view)
        }
        // Asks the card container to measure again after the rows are added.
        requireView().findViewById<ConstraintLayout>(R.id.clContentCard).requestLayout()
    }
}
