/*
 * Exposes an injected BoardRepository through one public property for consumers.
 */
package app.board.domain.usecase

import app.board.data.repository.BoardRepository
import javax.inject.Inject

class BoardRepositoryHolder @Inject constructor(val boardRepository: BoardRepository)
