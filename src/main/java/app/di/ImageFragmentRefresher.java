/*
 * Runnable that makes the image activity's current pager page show its comments.
 */
package app.di;

import com.welneria.app.ImageActivity;
import com.welneria.app.fragments.ImageFragment;

public final class ImageFragmentRefresher implements Runnable
{
    public final ImageActivity imageActivity;
    
    /**
     * Assumes the pager's adapter is an ImagePagerAdapter whose lastPrimaryItem is an
     * ImageFragment; otherwise a cast throws ClassCastException, and a null item throws
     * NullPointerException at showComments.
     */
    @Override
    public final void run() {
        ((ImageFragment)((ImageActivity.ImagePagerAdapter)this.imageActivity.mViewPager.getAdapter()).lastPrimaryItem).showComments();
    }

    public ImageFragmentRefresher(ImageActivity imageActivity) {
        this.imageActivity = imageActivity;
    }
}
