// Stand-in for PhotoView's PhotoViewAttacher (com.github.chrisbanes.photoview): the library is served
// by no registry here. Takes the image view's touches: a pinch scales the view between 1x and 3x about
// the fingers, a tap goes to the click listener set.
package com.github.chrisbanes.photoview;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;

/**
 * Zooms by scaling the whole ImageView with setScaleX and setScaleY about the fingers, where
 * PhotoView scales the drawable through the image matrix; unlike PhotoView, it has no drag to pan
 * and no double-tap zoom.
 */
public class PhotoViewAttacher implements View.OnTouchListener {
    private static final float MIN_SCALE = 1f;
    private static final float MAX_SCALE = 3f;

    private final ImageView imageView;
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector tapDetector;
    private View.OnClickListener onClickListener;
    private float scale = MIN_SCALE;

    public PhotoViewAttacher(ImageView imageView) {
        this.imageView = imageView;
        scaleDetector = new ScaleGestureDetector(imageView.getContext(),
                new ScaleGestureDetector.SimpleOnScaleGestureListener() {
                    @Override
                    public boolean onScale(ScaleGestureDetector detector) {
                        imageView.setPivotX(detector.getFocusX());
                        imageView.setPivotY(detector.getFocusY());
                        setScale(scale * detector.getScaleFactor());
                        return true;
                    }
                });
        tapDetector = new GestureDetector(imageView.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (onClickListener == null) return false;
                onClickListener.onClick(imageView);
                return true;
            }
        });
        imageView.setOnTouchListener(this);
    }

    public float getScale() {
        return scale;
    }

    private void setScale(float newScale) {
        scale = Math.max(MIN_SCALE, Math.min(MAX_SCALE, newScale));
        imageView.setScaleX(scale);
        imageView.setScaleY(scale);
    }

    public void setOnClickListener(View.OnClickListener listener) {
        onClickListener = listener;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        boolean handled = scaleDetector.onTouchEvent(event);
        handled |= tapDetector.onTouchEvent(event);
        return handled;
    }
}
