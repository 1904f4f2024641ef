/*
 * Shows a dialog for a locked challenge, read from the fragment arguments, and lets the user
 * either close it or try to unlock it. The companion factory must be used to create it, since only
 * that sets both the challenge argument and the listener. Once the view exists, the key price is
 * fetched on the IO dispatcher and applied on the main dispatcher to the keysToUnlock field and
 * the badge. When the button is tapped, it compares the user's key count with that field to choose
 * between the store deep link and the listener callback.
 */
package com.welneria.app.gsv2.ui.challenges.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.lifecycleScope
import com.welneria.app.AppManager
import com.welneria.app.R
import com.welneria.app.gsv2.data.deeplinks.HandleDeepLink
import com.welneria.app.gsv2.ui.challenges.repositories.ChallengesRepository
import com.welneria.app.gsv2.ui.common.views.helpers.CoroutinesDispatcherProvider
import com.welneria.app.gsv2.ui.onboarding.views.KeyButtonBadgeView
import com.welneria.app.models.OpenChallenge
import com.welneria.app.util.AppCompatUtils
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.result.Result

@AndroidEntryPoint
class UnlockChallengeDialog : Hilt_UnlockChallengeDialog() {

    @Inject
    lateinit var challengesRepository: ChallengesRepository

    @Inject
    lateinit var coroutinesDispatcherProvider: CoroutinesDispatcherProvider

    /**
     * Set only by getInstance; while it is null, an unlock click reaches no callback.
     */
    private var listener: ChallengeLockedListener? = null

    /**
     * Read from the arguments once, on first access; a missing argument gives null, and then the
     * view gets no text, handlers or price.
     */
    private val challenge: OpenChallenge? by lazy {
        arguments?.getParcelable(KEY_CHALLENGE)
    }

    interface ChallengeLockedListener {
        fun unlockClicked()
    }

    /**
     * Defaults to 1 until the repository returns a price, so a click before the load completes
     * compares against one key.
     */
    var keysToUnlock = 1

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_challenge_locked, container, false);
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val challenge: OpenChallenge? = challenge
        if (challenge != null) {
            requireView().findViewById<AppCompatTextView>(R.id.contentTextView)
                .also {
                    it.text = AppCompatUtils.fromHtml(
                        getString(R.string.dialog_unlock_challenge_content, challenge.title)
                    )
                }

            requireView().findViewById<AppCompatImageView>(R.id.closeImageView)
                .setOnClickListener { dismiss() }
            requireView().findViewById<AppCompatButton>(R.id.button)
                .setOnClickListener {
                    // The dialog closes before either path runs, so the store or the listener
                    // takes over from a dismissed dialog.
                    dismiss()
                    // Not enough keys: send the user to the store instead of unlocking
                    if (AppManager.instance.userInfo.getKeysCount() < keysToUnlock) {
                        HandleDeepLink.handle("store/boost")
                    } else {
                        listener?.unlockClicked()
                    }
                }


            lifecycleScope.launch(coroutinesDispatcherProvider.io) {
                // Only Result.Success is handled; any other result keeps the default price and
                // leaves the badge unchanged.
                when (val keyPrice = challengesRepository.getKeyPriceToSubmitChallenge(challenge)) {
                    is Result.Success -> {
                        withContext(coroutinesDispatcherProvider.main) {
                            keysToUnlock = keyPrice.data
                            requireView().findViewById<KeyButtonBadgeView>(R.id.lockedBadgeView)
                                .setKeysAmount(keyPrice.data)
                        }
                    }
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        /**
         * Shared by the write in getInstance and the read in the lazy challenge property.
         */
        private const val KEY_CHALLENGE: String = "challenge"

        fun getInstance(challenge: OpenChallenge, listener: ChallengeLockedListener): UnlockChallengeDialog {
            return UnlockChallengeDialog().apply {
                this.listener = listener
                arguments = Bundle().apply {
                    putParcelable(KEY_CHALLENGE, challenge)
                }
            }
        }
    }
}
