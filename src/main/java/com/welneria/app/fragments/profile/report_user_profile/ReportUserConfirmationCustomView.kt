/*
 * Inflates a confirmation block and copies a title, a caption and an optional description from XML
 * attributes into its text views during construction.
 */
package com.welneria.app.fragments.profile.report_user_profile

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.welneria.app.R

class ReportUserConfirmationCustomView(context: Context, attrs: AttributeSet?) :
    LinearLayout(context, attrs) {
    private var title: String? = ""
    private var caption: String? = ""
    private var description: String? = ""

    init {
        LayoutInflater.from(context).inflate(R.layout.report_userprofile_confirmation, this, true)
        // indices of the attributes inside the ReportUserConfirmationCustomView styleable
        val attributes = context.obtainStyledAttributes(attrs, R.styleable.IssueConfirmationCustomView, 0, 0)
        title = attributes.getString(2)
        caption = attributes.getString(0)
        description = attributes.getString(1)
        attributes.recycle()

        val tvTitle = findViewById<TextView>(R.id.tvTitle)
        tvTitle.text = title

        val tvCaption = findViewById<TextView>(R.id.tvCaption)
        tvCaption.text = caption

        // The description view is made visible only when the attribute was given; otherwise it
        // keeps the visibility set in the layout, while title and caption are assigned even when
        // absent.
        description?.let {
            val tvDescription = findViewById<TextView>(R.id.tvDescription)
            tvDescription.text = it
            tvDescription.visibility = View.VISIBLE
        }
    }
}
