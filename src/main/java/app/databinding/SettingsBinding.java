/*
 * Abstract data-binding base for the settings layout. Its constructor accepts every view that
 * SettingsBindingImpl maps but keeps only ten of them: the two arrow images and the eight
 * clickable containers. It also exposes the settingsListeners variable, which subclasses set
 * through setSettingsListeners.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.ViewDataBinding;

import com.welneria.app.fragments.more.SettingsFragment;

public abstract class SettingsBinding extends ViewDataBinding {
    public final ImageView arrow;
    public final LinearLayout blockedUsersContainer;
    public final LinearLayout changeCoverContainer;
    public final LinearLayout changePhotoContainer;
    public final LinearLayout deactivateContainer;
    public final ImageView emailArrow;
    public final LinearLayout emailToggleContainer;
    public final LinearLayout logoutContainer;
    public final LinearLayout notificationsContainer;
    public final LinearLayout passwordContainer;
    /**
     * The implementation's setter assigns this field and then marks it dirty, so the next
     * executeBindings points the container click handlers at it.
     */
    public SettingsFragment.SettingsListeners settingsListeners;

    /**
     * Implementations must store the object and schedule a rebind. In SettingsBindingImpl a null
     * value leads to null click handlers on all eight containers.
     */
    public abstract void setSettingsListeners(SettingsFragment.SettingsListeners settingsListeners);

    /**
     * Argument order must match the positional list that SettingsBindingImpl passes. Many
     * parameters share types such as SwitchCompat and LinearLayout, so a shifted argument still
     * compiles but stores the wrong view. The order is not alphabetical: passwordContainer comes
     * between changeCoverContainer and changePhotoContainer, and blockedUsersContainer comes after
     * lastName.
     */
    public SettingsBinding(Object _bindingComponent, View _root, int _localFieldCount, SwitchCompat adult, SwitchCompat appsFlyerTracking, ImageView arrow, LinearLayout changeCoverContainer, LinearLayout passwordContainer, LinearLayout changePhotoContainer, LinearLayout deactivateContainer, EditText email, ImageView emailArrow, SwitchCompat emailComments, SwitchCompat emailCommentsReply, LinearLayout emailContainer, SwitchCompat emailEveryNewChallenge, LinearLayout emailFirstSwitch, SwitchCompat emailLevelUp, SwitchCompat emailLikes, SwitchCompat emailNewChallenges, SwitchCompat emailNewFollowers, SwitchCompat emailSpecialOffers, SwitchCompat emailWeeklyArticles, LinearLayout facebookConnect, EditText firstName, LinearLayout firstSwitch, TextView fragmentSettngsTitle, EditText lastName, LinearLayout blockedUsersContainer, Spinner location, TextView logoutButton, SwitchCompat notificationChallengeSuggest, SwitchCompat notificationChallengeSwapSuggest, SwitchCompat notificationComment, SwitchCompat notificationEndChallenge, SwitchCompat notificationExposure, SwitchCompat notificationFollow, SwitchCompat notificationLevelUp, SwitchCompat notificationLike, SwitchCompat notificationNewChallenge, SwitchCompat notificationStatusUp, SwitchCompat notificationVote, LinearLayout emailToggleContainer, LinearLayout notificationsContainer, RadioButton rbScrollMethod, RadioButton rbSwipeMethod, LinearLayout logoutContainer, Spinner state, LinearLayout switchesContainer, TextView tvFbConnect, TextView tvVersionTag, EditText userName, SwitchCompat vibration) {
        super(_bindingComponent, _root, _localFieldCount);
        this.arrow = arrow;
        this.changeCoverContainer = changeCoverContainer;
        this.passwordContainer = passwordContainer;
        this.changePhotoContainer = changePhotoContainer;
        this.deactivateContainer = deactivateContainer;
        this.emailArrow = emailArrow;
        this.blockedUsersContainer = blockedUsersContainer;
        this.emailToggleContainer = emailToggleContainer;
        this.notificationsContainer = notificationsContainer;
        this.logoutContainer = logoutContainer;
    }
}
