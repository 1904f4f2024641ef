/*
 * Lets the user edit an existing team's badge, description, privacy, minimum member status,
 * country and language, and sends all of them in one edit request. The team comes from the
 * fragment arguments, and initViews fills every view from it and attaches the listeners. Each
 * listener, like the badgeSet and clickedApply callbacks from the badge screen and the choice
 * sheets, updates a per-field changed flag and then calls enableUpdate, which switches the submit
 * view on while any flag or the privacy choice differs from the team. Country and language lists
 * are fetched on the first tap, cached, and shown in a single-choice bottom sheet whose result
 * comes back through clickedApply.
 */
package com.welneria.app.gsv2.ui.teams.fragments

import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.welneria.app.R
import com.welneria.app.gsv2.data.storages.remote.ApiServiceBuilder
import com.welneria.app.gsv2.data.storages.remote.RxRetroBaseCallback
import com.welneria.app.gsv2.ui.teams.customviews.TeamsMinReqSpinnerCustomView
import com.welneria.app.gsv2.ui.teams.dialogs.bottomsheets.SingleChoiceBottomSheet
import com.welneria.app.gsv2.ui.teams.helpers.TeamsCommonHelper
import com.welneria.app.gsv2.ui.teams.models.Badge
import com.welneria.app.gsv2.ui.teams.models.Country
import com.welneria.app.gsv2.ui.teams.models.CountriesResponse
import com.welneria.app.gsv2.ui.teams.models.Language
import com.welneria.app.gsv2.ui.teams.models.LanguagesResponse
import com.welneria.app.gsv2.ui.teams.models.Team
import com.welneria.app.gsv2.ui.teams.models.TeamsResponse
import com.welneria.app.gsv2.utilities.extensions.loadImage
import com.welneria.domain.features.teams.models.remote.TeamPrivacy
import app.ui.fullimage.PreferencesStore
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * The team is kept in the arguments, so the fragment the system makes again (with the no-argument
 * constructor) still has it; that one has no listener to tell of an update.
 */
