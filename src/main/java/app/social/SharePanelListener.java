/*
 * Ties a share-panel listener to an ImageFragment and to the PhotoData given at construction,
 * keeping both in final fields.
 */
package app.social;

import com.welneria.app.fragments.ImageFragment;
import com.welneria.app.models.PhotoData;
import com.welneria.app.views.SharePanelLinearLayout;

public final class SharePanelListener implements SharePanelLinearLayout.ShareListener {
    public final ImageFragment fragment;
    public final PhotoData photo;

    public SharePanelListener(ImageFragment fragment, PhotoData photo) {
        this.fragment = fragment;
        this.photo = photo;
    }


}
