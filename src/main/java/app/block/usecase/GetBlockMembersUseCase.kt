/*
 * Keeps an injected BlockMemberRepository as a public property and adds no behaviour.
 */
package app.block.usecase

import app.block.repository.BlockMemberRepository
import javax.inject.Inject

class GetBlockMembersUseCase
    @Inject
    constructor(
        val blockMemberRepository: BlockMemberRepository,
    )
