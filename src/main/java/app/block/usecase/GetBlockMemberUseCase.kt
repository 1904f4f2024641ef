/*
 * Holds an injected BlockMemberRepository but declares no operations of its own.
 */
package app.block.usecase

import app.block.repository.BlockMemberRepository
import javax.inject.Inject

class GetBlockMemberUseCase
    @Inject
    constructor(
        val blockMemberRepository: BlockMemberRepository,
    )
