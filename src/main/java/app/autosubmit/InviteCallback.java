/*
 * Stores the invite URL response in InviteFriendsDialog's static cache and then fills the share
 * panel of the dialog's current view; if that view is gone, only the cache is updated.
 */
package app.autosubmit;

import com.welneria.app.network.BaseCallback;
import com.welneria.app.network.InviteUrlsResponse;
import com.welneria.app.network.Response;

public class InviteCallback extends BaseCallback {
    public final InviteFriendsDialog dialog;

    public InviteCallback(InviteFriendsDialog inviteFriendsDialog) {
        super();
        this.dialog = inviteFriendsDialog;
    }

    @Override
    public void onSuccess(Response response) {
        InviteFriendsDialog.inviteUrls = (InviteUrlsResponse) response;
        this.dialog.populateShareItems(this.dialog.getView());
    }
}
