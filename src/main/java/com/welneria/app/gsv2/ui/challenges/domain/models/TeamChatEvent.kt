/*
 * Memberless sealed base; any subclass must sit in this package and module.
 */
package com.welneria.app.gsv2.ui.challenges.domain.models

sealed class TeamChatEvent
