package app.photos.grid.helpers;

import android.content.Context;

import com.welneria.app.fragments.photostabs.PhotosGridFragment;
import com.welneria.domain.features.photo.models.Photo;

import java.util.List;

/**
 * Keeps the grid fragment next to the context that is handed to the superclass.
 */
public class PhotoLoader extends androidx.loader.content.AsyncTaskLoader<List<Photo>> {

    public final PhotosGridFragment fragment;

    public PhotoLoader(PhotosGridFragment photosGridFragment, Context context) {
        super(context);
        this.fragment = photosGridFragment;
    }
}
