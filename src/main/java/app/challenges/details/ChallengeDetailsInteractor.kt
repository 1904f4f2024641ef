/*
 * Singleton injected holder of ServerApi and Application for challenge details, with a fixed title
 * string.
 */
package app.challenges.details

import android.app.Application

import com.welneria.app.gsv2.data.storages.remote.ServerApi

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ChallengeDetailsInteractor @Inject constructor(
    val serverApi: ServerApi, val application: Application
) {
    val title = "Challenge Details"
}
