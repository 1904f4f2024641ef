/*
 * Prompt offering a login. One text dismisses it through PromptView's hide, and the other reports
 * onLoginClick to the Listener; both go through the debounced click helper.
 */
package com.welneria.app.gsv2.ui.challenges.features.common.views.prompt

import android.content.Context
import com.welneria.app.gsv2.ui.challenges.views.prompt.PromptView
import android.util.AttributeSet
import com.welneria.app.R
import com.welneria.app.gsv2.utilities.extensions.onClickWithDebounce
import kotlinx.android.synthetic.main.view_login_prompt.view.*

class LoginPromptView : PromptView {

    interface Listener {
        fun onLoginClick()
    }

    // Stays null until setListener is called, so a login tap before then is ignored while the hide
    // tap still works.
    private var listener: Listener? = null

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

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    private fun initView() {
        inflate(context, R.layout.view_login_prompt, this)
        // Hiding needs no listener, so it calls the base class directly.
        hideTextView.onClickWithDebounce {
            hide()
        }
        loginTextView.onClickWithDebounce {
            listener?.onLoginClick()
        }
    }
}
