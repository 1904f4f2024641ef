/*
 * Concrete binding for the settings screen. It maps the inflated tree into a slot array, passes
 * the slots positionally to SettingsBinding, and keeps the eight clickable containers wired to the
 * current SettingsListeners. Setting the listeners raises dirty bit 1 and requests a rebind.
 * executeBindings copies and clears the flags under a lock, and if bit 1 or 2 was set it points
 * one cached adapter per action at the listeners and installs the adapters on the containers. Each
 * adapter is a small View.OnClickListener that forwards the click to one SettingsListeners method.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.welneria.app.R;
import com.welneria.app.fragments.more.SettingsFragment;

public class SettingsBindingImpl extends SettingsBinding {
    /**
     * Maps each view id to its slot, from 9 to 50. Slots 0 to 8 have no entry: they hold the root
     * frame and the eight containers, which the private constructor reads by slot number.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * Each of the eight adapter fields caches one listener. executeBindings creates each adapter
     * on first use and afterwards only updates its value, so the same object stays installed
     * across rebinds.
     */
    public ChangeCoverListener mSettingsListenersChangeCoverAndroidViewViewOnClickListener;
    public ChangePasswordListener mSettingsListenersChangePasswordAndroidViewViewOnClickListener;
    public ChangePhotoListener mSettingsListenersChangePhotoAndroidViewViewOnClickListener;
    public LogoutListener mSettingsListenersLogOutButtonAndroidViewViewOnClickListener;
    public OpenEmailListener mSettingsListenersOpenCloseEmailAndroidViewViewOnClickListener;
    public OpenNotificationsListener mSettingsListenersOpenCloseNotificationsAndroidViewViewOnClickListener;
    public BlockedUsersListener mSettingsListenersShowHideBlockedUsersAndroidViewViewOnClickListener;
    public DeactivateAccountListener mSettingsListenersShowHideDeactivateOrDeleteAndroidViewViewOnClickListener;
    /**
     * The frame at slot 0. The constructor clears its tag, and nothing else in this class reads
     * it.
     */
    public final FrameLayout mboundView0;
    /**
     * This starts with all bits set. Bit value 1 means settingsListeners changed, and bit value 2
     * is set once by the constructor. Both lie inside the mask 3 that executeBindings() checks.
     */
    public long mDirtyFlags = -1;

    /**
     * Returns true while any dirty bit is set. The flags are read under the same lock that executeBindings() and
     * the setter use.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only bit 2 and drops any pending bit 1. Bit 2 is inside mask 3, so the next
            // executeBindings still reinstalls all listeners from the current field.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    /** The layout declares no variable set by id; settingsListeners has its own setter. */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Always returns false, so the settings listeners can be supplied only through
        // setSettingsListeners.
        return false;
    }

    /** No observable fields are bound, so no field change concerns this binding. */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setSettingsListeners(SettingsFragment.SettingsListeners settingsListeners) {
        // The field is assigned before the flag is raised, so any executeBindings() that sees bit 1 also reads
        // the new object.
        this.settingsListeners = settingsListeners;
        synchronized (this) {
            // OR-ing keeps bit 2 if the constructor's first pass has not run yet. Example: flags 2
            // become 3.
            this.mDirtyFlags |= 1;
        }
        synchronized (this) {
        }
        // requestRebind asks ViewDataBinding to schedule executeBindings, and bit 1 stays set
        // until that pass takes it.
        requestRebind();
    }

    /**
     * Example: after the constructor the flags are 2, so dirtyFlags3 is 2 & 3 = 2. With a non-null
     * settingsListeners, all eight adapters point at it and are installed. If settingsListeners is
     * still null, every container's click handler is set to null.
     */
    @Override
    protected void executeBindings() {
        ChangePhotoListener changePhotoListener;
        ChangePasswordListener changePasswordListener;
        BlockedUsersListener blockedUsersListener;
        DeactivateAccountListener deactivateAccountListener;
        // Only changeCoverListener is null from its declaration. The other seven locals are
        // assigned in both branches below.
        ChangeCoverListener changeCoverListener = null;
        OpenEmailListener openEmailListener;
        OpenNotificationsListener openNotificationsListener;
        LogoutListener logoutListener;
        long dirtyFlags;
        // Reading and zeroing the flags in one locked block means a setter call after this point
        // raises bit 1 again and causes another pass, so the change is not lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // The field is read once into a local, so all eight adapters get the same object even if
        // the setter runs during this pass.
        SettingsFragment.SettingsListeners settingsListeners = this.settingsListeners;
        // Mask 3 covers bit 1 (the setter) and bit 2 (the constructor and invalidateAll). Flags 1
        // give 1, flags 2 give 2, and flags 0 give 0, in which case nothing is rebound.
        long dirtyFlags3 = dirtyFlags & 3;
        if (dirtyFlags3 != 0 && settingsListeners != null) {
            // Each adapter is taken from its cache field, or created and cached if absent, and
            // then its value is pointed at the current listeners object.
            logoutListener = this.mSettingsListenersLogOutButtonAndroidViewViewOnClickListener;
            if (logoutListener == null) {
                logoutListener = new LogoutListener();
                this.mSettingsListenersLogOutButtonAndroidViewViewOnClickListener = logoutListener;
            }
            logoutListener.value = settingsListeners;
            openEmailListener = this.mSettingsListenersOpenCloseEmailAndroidViewViewOnClickListener;
            if (openEmailListener == null) {
                openEmailListener = new OpenEmailListener();
                this.mSettingsListenersOpenCloseEmailAndroidViewViewOnClickListener = openEmailListener;
            }
            openEmailListener.value = settingsListeners;
            openNotificationsListener = this.mSettingsListenersOpenCloseNotificationsAndroidViewViewOnClickListener;
            if (openNotificationsListener == null) {
                openNotificationsListener = new OpenNotificationsListener();
                this.mSettingsListenersOpenCloseNotificationsAndroidViewViewOnClickListener = openNotificationsListener;
            }
            openNotificationsListener.value = settingsListeners;
            blockedUsersListener = this.mSettingsListenersShowHideBlockedUsersAndroidViewViewOnClickListener;
            if (blockedUsersListener == null) {
                blockedUsersListener = new BlockedUsersListener();
                this.mSettingsListenersShowHideBlockedUsersAndroidViewViewOnClickListener = blockedUsersListener;
            }
            blockedUsersListener.value = settingsListeners;
            deactivateAccountListener = this.mSettingsListenersShowHideDeactivateOrDeleteAndroidViewViewOnClickListener;
            if (deactivateAccountListener == null) {
                deactivateAccountListener = new DeactivateAccountListener();
                this.mSettingsListenersShowHideDeactivateOrDeleteAndroidViewViewOnClickListener = deactivateAccountListener;
            }
            deactivateAccountListener.value = settingsListeners;
            changeCoverListener = this.mSettingsListenersChangeCoverAndroidViewViewOnClickListener;
            if (changeCoverListener == null) {
                changeCoverListener = new ChangeCoverListener();
                this.mSettingsListenersChangeCoverAndroidViewViewOnClickListener = changeCoverListener;
            }
            changeCoverListener.value = settingsListeners;
            changePhotoListener = this.mSettingsListenersChangePhotoAndroidViewViewOnClickListener;
            if (changePhotoListener == null) {
                changePhotoListener = new ChangePhotoListener();
                this.mSettingsListenersChangePhotoAndroidViewViewOnClickListener = changePhotoListener;
            }
            changePhotoListener.value = settingsListeners;
            changePasswordListener = this.mSettingsListenersChangePasswordAndroidViewViewOnClickListener;
            if (changePasswordListener == null) {
                changePasswordListener = new ChangePasswordListener();
                this.mSettingsListenersChangePasswordAndroidViewViewOnClickListener = changePasswordListener;
            }
            changePasswordListener.value = settingsListeners;
        } else {
            // With no listeners object, every adapter local is null, so the containers lose their
            // click handlers instead of keeping stale ones.
            openEmailListener = null;
            openNotificationsListener = null;
            blockedUsersListener = null;
            deactivateAccountListener = null;
            logoutListener = null;
            changePhotoListener = null;
            changePasswordListener = null;
        }
        // Handlers are set only when a watched bit was set, so a pass with neither bit leaves the
        // views as they are.
        if (dirtyFlags3 != 0) {
            this.changeCoverContainer.setOnClickListener(changeCoverListener);
            this.passwordContainer.setOnClickListener(changePasswordListener);
            this.changePhotoContainer.setOnClickListener(changePhotoListener);
            this.deactivateContainer.setOnClickListener(deactivateAccountListener);
            this.blockedUsersContainer.setOnClickListener(blockedUsersListener);
            this.emailToggleContainer.setOnClickListener(openEmailListener);
            this.notificationsContainer.setOnClickListener(openNotificationsListener);
            this.logoutContainer.setOnClickListener(logoutListener);
        }
    }

    /**
     * Forwards a click to onClickLogoutButton. value is only ever set to the non-null listeners
     * before the adapter is installed, so an installed adapter never calls through null.
     */
    public static class LogoutListener implements View.OnClickListener {
        public SettingsFragment.SettingsListeners value;

        @Override
        public void onClick(View arg0) {
            this.value.onClickLogoutButton(arg0);
        }
    }

    /**
     * Forwards a click on the email toggle container to onClickOpenCloseEmail, passing the clicked
     * view.
     */
    public static class OpenEmailListener implements View.OnClickListener {
        public SettingsFragment.SettingsListeners value;

        @Override
        public void onClick(View arg0) {
            this.value.onClickOpenCloseEmail(arg0);
        }
    }

    /**
     * Forwards a click on the notifications container to onClickOpenCloseNotifications.
     */
    public static class OpenNotificationsListener implements View.OnClickListener {
        public SettingsFragment.SettingsListeners value;

        @Override
        public void onClick(View arg0) {
            this.value.onClickOpenCloseNotifications(arg0);
        }
    }

    /**
     * Forwards a click on the blocked users container to onClickBlockedUsers.
     */
    public static class BlockedUsersListener implements View.OnClickListener {
        public SettingsFragment.SettingsListeners value;

        @Override
        public void onClick(View arg0) {
            this.value.onClickBlockedUsers(arg0);
        }
    }

    /**
     * Forwards a click on the deactivate container to onClickDeActivateOrDelete.
     */
    public static class DeactivateAccountListener implements View.OnClickListener {
        public SettingsFragment.SettingsListeners value;

        @Override
        public void onClick(View arg0) {
            this.value.onClickDeActivateOrDelete(arg0);
        }
    }

    /**
     * Forwards a click on the change cover container to onClickChangeCover.
     */
    public static class ChangeCoverListener implements View.OnClickListener {
        public SettingsFragment.SettingsListeners value;

        @Override
        public void onClick(View arg0) {
            this.value.onClickChangeCover(arg0);
        }
    }

    /**
     * Forwards a click on the change photo container to onClickChangePhoto.
     */
    public static class ChangePhotoListener implements View.OnClickListener {
        public SettingsFragment.SettingsListeners value;

        @Override
        public void onClick(View arg0) {
            this.value.onClickChangePhoto(arg0);
        }
    }

    /**
     * Forwards a click on the password container to onClickChangePassword.
     */
    public static class ChangePasswordListener implements View.OnClickListener {
        public SettingsFragment.SettingsListeners value;

        @Override
        public void onClick(View arg0) {
            this.value.onClickChangePassword(arg0);
        }
    }

    static {
        // The table is filled before any instance exists. Its slot numbers must match the indexes
        // the private constructor reads; for example, R.id.arrow maps to 18, which is read as
        // bindings[18] for arrow.
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.facebookConnect, 9);
        sViewsWithIds.put(R.id.tvFbConnect, 10);
        sViewsWithIds.put(R.id.firstName, 11);
        sViewsWithIds.put(R.id.lastName, 12);
        sViewsWithIds.put(R.id.userName, 13);
        sViewsWithIds.put(R.id.location, 14);
        sViewsWithIds.put(R.id.state, 15);
        sViewsWithIds.put(R.id.email, 16);
        sViewsWithIds.put(R.id.switchesContainer, 17);
        sViewsWithIds.put(R.id.arrow, 18);
        sViewsWithIds.put(R.id.first_switch, 19);
        sViewsWithIds.put(R.id.notification_new_challenge, 20);
        sViewsWithIds.put(R.id.notification_end_challenge, 21);
        sViewsWithIds.put(R.id.notification_level_up, 22);
        sViewsWithIds.put(R.id.notification_status_up, 23);
        sViewsWithIds.put(R.id.notification_like, 24);
        sViewsWithIds.put(R.id.notification_comment, 25);
        sViewsWithIds.put(R.id.notification_exposure, 26);
        sViewsWithIds.put(R.id.notification_follow, 27);
        sViewsWithIds.put(R.id.notification_vote, 28);
        sViewsWithIds.put(R.id.notification_challenge_suggest, 29);
        sViewsWithIds.put(R.id.notification_challenge_swap_suggest, 30);
        sViewsWithIds.put(R.id.emailContainer, 31);
        sViewsWithIds.put(R.id.email_arrow, 32);
        sViewsWithIds.put(R.id.email_first_switch, 33);
        sViewsWithIds.put(R.id.email_every_new_challenge, 34);
        sViewsWithIds.put(R.id.email_comments, 35);
        sViewsWithIds.put(R.id.email_likes, 36);
        sViewsWithIds.put(R.id.email_new_followers, 37);
        sViewsWithIds.put(R.id.email_special_offers, 38);
        sViewsWithIds.put(R.id.email_new_challenges, 39);
        sViewsWithIds.put(R.id.email_weekly_articles, 40);
        sViewsWithIds.put(R.id.email_comments_reply, 41);
        sViewsWithIds.put(R.id.email_level_up, 42);
        sViewsWithIds.put(R.id.rbScrollMethod, 43);
        sViewsWithIds.put(R.id.rbSwipeMethod, 44);
        sViewsWithIds.put(R.id.vibration, 45);
        sViewsWithIds.put(R.id.adult, 46);
        sViewsWithIds.put(R.id.appsFlyerTracking, 47);
        sViewsWithIds.put(R.id.logout_button, 48);
        sViewsWithIds.put(R.id.tvVersionTag, 49);
        sViewsWithIds.put(R.id.fragment_settngs_title, 50);
    }

    public SettingsBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 51 is the array size, covering slots 0 to 50. The highest is 50, for
        // fragment_settngs_title.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 51, null, sViewsWithIds));
    }

    // the views are mapped once and then handed to the super constructor
    private SettingsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments are positional and follow SettingsBinding's parameter order. For example,
        // slot 1 goes to changeCoverContainer, slot 3 to passwordContainer and slot 2 to
        // changePhotoContainer. Views the base does not store are still passed in their positions.
        super(bindingComponent, root, 0, (SwitchCompat) bindings[46], (SwitchCompat) bindings[47], (ImageView) bindings[18], (LinearLayout) bindings[1], (LinearLayout) bindings[3], (LinearLayout) bindings[2], (LinearLayout) bindings[8], (EditText) bindings[16], (ImageView) bindings[32], (SwitchCompat) bindings[35], (SwitchCompat) bindings[41], (LinearLayout) bindings[31], (SwitchCompat) bindings[34], (LinearLayout) bindings[33], (SwitchCompat) bindings[42], (SwitchCompat) bindings[36], (SwitchCompat) bindings[39], (SwitchCompat) bindings[37], (SwitchCompat) bindings[38], (SwitchCompat) bindings[40], (LinearLayout) bindings[9], (EditText) bindings[11], (LinearLayout) bindings[19], (TextView) bindings[50], (EditText) bindings[12], (LinearLayout) bindings[4], (Spinner) bindings[14], (TextView) bindings[48], (SwitchCompat) bindings[29], (SwitchCompat) bindings[30], (SwitchCompat) bindings[25], (SwitchCompat) bindings[21], (SwitchCompat) bindings[26], (SwitchCompat) bindings[27], (SwitchCompat) bindings[22], (SwitchCompat) bindings[24], (SwitchCompat) bindings[20], (SwitchCompat) bindings[23], (SwitchCompat) bindings[28], (LinearLayout) bindings[6], (LinearLayout) bindings[5], (RadioButton) bindings[43], (RadioButton) bindings[44], (LinearLayout) bindings[7], (Spinner) bindings[15], (LinearLayout) bindings[17], (TextView) bindings[10], (TextView) bindings[49], (EditText) bindings[13], (SwitchCompat) bindings[45]);
        // The eight containers and the root frame are the slots without an id entry, from 0 to 8.
        // Each gets its tag set to null once it has been mapped.
        this.changeCoverContainer.setTag(null);
        this.passwordContainer.setTag(null);
        this.changePhotoContainer.setTag(null);
        this.deactivateContainer.setTag(null);
        this.blockedUsersContainer.setTag(null);
        FrameLayout frameLayout = (FrameLayout) bindings[0];
        this.mboundView0 = frameLayout;
        frameLayout.setTag(null);
        this.emailToggleContainer.setTag(null);
        this.notificationsContainer.setTag(null);
        this.logoutContainer.setTag(null);
        // Storing this binding on the root under R.id.dataBinding lets the binding be found again
        // from the view.
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // This replaces the initial -1 with bit 2 alone. Bit 2 falls inside mask 3, so the
            // first executeBindings() applies the listeners.
            this.mDirtyFlags = 2;
        }
        // If settingsListeners has not been set before this first pass runs, the pass installs
        // null handlers. A later setter call then raises bit 1 and installs the real ones.
        requestRebind();
    }
}
