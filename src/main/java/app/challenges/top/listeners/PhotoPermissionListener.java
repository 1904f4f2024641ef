/*
 * Reacts to the photo-permission flow on the top-photo screen. On grant it removes the child
 * fragment tagged "FindChallengeDialog" and then continues onboarding at STARTED. Allow taps and
 * denials send onboarding analytics only while the fragment is in onboarding mode. "Later" taps
 * are ignored.
 */
package app.challenges.top.listeners;

import kotlin.collections.MapsKt;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;

import com.welneria.app.gsv2.ui.common.base.interfaces.OnBaseActivityListener;
import com.welneria.app.mvp.challenges.top.TopPhotoFragment;

import app.analytics2.AnalyticsEvent;

import kotlin.Pair;

public class PhotoPermissionListener implements OnBaseActivityListener {

	public final TopPhotoFragment fragment;

	public PhotoPermissionListener(TopPhotoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void permissionGranted() {
		FragmentManager fragmentManager = fragment.getChildFragmentManager();
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		// The dialog is looked up by tag on the child fragment manager. The removal is committed
		// before onboarding resumes.
		transaction.remove(fragment.getChildFragmentManager().findFragmentByTag("FindChallengeDialog"));
		transaction.commit();
		// process onboarding for permission
		fragment.processOnBoarding(Lifecycle.State.STARTED);
	}

	@Override
	public void onAllowClicked() {
		// Records the "allow access" tap on the permission bottom sheet, at the upload stage.
		if (fragment.isOnBoardingMode()) {
			fragment.eventTracker.trackEvent(new AnalyticsEvent("onboarding", MapsKt.mapOf(
					new Pair<>("onboarding_stage", "upload"),
					new Pair<>("ui_name", "access_photos_permission"),
					new Pair<>("ui_type", "bottom_sheet"),
					new Pair<>("ui_action", "button_allow_access"))));
		}
	}

	/**
	 * Intentionally empty: the "later" choice produces neither analytics nor UI changes.
	 */
	@Override
	public void onLaterClicked() {

	}

	@Override
	public void permissionDenied() {
		// Records the OK tap on the follow-up popup shown after a denial.
		if (fragment.isOnBoardingMode()) {
			fragment.eventTracker.trackEvent(new AnalyticsEvent("onboarding", MapsKt.mapOf(
					new Pair<>("onboarding_stage", "upload"),
					new Pair<>("ui_name", "access_photos_permission_oops"),
					new Pair<>("ui_type", "screen_pop"),
					new Pair<>("ui_action", "button_ok"))));
		}
	}
}
