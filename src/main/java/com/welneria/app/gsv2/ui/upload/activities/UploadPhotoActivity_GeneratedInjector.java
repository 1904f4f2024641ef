/*
 * Contract the activity component implements to set UploadPhotoActivity's injected fields.
 */
package com.welneria.app.gsv2.ui.upload.activities;

public interface UploadPhotoActivity_GeneratedInjector {
    void injectUploadPhotoActivity(UploadPhotoActivity uploadPhotoActivity);
}
