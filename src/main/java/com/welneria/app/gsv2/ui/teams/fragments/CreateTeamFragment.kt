/*
 * initPresenter builds a CreateTeamPresenter with this fragment and keeps no reference; mPresenter
 * is set only when setPresenter receives a CreateTeamContract.Presenter. User actions go through
 * mPresenter: the name check, the country and language lists, and create. Results come back
 * through the View callbacks. The Create button depends on two values, nameIsFree and
 * selectedBadge, and enableCreate recomputes it whenever either changes.
 */
package com.welneria.app.gsv2.ui.teams.fragments

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RadioGroup
import android.widget.Spinner
import android.widget.TextView
import app.auth.model.MatchStatus
import com.bumptech.glide.Glide
import com.welneria.app.R
import com.welneria.app.gsv2.ui.teams.dialogs.bottomsheets.SingleChoiceBottomSheet
import com.welneria.app.gsv2.ui.teams.helpers.TeamsCommonHelper
import com.welneria.app.gsv2.ui.teams.interfaces.CreateTeamContract
import com.welneria.app.gsv2.ui.teams.models.Badge
import com.welneria.app.gsv2.ui.teams.models.Country
import com.welneria.app.gsv2.ui.teams.models.Language
import com.welneria.app.gsv2.ui.teams.presenters.CreateTeamPresenter
import com.welneria.domain.features.teams.models.remote.TeamPrivacy

/**
 * The "create a team" page: a free name (checked with the server as it is typed), a badge, a
 * description, the lowest member status that may join, open or private, and optional country and
 * language. Create is enabled once the name is free and a badge is picked.
 */
