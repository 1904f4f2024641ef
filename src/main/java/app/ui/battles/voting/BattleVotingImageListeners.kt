/*
 * Declares an extension on the image listener whose empty body does nothing.
 */
package app.ui.battles.voting

import com.welneria.app.gsv2.ui.battles.ranking.BattleVotingImageCv

fun BattleVotingImageCv.OnBattleVotingImageCvListener.setOnBattleVotingImageListener() {}
