/*
 * Runs the welcome and sign-in screen: a three-page pager whose pages change only by code, where
 * page 1 holds the credential form and page 2 the password reset form. Email login, email signup,
 * Facebook and Instagram all send their requests to one shared loginCallback, which stores the
 * session, logs analytics and calls checkOnboarding. checkOnboarding either opens MainActivity or
 * turns page 1 into an onboarding page that offers a newbie challenge. The fields loginInProgress,
 * apiRequestPending and lastLoginAttemptTime block duplicate attempts. EventBus events sent back
 * after a challenge submission supply photo URIs for the onboarding result view.
 */
package com.welneria.app;

import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.appcompat.app.AppCompatDelegate;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import app.autosubmit.InstagramConnectDialog;
import app.autosubmit.ProgressDialog;
import com.welneria.app.dialogs.SubmitToChallengeDialog;
import app.events.SubmitToChallengeEvent;
import app.events.OpenChallengeSlots;
import com.welneria.app.managers.AnalyticsManager;
import com.welneria.app.managers.IntercomManager;
import com.welneria.app.gsv2.ui.challenges.datasources.UserLocalDataSource;
import com.welneria.app.gsv2.ui.challenges.models.UserMode;
import com.welneria.data.features.challenges.models.OpenChallengeResponse;
import com.welneria.data.features.challenges.models.mappers.OpenChallengeResponseKt;
import com.welneria.domain.features.challenges.models.OpenChallenge;
import com.welneria.app.mvp.base.ActivityView;
import com.welneria.app.network.BaseCallback;
import com.welneria.app.network.BaseDataCallback;
import com.welneria.app.network.LoginResponse;
import com.welneria.app.network.OnBoardingResponse;
import com.welneria.app.network.ProfileResponse;
import com.welneria.app.network.Response;
import com.welneria.app.network.UploadRestrictionsResponse;
import com.welneria.app.types.Scope;
import com.welneria.app.util.AppCompatUtils;
import com.welneria.app.util.ErrorProcessor;
import com.welneria.app.util.GuruUtil;
import com.welneria.app.util.MessageToUser;
import com.welneria.app.util.Prefs;
import com.welneria.app.views.NoSwipeViewPager;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;

/**
 * Activity that implements the Instagram dialog callbacks, so onInstagramConnected and
 * onCancelInstagram are its entry points for that login path.
 */
public class LoginActivity extends ActivityView implements InstagramConnectDialog.InstagramCallback {


