// Stand-in for BlurView (eightbitlab.com.blurview): the library is served by no registry here. The app
// only lays it out behind an animation; it draws its children plainly, with no blur.
package eightbitlab.com.blurview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class BlurView extends FrameLayout {
    public BlurView(Context context) {
        super(context);
    }

    public BlurView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
