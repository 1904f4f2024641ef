/*
 * Singleton injected holder that exposes ServerApi to the challenges presenter.
 */
package app.challenges

import com.welneria.app.gsv2.data.storages.remote.ServerApi

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ChallengesInteractor @Inject internal constructor(
    val serverApi: ServerApi
)
