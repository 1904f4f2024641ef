/*
 * True only for LOGGED_IN; ANONYMOUS and NONE both give false.
 */
@file:JvmName("UserModeKt")

package com.welneria.app.gsv2.ui.challenges.models

fun UserMode.isLoggedIn() = this == UserMode.LOGGED_IN
