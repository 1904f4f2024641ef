/*
 * Builds a board list from a flat list of ItemData. getItemViewType returns each item's own type,
 * and onCreateViewHolder inflates the layout for that type. onBindViewHolder casts the item's any
 * payload to that type's model and fills the views. Taps on the question mark in the league header
 * and in the leaderboard header go to clickedQuestionMark. Taps on member or team rows go to
 * clickedItem with the row's id. The adapter only reads the list it is given.
 */
package com.welneria.app.gsv2.ui.common.recyclerviews

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.board.model.ItemData
import app.board.model.LeagueHeader
import app.board.model.MemberOrTeam
import com.bumptech.glide.Glide
import com.welneria.app.R
import com.welneria.app.gsv2.ui.teams.helpers.InitLeagueHeaderItem
import com.welneria.app.gsv2.ui.teams.helpers.InitTeamItem
import com.welneria.domain.features.teams.models.remote.ProgressionState

/**
 * The rows of a team or member board, by ItemData.type: 0 the league header (LeagueHeader),
 * 1 the leaderboard header, 2 a promote/drop divider (ProgressionState), 3 a member or team
 * (MemberOrTeam). The question marks ask for the board's info, a row click gives the row's id.
 */
class BoardAdapter(
    private val items: List<ItemData>,
    private val onBoardAdapterListener: OnBoardAdapterListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Implemented by the screen hosting the board; both calls come from click listeners set while
     * binding.
     */
    interface OnBoardAdapterListener {
        fun clickedQuestionMark()
        fun clickedItem(id: String)
    }

    /**
     * Types come straight from the data, and any value other than 0, 1 or 2 is laid out and bound
     * as a member or team row.
     */
    override fun getItemViewType(position: Int): Int = items[position].type

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val layout = when (viewType) {
            LEAGUE_HEADER -> R.layout.board_league_header_item
            RANK_LIST_HEADER -> R.layout.board_rank_list_header_item
            BUCKET_DIVIDER -> R.layout.board_bucket_divider_item
            else -> R.layout.board_item
        }
        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass wraps the view, and
        // binding looks up views by id each time.
        return object : RecyclerView.ViewHolder(inflater.inflate(layout, parent, false)) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val view = holder.itemView
        val item = items[position]
        when (item.type) {
            // If the payload is not a LeagueHeader, the header is left unbound.
            LEAGUE_HEADER -> (item.any as? LeagueHeader)?.let { bindLeagueHeader(view, it) }
            RANK_LIST_HEADER -> view.findViewById<View>(R.id.ivBoardQuestionMark)
                .setOnClickListener { onBoardAdapterListener.clickedQuestionMark() }
            BUCKET_DIVIDER -> view.findViewById<TextView>(R.id.tvBucketDivider).apply {
                // Only PROMOTE selects the promotion text and colour. Any other payload, null
                // included, gets the drop-zone text and colour.
                val promote = item.any == ProgressionState.PROMOTE
                setText(if (promote) R.string.board_promotion_zone else R.string.board_drop_zone)
                setBackgroundColor(Color.parseColor(if (promote) "#2E7D32" else "#C62828"))
            }
            else -> (item.any as? MemberOrTeam)?.let { bindRow(view, it) }
        }
    }

    private fun bindLeagueHeader(view: View, header: LeagueHeader) {
        InitLeagueHeaderItem.setLeagueHeaderBgView(
            view.findViewById<FrameLayout>(R.id.flLeagueHeaderBg),
            view.findViewById<ImageView>(R.id.ivLeagueHeaderBg),
            header.leagueState
        )
        val ivBadge = view.findViewById<ImageView>(R.id.ivLeagueBadge)
        // Glide ties the load to the ImageView, so loading into a recycled row replaces that
        // view's earlier request.
        Glide.with(ivBadge).load(header.badgeUrl).into(ivBadge)
        InitLeagueHeaderItem.setLeagueTitleView(view.findViewById(R.id.tvLeagueTitle), header.leagueState, header.title)
        InitLeagueHeaderItem.setBucketSubView(view.findViewById(R.id.tvLeagueBucketSub), header.subState, header.bucketSubName)
        InitLeagueHeaderItem.setSeasonTimeLeftView(view.findViewById(R.id.tvLeagueSeasonTimeLeft), header.progressionState)
        view.findViewById<View>(R.id.ivBoardQuestionMark)
            .setOnClickListener { onBoardAdapterListener.clickedQuestionMark() }
    }

    private fun bindRow(view: View, row: MemberOrTeam) {
        // A missing rank is treated as 0 for the position text, the backgrounds and the trophy
        // alike.
        val pos = row.rankPos ?: 0
        // Only an explicit true marks the row as the user's own; null counts as false.
        val mine = row.isItMyItem == true
        val progressionState = row.boardData?.leagueData?.progressionState
        view.findViewById<View>(R.id.clTeamBoardItem)
            .setBackgroundResource(InitTeamItem.getItemBg(mine, progressionState, pos))
        view.findViewById<View>(R.id.viewStartLine)
            .setBackgroundColor(InitTeamItem.getStartLineViewIndicator(pos, mine, progressionState))
        view.findViewById<TextView>(R.id.tvTeamPos).text = "$pos"
        val ivAvatar = view.findViewById<ImageView>(R.id.ivTeamAvatar)
        Glide.with(ivAvatar).load(row.avatarUrl).circleCrop().into(ivAvatar)
        view.findViewById<TextView>(R.id.tvTeamName).text = row.title
        view.findViewById<View>(R.id.flTeamScore)
            .setBackgroundResource(InitTeamItem.getScoreBgByViaItsPos(mine, pos))
        view.findViewById<TextView>(R.id.tvTeamScore).apply {
            // Thousands are grouped with the default locale's separator: 12345 points show as
            // "12,345" in an English locale, and a missing score shows 0.
            text = String.format("%,d", row.score?.points ?: 0)
            // Places the score icon after the text: ic_gspoints unless the score names another
            // drawable.
            setCompoundDrawablesWithIntrinsicBounds(0, 0, row.score?.img ?: R.drawable.ic_gspoints, 0)
        }
        view.findViewById<ImageView>(R.id.ivTeamTrophy).setImageResource(InitTeamItem.getTrophyByItsPos(pos))
        // Rows without an id stay clickable but report nothing.
        view.setOnClickListener { row.id?.let { onBoardAdapterListener.clickedItem(it) } }
    }

    /**
     * These view type values are matched against ItemData.type; ROW is reached through the else
     * branches.
     */
    companion object {
        const val LEAGUE_HEADER = 0
        const val RANK_LIST_HEADER = 1
        const val BUCKET_DIVIDER = 2
        const val ROW = 3
    }
}
