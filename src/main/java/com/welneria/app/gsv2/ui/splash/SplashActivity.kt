/*
 * Runs the app's launch screen: a progress-bar animation brackets the view model's loading work,
 * and then the view model's splash state decides whether the user goes to the main screen, the
 * onboarding carousel, the guest or login buttons, or one of the auth dialogs. The onboarding
 * carousel uses one Lottie drawable on onBoardingAnimation, and OnBoardingPageNavigation tracks
 * the current page. Each page change plays a frame range of that drawable while title, content and
 * button animator sets fade the old text out and the new page in. While a move is playing, a touch
 * skips to its final state; once it settles, taps and swipes move between pages. The animator sets
 * and isPageAnimSkipped are shared between the move, skip and bind steps. Button clicks are
 * written through insertLogsUseCase before they act.
 */
package com.welneria.app.gsv2.ui.splash

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.annotation.SuppressLint
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.Layout
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.AlignmentSpan
import android.view.View
import android.widget.TextView

import androidx.activity.viewModels
import androidx.core.content.ContextCompat

import com.airbnb.lottie.LottieCompositionFactory
import com.airbnb.lottie.LottieDrawable
import com.welneria.app.MainActivity
import com.welneria.app.R
import com.welneria.app.gsv2.ui.auth.forgotpassword.ForgotPasswordDialog
import com.welneria.app.gsv2.ui.auth.login.LoginDialog
import com.welneria.app.gsv2.ui.auth.resetpassword.ResetPasswordDialog
import com.welneria.app.gsv2.ui.auth.signup.SignUpDialog
import com.welneria.app.gsv2.ui.backdoor.BackdoorActivity
import com.welneria.app.gsv2.ui.challenges.domain.models.PromptNotification
import com.welneria.app.gsv2.ui.challenges.features.common.views.prompt.LoginPromptView
import com.welneria.app.gsv2.ui.challenges.views.prompt.PromptView
import com.welneria.app.gsv2.ui.challenges.views.prompt.PromptViewProvider
import com.welneria.app.gsv2.ui.common.views.helpers.VerticalImageSpan
import com.welneria.app.gsv2.ui.onboarding.domain.models.OnBoardingPage
import com.welneria.app.gsv2.ui.onboarding.domain.models.OnBoardingPageItemAnimation
import com.welneria.app.gsv2.ui.onboarding.domain.models.OnBoardingPageItemLottieAnimation
import com.welneria.app.gsv2.ui.onboarding.domain.models.OnBoardingPageNavigation
import com.welneria.app.gsv2.utilities.extensions.onClickWithDebounce
import com.welneria.app.managers.DataManager
import com.welneria.app.util.AppCompatUtils
import com.welneria.app.util.GuruUtil
import com.welneria.app.util.UiUtils

import app.analytics.SkipOnboardingEvent
import app.logs.model.SystemExecutionLog
import app.logs.model.UserClickLog
import app.logs.usecases.InsertLogsUseCase
import app.onboarding.nav.SwipeTouchListener
import app.ui.fullimage.DebugLog

import dagger.hilt.android.AndroidEntryPoint

import com.appboy.AppboyLifecycleCallbackListener

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_splash.*

@AndroidEntryPoint
class SplashActivity : Hilt_SplashActivity() {

    // Created as SplashViewModelImpl but used only through the SplashViewModel type, so this class
    // depends on that type alone.
    private val viewModel: SplashViewModel by viewModels<SplashViewModelImpl>()

    @Inject
    lateinit var promptViewProvider: PromptViewProvider

    @Inject
    lateinit var insertLogsUseCase: InsertLogsUseCase

    // Assigned in showOnBoarding before startOnBoarding runs, so page binding and the end of the
    // intro fade always find it set.
    private lateinit var loginPrompt: PromptView
    // Set when the user touches during a page move and cleared when the next move starts; a Lottie
    // title that finishes loading after a skip is then not applied.
    private var isPageAnimSkipped = false
    // The four sets of the move now playing are kept here so the touch-to-skip handler can end
    // them; a null set, such as skipButtonSet on a page without skipId, is skipped by the safe
    // calls.
    private var titleSet: AnimatorSet? = null
    private var contentSet: AnimatorSet? = null
    private var buttonSet: AnimatorSet? = null
    private var skipButtonSet: AnimatorSet? = null
    // Null until the state reports onboarding loaded with success, so every navigation call goes
    // through safe calls and does nothing before then.
    private var onBoardingPageNavigation: OnBoardingPageNavigation? = null

