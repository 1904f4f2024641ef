/*
 * A stateless singleton TeamChatEvent, so every use refers to the same instance.
 */
package com.welneria.app.gsv2.ui.challenges.domain.models

object RoomCreatedEvent : TeamChatEvent()
