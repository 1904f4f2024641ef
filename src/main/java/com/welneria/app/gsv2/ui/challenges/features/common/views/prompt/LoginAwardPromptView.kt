/*
 * Prompt listing the welcome gift amounts for points, fills, swaps and keys, read once from the
 * configuration repository when the view is built. Hilt, through the @AndroidEntryPoint base
 * class, has to inject configurationRepository before initView runs in each constructor.
 */
package com.welneria.app.gsv2.ui.challenges.features.common.views.prompt

import android.content.Context
import com.welneria.app.gsv2.ui.challenges.views.prompt.PromptView
import android.util.AttributeSet
import com.welneria.app.R
import com.welneria.app.gsv2.ui.onboarding.domain.repositories.ConfigurationRepository
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.android.synthetic.main.view_login_award_prompt.view.*
import javax.inject.Inject

@AndroidEntryPoint
class LoginAwardPromptView : Hilt_LoginAwardPromptView {

    @Inject
    lateinit var configurationRepository: ConfigurationRepository

    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView()
    }

    private fun initView() {
        inflate(context, R.layout.view_login_award_prompt, this)
        // Values are read only at construction, so later configuration changes do not show until a
        // new view is created.
        val configuration = configurationRepository.getConfiguration()
        // Each amount gets an X prefix: for example, a welcomeGiftPoints of 50 becomes X50.
        pointsTextView.text = "X%d".format(configuration.welcomeGiftPoints)
        fillsTextView.text = "X%d".format(configuration.welcomeGiftFills)
        swapsTextView.text = "X%d".format(configuration.welcomeGiftSwaps)
        keysTextView.text = "X%d".format(configuration.welcomeGiftKeys)
    }
}
