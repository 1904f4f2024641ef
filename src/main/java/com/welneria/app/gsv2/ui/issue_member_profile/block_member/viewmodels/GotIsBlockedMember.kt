/*
 * Wraps one IsBlockedMember result as a BlockMemberResponseStates subtype.
 */
package com.welneria.app.gsv2.ui.issue_member_profile.block_member.viewmodels

import app.members.blocked.IsBlockedMember

data class GotIsBlockedMember(val result: IsBlockedMember): BlockMemberResponseStates()
