package app.injection

import java.lang.ref.WeakReference

// Generic Base Presenter - to manage the view as a weak reference
open class BasePresenter<T : MvpView> {

    @JvmField
    var viewRef: WeakReference<T>? = null

    /**
     * Replaces any earlier view, and never keeps the view from being garbage collected.
     */
    open fun attachView(mvpView: T) {
        viewRef = WeakReference(mvpView)
    }

    /**
     * Throws before attachView and also after the weakly held view has been collected.
     */
    fun checkViewAttached() {
        if (view == null) throw ViewNotAttachedException()
    }

    open val view: T?
        get() = viewRef?.get()

    // Unchecked exception thrown when data is requested before a view is attached
    class ViewNotAttachedException : RuntimeException("Please call Presenter.attachView(BaseView) before " +
            "requesting data to the Presenter")
}
