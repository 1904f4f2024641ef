/*
 * Contract the report screen uses to send the typed description and attached photos, on top of
 * BaseViewModel.
 */
package com.welneria.app.fragments.more.report_a_problem

import com.welneria.app.gsv2.ui.common.base.viewmodels.BaseViewModel
import photo.model.DevicePhoto

interface ReportProblemViewModel: BaseViewModel {
    fun reportTypeTextProblem(
        info: String?,
        photos: List<DevicePhoto>?,
    )
}
