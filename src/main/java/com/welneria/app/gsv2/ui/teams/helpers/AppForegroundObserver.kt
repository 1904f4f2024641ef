package com.welneria.app.gsv2.ui.teams.helpers

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.welneria.app.AppManager
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/**
 * Tells of each foreground change of the app: true when its first activity starts, false when
 * the last one stops. It is first reached from a screen on show, so it starts counting one.
 */
object AppForegroundObserver : Application.ActivityLifecycleCallbacks {
    private var startedActivities = 1
    private val foreground = PublishSubject.create<Boolean>()

    init {
        AppManager.getInstance().registerActivityLifecycleCallbacks(this)
    }

    fun getApplicationForeground(): Observable<Boolean> = foreground

    override fun onActivityStarted(activity: Activity) {
        if (startedActivities++ == 0) foreground.onNext(true)
    }

    override fun onActivityStopped(activity: Activity) {
        if (--startedActivities == 0) foreground.onNext(false)
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}
}
