/*
 * Downloads one audio file per SoundType from the URLs in BattleSounds into an app cache folder,
 * then plays them through MediaPlayer instances created lazily and reused. initBattleSounds must
 * run first. It wipes the cached files and players when the sounds version stored in preferences
 * changes, then starts the downloads. Play, pause and volume calls all share soundMap, which is
 * locked on itself because playback runs on IO coroutines. Failures are logged rather than thrown,
 * so a sound whose file is missing simply stays silent.
 */
package com.welneria.app.gsv2.ui.battles

import android.content.Context
import android.media.MediaPlayer
import android.net.Uri
import app.data.source.DataPreferences
import app.logging.Logger
import com.welneria.domain.features.battles.models.remote.BattleSounds
import com.welneria.domain.features.battles.models.remote.BattleSoundsList
import java.io.File
import java.io.FileOutputStream
import java.net.URL
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

@Singleton
class BattleSoundManager @Inject constructor(
    val context: Context,
    private val prefs: DataPreferences
) {

    /**
     * Holds at most one player per sound type, filled by getPlayer on first use and emptied only
     * when the sounds version changes.
     */
    private val soundMap: MutableMap<SoundType, MediaPlayer> = mutableMapOf()
    /**
     * Volume given to players created later; setVolume also pushes it onto players that already
     * exist.
     */
    private var _volume: Float = 0.2f

    /**
     * Failures are only logged, so a failed download's cleanup never throws out of its coroutine.
     */
    private fun deleteSound(battleSoundType: SoundType) {
        try {
            val audioFile = getFile(battleSoundType)
            audioFile.delete()
        } catch (e: Exception) {
            Logger.log("couldn't delete file: $battleSoundType $e")
        }
    }

    /**
     * Starts one IO coroutine per SoundType, so downloads run in parallel and this returns before
     * any of them finish.
     */
    private fun downloadAllSounds(battlesSounds: BattleSounds) {
        getFilesDir().mkdirs()
        SoundType.values().forEach {
            GlobalScope.launch(Dispatchers.IO) {
                try {
                    val file = getFile(it)
                    val url = URL(
                        getUriFromSound(
                            it,
                            battlesSounds.battleSoundsList
                        )
                    )
                    // Skipping existing files means a sound is fetched again only after a version
                    // change wiped the folder or a failed attempt deleted it.
                    if (!file.exists()) {
                        downloadFile(
                            url,
                            getFile(it)
                        )
                        Logger.log("sound downloaded: $it")
                    }
                } catch (e: Exception) {
                    // Deletes any file left for this sound so the existence check downloads it
                    // again next time.
                    deleteSound(it)
                    Logger.log("couldn't download sound $it : $e")
                }
            }
        }
    }

    /**
     * Both streams are closed by use even when copying fails, and the exception reaches the
     * caller, which then deletes the final file.
     */
    private fun downloadFile(url: URL, outputFile: File) {
        // Writes to a temporary file and moves it into place only once it is complete.
        val partFile = File(outputFile.path + ".part")
        url.openStream().use { input ->
            FileOutputStream(partFile).use { output ->
                input.copyTo(output)
            }
        }
        partFile.renameTo(outputFile)
    }

    /**
     * Each file is named after its enum constant inside the cache folder, for example START_HORN
     * becomes battle_audio/START_HORN.
     */
    private fun getFile(battleSoundType: SoundType) =
        File(getFilesDir(), getFileNameForSound(battleSoundType))

    private fun getFileNameForSound(soundType: SoundType) =
        soundType.name

    /**
     * Lives under the app's cache directory, so initBattleSounds can delete the whole folder at
     * once.
     */
    private fun getFilesDir() = File(context.cacheDir, BATTLE_AUDIO_CACHE_DIR)

    /**
     * Returns the cached player or builds one from the downloaded file. The lock is held during
     * creation so two threads asking for the same sound cannot both create and store a player.
     * Exceptions from creation reach the public callers, which log them.
     */
    private fun getPlayer(battleSoundType: SoundType) = try {
        synchronized(soundMap) {
            soundMap[battleSoundType] ?: run {
                // The Uri is parsed from a plain file path, which is where downloadFile saved the
                // sound.
                val uri = Uri.parse(getFile(battleSoundType).absolutePath)
                val mediaPlayer = MediaPlayer.create(context, uri)
                mediaPlayer.setVolume(_volume, _volume)
                soundMap[battleSoundType] = mediaPlayer
                mediaPlayer
            }
        }
    } catch (e: Exception) {
        throw e
    }

    /**
     * Used as an expression without an else branch, so every SoundType constant needs its own
     * branch here.
     */
    private fun getUriFromSound(
        soundType: SoundType,
        battleSoundsList: BattleSoundsList
    ) = when (soundType) {
        SoundType.ADD_USER -> battleSoundsList.addUserUrl
        SoundType.START_HORN -> battleSoundsList.startHorn
        SoundType.START_BUTTONS -> battleSoundsList.startButtons
        SoundType.START_GONG -> battleSoundsList.startGong
        SoundType.START_EXPOSURE_METER_DRAIN -> battleSoundsList.startExposureMeterDrain
        SoundType.START_VOTE_BUTTON_BOUNCE -> battleSoundsList.startVoteButtonBounce

        SoundType.RANKING_TRANSITION_FIRST_PULL -> battleSoundsList.rankingTransitionFirstPull
        SoundType.RANKING_TRANSITION_RANK_DOWN -> battleSoundsList.rankingTransitionRankDown
        SoundType.RANKING_TRANSITION_RANK_UP -> battleSoundsList.rankingTransitionRankUp
        SoundType.RANKING_TRANSITION_RANK_UP_TO_THIRD_SECOND -> battleSoundsList.rankingTransitionRankUpToThirdSecond
        SoundType.RANKING_TRANSITION_RANK_UP_TO_FIRST -> battleSoundsList.rankingTransitionRankUpToFirst
        SoundType.BATTLE_END_LAST_5_SEC -> battleSoundsList.battleEndLast5sec
        SoundType.BATTLE_END_FINALIZING -> battleSoundsList.battleEndFinalizing
        SoundType.BATTLE_END_BUTTONS_OUT -> battleSoundsList.battleEndButtonsOut
        SoundType.BATTLE_END_RESULTS -> battleSoundsList.battleEndResults
        SoundType.BATTLE_END_RESULTS_FIRST_PLACE -> battleSoundsList.battleEndResultsFirstPlace

        SoundType.SHIELD_ACTIVATED -> battleSoundsList.shieldActivated
        SoundType.SHIELD_ACTIVATED_POST_FREEZE -> battleSoundsList.shieldActivatedPostFreeze
        SoundType.FREEZE_SHIELDED -> battleSoundsList.freezeShielded
        SoundType.FREEZE_I_WAS_FROZEN -> battleSoundsList.freezeIWasFrozen
        SoundType.FREEZE_OPPONENT -> battleSoundsList.freezeOpponent
        SoundType.FREEZE_BACKFIRED -> battleSoundsList.freezeBackfired
        SoundType.SWITCH -> battleSoundsList.switch
        SoundType.TURBO -> battleSoundsList.turbo

        SoundType.VOTING_CORRECT -> battleSoundsList.votingCorrect
        SoundType.VOTING_INCORRECT -> battleSoundsList.votingIncorrect
        SoundType.VOTING_PANEL_APPEAR -> battleSoundsList.votingPanelAppear
        SoundType.VOTING_PANEL_DISAPPEAR -> battleSoundsList.votingPanelDisappear
        SoundType.EXPOSURE_METER_FULL -> battleSoundsList.exposureMeterFill
    }

    /**
     * The stored version defaults to 0 when none is saved. If the stored version is 3 and the
     * incoming one is 4, the players are released, the folder is deleted and 4 is saved. The
     * downloads then start whether or not the version changed.
     */
    fun initBattleSounds(battlesSounds: BattleSounds) {
        // a new sounds version invalidates the cached files
        if (prefs.prefs.getInt("battle_sound_version", 0) != battlesSounds.version) {
            // Players are released and dropped before their files are deleted, so none of them
            // keeps using a removed file.
            synchronized(soundMap) {
                soundMap.values.forEach { it.release() }
                soundMap.clear()
            }
            val cache = File(context.cacheDir, BATTLE_AUDIO_CACHE_DIR)
            cache.deleteRecursively()
            prefs.setInt("battle_sound_version", battlesSounds.version)
        }
        downloadAllSounds(
            battlesSounds
        )
    }

    /**
     * Creates the player if it does not exist yet, and reports false when that or the query fails.
     */
    fun isPlaying(battleSoundType: SoundType) = try {
        getPlayer(battleSoundType).isPlaying
    } catch (e: Exception) {
        Logger.log("isPlaying: failed: $e")
        false
    }

    /**
     * Returns at once; the pause happens later on an IO thread, so it is not ordered against other
     * calls made right after.
     */
    fun pauseSound(battleSoundType: SoundType) {
        GlobalScope.launch(Dispatchers.IO) {
            try {
                getPlayer(battleSoundType).pause()
            } catch (e: Exception) {
                Logger.log("pauseSound: failed: $e")
            }
        }
    }

    fun playSound(battleSoundType: SoundType) {
        GlobalScope.launch(Dispatchers.IO) {
            try {
                // Rewinds first, so each call plays the sound from the start even if it is still
                // playing.
                getPlayer(battleSoundType).seekTo(0)
                getPlayer(battleSoundType).start()
                Logger.log("playSound: $battleSoundType")
            } catch (e: Exception) {
                Logger.log("playSound: failed: $e")
            }
        }
    }

    /**
     * Updates the stored value before the lock, so a player created during this call still
     * receives the new volume.
     */
    fun setVolume(volume: Float) {
        _volume = volume
        synchronized(soundMap) {
            soundMap.forEach { it.value.setVolume(volume, volume) }
        }
    }
}
