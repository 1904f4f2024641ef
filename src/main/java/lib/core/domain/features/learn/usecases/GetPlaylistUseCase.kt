package lib.core.domain.features.learn.usecases

import app.learn.repository.LearnRepository
import javax.inject.Inject

/** Gives the Learn screen the repository its playlist is read from. */
class GetPlaylistUseCase @Inject constructor(val repository: LearnRepository)
