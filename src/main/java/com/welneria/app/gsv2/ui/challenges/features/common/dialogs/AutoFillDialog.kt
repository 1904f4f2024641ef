/*
 * Shows a dialog offering to fill the current challenge and, when more than one challenge is
 * joined, to fill all of them at once. onViewCreated first resolves the listener, then wires the
 * info and close icons. It then starts one coroutine per option, and each asks the repository for
 * a price. On success a coroutine sets the badge amount and a click handler that hands the ids to
 * the Listener and dismisses the dialog. On failure it hides the badge and disables the button.
 */
package com.welneria.app.gsv2.ui.challenges.features.common.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import com.welneria.app.R
import com.welneria.app.gsv2.ui.challenges.domain.repositories.ChallengesRepository
import com.welneria.app.gsv2.ui.common.dialogs.InfoBottomSheetProvider
import com.welneria.app.util.GuruUtil
import app.result.Result
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.android.synthetic.main.dialog_autofill.view.*

@AndroidEntryPoint
class AutoFillDialog : Hilt_AutoFillDialog() {

    companion object {
        /**
         * These argument keys are read back by the getters at the end of the class, which default
         * to 0 for the id, true for the flag and null for the array.
         */
        private const val KEY_CHALLENGE_ID = "AutoFillDialog.Challenge_id"
        private const val K_SHOW_BTM_TXT = "AutoFillDialog.Btm_txt.visibility"
        private const val KEY_JOINED_CHALLENGES_ID = "AutoFillDialog.Joined_challenges_id"
        /**
         * The ids and the bottom-text flag go into the arguments. The listener is only kept in a
         * field; a dialog the system makes again takes its host fragment, the listener, instead.
         */
        fun getInstance(challengeId: Long, joinedChallengesId: LongArray? = null, showBtmTxt: Boolean, listener: Listener): AutoFillDialog {
            val dialog = AutoFillDialog()
            val bundle = Bundle()
            bundle.putLong(KEY_CHALLENGE_ID, challengeId)
            bundle.putBoolean(K_SHOW_BTM_TXT, showBtmTxt)
            // A null array is stored as null, so joinedChallengesId reads back null and the
            // fill-all option stays hidden.
            bundle.putLongArray(KEY_JOINED_CHALLENGES_ID, joinedChallengesId)
            dialog.arguments = bundle
            dialog.listener = listener
            return dialog
        }
    }

    @Inject
    lateinit var challengesRepository: ChallengesRepository

    @Inject
    lateinit var infoBottomSheetProvider: InfoBottomSheetProvider

    // This is set either by getInstance or in onViewCreated. The click handlers read it, and
    // reading it before either has run throws UninitializedPropertyAccessException.
    private lateinit var listener: Listener

    // The "fill all" option is only offered when more than one challenge is joined.
    private fun initFillAllOption() {
        val challengesId = joinedChallengesId?.asList()
        // With a null array or a single id, such as [7], the method returns before showing the
        // group or fetching a price.
        if (challengesId == null || challengesId.size <= 1) return
        requireView().fillAllGroup.visibility = View.VISIBLE
        // The block waits until the lifecycle is at least STARTED, so the price request does not
        // run while the dialog is stopped.
        this.lifecycleScope.launchWhenStarted {
            val result = challengesRepository.getFillPriceForChallenges(challengesId)
            when (result) {
                is Result.Success -> {
                    // The first value of the result is shown as the fill amount. The second value
                    // is the free-fill count checked below.
                    requireView().fillAllButtonBadgeView.setFillAmount(result.data.first.toInt())
                    // The id count is both the plural quantity and the format argument, so three
                    // ids pick the "other" form with 3.
                    requireView().fillAllTextView.text = resources.getQuantityString(
                        R.plurals.auto_fill_challenge_challenges_format,
                        challengesId.size,
                        challengesId.size
                    )
                    requireView().fillAllButton.apply {
                        setOnClickListener {
                            // The whole joined list goes to the listener in one call.
                            listener.onFillClicked(challengesId)
                            this@AutoFillDialog.dismiss()
                        }
                    }
                    // A free-fill count of 2, for example, is formatted into the text. A count of
                    // 0 or less hides the view.
                    if (result.data.second.toInt() > 0) {
                        requireView().fillAllFreeTextView.apply {
                            visibility = View.VISIBLE
                            text = getString(R.string.auto_fill_challenge_free_fill_format, result.data.second)
                        }
                    } else {
                        requireView().fillAllFreeTextView.visibility = View.GONE
                    }
                }
                is Result.Failure -> {
                    // On a failed price request the option stays visible, but it cannot be
                    // clicked.
                    requireView().fillAllButtonBadgeView.visibility = View.GONE
                    requireView().fillAllButton.isEnabled = false
                }
            }
        }
    }

