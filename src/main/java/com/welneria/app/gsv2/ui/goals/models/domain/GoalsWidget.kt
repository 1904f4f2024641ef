/*
 * Groups a widget's status, notification and polling info, taken from the remote response types;
 * each of them may be null.
 */
package com.welneria.app.gsv2.ui.goals.models.domain

import com.welneria.app.gsv2.ui.goals.models.remote.GoalsWidgetResponse.Notification
import com.welneria.app.gsv2.ui.goals.models.remote.GoalsWidgetResponse.PollingInfo
import com.welneria.app.gsv2.ui.goals.models.remote.StatusResponse as Status

data class GoalsWidget(val status: Status?, val notification: Notification?, val pollingInfo: PollingInfo?)
