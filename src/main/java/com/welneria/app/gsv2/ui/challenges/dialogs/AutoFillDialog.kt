/*
 * Shows a dialog that offers to fill one challenge or, when several are joined, all of them at
 * once, with a price badge on each button. The challenge id and the joined ids come from the
 * fragment arguments, and the dialog asks ChallengesRepository for the price of each set once it
 * is started. onViewCreated first resolves the Listener, then wires the info and close icons,
 * starts both price lookups and sets the button margins. A fill button that is clicked passes its
 * ids to the Listener and closes the dialog.
 */
package com.welneria.app.gsv2.ui.challenges.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import com.welneria.app.R
import com.welneria.app.gsv2.ui.challenges.repositories.ChallengesRepository
import com.welneria.app.gsv2.ui.common.dialogs.InfoBottomSheetProvider
import com.welneria.app.gsv2.ui.onboarding.views.FillButtonBadgeView
import com.welneria.app.util.GuruUtil
import dagger.hilt.android.AndroidEntryPoint
import app.result.Result
import javax.inject.Inject

/**
 * Hilt injects challengesRepository and infoBottomSheetProvider through this base class, so both
 * are usable by the time onViewCreated runs.
 */
@AndroidEntryPoint(DialogFragment::class)
class AutoFillDialog : Hilt_AutoFillDialog() {

    companion object {
        /**
         * Argument keys carry the class name as a prefix, so they don't clash with other entries
         * in the same Bundle.
         */
        private const val KEY_CHALLENGE_ID = "AutoFillDialog.Challenge_id"
        private const val KEY_JOINED_CHALLENGES_ID = "AutoFillDialog.Joined_challenges_id"

        /**
         * Must be used to create the dialog. The ids go into the arguments, which outlive
         * recreation, but the listener is only held in a field; a dialog the system makes again
         * takes its host fragment, the listener, instead.
         */
        fun getInstance(
            challengeId: Long,
            joinedChallengesId: LongArray,
            listener: Listener
        ): AutoFillDialog {
            return AutoFillDialog().apply {
                arguments = Bundle().apply {
                    putLong(KEY_CHALLENGE_ID, challengeId)
                    putLongArray(KEY_JOINED_CHALLENGES_ID, joinedChallengesId)
                }
                this.listener = listener
            }
        }
    }

    /**
     * Reads 0 when the dialog has no arguments or the key is absent, and that 0 is still sent to
     * the repository as a challenge id.
     */
    private val challengeId: Long
        get() = arguments?.getLong(KEY_CHALLENGE_ID, 0L) ?: 0L

    /**
     * Null when the array was never put into the arguments, and both callers then treat it as
     * having no fill-all option.
     */
    private val joinedChallengesId: LongArray?
        get() = arguments?.getLongArray(KEY_JOINED_CHALLENGES_ID)

    /**
     * Set by getInstance, or in onViewCreated from the host fragment of a recreated dialog.
     */
    private lateinit var listener: Listener

    @Inject
    lateinit var challengesRepository: ChallengesRepository

