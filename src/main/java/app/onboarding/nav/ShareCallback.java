/*
 * Network callback for a share request whose success handler does nothing and which keeps no
 * reference to the given share panel.
 */
package app.onboarding.nav;

import com.welneria.app.network.BaseCallback;
import com.welneria.app.network.Response;
import com.welneria.app.views.SharePanelLinearLayout;

public class ShareCallback extends BaseCallback<Response> {

  public ShareCallback(SharePanelLinearLayout sharePanelLinearLayout) {
  }

  @Override
  public void onSuccess(Response response) {

  }
}
