/*
 * Three plain constants naming how joining happens: suggest, default or invite.
 */
package com.welneria.app.gsv2.ui.teams.enums

enum class JoinBy {
    SUGGEST,
    DEFAULT,
    INVITE
}
