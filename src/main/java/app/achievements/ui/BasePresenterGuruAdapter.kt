/*
 * Base for adapters that also need a TopPresenter besides the weak activity reference.
 */
package app.achievements.ui

import app.challenges.top.listeners.TopPresenter
import app.injection.PermissionActivity
import java.lang.ref.WeakReference

abstract class BasePresenterGuruAdapter(val topPresenter: TopPresenter, guruActivityRef: WeakReference<PermissionActivity>?) : BaseGuruAdapter(guruActivityRef)
