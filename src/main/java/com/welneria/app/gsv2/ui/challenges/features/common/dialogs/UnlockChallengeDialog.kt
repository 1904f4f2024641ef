/*
 * Shows a locked-challenge dialog whose button either unlocks the challenge or sends the user to
 * buy more keys. getInstance puts the challenge in the arguments, and onViewCreated sets up the
 * text and click handlers only when that challenge is present. A background price fetch overwrites
 * keysToUnlock, which the button handler reads. A tap before the fetch finishes compares against
 * the default of 1.
 */
package com.welneria.app.gsv2.ui.challenges.features.common.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.welneria.app.AppManager
import com.welneria.app.R
import com.welneria.app.gsv2.data.deeplinks.HandleDeepLink
import com.welneria.app.gsv2.ui.challenges.domain.repositories.ChallengesRepository
import com.welneria.app.gsv2.ui.common.views.helpers.CoroutinesDispatcherProvider
import com.welneria.app.util.AppCompatUtils
import com.welneria.domain.features.challenges.models.OpenChallenge
import app.result.Result
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.android.synthetic.main.dialog_challenge_locked.*
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@AndroidEntryPoint
class UnlockChallengeDialog : Hilt_UnlockChallengeDialog() {
    @Inject
    lateinit var challengesRepository: ChallengesRepository

    @Inject
    lateinit var coroutinesDispatcherProvider: CoroutinesDispatcherProvider

    /**
     * Set only by getInstance; when it is null, the unlock tap does nothing beyond dismissing.
     */
    private var listener: ChallengeLockedListener? = null

    /**
     * Cached on first read; it is null when the argument is absent, which leaves the view without
     * text or click handlers.
     */
    private val challenge: OpenChallenge? by lazy {
        arguments?.getParcelable<OpenChallenge>(KEY_CHALLENGE)
    }

    interface ChallengeLockedListener {
        fun unlockClicked()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return inflater.inflate(R.layout.dialog_challenge_locked, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        challenge?.let {
            contentTextView.text =
                AppCompatUtils.fromHtml(getString(R.string.dialog_unlock_challenge_content, it.title))
            closeImageView.setOnClickListener {
                dismiss()
            }

            button.setOnClickListener {
                dismiss()
                // With 3 keys and a price of 5, 3 < 5 opens the deep link; with exactly 5 keys the
                // listener is called.
                if (AppManager.instance.userSession.keys < keysToUnlock) {
                    HandleDeepLink.handle("store/boost")
                } else {
                    listener?.unlockClicked()
                }
            }

            // The lookup runs on IO and the view update on main; a failed Result keeps the default
            // price and leaves the badge unchanged.
            lifecycleScope.launch(coroutinesDispatcherProvider.io) {
                val respond = challengesRepository.getKeyPriceToSubmitChallenge(it)
                if (respond is Result.Success) {
                    withContext(coroutinesDispatcherProvider.main) {
                        keysToUnlock = respond.data
                        lockedBadgeView.setKeysAmount(respond.data)
                    }
                }
            }
        }
    }

    /**
     * Replaced only by a successful price lookup.
     */
    private var keysToUnlock: Int = 1

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {

        private const val KEY_CHALLENGE = "challenge"

        /**
         * The challenge goes into the arguments, while the listener is kept only in the field.
         */
        fun getInstance(
            challenge: OpenChallenge,
            listener: ChallengeLockedListener,
        ): UnlockChallengeDialog {
            return UnlockChallengeDialog()
                .apply {
                    this.listener = listener
                    arguments = Bundle().apply {
                        putParcelable(KEY_CHALLENGE, challenge)
                    }
                }
        }
    }

}
