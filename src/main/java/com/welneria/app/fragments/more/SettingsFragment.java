/*
 * Settings screen: onCreateView inflates the generated binding, binds views with ButterKnife and
 * fills fields and switches from the userSession preferences, and only after that attaches change
 * listeners, so restoring stored values sends nothing to the server. Each edit, spinner choice or
 * toggle is posted through save(), which sends a one-entry map to updateMemberSettings. The
 * notification and email sections are measured once at full height and animated between that
 * height and the size_50 dimension. The static proceedLoggout and clearCache methods sign the user
 * out and reset local state without a fragment instance. The deactivate/delete dialogs report back
 * through the listener methods here, most of which open the next dialog in the chain.
 */
package com.welneria.app.fragments.more;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import com.mixpanel.android.mpmetrics.MixpanelAPI;
import kotlin.collections.MapsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;
import retrofit2.Call;
import timber.log.Timber;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Patterns;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evernote.android.job.JobManager;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.login.LoginManager;
import com.welneria.app.AppManager;
import com.welneria.app.MainActivity;
import com.welneria.app.R;
import com.welneria.app.fragments.more.deact_or_del_user.DeactDelFBReconnect;
import com.welneria.app.fragments.more.deact_or_del_user.DeactDelForgotMailPassDialog;
import com.welneria.app.fragments.more.deact_or_del_user.DeactivateAccDialogFinal;
import com.welneria.app.fragments.more.deact_or_del_user.DeactivateOrDeleteAccReasonsDialog;
import com.welneria.app.fragments.more.deact_or_del_user.DeactivateOrDeleteDialog;
import com.welneria.app.fragments.more.deact_or_del_user.DeactivateOrDeleteUserPassDialog;
import com.welneria.app.fragments.more.deact_or_del_user.DeleteAccDialog;
import com.welneria.app.fragments.more.deact_or_del_user.DeleteAccDialogFinal;
import com.welneria.app.gsv2.ui.common.validator.NameValidator;
import com.welneria.app.gsv2.ui.common.validator.RegexValidator;
import com.welneria.app.gsv2.ui.common.validator.UsernameValidator;
import com.welneria.app.gsv2.ui.issue_member_profile.block_member.fragments.BlockedMembersFragment;
import com.welneria.app.gsv2.ui.splash.SplashActivity;
import com.welneria.app.gsv2.ui.teams.dialogs.popups.OnStartFacebookConnectDialogListener;
import com.welneria.app.gsv2.ui.upload.dialog.bottomsheet.UploadPhotoBottomSheet;
import com.welneria.app.gsv2.ui.upload.io.ToUpdateProfile;
import com.welneria.app.gsv2.ui.upload.io.UploadPhotoIntent;
import com.welneria.app.managers.DataManager;
import com.welneria.app.models.Country;
import com.welneria.app.network.BaseCallback;
import com.welneria.app.network.CountriesResponse;
import com.welneria.app.network.LoginResponse;
import com.welneria.app.network.Response;
import com.welneria.app.network.SettingsResponse;
import com.welneria.app.network.StatesResponse;
import com.welneria.app.services.GuruSettings;
import com.welneria.app.types.EmailType;
import com.welneria.app.types.EventType;
import com.welneria.app.util.GuruUtil;
import com.welneria.app.util.MessageToUser;
import com.welneria.data.common.models.BaseResponse;

import app.di.FacebookLoginCallback;
import app.databinding.SettingsBinding;
import app.autosubmit.ChangePasswordDialog;
import app.autosubmit.InstagramConnectDialog;
import app.autosubmit.ProgressDialog;
import app.prefs.EditablePreferences;
import app.prefs.EditorWrapper;
import app.settings.listeners.AppsFlyerToggleListener;
import app.settings.listeners.EmailSubscriptionListener;
import app.settings.listeners.EventToggleListener;
import app.settings.listeners.HeightAnimatorListener;
import app.settings.listeners.VersionLongClickListener;
import app.settings.listeners.VibrationToggleListener;
import app.ui.fullimage.PreferencesStore;
import app.injection.BaseTopFragment2;
import lib.client.app.ui.base.StashHelper;
import app.analytics2.AnalyticsEvent;
import app.data.local.UserLogoutCoroutineKt;
import app.data.local.UserLocalDataSource;
import app.data.source.AppPreferences;


import java.io.PrintStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

/**
 * The dialog listener interfaces let each step of the deactivate/delete flow hand its result back
 * to this fragment, which decides which dialog to open next.
 */
