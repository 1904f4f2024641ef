/*
 * Reads every external image from MediaStore, newest _ID first, and groups the images into albums
 * by bucket display name. Each row becomes a DeviceUploadPhoto. The first photo seen for a bucket
 * creates a DeviceAlbum, taking its id and cover from that photo, and later photos from the same
 * bucket are appended to it. The result is null when the query returns no cursor or no rows. The
 * context comes from AppManager, so no Activity is needed.
 */
package com.welneria.app.gsv2.ui.upload.helpers

import android.database.Cursor
import android.provider.MediaStore
import com.welneria.app.AppManager
import com.welneria.app.gsv2.ui.upload.io.DeviceAlbum
import com.welneria.app.gsv2.ui.upload.io.DeviceGalleryResponse
import com.welneria.domain.features.upload.models.DeviceUploadPhoto
import java.util.Vector
import javax.inject.Inject

class DevicePhotoManager @Inject constructor() {

    fun getPhoneAlbums(): DeviceGalleryResponse? {

        val c = AppManager.instance.baseContext
        var cursor: Cursor? = null
        val uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI

        val vecPhonesAlbums = Vector<DeviceAlbum>()
        // Holds the album names in the same order as vecPhonesAlbums, for a quick membership test
        // before the linear search.
        val returnedBucketFolders = Vector<String>()
        val projection = arrayOf(MediaStore.MediaColumns.BUCKET_DISPLAY_NAME, MediaStore.MediaColumns.DATA, MediaStore.MediaColumns._ID)
        // Descending _ID puts the most recently added image of each bucket first, so that image
        // becomes the album's cover.
        val orderBy = MediaStore.MediaColumns._ID + " DESC"


        cursor = c.contentResolver.query(uri, projection, null, null, orderBy)
        // A null cursor and an empty cursor both lead to the null return below.
        if (cursor != null && cursor!!.count > 0) {

            if (cursor!!.moveToFirst()) {
                var bucketArr = ""
                var dataArr = ""
                val bucketName = cursor!!.getColumnIndex(MediaStore.MediaColumns.BUCKET_DISPLAY_NAME)
                val data = cursor!!.getColumnIndex(MediaStore.MediaColumns.DATA)
                val id = cursor!!.getColumnIndex(MediaStore.MediaColumns._ID)
                var idArr = ""
                do {

                    // Null column values are replaced so DeviceUploadPhoto always gets strings;
                    // all rows with no bucket name share one album.
                    if (cursor!!.getString(bucketName) == null) {
                        bucketArr = ""
                    } else {
                        bucketArr = cursor!!.getString(bucketName)
                    }

                    if (cursor!!.getString(data) == null) {
                        dataArr = ""
                    } else {
                        dataArr = cursor!!.getString(data)
                    }

                    if (cursor!!.getString(id) == null) {
                        idArr = ""
                    } else {
                        idArr = cursor!!.getString(id)
                    }

                    val photo = DeviceUploadPhoto(idArr, false, null, dataArr, bucketArr)

                    // For example, rows with buckets A, B, A give two albums: A with two photos
                    // and B with one, in first-seen order.
                    if (returnedBucketFolders.contains(bucketArr)) {
                        for (i in vecPhonesAlbums.indices) {

                            if (vecPhonesAlbums[i].albumName == bucketArr) {
                                vecPhonesAlbums[i].albumPhotos.add(photo)
                                break
                            }
                        }

                    } else {
                        // The album id and cover URI come from this first, newest photo of the
                        // bucket.
                        val gsAlbum = DeviceAlbum(photo.photoId, bucketArr, photo.photoUri)
                        gsAlbum.albumPhotos.add(photo)
                        vecPhonesAlbums.add(gsAlbum)
                        returnedBucketFolders.add(bucketArr)

                    }


                } while (cursor!!.moveToNext())
            }
            cursor!!.close()

            return DeviceGalleryResponse(vecPhonesAlbums)
        }
        else {
            cursor?.close()
            return null
        }
    }


}
