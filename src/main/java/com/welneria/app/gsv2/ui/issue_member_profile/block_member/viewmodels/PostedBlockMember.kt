/*
 * Wraps a Result<Unit> outcome as a BlockMemberResponseStates subtype.
 */
package com.welneria.app.gsv2.ui.issue_member_profile.block_member.viewmodels

import app.result.Result

data class PostedBlockMember(val result: Result<Unit>): BlockMemberResponseStates()
