/*
 * Shows the challenge sorting options as rows and puts a check icon on the one that equals the
 * current choice. The adapter holds that choice; callers can read it, but only a row tap changes
 * it. Each view holder sets its label and asks the adapter whether its option matches the choice.
 * A tap stores the tapped option and redraws every row, so the old check goes away.
 */
package com.welneria.app.gsv2.ui.challenges.features.common.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.welneria.app.R
import com.welneria.app.gsv2.ui.challenges.features.common.localizedName
import com.welneria.data.features.onboarding.models.ChallengeSortingOption
import com.welneria.domain.features.challenges.models.UserChallengeType

class ChallengeSortingOptionsAdapter(
        private val list: List<ChallengeSortingOption>,
        selectedChallengeSortingOption: ChallengeSortingOption,
        private val userChallengeType: UserChallengeType
) : RecyclerView.Adapter<ChallengeSortingOptionsAdapter.ChallengeSortingOptionViewHolder>() {

    /**
     * Starts as the constructor value, and only the row click listener assigns it after that, so
     * readers always see the last tapped option.
     */
    var selectedChallengeSortingOption: ChallengeSortingOption = selectedChallengeSortingOption
        private set

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChallengeSortingOptionViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_sort_option, parent, false)
        return ChallengeSortingOptionViewHolder(view)
    }

    override fun getItemCount(): Int = list.size

    override fun onBindViewHolder(holder: ChallengeSortingOptionViewHolder, position: Int) {
        holder.bind(list[position])
    }

    /**
     * Uses ==, so if the current choice is not in list, no row is checked.
     */
    private fun isItemSelected(challengeSortingOption: ChallengeSortingOption) =  challengeSortingOption == selectedChallengeSortingOption

    inner class ChallengeSortingOptionViewHolder(val containerView: View) : RecyclerView.ViewHolder(containerView) {

        fun bind(challengeSortingOption: ChallengeSortingOption) {

            with(containerView) {
                findViewById<AppCompatTextView>(R.id.textView).text = challengeSortingOption.localizedName(itemView.context)
                // Called with false as well as true, so a recycled holder that showed a check
                // earlier has it cleared.
                setSelection(isItemSelected(challengeSortingOption))
            }
            itemView.setOnClickListener {
                setSelection(true)
                selectedChallengeSortingOption = challengeSortingOption
                // Rebinds every row so the row checked before loses its icon; setSelection(true)
                // above updates only the tapped row.
                notifyDataSetChanged()
            }

        }

        private fun setSelection(selected: Boolean) {
            containerView.findViewById<AppCompatImageView>(R.id.imageView).setImageDrawable(if (selected)
                ContextCompat.getDrawable(itemView.context, R.drawable.ic_check_selected) else null)
        }
    }
}
