/*
 * Tag click listener for ImageTags that holds a reference to the PhotoDetailsFragment showing the
 * tagged photo.
 */
package app.autosubmit;

import com.welneria.app.dialogs.PhotoDetailsFragment;
import com.welneria.app.views.ImageTags;

public class PhotoTagsListener implements ImageTags.OnTagClickListener {

    public final PhotoDetailsFragment fragment;

    public PhotoTagsListener(PhotoDetailsFragment fragment) {
        this.fragment = fragment;
    }
}
