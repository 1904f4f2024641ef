/*
 * ViewPager whose swiping can be turned off. While pagingEnabled is false, touches are neither
 * intercepted nor handled, so children still receive them and pages change only from code.
 */
package com.welneria.app.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class NoSwipeViewPager extends ViewPager {
	public boolean pagingEnabled = true;

	public NoSwipeViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (pagingEnabled) {
			return super.onInterceptTouchEvent(ev);
		}
		// Returning false leaves the touch stream to the children.
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (pagingEnabled) {
			return super.onTouchEvent(event);
		}
		return false;
	}

	public void setPagingEnabled(boolean enabled) {
		pagingEnabled = enabled;
	}
}
