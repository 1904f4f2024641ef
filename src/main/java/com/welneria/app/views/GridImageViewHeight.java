/*
 * Image view forced into a square whose side comes from the height spec, so its width follows the
 * height it is given.
 */
package com.welneria.app.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class GridImageViewHeight extends AppCompatImageView {

	public GridImageViewHeight(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        setMeasuredDimension(size, size);
    }

    @Override
    public void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        // The widths passed on are replaced by the heights, matching the square measured size.
        super.onSizeChanged(height, height, oldHeight, oldHeight);
    }
}
