/*
 * Flattens a challenge or battle upload intent into the display fields the join sheet reads. The
 * fields start as empty strings, zero and a null mode. The init block overwrites them from the
 * challenge's open challenge or from a battle theme. A null intent or any other subtype leaves
 * every default in place.
 */
package com.welneria.app.gsv2.ui.upload.joinBottomSheet

import com.welneria.app.gsv2.ui.upload.io.UploadPhotoIntent
import com.welneria.domain.features.battles.models.remote.BattlesTheme
import app.board.mapper.BoardMapper

class JoinChallengeBtmSheetUiModel(uploadPhotoIntent: UploadPhotoIntent<out Any>?) {

    enum class MODE {
        CHALLENGE,
        BATTLE,
    }

    var coverUrl: String = ""
    var title: String = ""
    var description: String = ""
    var mode: MODE? = null
    var maxPhotosToSubmit: Int = 0

    init {
        when (uploadPhotoIntent) {
            is UploadPhotoIntent.Challenge -> {
                mode = MODE.CHALLENGE
                uploadPhotoIntent.data.openChallenge.apply {
                    this@JoinChallengeBtmSheetUiModel.coverUrl = challengePhotoUrl
                    // The labelled this is needed because a bare title inside apply resolves to
                    // the open challenge's own property.
                    this@JoinChallengeBtmSheetUiModel.title = this.title
                    this@JoinChallengeBtmSheetUiModel.description = shortDescription
                    this@JoinChallengeBtmSheetUiModel.maxPhotosToSubmit = this.maxPhotoSubmits
                }
            }

            is UploadPhotoIntent.Battle -> {
                // Mode is set before the cast, so battle data whose theme is not a BattlesTheme
                // still yields BATTLE with default fields.
                mode = MODE.BATTLE

                (uploadPhotoIntent.data.battlesTheme as? BattlesTheme)?.apply {
                    // The cover is built from the theme image's member and image ids, and small =
                    // false requests the full-size photo.
                    this@JoinChallengeBtmSheetUiModel.coverUrl = BoardMapper.buildPhotoUrl(imageByIdAndMembId.memberId, imageByIdAndMembId.imageId, small = false)
                    this@JoinChallengeBtmSheetUiModel.title = this.title
                    // The description is derived from the theme through BoardMapper rather than
                    // copied from a stored field.
                    this@JoinChallengeBtmSheetUiModel.description = BoardMapper.firstSentenceOf(this)
                    this@JoinChallengeBtmSheetUiModel.maxPhotosToSubmit = this.maxPhotosToSubmit
                }
            }

            else -> {}
        }
    }
}
