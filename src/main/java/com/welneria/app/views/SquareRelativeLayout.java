/*
 * Measures a RelativeLayout with its width spec passed for both axes, so the height resolves
 * against the same constraint as the width.
 */
package com.welneria.app.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * RelativeLayout whose height always equals its width, for square photo cells.
 */
public class SquareRelativeLayout extends RelativeLayout {
    public SquareRelativeLayout(Context context) {
        super(context);
    }

    public SquareRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Passing the width spec twice means an exact width of 300px measures as 300x300.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
