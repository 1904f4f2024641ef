/*
 * Classifies a MemberChest by chestId and claim flag; JvmName gives Java callers the
 * ChestResponseKt class.
 */
@file:JvmName("ChestResponseKt")

package com.welneria.app.models

fun MemberChest.alreadyClaimed() = chestId > 0 && isClaimed
/**
 * An id of 0, or any negative id other than -1, matches none of these three checks.
 */
fun MemberChest.isNotEligible() = chestId == -1
fun MemberChest.canClaim()= chestId > 0 && !isClaimed
