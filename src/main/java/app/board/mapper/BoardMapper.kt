/*
 * Converts network responses for boards, individual events, claims and leagues into domain models,
 * and also holds small view helpers: a first-sentence extractor for battle themes, photo URL
 * builders, dp-based margin setting and a battle ranking builder. Every function sits on one
 * stateless singleton object and keeps no state between calls. Nested responses reuse toLeague and
 * toLeagueMember, so league mapping is the same wherever a league or member appears. Absent
 * response parts stay null in the domain model. Goal types and statuses with no matching enum
 * value become null, and a season with an unrecognized status is dropped.
 */
package app.board.mapper

import android.content.res.Resources
import android.text.Html
import android.text.Spanned
import android.view.View
import android.view.ViewGroup

import com.welneria.data.common.models.toDomain
import com.welneria.data.features.board.json.BoardConfigResponse
import com.welneria.data.features.board.json.FeatureMessageResponse
import com.welneria.data.features.board.json.IndvEventsClaimResponse
import com.welneria.data.features.board.json.IndvEventsResponse
import com.welneria.data.features.board.json.IndvLeagueConfigResponse
import com.welneria.data.features.board.json.LeagueMemberResponse
import com.welneria.data.features.board.json.LeagueResponse
import com.welneria.domain.common.models.remote.FeatureMessage
import com.welneria.domain.common.models.remote.ImageByIdAndMembId
import com.welneria.domain.common.models.remote.MessageButton
import com.welneria.domain.common.models.remote.MessageChest
import com.welneria.domain.common.models.remote.MessageData
import com.welneria.domain.features.battles.models.local.BattleRankingUI
import com.welneria.domain.features.battles.models.local.ItemState
import com.welneria.domain.features.battles.models.remote.BattleRanking
import com.welneria.domain.features.battles.models.remote.BattlesTheme
import com.welneria.domain.features.board.models.Behavior
import com.welneria.domain.features.board.models.Event
import com.welneria.domain.features.board.models.EventX
import com.welneria.domain.features.board.models.IndvEvents
import com.welneria.domain.features.board.models.IndvEventsMemb
import com.welneria.domain.features.board.models.IntroImage
import com.welneria.domain.features.board.models.Item
import com.welneria.domain.features.board.models.Lb
import com.welneria.domain.features.board.models.LbImage
import com.welneria.domain.features.board.models.MyItem
import com.welneria.domain.features.board.models.Prize
import com.welneria.domain.features.board.models.PrizeX
import com.welneria.domain.features.board.models.remote.BoardConfig
import com.welneria.domain.features.board.models.remote.ClaimPrize
import com.welneria.domain.features.board.models.remote.ClaimPrizes
import com.welneria.domain.features.board.models.remote.IndvEventsClaim
import com.welneria.domain.features.board.models.remote.IndvLeagueConfig
import com.welneria.domain.features.board.models.remote.League
import com.welneria.domain.features.board.models.remote.LeagueConfigData
import com.welneria.domain.features.board.models.remote.LeagueMember
import com.welneria.domain.features.board.models.remote.Lottie
import com.welneria.domain.features.board.models.remote.Rank
import com.welneria.domain.features.board.models.remote.Season
import com.welneria.domain.features.teams.models.remote.BucketsSubStates
import com.welneria.domain.features.teams.models.remote.LeaguesStates
import com.welneria.domain.features.teams.models.remote.ProgressionState

import app.battle.ui.ItemUsageState
import app.board.model.BoardEventType
import app.board.model.LeagueStatus
import app.auth.model.MatchStatus
import app.data.source2.RemoteDataSource2

object BoardMapper {

    /**
     * Returns the welcome message's plain text, with HTML markup stripped, up to and including the
     * earliest '.', '!' or '?'. Example: "Hi there! Vote now." gives "Hi there!". Text with none
     * of the three marks is returned whole. An empty message gives an empty string, because
     * endIndex becomes -1 and substring(0, 0) is taken.
     */
    fun firstSentenceOf(theme: BattlesTheme): String {
        val htmlText: Spanned = Html.fromHtml(theme.welcomeMessage)
        val plainText = htmlText.toString()
        // Each delimiter's first position is found separately and the smallest wins, so a '?' at 5
        // beats a '.' at 12. Delimiters that are absent (-1) are filtered out before the minimum
        // is taken.
        val endIndex = listOf(".", "!", "?")
            .map { delimiter -> plainText.indexOf(delimiter) }
            .filter { it != -1 }
            .minOrNull()
            ?: (plainText.length - 1)

        return plainText.substring(0, endIndex + 1)
    }

    /**
     * Passes the image's member and image ids to buildPhotoUrl; small defaults to false, which
     * gives the larger size.
     */
    fun buildImageUrl(image: ImageByIdAndMembId, small: Boolean = false): String {
        return buildPhotoUrl(image.memberId, image.imageId, small)
    }