    @Inject
    lateinit var infoBottomSheetProvider: InfoBottomSheetProvider

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view: View = inflater.inflate(R.layout.dialog_autofill, container, false)
        return view
    }

    /**
     * Both buttons get 32dp on their outer side and 9dp on their inner side, leaving an 18dp gap
     * when two buttons are shown. A lone fill button gets 32dp on both sides. The params are
     * changed in place, before the first layout of the view.
     */
    private fun alignButtonMargins(hasFillAll: Boolean) {
        if (hasFillAll) {
            val fillButtonParams = requireView().findViewById<AppCompatButton>(R.id.fillButton)
                .layoutParams as ConstraintLayout.LayoutParams
            fillButtonParams.marginStart = GuruUtil.dpToPixel(requireContext(), 32)
            fillButtonParams.marginEnd = GuruUtil.dpToPixel(requireContext(), 9)
            val fillAllButtonParams = requireView().findViewById<AppCompatButton>(R.id.fillAllButton)
                .layoutParams as ConstraintLayout.LayoutParams
            fillAllButtonParams.marginStart = GuruUtil.dpToPixel(requireContext(), 9)
            fillAllButtonParams.marginEnd = GuruUtil.dpToPixel(requireContext(), 32)
        } else {
            val fillButtonParams = requireView().findViewById<AppCompatButton>(R.id.fillButton)
                .layoutParams as ConstraintLayout.LayoutParams
            fillButtonParams.marginStart = GuruUtil.dpToPixel(requireContext(), 32)
            fillButtonParams.marginEnd = GuruUtil.dpToPixel(requireContext(), 32)
        }
    }

    /**
     * Shows the fill-all group only for two or more joined ids. With zero ids, one id or a null
     * array, nothing here runs and the group keeps the visibility set in the layout.
     */
    private fun initFillAllOption() {
        val ids = joinedChallengesId?.toList()
        if (ids != null && ids.size > 1) {
            requireView().findViewById<Group>(R.id.fillAllGroup).visibility = View.VISIBLE
            // The lookup waits until the fragment reaches STARTED, so the badge and text fill in
            // after the dialog appears.
            lifecycleScope.launchWhenStarted {
                when (val result = challengesRepository.getFillPriceForChallenges(ids)) {
                    is Result.Success -> {
                        // result.value is a pair: first is the price shown on the badge and second
                        // is the count of free fills.
                        requireView().findViewById<FillButtonBadgeView>(R.id.fillAllButtonBadgeView)
                            .setFillAmount(result.value.first.toInt())
                        // The plural is chosen by and formatted with the id count, so three joined
                        // ids pick the plural form for 3.
                        requireView().findViewById<AppCompatTextView>(R.id.fillAllTextView).text =
                            resources.getQuantityString(
                                R.plurals.auto_fill_challenge_challenges_format,
                                ids.size,
                                ids.size
                            )
                        requireView().findViewById<AppCompatButton>(R.id.fillAllButton)
                            .setOnClickListener {
                                // Hands the whole joined list to the listener, then closes the
                                // dialog.
                                listener.onFillClicked(ids)
                                dismiss()
                            }

                        // For example, a second value of 2 shows the free-fill text formatted with
                        // 2, while 0 hides that text.
                        if (result.value.second.toInt() > 0) {
                            requireView().findViewById<AppCompatTextView>(R.id.fillAllFreeTextView).apply {
                                visibility = View.VISIBLE
                                text = getString(R.string.auto_fill_challenge_free_fill_format, result.value.second)
                            }
                        } else {
                            requireView().findViewById<AppCompatTextView>(R.id.fillAllFreeTextView).visibility =
                                View.GONE
                        }
                    }
                    is Result.Error -> {
                        // On error no click listener is set, and the button is disabled so it
                        // can't be pressed.
                        requireView().findViewById<FillButtonBadgeView>(R.id.fillAllButtonBadgeView).visibility =
                            View.GONE
                        requireView().findViewById<Button>(R.id.fillAllButton)
                            .apply {
                                isEnabled = false
                            }
                    }
                }
            }
        }
    }

    /**
     * Always runs, with a list holding only challengeId, so the single fill button is priced on
     * its own whatever the joined ids are.
     */
    private fun initFillOption() {
        val ids = listOf(challengeId)
        lifecycleScope.launchWhenStarted {
            when (val result = challengesRepository.getFillPriceForChallenges(ids)) {
                is Result.Success -> {
                    requireView().findViewById<FillButtonBadgeView>(R.id.fillButtonBadgeView)
                        .setFillAmount(result.value.first.toInt())
                    requireView().findViewById<AppCompatTextView>(R.id.fillTextView).text =
                        resources.getQuantityString(
                            R.plurals.auto_fill_challenge_challenges_format,
                            ids.size,
                            ids.size
                        )
                    requireView().findViewById<AppCompatButton>(R.id.fillButton)
                        .setOnClickListener {
                            listener.onFillClicked(ids)
                            dismiss()
                        }
                }
                is Result.Error -> {
                    // Same handling as the fill-all error case: the badge is hidden and the button
                    // is disabled.
                    requireView().findViewById<FillButtonBadgeView>(R.id.fillButtonBadgeView).visibility =
                        View.GONE
                    requireView().findViewById<Button>(R.id.fillButton)
                        .apply {
                            isEnabled = false
                        }
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must come before any click handler can fire, because both fill handlers call listener.
        // The cast throws if the parent fragment is null or does not implement Listener.
        if (!this::listener.isInitialized) listener = parentFragment as Listener

        requireView().findViewById<AppCompatImageView>(R.id.infoImageView)
            .setOnClickListener {
                infoBottomSheetProvider.showInfoBottomSheet(requireContext(), childFragmentManager, InfoBottomSheetProvider.InfoType.FILL)
            }

        requireView().findViewById<AppCompatImageView>(R.id.closeImageView)
            .setOnClickListener { dismiss() }

        // Both lookups are launched here, and each waits for STARTED on its own, so their results
        // may arrive in either order.
        initFillAllOption()
        initFillOption()
        val joinedIds = joinedChallengesId
        // Uses the same more-than-one test as initFillAllOption, so the margins match whether the
        // fill-all group is shown.
        alignButtonMargins(joinedIds != null && joinedIds.size > 1)
    }

    /**
     * Only defers to the superclass, and no state is cleared here.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Receives the ids chosen for filling: a single challenge id, or every joined id when fill-all
     * is pressed.
     */
    interface Listener {
        fun onFillClicked(joinedChallengesId: List<Long>)
    }
}
