/*
 * Builds a LinearLayout that inflates a fixed layout into itself, reads three optional string
 * attributes from its XML, and copies them into its text views once during construction. The
 * fields are private and set only in init, so the shown text never changes afterwards.
 */
package com.welneria.app.gsv2.ui.issue_member_profile.container.customviews

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.welneria.app.R

class IssueConfirmationCustomView (context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    private var title: String? = ""
    private var caption: String? = ""
    private var description: String? = ""

    init {
        LayoutInflater.from(context).inflate(R.layout.report_userprofile_confirmation, this, true)

        // Any of these attributes left out of the XML comes back from getString as null.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.IssueConfirmationCustomView, 0, 0)
        title = typedArray.getString(R.styleable.IssueConfirmationCustomView_ic_title)
        caption = typedArray.getString(R.styleable.IssueConfirmationCustomView_ic_caption)
        description = typedArray.getString(R.styleable.IssueConfirmationCustomView_ic_description)

        typedArray.recycle()
        // Must run after inflate, because findViewById finds the child views only once the layout
        // is attached to this view.
        initViews()
    }

    private fun initViews(){
        findViewById<TextView>(R.id.tvTitle).text = title
        findViewById<TextView>(R.id.tvCaption).text = caption
        // A missing description leaves tvDescription's visibility as the layout defines it; the
        // view is forced visible only when the attribute is given.
        if(description != null){
            findViewById<TextView>(R.id.tvDescription).let {
                it.text = description
                it.visibility = View.VISIBLE
            }
        }
    }
}
