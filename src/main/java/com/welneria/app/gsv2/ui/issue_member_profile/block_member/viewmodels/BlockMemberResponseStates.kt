/*
 * Root type for the results that the block-member view model posts to its LiveData.
 */
package com.welneria.app.gsv2.ui.issue_member_profile.block_member.viewmodels

sealed class BlockMemberResponseStates
