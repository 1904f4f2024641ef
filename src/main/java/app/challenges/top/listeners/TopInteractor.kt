package app.challenges.top.listeners

import com.welneria.app.gsv2.data.storages.remote.ServerApi
import com.welneria.data.features.photos.models.TopPhotoResponse
import i.a.n_2
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class TopInteractor @Inject constructor(val serverApi: ServerApi) {

     /**
      * challengeId must be non-null; a null id throws at the !! before any request is made.
      */
     fun fetchTopPhotos(
          challengeId: Long?,
          filterType: String,
          start: Int,
          limit: Int
     ): n_2<TopPhotoResponse> =
          serverApi.getTopPhotos(
               challengeId!!,
               filterType,
               start,
               limit
          )
}