    fun buildPhotoUrl(memberId: String, imageId: String, small: Boolean): String {
        // Images are always requested square: 200x200 when small, otherwise 800x800.
        val resultSize = if (small) 200 else 800
        return "https://photos.picsharing.example/unsafe/${resultSize}x${resultSize}/$memberId/3_${imageId}.jpg"
    }

    /**
     * Sets the given margins, in dp, converting each one to pixels; a null argument leaves that
     * side's current margin untouched. If the view's layout params are not MarginLayoutParams,
     * nothing changes and no layout is requested.
     */
    fun applyMargins(
        v: View,
        left: Int? = null,
        top: Int? = null,
        right: Int? = null,
        bottom: Int? = null
    ) {
        val lp = v.layoutParams
        if (lp is ViewGroup.MarginLayoutParams) {
            left?.let { lp.leftMargin = dpToPx(it) }
            top?.let { lp.topMargin = dpToPx(it) }
            right?.let { lp.rightMargin = dpToPx(it) }
            bottom?.let { lp.bottomMargin = dpToPx(it) }
            // Changing the params fields in place does not start a new layout by itself, so this
            // request is what makes the new margins take effect.
            v.requestLayout()
        }
    }

    /**
     * Uses the system display metrics rather than a view's context, and toInt truncates toward
     * zero: 10 dp at density 2.625 gives 26.25, returned as 26.
     */
    fun dpToPx(dp: Int): Int {
        val metrics = Resources.getSystem().displayMetrics
        return (dp * metrics.density).toInt()
    }

    /**
     * Builds dense rankings: entries with equal votes share a rank, and the next distinct vote
     * count gets the next integer. Example: votes 10, 10, 7, 3 give ranks 1, 1, 2, 3. isMe
     * compares each member id with userRepository.currentMember(), which is called once per entry.
     */
    fun toBattleRankingUis(
        ranked: List<BattleRanking>,
        userRepository: RemoteDataSource2
    ): List<BattleRankingUI> {
        // groupBy keeps the first-appearance order within each group, so tied entries stay in
        // their input order.
        val grouped = ranked.groupBy { it.votes }
        val sortedVotes = grouped.entries.sortedByDescending { it.key }

        var rank = 0
        // rank is incremented once per vote group, before that group's entries are mapped, so the
        // highest vote count gets 1. flatMap walks the groups in sorted order, and this counter
        // depends on that order.
        val all = sortedVotes.flatMap { (_, battles) ->
            rank++
            battles.map { battle ->
                BattleRankingUI(
                    image = battle.image,
                    votes = battle.votes,
                    member = battle.member,
                    ranking = rank,
                    rankingDescription = rank.toString(),
                    isMe = battle.member.id == userRepository.currentMember().id,
                    turboState = ItemUsageState.NA,
                    actions = battle.actions,
                    itemState = ItemState.Default
                )
            }
        }

        val myIndex = all.indexOfFirst { it.isMe }
        // When the current member has no entry, the list is returned in grouped order without
        // changes.
        if (myIndex == -1) return all

        // Move the current user to the first slot of their rank group.
        val originalRank = all[myIndex].ranking
        // Entries of one rank are contiguous, so this finds the first entry of the user's group.
        // If it is the user's own index, the swap leaves the list as it was. Only the first isMe
        // entry is considered.
        val sameRankIndex = all.indexOfFirst { it.ranking == originalRank }

        if (sameRankIndex != -1) {
            val mutable = all.toMutableList()
            // This is a swap, not a move: the entry that held the first slot takes the user's old
            // position, so the group [A, B, me] becomes [me, B, A].
            val temp = mutable[myIndex]
            mutable[myIndex] = mutable[sameRankIndex]
            mutable[sameRankIndex] = temp
            return mutable
        }

        return all
    }

    /**
     * Copies the response field for field. chest, data and the data's button stay null when
     * absent, and each one that is present is mapped into its domain class.
     */
    fun toFeatureMessage(response: FeatureMessageResponse) =
        FeatureMessage(
            id = response.id,
            memberId = response.memberId,
            type = response.type,
            date = response.date,
            chest = response.chest?.let {
                MessageChest(
                    type = it.type,
                    typeId = it.typeId,
                    chestId = it.chestId
                )
            },
            data = response.data?.let {
                MessageData(
                    title = it.title,
                    subtitle = it.subtitle,
                    caption = it.caption,
                    lottieUrl = it.lottieUrl,
                    imgUrl = it.imgUrl,
                    msgButton = it.msgButton?.let { button ->
                        MessageButton(
                            type = button.type,
                            text = button.text
                        )
                    }
                )
            },
            claimed = response.claimed,
            watched = response.watched
        )

