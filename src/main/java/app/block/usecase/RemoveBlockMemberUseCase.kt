/*
 * Receives a BlockMemberRepository through injection and defines no methods.
 */
package app.block.usecase

import app.block.repository.BlockMemberRepository
import javax.inject.Inject

class RemoveBlockMemberUseCase
    @Inject
    constructor(
        val blockMemberRepository: BlockMemberRepository,
    )
