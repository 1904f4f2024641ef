/*
 * Data-free singleton TeamChatEvent; every reference is the same instance.
 */
package com.welneria.app.gsv2.ui.challenges.models

object RoomCreatedEvent : TeamChatEvent()
