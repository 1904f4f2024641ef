/*
 * Holds an injected BoardRepository as a public property, adding no behavior of its own.
 */
package app.board.domain.usecase

import app.board.data.repository.BoardRepository
import javax.inject.Inject

class BoardDataSource @Inject constructor(
     val repository: BoardRepository
)
