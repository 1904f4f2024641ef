/*
 * Decides whether each Braze in-app message is shown and rewrites its text first. A message is
 * postponed while the listener is disabled or inactive, during onboarding, or while the splash
 * screen is current. Otherwise its extras set the back-button behaviour and fill $key$
 * placeholders in the message. A message carrying product ids is held back while the billing view
 * model confirms the purchase. After originalProductId is filled in, the next display attempt
 * inserts both ids, clears them and shows the message. The view callbacks only log, and closing a
 * message restores dismissal by the back button.
 */
package app.analytics

import android.view.View
import app.auth.state.LoginState
import com.welneria.app.AppManager
import com.welneria.app.BuildConfig
import com.welneria.app.MainActivity
import com.welneria.app.gsv2.ui.splash.SplashActivity
import com.appboy.models.IInAppMessage
import com.appboy.ui.inappmessage.AppboyInAppMessageManager
import com.appboy.ui.inappmessage.InAppMessageOperation
import com.appboy.ui.inappmessage.listeners.IInAppMessageManagerListener

// Prints the calling class and method outside release builds
@Suppress("NOTHING_TO_INLINE")
private inline fun logFunction() {
    if (BuildConfig.BUILD_TYPE != "release") {
        // Because the function is inlined, no logFunction frame exists; the frame read here comes
        // from the callback's own call path.
        val stackTrace = Thread.currentThread().stackTrace[2]
        // Strips the package, so "app.analytics.InAppMessageListener" prints as
        // "InAppMessageListener".
        println("${stackTrace.className.substring(stackTrace.className.lastIndexOf('.') + 1)} -----> ${stackTrace.methodName}()")
    }
}

class InAppMessageListener : IInAppMessageManagerListener {

    companion object {
        /**
         * These companion fields are shared by every listener instance; both ids are cleared after
         * they are used once.
         */
        var originalProductId = ""
        var productId = ""

        var enabled: Boolean = true
        var active: Boolean = false
    }

    override fun beforeInAppMessageDisplayed(inAppMessage: IInAppMessage): InAppMessageOperation {
        // DISPLAY_LATER keeps the message pending instead of discarding it.
        if (!enabled || !active || AppManager.getInstance().eventManager.loadUserMode() == LoginState.ON_BOARDING || AppManager.getInstance().currentActivity is SplashActivity) {
            return InAppMessageOperation.DISPLAY_LATER
        }

        if (inAppMessage.extras.keys.isNotEmpty()) {
            inAppMessage.extras.forEach {
                if (it.key == "functionality") {
                    // The value is comma separated; an item containing "backpressed" and
                    // "disabled" stops Back from dismissing the message, while any other item with
                    // "backpressed" lets Back dismiss it again.
                    it.value.split(",").forEach { function ->
                        if (function.contains("backpressed")) {
                            AppboyInAppMessageManager.getInstance().setBackButtonDismissesInAppMessageView(!function.contains("disabled"))
                        }
                    }
                } else if (it.key != "original_product_id" && it.key != "product_id") {
                    // Replaces the $key$ placeholder in the message with the extra's value
                    inAppMessage.setMessage(inAppMessage.message?.replace("\$${it.key}\$", it.value))
                }
            }

            if (inAppMessage.extras.containsKey("original_product_id") || inAppMessage.extras.containsKey("product_id")) {
                // An empty originalProductId means the ids are not yet known, so the message
                // waits; a non-empty one is used and then reset.
                return if (originalProductId.isNotEmpty()) {
                    inAppMessage.setMessage(inAppMessage.message?.replace("\$original_product_id\$", originalProductId))
                    inAppMessage.setMessage(inAppMessage.message?.replace("\$product_id\$", productId))
                    originalProductId = ""
                    productId = ""
                    InAppMessageOperation.DISPLAY_NOW
                } else {
                    (AppManager.getInstance().currentActivity as MainActivity).billingViewModel.confirmPurchase(inAppMessage.extras["original_product_id"]!!, inAppMessage.extras["product_id"]!!)
                    InAppMessageOperation.DISPLAY_LATER
                }
            }
        }

        return InAppMessageOperation.DISPLAY_NOW
    }

    override fun beforeInAppMessageViewOpened(inAppMessageView: View, inAppMessage: IInAppMessage) {
        logFunction()
    }

    override fun afterInAppMessageViewOpened(inAppMessageView: View, inAppMessage: IInAppMessage) {
        logFunction()
    }

    override fun beforeInAppMessageViewClosed(inAppMessageView: View, inAppMessage: IInAppMessage) {
        logFunction()
    }

    override fun afterInAppMessageViewClosed(inAppMessage: IInAppMessage) {
        logFunction()
        // Resets any "backpressed disabled" setting so that the next message starts with Back
        // dismissing it.
        AppboyInAppMessageManager.getInstance().setBackButtonDismissesInAppMessageView(true)
    }

    override fun onInAppMessageDismissed(inAppMessage: IInAppMessage) {
        logFunction()
    }
}
