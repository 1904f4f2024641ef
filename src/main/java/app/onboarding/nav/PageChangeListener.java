/*
 * Keeps the ScrollTabHolder of the selected or incoming tab page in step with a shared translated
 * view while the pager moves. For each such page it passes the view's visible bottom (height plus
 * translationY) and its full height to translateHeader. For example, a height of 300 and a
 * translationY of -120 give 180 and 300.
 */
package app.onboarding.nav;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class PageChangeListener implements ViewPager.OnPageChangeListener {
    public final ViewPager viewPager;
    public final TabPagerAdapter adapter;
    public final int pageCount;
    public final View translatedView;

    public PageChangeListener(ViewPager viewPager, TabPagerAdapter adapter, View translatedView) {
        this.viewPager = viewPager;
        this.adapter = adapter;
        this.pageCount = adapter.pageCount;
        this.translatedView = translatedView;
    }

    public void onPageScrollStateChanged(int state) {
    }

    public void onPageSelected(int position) {
        // The call is skipped until every page has registered a holder. Once all pageCount
        // positions are present, the sparse index equals the position, so valueAt picks the right
        // page.
        if (adapter.holders == null || adapter.holders.size() != pageCount) {
            return;
        }

        ScrollTabHolder currentHolder = (ScrollTabHolder) adapter.holders.valueAt(position);
         currentHolder.translateHeader((int)(translatedView.getHeight() + translatedView.getTranslationY()), translatedView.getHeight());
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        int current = viewPager.getCurrentItem();
        ScrollTabHolder holder;
        if (positionOffsetPixels <= 0) {
            return;
        }

        // On scrolling
        if (position < current) {
            // Revealing the previous page
            holder = (ScrollTabHolder) adapter.holders.valueAt(position);
        } else {
            // Revealing the next page
            holder = (ScrollTabHolder) adapter.holders.get(position + 1);
        }

        if (holder != null) {
            holder.translateHeader((int)(translatedView.getHeight() + translatedView.getTranslationY()), translatedView.getHeight());
        }
    }
}
