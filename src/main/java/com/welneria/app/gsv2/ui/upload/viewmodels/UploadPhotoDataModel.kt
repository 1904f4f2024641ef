/*
 * Caches upload-photo lists in memory and serves them page by page. Device photos are keyed by
 * album name, and server and stock photos by the PhotoSource enum name. getPhotos is the entry
 * point: it fetches through UploadPhotosRepository, removes duplicates with filterDuplicateItems,
 * and appends the result through addPhotosToPhotosListsHashMap, which also stamps each new photo
 * with its list position. Paging state lives in gsStartIndex and stockStartIndex, and a set of
 * already-sent queries blocks repeat searches. checkForNoPhotoState and getDeviceAlbumsNames only
 * read this state, so they reflect whatever getPhotos has loaded so far.
 */
package com.welneria.app.gsv2.ui.upload.viewmodels

import android.content.Context
import app.onboarding.model.PhotoSource
import app.result.Result
import com.welneria.app.R
import com.welneria.app.gsv2.ui.upload.io.DeviceGalleryResponse
import com.welneria.app.gsv2.ui.upload.io.DeviceParams
import com.welneria.app.gsv2.ui.upload.io.GSPhotosResponse
import com.welneria.app.gsv2.ui.upload.io.ServerParams
import com.welneria.app.gsv2.ui.upload.io.ToSuggest
import com.welneria.app.gsv2.ui.upload.io.UploadPhotoIntentParams
import com.welneria.app.gsv2.ui.upload.recyclerviews.adapters.PhotosAdapter
import com.welneria.app.gsv2.ui.upload.repositories.UploadPhotosRepository
import com.welneria.data.features.upload.models.GSPhoto
import com.welneria.domain.features.onboarding.models.ItemPositionRelatedToLabel
import com.welneria.domain.features.photo.models.Photo
import com.welneria.domain.features.upload.models.UploadPhoto
import javax.inject.Inject

