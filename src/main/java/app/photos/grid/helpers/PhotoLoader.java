/*
 * Queries the media store on a background thread for each external image's id and file path,
 * newest added first, and turns each row into a Photo whose full image URI is parsed from that
 * path. The context goes to the loader base class, whose getContext supplies the content resolver,
 * while the grid fragment is only kept in a public field.
 */
package app.photos.grid.helpers;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.welneria.app.fragments.photostabs.PhotosGridFragment;
import com.welneria.domain.features.photo.models.Photo;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the grid fragment next to the context that is handed to the superclass. Loads the
 * device's gallery images, newest first, as photos pointing at their files.
 */
public class PhotoLoader extends androidx.loader.content.AsyncTaskLoader<List<Photo>> {

    public final PhotosGridFragment fragment;

    public PhotoLoader(PhotosGridFragment photosGridFragment, Context context) {
        super(context);
        this.fragment = photosGridFragment;
    }

    @Override
    public List<Photo> loadInBackground() {
        List<Photo> photos = new ArrayList<>();
        // The column order fixes the indexes read below: index 0 is the id and index 1 is the file
        // path.
        String[] columns = {MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA};
        Cursor cursor = getContext().getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns,
                null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        // A null cursor yields an empty list rather than null, so callers always receive a list.
        if (cursor == null) {
            return photos;
        }
        try {
            while (cursor.moveToNext()) {
                Photo photo = new Photo();
                // The numeric row id is stored as text, so an id of 42 becomes "42".
                photo.setId(String.valueOf(cursor.getLong(0)));
                photo.setFullImageUri(Uri.parse(cursor.getString(1)));
                photos.add(photo);
            }
        } finally {
            // Closing in finally releases the cursor even when reading a row throws.
            cursor.close();
        }
        return photos;
    }
}