    companion object {
        /**
         * Target of the loading bar. The duration is 20 ms per missing point: from progress 0 the
         * fill takes 2000 ms, and from 40 it takes 1200 ms.
         */
        private const val SPLASH_LOADING_FULL_PROGRESS = 100
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Launched again from the launcher while a task already exists
        if (!isTaskRoot && intent.hasCategory(Intent.CATEGORY_LAUNCHER) && intent.action != null && intent.action.equals(
                Intent.ACTION_MAIN, ignoreCase = false
            )
        ) {
            // Returns before observers, click handlers and the loading animation are set up, so
            // this extra instance starts no loading of its own.
            finish()
            return
        }

        // Observers go in first so that every state the view model emits during loading reaches
        // the when in observeData.
        observeData()

        DataManager.getInstance()
        onBoardingAnimation.setCropOffset(0f, 0f)

        // Both buttons stop taking clicks so a second tap cannot start another flow while the
        // guest path runs; failedToInitObAllowRetry turns them back on if onboarding setup fails.
        bGuest.setOnClickListener {
            insertLogsUseCase(UserClickLog("btn: ${getString(R.string.splash_get_started_button)}"))
            viewModel.continueAsAGuest(this)
            it.isClickable = false
            bLogin.isClickable = false
        }

        // Unlike the guest button, this one leaves both buttons clickable, so the user can come
        // back from the login dialog and pick again.
        bLogin.onClickWithDebounce {
            insertLogsUseCase(UserClickLog("btn: ${getString(R.string.splash_login_label)}"))
            viewModel.sendLoaderAnalytics("existing_user_log_in")
            showLoginDialog()
        }

        // View model loading starts when the bar animation begins and ends when the bar reaches
        // full progress, so its end is always at least the animation's length after its start.
        animateSplashLoading(startSplashLoading = {
            viewModel.startLoading()
        }, stopSplashLoading = {
            viewModel.endLoading()
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // Applies only on Android 10 (API 29) and higher; registration happens once the
                // bar has filled.
                registerActivityLifecycleCallbacks(AppboyLifecycleCallbackListener())
            }
        })

        // A deep link in the launch intent is handed to the view model; links in later intents to
        // this same instance arrive through onNewIntent.
        intent.data?.let {
            viewModel.handleDeepLink(it)
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        intent?.data?.let {
            viewModel.handleDeepLink(it)
        }
    }

