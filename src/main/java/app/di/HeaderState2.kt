/*
 * Sealed header state whose only case carries ready HeaderView.HeaderInfo.
 */
package app.di

import com.welneria.app.gsv2.ui.onboarding.views.HeaderView

sealed class HeaderState2 {
    data class HeaderInfoReady(val headerInfo: HeaderView.HeaderInfo) : HeaderState2()
}