	public static final String TAG = LoginActivity.class.getSimpleName();
	/**
	 * Accepts any 5 to 25 characters other than line terminators, so "abcd" fails and "abcde"
	 * passes.
	 */
	public static final Pattern PASSWORD_PATTERN = Pattern.compile(".{5,25}");
	/**
	 * Login names of 3 to 100 ASCII letters, digits, dots, underscores or hyphens, so "ab" fails
	 * and "a.b" passes.
	 */
	public static final Pattern USERNAME_PATTERN = Pattern
	        .compile("[a-zA-Z0-9\\.\\_\\-]{3,100}");
	/**
	 * Matches 1 to 20 ASCII letters or spaces.
	 */
	public static final Pattern NAME_PATTERN = Pattern
	        .compile("[a-zA-Z ]{1,20}");
	static {
		// Runs once when the class loads, before any instance exists, so vector drawables from
		// resources work in every layout this activity inflates.
		AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
	}
	/**
	 * The bound fields are package-private because LoginActivity_ViewBinding assigns them
	 * directly.
	 */
	@BindView(R.id.email)
	EditText email;
	@BindView(R.id.password)
	TextView password;
	@BindView(R.id.login)
	TextView login;
	@BindView(R.id.pager)
	NoSwipeViewPager viewPager;
	@BindView(R.id.login_button)
	Button loginButton;
	@BindView(R.id.iglogin_button)
	TextView igloginButton;
	@BindView(R.id.emlogin_button)
	TextView emButton;
	@BindView(R.id.fblogin_button)
	TextView fbloginButton;
	@BindView(R.id.switchto)
	TextView switchTo;
	/**
	 * Used to get the Context for ProgressDialogs and messages that are created inside the click
	 * and network callbacks.
	 */
	private WeakReference<LoginActivity> activityRef;
	private CallbackManager callbackManager;
	/**
	 * Chosen by setSignUpMode; decides whether loginButton sends a signup or a login.
	 */
	private boolean signUpMode;
	/**
	 * Time in milliseconds of the last Facebook or Instagram request. It starts at 0, so the first
	 * attempt always clears the 3000 ms window.
	 */
	private long lastLoginAttemptTime = 0;
	private ProgressDialog progressDialog;
	/**
	 * Set from the intent extra. When true, the activity opens on the reset page and finishes
	 * after a reset or on close instead of going back to page 1.
	 */
	private boolean forgotPasswordOnly = false;
	/**
	 * Set to "email", "facebook" or "instagram" just before a request is sent; read by the success
	 * handler for analytics.
	 */
	private String loginPath;
	/**
	 * Null until fetched. Once set, later taps on the go buttons open the dialog without a new
	 * request.
	 */
	private OpenChallenge newbieChallenge;
    @Override
	public int getLayoutId() {
		return R.layout.activity_login;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// A window feature must be requested before content is added, so this comes before
		// super.onCreate. The bound views are used just after super.onCreate, so the layout is
		// already set by then.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		AnalyticsManager.getInstance().trackScreen(this, "Welcome");
		// Needed for the two @Subscribe handlers below; matched by unregister in onDestroy.
		EventBus.getDefault().register(this);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		activityRef = new WeakReference<>(this);
		forgotPasswordOnly = getIntent().getBooleanExtra("Login_forgot_password_only", false);
		AnalyticsManager.getInstance().logEvent("sign up screen load");
		// Must exist before setupClickListeners registers the Facebook callback with it, and
		// before onActivityResult forwards results to it.
		callbackManager = CallbackManager.Factory.create();


		fbloginButton.setText(AppCompatUtils.fromHtml(getString(R.string.fb_button)));
		igloginButton.setText(AppCompatUtils.fromHtml(getString(R.string.ig_button)));
		((TextView)findViewById(R.id.terms)).setText(AppCompatUtils.fromHtml(getString(R.string.signup_terms_of_service)));
		// With paging off, pages change only through setCurrentItem calls. The limit of 3 keeps
		// all three pages alive.
		viewPager.setPagingEnabled(false);
		viewPager.setOffscreenPageLimit(3);
		LoginPagerAdapter viewPagerAdapter = new LoginPagerAdapter();
		viewPager.setAdapter(viewPagerAdapter);
		setupClickListeners();

		// If a session already exists and the stored onboarding flag is false, the server is asked
		// about onboarding at once, which ends in MainActivity or the onboarding page.
		if (GuruUtil.isLoggedIn() && !Prefs.getInstance().showOnboarding()) {
			checkOnboarding();
		}
		// The keyboard GO action triggers loginButton, so it goes through the same validation and
		// guard as a tap.
		password.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView textView, int action, KeyEvent event) {
				boolean handled = false;
				if (action == EditorInfo.IME_ACTION_GO) {
					loginButton.performClick();
					handled = true;
				}
				return handled;
			}
		});
		// Reset-only mode skips the welcome page.
		if (forgotPasswordOnly){
			viewPager.setCurrentItem(2, true);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
		// A dialog still showing when the activity is destroyed would leak its window.
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}

	/**
	 * Sets up every button and also creates loginCallback. The login listeners read that field
	 * when they are clicked, so this method must run before any login can start.
	 */
	private void setupClickListeners() {
		findViewById(R.id.how_works).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent i = new Intent(LoginActivity.this, MainActivity.class);
				// These flags make MainActivity the only activity in a new task, so Back does not
				// return to this screen.
				i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
				startActivity(i);
			}
		});

		// Shared by go_image and go. It uses the cached challenge if there is one; otherwise it
		// shows progress, fetches the challenge, caches it and opens the dialog, and complete()
		// hides the progress.
		View.OnClickListener onBoardingLetsGoOnClickListener = new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (newbieChallenge != null) {
					showChallengeDialog();
				} else {
					progressDialog = new ProgressDialog(activityRef.get());
					progressDialog.show();
					AppManager.getInstance().getApi().getNewbieChallengeIdLogin()
							.enqueue(new BaseDataCallback<OpenChallengeResponse>(){
								@Override
								public void onSuccess(OpenChallengeResponse response) {
									handleChallenge(response);
								}

								public void handleChallenge(OpenChallengeResponse response) {
									newbieChallenge = OpenChallengeResponseKt.toDomain(response);
									showChallengeDialog();
								}

								@Override
								public void complete() {
									if (progressDialog != null) {
										progressDialog.hide();
									}
								}
							});
				}
			}
		};

		findViewById(R.id.go_image)
				.setOnClickListener(onBoardingLetsGoOnClickListener);
		findViewById(R.id.go)
				.setOnClickListener(onBoardingLetsGoOnClickListener);

		findViewById(R.id.reset).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AnalyticsManager.getInstance().trackScreen(LoginActivity.this, "Forgot Password");
				// An empty email field sends no request and shows no message.
				if (!email.getText().toString().isEmpty()) {
					AppManager.getInstance().getApi().resetPassword(email.getText().toString())
							.enqueue(new BaseCallback<LoginResponse>() {
								@Override
								public void onError(Call<LoginResponse> call,
										LoginResponse result, Throwable e) {
									handleResetError(call, result, e);
								}

								@Override
								public void onSuccess(LoginResponse response) {
									handleResetSuccess(response);
								}

								// In normal mode this shows a success message and returns to the
								// credential page. In reset-only mode there is no form to return
								// to, so it shows a toast and finishes.
								public void handleResetSuccess(LoginResponse response) {
									if (!forgotPasswordOnly) {
										MessageToUser.showMessage(R.string.reset_password_success, R.string.success, LoginActivity.this);
										viewPager.setCurrentItem(1, true);
									} else {
										Toast.makeText(LoginActivity.this, getString(R.string.reset_password_success), Toast.LENGTH_LONG).show();
										finish();
									}
								}

								// A null result means there is no parsed body, so the base
								// handling runs. Otherwise the order is field errors, then the
								// server message, then a fixed text for ERROR_LOGIN, then the base
								// handling.
								public void handleResetError(Call<LoginResponse> call,
										LoginResponse result, Throwable t) {
									if (result == null){
										super.onError(call, result, t);
									} else {
										if (result.getLoginErrorFields() != null) {
											MessageToUser.showMessage(result.getLoginErrorFields().toString(), LoginActivity.this);
										} else if (result.getMessage() != null) {
											MessageToUser.showMessage(result.getMessage(), LoginActivity.this);
										} else if (result.getError() ==
												com.welneria.app.types.Error.ERROR_LOGIN) {
											MessageToUser.showMessage
													("Failed to login", LoginActivity.this);
										} else {
											super.onError(call, result, t);
										}
									}
								}
							});
				}
			}
		});

		// One callback for all four login paths. The success path stores the session, records
		// analytics, checks onboarding, sets the user mode and fetches the profile.
		loginCallback = new BaseCallback<LoginResponse>() {
			@Override
			public void onError(Call<LoginResponse> call, LoginResponse result, Throwable e) {
				handleLoginError(call, result, e);
			}

			@Override
			public void onSuccess(LoginResponse response) {
				handleLoginSuccess(response);
			}

			@Override
			public void complete() {
				if (progressDialog != null) {
					progressDialog.hide();
				}
			}

			// Clears both flags so the user can try again after a failed login.
			public void handleLoginError(Call<LoginResponse> call, LoginResponse result, Throwable t) {
				if (result == null) {
					super.onError(call, result, t);
				} else if (result.getLoginErrorFields() != null) {
					MessageToUser.showMessage(result.getLoginErrorFields().toString(), LoginActivity.this);
				} else if (result.getMessage() != null) {
					MessageToUser.showMessage(result.getMessage(), LoginActivity.this);
				} else {
					super.onError(call, result, t);
				}
				loginInProgress = false;
				apiRequestPending = false;
			}

			public void handleLoginSuccess(LoginResponse loginResponse) {
				// A response without a token counts as failure; ErrorProcessor is given null and
				// both flags are cleared.
				if (TextUtils.isEmpty(loginResponse.getToken())) {
					ErrorProcessor.processError(null);
					loginInProgress = false;
					apiRequestPending = false;
				} else {
					// The member id and token are stored before any of the follow-up requests
					// below are sent.
					Prefs.getInstance().storeUserId(loginResponse.getMemberId());
					Prefs.getInstance().storeSessionId(loginResponse.getToken());
					AnalyticsManager.getInstance().setUserProperties();
					IntercomManager.registerUserToIntercom();
					checkOnboarding();
					// The "path" parameter records which of the three login routes was used.
					Map<String, String> parameters = new TreeMap<>();
					parameters.put("path", loginPath);
					AnalyticsManager.getInstance()
							.logEvent(loginResponse.isSignUp() ? "user signed up" : "user logged in", parameters);
					if ("instagram".equals(loginPath)) {
						AnalyticsManager.getInstance().logEvent("instagram connect");
					} else if ("facebook".equals(loginPath)) {
						AnalyticsManager.getInstance().logEvent("facebook connect");
						Prefs.getInstance().storeFacebookConnected(true);
					}
					// Only for new accounts: stored attribution parameters are sent when the map
					// is non-empty, and either outcome is only logged.
					if (loginResponse.isSignUp()) {
						Map<String, String> appsflyerParameters = Prefs.getInstance().getAppasflyerParameters();
						if (appsflyerParameters != null && !appsflyerParameters.isEmpty()) {
							AppManager.getInstance().getApi().sendAppsflyerParameters(appsflyerParameters).enqueue(new Callback<Response>() {
								@Override
								public void onResponse(Call<Response> call, retrofit2.Response<Response> response) {
									Log.d(TAG, "sendAppsflyerParameters onResponse()");
								}

								@Override
								public void onFailure(Call<Response> call, Throwable t) {
									Log.d(TAG, "sendAppsflyerParameters onFailure()");
								}
							});
						}
					}
					Prefs.getInstance().setUserMode(UserMode.LOGGED_IN);
					// The profile reply is cached in UserLocalDataSource; only onSuccess is
					// handled.
					AppManager.getInstance().getApi().getProfile(loginResponse.getMemberId()).enqueue(new BaseCallback<ProfileResponse>() {
						@Override
						public void onSuccess(ProfileResponse response) {
							UserLocalDataSource.Companion.getInstance().setUser(response);
						}
					});
				}
			}
		};

		findViewById(R.id.close).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// Returns to the welcome page.
						viewPager.setCurrentItem(0, true);
					}
				});

		findViewById(R.id.close_reset).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						if (!forgotPasswordOnly) {
							viewPager.setCurrentItem(1, true);
						} else {
							finish();
						}
					}
				});

		emButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The email button opens page 1 in signup mode.
				setSignUpMode(true);
			}
		});

		fbloginButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The network check comes first, so an offline tap does not set loginInProgress.
				if (!GuruUtil.isNetworkAvailable()) {
					Toast.makeText(LoginActivity.this, R.string.intercom_no_network_connection,
							Toast.LENGTH_SHORT).show();
				} else {
					if (loginInProgress) {
						return;
					}
					loginInProgress = true;
					// The SDK result comes back through onActivityResult to callbackManager and
					// then to the callback registered below.
					LoginManager.getInstance()
							.logInWithReadPermissions(
									LoginActivity.this,
									Arrays.asList("public_profile",
											"user_friends"));
				}
			}
		});

		LoginManager
				.getInstance()
				.registerCallback(callbackManager,
						new FacebookCallback() {
							@Override
							public void onSuccess(Object o) {
								handleFacebookSuccess((LoginResult) o);
							}

							// Drops a repeat while a request is pending or within 3000 ms of the
							// last one. For example, with lastLoginAttemptTime 10000, a callback
							// at 12500 differs by 2500 and is dropped; one at 13100 goes through.
							public void handleFacebookSuccess(LoginResult loginResult) {
								long currentTime = System.currentTimeMillis();
								// Ignore repeated callbacks while a request is pending or within 3 seconds
								if (apiRequestPending || currentTime - lastLoginAttemptTime <= 3000) {
									return;
								}
								progressDialog = new ProgressDialog(activityRef.get());
								progressDialog.show();

								lastLoginAttemptTime = System.currentTimeMillis();
								apiRequestPending = true;
								loginPath = "facebook";
								AppManager.getInstance().getApi()
										.fblogin(
												loginResult.getAccessToken().getToken(), null).enqueue(loginCallback);
							}

							// Cancel and SDK error only clear loginInProgress; no request was
							// sent, so apiRequestPending stays as it was.
							@Override
							public void onCancel() {
								loginInProgress = false;
							}

							@Override
							public void onError(FacebookException e) {
								MessageToUser.showDefaultErrorMessage(LoginActivity.this);
								loginInProgress = false;
							}
						});

		// Checks run in this order: network, guard, both fields non-empty, password pattern, then
		// the login field. Signup needs an email address; login accepts a username or an email.
		// Every rejection clears loginInProgress, and empty fields do so without a message. For
		// example, "ab" with "secret" in login mode fails both patterns and shows
		// error_login_lenght.
		loginButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (!GuruUtil.isNetworkAvailable()) {
					Toast.makeText(LoginActivity.this, R.string.intercom_no_network_connection, Toast.LENGTH_SHORT).show();
				} else if (!loginInProgress) {
					loginInProgress = true;
					String loginString = login.getText().toString();
					String passwordString = password.getText().toString();
					if (!loginString.isEmpty() && !passwordString.isEmpty()) {
						if (LoginActivity.PASSWORD_PATTERN.matcher(
								passwordString).matches()) {
							// The dialog is created before the branch but shown only when a
							// request is actually sent.
							progressDialog = new ProgressDialog(activityRef.get());
							if (signUpMode) {
								//SIGNUP BUTTON WAS CLICKED
								if (Patterns.EMAIL_ADDRESS.matcher(loginString)
										.matches()) {
									progressDialog.show();
									loginPath = "email";
									// The email paths do not set apiRequestPending, so only the
									// Facebook and Instagram handlers check it.
									AppManager.getInstance().getApi().signup(loginString, passwordString, null).enqueue(loginCallback);
								} else {
									loginInProgress = false;
									MessageToUser.showMessage(
											R.string.error_invalid_email,
											activityRef.get());
								}
							} else {
								//LOGIN BUTTON WAS CLICKED
								if (USERNAME_PATTERN.matcher(loginString).matches()
										|| Patterns.EMAIL_ADDRESS.matcher(loginString).matches()) {
									progressDialog.show();
									loginPath = "email";
									AppManager.getInstance().getApi().login(loginString, passwordString).enqueue(loginCallback);
								} else {
									loginInProgress = false;
									MessageToUser.showMessage(R.string.error_login_lenght, LoginActivity.this);
								}
							}
						} else {
							loginInProgress = false;
							MessageToUser.showMessage(R.string.error_password_lenght, LoginActivity.this);
						}
					} else {
						loginInProgress = false;
					}
				}
			}
		});

		igloginButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (!GuruUtil.isNetworkAvailable()) {
					Toast.makeText(LoginActivity.this, R.string.intercom_no_network_connection, Toast.LENGTH_SHORT).show();
				} else if (!loginInProgress) {
					loginInProgress = true;
					// The guard stays set until the dialog's callback calls onCancelInstagram
					// or the login request fails.
					InstagramConnectDialog instagramDialog = new InstagramConnectDialog();
					instagramDialog.callback = LoginActivity.this;
					instagramDialog.show(getSupportFragmentManager(), "InstagramConnect");
				}
			}
		});

		switchTo.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The switch link opens page 1 in login mode.
				setSignUpMode(false);
			}
		});

		findViewById(R.id.forgot_password).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Pre-fills the reset email with whatever was typed in the login field.
				viewPager.setCurrentItem(2, true);
				email.setText(login.getText());
			}
		});
	}

	/**
	 * The server decides whether onboarding is shown. If not, MainActivity opens. If so, the
	 * onboarding page is shown and the tutorial prefs are reset straight away, while the challenge
	 * and its upload restrictions load in the background.
	 */
	private void checkOnboarding() {
		AppManager.getInstance().getApi().showOnboarding()
				.enqueue(new BaseCallback<OnBoardingResponse>() {
					@Override
					public void onSuccess(OnBoardingResponse response) {
						handleOnboardingResponse(response);
					}

					public void handleOnboardingResponse(OnBoardingResponse response) {
						if (response.isShow()) {
							AppManager.getInstance().getApi().getNewbieChallengeIdLogin()
									.enqueue(new BaseDataCallback<OpenChallengeResponse>(){
										@Override
										public void onSuccess(OpenChallengeResponse response) {
											handleChallenge(response);
										}

										public void handleChallenge(OpenChallengeResponse response) {
											newbieChallenge = OpenChallengeResponseKt.toDomain(response);
											// Upload restrictions are asked for with the
											// SUBMIT_TO_CHALLENGE scope for this challenge's id.
											AppManager.getInstance().getApi().getUploadRestrictions
													(String.valueOf(newbieChallenge.getId()), Scope
															.SUBMIT_TO_CHALLENGE.getScope())
													.enqueue(new BaseCallback<UploadRestrictionsResponse>() {
														@Override
														public void onSuccess(
																UploadRestrictionsResponse response) {
															handleUploadRestrictions(response);
														}

														public void handleUploadRestrictions(
																UploadRestrictionsResponse response) {
															// An upload limit of 3 or less skips onboarding:
															// MainActivity opens and the server is told
															// onboarding is done. A limit of 4 leaves the
															// onboarding page open.
															if (response.getUploadLimit() < 4) {
																openMainActivity();
																AppManager.getInstance().getApi().setOnboarding().enqueue(new BaseCallback<Response>() {
																	@Override
																	public void onSuccess(Response response) {
																	}
																});
															}
														}
													});
										}

										@Override
										public void complete() {
											if (progressDialog != null) {
												progressDialog.hide();
											}
										}
									});
							// Called right after the challenge request is queued, without waiting
							// for its reply.
							showOnboardingScreen();
							Prefs.getInstance().storeTutorialPassed();
							Prefs.getInstance().storeNewbieTutorialPassed(false);
							Prefs.getInstance().storeNewbieVoteCongratsPassed(false);
						} else {
							openMainActivity();
						}
					}
				});
	}

	public void openMainActivity(){
		// The onboarding flag is stored before the task is cleared and MainActivity takes over.
		Prefs.getInstance().storeShowOnboarding();
		Intent i = new Intent(this, MainActivity.class);
		i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		startActivity(i);
	}

    /**
     * Null until setupClickListeners assigns it.
     */
    private BaseCallback<LoginResponse> loginCallback;

	@Override
	public void onInstagramConnected(String token) {
		long currentTime = System.currentTimeMillis();
		if (apiRequestPending) {
			// A request is already running: log where this duplicate call came from
			String stackTrace = "";
			for (StackTraceElement element: Thread.currentThread().getStackTrace()) {
				stackTrace += " " + element.toString();
			}
			HashMap<String, String> params = new HashMap<>();
			params.put("log", stackTrace);
			AnalyticsManager.getInstance().logEvent("log event", params);
			return;
		}
		// The same 3000 ms window as the Facebook path; see handleFacebookSuccess.
		if (currentTime - lastLoginAttemptTime <= 3000) {
			return;
		}
		lastLoginAttemptTime = System.currentTimeMillis();
		apiRequestPending = true;
		loginPath = "instagram";
		AppManager.getInstance().getApi().iglogin(token).enqueue(loginCallback);
	}

	/**
	 * loginInProgress is set when the user starts an attempt and cleared on rejection, cancel or
	 * login error. apiRequestPending is set only when a Facebook or Instagram request goes out,
	 * and is cleared by a login error or an empty token.
	 */
	boolean loginInProgress = false;
	boolean apiRequestPending = false;

	@Override
	public void onCancelInstagram() {
		loginInProgress = false;
	}

	/**
	 * Sets the button text, the forgot-password link's visibility and the login hint for the
	 * chosen mode, then shows page 1.
	 */
	private void setSignUpMode(boolean signup) {
		signUpMode = signup;
		if (signup) {
			AnalyticsManager.getInstance().trackScreen(this, "Sign Up");
			loginButton.setText(R.string.signup);
			findViewById(R.id.forgot_password).setVisibility(View.GONE);
		} else {
			AnalyticsManager.getInstance().trackScreen(this, "Sign In");
			loginButton.setText(R.string.signin);
			findViewById(R.id.forgot_password).setVisibility(View.VISIBLE);
		}
		login.setHint(signup ? R.string.email_hint
				: R.string.email_or_username_hint);
		viewPager.setCurrentItem(1, true);
	}

	/**
	 * Reuses page 1: it hides the credential form and close button, shows the go container, and
	 * moves without animation.
	 */
	private void showOnboardingScreen() {
		AnalyticsManager.getInstance().trackScreen(this, "Onboarding");
		findViewById(R.id.go_container).setVisibility(View.VISIBLE);
		login.setVisibility(View.GONE);
		password.setVisibility(View.GONE);
		loginButton.setVisibility(View.GONE);
		findViewById(R.id.forgot_password).setVisibility(View.GONE);
		findViewById(R.id.close).setVisibility(View.GONE);
		viewPager.setCurrentItem(1);
	}

	/**
	 * Does something only while the onboarding flag is still false. It marks onboarding done on
	 * the server and in Prefs, swaps the go container for the results container, and loads URI i
	 * into child i of images_container, so the layout needs a child for each URI.
	 */
	public void showOnboardingPhotos(String[] photoUris) {
		if (!Prefs.getInstance().showOnboarding()) {
			AnalyticsManager.getInstance().trackScreen(this, "Onboarding Submitted Photos");
			AppManager.getInstance().getApi().setOnboarding().enqueue(new BaseCallback<Response>() {
				@Override
				public void onSuccess(Response response) {
				}
			});
			Prefs.getInstance().storeShowOnboarding();
			findViewById(R.id.go_container).setVisibility(View.GONE);
			findViewById(R.id.how_works_container).setVisibility(View.VISIBLE);
			((TextView) findViewById(R.id.uploaded_images_text)).setText(R.string.uploaded_images_text);
			LinearLayout imagesContainer = (LinearLayout) findViewById(R.id.images_container);
			for (int i = 0; i < photoUris.length; i++) {
				ImageLoader.getInstance().displayImage(photoUris[i], (ImageView)imagesContainer.getChildAt(i));
			}
		}
	}

    /**
     * The pages are views that already exist in the layout, found by id rather than inflated. That
     * is why isViewFromObject compares by identity and getCount is fixed at 3.
     */
    class LoginPagerAdapter extends PagerAdapter {


		@Override
		public Object instantiateItem(ViewGroup collection, int position) {
			int resId = 0;
			switch (position) {
			case 0:
				resId = R.id.one;
				break;
			case 1:
				resId = R.id.two;
				break;
			case 2:
				resId = R.id.three;
				break;
			}
			return collection.findViewById(resId);
		}

		@Override
		public int getCount() {
			return 3;
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			return arg0 == arg1;
		}

		@Override
		public int getItemPosition(Object object) {
			// POSITION_NONE makes the pager re-query every page after notifyDataSetChanged.
			return POSITION_NONE;
		}
	}

	/**
	 * Does nothing unless canShowDialog allows it. If no challenge is cached, it fetches one,
	 * caches it and calls itself again; a fetch error opens MainActivity instead.
	 */
	public void showChallengeDialog() {
		if (canShowDialog()) {
			if (newbieChallenge == null) {
				AppManager.getInstance().getApi().getNewbieChallengeIdLogin()
						.enqueue(new BaseDataCallback<OpenChallengeResponse>() {
							@Override
							public void onSuccess(OpenChallengeResponse response) {
								handleChallengeSuccess(response);
							}

							@Override
							public void onError(Call<OpenChallengeResponse> call,
												OpenChallengeResponse result, Throwable e) {
								handleChallengeError(call, result, e);
							}

							public void handleChallengeSuccess(OpenChallengeResponse response) {
								newbieChallenge = OpenChallengeResponseKt.toDomain(response);
								showChallengeDialog();
							}

							public void handleChallengeError(Call<OpenChallengeResponse> call, OpenChallengeResponse result, Throwable t) {
								openMainActivity();
							}
						});
			} else {
				// The dialog gets the challenge, its id as a string and the SUBMIT_TO_CHALLENGE
				// scope.
				SubmitToChallengeDialog.newInstance(newbieChallenge,
						String.valueOf(newbieChallenge.getId()), true, Scope
								.SUBMIT_TO_CHALLENGE)
						.show(getSupportFragmentManager(), "");
			}
		}
	}

	@Override
	public void addFragment(Fragment fragment, String tag) {
		// Each fragment goes into R.id.content with a back-stack entry under its tag, so
		// popBackStackImmediate in the event handler can remove it.
		getSupportFragmentManager()
				.beginTransaction()
				.add(R.id.content, fragment, tag).addToBackStack(tag).commit();
	}

	@Override
	protected void onRetry() {
		// A retry repeats the challenge dialog flow, including the fetch when no challenge is
		// cached.
		showChallengeDialog();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The Facebook login result reaches the registered callback only through this forwarding;
		// the same result is then offered to GuruUtil for Google Photos handling.
		callbackManager.onActivityResult(requestCode, resultCode, data);
		GuruUtil.processGooglePhotosResult(this, requestCode, resultCode, data);
	}

	public void onTermsClick(View view) {
		AnalyticsManager.getInstance().trackScreen(this, "Terms");
		// Opens the terms URL in WebViewActivity; the three other arguments are null.
		startActivity(WebViewActivity.createIntent(this, getString(R.string.terms_url), null, null, null));
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMessageEvent(SubmitToChallengeEvent event) {
		try {
			getSupportFragmentManager().popBackStackImmediate();
			String[] photoUris = new String[event.getPhotoIds().size()];
			for (int i = 0; i < photoUris.length; i++) {
				photoUris[i] = GuruUtil.getImageUrl(Prefs.getInstance().getUserId(), event.getPhotoIds().get(i), 200, true);
			}
			showOnboardingPhotos(photoUris);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMessageEvent(OpenChallengeSlots event) {
		try {
			String[] photoUris = new String[event.slots.length];
			for (int i = 0; i < photoUris.length; i++) {
				photoUris[i] = "file://" + event.slots[i];
			}
			showOnboardingPhotos(photoUris);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
