/*
 * Prompt showing the configuration's pointsAfterPracticeVote value inside the point_prompt_format
 * string. The value comes from the injected configuration repository and is formatted once, when
 * the view is constructed.
 */
package com.welneria.app.gsv2.ui.challenges.features.common.views.prompt

import android.content.Context
import com.welneria.app.gsv2.ui.challenges.views.prompt.PromptView
import android.util.AttributeSet
import com.welneria.app.R
import com.welneria.app.gsv2.ui.onboarding.domain.repositories.ConfigurationRepository
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.android.synthetic.main.view_points_prompt.view.*
import javax.inject.Inject

@AndroidEntryPoint
class PointsPromptView : Hilt_PointsPromptView {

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
        inflate(context, R.layout.view_points_prompt, this)
        // configurationRepository must already be injected by the Hilt base class constructor,
        // because this runs inside the view's own constructor. The text is not updated if the
        // configuration later changes.
        val points = configurationRepository.getConfiguration().pointsAfterPracticeVote
        textView.text = context.getString(R.string.point_prompt_format, points)
    }
}
