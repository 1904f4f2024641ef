/*
 * Dialog base with the same loading routing as the bottom-sheet base. It also builds its own
 * window: cancelable, with no title bar and a transparent background, and it inflates the given
 * layout. onViewCreated calls observeData, which observes loadingLiveData against the view
 * lifecycle. Loading calls setLoading with its data. Success and error reset progress to NONE and
 * then call resultSuccess or resultFailure, which by default toasts errorRes.
 */
package com.welneria.app.gsv2.ui.common.base.views

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Toast
import androidx.annotation.LayoutRes
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.welneria.app.gsv2.ui.challenges.domain.models.LoadingStatus
import com.welneria.app.gsv2.ui.common.base.viewmodels.BaseViewModel

abstract class BaseStatefulDialog<VM: BaseViewModel>(@LayoutRes private val layoutRes: Int) : DialogFragment() {

    abstract val viewModel: VM

    private fun showError(status: LoadingStatus.LoadingError) {

        status.errorRes?.let {
            Toast.makeText(requireContext(), it, Toast.LENGTH_SHORT).show()
        }

    }

    open fun setLoading(progressType: DisplayProgressTypes) {}
    open fun resultSuccess() {}
    open fun resultFailure(status: LoadingStatus.LoadingError) { showError(status) }

    fun <T> LiveData<T>.observe(observer: (T) -> Unit) {
        // Bound to viewLifecycleOwner, so observers added before onCreateView would fail, and they
        // stop when the view is destroyed.
        this.observe(viewLifecycleOwner, Observer { observer(it) })
    }

    open fun observeData() {

        // A value that is none of the three LoadingStatus cases is ignored.
        viewModel.loadingLiveData.observe { result ->
            if (result is LoadingStatus.Loading) setLoading(result.data)
            else if (result is LoadingStatus.LoadingSuccess) {
                setLoading(DisplayProgressTypes.NONE)
                resultSuccess()
            }
            else if (result is LoadingStatus.LoadingError) {
                setLoading(DisplayProgressTypes.NONE)
                resultFailure(result)
            }
        }

    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Back press and touches outside the dialog can close it.
        isCancelable = true
        return super.onCreateDialog(savedInstanceState).apply {
            this.requestWindowFeature(Window.FEATURE_NO_TITLE)
            // The transparent window background lets the inflated layout's own background and
            // shape show.
            this.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because DialogFragment places the view in the dialog itself.
        return inflater.inflate(layoutRes, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs again whenever the view is recreated, and the earlier view's observer is already
        // gone by then.
        observeData()
    }

}
