package com.welneria.app.gsv2.ui.common.views.helpers

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

import javax.inject.Inject

/** The dispatchers the view models, use cases and repositories switch to. */
open class CoroutinesDispatcherProvider @Inject constructor() {

    open val main: CoroutineDispatcher = Dispatchers.Main

    open val io: CoroutineDispatcher = Dispatchers.IO
}