class CreateTeamFragment : InitTeamBaseFragment(), CreateTeamContract.View,
    TeamBadgesFragment.OnTeamBadgesFragmentListener, SingleChoiceBottomSheet.OnSingleChoiceBottomSheetListener {

    /**
     * Null until setPresenter gets a matching presenter. Every call through it is skipped while it
     * is null.
     */
    private var mPresenter: CreateTeamContract.Presenter? = null
    private var selectedBadge: Badge? = null
    /**
     * The last applied country. Null means none, and createTeam then sends a null code.
     */
    private var selectedCountry: SingleChoiceBottomSheet.IItemOfSingleChoice? = null
    /**
     * The last applied language. Null means none, and createTeam then sends a null code.
     */
    private var selectedLanguage: SingleChoiceBottomSheet.IItemOfSingleChoice? = null
    /**
     * Starts as OPEN and changes only when the radio group reports a check.
     */
    private var teamPrivacy: TeamPrivacy = TeamPrivacy.OPEN
    /**
     * Cleared on every edit, so an approval of an earlier name cannot enable Create for a new one.
     */
    private var nameIsFree = false
    /**
     * Lets presenter callbacks reach the views. They use ?., so before onCreateView they change
     * nothing.
     */
    private var rootView: View? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The presenter is built here, before the view, so the listeners set in initViews can use
        // it.
        initPresenter()
    }

    override fun initPresenter() {
        CreateTeamPresenter(this)
    }

    override fun setPresenter(presenter: Any) {
        // A presenter of any other type leaves mPresenter null.
        mPresenter = presenter as? CreateTeamContract.Presenter
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_create_team, container, false).also {
            rootView = it
            initViews(it)
        }

    private fun initViews(view: View) {
        // The picker gets this fragment as its listener and reports back through badgeSet.
        view.findViewById<ImageView>(R.id.ivCreateTeamBadge).setOnClickListener {
            // The picker covers the activity's content, so it goes in the activity's manager.
            requireActivity().supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, TeamBadgesFragment(this))
                .addToBackStack(null)
                .commit()
        }
        view.findViewById<EditText>(R.id.etCreateTeamName).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                nameIsFree = false
                // Create is disabled at once, before the check for the new text answers.
                enableCreate()
                val name = s?.toString()?.trim().orEmpty()
                // A blank or whitespace-only name sends no check, so Create stays disabled. The
                // check uses the trimmed text: "  Lions " is checked as "Lions".
                if (name.isNotEmpty()) {
                    mPresenter?.validateTeamName(name)
                }
            }
        })
        view.findViewById<RadioGroup>(R.id.rgCreateTeamType).setOnCheckedChangeListener { _, checkedId ->
            teamPrivacy = if (checkedId == R.id.radioCreateTeamClosed) TeamPrivacy.CLOSED else TeamPrivacy.OPEN
        }
        // Empty when no config is loaded, which leaves the spinner empty.
        val statuses = TeamsCommonHelper.teamsConfig?.membersStatus.orEmpty()
        view.findViewById<Spinner>(R.id.spCreateTeamMinReq).adapter =
            ArrayAdapter(view.context, android.R.layout.simple_spinner_dropdown_item, statuses.map { it.statusName })
        view.findViewById<TextView>(R.id.tvCreateTeamCountry).setOnClickListener { mPresenter?.getCountries() }
        view.findViewById<TextView>(R.id.tvCreateTeamLanguage).setOnClickListener { mPresenter?.getLanguages() }
        view.findViewById<Button>(R.id.btnCreateTeam).setOnClickListener { createTeam(view) }
    }

    private fun createTeam(view: View) {
        // Without a badge nothing is sent.
        val badge = selectedBadge ?: return
        val statuses = TeamsCommonHelper.teamsConfig?.membersStatus.orEmpty()
        val statusPos = view.findViewById<Spinner>(R.id.spCreateTeamMinReq).selectedItemPosition
        // The spinner position indexes the same config list that filled it. No selection (position
        // -1) or an empty list gives status 0.
        val reqStatusId = statuses.getOrNull(statusPos)?.statusId ?: 0
        // The name is trimmed, as in the check; the description is sent as typed.
        mPresenter?.createATeam(
            view.findViewById<EditText>(R.id.etCreateTeamName).text.toString().trim(),
            view.findViewById<EditText>(R.id.etCreateTeamDescription).text.toString(),
            badge.badgeId,
            reqStatusId,
            teamPrivacy,
            selectedCountry?.code(),
            selectedLanguage?.code()
        )
    }

    private fun enableCreate() {
        // Both a free name and a picked badge are needed.
        rootView?.findViewById<Button>(R.id.btnCreateTeam)?.isEnabled = nameIsFree && selectedBadge != null
    }

    override fun teamNameValidation(matchStatus: MatchStatus?) {
        // Only APPROVED marks the name free.
        nameIsFree = matchStatus == MatchStatus.APPROVED
        rootView?.findViewById<TextView>(R.id.tvCreateTeamNameValidation)?.apply {
            setText(R.string.teams_create_team_name_taken)
            // The taken message shows only for an answer that is neither null nor APPROVED.
            visibility = if (nameIsFree || matchStatus == null) View.GONE else View.VISIBLE
        }
        enableCreate()
    }

    override fun badgeSet(badge: Badge) {
        selectedBadge = badge
        // Shows the picked badge image, then rechecks Create, since a badge may be the last
        // missing part.
        rootView?.findViewById<ImageView>(R.id.ivCreateTeamBadge)?.let { Glide.with(it).load(badge.badgeUrl).into(it) }
        enableCreate()
    }

    override fun loadCountries(countries: List<Country>) {
        activity?.let {
            // Opens in the activity's fragment manager, with the current choice passed in.
            SingleChoiceBottomSheet(this, SingleChoiceBottomSheet.ListOfSingleChoiceTypes.COUNTRIES, countries, selectedCountry)
                .show(it.supportFragmentManager, null)
        }
    }

    override fun loadLanguages(languages: List<Language>) {
        activity?.let {
            SingleChoiceBottomSheet(this, SingleChoiceBottomSheet.ListOfSingleChoiceTypes.LANGUAGES, languages, selectedLanguage)
                .show(it.supportFragmentManager, null)
        }
    }

    override fun clickedApply(
        listOfSingleChoiceType: SingleChoiceBottomSheet.ListOfSingleChoiceTypes,
        itemOfSingleChoice: SingleChoiceBottomSheet.IItemOfSingleChoice?
    ) {
        // An item that comes back unselected clears the choice, and the label falls back to its
        // default prompt.
        val item = itemOfSingleChoice?.takeIf { it.isSelected() }
        when (listOfSingleChoiceType) {
            SingleChoiceBottomSheet.ListOfSingleChoiceTypes.COUNTRIES -> {
                selectedCountry = item
                rootView?.findViewById<TextView>(R.id.tvCreateTeamCountry)?.text =
                    item?.name() ?: getString(R.string.teams_create_team_country)
            }
            SingleChoiceBottomSheet.ListOfSingleChoiceTypes.LANGUAGES -> {
                selectedLanguage = item
                rootView?.findViewById<TextView>(R.id.tvCreateTeamLanguage)?.text =
                    item?.name() ?: getString(R.string.teams_create_team_language)
            }
        }
    }

    override fun setProgress(show: Boolean, message: String?) {
        // The message argument is not shown; only the progress bar is toggled.
        rootView?.findViewById<ProgressBar>(R.id.pbCreateTeam)?.visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * Contract callbacks this page does not use.
     */
    override fun checkForPopMessage() {}

    override fun updateData() {}

    override fun onDestroy() {
        // The presenter is told to unsubscribe before the fragment finishes being destroyed.
        mPresenter?.unsubscribe()
        super.onDestroy()
    }
}
