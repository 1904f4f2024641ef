/*
 * Returns a LiveData that forwards only source values passing the predicate, so rejected values
 * leave the last forwarded value in place.
 */
package com.welneria.app.gsv2.utilities

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

fun <T> LiveData<T>.filter(filter: (T) -> Boolean): LiveData<T> = MediatorLiveData<T>()
    .apply {
        addSource(this@filter) {
            if (filter(it)) value = it
        }
    }
