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
 * Keeps the grid fragment next to the context that is handed to the superclass.
 */
public class PhotoLoader extends androidx.loader.content.AsyncTaskLoader<List<Photo>> {

    public final PhotosGridFragment fragment;

    public PhotoLoader(PhotosGridFragment photosGridFragment, Context context) {
        super(context);
        this.fragment = photosGridFragment;
    }

    /**
     * The device's images, newest first; each photo's full image is its file path
     * (Photo makes the "file://" url from it).
     */
    @Override
    public List<Photo> loadInBackground() {
        List<Photo> photos = new ArrayList<>();
        String[] projection = {MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA};
        Cursor cursor = getContext().getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                projection, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor == null) {
            return photos;
        }
        try {
            int idColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID);
            int dataColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            while (cursor.moveToNext()) {
                String path = cursor.getString(dataColumn);
                if (path == null) {
                    continue;
                }
                Photo photo = new Photo();
                photo.setId(String.valueOf(cursor.getLong(idColumn)));
                photo.setFullImageUri(Uri.parse(path));
                photos.add(photo);
            }
        } finally {
            cursor.close();
        }
        return photos;
    }
}
