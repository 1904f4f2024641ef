/*
 * Two plain constants separating suggested members from invited ones.
 */
package com.welneria.app.gsv2.ui.teams.enums

enum class SuggestedOrInvitedMembers {
    SUGGESTED,
    INVITED
}
