/*
 * Wraps an injected BlockMemberRepository without defining any methods on top of it.
 */
package app.block.usecase

import app.block.repository.BlockMemberRepository
import javax.inject.Inject

class RemoveBlockMembersUseCase
    @Inject
    constructor(
        val blockMemberRepository: BlockMemberRepository,
    )
