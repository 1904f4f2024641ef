/*
 * Contract the view component implements to set a PhotosHeaderCustomView's injected fields.
 */
package com.welneria.app.gsv2.ui.upload.customviews;

public interface PhotosHeaderCustomView_GeneratedInjector {
    void injectPhotosHeaderCustomView(PhotosHeaderCustomView photosHeaderCustomView);
}
