package com.welneria.app.gsv2.data.navigation

import com.welneria.app.fragments.more.MoreFragment
import com.welneria.app.gsv2.data.deeplinks.StorePages
import app.onboarding.nav.BottomNavScreens
import app.onboarding.nav.ScreenType
import app.deeplink.MainScreenView

class MainViewNavigator(private val mainView: MainScreenView?) : Navigator {
    override fun navigateToProfile() {
        // The profile tab turns refreshing on only when it is one of the visible tabs. Otherwise
        // refreshing is set off, so the flag never keeps a stale state.
        if (BottomNavScreens.isVisibleInNav(ScreenType.PROFILE_SCREEN)) {
            mainView?.setRefreshing(true)
        } else {
            mainView?.setRefreshing(false)
        }
        mainView?.finishUpload()
    }

    override fun navigateToMore() {
        mainView?.replaceFragment(MoreFragment(), "teamsContainerFrag")
    }

    override fun navigateToNotifications() {
        mainView?.setRefreshing(true)
        mainView?.showPhotoPreview(ScreenType.NOTIFICATION_SCREEN)
    }

    override fun navigateToStore(page: StorePages) {
        // Same rule as for the profile tab, applied to the store screen before the page is
        // selected.
        if (BottomNavScreens.isVisibleInNav(ScreenType.STORE_SCREEN)) {
            mainView?.setRefreshing(true)
        } else {
            mainView?.setRefreshing(false)
        }
        mainView?.setStoreTab(page)
    }
}
