/*
 * Lists challenge sorting options, puts a check mark on the selected one and lets a tap change the
 * selection. The adapter owns the selected option. The inner view holder reads it when binding and
 * writes it on click, then asks the adapter to rebind every row so only the new choice shows the
 * check. Callers read selectedChallengeSortingOption to learn the final choice.
 */
package com.welneria.app.gsv2.ui.challenges.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.welneria.app.R
import com.welneria.app.gsv2.ui.challenges.localizedName
import com.welneria.app.gsv2.ui.challenges.models.UserChallengeType

import app.shared.domain.model.challenge.types.ChallengeSortingOption

import kotlinx.android.extensions.LayoutContainer

class ChallengeSortingOptionsAdapter(
    private val list: List<ChallengeSortingOption>,
    selectedChallengeSortingOption: ChallengeSortingOption,
    private val userChallengeType: UserChallengeType
) : RecyclerView.Adapter<ChallengeSortingOptionsAdapter.ChallengeSortingOptionViewHolder>() {

    /**
     * The setter is private, so after construction only a row click changes it.
     */
    var selectedChallengeSortingOption = selectedChallengeSortingOption
        private set

    /**
     * Compares by identity, so only the exact instance held in list, or passed in as the initial
     * choice, is marked. An equal but distinct object would show no check.
     */
    private fun isItemSelected(option: ChallengeSortingOption) =
        option === this.selectedChallengeSortingOption

    override fun getItemCount() = list.size

    override fun onBindViewHolder(holder: ChallengeSortingOptionViewHolder, position: Int) {
        holder.bind(list[position])
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ChallengeSortingOptionViewHolder {
        return ChallengeSortingOptionViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_sort_option, parent, false)
        )
    }

    /**
     * Declared inner so clicks can write the adapter's selection and call notifyDataSetChanged.
     */
    inner class ChallengeSortingOptionViewHolder(override val containerView: View) :
        RecyclerView.ViewHolder(containerView), LayoutContainer {

        internal fun setSelection(selected: Boolean) {
            containerView.findViewById<AppCompatImageView>(R.id.imageView).setImageDrawable(
                if (selected) {
                    ContextCompat.getDrawable(itemView.context, R.drawable.ic_check_selected)
                } else {
                    null
                }
            )
        }

        fun bind(challengeSortingOption: ChallengeSortingOption) {
            containerView.findViewById<AppCompatTextView>(R.id.textView).text =
                challengeSortingOption.localizedName(itemView.context)
            setSelection(isItemSelected(challengeSortingOption))

            // Example: with options A, B and C and A selected, tapping C checks C at once and
            // stores C. The full rebind then clears A's check, because isItemSelected now fails
            // for A.
            itemView.setOnClickListener {
                setSelection(true)
                selectedChallengeSortingOption = challengeSortingOption
                notifyDataSetChanged()
            }
        }
    }
}
