/*
 * Reacts to page changes in a profile's view pager. While the fragment is added and visible it
 * sends a profile-impression analytics event named after the current tab. It then restyles every
 * tab icon, title and count so that only the selected one is highlighted. The tab arrays on the
 * fragment are indexed by page and must be at least as long as tabIcons.
 */
package app.profile.ui;

import com.mixpanel.android.mpmetrics.MixpanelAPI;
import kotlin.Pair;
import kotlin.collections.MapsKt;
import timber.log.Timber;
import androidx.viewpager.widget.ViewPager;

import com.welneria.app.AppManager;
import com.welneria.app.R;
import com.welneria.app.fragments.profile.UserProfileFragment;
import com.welneria.app.util.AppCompatUtils;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ProfilePageChangeListener implements ViewPager.OnPageChangeListener {

    public final UserProfileFragment fragment;

    public ProfilePageChangeListener(UserProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {

        // Track a tab impression while the profile is on screen
        if (fragment.isAdded() && fragment.isVisible()) {

            String uiName = "";
            // The tab name comes from the pager's current item, so item 2 gives "following"; any
            // index outside 0 to 3 leaves the name empty and sends no event.
            switch (fragment.mViewPager.getCurrentItem()) {
                case 0:
                    uiName = "photos";
                    break;
                case 1:
                    uiName = "achievements";
                    break;
                case 2:
                    uiName = "following";
                    break;
                case 3:
                    uiName = "followers";
                    break;
            }

            if (!uiName.isEmpty()) {
                String userId = fragment.userId;
                String eventName = "user_profile";
                // The parameters are the tab name, type and action, plus the viewed member id when
                // the fragment has one.
                Map<String, String> map = MapsKt.mapOf(
                        new Pair<>("ui_name", uiName),
                        new Pair<>("ui_type", "profile_impression"),
                        new Pair<>("ui_action", "impression"));
                if (userId != null) {
                    map.put("viewed_member_id", userId);
                }
                // The map entries are copied into the JSON object before the signed-in member id
                // is added.
                JSONObject jsObject = new JSONObject();
                try {
                    for (Map.Entry<String, String> entry : map.entrySet()) {
                        jsObject.put(entry.getKey(), entry.getValue());
                    }
                    jsObject.put("member_id", AppManager.instance.userSession.getMemberId());
                    Timber.d(UserProfileFragment.class.getSimpleName() + " | event name = " + "user_profile" + " | event params = " + jsObject);
                    // Sending needs a context; without one the event is only logged.
                    if (fragment.getContext() != null) {
                        MixpanelAPI mixpanel = MixpanelAPI.getInstance(fragment.getContext(), "YOUR_MIXPANEL_TOKEN");
                        // An instance whose user has opted out sends nothing.
                        if (!mixpanel.hasOptedOutTracking()) {
                            mixpanel.track(eventName, jsObject);
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        }


        // Every tab is restyled on each change, so the previous selection loses its highlight: at
        // position 1, tab 1 gets its selected icon and blue text and the others get their default
        // icon and tab_text colour.
        for (int i = 0; i < fragment.tabIcons.length; i++) {
            if (i == position) {

                // selectedIconIds and iconIds hold per-tab resources at the same indexes as
                // tabIcons.
                fragment.tabIcons[i].setImageResource(fragment.selectedIconIds[i]);
                fragment.tabTitles[i].setTextColor(AppCompatUtils.getColor(R.color.blue));
                fragment.tabCounts[i].setTextColor(AppCompatUtils.getColor(R.color.blue));
            } else {
                fragment.tabIcons[i].setImageResource(fragment.iconIds[i]);
                fragment.tabTitles[i].setTextColor(AppCompatUtils.getColor(R.color.tab_text));
                fragment.tabCounts[i].setTextColor(AppCompatUtils.getColor(R.color.tab_text));
            }
        }

    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
