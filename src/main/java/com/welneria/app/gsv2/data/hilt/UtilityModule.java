/*
 * Provides helper objects with no scope, so each injection calls these methods again and gets new
 * instances. The photo upload chain is assembled from them: DevicePhotoManager feeds
 * UploadPhotoLocalDataSource, the API and an ErrorRemoteDataSource feed
 * UploadPhotosRemoteDataSource, and UploadPhotosRepository joins the two sources.
 */
package com.welneria.app.gsv2.data.hilt;

import android.content.Context;

import com.welneria.app.gsv2.data.storages.remote.ErrorRemoteDataSource;
import com.welneria.app.gsv2.data.storages.remote.GuruServiceApi;
import com.welneria.app.gsv2.ui.common.views.helpers.CoroutinesDispatcherProvider;
import com.welneria.app.gsv2.ui.upload.datasources.UploadPhotoLocalDataSource;
import com.welneria.app.gsv2.ui.upload.datasources.UploadPhotosRemoteDataSource;
import com.welneria.app.gsv2.ui.upload.helpers.DevicePhotoManager;
import com.welneria.app.gsv2.ui.upload.repositories.UploadPhotosRepository;
import com.welneria.app.gsv2.utilities.NetworkConnectivityHelper;

import dagger.Module;
import dagger.Provides;

/**
 * Helpers for the fragment-level bindings: dispatchers, connectivity and the photo upload chain.
 */
@Module
public class UtilityModule {

    @Provides
    public CoroutinesDispatcherProvider provideCoroutineDispatcherProvider() {
        // A new dispatcher provider per injection; DefaultChallengesRepository in DataModule
        // receives one as a parameter.
        return new CoroutinesDispatcherProvider();
    }

    @Provides
    public DevicePhotoManager provideDevicePhotoManager() {
        return new DevicePhotoManager();
    }

    @Provides
    public ErrorRemoteDataSource provideErrorRemoteDataSource() {
        return new ErrorRemoteDataSource();
    }

    @Provides
    public NetworkConnectivityHelper provideNetworkConnectivityHelper(Context context) {
        // Takes the Context bound in the component.
        return new NetworkConnectivityHelper(context);
    }

    @Provides
    public UploadPhotoLocalDataSource provideUploadPhotoLocalDataSource(DevicePhotoManager devicePhotoManager) {
        return new UploadPhotoLocalDataSource(devicePhotoManager);
    }

    @Provides
    public UploadPhotosRemoteDataSource provideUploadPhotoRemoteDataSource(GuruServiceApi api,
            ErrorRemoteDataSource provideErrorRemoteDataSource) {
        return new UploadPhotosRemoteDataSource(api, provideErrorRemoteDataSource);
    }

    @Provides
    public UploadPhotosRepository provideUploadPhotoRepository(UploadPhotoLocalDataSource localDataSource,
            UploadPhotosRemoteDataSource remoteDataSource) {
        // Since every step is unscoped, each injected repository gets its own local source and
        // DevicePhotoManager rather than sharing them.
        return new UploadPhotosRepository(localDataSource, remoteDataSource);
    }
}
