/*
 * Network callback whose success handler does nothing, for calls whose result is ignored.
 */
package app.deeplink

import com.welneria.app.network.BaseCallback
import com.welneria.app.network.Response

class NoOpCallback : BaseCallback<Response>() {
    override fun onSuccess(response: Response) {}
}
