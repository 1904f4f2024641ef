/*
 * Shared bundle keys, scope codes and request codes for the photo upload flow;
 * K_UPLOAD_PHOTO_USAGE is the argument key under which the bottom sheet stores its intent.
 */
package com.welneria.app.gsv2.ui.upload.helpers

object UploadPhotosConstants {
    const val K_UPLOAD_PHOTO_USAGE = "usageForUploadingPhotoDataBundle"

    const val K_UPLOAD_PHOTO_FROM = "uploadPhotoFromDevOrGS"
    const val K_SELECTED_PHOTOS = "selectedPhotosToUploadAndOrSubmit"
    const val K_ON_BOARDING_SECTION = "onBoardingSection"

    const val FILTER_TO_SUGGESTED_PHOTOS = "filter"

    const val K_UPLOAD_PHOTO_SCOPE_JOIN = 100
    const val K_UPLOAD_PHOTO_SCOPE_SWAP = 101
    const val K_UPLOAD_PHOTO_SCOPE_PROFILE = 500

    const val UPLOAD_PHOTO_ACTIVITY_REQ_CODE = 34534

    /**
     * The two boarding request codes differ so that a result handler can tell which boarding
     * screen started the upload.
     */
    const val UPLOAD_PHOTO_WHILE_ON_EXPANDED_BOARDING_REQ_CODE = 10
    const val UPLOAD_PHOTO_WHILE_ON_NEW_BOARDING_REQ_CODE = 20
}
