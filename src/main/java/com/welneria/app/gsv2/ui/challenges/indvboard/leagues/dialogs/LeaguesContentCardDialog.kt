/*
 * Shows a content card as a non-cancelable Hilt dialog. newInstance sets contentCardState through
 * FragmentArgumentDelegate. onViewCreated registers the LiveData observers, asks the view model to
 * parse the description and fetch the card by id, and fills the title and image. The description
 * state sets the text and adds list rows. The checkout button calls viewModel.checkout, and every
 * deep-link emission is handled and then dismisses the dialog.
 */
package com.welneria.app.gsv2.ui.challenges.indvboard.leagues.dialogs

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
import com.welneria.app.gsv2.ui.challenges.indvboard.leagues.viewmodels.ContentCardState
import com.welneria.app.gsv2.ui.challenges.indvboard.leagues.viewmodels.LeaguesContentCardViewModel
import com.welneria.app.gsv2.ui.challenges.indvboard.leagues.viewmodels.LeaguesContentCardViewModelImpl
import com.welneria.app.gsv2.utilities.extensions.loadImage
import com.welneria.app.gsv2.utilities.extensions.setOrGone
import com.welneria.app.util.FragmentArgumentDelegate
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class LeaguesContentCardDialog : Hilt_LeaguesContentCardDialog() {

    /**
     * Scoped to this fragment, so the instance lives across configuration changes of the dialog.
     */
    private val viewModel: LeaguesContentCardViewModel by viewModels<LeaguesContentCardViewModelImpl>()

    companion object {
        fun newInstance(card: ContentCardState): LeaguesContentCardDialog {
            val dialog = LeaguesContentCardDialog()
            dialog.contentCardState = card
            return dialog
        }
    }

    /**
     * Nullable: when it is null, onViewCreated skips the parse, the fetch, the title and the
     * image, and only the close and checkout buttons are wired.
     */
    private var contentCardState by FragmentArgumentDelegate<ContentCardState?>()

    private fun observeData() {
        // Uses viewLifecycleOwner so the observers stop when the dialog's view is destroyed.
        viewModel.descriptionStateLiveData.observe(viewLifecycleOwner) {
            requireView().findViewById<AppCompatTextView>(R.id.tvDescription).setOrGone(it.general)
            setItems(it.items)
        }
        viewModel.deepLinkLiveData.observe(viewLifecycleOwner) {
            // A null link is skipped, but dismiss still runs on every emission.
            it?.let(HandleDeepLink::handle)
            dismiss()
        }
    }

    /**
     * Adds one TextView row per string to llItemsContainer. An empty list adds no rows but still
     * requests layout.
     */
    private fun setItems(items: List<String>) {
        items.forEach { item ->
            val itemView = LayoutInflater.from(requireContext()).inflate(R.layout.item_content_card_list, null) as TextView
            val container = requireView().findViewById<LinearLayoutCompat>(R.id.llItemsContainer)
            itemView.text = item
            container.addView(itemView)
        }
        // Forces the card to be measured again after the rows are added.
        requireView().findViewById<ConstraintLayout>(R.id.clContentCard).requestLayout()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Back presses and outside touches do nothing, so only the close button or a deep-link
        // emission dismisses the dialog.
        isCancelable = false
        val dialog = super.onCreateDialog(savedInstanceState)
        // Must be requested before the dialog's content is set, which is why it runs here on the
        // newly created dialog.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Makes the window itself transparent so only the layout's own card background shows.
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_leagues_content_card, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeData()

        contentCardState?.let { contentCard ->
            viewModel.parseDescription(contentCard.description)
            viewModel.fetchContentCard(requireContext(), contentCard.id)

            requireView().findViewById<AppCompatTextView>(R.id.tvTitle).text = contentCard.title
            requireView().findViewById<AppCompatImageView>(R.id.ivContentCard)
                .loadImage(contentCard.imageUrl, R.drawable.placeholder_content_card_header)

        }

        requireView().findViewById<AppCompatImageView>(R.id.closeImageView).setOnClickListener { dismiss() }
        requireView().findViewById<AppCompatButton>(R.id.bCheckout).setOnClickListener { viewModel.checkout() }
        // Clips child views, such as the header image, to the card background's outline.
        requireView().findViewById<ConstraintLayout>(R.id.clContentCard).setClipToOutline(true)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


}
