/*
 * Carries only an integer itemPos as a BlockMemberResponseStates subtype.
 */
package com.welneria.app.gsv2.ui.issue_member_profile.block_member.viewmodels

data class PostedUnBlockMembers(val itemPos: Int): BlockMemberResponseStates()
