/*
 * Shows a paged intro dialog whose pages and current position come from the view model's state.
 * Each state update redraws the dot indicator and the current page's animation, title and button.
 * The two flags set by newInstance are handed to viewModel.init in onViewCreated. Left and right
 * swipes on the root, and taps on the button, move through the pages through the view model, while
 * a page with its own button background makes the tap close the dialog instead. A parent fragment
 * that implements BattlesFtueCallback is held from onAttach to onDetach and told when the view is
 * created and when the dialog is dismissed.
 */
package com.welneria.app.gsv2.ui.battles.ftue

import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.fragment.app.viewModels
import com.airbnb.lottie.LottieAnimationView
import com.welneria.app.R
import com.welneria.app.databinding.DialogBattlesFtueBinding
import app.onboarding.nav.SwipeTouchListener
import com.welneria.app.util.AppCompatUtils
import com.welneria.app.util.FragmentArgumentDelegate
import com.welneria.app.util.viewBinding.viewBindingFragment
import com.mazenrashed.dotsindicator.DotsIndicator
import dagger.hilt.android.AndroidEntryPoint

/**
 * Paged first-time experience for the Battles feature.
 *
 * The pages come from the view model, which is initialised with the
 * arguments passed via [newInstance]. Swipe left or tap the button to
 * advance, swipe right to go back.
 */
@AndroidEntryPoint
class BattlesFtueDialog :
    Hilt_BattlesFtueDialog<BattlesFtueViewModel>(R.layout.dialog_battles_ftue) {

    /**
     * Checks the four views in order, and missingId always holds the id being checked. If tvTitle
     * is absent, for example, the exception names tvTitle. The root view is cast to CardView.
     */
    private val binding by viewBindingFragment { view ->
        // Id of the first required view that could not be found
        var missingId = R.id.tvNext
        val tvNext = view.findViewById<AppCompatTextView>(R.id.tvNext)
        if (tvNext != null) {
            missingId = R.id.tvTitle
            val tvTitle = view.findViewById<AppCompatTextView>(R.id.tvTitle)
            if (tvTitle != null) {
                missingId = R.id.vAnimation
                val vAnimation = view.findViewById<LottieAnimationView>(R.id.vAnimation)
                if (vAnimation != null) {
                    missingId = R.id.vDots
                    val vDots = view.findViewById<DotsIndicator>(R.id.vDots)
                    if (vDots != null) {
                        return@viewBindingFragment DialogBattlesFtueBinding(
                            view as CardView,
                            tvNext,
                            tvTitle,
                            vAnimation,
                            vDots
                        )
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    private var isFreezeEnabled: Boolean? by FragmentArgumentDelegate()
    private var forceShow: Boolean? by FragmentArgumentDelegate()

    private var callback: BattlesFtueCallback? = null

    private var defaultNextBackground: Drawable? = null

    companion object {
        fun newInstance(isFreezeEnabled: Boolean, forceShow: Boolean) = BattlesFtueDialog().apply {
            this.isFreezeEnabled = isFreezeEnabled
            this.forceShow = forceShow
        }
    }

    override val viewModel: BattlesFtueViewModel by viewModels<BattlesFtueViewModelImpl>()

    private fun bindPage(page: BattlesFtuePage) {
        binding.vAnimation.setAnimation(page.animRes)
        binding.vAnimation.playAnimation()
        setTitle(page.titleRes)
        binding.tvNext.setText(page.buttonTextRes)
        // Null restores the layout's background and the advance listener.
        val bgRes = page.buttonBgRes
        // Read into a local because buttonBgRes is an open property and cannot be smart-cast to
        // non-null.
        if (bgRes != null) {
            binding.tvNext.setBackgroundResource(bgRes)
            // Pages with their own button background close the dialog on tap.
            binding.tvNext.setOnClickListener { dismiss() }
        } else {
            // Going back from a page with its own background, such as Freeze back to Turbo(),
            // restores both the original background and the advancing tap.
            binding.tvNext.background = defaultNextBackground
            binding.tvNext.setOnClickListener { viewModel.onSwipeToNext() }
        }
    }

    private fun setTitle(@StringRes title: Int) {
        // A null result from fromHtml hides the title instead of showing empty text.
        val titleSpanned = AppCompatUtils.fromHtml(getString(title))
        if (titleSpanned != null) {
            binding.tvTitle.visibility = View.VISIBLE
            binding.tvTitle.text = titleSpanned
        } else {
            binding.tvTitle.visibility = View.GONE
        }
    }

    /**
     * Dots are rebuilt from pagesCount on every state before the index is selected. This keeps the
     * count and the selection consistent if the page list changes.
     */
    internal fun updateState(state: BattlesFtueState) {
        binding.vDots.initDots(state.pagesCount)
        binding.vDots.setDotSelection(state.currentPageIndex)
        bindPage(state.currentPage)
    }

    override fun observeData() {
        super.observeData()
        viewModel.stateLiveData.observe { updateState(it) }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host is the parent fragment, not the activity.
        callback = parentFragment as? BattlesFtueCallback
    }

    override fun onDetach() {
        // Cleared so a dismiss after detaching does not call into the old parent.
        callback = null
        super.onDetach()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs after super.onDismiss, and only if a parent callback is attached.
        callback?.onFtueDismissed()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Captured first, while tvNext still has the layout's own background, so bindPage can
        // restore it later.
        defaultNextBackground = binding.tvNext.background
        super.onViewCreated(view, savedInstanceState)
        callback?.onFtueShown()

        // The view model is only initialised when both arguments are present.
        val freezeEnabled = isFreezeEnabled
        val forceShowValue = forceShow
        // If either flag is absent, init is skipped and the view model keeps whatever state it
        // already has.
        if (freezeEnabled != null && forceShowValue != null) {
            viewModel.init(freezeEnabled, forceShowValue)
        }
        binding.root.setOnTouchListener(object : SwipeTouchListener(requireContext()) {
            override fun onSwipeLeft() {
                viewModel.onSwipeToNext()
            }

            override fun onSwipeRight() {
                viewModel.onSwipeToPrev()
            }
        })
        // Default tap action. bindPage replaces it on each state, depending on the page's
        // buttonBgRes.
        binding.tvNext.setOnClickListener { viewModel.onSwipeToNext() }
    }

    override fun onDestroyView() {
        // Released with the view, because the drawable belongs to the old tvNext. It is captured
        // again in the next onViewCreated.
        defaultNextBackground = null
        super.onDestroyView()
    }
}
