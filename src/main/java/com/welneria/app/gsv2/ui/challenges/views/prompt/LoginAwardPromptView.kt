/*
 * A prompt that shows welcome gift amounts for points, fills, swaps and keys, each read from the
 * injected ConfigurationRepository and shown as "X" followed by the number. Every constructor ends
 * with initView, which inflates the layout and fills the four text views once. Later configuration
 * changes are therefore not reflected. Showing and hiding come from PromptView.
 */
package com.welneria.app.gsv2.ui.challenges.views.prompt

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.welneria.app.R
import com.welneria.app.gsv2.ui.onboarding.repositories.ConfigurationRepository
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class LoginAwardPromptView : PromptView {

    /**
     * Hilt injects this before the constructor body runs, and initView depends on that.
     */
    @Inject
    lateinit var configurationRepository: ConfigurationRepository

    constructor(context: Context) : super(context) {
        initView()
    }

    private fun initView() {
        inflate(context, R.layout.view_login_award_prompt, this)
        val configuration = configurationRepository.getConfiguration()
        // Example: welcomeGiftPoints of 50 becomes "X50". The %d conversion needs an integral
        // value.
        findViewById<AppCompatTextView>(R.id.pointsTextView).text = String.format(
            "X%d",
            configuration.welcomeGiftPoints
        )
        findViewById<AppCompatTextView>(R.id.fillsTextView).text = String.format(
            "X%d",
            configuration.welcomeGiftFills
        )
        findViewById<AppCompatTextView>(R.id.swapsTextView).text = String.format(
            "X%d",
            configuration.welcomeGiftSwaps
        )
        findViewById<AppCompatTextView>(R.id.keysTextView).text = String.format(
            "X%d",
            configuration.welcomeGiftKeys
        )
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView()
    }

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        initView()
    }
}