    /**
     * Mirrors the nested event response into domain models level by level, keeping each absent
     * part as null instead of substituting defaults. goalType and status are matched by value
     * against BoardEventType and LeagueStatus, and a code with no match becomes null. lb.me.member
     * is passed directly to toLeagueMember, while each item's member is mapped only when present.
     */
    fun toIndvEvents(response: IndvEventsResponse) =
        IndvEvents(
            event = response.event?.let { event ->
                Event(
                    event = event.event?.let { e ->
                        EventX(
                            id = e.id,
                            closeTime = e.closeTime,
                            description = e.description,
                            goalType = BoardEventType.values().firstOrNull { it.value == e.goalType },
                            goalParam = e.goalParam,
                            introImage = e.introImage?.let { img ->
                                IntroImage(id = img.id, memberId = img.memberId)
                            },
                            lbImage = e.lbImage?.let { img ->
                                LbImage(id = img.id, memberId = img.memberId)
                            },
                            startTime = e.startTime,
                            status = LeagueStatus.values().firstOrNull { it.value == e.status },
                            subtitle = e.subtitle,
                            title = e.title,
                            dialogTitle = e.dialogTitle,
                            dialogSubtitle = e.dialogSubtitle
                        )
                    },
                    lb = event.lb?.let { lb ->
                        Lb(
                            id = lb.id,
                            items = lb.items?.map { item ->
                                Item(
                                    members = item.members?.map { m ->
                                        IndvEventsMemb(
                                            member = m.member?.let { toLeagueMember(it) },
                                            rank = m.rank,
                                            score = m.score
                                        )
                                    },
                                    prize = item.prize?.let { prize ->
                                        Prize(
                                            title = prize.title,
                                            prizes = prize.prizes?.map {
                                                // Prize lists are mapped element by element: a null
                                                // list stays null, and an empty list stays empty.
                                                PrizeX(type = it.type, amount = it.amount)
                                            }
                                        )
                                    }
                                )
                            },
                            me = lb.me?.let { me ->
                                MyItem(
                                    rank = me.rank,
                                    score = me.score,
                                    member = toLeagueMember(me.member)
                                )
                            }
                        )
                    },
                    behavior = event.behavior?.let { b ->
                        Behavior(
                            showJoinedDialog = b.showJoinedDialog,
                            claimEnabled = b.claimEnabled,
                            showClosedDialog = b.showClosedDialog
                        )
                    }
                )
            }
        )

    /**
     * The league goes through toLeague. A season is kept only when MatchStatus.fromValue
     * recognizes its status; otherwise season is null even though the response had one.
     */
    fun toBoardConfig(response: BoardConfigResponse): BoardConfig =
        BoardConfig(
            league = response.league?.let { toLeague(it) },
            season = response.season?.takeIf { MatchStatus.fromValue(it.status) != null }?.let {
                Season(
                    id = it.id,
                    status = MatchStatus.fromValue(it.status)!!,
                    name = it.name,
                    closeDate = it.closeDate,
                    startDate = it.startDate
                )
            }
        )

    /**
     * Maps the claim result, collecting prizes into a new mutable list. A missing prizes block,
     * lottie block or prize list stays null.
     */
    fun toIndvEventsClaim(response: IndvEventsClaimResponse) =
        IndvEventsClaim(
            prizes = response.prizes?.let { prizes ->
                ClaimPrizes(
                    lottie = prizes.lottie?.let { Lottie(
                        presentAppear = it.presentAppear,
                        presentClose = it.presentClose,
                        presentGrowOpen = it.presentGrowOpen
                    ) },
                    prizes = prizes.prizes?.mapTo(mutableListOf()) { ClaimPrize(
                        amount = it.amount,
                        lottie = it.lottie,
                        type = it.type
                    ) }
                )
            }
        )

    /**
     * leagueConfigInfo is non-null in the response, so let only scopes it. Each league is mapped
     * through toLeague, and the rules are copied as they are.
     */
    fun toIndvLeagueConfig(response: IndvLeagueConfigResponse): IndvLeagueConfig =
        IndvLeagueConfig(
            leagueConfigInfo = response.leagueConfigInfo.let {
                LeagueConfigData(
                    leagues = it.leagues.map { league -> toLeague(league) }
                )
            },
            leagueConfigRules = response.leagueConfigRules
        )

    /**
     * League state, bucket sub-state and rank status codes are converted through the byValue
     * lookups of their state types. Rank and chest are mapped only when present.
     */
    fun toLeague(response: LeagueResponse): League =
        League(
            id = response.id,
            name = response.name,
            leagueState = LeaguesStates.byValue(response.leagueState),
            bucketSubName = response.bucketSubName,
            bucketSubState = BucketsSubStates.byValue(response.bucketSubState),
            badgeUrl = response.badgeUrl,
            rank = response.rank?.let {
                Rank(
                    position = it.position,
                    score = it.score,
                    rank = it.rank,
                    status = ProgressionState.byValue(it.status)
                )
            },
            chest = response.chest?.toDomain()
        )

    /**
     * Maps member fields one to one. A nested league reuses toLeague, so a member's league follows
     * the same rules as a top-level one. Country and league stay null when absent.
     */
    fun toLeagueMember(response: LeagueMemberResponse): LeagueMember =
        LeagueMember(
            id = response.id,
            name = response.name,
            userName = response.userName,
            level = response.level,
            levelName = response.levelName,
            avatar = response.avatar,
            country = response.country?.toDomain(),
            league = response.league?.let { toLeague(it) }
        )
}
