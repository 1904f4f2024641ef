/*
 * Fetches one page of top-ranked photos for a challenge from the server API as an Observable;
 * presenters get it injected as a singleton and also reach serverApi through it.
 */
package app.challenges.top.listeners

import io.reactivex.Observable
import com.welneria.app.gsv2.data.storages.remote.ServerApi
import com.welneria.data.features.photos.models.TopPhotoResponse
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class TopInteractor @Inject constructor(val serverApi: ServerApi) {

     /**
      * challengeId is nullable but forced with !!, so a null id throws NullPointerException here,
      * before any request is made.
      */
     fun fetchTopPhotos(
          challengeId: Long?,
          filterType: String,
          start: Int,
          limit: Int
     ): Observable<TopPhotoResponse> =
          serverApi.getTopPhotos(
               challengeId!!,
               filterType,
               start,
               limit
          )
}
