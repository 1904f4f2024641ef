package app.social;

import android.view.View;

import com.welneria.app.fragments.ImageFragment;

/**
 * Toggles the info display of the fragment that owns the zoom attacher.
 */
public final class ImageBackClickListener implements View.OnClickListener {
    public final ImageFragment.ImageZoomAttacher owner;

    public ImageBackClickListener(ImageFragment.ImageZoomAttacher owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        this.owner.fragment.toggleInfo();
    }

}