    private fun initFillOption() {
        // The single id is wrapped in a one-element list, so both options use the same repository
        // call and the same listener signature.
        val challengesId = listOf(challengeId)
        this.lifecycleScope.launchWhenStarted {
            when (val result = challengesRepository.getFillPriceForChallenges(challengesId)) {
                is Result.Success -> {
                    requireView().fillButtonBadgeView.setFillAmount(result.data.first.toInt())
                    // When the flag is false, fillTextView keeps whatever text the layout gives
                    // it.
                    if (btmTxtVisibility) {
                        requireView().fillTextView.text = resources.getQuantityString(
                            R.plurals.auto_fill_challenge_challenges_format,
                            challengesId.size,
                            challengesId.size
                        )
                    }
                    requireView().fillButton.apply {
                        setOnClickListener {
                            listener.onFillClicked(challengesId)
                            this@AutoFillDialog.dismiss()
                        }
                    }
                }
                is Result.Failure -> {
                    requireView().fillButtonBadgeView.visibility = View.GONE
                    requireView().fillButton.isEnabled = false
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_autofill, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The field is only unset when the dialog was created without getInstance. In that case
        // the parent fragment must implement Listener, and the cast fails if there is no parent or
        // it does not implement it.
        if (!this::listener.isInitialized) listener = parentFragment as Listener
        requireView().infoImageView.setOnClickListener {
            infoBottomSheetProvider.showInfoBottomSheet(
                requireContext(),
                childFragmentManager,
                InfoBottomSheetProvider.InfoType.FILL
            )
        }
        requireView().closeImageView.setOnClickListener { this@AutoFillDialog.dismiss() }
        // The listener is resolved above, before these calls install click handlers that use it.
        initFillAllOption()
        initFillOption()
        // This uses the same more-than-one test as initFillAllOption, so the margins match the
        // buttons actually shown.
        alignButtonMargins((joinedChallengesId != null && joinedChallengesId!!.size > 1))
    }

    // With both buttons shown they share the row; otherwise the single button gets even margins.
    private fun alignButtonMargins(isFillAllAvailable: Boolean) {
        if (isFillAllAvailable) {
            (requireView().fillButton.layoutParams as ConstraintLayout.LayoutParams).apply {
                // With both buttons shown, the outer margins are 32dp and the two inner 9dp
                // margins leave an 18dp gap between the buttons.
                marginStart = GuruUtil.dpToPixel(requireContext(), 32)
                marginEnd = GuruUtil.dpToPixel(requireContext(), 9)
            }
            (requireView().fillAllButton.layoutParams as ConstraintLayout.LayoutParams).apply {
                marginStart = GuruUtil.dpToPixel(requireContext(), 9)
                marginEnd = GuruUtil.dpToPixel(requireContext(), 32)
            }
        } else {
            (requireView().fillButton.layoutParams as ConstraintLayout.LayoutParams).apply {
                marginStart = GuruUtil.dpToPixel(requireContext(), 32)
                marginEnd = GuruUtil.dpToPixel(requireContext(), 32)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    // Each getter reads the arguments on every access. With no arguments, the id is 0 and the flag
    // is true.
    private val challengeId: Long get() = arguments?.getLong(KEY_CHALLENGE_ID, 0) ?: 0
    private val btmTxtVisibility: Boolean get() = arguments?.getBoolean(K_SHOW_BTM_TXT, true) ?: true
    private val joinedChallengesId: LongArray? get() = arguments?.getLongArray(KEY_JOINED_CHALLENGES_ID)

    // The host receives either the single challenge id or every joined id, depending on which
    // button was pressed.
    interface Listener {
        fun onFillClicked(challengesId: List<Long>)
    }
}
