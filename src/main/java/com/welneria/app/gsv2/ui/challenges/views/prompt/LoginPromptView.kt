/*
 * A prompt with two actions. The hide action runs PromptView's hide animation on the view itself.
 * The login action is forwarded to the Listener given to setListener, so login taps do nothing
 * until one is set.
 */
package com.welneria.app.gsv2.ui.challenges.views.prompt

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.welneria.app.R
import com.welneria.app.gsv2.utilities.extensions.onClickWithDebounce

class LoginPromptView : PromptView {

    /**
     * Null until setListener is called. Only login taps use it.
     */
    private var listener: Listener? = null

    constructor(context: Context) : super(context) {
        initView()
    }

    private fun initView() {
        inflate(context, R.layout.view_login_prompt, this)
        findViewById<AppCompatTextView>(R.id.hideTextView).setOnClickListener {
            hide()
        }
        // Uses onClickWithDebounce instead of the plain click listener used for the hide action.
        findViewById<AppCompatTextView>(R.id.loginTextView).onClickWithDebounce {
            listener?.onLoginClick()
        }
    }

    fun setListener(listener: Listener) {
        this.listener = listener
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

    interface Listener {
        fun onLoginClick()
    }
}
