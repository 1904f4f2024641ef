package lib.core.domain.features.learn.usecases

import app.learn.repository.LearnRepository
import javax.inject.Inject

/** Sends a video's view through the repository; viewedVideoIds holds the ids already sent. */
class AddViewUseCase @Inject constructor(val repository: LearnRepository) {
    val viewedVideoIds = mutableSetOf<String>()
}
