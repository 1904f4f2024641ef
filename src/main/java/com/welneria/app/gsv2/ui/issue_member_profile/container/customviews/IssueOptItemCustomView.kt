/*
 * Builds an option row: it inflates a fixed layout into this LinearLayout and reads five string
 * attributes from XML. In init it then applies them once, as two texts, a ShadowLayout shadow
 * color, and a button label with its text color.
 */
package com.welneria.app.gsv2.ui.issue_member_profile.container.customviews

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView

import com.welneria.app.R
import com.welneria.app.gsv2.ui.common.views.helpers.ShadowLayout

class IssueOptItemCustomView (context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    private var title: String? = ""
    private var description: String? = ""
    private var btnBg: String? = ""
    private var btnTxtColor: String? = ""
    private var btnTxt: String? = ""

    init {
        LayoutInflater.from(context).inflate(R.layout.report_user_profile_item_cv, this, true)

        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.IssueOptItemCustomView, 0, 0)
        title = typedArray.getString(R.styleable.IssueOptItemCustomView_io_title)
        description = typedArray.getString(R.styleable.IssueOptItemCustomView_io_description)
        btnBg = typedArray.getString(R.styleable.IssueOptItemCustomView_io_btn_bg)
        // The button text color is read from the io_btn_txt_bg attribute.
        btnTxtColor = typedArray.getString(R.styleable.IssueOptItemCustomView_io_btn_txt_bg)
        btnTxt = typedArray.getString(R.styleable.IssueOptItemCustomView_io_btn_txt)

        typedArray.recycle()
        initViews()
    }

    private fun initViews(){
        findViewById<TextView>(R.id.tvTitle).text = title
        findViewById<TextView>(R.id.tvDescription).text = description
        // io_btn_bg needs a string that Color.parseColor accepts, such as "#FF0000" for opaque
        // red; an unrecognized string throws IllegalArgumentException.
        findViewById<ShadowLayout>(R.id.shadowLayoutBtn).setShadowColor(Color.parseColor(btnBg))
        findViewById<TextView>(R.id.tvBtnTxt).let {
            // Parsed the same way, so "#80FFFFFF" gives white at about half opacity (alpha 0x80 =
            // 128 of 255).
            it.setTextColor(Color.parseColor(btnTxtColor))
            it.text = btnTxt
        }
    }
}
