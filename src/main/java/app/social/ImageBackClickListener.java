/*
 * Click listener that only calls toggleInfo on the ImageFragment given at construction, and holds
 * no other state.
 */
package app.social;

import android.view.View;

import com.welneria.app.fragments.ImageFragment;

public final class ImageBackClickListener implements View.OnClickListener {
    public final ImageFragment fragment;

    public ImageBackClickListener(ImageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.toggleInfo();
    }

}
