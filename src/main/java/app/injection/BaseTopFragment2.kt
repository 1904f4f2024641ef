/*
 * Abstract base for top-ranking fragments that attaches itself to the injected TopPresenter and
 * links a Facebook account. onCreate makes a CallbackManager and registers a login callback on it,
 * and onActivityResult passes results to that manager, which fires the callback. A successful
 * login sends the access token to the server. The outcome comes back through onFacebookLinked,
 * which stores a flag and hands the result to the subclass. Most overrides here have empty bodies.
 */
package app.injection

import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import app.challenges.top.listeners.FacebookLinkConsumer
import app.challenges.top.listeners.FacebookLinkErrorConsumer
import app.challenges.top.listeners.TopPresenter
import app.challenges.top.listeners.TopView
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.welneria.app.AppManager
import com.welneria.app.network.InviteUrlsResponse
import com.welneria.app.util.MessageToUser
import com.welneria.app.util.scheduler.SchedulerUtils
import com.welneria.domain.features.challenges.models.OpenChallenge
import com.welneria.domain.features.photo.models.TopPhoto
import com.welneria.domain.features.photo.models.TopPhotographer
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener
import javax.inject.Inject

abstract class BaseTopFragment2 : HiltFragment(), ImageLoadingListener, TopView {

    private var callbackManager: CallbackManager? = null

    @Inject
    lateinit var topPresenter: TopPresenter

    /**
     * Forwarding to callbackManager is what delivers Facebook login results to the callback
     * registered in initFacebookMethods. It does nothing while the manager is still null.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        callbackManager?.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        topPresenter.attachView(this)
        // The manager must exist before initFacebookMethods runs, because registerCallback
        // receives this field's value at that moment.
        callbackManager = CallbackManager.Factory.create()
        initFacebookMethods()
    }

    override fun onFacebookLinked(success: Boolean) {
        showProgress(false)
        // commit writes the facebook_connected flag synchronously, before the subclass is told the
        // result.
        AppManager.instance.userSession.editor.putBoolean("facebook_connected", success).commit()
        onFacebookResponse(success)
    }

    abstract fun onFacebookResponse(success: Boolean)

    abstract fun showProgressForFacebook(show: Boolean)

    override fun addScrollListener(scrollListener: RecyclerView.OnScrollListener) {

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


    override fun onEmptyShowStore(position: Int) {
    }


    override fun onShareUrlResponse(inviteUrlResponse: InviteUrlsResponse?) {
    }


    // region Top Swiping State
    override fun onSubmitClicked(challenge: OpenChallenge) {
    }

    override fun onTopResponse(onTopPhotographerResponse: TopPhotographer, index: String?) {

    }

    override fun onTopResponseRank(onTopResponse: TopPhoto) {

    }

    override fun onSwapSelectClicked(openChallenge: OpenChallenge) {
    }
    // endregion
    override fun onTopResponse(onTopResponse: TopPhoto?) {

    }

    override fun removeOnScrollListener(scrollListener: RecyclerView.OnScrollListener) {

    }

    fun initFacebookMethods() {
        // Facebook linking
        LoginManager.getInstance().registerCallback(callbackManager, object : FacebookCallback<LoginResult> {
            override fun onSuccess(loginResult: LoginResult) {
                // Shows both the subclass's Facebook progress and the presenter view's progress.
                // If checkViewAttached throws, the server call below is never made.
                showProgressForFacebook(true)
                val presenter = topPresenter
                val token = loginResult.accessToken.token
                // The link request then runs on an io scheduler and delivers on the main thread,
                // with both the success and error consumers given the presenter.
                presenter.view?.showProgress(true)
                presenter.checkViewAttached()
                // Link the Facebook account on the server and report the result to the presenter
                AppManager.instance.serverApi.linkFacebookAccount(token)
                    .compose(SchedulerUtils.ioToMain())
                    .subscribe(FacebookLinkConsumer(presenter), FacebookLinkErrorConsumer(presenter))
            }

            override fun onCancel() {

            }

            // Errors show the default message and a cancel does nothing. Neither clears a progress
            // indicator, since these are only shown after a successful login.
            override fun onError(exception: FacebookException) {
                MessageToUser.showDefaultErrorMessage(activity)
            }
        })
    }
}
