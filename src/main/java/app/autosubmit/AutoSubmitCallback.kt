/*
 * Closes the auto-submit dialog and posts its challenge in an OpenChallengeHolder event when the
 * call succeeds. On error, it runs the base handling and then shows a long toast in the dialog's
 * activity.
 */
package app.autosubmit

import android.widget.Toast
import com.welneria.app.network.BaseCallback
import com.welneria.app.network.Response
import app.events.OpenChallengeHolder
import retrofit2.Call
import org.greenrobot.eventbus.EventBus

class AutoSubmitCallback(val dialog: AutoSubmitDialog) : BaseCallback<Response>() {
    override fun onSuccess(payload: Response?) {
        dialog.dismiss()

        // The dialog sets its challenge only from its ranking response, so this is still null if
        // that response has not arrived.
        EventBus.getDefault().post(OpenChallengeHolder(dialog.challenge))
    }

    override fun onError(call: Call<Response>?, response: Response?, error: Throwable?) {
        super.onError(call, response, error)

        Toast.makeText(dialog.activity, "Error accrued!", Toast.LENGTH_LONG).show()
    }
}
