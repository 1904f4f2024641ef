/*
 * Lists three kinds of prompt notification: login, onboarding points and login award.
 */
package com.welneria.app.gsv2.ui.challenges.domain.models

enum class PromptNotification {
    LOGIN,
    ON_BOARDING_POINTS,
    LOGIN_AWARD,
}
