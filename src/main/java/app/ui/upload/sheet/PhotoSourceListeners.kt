/*
 * Adds an extension on the photo source listener whose empty body does nothing.
 */
package app.ui.upload.sheet

import com.welneria.app.gsv2.ui.upload.dialog.bottomsheet.PickPhotoSourceBottomSheet

fun PickPhotoSourceBottomSheet.Listener.addPhotoSourceListener() {}