public class SettingsFragment extends BaseTopFragment2 implements InstagramConnectDialog.InstagramCallback, DeactivateOrDeleteDialog.OnDeactivateOrDeleteDialogListener,
        DeactivateOrDeleteUserPassDialog.DeactivateOrDeleteUserPassDialogListener, DeactivateOrDeleteAccReasonsDialog.DeactivateOrDeleteAccReasonsDialogListener, DeleteAccDialog.OnDeleteAccDialogListener, DeactDelFBReconnect.DeactDelFBReconnectListener{
    public static final String TAG = "Settings";
    /**
     * These keys serve as setting names in the maps sent by save(); FIRST_NAME and LAST_NAME are
     * also read as local preference keys when the fields are filled and compared.
     */
    private static final String STATE = "state";
    private static final String COUNTRY = "country";
    private static final String USER_NAME = "user_name";
    private static final String FIRST_NAME = "first_name";
    private static final String LAST_NAME = "last_name";
    private static final String EMAIL = "email";
    private static final String ADULT = "adult";
    /**
     * Exact text the user must type in onDeActivateClicked to confirm; the input is trimmed but
     * compared case-sensitively, so "delete" is rejected.
     */
    private static final String DEACTIVATED_PATTERN = "DELETE";
    /**
     * Last chosen country and state codes, written by the spinner listeners just before they are
     * sent with save().
     */
    private String locationText;
    private String stateText;
    private String sortByText;
    private static final String PASSWORD = "password";
    /**
     * Created in deActivate and dismissed by either of its request callbacks.
     */
    private ProgressDialog progressDialog;
    /**
     * Assigned in onDeActivateClicked before the dialog is shown, so the click handlers inside
     * that dialog can dismiss it through this field.
     */
    private AlertDialog alert;

    /**
     * These view fields are filled by ButterKnife.bind in getViewBind and are null until
     * onCreateView has run it.
     */
    @BindView(R.id.adult)
    public SwitchCompat toggleAdult;

    @BindView(R.id.vibration)
    public SwitchCompat toggleVibration;
    @BindView(R.id.appsFlyerTracking)
    public SwitchCompat appsFlyerTracking;

    /**
     * The two radio buttons are kept mutually exclusive by changeChecker rather than by a group.
     */
    @BindView(R.id.rbScrollMethod)
    public RadioButton rbScrollMethod;
    @BindView(R.id.rbSwipeMethod)
    public RadioButton rbSwipeMethod;


    /**
     * Collapsible sections whose heights are animated by collapse and expand.
     */
    @BindView(R.id.switchesContainer)
    public View switchesContainer;

    @BindView(R.id.emailContainer)
    public View emailContainer;

    @BindView(R.id.arrow)
    public ImageView arrow;

    @BindView(R.id.email_arrow)
    public ImageView email_arrow;

    /**
     * The state spinner is shown only when the chosen country has the code "US".
     */
    @BindView(R.id.location)
    public Spinner location;

    @BindView(R.id.state)
    public Spinner state;

    /**
     * Row whose click handler is swapped by checkForFacebook between connecting and disconnecting.
     */
    @BindView(R.id.facebookConnect)
    public LinearLayout facebookConnect;
    @BindView(R.id.tvFbConnect)
    public TextView tvFbConnect;

    @BindView(R.id.userName)
    public EditText userName;

    @BindView(R.id.firstName)
    public EditText firstName;

    @BindView(R.id.lastName)
    public EditText lastName;

    @BindView(R.id.email)
    public EditText email;

    /**
     * Validators whose patterns must fully match the trimmed text before a name or username is
     * sent.
     */
    private RegexValidator usernameValidator = new UsernameValidator();
    private RegexValidator nameValidator = new NameValidator();

    /**
     * Full natural heights captured once in collapseNotificationContainer and used as the expand
     * target.
     */
    public int switchesContainerHeight;
    public int emailContainerHeight;
    /**
     * Only checked=true events are handled, so the setChecked(false) on the other button, which
     * calls this listener again with false, writes nothing. Both keys are committed on every
     * switch, leaving exactly one of swipeVoting and scrollVoting true; tapping swipe gives
     * swipeVoting=true and scrollVoting=false.
     */
    private CompoundButton.OnCheckedChangeListener changeChecker = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
            if (b) {
                if (compoundButton == rbScrollMethod) {
                    rbSwipeMethod.setChecked(false);
                    AppManager.instance.userSession.editor.putBoolean("swipeVoting", false).commit();
                    AppManager.instance.userSession.editor.putBoolean("scrollVoting", true).commit();
                }
                if (compoundButton == rbSwipeMethod) {
                    rbScrollMethod.setChecked(false);
                    AppManager.instance.userSession.editor.putBoolean("swipeVoting", true).commit();
                    AppManager.instance.userSession.editor.putBoolean("scrollVoting", false).commit();
                }
            }
        }
    };

    @Override
    public int getLayoutId() {
        return 0;
    }

    /**
     * Logs the user out in a fixed order: Facebook session end if a token exists, the unregister
     * request, the sign-out event (sent before clearCache resets the session preferences), local
     * cleanup, the background logout coroutine, a restart at activityClass, then cancelling every
     * scheduled job.
     */
    public static void proceedLoggout(Class activityClass) {
        if (AccessToken.getCurrentAccessToken() != null)
            LoginManager.getInstance().logOut();

        // Fire-and-forget: the request is queued and both outcomes are ignored, so logout never
        // waits for or depends on the server reply.
        AppManager.instance.serverApi.gcmUnRegister().enqueue(new retrofit2.Callback<Response>() {
            @Override
            public void onResponse(Call<Response> call, retrofit2.Response<Response> response) {

            }

            @Override
            public void onFailure(Call<Response> call, Throwable t) {

            }
        });
        Context context = AppManager.instance;
        sendMixpanelSignoutEvent(context);
        clearCache(context);

        UserLocalDataSource eventManager = AppManager.instance.eventManager;
        // Runs on the IO dispatcher in GlobalScope, so it is not bound to this fragment and keeps
        // running after the task below is cleared.
        BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope, continuation) -> UserLogoutCoroutineKt.logout(eventManager, continuation));

        Intent intent = new Intent(context, activityClass);
        // NEW_TASK is needed because the start comes from the application context; CLEAR_TASK
        // drops the existing activities so Back cannot return to signed-in screens.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);

        // The job manager may be null, so cancelAll is skipped in that case.
        JobManager jobManager = ((AppManager) context.getApplicationContext()).jobManager;
        if (jobManager != null) {
            jobManager.cancelAll();
        }

    }

    /**
     * Resets all per-user local state. Most removals use commit() (synchronous); the ones using
     * apply() are written asynchronously. The last two steps wipe whole stores, the GuruSettings
     * prefs and the "WelneRia.data" file, not just single keys.
     */
    public static void clearCache(Context context) {
        // Written synchronously, so the value is stored before the next steps run.
        PreferencesStore.INSTANCE.putSync("userCanReqForGoals", false);
        StashHelper.Companion.saveFromIntentInfo("");
        AppPreferences appPreferences = AppManager.instance.userSession;
        appPreferences.getPreferences().edit().putBoolean("IsAchievementsMessageWasShown", false).commit();
        appPreferences.setSignUpClaimPassed(false);
        appPreferences.getEditor().remove("enableAppsFlyerTracking").apply();
        appPreferences.getEditor().remove("user_id").commit();
        appPreferences.getEditor().remove("email").commit();
        appPreferences.getEditor().remove("session_id").commit();
        appPreferences.getEditor().remove("user_id").commit();
        appPreferences.getEditor().remove("level_name").commit();
        appPreferences.getEditor().remove("voting_power").commit();
        appPreferences.getEditor().remove("avatar").commit();
        appPreferences.getEditor().remove("autofills").commit();
        appPreferences.getEditor().remove("swaps").commit();
        appPreferences.getEditor().remove("keys").commit();
        appPreferences.getEditor().remove("permissions").commit();
        appPreferences.getEditor().remove("name").commit();
        appPreferences.getEditor().remove("level").commit();
        appPreferences.getEditor().remove("status_percent").commit();
        appPreferences.getEditor().remove("points").commit();
        appPreferences.getEditor().remove("profile_cover").commit();
        appPreferences.getEditor().remove("first_name").commit();
        appPreferences.getEditor().remove("last_name").commit();
        appPreferences.getEditor().remove("country").commit();
        appPreferences.getEditor().remove("state").commit();
        appPreferences.getEditor().remove("username").commit();
        appPreferences.getEditor().remove("newbie_tutorial").commit();
        appPreferences.getEditor().remove("show_onboarding").commit();
        appPreferences.getEditor().remove("newbie_vote_congrats").commit();
        appPreferences.getEditor().remove("adult").commit();
        // Pushes false to the adult observers at once, since removing the key alone does not
        // notify anyone listening to the subject.
        appPreferences.getAdultSubject().onNext(Boolean.FALSE);
        appPreferences.getEditor().remove("ig_connected").commit();
        appPreferences.getEditor().remove("signup_time").commit();
        appPreferences.setStarterPackValue("");
        appPreferences.getEditor().remove("Current_on_boarding_section").apply();
        appPreferences.getEditor().remove("On_boarding_challenge").apply();
        appPreferences.getEditor().remove("On_boarding_photo").apply();
        appPreferences.getEditor().remove("memberLeagueId").apply();
        // A null set passed to putStringSet removes the key, the same as remove().
        appPreferences.getEditor().putStringSet("Passed_open_challenges_steps", null).apply();
        appPreferences.getEditor().putStringSet("Passed_joined_challenges_steps", null).apply();
        appPreferences.setOnBoardingActive(false);
        // Clears the in-memory cache held by DataManager as well as the stored preferences.
        DataManager.getInstance().clearCache();
        EditablePreferences prefs = GuruSettings.getPrefs();
        EditorWrapper prefsEditor = prefs.edit();
        // clear() marks every key of that store for removal; apply() then writes it
        // asynchronously.
        prefsEditor.editor.clear();
        prefsEditor.editor.apply();
        android.content.Context prefContext = context.getApplicationContext();
        SharedPreferences sharedPreferences = prefContext.getSharedPreferences("WelneRia.data", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.clear().apply();
    }

    /**
     * Entry point used by the logout button and by a successful deactivation; it simply runs
     * proceedLoggout.
     */
    public static void logout(Class activityClass) {
        proceedLoggout(activityClass);

    }

    /**
     * Order matters: the layout is inflated, the click handler object is set on the binding,
     * ButterKnife fills the view fields, and only then are those fields filled from the stored
     * preferences. No change listeners exist yet, so these setText and setChecked calls trigger no
     * saves.
     */
    private View getViewBind(LayoutInflater inflater, ViewGroup container) {
        // The generated binding is built directly; no data-binding mapper stands in this build.
        SettingsBinding binding = new app.databinding.SettingsBindingImpl(null, inflater.inflate(R.layout.fragment_settings, container, false));
        View view = binding.getRoot();
        binding.setSettingsListeners((new SettingsListeners()));
        ButterKnife.bind(this, view);
        // The stored Facebook flag picks the row label and click handler; it defaults to false,
        // showing Connect.
        checkForFacebook(PreferencesStore.INSTANCE.get("isFacebookConnected", false));
        AppManager.instance.userSession.preferences.getBoolean("instaLogin", false);
        firstName.setText(AppManager.instance.userSession.preferences.getString(FIRST_NAME, null));
        lastName.setText(AppManager.instance.userSession.preferences.getString(LAST_NAME, null));
        userName.setText(AppManager.instance.userSession.getUsername());
        email.setText(AppManager.instance.userSession.getEmail());
        // Vibration defaults to on when nothing is stored.
        toggleVibration.setChecked(AppManager.instance.userSession.preferences.getBoolean("vibration", true));
        // Only the swipe button is set from storage; changeChecker is not attached yet, so this
        // writes no preference and leaves the scroll button in its layout state.
        rbSwipeMethod.setChecked(AppManager.instance.userSession.preferences.getBoolean("swipeVoting", false));
        return view;
    }

    /**
     * One row serves both actions: the text and click listener are replaced together, so after a
     * connect the next tap disconnects and the reverse.
     */
    public void checkForFacebook(boolean isConnect) {
        if (isConnect) {
            tvFbConnect.setText(R.string.facebook_disconnect_button);
            facebookConnect.setOnClickListener(this::onClickFacebookDisconnect);
        } else {
            tvFbConnect.setText(R.string.facebook_connect_button);
            facebookConnect.setOnClickListener(this::onClickFacebookConnect);
        }
    }

    /**
     * getViewBind must run first because every later step uses the bound fields; the switches are
     * filled before the containers are measured; initToggles comes after initSpinners has set the
     * adult and tracking switches, so their initial values send no save.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = getViewBind(inflater, container);
        initSpinners();
        initSwitches(view);
        initEmailNotification(view);
        setTextListeners();
        collapseNotificationContainer();
        initToggles();
        TextView versionTag = (TextView) view.findViewById(R.id.tvVersionTag);
        try {
            // The version name comes from the package's own info; if the lookup fails the version
            // label is hidden instead.
            PackageInfo packageInfo = getContext().getPackageManager().getPackageInfo(getContext().getPackageName(), 0);
            versionTag.setText(getString(R.string.version_tag, packageInfo.versionName));
            versionTag.setOnLongClickListener(new VersionLongClickListener(packageInfo));
        } catch (PackageManager.NameNotFoundException e) {
            versionTag.setVisibility(View.GONE);
            e.printStackTrace();
        }
        return view;
    }

    @NotNull
    private ArrayAdapter<Country> getNewSpinnerAdapter() {
        ArrayAdapter<Country> adapter = new ArrayAdapter<Country>(getActivity(), android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        return adapter;
    }

    /**
     * Does nothing while the fragment has no activity. Countries and states are requested in
     * parallel, and each list is filled and its stored value selected only when its response
     * arrives.
     */
    private void initSpinners() {
        if (getActivity() != null) {
            final ArrayAdapter<Country> locationAdapter = getNewSpinnerAdapter();
            location.setAdapter(locationAdapter);

            final ArrayAdapter<Country> statesAdapter = getNewSpinnerAdapter();
            state.setAdapter(statesAdapter);

            toggleAdult.setChecked(AppManager.instance.userSession.isAdult());

            appsFlyerTracking.setChecked(AppManager.instance.userSession.isAppsFlyerTrackingEnabled());

            AppManager.instance.serverApi.getCountries().enqueue(new BaseCallback<CountriesResponse>() {
                @Override
                public void onSuccess(CountriesResponse countriesResponse) {

                    //setup empty field as 1st line. not sure it is a good idea or not??
                    final Country emptyCountry = new Country();
                    emptyCountry.setName(AppManager.instance.getApplicationContext().getString(R.string.location_write));
                    // A placeholder Country is added at index 0, which the selection listeners
                    // skip.
                    locationAdapter.add(emptyCountry);
                    locationAdapter.addAll(countriesResponse.getCountries());

                    if (AppManager.instance.userSession.getCountry() != null) {
                        // A probe Country holding only the stored name is looked up with
                        // getPosition, which returns -1 when no item matches.
                        Country c = new Country();
                        c.setName(AppManager.instance.userSession.getCountry());
                        location.setSelection(locationAdapter.getPosition(c));

                        // The state spinner is revealed only if the stored country was found and
                        // its code is "US"; otherwise it keeps its current visibility.
                        if (locationAdapter.getPosition(c) != -1 && ("US").equals((locationAdapter.getItem(locationAdapter.getPosition(c)).getCode()))) {
                            state.setVisibility(View.VISIBLE);
                        }
                    }
                }
            });

            AppManager.instance.serverApi.getStates().enqueue(new BaseCallback<StatesResponse>() {
                @Override
                public void onSuccess(StatesResponse response) {

                    //setup empty field as 1st line. not sure it is a good idea or not??
                    final Country emptyCountry = new Country();
                    emptyCountry.setName(AppManager.instance.getApplicationContext().getString(R.string.state_write));
                    statesAdapter.add(emptyCountry);
                    statesAdapter.addAll(response.getStates());

                    // A state is selected only when a non-empty one is stored.
                    if (AppManager.instance.userSession.getState() != null && !AppManager.instance.userSession.getState().isEmpty()) {
                        Country c = new Country();
                        c.setName(AppManager.instance.userSession.getState());
                        state.setSelection(statesAdapter.getPosition(c));
                    }
                }
            });

            // This listener also fires for the programmatic setSelection in the countries
            // callback; comparing the item name with the stored country stops that restored value
            // from being saved again.
            location.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position,
                                           long id) {

                    // we assume that 1st line is empty => so we don't change country after user touch default 'place you country here' item
                    if (position == 0) return;

                    // The comparison uses the item's name, but the value sent to the server is its
                    // code.
                    if (!locationAdapter.getItem(position).getName().equals(AppManager.instance.userSession.getCountry())) {
                        locationText = locationAdapter.getItem(position).getCode();

                        // Any change of country shows or hides the state spinner: "US" shows it,
                        // every other code hides it.
                        if (location.getSelectedItem() != null && ("US").equals(((Country) location.getSelectedItem()).getCode())) {
                            state.setVisibility(View.VISIBLE);
                        } else {
                            state.setVisibility(View.GONE);
                        }

                        // Only the country code is sent; the state is left as it is.
                        save(Collections.singletonMap(COUNTRY, locationText));
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });
            state.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position,
                                           long id) {

                    // we assume that 1st line is empty => so we don't change state after user touch default 'place you state here' item
                    if (statesAdapter.getItem(position).getName().equals(AppManager.instance.userSession.getState()) || position == 0) return;

                    stateText = statesAdapter.getItem(position).getCode();
                    save(Collections.singletonMap(STATE, stateText));
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });
        }
    }

    /**
     * Measuring with UNSPECIFIED specs gives each container its full natural height, which is
     * stored before both are collapsed, so both sections start closed every time the view is
     * created.
     */
    private void collapseNotificationContainer() {
        int width = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int height = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        switchesContainer.measure(width, height);
        switchesContainerHeight = switchesContainer.getMeasuredHeight();
        emailContainer.measure(width, height);
        emailContainerHeight = emailContainer.getMeasuredHeight();
        collapse(arrow, switchesContainerHeight, switchesContainer);
        collapse(email_arrow, emailContainerHeight, emailContainer);
    }

    private void initSwitches(View view) {
        // LinkedHashMap keeps the insertion order; each key is an EventType whose name() is also
        // the preference key the switch reads.
        Map<Object, Integer> switchesMap = new LinkedHashMap<Object, Integer>();
        switchesMap.put(com.welneria.app.types.EventType.PUBLISH_CHALLENGE, R.id.notification_new_challenge);
        switchesMap.put(com.welneria.app.types.EventType.CHALLENGE_ENDED, R.id.notification_end_challenge);
        switchesMap.put(com.welneria.app.types.EventType.CHALLENGE_LEVEL_UP, R.id.notification_level_up);
        switchesMap.put(com.welneria.app.types.EventType.MEMBER_STATUS, R.id.notification_status_up);
        switchesMap.put(com.welneria.app.types.EventType.LIKE, R.id.notification_like);
        switchesMap.put(com.welneria.app.types.EventType.COMMENT, R.id.notification_comment);
        switchesMap.put(com.welneria.app.types.EventType.EARN_AUTOFILL, R.id.notification_exposure);
        switchesMap.put(EventType.FOLLOW, R.id.notification_follow);
        switchesMap.put(EventType.VOTE, R.id.notification_vote);
        switchesMap.put(EventType.CHALLENGE_SUGGEST, R.id.notification_challenge_suggest);
        switchesMap.put(EventType.SWAP_SUGGEST, R.id.notification_challenge_swap_suggest);
        // Each switch is set from storage before its listener is attached, so restoring a value
        // does not fire EventToggleListener.
        for (Map.Entry<Object, Integer> entry : switchesMap.entrySet()) {
            SwitchCompat toggle = view.findViewById(entry.getValue());
            toggle.setChecked(AppManager.instance.userSession.getBooleanPreference(((EventType) entry.getKey()).name()));
            toggle.setOnCheckedChangeListener(new EventToggleListener(entry));
        }
    }

    private void initEmailNotification(View view) {
        // Keyed by EmailType id; String.valueOf(id) is the preference key each email switch reads.
        Map<Object, Integer> emailsMap = new LinkedHashMap<Object, Integer>();
        emailsMap.put(EmailType.EVERY_NEW_CHALLENGE.id, R.id.email_every_new_challenge);
        emailsMap.put(EmailType.COMMENTS.id, R.id.email_comments);
        emailsMap.put(EmailType.LIKES.id, R.id.email_likes);
        emailsMap.put(EmailType.NEW_FOLLOWERS.id, R.id.email_new_followers);
        emailsMap.put(EmailType.SPECIAL_OFFERS.id, R.id.email_special_offers);
        emailsMap.put(EmailType.NEW_CHALLENGES.id, R.id.email_new_challenges);
        emailsMap.put(EmailType.WEEKLY_ARTICLES.id, R.id.email_weekly_articles);
        emailsMap.put(EmailType.COMMENTS_REPLY.id, R.id.email_comments_reply);
        emailsMap.put(EmailType.LEVEL_UP.id, R.id.email_level_up);
        for (Map.Entry<Object, Integer> entry : emailsMap.entrySet()) {
            SwitchCompat toggle = view.findViewById(entry.getValue());
            toggle.setChecked(AppManager.instance.userSession.getBooleanPreference(String.valueOf(entry.getKey())));
            // The listener gets both this fragment and the entry, so it knows which email type the
            // switch controls.
            toggle.setOnCheckedChangeListener(new EmailSubscriptionListener(this, entry));
        }
    }

    /**
     * Turns the arrow to 180 degrees over 300 ms and shrinks the container from the given height
     * to the size_50 dimension.
     */
    private void collapse(ImageView image, int from, View container) {
        image.animate().rotation(180f).setDuration(300).setInterpolator(new AccelerateInterpolator()).start();
        ValueAnimator slideAnimator = slideAnimator(from, getResources().getDimensionPixelSize(R.dimen.size_50), container);
        slideAnimator.start();
    }

    /**
     * Turns the arrow back to 0 degrees and grows the container from the size_50 dimension to the
     * measured full height.
     */
    private void expand(View v, int height, View container) {
        v.animate().rotation(0f).setDuration(300).setInterpolator(new AccelerateInterpolator()).start();
        ValueAnimator slideAnimator = slideAnimator(getResources().getDimensionPixelSize(R.dimen.size_50), height, container);
        slideAnimator.start();
    }

    /**
     * Produces int heights from start to end with ease-in-out timing; HeightAnimatorListener
     * receives each value for the container. No duration is set, so ValueAnimator's default is
     * used.
     */
    private ValueAnimator slideAnimator(int start, int end, View container) {
        ValueAnimator animator = ValueAnimator
                .ofInt(start, end);

        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.addUpdateListener(new HeightAnimatorListener(container));
        return animator;
    }

    /**
     * Every caller passes a one-entry map, so each change is its own request. On success the
     * keyboard is hidden and a toast is shown; both steps check for a null view or activity, since
     * the reply can arrive after the fragment has left.
     */
    private void save(Map<String, String> settings) {
        AppManager.instance.serverApi.updateMemberSettings(settings).enqueue(new BaseCallback<SettingsResponse>() {
            @Override
            public void onSuccess(SettingsResponse response) {
                if (getMainView() != null) getMainView().hideKeyboard();
                Activity activity = getActivity();
                if (activity != null) {
                    Toast.makeText(activity, R.string.save_success, Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * Attached last, after the stored values have been shown, so only user changes reach these
     * listeners.
     */
    private void initToggles() {
        toggleVibration.setOnCheckedChangeListener(VibrationToggleListener.INSTANCE);
        toggleAdult.setOnCheckedChangeListener(this::onAdultToggled);
        appsFlyerTracking.setOnCheckedChangeListener(new AppsFlyerToggleListener(this));
        rbScrollMethod.setOnCheckedChangeListener(changeChecker);
        rbSwipeMethod.setOnCheckedChangeListener(changeChecker);
    }

    /**
     * saveChanges runs on focus loss or IME Done. It sends a field only when its trimmed text
     * differs from the stored value and passes the field's validator; invalid input shows an error
     * and sends nothing.
     */
    private void initEditListener(EditText editText, String key) {
        OnFocusChangeAndEditorActionListener listener = new OnFocusChangeAndEditorActionListener() {
            @Override
            public void saveChanges() {
                // Switching on the key constants works because they are compile-time String
                // constants.
                switch (key) {
                    case FIRST_NAME:
                        // The stored value defaults to null, and equals(null) is false, so with no
                        // stored name even an empty field counts as changed and goes on to
                        // validation.
                        if (!firstName.getText().toString().trim().equals(AppManager.instance.userSession.preferences.getString(FIRST_NAME, null))) {
                            if (nameValidator.getPattern().matcher(firstName.getText().toString().trim()).matches()) {
                                save(Collections.singletonMap(FIRST_NAME, firstName.getText().toString().trim()));
                            } else {
                                MessageToUser.showMessage(R.string.error_first_name, getActivity());
                            }
                        }
                        break;
                    case LAST_NAME:
                        if (!lastName.getText().toString().trim().equals(AppManager.instance.userSession.preferences.getString(LAST_NAME, null))) {
                            if (nameValidator.getPattern().matcher(lastName.getText().toString().trim()).matches()) {
                                save(Collections.singletonMap(LAST_NAME, lastName.getText().toString().trim()));
                            } else {
                                MessageToUser.showMessage(R.string.error_last_name, getActivity());
                            }
                        }
                        break;
                    case USER_NAME:
                        // Username and email are compared with the session getters rather than raw
                        // preference reads.
                        if (!userName.getText().toString().trim().equals(AppManager.instance.userSession.getUsername())) {
                            if (usernameValidator.getPattern().matcher(userName.getText().toString().trim()).matches()) {
                                save(Collections.singletonMap(USER_NAME, userName.getText().toString().trim()));
                            } else {
                                MessageToUser.showMessage(R.string.error_login_lenght, getActivity());
                            }
                        }
                        break;
                    case EMAIL:
                        if (!email.getText().toString().trim().equals(AppManager.instance.userSession.getEmail())) {
                            // Uses the platform's EMAIL_ADDRESS pattern rather than a custom
                            // validator.
                            if (Patterns.EMAIL_ADDRESS.matcher(email.getText().toString().trim()).matches()) {
                                save(Collections.singletonMap(EMAIL, email.getText().toString().trim()));
                            } else {
                                MessageToUser.showMessage(R.string.error_invalid_email, getActivity());
                            }
                        }
                        break;
                }
            }
        };
        // The same object handles both events, so either IME Done or leaving the field triggers
        // saveChanges.
        editText.setOnEditorActionListener(listener);
        editText.setOnFocusChangeListener(listener);
    }

    private void setTextListeners() {
        initEditListener(firstName, FIRST_NAME);
        initEditListener(lastName, LAST_NAME);
        initEditListener(userName, USER_NAME);
        initEditListener(email, EMAIL);
    }

    /**
     * Sends the new password as a single PASSWORD setting through save.
     */
    public void savePassword(String newPassword) {
        save(Collections.singletonMap(PASSWORD, newPassword));
    }

    /**
     * Opens the upload bottom sheet in the child fragment manager, tagged with whether the avatar
     * or the cover is to be updated.
     */
    private void showUploadChooser(ToUpdateProfile.UpdateType updateType) {
        UploadPhotoBottomSheet uploadPhotoBottomSheet = UploadPhotoBottomSheet.newInstance(new UploadPhotoIntent.Update(new ToUpdateProfile(updateType)));
        uploadPhotoBottomSheet.show(getChildFragmentManager(), null);
    }

    /**
     * Works only when hosted by MainActivity. A new CallbackManager is stored on the activity and
     * a FacebookLoginCallback is registered with it before login starts with the public_profile
     * and user_friends permissions.
     */
    private void onClickFacebookConnect(View view) {
        if (getActivity() instanceof MainActivity) {
            MainActivity activity = ((MainActivity) getActivity());
            OnStartFacebookConnectDialogListener dialogLinster = new OnStartFacebookConnectDialogListener() {
                @Override
                public void dismissedOnCompleted(BaseResponse response) {
                    // On success the connected flag is stored asynchronously and the row switches
                    // to Disconnect; otherwise the server's message is shown.
                    if (response.isSuccess()) {
                        PreferencesStore.INSTANCE.putAsync("isFacebookConnected", true);
                        checkForFacebook(true);
                    } else {
                        Toast.makeText(requireContext(), response.getMessage(), Toast.LENGTH_LONG).show();

                    }
                }

                @Override
                public void dismissedOnCancelled() {

                }
            };

            activity.facebookCallbackManager = CallbackManager.Factory.create();
            LoginManager.getInstance().registerCallback(activity.facebookCallbackManager, new FacebookLoginCallback(activity, dialogLinster));

            LoginManager.getInstance().logInWithReadPermissions(getActivity(), Arrays.asList(new String[]{"public_profile", "user_friends"}));
        }
    }

    /**
     * Only a parsed success body sets the flag to false and relabels the row; a failure body shows
     * its message, a null body shows nothing, and network failures are ignored.
     */
    private void onClickFacebookDisconnect(View view) {
        AppManager.instance.serverApi.unlinkFacebook().enqueue(new retrofit2.Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, retrofit2.Response<BaseResponse> response) {
                if (response.body() != null && response.body().isSuccess()) {
                    PreferencesStore.INSTANCE.putAsync("isFacebookConnected", false);
                    checkForFacebook(false);
                } else if (response.body() != null) {
                    Toast.makeText(requireContext(), response.body().getMessage(), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {

            }
        });
    }

    /**
     * Builds a sign_out event carrying the click details and the current member id, tracks it with
     * Mixpanel, and logs the same name and JSON with Timber.
     */
    private static void sendMixpanelSignoutEvent(Context context) {
        String memberId = AppManager.instance.userSession.getMemberId();

        AnalyticsEvent event = new AnalyticsEvent(
                "sign_out",
                MapsKt.mapOf(
                        new kotlin.Pair<>("ui_action", "sign_out_click"),
                        new kotlin.Pair<>("ui_type", "click"),
                        new kotlin.Pair<>("member_id", memberId))
        );

        // mixpanel
        MixpanelAPI mixPanelInstance = MixpanelAPI.getInstance(context, "YOUR_MIXPANEL_TOKEN");
        mixPanelInstance.track(event.getEventName(), event.toJson());

        Timber.d(SettingsFragment.class.getSimpleName() + " | event name = " + event.getEventName() + " | event params " + event.toJson());
    }

    /**
     * Relabels the Facebook row from the connection result reported by another component.
     */
    @Override
    public void onFacebookResponse(boolean isConnect) {
        checkForFacebook(isConnect);
    }

    /**
     * Sends the returned code to iglogin; the login response is not used further.
     */
    @Override
    public void onInstagramConnected(String code) {
        AppManager.instance.serverApi.iglogin(code).enqueue(new BaseCallback<LoginResponse>() {
            @Override
            public void onSuccess(LoginResponse loginResponse) {
            }
        });
    }

    @Override
    public void onCancelInstagram() {

    }

    /**
     * Both Facebook re-auth completion and Continue lead to the reasons dialog, keeping whether
     * the user chose to deactivate or to delete.
     */
    @Override
    public void completedFbAuth(@NotNull DeactivateOrDeleteDialog.DeactivateOrDelete buttonClicked) {
        new DeactivateOrDeleteAccReasonsDialog(SettingsFragment.this, buttonClicked);
    }

    @Override
    public void continueClicked(@NotNull DeactivateOrDeleteDialog.DeactivateOrDelete deactivateOrDelete) {
        new DeactivateOrDeleteAccReasonsDialog(SettingsFragment.this, deactivateOrDelete);
    }
    /**
     * Hands the collected data and chosen reason to the final deactivate dialog.
     */
    @Override
    public void deactivateClicked(Map<String, String> allData, int clicked_facebook_img, @NotNull String selectedText, @NotNull String otherText) {
        new DeactivateAccDialogFinal(allData, clicked_facebook_img, selectedText, otherText);
    }

    /**
     * Hands the collected data and extra text to the final delete dialog.
     */
    @Override
    public void deleteClicked(@NotNull Map<String, String> allData, @NotNull String otherText) {
        new DeleteAccDialogFinal(allData, otherText);
    }
    /**
     * Deactivation goes straight to the reasons dialog; any other choice first shows
     * DeleteAccDialog, whose confirmation comes back through deleteAccClicked.
     */
    @Override
    public void deactivateOrDeleteRBClicked(@NotNull DeactivateOrDeleteDialog.DeactivateOrDelete dont_show_facebook_img) {
        if (dont_show_facebook_img == DeactivateOrDeleteDialog.DeactivateOrDelete.DEACTIVATE) {
            new DeactivateOrDeleteAccReasonsDialog(this, DeactivateOrDeleteDialog.DeactivateOrDelete.DEACTIVATE);
        } else {//Delete
            new DeleteAccDialog(this);
        }
    }

    @Override
    public void deleteAccClicked() {
        new DeactivateOrDeleteAccReasonsDialog(SettingsFragment.this, DeactivateOrDeleteDialog.DeactivateOrDelete.DELETE);
    }

    @Override
    public void forgotPassClicked() {
        new DeactDelForgotMailPassDialog();
    }

    /**
     * Both progress requests go to the same showProgressDialog.
     */
    @Override
    public void showProgress(boolean show) {
        showProgressDialog(show);
    }

    @Override
    public void showProgressForFacebook(boolean show) {
        showProgress(show);
    }

    /**
     * Shows a progress dialog while the deactivation request runs; on success it dismisses it and
     * logs out to SplashActivity, on error it runs the base error handling, dismisses it and shows
     * a retry toast.
     */
    private void deActivate() {
        if (!"release".equals("release")) {
            PrintStream printStream = System.out;
            StackTraceElement stackTraceElements[] = (Thread.currentThread().getStackTrace());
            StackTraceElement stackTrace = stackTraceElements[2];
            printStream.println(stackTrace.getClassName().substring(stackTrace.getClassName().lastIndexOf('.') + 1) + " -----> " + stackTrace.getMethodName() + "()");
        }
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.show();
        AppManager.instance.serverApi.deActivateAccount().enqueue(new BaseCallback<Response>() {
            @Override
            public void onSuccess(Response response) {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                logout(SplashActivity.class);

            }


            @Override
            public void onError(Call<Response> call, Response body, Throwable t) {
                super.onError(call, body, t);
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                Toast.makeText(getActivity(), R.string.error_try_again, Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * One object serves as both focus and editor-action listener; subclasses supply saveChanges.
     * The private constructor keeps subclasses inside this class, as in initEditListener.
     */
    public abstract class OnFocusChangeAndEditorActionListener implements View.OnFocusChangeListener, TextView.OnEditorActionListener {
        private OnFocusChangeAndEditorActionListener() {
        }

        public abstract void saveChanges();

        @Override
        public void onFocusChange(View view, boolean hasFocus) {
            // Only losing focus saves; gaining focus does nothing.
            if (!hasFocus) {
                saveChanges();
            }
        }

        @Override
        public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                saveChanges();
            }
            // Returning false leaves the event unconsumed, so the keyboard's default Done handling
            // still happens.
            return false;
        }
    }

    /**
     * Handler object set on the binding in getViewBind; each method takes the clicked View.
     */
    public class SettingsListeners {
        public void onClickChangePassword(View view) {
            ChangePasswordDialog dialog = new ChangePasswordDialog();
            dialog.show(getChildFragmentManager(), "ChangePasswordDialog");
        }

        /**
         * Uses the same static logout path as deactivation, restarting at SplashActivity.
         */
        public void onClickLogoutButton(View view) {
            if (!"release".equals("release")) {
                PrintStream printStream = System.out;
                StackTraceElement stackTraceElements[] = (Thread.currentThread().getStackTrace());
                StackTraceElement stackTrace = stackTraceElements[2];
                printStream.println(stackTrace.getClassName().substring(stackTrace.getClassName().lastIndexOf('.') + 1) + " -----> " + stackTrace.getMethodName() + "()");
            }
            logout(SplashActivity.class);
        }

        public void onClickChangePhoto(View view) {
            showUploadChooser(ToUpdateProfile.UpdateType.AVATAR);
        }

        /**
         * Setting callback to this fragment routes the result to onInstagramConnected or
         * onCancelInstagram.
         */
        public void onClickIGConnect(View view) {
            InstagramConnectDialog instagramConnect = new InstagramConnectDialog();
            instagramConnect.callback = SettingsFragment.this;
            instagramConnect.show(SettingsFragment.this.getChildFragmentManager(), "InstagramConnect");
        }

        public void onClickChangeCover(View view) {
            showUploadChooser(ToUpdateProfile.UpdateType.COVER);
        }

        /**
         * A height above size_50 means the section is open (or still animating), so it collapses;
         * at size_50 it is not greater and expands to the measured height.
         */
        public void onClickOpenCloseNotifications(View view) {
            if (switchesContainer.getHeight() > getResources().getDimensionPixelSize(R.dimen.size_50)) {
                collapse(arrow, switchesContainerHeight, switchesContainer);
            } else {
                expand(arrow, switchesContainerHeight, switchesContainer);
            }
        }

        public void onClickOpenCloseEmail(View view) {
            if (emailContainer.getHeight() > getResources().getDimensionPixelSize(R.dimen.size_50)) {
                collapse(email_arrow, emailContainerHeight, emailContainer);
            } else {
                expand(email_arrow, emailContainerHeight, emailContainer);
            }
        }

        /**
         * The blocked members screen is added only while a main view is present.
         */
        public void onClickBlockedUsers(View view) {
            if (getMainView() != null) {
                getMainView().addFragment(BlockedMembersFragment.getInstance(), null);
            }
        }

        /**
         * Starts the deactivate/delete dialog chain, which reports back through this fragment's
         * listener methods.
         */
        public void onClickDeActivateOrDelete(View view) {
            new DeactivateOrDeleteDialog(SettingsFragment.this);
        }
    }

    /**
     * Builds a confirmation dialog from the password layout, but the typed text is checked against
     * DEACTIVATED_PATTERN, not a password; " DELETE " passes after trimming, "Delete" fails and
     * shows an error toast.
     */
    public void onDeActivateClicked() {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = getActivity().getLayoutInflater();
        final View dialogView = inflater.inflate(R.layout.dialog_enter_password, null);
        dialogView.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // alert is assigned before show(), so it is set by the time this click can happen.
                alert.dismiss();
            }
        });
        final EditText edt = (EditText) dialogView.findViewById(R.id.password_editText);
        dialogBuilder.setView(dialogView);

        dialogBuilder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                // Cancel only hides the keyboard.
                GuruUtil.showHideKeyboard(false, edt);
            }
        });
        dialogBuilder.setPositiveButton(R.string.deactivate, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                String pass = edt.getText().toString().trim();
                if (DEACTIVATED_PATTERN.equals(pass)) {
                    GuruUtil.showHideKeyboard(false, edt);
                    // Deactivation starts before the dialog is dismissed; its own progress dialog
                    // and callbacks take over from here.
                    deActivate();

                    alert.dismiss();
                } else {
                    Toast.makeText(getActivity(), R.string.error_deactivated, Toast.LENGTH_LONG).show();
                }
            }
        });

        alert = dialogBuilder.create();
        alert.show();
    }

    /**
     * The local adult flag is set first and then sent to the server, so the local value stays
     * changed even if the request fails.
     */
    public void onAdultToggled(CompoundButton compoundButton, boolean checked) {
        AppManager.instance.userSession.setAdult(checked);
        save(Collections.singletonMap(ADULT, Boolean.toString(checked)));
    }

}
