/*
 * A RelativeLayout whose only addition is a hide method.
 */
package com.welneria.app.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class PopupRelativeLayout extends RelativeLayout {
    public PopupRelativeLayout(Context context) {
        super(context);
    }

    public PopupRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PopupRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void hide() {
        // GONE, unlike INVISIBLE, also frees the view's space in the parent's layout.
        setVisibility(GONE);
    }
}
