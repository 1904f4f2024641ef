/*
 * Builds a themes-adapter row whose single button calls btnGoToChallengesClicked on the adapter's
 * listener. create inflates the row and wraps it in this holder. The click handler is attached
 * once in init, so bind does no per-position work.
 */
package com.welneria.app.gsv2.ui.battles.discover

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.welneria.app.databinding.BattlesDiscoverNoThemeItemBinding
import com.welneria.app.R
import com.welneria.app.gsv2.ui.battles.discover.BattlesDiscoverThemesAdapter.OnBattlesDiscoverThemesAdapterListener
import com.welneria.app.gsv2.utilities.extensions.onClickWithDebounce

class BattlesDiscoverNoThemesViewHolder constructor(
    binding: BattlesDiscoverNoThemeItemBinding,
    private val listener: OnBattlesDiscoverThemesAdapterListener?
) : RecyclerView.ViewHolder(binding.root) {


    companion object {
        fun create(
            parent: ViewGroup,
            listener: OnBattlesDiscoverThemesAdapterListener?
        ): BattlesDiscoverNoThemesViewHolder {
            val binding = BattlesDiscoverNoThemeItemBinding.bind(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.battles_discover_no_theme_item, parent, false)
            )
            return BattlesDiscoverNoThemesViewHolder(binding,listener)
        }
    }

    /**
     * The binding is passed in but not kept, so this lookup is the only reference to the button.
     * The property is initialized before the init block below runs because it is declared earlier.
     */
    private val btnBattlesDiscoverThemeJoin: MaterialButton = itemView.findViewById(R.id.btnBattlesDiscoverNoThemeRedirect)

    /**
     * The body is empty because the row carries no item data to bind.
     */
    fun bind(){

    }
    init {
        btnBattlesDiscoverThemeJoin.onClickWithDebounce {
            // With a null listener the tap does nothing. Repeated taps are filtered by
            // onClickWithDebounce.
            listener?.btnGoToChallengesClicked()
        }

    }

}
