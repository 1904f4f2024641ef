/*
 * Names the cache subfolder that holds the downloaded battle sound files.
 */
@file:JvmName("BattleSoundManagerKt")

package com.welneria.app.gsv2.ui.battles

const val BATTLE_AUDIO_CACHE_DIR: String = "battle_audio"
