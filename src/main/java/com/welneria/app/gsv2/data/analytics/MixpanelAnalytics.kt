package com.welneria.app.gsv2.data.analytics

import com.welneria.app.gsv2.ui.challenges.repositories.UserRepository
import n.k.a.b.n_2
import x.a.a

class MixpanelAnalytics(
    private val mixpanelAPI: n_2,
    private val userRepository: UserRepository,
) {

    fun report(mixpanelHelper: MixpanelHelper) {
        val params = mixpanelHelper.getParams()
        // An empty id counts as no user, so member_id is left out instead of being sent empty.
        val userId = userRepository.getUser().id.ifEmpty { null }
        userId?.let { params.put("member_id", it) }
        // The logged params already include member_id when it is set.
        a.a("${MixpanelAnalytics::class.java.simpleName} | event name = ${mixpanelHelper.getEventName()} | event params = $params")
        mixpanelAPI.o(mixpanelHelper.getEventName(), params)
    }
}
