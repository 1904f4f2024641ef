/*
 * Runs the teams screen. onCreate builds a TeamsContainerPresenter with this fragment, and
 * onViewCreated binds the views and then asks the presenter for team data. Answers arrive through
 * the contract methods, mainly loadFragment. loadFragment puts a child pager into flTeamsContainer
 * for the pre-joined or joined state and tells the listener which pager is now current. A path
 * panel waits off-screen at the display's width: the header's level button slides it in, and the
 * other header buttons slide it back.
 */
package com.welneria.app.gsv2.ui.teams.fragments

import android.graphics.Color
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.widget.Button
import android.widget.FrameLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.google.firebase.analytics.FirebaseAnalytics
import com.welneria.app.AppManager
import app.di.HeaderCallbacks
import app.di.InactivityWatcher
import com.welneria.app.MainActivity
import com.welneria.app.R
import com.welneria.app.fragments.notifications.NotificationsTabsFragment
import com.welneria.app.gsv2.ui.onboarding.views.HeaderView
import com.welneria.app.gsv2.ui.teams.dialogs.popups.JoinTeamWarningDialog
import com.welneria.app.gsv2.ui.teams.dialogs.popups.TeamsIntroductionDialog
import com.welneria.app.gsv2.ui.teams.interfaces.ITeamsPagers
import com.welneria.app.gsv2.ui.teams.interfaces.TeamsContainerContract
import com.welneria.app.gsv2.ui.teams.models.Reward
import com.welneria.app.gsv2.ui.teams.models.SuggestedTeamsResponse
import com.welneria.app.gsv2.ui.teams.models.Team
import com.welneria.app.gsv2.ui.teams.models.TeamsConfig
import com.welneria.app.gsv2.ui.teams.presenters.TeamsContainerPresenter
import com.welneria.app.gsv2.utilities.extensions.fillMetrics
import com.welneria.app.gsv2.utilities.extensions.orZero
import com.welneria.app.util.viewBinding.viewBindingFragment
import com.welneria.domain.features.teams.models.remote.TeamPagerFragmentTypes
import app.onboarding.nav.ScreenType
import app.onboarding.nav.PlayerView2
import app.firebase.FirebaseProvider
import com.welneria.app.databinding.FragmentTeamsContainerBinding
import app.databinding.SelectorPagerBinding
import app.profile.ui.ProfilePathController
import app.analytics2.AppsFlyerEvent
import app.auth.model.MatchStatus
import app.auth.state.LoginState
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class TeamsContainerFragment :
	Hilt_TeamsContainerFragment(R.layout.fragment_teams_container),
	TeamsContainerContract.View,
	HeaderCallbacks {
	private val binding:
		FragmentTeamsContainerBinding by viewBindingFragment()

	private lateinit var mRootView: View
	private var mPresenter: TeamsContainerContract.Presenter? = null
	private var teamsConfig: TeamsConfig? = null
	private lateinit var flPb: FrameLayout
	private var vvTeamsIntro: PlayerView2? = null
	private var layoutTeamsIntroState: View? = null
	private var btnLetsGo: Button? = null

	private var pathBinding: SelectorPagerBinding? = null

	private val metrics: DisplayMetrics = DisplayMetrics()

	/**
	 * Runs from onViewCreated, so the fragment's view property is already set when it is passed to
	 * ProfilePathController.
	 */
	private fun initViews(rootView: View) {
		flPb = rootView.findViewById(R.id.flPb) as FrameLayout
		layoutTeamsIntroState = rootView.findViewById(R.id.layoutTeamsIntroState)
		btnLetsGo = rootView.findViewById(R.id.btnLetsGo)
		mRootView = rootView
		pathBinding = SelectorPagerBinding.bind(binding.pathContainer)

		// fillMetrics must run before widthPixels is read, because a fresh DisplayMetrics holds
		// zero. With zero, the panel would be placed at x 0 (open) and pathClosed would report
		// false.
		fillMetrics(metrics)
		// A zero duration places the panel off-screen right away, with no visible slide.
		pathBinding?.root?.animate()?.x(metrics.widthPixels.toFloat())?.setDuration(0)?.start()

		ProfilePathController(this).setup(
			requireActivity() as MainActivity,
			view,
		)
	}

	override fun introState(
		status: MatchStatus,
		levelName: String?,
	) {
		// Only LOCKED restyles the button. Every status shows the intro layout. A null levelName
		// prints as "null" in the button text.
		if (status == MatchStatus.LOCKED) {
			btnLetsGo?.setTextColor(Color.parseColor("#838383"))
			btnLetsGo?.text = "Become a $levelName to unlock teams!"
			btnLetsGo?.setBackgroundResource(R.drawable.corner_rounded_white)
		}

		layoutTeamsIntroState?.visibility = View.VISIBLE
	}

	fun getTeamsConfig(): TeamsConfig? = teamsConfig

	override fun setTeamsConfig(teamsConfig: TeamsConfig) {
		this.teamsConfig = teamsConfig
	}

	override fun loadFragment(
		teamPagerFragmentType: TeamPagerFragmentTypes,
		teams: List<Team>?,
		reward: Reward?,
		suggestedTeamsResponse: SuggestedTeamsResponse?,
	) {
		// Without a main view, nothing is swapped and the listener is not called.
		if (getMainView() == null) {
			return
		}

		when (teamPagerFragmentType) {
			// The old pager is removed first. If teams is null, currentPagerFragment keeps that
			// old fragment, and the replace below adds it back.
			TeamPagerFragmentTypes.PRE_JOINED_TEAMS -> {
				val f = currentPagerFragment as? Fragment
				if (f != null) {
					childFragmentManager.beginTransaction().remove(f).commit()
				}
				if (teams != null) {
					// The cast requires teams to be an ArrayList at runtime. Any other List type
					// throws ClassCastException here.
					currentPagerFragment = InitTeamsPagerFragment.newInstance(
						teams as ArrayList<Team>,
						suggestedTeamsResponse,
					)
				}
				MainActivity.newTeamInvitesEnabled = true

				val activity = activity as? MainActivity
				activity?.let {
					val userSession =
						AppManager.getInstance().userSession
					// The intro dialog needs the stored flag to be false and user_mode to equal
					// LOGGED_IN.ordinal. The default of -1 never matches an ordinal. The flag is
					// saved before the dialog is built, so later loads skip it.
					val isDialogReaded =
						userSession.preferences
							.getBoolean("SHOWED_TEAMS_INTRO_DIALOG", false)
					if (!isDialogReaded && userSession.prefs.getInt("user_mode", -1) == LoginState.LOGGED_IN.ordinal) {
						userSession.editor
							.putBoolean("SHOWED_TEAMS_INTRO_DIALOG", true)
							.apply()
						activity.mBottomBar.selectScreen(ScreenType.TEAMS_SCREEN, false)
						activity.findViewById<View>(R.id.flDialogDimStyle).visibility =
							View.VISIBLE
						TeamsIntroductionDialog(it)
					}
					// A new InactivityWatcher thread starts on every PRE_JOINED_TEAMS load,
					// whenever the activity is a MainActivity.
					Thread(InactivityWatcher(it)).start()
				}
			}

			TeamPagerFragmentTypes.JOINED_TEAM -> {
				val f = currentPagerFragment as? Fragment
				if (f != null) {
					childFragmentManager.beginTransaction().remove(f).commit()
				}
				// Only the first team is used. An empty or null list leaves currentPagerFragment
				// pointing at the removed fragment.
				if (teams != null && teams.isNotEmpty()) {
					if (teams[0].chatId.isEmpty()) {
						reportToFirebase(teams[0], "193")
					}
					MainActivity.newTeamInvitesEnabled = false
					// The value is 0 when there are no arguments or the key is missing.
					val chatStartDate =
						this@TeamsContainerFragment.arguments?.getLong(
							KEY_CHAT_START_DATE_TIME,
							0,
						) ?: 0L

					currentPagerFragment =
						TeamPagerFragment
							.newInstance(
								teams[0],
								reward,
								chatStartDate,
							)
				}
			}

			// LEFT_TEAM keeps the current pager and fetches data again, unless the static flag
			// marks the leave as a move to another team. The flag is then cleared, so it affects
			// only one LEFT_TEAM load.
			TeamPagerFragmentTypes.LEFT_TEAM -> {
				if (!JoinTeamWarningDialog.leavedTeamInOrderToMoveToAnotherTeam) {
					mPresenter?.getTeamsData()
				}
				JoinTeamWarningDialog.leavedTeamInOrderToMoveToAnotherTeam = false
			}
		}

		// This runs for all three types, so LEFT_TEAM re-commits whatever pager is current.
		val pagerFragment = currentPagerFragment as? Fragment
		if (pagerFragment != null) {
			childFragmentManager
				.beginTransaction()
				.replace(R.id.flTeamsContainer, pagerFragment, null)
				.commit()
		}

		if (teamPagerFragmentType == TeamPagerFragmentTypes.PRE_JOINED_TEAMS ||
			teamPagerFragmentType == TeamPagerFragmentTypes.JOINED_TEAM
		) {
			currentPagerFragment?.let { listener?.teamPagerStateChanged(it) }
		}
	}

	override fun onViewCreated(
		view: View,
		savedInstanceState: Bundle?,
	) {
		// The views and the off-screen panel are set up before any data is requested. The request
		// is skipped while mPresenter is still null.
		initViews(view)
		mPresenter?.getTeamsData()
	}

	// MainActivity resets the header's listener each time a tab is selected, right before
	// onHeaderShown, so the listener is set here, as ChallengesFragment does.
	override fun onHeaderShown() {
		getMainView()?.getHeaderView()?.setStoreProductsVisibility(false)
		getMainView()?.getHeaderView()?.setListener(
			object : HeaderView.Listener {
				override fun onLevelClicked() {
					// Slides the panel to x 0 over 100 ms and turns refreshing off. closePath
					// reverses both.
					pathBinding
						?.root
						?.animate()
						?.x(0.0f)
						?.setDuration(100)
						?.setInterpolator(AccelerateInterpolator())
						?.start()
					getMainView()?.setRefreshing(false)

					getMainView()?.apply {
						this.logEvent("progression", "status_name_top_nav")
					}
				}

				// Every other header action closes the path.
				override fun onStoreProductsClicked() = closePath()

				override fun onNotificationClicked() = closePath()

				override fun onAvatarClicked() = closePath()
			},
		)
	}

	fun changeNotificationBadge() {
		// Returns early when the view is gone, because there is then no header to update.
		view ?: return
		getMainView()?.getHeaderView()?.setNotificationBadgeVisibility(NotificationsTabsFragment.notificationsSeen.not())
	}

	fun closePath() {
		// Refreshing is turned back on at the same moment the panel starts sliding out.
		getMainView()?.setRefreshing(true)
		pathBinding
			?.root
			?.animate()
			?.x(metrics.widthPixels.toFloat())
			?.setDuration(100)
			?.setInterpolator(AccelerateInterpolator())
			?.start()
	}

	/**
	 * Example with a width of 1080: x 1080 means closed (true) and x 0 means open (false). Any
	 * position in mid-slide above 0 also counts as closed. With no binding, orZero gives 0, which
	 * reads as open.
	 */
	val pathClosed: Boolean
		get() = pathBinding?.root?.x.orZero() > 0.0f

	override fun setPresenter(presenter: TeamsContainerContract.Presenter) {
		mPresenter = presenter
	}

	override fun setProgress(
		enable: Boolean,
		message: String?,
	) {
	}

	/**
	 * Logs an "emptychatid" event holding the team's text, the screen name and the given code.
	 */
	private fun reportToFirebase(
		team: Team,
		line: String,
	) {
		val firebaseAnalytics: FirebaseAnalytics = FirebaseProvider.getFirebaseAnalytics()
		val userStoryEvent =
			AppManager.getInstance().buildEvent(
				"emptychatid",
				bundleOf(
					"teamparam" to team.toString(),
					"screenparam" to "TeamPagerFragment",
					"CodeLine" to line,
				),
			)
		firebaseAnalytics.logEvent(
			userStoryEvent.eventName,
			userStoryEvent.bundle,
		)
	}

	override fun onDestroyView() {
		super.onDestroyView()
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// The presenter gets this fragment, but mPresenter is filled only through setPresenter.
		TeamsContainerPresenter(this)
	}

	override fun onDestroy() {
		// The presenter is released before super.onDestroy, and the reference is cleared so it is
		// not used again.
		mPresenter?.onDestroy()
		mPresenter = null
		super.onDestroy()
	}

	override fun setMenuVisibility(menuVisible: Boolean) {
		super.setMenuVisibility(menuVisible)
		// childFragmentManager throws if the fragment is not attached, so this returns early.
		if (!isAdded) return

		val childFragments = childFragmentManager.fragments
		for (fragment in childFragments) {
			// Only visible children get the new menu visibility.
			if (fragment.isVisible) {
				fragment.setMenuVisibility(menuVisible)
			}
		}
	}

	val teamPagerFragment: ITeamsPagers?
		get() = currentPagerFragment

	/**
	 * Returns true only when the intro layout is GONE. A null layout, VISIBLE or INVISIBLE returns
	 * false.
	 */
	override fun needToShowHeaderByDefault(): Boolean = layoutTeamsIntroState?.visibility == View.GONE

	interface OnTeamsContainerFragmentListener {
		fun teamPagerStateChanged(currentPagerFragment: ITeamsPagers)
	}

	fun setListener(listener: OnTeamsContainerFragmentListener?) {
		this.listener = listener
	}

	/**
	 * Shared by loadFragment, the teamPagerFragment accessor and the listener callback.
	 */
	private var currentPagerFragment: ITeamsPagers? = null
	private var listener: OnTeamsContainerFragmentListener? = null

	companion object {
		const val K_PRESSED_TO_UNLOCK_TEAMS = "pressedToUnlock"
		const val TAG_TEAMS_CONTAINER_FRAG = "teamsContainerFrag"
		const val TAG_TEAMS_JOIN_BTMSHEET = "teamsJoinBottomSheet"
		const val KEY_CHAT_START_DATE_TIME = "TeamsContainerFragment.Chat_start_date_time"
		/**
		 * Reading this before it is assigned throws UninitializedPropertyAccessException.
		 */
		lateinit var staticTeamConfig: TeamsConfig
	}
}
