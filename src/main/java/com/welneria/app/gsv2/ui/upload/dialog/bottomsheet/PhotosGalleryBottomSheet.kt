package com.welneria.app.gsv2.ui.upload.dialog.bottomsheet

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.welneria.app.gsv2.ui.common.views.helpers.CoroutinesDispatcherProvider
import javax.inject.Inject

/**
 * The upload gallery sheet; SearchViewCustomView tells it apart to use its own search field.
 * The fragment component gives it its dispatchers.
 */
class PhotosGalleryBottomSheet : BottomSheetDialogFragment() {

    @Inject
    lateinit var coroutinesDispatcherProvider: CoroutinesDispatcherProvider
}
