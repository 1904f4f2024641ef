package com.welneria.app.util

import android.content.Intent
import android.net.Uri
import app.network.api.ServerApiProvider
import com.welneria.app.AppManager
import com.welneria.app.models.DeeplinksResponse
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

/**
 * Asks the server for the deep link of a usage (get_deeplinks) and opens it from the current screen.
 */
object ServerDeeplinks {

    fun get(usage: String, uri: String) {
        ServerApiProvider.serverApi.getDeeplinks(usage, uri)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response: DeeplinksResponse ->
                AppManager.instance.currentActivity?.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(response.deeplink)))
            }, { error -> Timber.e(error, "get_deeplinks") })
    }
}
