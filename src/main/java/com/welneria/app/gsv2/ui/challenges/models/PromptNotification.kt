/*
 * Three prompt notification kinds; ordinals and values() follow declaration order.
 */
package com.welneria.app.gsv2.ui.challenges.models

enum class PromptNotification {
    LOGIN, ON_BOARDING_POINTS, LOGIN_AWARD
}
