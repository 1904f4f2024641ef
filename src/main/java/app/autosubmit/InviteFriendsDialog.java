/*
 * Shows share buttons for inviting friends, using invite URLs fetched once and kept in a static
 * field shared by all instances. onCreate requests the URLs only when that cache is empty, and
 * InviteCallback fills the panel when they arrive. onCreateView finds the share panel and fills it
 * at once if the cache is already set.
 */
package app.autosubmit;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welneria.app.AppManager;
import com.welneria.app.R;
import com.welneria.app.network.InviteUrlsResponse;
import com.welneria.app.views.SharePanelLinearLayout;

import app.ui.offers.BaseDialogFragment;

public class InviteFriendsDialog extends BaseDialogFragment implements View.OnClickListener {
    public static final String TAG = InviteFriendsDialog.class.getSimpleName();

    /**
     * Process-wide cache; once it is set, later dialogs skip the network request.
     */
    public static InviteUrlsResponse inviteUrls;
    public SharePanelLinearLayout sharePanel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (inviteUrls != null) {
            // A fragment has no view yet during onCreate, so this call returns without effect;
            // onCreateView fills the panel from the cache.
            populateShareItems(getView());
        } else {
            AppManager.instance.serverApi.getInviteUrls().enqueue(new InviteCallback(this));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dialog_invite_friends, container, false);
        rootView.findViewById(R.id.close_button).setOnClickListener(this);
        // Must be assigned before populateShareItems runs, because that method writes straight
        // into this panel.
        this.sharePanel = rootView.findViewById(R.id.share_buttons_container);
        populateShareItems(rootView);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public final void populateShareItems(View rootView) {
        // Does nothing without a view or before the URLs arrive; the network reply calls it again.
        if (rootView != null && inviteUrls != null) {
            InviteUrlsResponse.ItemsBean inviteUrlItems = inviteUrls.getItems();
            // Keeps the panel visible after a share button is pressed.
            this.sharePanel.setHideAfterClick(false);
            SharePanelLinearLayout panel = this.sharePanel;
            String facebook = inviteUrlItems.getFacebook();
            String twitter = inviteUrlItems.getTwitter();
            String whatsapp = inviteUrlItems.getWhatsapp();
            String url = inviteUrlItems.getUrl();
            panel.shareTextResId = R.string.invite_text_for_send;
            panel.facebookUrl = facebook;
            panel.twitterUrl = twitter;
            panel.whatsappUrl = whatsapp;
            panel.generalUrl = url;
            // URLs are passed on unshortened, with the invite text resource as the message.
            panel.shouldShorten = false;
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.close_button) {
            dismiss();
        }
    }
}
