/*
 * Turns a mode and a payload into the display strings and upload intent used by the pick-photo
 * sheet. All of the work happens in init. Battle mode first sets the topic rule. It then
 * dispatches on JOIN or SWAP to a handler that casts the payload to BattlesTheme or BattleJoined.
 * Each handler fills the display fields through setFieldsValues and assigns intent. When the cast
 * fails, or the mode is Challenge, the string and flag fields keep their defaults.
 */
package com.welneria.app.gsv2.ui.battles.ranking

import android.content.Context
import android.os.Parcelable
import android.text.Html
import com.welneria.app.R
import app.board.mapper.BoardMapper
import com.welneria.app.gsv2.ui.battles.ranking.PickPhotoBottomSheet.PickPhotoMode.JOIN
import com.welneria.app.gsv2.ui.battles.ranking.PickPhotoBottomSheet.PickPhotoMode.SWAP
import com.welneria.app.gsv2.ui.battles.ranking.PickPhotoBottomSheet.PickPhotoModeSealed
import com.welneria.app.gsv2.ui.upload.io.ToJoin
import com.welneria.app.gsv2.ui.upload.io.ToSwap
import com.welneria.app.gsv2.ui.upload.io.UploadPhotoIntent
import com.welneria.domain.features.battles.models.remote.BattleJoined
import com.welneria.domain.features.battles.models.remote.BattlesTheme

class PickPhotoUiModel(
    val context: Context,
    val pickPhotoModeSealed: PickPhotoModeSealed,
    val any: Parcelable
) {
    /*
    ______________________________________________________________________________________________________
    Decleartions
    _____________________________________________________________________________________________________*/
    var headerTitle: String = ""
    var coverPhotoUrl: String = ""
    var challengeTitle: String = ""
    var challengeDescription: String = ""
    /**
     * Defaults to 1, and both battle handlers also set 1, so the sheet's second rule stays in its
     * layout state.
     */
    var maxPhotos: Int = 1
    var firstRule: String = ""
    var showJoinBtn: Boolean = false
    /**
     * Assigned only by the two battle handlers, and read by the sheet through setUsageParcelable.
     */
    lateinit var intent: UploadPhotoIntent<*>


    /*
    ______________________________________________________________________________________________________
    initialization
    _____________________________________________________________________________________________________*/
    init {
        when (pickPhotoModeSealed) {
            //For a battle
            is PickPhotoBottomSheet.Battle -> {
                // Set before the JOIN or SWAP split, so every battle mode gets this rule even when
                // the payload cast later fails.
                firstRule = context.getString(R.string.btmsheet_join_battle_photos_topic_rule)

                when (pickPhotoModeSealed.data) {
                    JOIN -> {
                        handleJoinPhotoToBattle(any)
                    }
                    SWAP -> {
                        handleSwitchPhotoToBattle(any)
                    }
                }
            }
            //For a challenge
            is PickPhotoBottomSheet.Challenge -> {

            }
        }
    }


    /*
    ______________________________________________________________________________________________________
    custom methods & classes
    _____________________________________________________________________________________________________*/
    private fun handleJoinPhotoToBattle(any: Any) {
        // A safe cast: a payload of any other type skips the whole block, leaving the fields
        // untouched.
        val battlesTheme = any as? BattlesTheme
        battlesTheme?.apply {
            // Cover uses the full-size image URL (small = false), and the description is cut to
            // its first sentence by BoardMapper.firstSentenceOf.
            setFieldsValues(
                headerTitle = "Join a Battle",
                coverPhotoUrl = BoardMapper.buildImageUrl(
                    image = imageByIdAndMembId,
                    small = false
                ),
                challengeTitle = title,
                challengeDescription = BoardMapper.firstSentenceOf(this),
                maxPhotos = 1,
                showJoinBtn = false
            )

            // Wraps the theme in ToJoin with the usage string "continue", for the sheet's upload
            // buttons.
            intent = UploadPhotoIntent.Battle(
                ToJoin(
                    "continue",
                    battlesTheme = this
                )
            )
        }
    }

    private fun handleSwitchPhotoToBattle(any: Any) {
        // Same safe-cast pattern as the join path, but the payload here is expected to be a
        // BattleJoined.
        val battleJoined = (any as? BattleJoined)
        battleJoined?.apply {
            val coverPhotoUrl = BoardMapper.buildImageUrl(
                image = cover,
                small = false
            )

            // Keep the message only up to the end of its first sentence
            val cleanDesc: String =
                Html.fromHtml(welcomeMessage).toString().let { plainText ->
                    val charS: Array<String> = arrayOf(".", "!", "?")
                    // Starts at the last index, so text with no terminator is kept whole. For "Hi!
                    // Go. Now" (length 11) it starts at 10. "." at 6 lowers it to 6, "!" at 2
                    // lowers it to 2, and "?" is absent, giving "Hi!". Empty text gives -1 and an
                    // empty result.
                    var lastChaIndex = plainText.length - 1
                    charS.forEach {
                        val firstOccuranceIndex = plainText.indexOf(it)
                        // Only lowers the index, so after the loop it holds the earliest of the
                        // three terminators.
                        if (firstOccuranceIndex != -1 && lastChaIndex >= firstOccuranceIndex)
                            lastChaIndex = firstOccuranceIndex
                    }
                    // The +1 keeps the terminating punctuation mark in the result.
                    plainText.substring(0, lastChaIndex + 1)
                }


            setFieldsValues(
                headerTitle = "Switch out your photo for another",
                coverPhotoUrl = coverPhotoUrl,
                challengeTitle = title,
                challengeDescription = cleanDesc,
                maxPhotos = 1,
                showJoinBtn = false
            )

            // Wraps the joined battle in ToSwap with the usage string "switch", passed through the
            // battlesTheme parameter.
            intent = UploadPhotoIntent.Battle(
                ToSwap(
                    usage = "switch",
                    battlesTheme = this
                )
            )
        }
    }


    /**
     * Sets all six display fields in one call, so each handler has to supply every one. The intent
     * is assigned separately by each handler.
     */
    private fun setFieldsValues(
        headerTitle: String,
        coverPhotoUrl: String,
        challengeTitle: String,
        challengeDescription: String,
        maxPhotos: Int,
        showJoinBtn: Boolean
    ) {
        this.headerTitle = headerTitle
        this.coverPhotoUrl = coverPhotoUrl
        this.challengeTitle = challengeTitle
        this.challengeDescription = challengeDescription
        this.maxPhotos = maxPhotos
        this.showJoinBtn = showJoinBtn
    }
}
