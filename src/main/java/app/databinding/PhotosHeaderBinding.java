/*
 * Abstract data-binding base for a photo layout. It passes the binding component, root view and
 * local field count to ViewDataBinding, and keeps four of the views it receives in public final
 * fields. A subclass supplies those views, so the parameter types here set the casts the subclass
 * has to make.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.welneria.app.gsv2.ui.upload.customviews.PhotosHeaderCustomView;

public abstract class PhotosHeaderBinding extends ViewDataBinding {
    /**
     * INITIAL_VALUE is assigned in the static block rather than at its declaration. That makes it
     * a static final without a constant initializer, so it is not a compile-time constant and is
     * not inlined into other classes.
     */
    public static final int INITIAL_VALUE;

    @NonNull
    public final ImageView ivChallenge;

    @NonNull
    public final RecyclerView rvPhotos;

    @NonNull
    public final RecyclerView rvSelectedPhotos;

    @NonNull
    public final View viewLineDemarcation;

    static {
        INITIAL_VALUE = 0;
    }

    public PhotosHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                  ImageView ivChallenge,
                                  LinearLayout llNoPhotoState,
                                  PhotosHeaderCustomView photoHeaderCustomView,
                                  RecyclerView rvPhotos,
                                  RecyclerView rvSelectedPhotos,
                                  TextView tvSelectedPhotosCounter, View viewLineDemarcation) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivChallenge = ivChallenge;
        this.rvPhotos = rvPhotos;
        this.rvSelectedPhotos = rvSelectedPhotos;
        this.viewLineDemarcation = viewLineDemarcation;
    }
}
