/*
 * Stores each emitted PhotoDataResponse on the fragment, where the like, follow and member click
 * handlers read it.
 */
package app.social;

import com.welneria.app.fragments.ImageFragment;
import com.welneria.app.network.PhotoDataResponse;

public final class PhotoDataConsumer implements io.reactivex.functions.Consumer {
    public final ImageFragment fragment;

    public PhotoDataConsumer(ImageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object o) {
        this.fragment.photoResponse = (PhotoDataResponse) o;
    }

}
