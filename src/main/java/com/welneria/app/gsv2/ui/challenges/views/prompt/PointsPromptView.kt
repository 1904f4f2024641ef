/*
 * A prompt whose one text shows the points-after-practice-vote value from the injected
 * ConfigurationRepository, formatted through the point_prompt_format string resource. Each
 * constructor ends with initView, which sets the text once. This relies on Hilt having injected
 * the repository by then.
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
class PointsPromptView : PromptView {

    @Inject
    lateinit var configurationRepository: ConfigurationRepository

    constructor(context: Context) : super(context) {
        initView()
    }

    private fun initView() {
        inflate(context, R.layout.view_points_prompt, this)
        // The value is read only at construction, so a later configuration change leaves the text
        // as it was built.
        findViewById<AppCompatTextView>(R.id.textView).text = context.getString(
            R.string.point_prompt_format,
            configurationRepository.getConfiguration().pointsAfterPracticeVote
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
