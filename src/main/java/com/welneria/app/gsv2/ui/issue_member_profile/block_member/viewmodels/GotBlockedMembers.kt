/*
 * Carries a list of Member results as a BlockMemberResponseStates subtype.
 */
package com.welneria.app.gsv2.ui.issue_member_profile.block_member.viewmodels

import com.welneria.domain.common.models.remote.Member

data class GotBlockedMembers(val result: List<Member>): BlockMemberResponseStates()
