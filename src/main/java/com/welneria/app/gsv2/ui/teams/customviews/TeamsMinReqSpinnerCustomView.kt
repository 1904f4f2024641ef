/*
 * Reads the status list once at construction. That one list supplies the adapter's names and the
 * ids handed back, so a spinner position maps to a status by index.
 */
package com.welneria.app.gsv2.ui.teams.customviews

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.appcompat.widget.AppCompatSpinner
import com.welneria.app.gsv2.ui.teams.helpers.TeamsCommonHelper

/**
 * Spinner of the member statuses the teams config lists; the team's minimum required status is
 * picked from it.
 */
class TeamsMinReqSpinnerCustomView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatSpinner(context, attrs) {

    interface TeamsMinReqSpinnerCustomViewListener {
        fun memberStatusChanged(memberStatusId: Int)
    }

    /**
     * A null config gives an empty list and an empty spinner. Because this is a val, later config
     * changes are not picked up.
     */
    private val statuses = TeamsCommonHelper.teamsConfig?.membersStatus.orEmpty()

    init {
        adapter = ArrayAdapter(context, android.R.layout.simple_spinner_dropdown_item, statuses.map { it.statusName })
    }

    fun setSpinnerPos(statusName: String) {
        // A name that is not in the list gives -1, which coerceAtLeast turns into 0, selecting the
        // first status.
        setSelection(statuses.indexOfFirst { it.statusName == statusName }.coerceAtLeast(0))
    }

    fun regToChangeListener(listener: TeamsMinReqSpinnerCustomViewListener) {
        // Replaces any earlier listener. It reports the status id looked up from the selection,
        // not the raw position.
        onItemSelectedListener = object : OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                listener.memberStatusChanged(getSelectedMinStatusId())
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
    }

    /**
     * No selection (-1) or a position past the list gives 0.
     */
    fun getSelectedMinStatusId(): Int = statuses.getOrNull(selectedItemPosition)?.statusId ?: 0
}