    private fun animateSplashLoading(
        startSplashLoading: () -> Unit = {},
        stopSplashLoading: () -> Unit = {}
    ) {
        // Starts from the bar's present value rather than zero, so a partly filled bar only
        // animates the rest.
        val initialI = progressBar.progress
        val animator = ObjectAnimator.ofInt(progressBar, "progress", initialI, SPLASH_LOADING_FULL_PROGRESS)
        animator.duration = ((100 - initialI) * 20).toLong()
        // Two separate listeners: the first only forwards the start and the second only forwards
        // the end. Cancel and repeat do nothing, so a cancelled animation still reaches
        // stopSplashLoading through onAnimationEnd.
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationEnd(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }

            override fun onAnimationStart(animation: Animator) {
                startSplashLoading()
            }

            override fun onAnimationCancel(animation: Animator) {
            }
        })
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                stopSplashLoading()
            }

            override fun onAnimationCancel(animation: Animator) {
            }
        })
        animator.start()
    }

    private fun observeData() {
        // The states are handled one by one. ShowMain leaves the screen, ShowOnBoarding starts the
        // carousel or reopens the buttons, and ShowContinueOptions swaps the loading bar for the
        // buttons. The other three open auth dialogs.
        viewModel.splashStateLD.observe { splashStateViewState ->
            when (splashStateViewState) {
                is SplashState.ShowMain -> {
                    navigateToMain()
                }

                is SplashState.ShowOnBoarding -> {
                    // Navigation is built only from a successful section. On failure the buttons
                    // become clickable again, so the user can retry through the guest or login
                    // button.
                    if (splashStateViewState.withSuccess) {
                        onBoardingPageNavigation = OnBoardingPageNavigation(this, splashStateViewState.section)
                        showOnBoarding()
                    } else {
                        failedToInitObAllowRetry()
                    }
                }

                is SplashState.ShowContinueOptions -> {
                    clProgressContainer.visibility = View.GONE
                    llButtonsContainer.visibility = View.VISIBLE
                }

                is SplashState.ShowLogin -> {
                    // When this state arrives, the login dialog opens with closing turned off,
                    // whereas the login button opens it closable.
                    showLoginDialog(allowClosing = false)
                }

                is SplashState.ShowResetPassword -> {
                    showResetPasswordDialog(splashStateViewState.token)
                }

                is SplashState.ShowForgotPassword -> {
                    // The dialog opens in the expired-link mode only when the state carries
                    // RESET_LINK_EXPIRED; every other mode opens plain forgot-password.
                    showForgotPasswordDialog(
                        splashStateViewState.state == ForgotPasswordDialog.UIMode.RESET_LINK_EXPIRED
                    )
                }
            }
        }
    }

    // Undoes the click lock set by the guest button so the user can retry after onboarding could
    // not be set up.
    private fun failedToInitObAllowRetry() {
        bGuest.isClickable = true
        bLogin.isClickable = true
    }

    // Runs from the start callback of the title's fade-in animator, so the text swaps once the old
    // title has faded out. With a Lottie title animation, the title is set later, when the
    // composition finishes loading. Without one, the title is set at once from HTML. Content, next
    // label, main button and skip button are always set here.
    private fun bindOnBoardingPage(onBoardingPage: OnBoardingPage, titleAnim: OnBoardingPageItemLottieAnimation?) {
        if (titleAnim != null) {
            // When the move was already skipped, the Lottie title is not loaded; the title keeps
            // its earlier text, except that the skip handler sets a static title for MOVE_UP.
            if (!isPageAnimSkipped) {
                // The load finishes later. Its listener drops the result when the user has skipped
                // since, or when the navigation has moved to another page, so a late load cannot
                // overwrite a newer title.
                LottieCompositionFactory.fromRawRes(this, titleAnim.rawId).addListener { composition ->
                    if (isPageAnimSkipped || onBoardingPageNavigation?.current() != onBoardingPage) return@addListener
                    val string = getString(onBoardingPage.title)
                    // The title string must contain the placeholder; if it does not, indexOf gives
                    // -1, and setSpan does not accept a negative start.
                    val placeIndx = string.indexOf(titleAnim.placeholder)
                    val drawable = LottieDrawable().apply {
                        this.mutate()
                        // The size scales with the text scale factor so the animation keeps its
                        // size relative to the text. For example, a 48 px width at scale 1.3 gives
                        // 62.4, which is cut to 62 px.
                        this.setBounds(
                            0,
                            0,
                            (resources.getDimensionPixelOffset(titleAnim.animWidth).toFloat() * UiUtils.getTextScaleFactor(
                                this@SplashActivity
                            )).toInt(),
                            (resources.getDimensionPixelOffset(titleAnim.animHeight).toFloat() * UiUtils.getTextScaleFactor(
                                this@SplashActivity
                            )).toInt()
                        )
                        this.setComposition(composition)
                        // Each frame of the animation invalidates the title view, and that redraw
                        // is what shows the moving drawable inside the span.
                        this.addAnimatorUpdateListener { onBoardingTitleTextView.invalidate() }
                        this.playAnimation()
                    }

                    val textWithImages = SpannableStringBuilder(string).apply {
                        // The image span replaces exactly the placeholder characters.
                        // INCLUSIVE_EXCLUSIVE lets text inserted at its start join the span.
                        this.setSpan(
                            VerticalImageSpan(drawable),
                            placeIndx,
                            placeIndx + titleAnim.placeholder.length,
                            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                        )
                        // Centre alignment covers the text from index 0 through the end of the
                        // placeholder, which makes that paragraph centred.
                        this.setSpan(
                            AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER),
                            0,
                            placeIndx + titleAnim.placeholder.length,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                    onBoardingTitleTextView.setText(textWithImages, TextView.BufferType.SPANNABLE)
                }
            }
        } else {
            onBoardingTitleTextView.setText(AppCompatUtils.fromHtml(getString(onBoardingPage.title)))
        }

        onBoardingTitleTextView.visibility = View.VISIBLE
        // Content, its text and the next label follow the page's nullable fields; a page with no
        // content shows an empty, gone content view.
        onBoardingContentTextView.visibility = if (onBoardingPage.content != null) View.VISIBLE else View.GONE
        tvNext.visibility = if (onBoardingPage.showNext) View.VISIBLE else View.GONE
        onBoardingContentTextView.text = onBoardingPage.content?.let { getString(it) } ?: ""

        onBoardingButton.apply {
            // A page without button text hides the button, but the click listener below is still
            // attached.
            onBoardingPage.buttonText?.let {
                visibility = View.VISIBLE
                text = it
            } ?: run {
                visibility = View.GONE
            }

            setOnClickListener {
                insertLogsUseCase(UserClickLog("btn: $text"))
                // Disabling the main button and the page's skip button stops a second tap from
                // passing the page twice while the view model works. The view model is told only
                // when the navigation has a section.
                it.isEnabled = false
                onBoardingPage.skipId?.let {
                    this@SplashActivity.findViewById<View>(it).isEnabled = false
                }
                onBoardingPageNavigation?.section?.let { section ->
                    viewModel.onBoardingPassed(this@SplashActivity, onBoardingPage, section)
                }
                // The second progress bar and the hidden login prompt keep the page waiting on the
                // view model's next state.
                progressBar2.visibility = View.VISIBLE
                loginPrompt.hide()
            }
        }

        onBoardingPage.skipId?.let {
            // The skip view is looked up by the page's id and may be missing, in which case no
            // skip handler is set.
            findViewById<View>(it)?.let { skipButton ->
                skipButton.visibility = View.VISIBLE
                skipButton.setOnClickListener { button ->
                    insertLogsUseCase(UserClickLog("btn: ${getString(R.string.splash_skip_button)}"))
                    // Both buttons are disabled before the skip analytics, the Braze event and the
                    // view model's skip call, so only one of skip or continue can go through.
                    button.isEnabled = false
                    onBoardingButton.isEnabled = false
                    viewModel.sendOnBoardingAnalytics(onBoardingPage.onBoardingPageAnalytics.uiName, "button_skip_tour")
                    viewModel.sendBrazeEvent(SkipOnboardingEvent)
                    viewModel.skipOnBoarding(this)
                }
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun disableOnBoardingMovement(frame: Int, page: OnBoardingPage) {
        // The touch listener is active while a page move plays. Any touch marks the move skipped,
        // stops the Lottie drawable at the given frame and ends every running set. It then sets up
        // swipe navigation and returns true so the touch is consumed.
        onBoardingAnimation.setOnTouchListener { _, _ ->
            isPageAnimSkipped = true
            (onBoardingAnimation.drawable as LottieDrawable).apply {
                cancelAnimation()
                setFrame(frame)
            }
            // end() jumps each set to its final values. The title set's fade-in start callback
            // therefore runs bindOnBoardingPage while isPageAnimSkipped is true, so the page binds
            // without loading its Lottie title.
            skipButtonSet?.end()
            buttonSet?.end()
            contentSet?.end()
            titleSet?.end()
            // For MOVE_UP, a static title replaces the animated one that the skipped binding did
            // not load.
            if (page == OnBoardingPage.MOVE_UP)
                onBoardingTitleTextView.setText(AppCompatUtils.fromHtml(getString(R.string.splash_move_up_title_static)))
            enableOnBoardingMovement()
            true
        }
    }

    private fun enableOnBoardingMovement() {
        // Installed when the drawable's segment ends or after a skip; until then touches skip the
        // move instead of moving pages. A tap and a left swipe move forward; a right swipe moves
        // back.
        onBoardingAnimation.setOnTouchListener(object : SwipeTouchListener(this@SplashActivity) {
            override fun onClick() {
                DebugLog.logMessage("override fun onClick()")
                showNextOnBoardingPage(analyticsUiAction = "tap")
            }

            override fun onSwipeLeft() {
                showNextOnBoardingPage(analyticsUiAction = "swipe_advance")
            }

            override fun onSwipeRight() {
                showPreviousOnBoardingPage(analyticsUiAction = "swipe_back")
            }
        })
    }

    // The analytics action describes how the user left the current page, so it is sent before
    // moving. The first call, from startOnBoarding, passes no action and sends nothing.
    private fun showNextOnBoardingPage(analyticsUiAction: String? = null) {
        val currentOnBoardingPage = onBoardingPageNavigation?.current()
        if (analyticsUiAction != null && currentOnBoardingPage != null) {
            viewModel.sendOnBoardingAnalytics(currentOnBoardingPage.onBoardingPageAnalytics.uiName, analyticsUiAction)
        }
        // next() returning null, at the last page, leaves everything as it is. The skip frame is
        // the forward segment's endFrame, the frame where the move rests.
        onBoardingPageNavigation?.next()?.let { newOnBoardingPage ->
            disableOnBoardingMovement(newOnBoardingPage.nextAnimation.endFrame, newOnBoardingPage)
            (onBoardingAnimation.drawable as LottieDrawable).apply {
                // Only this page's frame range of the shared composition plays, at the page's own
                // speed.
                setMinAndMaxFrame(newOnBoardingPage.nextAnimation.startFrame, newOnBoardingPage.nextAnimation.endFrame)
                speed = newOnBoardingPage.nextAnimation.speed
                playAnimation()
            }
            // Cleared after the skip listener is set, so a touch during this move is counted as a
            // new skip.
            isPageAnimSkipped = false

            playMovingAnimation(
                page = newOnBoardingPage,
                titleAnim = newOnBoardingPage.nextAnimation.lottieTitleAnimation,
                titleContentAnimation = newOnBoardingPage.nextAnimation.titleContentAnimation,
                buttonAnimation = newOnBoardingPage.nextAnimation.buttonAnimation
            )

            // The dots follow the index of the page just shown.
            onBoardingPageNavigation?.indexOf(newOnBoardingPage)?.let {
                onBoardingDotsIndicator.setDotSelection(it)
            }
        }
    }

    // Analytics for the back swipe are sent even on the first page, where previous() gives null
    // and nothing else happens. When going back, the skip frame is the backward segment's
    // startFrame.
    private fun showPreviousOnBoardingPage(analyticsUiAction: String) {
        val currentOnBoardingPage = onBoardingPageNavigation?.current()
        if (currentOnBoardingPage != null) {
            viewModel.sendOnBoardingAnalytics(currentOnBoardingPage.onBoardingPageAnalytics.uiName, analyticsUiAction)
        }
        onBoardingPageNavigation?.previous()?.let { newOnBoardingPage ->
            disableOnBoardingMovement(newOnBoardingPage.previousAnimation.startFrame, newOnBoardingPage)
            (onBoardingAnimation.drawable as LottieDrawable).apply {
                setMinAndMaxFrame(newOnBoardingPage.previousAnimation.startFrame, newOnBoardingPage.previousAnimation.endFrame)
                speed = newOnBoardingPage.previousAnimation.speed
                playAnimation()
            }
            isPageAnimSkipped = false

            playMovingAnimation(
                page = newOnBoardingPage,
                titleAnim = newOnBoardingPage.previousAnimation.lottieTitleAnimation,
                titleContentAnimation = newOnBoardingPage.previousAnimation.titleContentAnimation,
                buttonAnimation = newOnBoardingPage.previousAnimation.buttonAnimation
            )

            onBoardingPageNavigation?.indexOf(newOnBoardingPage)?.let {
                onBoardingDotsIndicator.setDotSelection(it)
            }
        }
    }

    private fun getLoginPromptView(): PromptView {
        // The prompt is built for the LOGIN notification; its login click logs analytics and opens
        // the same closable login dialog as the login button.
        val promptView = promptViewProvider.getPromptView(
            this,
            PromptNotification.LOGIN,
            object : LoginPromptView.Listener {
                override fun onLoginClick() {
                    DebugLog.logMessage("override fun onLoginClick()")
                    viewModel.sendOnBoardingAnalytics("join_challenge", "sign_in")
                    showLoginDialog()
                }
            })
        // The prompt starts hidden at 8 dp elevation. With autoClose off it stays up until hide()
        // is called, which happens from the page button.
        promptView.apply {
            elevation = GuruUtil.dpToPixel(this@SplashActivity, 8).toFloat()
            background = ContextCompat.getDrawable(this@SplashActivity, R.drawable.background_prompt)
            visibility = View.GONE
            showStartOffset = 0
            autoClose = false
        }
        // Adding the view to splashContainer is what places it on screen. Each call builds and
        // adds a new prompt.
        splashContainer.addView(promptView)
        return promptView
    }

    private fun showOnBoarding() {
        // The composition loads synchronously from the raw resource before the drawable is built,
        // so every page plays a range of this one composition.
        val composition = LottieCompositionFactory.fromRawResSync(this, R.raw.initial_on_boarding).value
        val drawable = LottieDrawable().apply {
            this.setComposition(composition)
        }
        onBoardingAnimation.setImageDrawable(drawable)
        // The listener turns on swipe navigation each time the drawable finishes a segment.
        drawable.addAnimatorListener(onBoardingAnimatorListener)
        // The prompt is created before startOnBoarding so that the end of the intro fade and page
        // button clicks can use loginPrompt.
        loginPrompt = getLoginPromptView()
        insertLogsUseCase(SystemExecutionLog("intro screens count of: ${onBoardingPageNavigation?.pagesSize()}"))
        // The dots are created once with the page count; a null navigation leaves them uncreated.
        onBoardingPageNavigation?.pagesSize()?.let {
            onBoardingDotsIndicator.initDots(it)
        }
        startOnBoarding()
    }

    private val onBoardingAnimatorListener = object : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {
        }

        override fun onAnimationEnd(animation: Animator) {
            enableOnBoardingMovement()
        }

        override fun onAnimationCancel(animation: Animator) {
        }

        override fun onAnimationRepeat(animation: Animator) {
        }
    }

    private fun startOnBoarding() {
        // A 2000 ms fade from 10% to full opacity. Its start callback makes the animation and its
        // background visible, and its end callback shows the first page, the dots and the login
        // prompt.
        ObjectAnimator.ofFloat(onBoardingAnimation, View.ALPHA, 0.1f, 1f).apply {
            duration = 2000
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animator: Animator) {
                    onBoardingAnimationBackground.visibility = View.VISIBLE
                    onBoardingAnimation.visibility = View.VISIBLE
                }

                override fun onAnimationEnd(animator: Animator) {

                }

                override fun onAnimationCancel(animator: Animator) {
                }

                override fun onAnimationRepeat(animator: Animator) {
                }
            })
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animator: Animator) {

                }

                override fun onAnimationEnd(animator: Animator) {
                    showNextOnBoardingPage()
                    onBoardingDotsIndicator.visibility = View.VISIBLE
                    loginPrompt.show()
                }

                override fun onAnimationCancel(animator: Animator) {
                }

                override fun onAnimationRepeat(animator: Animator) {
                }
            })
            start()
        }
    }

    // Builds the title, content and button sets for one move and plays them together, while
    // keeping each in a field for the skip handler.
    private fun playMovingAnimation(
        page: OnBoardingPage,
        titleAnim: OnBoardingPageItemLottieAnimation?,
        titleContentAnimation: OnBoardingPageItemAnimation,
        buttonAnimation: OnBoardingPageItemAnimation?
    ) {
        titleSet = getTitleAnimatorSet(page, titleAnim, titleContentAnimation)
        contentSet = getContentAnimatorSet(titleContentAnimation)
        buttonSet = getButtonAnimatorSet(onBoardingButton, buttonAnimation)
        skipButtonSet = page.skipId?.let { id ->
            getButtonAnimatorSet(findViewById(id), buttonAnimation)
        }
        AnimatorSet().apply {
            // buttonSet is built only when the page has a button animation. The main and skip
            // buttons animate only when it has one and a skipId; otherwise only the title and
            // content move.
            if (buttonSet != null && skipButtonSet != null) {
                playTogether(titleSet, contentSet, buttonSet, skipButtonSet)
            } else {
                playTogether(titleSet, contentSet)
            }
        }.start()
    }

    // Fade-out then fade-in of the title; bindOnBoardingPage runs at the start of the fade-in,
    // once the old title has finished moving out.
    private fun getTitleAnimatorSet(
        page: OnBoardingPage,
        animation: OnBoardingPageItemLottieAnimation?,
        titleContentAnimation: OnBoardingPageItemAnimation
    ) =
        AnimatorSet().apply {
            val animatorOut = getOutObjectAnimator(onBoardingTitleTextView, titleContentAnimation)
            val animatorIn = getInObjectAnimator(onBoardingTitleTextView, titleContentAnimation) {
                bindOnBoardingPage(page, animation)
            }
            playSequentially(animatorOut, animatorIn)
        }

    // Uses the same timing as the title set, which gets titleContentAnimation, so content and
    // title move in step. The content text itself is set by the title set's bind.
    private fun getContentAnimatorSet(buttonAnimation: OnBoardingPageItemAnimation) =
        AnimatorSet().apply {
            val animatorOut = getOutObjectAnimator(onBoardingContentTextView, buttonAnimation)
            val animatorIn = getInObjectAnimator(onBoardingContentTextView, buttonAnimation)
            playSequentially(animatorOut, animatorIn)
        }

    // A null animation gives a null set, which is how playMovingAnimation knows a button should
    // not animate. Buttons only fade; they do not move.
    private fun getButtonAnimatorSet(view: View, animation: OnBoardingPageItemAnimation?) =
        animation?.let {
            AnimatorSet().apply {
                val animatorOut = ObjectAnimator.ofFloat(view, View.ALPHA, 1f, 0f).apply {
                    duration = animation.outDuration
                }
                val animatorIn = ObjectAnimator.ofFloat(view, View.ALPHA, 0f, 1f).apply {
                    startDelay = animation.inDelay
                    duration = animation.inDuration
                }
                playSequentially(animatorOut, animatorIn)
            }
        }

    // Fades the view out while moving it to -200 from its present translation. On end it adds 400:
    // a view that went from 0 to -200 jumps to 200, and the in-animator then slides it back up to
    // 0.
    private fun getOutObjectAnimator(
        view: View,
        buttonAnimation: OnBoardingPageItemAnimation,
        onAnimationStart: () -> Unit = {}
    ): ObjectAnimator =
        ObjectAnimator.ofPropertyValuesHolder(
            view,
            PropertyValuesHolder.ofFloat(View.ALPHA, 1f, 0f),
            PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, -200f)
        ).apply {
            duration = buttonAnimation.outDuration
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    // The start callback runs when this animator begins; with the default empty
                    // lambda it does nothing.
                    onAnimationStart()
                }

                override fun onAnimationEnd(animation: Animator) {
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }
            })
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                    view.translationY = view.translationY + 400f
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }
            })
        }

    // Fades in and animates translation to 0. Having only the end value given, the start is read
    // when the animator begins, which is after the out-animator's 400 shift.
    private fun getInObjectAnimator(
        view: View,
        buttonAnimation: OnBoardingPageItemAnimation,
        onAnimationStart: () -> Unit = {}
    ) =
        ObjectAnimator.ofPropertyValuesHolder(
            view,
            PropertyValuesHolder.ofFloat(View.ALPHA, 0f, 1f),
            PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, 0f)
        ).apply {
            // The delay and duration come from the item's in timing; the delay counts from the end
            // of the out-animator, since the set plays them in sequence.
            startDelay = buttonAnimation.inDelay
            duration = buttonAnimation.inDuration
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    onAnimationStart()
                }

                override fun onAnimationEnd(animation: Animator) {
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }
            })
        }

    private fun navigateToMain() {
        startActivity(Intent(this, MainActivity::class.java))
        // Finishing the activity takes the splash screen off the back stack once the main screen
        // starts.
        finish()
    }

    private fun navigateToBackdoor() {
        startActivity(Intent(this, BackdoorActivity::class.java))
        finish()
    }

    private fun showLoginDialog(allowClosing: Boolean = true) {
        // Calls can come from observers and prompt callbacks; once the activity is destroyed, no
        // dialog is added.
        if (isDestroyed) return

        val instance = LoginDialog.getInstance(null, allowClosing)
        // The dialog is added as a fragment in a transaction tagged LoginDialog.
        supportFragmentManager.beginTransaction().add(instance, "LoginDialog").commit()
    }

    fun showConnectDialog() {
        SignUpDialog.getInstance().show(supportFragmentManager, null)
    }

    fun showForgotPasswordDialog(isExpired: Boolean) {
        // true selects the expired-link screen; false selects the plain forgot-password screen.
        val mode =
            if (isExpired) ForgotPasswordDialog.UIMode.RESET_LINK_EXPIRED else ForgotPasswordDialog.UIMode.FORGOT_PASSWORD
        ForgotPasswordDialog.getInstance(allowClosing = true, openMode = mode).show(supportFragmentManager, null)
    }

    fun showResetPasswordDialog(token: String) {
        ResetPasswordDialog.getInstance(token = token).show(supportFragmentManager, null)
    }

    /**
     * Send result back to child fragments (they don't receive it natively)
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every attached fragment receives every result, whatever the request code, so each
        // fragment must check the codes itself; null entries are skipped by the safe call.
        supportFragmentManager.fragments.forEach { fragment ->
            fragment?.onActivityResult(requestCode, resultCode, data)
        }
    }

    // activity_splash is also the layout whose views the synthetic import resolves, such as
    // bGuest, progressBar and onBoardingAnimation.
    override fun layoutId() = R.layout.activity_splash
}
