/*
 * Binds one row of a running battle's ranking list in a RecyclerView. create inflates the card
 * layout and gathers its child views into a binding, and bind copies a ranking model onto those
 * views. bind loads three images, then derives a first-place flag that drives visibility, avatar
 * size, country margins, name style and photo corners. Rank, ownership and item state decide the
 * stroke, rank badge and overlay. Each setter writes its properties on every branch, so a recycled
 * holder keeps no styling from its previous row.
 */
package com.welneria.app.gsv2.ui.battles.ranking

import android.graphics.Color
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.content.res.AppCompatResources
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.board.mapper.BoardMapper
import app.databinding.BattleCardBinding
import com.welneria.app.R
import com.welneria.app.gsv2.utilities.dpToPx
import com.welneria.app.gsv2.utilities.extensions.loadImage
import com.welneria.app.gsv2.utilities.setMargins
import com.welneria.domain.features.battles.models.local.BattleRankingUI
import com.welneria.domain.features.battles.models.local.ItemState
import app.battle.ui.ItemUsageState
import app.battle.ui.PowerUpState

class BattleRankingRunningItemViewHolder(
    val binding: BattleCardBinding,
    val onClickListener: (battle: BattleRankingUI) -> Unit
) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Holds the model from the last bind; it is null until bind runs and can be changed only from
     * inside the class.
     */
    var battleRanking: BattleRankingUI? = null
        private set

    /**
     * Keeps the first word plus the initial of the second word, so "Anna Maria Lopez" gives "Anna
     * M", "Cher" stays "Cher", and a blank name gives an empty string.
     */
    private fun getShortName(fullName: String): String {
        val arrFullName = fullName.trim().split(" ")
        val firstName = arrFullName.getOrNull(0)
        val lastName = arrFullName.getOrNull(1)
        return listOfNotNull(firstName, lastName?.take(1)).joinToString(" ")
    }

    /**
     * Frozen and NotClickable are matched by equality, while Shielded is matched by type, so any
     * Shielded instance gets the shield overlay. Resource id 0 clears the image for every other
     * state.
     */
    private fun setItemOverLay(itemState: ItemState) {
        binding.ivArrowRight.setImageResource(
            when {
                itemState == ItemState.Frozen -> R.drawable.battle_ranking_froze_overlay
                itemState == ItemState.NotClickable -> R.drawable.rec_c2ffffff
                itemState is ItemState.Shielded -> R.drawable.battle_ranking_shield_overlay
                else -> 0
            }
        )
    }

    /**
     * First place shows imageContainer and removes the rank text tv3 from the layout; every other
     * row does the reverse.
     */
    private fun setItemViewVisibility(firstPlace: Boolean) {
        binding.imageContainer.visibility = if (firstPlace) View.VISIBLE else View.GONE
        binding.tv3.visibility = if (firstPlace) View.GONE else View.VISIBLE
    }

    /**
     * Sizes are converted from dp so they scale with screen density. Reassigning layoutParams
     * makes the view lay itself out again.
     */
    private fun setMemberAvatarSize(firstPlace: Boolean) {
        val params = binding.leftIv.layoutParams as ConstraintLayout.LayoutParams
        params.width = if (firstPlace) 55.dpToPx() else 42.dpToPx()
        params.height = if (firstPlace) 55.dpToPx() else 42.dpToPx()
        binding.leftIv.layoutParams = params
    }

    /**
     * One margin pair goes with the larger first-place avatar and the other with the smaller
     * avatar.
     */
    private fun setMemberCountryMargin(firstPlace: Boolean) {
        if (firstPlace) {
            setMargins(binding.rightIv, 39, 37)
        } else {
            setMargins(binding.rightIv, 26, 24)
        }
    }

    /**
     * The first matching branch wins, so the user's own first-place row gets the first-place
     * color. Below API 23 only the Context-taking setTextAppearance overload exists. The
     * appearance is set before setTextColor so the explicit color overrides any color the style
     * carries.
     */
    private fun setMemberNameView(firstPlace: Boolean, isMe: Boolean, name: String) {
        val nameView = binding.tv1
        when {
            firstPlace -> {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    nameView.setTextAppearance(nameView.context, R.style.AppTheme_TextAppearance_Normal_Bold)
                } else {
                    nameView.setTextAppearance(R.style.AppTheme_TextAppearance_Normal_Bold)
                }
                nameView.setTextColor(Color.parseColor("#E08B0A"))
            }
            isMe -> {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    nameView.setTextAppearance(nameView.context, R.style.AppTheme_TextAppearance_Normal_Bold)
                } else {
                    nameView.setTextAppearance(R.style.AppTheme_TextAppearance_Normal_Bold)
                }
                nameView.setTextColor(Color.parseColor("#727272"))
            }
            else -> {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    nameView.setTextAppearance(nameView.context, R.style.AppTheme_TextAppearance_Normal_Regular)
                } else {
                    nameView.setTextAppearance(R.style.AppTheme_TextAppearance_Normal_Regular)
                }
                nameView.setTextColor(Color.parseColor("#727272"))
            }
        }
        nameView.text = getShortName(name)
    }

    /**
     * Only the top-right corner differs by placement: 0 for first place and 12 otherwise, while
     * the bottom-right corner is always 12.
     */
    private fun setMemberPhotoRadius(firstPlace: Boolean) {
        binding.thumbnailImage.setRadius(topRight = if (firstPlace) 0F else 12F, btmRight = 12F)
    }

    private fun setMemberVotesViewCount(votes: Int) {
        binding.tv2.text = String.format("%,d", votes)
    }

    /**
     * The first matching branch wins. With isMe and ranking 5 the row gets the white own-row
     * badge. With isMe and ranking 2 the rank-2 colors apply. Rank 1 and any other rank get grey
     * text on a transparent background.
     */
    private fun setRankView(isMe: Boolean, ranking: Int) {
        val rankView = binding.tv3
        when {
            isMe && ranking > 3 -> {
                rankView.setTextColor(Color.WHITE)
                rankView.setBackgroundResource(R.drawable.rec_6750f4_4669e3_leftrad_12)
            }
            ranking == 2 -> {
                rankView.setTextColor(Color.parseColor("#6A8AAA"))
                rankView.setBackgroundResource(R.drawable.rec_e6f3ff_leftrad_12)
            }
            ranking == 3 -> {
                rankView.setTextColor(Color.parseColor("#E08B0A"))
                rankView.setBackgroundResource(R.drawable.rec_fff0e8_leftrad_12)
            }
            else -> {
                rankView.setTextColor(Color.parseColor("#9A9A9A"))
                rankView.setBackgroundColor(Color.TRANSPARENT)
            }
        }
        rankView.text = ranking.toString()
    }

    /**
     * Checks run in order: own row, Clickable, Frozen, then rank 1, so a frozen rank-1 row gets
     * the frozen stroke. This uses the raw ranking, so rank 1 with zero votes still gets the
     * rank-1 stroke. A value of 0 removes the background.
     */
    private fun setStrokeViewColor(itemState: ItemState, isMe: Boolean, ranking: Int) {
        binding.vLine.setBackgroundResource(
            when {
                isMe -> R.drawable.rec_6750f4_stroke_rad_12
                itemState == ItemState.Clickable -> R.drawable.dotted_overlay
                itemState == ItemState.Frozen -> R.drawable.rec_70adf4_stroke_rad_12
                ranking == 1 -> R.drawable.rec_ffba00_stroke_rad_12
                else -> 0
            }
        )
    }

    /**
     * NA hides the icon. Any other state shows it, and only IN_USE enables it and selects the
     * enabled drawable; other visible states use the disabled one.
     */
    private fun setTurboState(turboState: ItemUsageState) {
        binding.ivArrowLeft.visibility = if (turboState == ItemUsageState.NA) View.GONE else View.VISIBLE
        binding.ivArrowLeft.isEnabled = turboState == ItemUsageState.IN_USE
        val drawable = if (binding.ivArrowLeft.isEnabled) R.drawable.battles_ranking_boosting_enabled
        else R.drawable.battles_ranking_boosting_disabled
        binding.ivArrowLeft.setImageDrawable(
            AppCompatResources.getDrawable(binding.ivArrowLeft.context, drawable)
        )
    }

    fun bind(battleRanking: BattleRankingUI, battleUiState: PowerUpState) {
        this.battleRanking = battleRanking
        binding.leftIv.loadImage(
            url = battleRanking.member.avatarUrl,
            placeholder = R.drawable.ic_teams_match_teammate_avatar_placeholder
        )
        binding.rightIv.loadImage(
            url = battleRanking.member.country.icon?.pngUrl
        )
        binding.thumbnailImage.loadImage(
            url = BoardMapper.buildImageUrl(battleRanking.image, true)
        )

        // Rank 1 alone is not enough: ranking 1 with 0 votes gives false, so that row is styled
        // like any other.
        val isFirstPlace = battleRanking.ranking == 1 && battleRanking.votes > 0
        setItemViewVisibility(isFirstPlace)
        setMemberAvatarSize(isFirstPlace)
        setMemberCountryMargin(isFirstPlace)
        setStrokeViewColor(battleRanking.itemState, battleRanking.isMe, battleRanking.ranking)
        setRankView(battleRanking.isMe, battleRanking.ranking)
        setMemberNameView(isFirstPlace, battleRanking.isMe, battleRanking.member.name)
        setMemberPhotoRadius(isFirstPlace)
        setMemberVotesViewCount(battleRanking.votes)
        setTurboState(battleRanking.turboState)
        setItemOverLay(battleRanking.itemState)
        // The listener is replaced on each bind and captures this call's model, so a click always
        // reports the item currently shown.
        binding.root.setOnClickListener {
            onClickListener.invoke(battleRanking)
        }
    }

    companion object {
        /**
         * Inflates without attaching, so the RecyclerView adds the view itself. The local
         * requireView throws with the resource name, so a layout missing an id fails here rather
         * than during bind.
         */
        fun create(
            parent: ViewGroup,
            onClickListener: (battle: BattleRankingUI) -> Unit
        ): BattleRankingRunningItemViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_battles_ranking_running, parent, false)

            // Throws when a required child view is missing from the inflated layout
            fun <T : View> requireView(id: Int): T =
                view.findViewById<T>(id)
                    ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))

            // The root is passed twice, once as CardView and once as the plain view. Arguments are
            // positional and must follow the binding constructor's order.
            return BattleRankingRunningItemViewHolder(
                BattleCardBinding(
                    view as CardView,
                    view,
                    requireView(R.id.first_place_image_ghost),
                    requireView(R.id.flHeader),
                    requireView<ImageView>(R.id.ivBoosting),
                    requireView<ImageView>(R.id.ivItemOverlay),
                    requireView(R.id.ivMemberAvatar),
                    requireView(R.id.ivMemberCountry),
                    requireView(R.id.ivMemberPhoto),
                    requireView(R.id.tvMemberName),
                    requireView(R.id.tvPhotoVotes),
                    requireView(R.id.tvRank),
                    requireView(R.id.tvRankGhost),
                    requireView(R.id.tvShieldActivated),
                    requireView(R.id.viewStroke)
                ),
                onClickListener
            )
        }
    }
}
