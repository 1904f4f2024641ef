/*
 * Contract the component implements to set a PhotosGalleryBottomSheet's injected fields.
 */
package com.welneria.app.gsv2.ui.upload.dialog.bottomsheet;

public interface PhotosGalleryBottomSheet_GeneratedInjector {
    void injectPhotosGalleryBottomSheet(PhotosGalleryBottomSheet photosGalleryBottomSheet);
}