class UploadPhotoDataModel @Inject constructor(
    private val repository: UploadPhotosRepository
) {
    /**
     * Queries already sent to the server; a query found here makes getPhotos return null instead
     * of fetching again.
     */
    private val queries = HashSet<String>()
    /**
     * Offset of the next server page when no query is given; grows by the number of photos kept,
     * or by the raw page size when a page was all duplicates.
     */
    private var gsStartIndex = 0
    private val photosListsHashMap = HashMap<String, List<UploadPhoto>>()
    /**
     * Offset of the next stock page; reset to 0 when a stock page comes back empty.
     */
    private var stockStartIndex = 0
    /**
     * Album names in load order, except that an album named "Camera" is moved to the front, which
     * makes it the default album.
     */
    private var deviceAlbumsNames = ArrayList<String>()

    /**
     * Appends to an existing list by building a new list instead of changing the stored one, then
     * assigns positions and returns the stored, combined list.
     */
    private fun addPhotosToPhotosListsHashMap(label: PhotoSource, name: String, photos: List<UploadPhoto>) =
        photosListsHashMap.run {
            if (containsKey(name)) {
                this[name] = this[name]!!.toMutableList().apply { addAll(photos) }
            } else this[name] = photos
            // Runs after the merge so new photos get their index in the combined list: with 3
            // cached photos and 2 new ones, the new ones get positions 3 and 4.
            setPhotosPos(label, name)
            return@run photosListsHashMap[name]
        }

    private fun handleDevicePhotosListsResponse(deviceGalleryResponse: DeviceGalleryResponse) =
        deviceGalleryResponse.deviceAlbums.forEach { deviceAlbum ->
            addPhotosToPhotosListsHashMap(
                PhotoSource.DEVICE,
                deviceAlbum.albumName,
                deviceAlbum.albumPhotos
            )
            // Inserting at index 0 puts Camera first wherever the gallery lists it.
            if (deviceAlbum.albumName == "Camera") deviceAlbumsNames.add(0, deviceAlbum.albumName)
            else deviceAlbumsNames.add(deviceAlbum.albumName)
        }

    /**
     * Returns null when the response or its main list is null; otherwise suggested photos are
     * flagged isSuggested and placed ahead of the regular ones.
     */
    private fun mergeLists(gsPhotosResponse: GSPhotosResponse?): List<UploadPhoto>? {
        val list = gsPhotosResponse?.gsPhotos ?: return null
        val suggestedList = gsPhotosResponse.suggestedGsPhotos
        suggestedList?.forEach { it.isSuggested = true }
        return suggestedList?.plus(list) ?: list
    }

    /**
     * Only photos without a position get one, so earlier photos keep their original entries; each
     * new entry has enabled false and the list's name. Throws if name is not a key, so it must run
     * after the list is stored.
     */
    private fun setPhotosPos(label: PhotoSource, name: String) =
        photosListsHashMap[name]!!.forEachIndexed { index, uploadPhoto ->
            if (uploadPhoto.itemPosRelateToLabel == null) uploadPhoto.itemPosRelateToLabel =
                arrayListOf(ItemPositionRelatedToLabel(label, false, index, name))
        }

    /**
     * Returns the empty-state message for the given source, or null when photos exist. The device
     * check uses album names, while the other two use the cached lists.
     */
    fun checkForNoPhotoState(context: Context, uploadPhotosSourceMode: PhotoSource): String? {
        return when {
            uploadPhotosSourceMode == PhotoSource.DEVICE && deviceAlbumsNames.isEmpty() -> {
                context.resources.getString(R.string.uploadphoto_no_device_photos_body)
            }
            uploadPhotosSourceMode == PhotoSource.WELNERIA && photosListsHashMap[PhotoSource.WELNERIA.name].isNullOrEmpty() -> {
                context.resources.getString(R.string.uploadphoto_no_gs_photos_body)
            }
            uploadPhotosSourceMode == PhotoSource.STOCK && photosListsHashMap[PhotoSource.STOCK.name].isNullOrEmpty() -> {
                context.resources.getString(R.string.uploadphoto_no_stock_photos_body)
            }
            else -> null
        }
    }

    /**
     * Builds the list to show from a new page: removes repeats within the page, removes photos
     * already in orgPhotos, then places preselected photos at their indexes.
     */
    fun filterDuplicateItems(newPhotos: List<UploadPhoto>,  orgPhotos: List<UploadPhoto>?, preSelectedPhotos: List<Photo>? = null): List<UploadPhoto> {
        var resultList = ArrayList<UploadPhoto>()
        newPhotos.forEach { newItem ->
            if (!resultList.any { item -> item.id == newItem.id }) {
                // filter duplicates
                resultList.run {
                    // Photos with votes go to the front, so among voted photos the later ones come
                    // first: for A (0 votes), B (2), C (5), the result is C, B, A.
                    if ((newItem as? GSPhoto)?.votes ?: 0 > 0)
                        add(0, newItem)
                    else
                        add(newItem)
                }
            }
        }
        // drop items already in the current list
        resultList = orgPhotos?.run {
            ArrayList(resultList.filter { newItem ->
                this.none { item ->
                    item.id == newItem.id
                }
            })
        } ?: resultList

        // Each preselected photo object is placed once, because isAppliedSelectedState is set
        // before placing it; its loop index is the slot it should take.
        preSelectedPhotos?.forEachIndexed { index, preSelectedPhoto ->
            val filtered = resultList.find { item -> item.id == preSelectedPhoto.id }
            if (!preSelectedPhoto.isAppliedSelectedState) {
                preSelectedPhoto.isAppliedSelectedState = true
                // if filtered != null, this means we have the photo in the list and the item will have the preSelected and suggested booleans = true. Otherwise, we create a new item with these flags and add it to the list
                if(filtered != null) {
                    (filtered as GSPhoto).preSelected = true
                    filtered.isSuggested = true
                    // The swap moves the existing photo into slot index and sends the photo that
                    // was there to the old slot of the preselected one.
                    resultList.swap(resultList.indexOfFirst { item -> item.id == preSelectedPhoto.id }, index)
                } else {
                    // A preselected photo missing from the page is inserted as a new GSPhoto built
                    // from its Photo fields and marked preSelected.
                    val newRecs = GSPhoto(preSelectedPhoto.id, false, null, preSelectedPhoto.memberId, preSelectedPhoto.votes, preSelectedPhoto.permission, true, emptyList())
                    newRecs.preSelected = true
                    resultList.add(index, newRecs)
                }
            }
        }
        return resultList
    }

    private fun <T> MutableList<T>.swap(i: Int, j: Int) {
        val tmp = this[i]
        this[i] = this[j]
        this[j] = tmp
    }

    fun getDeviceAlbumsNames(): ArrayList<String> = deviceAlbumsNames

    /**
     * When the adapter shows fewer photos than the full list, a filter is active, so the position
     * comes from the last enabled entry for the adapter's label. Otherwise it comes from the last
     * disabled entry, the kind setPhotosPos creates. Falls back to 0 when no entry matches.
     */
    fun getPhotoPosition(
        photosAdapter: PhotosAdapter,
        photos: List<UploadPhoto>,
        uploadPhoto: UploadPhoto
    ):Int {
        return if (photosAdapter.filteredPhotos.size < photos.size)
                (uploadPhoto as GSPhoto).itemPosRelateToLabel!!.findLast {
                    it.enabled && it.label!! == photosAdapter.mLabel
                }?.position ?: 0
            else uploadPhoto.itemPosRelateToLabel!!.findLast {
                !it.enabled// disabled
            }?.position ?: 0
    }

    /**
     * Returns the list to display for the requested source, or null when nothing new can be shown.
     */
    suspend fun getPhotos(uploadPhotoIntentParams: UploadPhotoIntentParams): List<UploadPhoto>? {
        val photos = when (uploadPhotoIntentParams.uploadSourceMode) {
            PhotoSource.DEVICE -> {
                val intentParams = uploadPhotoIntentParams as DeviceParams
                // The gallery is loaded only while no album names are known, so later calls serve
                // every album from the cache; a response of another type returns null.
                if (deviceAlbumsNames.isEmpty()) handleDevicePhotosListsResponse(
                    repository.getPhotos(intentParams) as? DeviceGalleryResponse ?: return null)
                photosListsHashMap.run {
                    if (intentParams.albumName == null) // this is init state
                        // Writes the default album into the caller's params, so later calls with
                        // the same params keep that album.
                        intentParams.apply { albumName = deviceAlbumsNames.firstOrNull() }
                    return@run this[intentParams.albumName]
                }
            }
            PhotoSource.WELNERIA -> {
                val params = uploadPhotoIntentParams as ServerParams
                val currList = photosListsHashMap[PhotoSource.WELNERIA.name]
                // A cached request returns the stored list without paging.
                if (currList != null && params.cached) return currList
                // A new query restarts at offset 0 and is accepted only once; later requests for
                // the same query return null.
                if (!params.query.isNullOrEmpty()) {
                    // start will be 0 for start new query, otherwise start is gsStartIndex
                    params.start = 0
                    // returns if the query was used before
                    if (queries.contains(params.query)) return null
                    queries.add(params.query!!)// add to list to not be used again
                } else params.start = gsStartIndex
                // invoke service and return if no response or no photos
                val resultList = mergeLists(repository.getPhotos(params) as? GSPhotosResponse)
                    ?.takeIf { it.isNotEmpty() } ?: return null
                // check for duplicates and return if empty
                photosListsHashMap[PhotoSource.WELNERIA.name].run {
                    val filteredResultList = filterDuplicateItems(
                        resultList,
                        this,
                        (uploadPhotoIntentParams as? ToSuggest)?.openChallenge?.member?.suggestedImagesInUse
                    )
                    // When every photo was a duplicate, the offset still advances by the raw page
                    // size, so the next call asks for the following page.
                    if (filteredResultList.isEmpty()) {
                        gsStartIndex += resultList.size
                        return null
                    }
                    // save to hashmap as current list and increment start index by the result list size
                    addPhotosToPhotosListsHashMap(params.uploadSourceMode, PhotoSource.WELNERIA.name, filteredResultList)
                    // Otherwise the offset advances only by the number of photos kept.
                    gsStartIndex += filteredResultList.size
                }
                // return the whole cached list, not only new ones
                photosListsHashMap[PhotoSource.WELNERIA.name]
            }
            PhotoSource.STOCK -> {
                // Unlike the server branch, this branch yields only the new page, because apply
                // returns result.data; the full list stays in the cache.
                when (val result = repository.getStockPhotos(stockStartIndex)) {
                    is Result.Success -> {
                        result.data.takeIf { it.isNotEmpty() }?.apply {
                            stockStartIndex += this.size
                            addPhotosToPhotosListsHashMap(PhotoSource.STOCK, PhotoSource.STOCK.name, this)
                        } ?: kotlin.run {
                            // An empty page resets paging, so the next call starts again from
                            // offset 0.
                            stockStartIndex = 0
                            return null
                        }
                    }
                    else -> return null
                }
            }
        }
        return photos
    }

    /**
     * Sets isSelected on every cached photo in the label's list that has the same id; throws if
     * label has no cached list.
     */
    fun updateSpecificItemSelectedState(
        label: String,
        uploadPhoto: UploadPhoto,
        selected: Boolean
    ) {
        photosListsHashMap[label]!!.apply {
            forEach {
                if (it.id == uploadPhoto.id) {
                    it.isSelected = selected
                }
            }
        }.also { photosListsHashMap[label] = it }
    }
}
