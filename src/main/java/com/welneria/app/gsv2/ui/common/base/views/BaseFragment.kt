package com.welneria.app.gsv2.ui.common.base.views

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.annotation.LayoutRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.welneria.app.gsv2.ui.challenges.domain.models.LoadingStatus
import com.welneria.app.gsv2.ui.common.base.viewmodels.BaseViewModel

/**
 * Fragment counterpart of BaseStatefulBottomSheet: it follows its view model's loading state,
 * shows progress while loading, clears it on success or error, and shows a toast for errors that
 * carry a string resource. Feature messages and the host's main view come from
 * BaseMessageFragment.
 */
abstract class BaseFragment<VM : BaseViewModel>(@LayoutRes layoutId: Int) : BaseMessageFragment(layoutId) {

    abstract val viewModel: VM

    private fun showError(status: LoadingStatus.LoadingError) {

        status.errorRes?.let {
            Toast.makeText(requireContext(), it, Toast.LENGTH_SHORT).show()
        }

    }

    open fun setLoading(progressType: DisplayProgressTypes) {}
    open fun resultSuccess() {}
    open fun resultFailure(status: LoadingStatus.LoadingError) { showError(status) }

    /** A parent that pages fragments tells the current one when it is shown again or hidden. */
    open fun fragmentVisibility(visible: Boolean) {}

    /** A parent asks the current page to reload, e.g. when its tab becomes visible again. */
    open fun refreshData(updateMemberBattleStatus: Boolean) {}

    /**
     * Bound to viewLifecycleOwner, so observers stop with the view and are not stacked when the
     * view is recreated.
     */
    fun <T> LiveData<T>.observe(observer: (T) -> Unit) {
        this.observe(viewLifecycleOwner, Observer { observer(it) })
    }

    open fun observeData() {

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

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeData()
    }

}
