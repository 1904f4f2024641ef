/*
 * Inflates a report-option card and fills its title, description, button label, button text color
 * and button shadow color from XML attributes once, in the constructor; nothing updates them
 * afterwards.
 */
package com.welneria.app.fragments.profile.report_user_profile

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import com.welneria.app.R
import com.welneria.app.gsv2.ui.common.views.helpers.ShadowLayout

class ReportOptItemCustomView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    private var title: String? = ""
    private var description: String? = ""
    private var buttonText: String? = ""
    private var shadowColor: String? = ""
    private var buttonTextColor: String? = ""

    init {
        LayoutInflater.from(context).inflate(R.layout.report_user_profile_item_cv, this, true)

        // indices of the attributes inside the ReportOptItemCustomView styleable
        val attributes = context.obtainStyledAttributes(attrs, R.styleable.IssueOptItemCustomView, 0, 0)
        title = attributes.getString(4)
        description = attributes.getString(3)
        shadowColor = attributes.getString(0)
        buttonTextColor = attributes.getString(2)
        buttonText = attributes.getString(1)
        attributes.recycle()

        val tvTitle = findViewById<TextView>(R.id.tvTitle)
        tvTitle.text = title

        val tvDescription = findViewById<TextView>(R.id.tvDescription)
        tvDescription.text = description

        val shadowLayout = findViewById<ShadowLayout>(R.id.shadowLayoutBtn)
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so the
        // shadow and button text colors must be given in XML as color strings such as #RRGGBB.
        shadowLayout.setShadowColor(Color.parseColor(shadowColor))

        val tvButtonText = findViewById<TextView>(R.id.tvBtnTxt)
        tvButtonText.setTextColor(Color.parseColor(buttonTextColor))
        tvButtonText.text = buttonText
    }
}