class EditTeamInfoFragment(
        val listener: EditTeamInfoFragmentListener? = null,
        team: Team? = null
) : Fragment(), TeamBadgesFragment.OnTeamBadgesFragmentListener, SingleChoiceBottomSheet.OnSingleChoiceBottomSheetListener {

    /**
     * The arguments are set only when a team is passed, so an instance made with the no-argument
     * constructor keeps whatever arguments the system restores.
     */
    init {
        if (team != null) arguments = Bundle().apply { putParcelable("team", team) }
    }

    /**
     * Read lazily from the arguments, so it throws if the fragment has no "team" entry or it is
     * null; it is first touched in onCreate.
     */
    val team: Team by lazy { requireArguments().getParcelable<Team>("team")!! }

    /**
     * Null until the first successful fetch; while null, each tap on the country row requests the
     * list again, and after that the cached list is reused.
     */
    private var countries: List<Country>? = null
    private var languages: List<Language>? = null
    /**
     * Holds the choice sent as country; it starts as the team's own country and is cleared when
     * the sheet returns nothing selected.
     */
    private var selectedCountry: SingleChoiceBottomSheet.IItemOfSingleChoice? = null
    private var selectedLanguage: SingleChoiceBottomSheet.IItemOfSingleChoice? = null
    private var selectedBadge: Badge? = null

    /**
     * These flags each compare one field with the team's original value rather than with the
     * previous edit, so returning a field to its original value clears its flag.
     */
    private var badgeChanged: Boolean = false
    private var descChanged: Boolean = false
    private var langChanged: Boolean = false
    internal var countryChanged: Boolean = false
    internal var minReqChanged: Boolean = false
    /**
     * The privacy currently picked on the radio group; teamPrivacy below keeps the team's original
     * value for comparison.
     */
    private var teamPrivacyTemp: TeamPrivacy = TeamPrivacy.OPEN
    private var teamPrivacy: TeamPrivacy? = null
    private lateinit var ivEditTeamBadge: ImageView
    private lateinit var etTeamDescription: EditText
    private lateinit var teamsMinReqSpinnerCustomView: TeamsMinReqSpinnerCustomView
    private lateinit var tvDescriptionCounter: TextView
    private lateinit var tvUpdate: TextView

    internal lateinit var tvPreferredCountry: TextView
    private lateinit var tvPreferredLang: TextView


    /**
     * Called after every change; it is the only place that turns the submit view on or off.
     */
    private fun enableUpdate() {
        tvUpdate.apply {
            // Elvis binds tighter than !=, so a team with no privacy counts as open: e.g. team
            // null and radio open gives OPEN != OPEN, which is false, so privacy alone does not
            // enable the view.
            if (badgeChanged || teamPrivacy ?: TeamPrivacy.OPEN != teamPrivacyTemp || descChanged || langChanged || countryChanged || minReqChanged) {
                isEnabled = true
                setBackgroundResource(R.drawable.teams_blue_bg)
                setTextColor(Color.WHITE)
            } else {
                isEnabled = false
                setBackgroundResource(R.drawable.teams_gray_bg)
                setTextColor(Color.parseColor("#838383"))
            }
        }
    }

    //___________________________//
    // TeamBadgesFragmentListener  //

    override fun badgeSet(badge: Badge) {
        // Compared with the team's stored badge, so choosing badge 7 on a team with badge 5 sets
        // the flag, and picking 5 again clears it.
        badgeChanged = badge.badgeId != (team.teamBadge?.badgeId)
        enableUpdate()
        // Kept so the edit request sends this badge's id as icon_id.
        selectedBadge = badge
        ivEditTeamBadge.loadImage(badge.badgeUrl, centerCrop = true)
    }

    //___________________________//
    // SingleChoiceBottomSheet Callback //

    override fun clickedApply(listOfSingleChoiceType: SingleChoiceBottomSheet.ListOfSingleChoiceTypes, itemOfSingleChoice: SingleChoiceBottomSheet.IItemOfSingleChoice?) {
        when (listOfSingleChoiceType) {
            SingleChoiceBottomSheet.ListOfSingleChoiceTypes.COUNTRIES -> {
                // An item that comes back unselected is treated like no item: the label goes back
                // to its placeholder text and no country is sent.
                selectedCountry = if (itemOfSingleChoice != null && itemOfSingleChoice.isSelected()) {
                    tvPreferredCountry.text = itemOfSingleChoice.name()
                    itemOfSingleChoice
                } else {
                    tvPreferredCountry.text = "Country (Optional)"
                    null
                }
                val country = team.country
                // With the same code as the team, the flag is set only when the label was reset to
                // the placeholder, i.e. the team's country was deselected; any other code,
                // including picking one for a team without a country, counts as a change.
                countryChanged = if (country?.code() == itemOfSingleChoice?.code()) {
                    itemOfSingleChoice != null && itemOfSingleChoice.name() != tvPreferredCountry.text.toString()
                } else {
                    true
                }
                enableUpdate()
            }
            SingleChoiceBottomSheet.ListOfSingleChoiceTypes.LANGUAGES -> {
                selectedLanguage = if (itemOfSingleChoice != null && itemOfSingleChoice.isSelected()) {
                    tvPreferredLang.text = itemOfSingleChoice.name()
                    itemOfSingleChoice
                } else {
                    tvPreferredLang.text = "Preferred language (Optional)"
                    null
                }
                val language = team.language
                // Same rule as for the country: the same code counts as a change only when the
                // item was deselected and the label shows the placeholder.
                langChanged = if (language?.code() == itemOfSingleChoice?.code()) {
                    itemOfSingleChoice != null && itemOfSingleChoice.name() != tvPreferredLang.text.toString()
                } else {
                    true
                }
                enableUpdate()
            }
        }
    }

    //___________________________//

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Starts from the team's badge so the edit request keeps it when the user never opens the
        // badge screen.
        selectedBadge = team.teamBadge
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_edit_team_info, container, false).apply {
            initViews(this)
        }
    }

    /**
     * Does nothing when the fragment is not attached to an activity; the sheet reports back
     * through clickedApply on this fragment.
     */
    private fun initSingleChoiceBottomSheet(listOfSingleChoiceType: SingleChoiceBottomSheet.ListOfSingleChoiceTypes, listOfSingleChoice: List<SingleChoiceBottomSheet.IItemOfSingleChoice>, selectedItem: SingleChoiceBottomSheet.IItemOfSingleChoice?) {
        activity?.apply {
            SingleChoiceBottomSheet(this@EditTeamInfoFragment, listOfSingleChoiceType, listOfSingleChoice, selectedItem).show(supportFragmentManager, null)
        }
    }

    private fun initViews(rootView: View?) {
        rootView?.apply {
            findViewById<ImageView>(R.id.ivBack).setOnClickListener {
                activity?.onBackPressed()
            }

            ivEditTeamBadge = findViewById(R.id.ivEditTeamBadge)
            ivEditTeamBadge.loadImage(team.teamBadge?.badgeUrl, R.drawable.ic_teams_team_badge_placeholder, centerCrop = true)
            // Opens the badge picker in place of the activity's whole content area and adds it to
            // the back stack, so Back returns here; the picker reports through badgeSet.
            ivEditTeamBadge.findViewById<ImageView>(R.id.ivEditTeamBadge).setOnClickListener {
                fragmentManager?.apply {
                    val fragmentTransaction = beginTransaction()
                    fragmentTransaction.setCustomAnimations(R.anim.enter_from_left, R.anim.exit_to_right,
                            R.anim.enter_from_right, R.anim.exit_to_left)
                    fragmentTransaction.replace(
                            android.R.id.content,
                            TeamBadgesFragment(this@EditTeamInfoFragment)
                    )
                    fragmentTransaction.addToBackStack(null)
                    fragmentTransaction.commit()
                }
            }
            findViewById<TextView>(R.id.tvTeamName).text = team.teamName
            teamsMinReqSpinnerCustomView = findViewById(R.id.teamsMinReqSpinnerCustomView)
            // The change listener is registered only when the team's required status name is among
            // the configured statuses; otherwise minReqChanged never becomes true, though the
            // spinner's value is still sent.
            TeamsCommonHelper.teamsConfig?.membersStatus?.apply {
                this.map {
                    it.statusName
                }.apply {
                    if (this.contains(team.requiredLevelStatusName)) {
                        teamsMinReqSpinnerCustomView.apply {
                            setSpinnerPos(team.requiredLevelStatusName)
                            regToChangeListener(object : TeamsMinReqSpinnerCustomView.TeamsMinReqSpinnerCustomViewListener {
                                override fun memberStatusChanged(memberStatusId: Int) {
                                    // Compared with the team's stored status id, so choosing the
                                    // original status again clears the flag.
                                    minReqChanged = team.requiredLevelStatus != memberStatusId
                                    enableUpdate()
                                }
                            })
                        }
                    }
                }
            }

            teamPrivacy = team.teamPrivacy
            // The radio group is preset before its listener exists, so start from the team's current privacy
            teamPrivacyTemp = teamPrivacy ?: TeamPrivacy.OPEN

            // Shows the lock only for a closed team; the radio listener below updates it on each
            // choice.
            findViewById<ImageView>(R.id.ivTeamPrivacyLock).visibility = if (teamPrivacy == TeamPrivacy.CLOSED) View.VISIBLE else View.GONE

            when (team.teamPrivacy ?: TeamPrivacy.OPEN) {
                // Checking the closed button here, before the listener is attached, keeps this
                // preset from changing teamPrivacyTemp or the flags.
                TeamPrivacy.CLOSED -> findViewById<RadioGroup>(R.id.rgTeamType).check(R.id.radioClosed)
                else -> {
                }
            }
            findViewById<RadioGroup>(R.id.rgTeamType)
                    .setOnCheckedChangeListener { _, checkedId ->
                        when (checkedId) {
                            R.id.radioClosed -> {
                                teamPrivacyTemp = TeamPrivacy.CLOSED
                                findViewById<TextView>(R.id.tvEditTeamTypeBelow).text = "Private Teams are closed. Only GuruShot members who are invited can join."
                            }
                            R.id.radioPublic -> {
                                teamPrivacyTemp = TeamPrivacy.OPEN
                                findViewById<TextView>(R.id.tvEditTeamTypeBelow).text = "Open Teams can be joined by all WelneRia members."
                            }
                        }
                        findViewById<ImageView>(R.id.ivTeamPrivacyLock).visibility = if (teamPrivacyTemp == TeamPrivacy.CLOSED) View.VISIBLE else View.GONE
                        enableUpdate()
                    }

            tvDescriptionCounter = findViewById(R.id.tvDescriptionCounter)
            // Marks the team's own country and language as selected so the edit request sends
            // their codes until the user changes them.
            team.country?.apply {
                setSelected(true)
                selectedCountry = this
            }
            team.language?.apply {
                this.setSelected(true)
                selectedLanguage = this
            }
            etTeamDescription = findViewById<EditText>(R.id.etTeamDescription).apply {
                // The text is set before the watcher is added, so the preset does not count as an
                // edit.
                setText(team.description)
                addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                    }

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                        // Shows the current length against 240; the watcher only displays the
                        // count and does not cut the text.
                        tvDescriptionCounter.text = "${s?.length}/240"
                        descChanged = etTeamDescription.text.toString() != team.description
                        enableUpdate()
                    }

                    override fun afterTextChanged(s: Editable?) {
                    }
                })
            }

            tvUpdate = findViewById<TextView>(R.id.tvUpdate).apply {
                setOnClickListener {
                    val description = etTeamDescription.text.toString()
                    // Every field is sent, changed or not: the name stays the team's own, and
                    // country or language go as "none" when nothing is selected.
                    ApiServiceBuilder.dependentVersion.editTeam(
                            team_id = team.teamId,
                            name = team.teamName,
                            description = description,
                            icon_id = selectedBadge?.badgeId,
                            required_status = teamsMinReqSpinnerCustomView.getSelectedMinStatusId(),
                            type = teamPrivacyTemp.value,
                            country = if (selectedCountry != null && selectedCountry!!.isSelected()) selectedCountry?.code() else "none",
                            language = if (selectedLanguage != null && selectedLanguage!!.isSelected()) selectedLanguage?.code() else "none"
                    )
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeWith(object : RxRetroBaseCallback<TeamsResponse>("update_team") {
                                override fun onSuccess(t: TeamsResponse) {
                                    // The listener is told only when the response reports success,
                                    // and it is null in a recreated fragment.
                                    if (t.isSuccess) {
                                        listener?.teamInfoHasBeenUpdated()
                                        listener?.changedTeamMinReqStatus(minReqChanged)
                                        if (countryChanged) {
                                            // Only when the country was cleared: any "country"
                                            // entry, in any letter case, is removed from the
                                            // stored suggested filters set.
                                            if (tvPreferredCountry.text.toString() == "Country (Optional)") {
                                                val stringSet = PreferencesStore["SUGGESTED_FILTERS", null]
                                                stringSet?.filter { it.lowercase() != "country" }?.apply {
                                                    PreferencesStore.put("SUGGESTED_FILTERS", this.toSet())
                                                }
                                            }
                                        }
                                    }
                                    // Leaves the screen after every response that reaches
                                    // onSuccess, whether or not the edit succeeded.
                                    activity?.onBackPressed()
                                }
                            })
                }
            }

            tvPreferredCountry = findViewById(R.id.tvPreferredCountry)
            team.country?.name?.apply {
                tvPreferredCountry.text = this
            }
            findViewById<LinearLayout>(R.id.llEditTeamCountryContainer).setOnClickListener {
                // The first tap fetches the list and opens the sheet from loadCountries; later
                // taps open it straight from the cache.
                if (countries == null) {
                    ApiServiceBuilder.dependentVersion.countries()
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeWith(object : RxRetroBaseCallback<CountriesResponse>("get_countries_list") {
                                override fun onSuccess(t: CountriesResponse) {
                                    super.onSuccess(t)
                                    loadCountries(t.countries)
                                }
                            })
                } else countries?.apply {
                    initSingleChoiceBottomSheet(SingleChoiceBottomSheet.ListOfSingleChoiceTypes.COUNTRIES, this, selectedCountry)
                }
            }
            tvPreferredLang = findViewById(R.id.tvPreferredLang)
            team.language?.name?.apply {
                tvPreferredLang.text = this
            }
            findViewById<LinearLayout>(R.id.llEditTeamLanguageContainer).setOnClickListener {
                // Same as the country row: fetch once, then reuse the cached languages.
                if (languages == null) {
                    ApiServiceBuilder.dependentVersion.languages()
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeWith(object : RxRetroBaseCallback<LanguagesResponse>("get_languages_list") {
                                override fun onSuccess(t: LanguagesResponse) {
                                    super.onSuccess(t)
                                    loadLanguages(t.languages)
                                }
                            })
                } else languages?.apply {
                    initSingleChoiceBottomSheet(SingleChoiceBottomSheet.ListOfSingleChoiceTypes.LANGUAGES, this, selectedLanguage)
                }
            }

            findViewById<TextView>(R.id.tvCancel).setOnClickListener {
                activity?.onBackPressed()
            }
        }
    }

    /**
     * Caches the list, then swaps selectedCountry for the list's entry with the team's code and
     * marks it selected, so the sheet opens with that entry preselected; with no match, the
     * previous selection stays.
     */
    internal fun loadCountries(countries: List<Country>) {
        this.countries = countries
        team.country?.code?.apply {
            countries.forEach {
                if (this == it.code) {
                    selectedCountry = it
                    it.setSelected(true)
                    selectedCountry!!.setSelected(true)
                }
            }
        }
        initSingleChoiceBottomSheet(SingleChoiceBottomSheet.ListOfSingleChoiceTypes.COUNTRIES, countries, selectedCountry)
    }

    /**
     * Same as loadCountries, for the team's language.
     */
    internal fun loadLanguages(languages: List<Language>) {
        this.languages = languages
        team.language?.code?.apply {
            languages.forEach {
                if (this == it.code) {
                    selectedLanguage = it
                    it.setSelected(true)
                    selectedLanguage!!.setSelected(true)
                }
            }
        }
        initSingleChoiceBottomSheet(SingleChoiceBottomSheet.ListOfSingleChoiceTypes.LANGUAGES, languages, selectedLanguage)
    }

    /**
     * Called only after a successful edit, in this order: first the general update notice, then
     * whether the minimum member status changed.
     */
    interface EditTeamInfoFragmentListener {
        fun teamInfoHasBeenUpdated()
        fun changedTeamMinReqStatus(changed: Boolean)
    }
}
